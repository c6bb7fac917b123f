package com.selmeria.photo_picker;

/**
 * Whether the photo picker returns one picture or several.
 */
public enum SelectModel {
    SINGLE, MULTI
}
