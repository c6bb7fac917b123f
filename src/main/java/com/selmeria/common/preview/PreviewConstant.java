/*
 * Route path and intent-extra key for the image preview screen.
 */
package com.selmeria.common.preview;

public class PreviewConstant {
    public static final String IMAGE_PREVIEW_PATH = "/common/preview/image";
    public static final String EXTRA_PIC_URLS = "EXTRA_PIC_URLS";

}
