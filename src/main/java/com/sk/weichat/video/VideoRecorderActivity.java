/*
 * Launches the system camera's video capture and, on success, reads the returned item's file path,
 * byte size and duration from the media store. These values, with the intent's "userId", are
 * posted on the default EventBus as a MessageVideoFile, and the activity then closes.
 */
package com.sk.weichat.video;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sk.weichat.event.MessageVideoFile;
import com.sk.weichat.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Records a video with the system camera for the chat of "userId"; the recorded file is posted as
 * a MessageVideoFile for that chat to send.
 */
public class VideoRecorderActivity extends BaseActivity {
    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the capture is already running and its result
        // still arrives here.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
            } catch (android.content.ActivityNotFoundException e) {
                // No camera app handles the capture, so there is nothing to wait for.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = uri.getPath();
            // Without a media store row, size and duration stay 0 and the path stays the Uri's own
            // path.
            long length = 0;
            int seconds = 0;
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                    length = cursor.getLong(1);
                    // Milliseconds are cut to whole seconds, e.g. 4999 gives 4.
                    seconds = (int) (cursor.getLong(2) / 1000);
                }
            } catch (RuntimeException ignored) {
                // not a media store address: its path is the file
            }
            EventBus.getDefault().post(new MessageVideoFile(seconds, length, path, getIntent().getStringExtra("userId")));
        }
        // Cancelled or empty results post nothing but still close the activity.
        finish();
    }
}
