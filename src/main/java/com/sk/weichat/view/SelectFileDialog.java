/*
 * Builds a dialog listing the regular files in the app's external Downloads directory, several
 * checkable at once. File names are shown at the same indexes as the File list. The cancel button
 * is relabelled to hand over to the system picker through intent(). Confirm collects the checked
 * files, closes the dialog and calls option.
 */
package com.sk.weichat.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks files to send: the files the app downloaded, several at once, or hands over to the
 * system's file picker.
 */
public class SelectFileDialog extends Dialog {

    public SelectFileDialog(Activity activity, OptionFileListener listener) {
        super(activity, R.style.IMDialogStyle);
        setContentView(R.layout.im_popup_select_list);
        this.<TextView>findViewById(R.id.title_tv).setText(R.string.im_select_file_title);

        final List<File> files = new ArrayList<>();
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir can return null when external storage is unavailable, and listFiles
        // returns null on an I/O error. Both leave the list empty. The File::isFile filter drops
        // subdirectories.
        File[] listed = dir == null ? null : dir.listFiles(File::isFile);
        if (listed != null) {
            files.addAll(Arrays.asList(listed));
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        final ListView listView = findViewById(R.id.list_view);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.empty_tv).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        // The cancel button is reused for the system picker, so the dialog has no button that only
        // closes it.
        Button other = findViewById(R.id.cancel_btn);
        other.setText(R.string.im_select_file_other);
        other.setOnClickListener(v -> {
            dismiss();
            listener.intent();
        });
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            List<File> chosen = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) {
                if (checked.get(i)) {
                    chosen.add(files.get(i));
                }
            }
            dismiss();
            // Unlike the card popup, option is called even when nothing is checked, with an empty
            // list.
            listener.option(chosen);
        });
    }

    /** Receives the choice. */
    public interface OptionFileListener {
        /** The files picked in the list. */
        void option(List<File> files);

        /** The user wants the system's file picker. */
        void intent();
    }
}
