package com.selmeria.selector;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Opens the picture gallery.
 */
public class ImageSelUtil {

    /**
     * Picks images from the gallery; the choice goes to {@code listener}.
     *
     * @param single     pick one image (else several)
     * @param showCamera show the camera tile
     */
    public static void openGallery(Activity activity, boolean single, boolean showCamera,
                                   OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(single ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .isDisplayCamera(showCamera)
                .forResult(listener);
    }
}
