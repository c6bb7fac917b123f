/*
 * A Glide target that carries a caller-set tag, so code receiving the target can read back the
 * object it was created with.
 */
package com.selmeria.entry.common.widget;

import com.bumptech.glide.request.target.SimpleTarget;

public abstract class TagTarget<Z> extends SimpleTarget<Z> {

    private Object tag;

    public TagTarget(Object tag) {
        this.tag = tag;
    }

    /**
     * Width and height go to SimpleTarget as the size to load the image at.
     */
    public TagTarget(Object tag, int width, int height) {
        super(width, height);
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Replaces the tag, but only with a String, while the constructors accept any object.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
