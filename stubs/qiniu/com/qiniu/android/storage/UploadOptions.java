// Stand-in for the cloud-storage upload SDK (its service cannot be reached here): per-upload options; the app passes none, so it has no members.
package com.qiniu.android.storage;

/** Options of one upload (the app always passes null). */
public final class UploadOptions {
}
