package com.selmeria.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selmeria.bean.KeyValue;

import java.util.List;

/**
 * A list of actions to choose from, shown as a dialog.
 */
public class ActionDialogUtil {

    public interface ActionSheetCallback {
        /** actionId is the position of the chosen action in the list given. */
        void actionClick(int actionId);
    }

    /**
     * Shows the values of actions; a tap closes the dialog and reports the position.
     */
    public static void showActionSheet(Activity activity, List<KeyValue> actions, ActionSheetCallback callback) {
        CharSequence[] items = new CharSequence[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            items[i] = actions.get(i).getValue();
        }
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.actionClick(which);
                    }
                })
                .show();
    }
}
