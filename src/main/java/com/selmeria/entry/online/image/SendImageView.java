/*
 * View contract for the image-send screen, adding page closing.
 */
package com.selmeria.entry.online.image;

import com.selmeria.base.BaseView;

public interface SendImageView extends BaseView {
    void closePage();
}
