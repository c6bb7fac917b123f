package com.selmeria.common.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 简单提示框
 */
public class AlertHelper {

    /**
     * A dialog builder with the given title (none when null) and message; the caller adds the
     * buttons and shows it.
     */
    public static AlertDialog.Builder getAlert(String title, String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        return builder;
    }
}
