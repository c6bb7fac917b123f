package com.selmeria.downloader;

/**
 * Why a download failed: its kind and the exception behind it.
 */
public class FailReason {
    /** Kinds of failure. */
    public enum FailType {
        /** The server answered with an error or could not be reached. */
        NETWORK_DENIED,
        /** The file could not be written. */
        IO_ERROR,
        UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
