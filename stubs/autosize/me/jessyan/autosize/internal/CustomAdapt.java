// Stand-in for AndroidAutoSize (not served by a registry): a screen's own design size. This stand-in
// adapts nothing; screens implementing it render at the device's density.
package me.jessyan.autosize.internal;

/** Implemented by activities that give their own design width or height. */
public interface CustomAdapt {
    /** Whether the design size is a width (else a height). */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
