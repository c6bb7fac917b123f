// Stand-in for Luban (not served by a registry): told of each compression.
package top.zibin.luban;

import java.io.File;

/** Callbacks of a compression run, on the main thread. */
public interface OnCompressListener {
    void onStart();

    /** Once per image: the compressed file, or the original when it was small enough. */
    void onSuccess(File file);

    void onError(Throwable e);
}
