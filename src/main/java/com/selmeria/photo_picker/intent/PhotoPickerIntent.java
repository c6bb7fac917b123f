package com.selmeria.photo_picker.intent;

import android.content.Context;
import android.content.Intent;

import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.photo_picker.SelectModel;

import java.util.ArrayList;

/**
 * Intent that opens the image picker; the picked paths come back as the "select_result" string list.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, MultiImageSelectorActivity.class);
    }

    /**
     * Single or multiple choice.
     */
    public void setSelectModel(SelectModel model) {
        putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                model == SelectModel.MULTI ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
    }

    /**
     * Pictures that can be picked at most.
     */
    public void setMaxTotal(int total) {
        putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, total);
    }

    /**
     * Whether the first tile takes a photo with the camera.
     */
    public void setShowCarema(boolean showCamera) {
        putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /**
     * Pictures shown as already picked.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }
}
