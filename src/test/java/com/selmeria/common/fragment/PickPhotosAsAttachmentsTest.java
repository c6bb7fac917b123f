/*
 * Tests the photo attachment fragments inside a bare AppCompatActivity under Robolectric. In the
 * first test, a fake media provider serves one photo written to a temporary folder. The add
 * button's recorded picker request is checked, then replayed into MultiImageSelectorActivity, and
 * the picker's result is fed back to the host until the fragment lists the attachment. The second
 * test checks that the "name" and "nameMax" arguments reach the two labels. The third holds
 * PhotoFragment's background task in a list, destroys the host, then runs the task and expects no
 * attachment. OnePhotoLibrary's static path must be set before the provider is registered and
 * queried.
 */
package com.selmeria.common.fragment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.common.R;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.picker.MultiImageSelectorActivity;
import com.selmeria.common.view.FlowLayout;
import com.selmeria.common.view.TitleView;
import com.selmeria.entry.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add button of a form's photo attachments opens the picture picker; the picture
 * picked there comes back as an attachment row of the form.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosAsAttachmentsTest {

    /**
     * TemporaryFolder gives each test a fresh directory for its photo files and deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's picture library with one photo. */
    public static class OnePhotoLibrary extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test writes the
         * photo's absolute path here before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection, selection or order, answers one row
            // holding only the DATA column, so a reader of the library sees exactly one photo
            // path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Only reads are served: insert returns no uri, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhotoBecomesAnAttachment() throws Exception {
        File photo = tmp.newFile("IMG_0001.jpg");
        // A 64x48 solid blue bitmap compressed as JPEG gives the file real, decodable image bytes
        // for the picker and the fragment to read.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OnePhotoLibrary.path = photo.getAbsolutePath();
        // Registers the provider under MediaStore.AUTHORITY, so image queries against that
        // authority reach OnePhotoLibrary.
        Robolectric.setupContentProvider(OnePhotoLibrary.class, MediaStore.AUTHORITY);

        // A form embeds the fragment as ApplyAttendMatterActivity does.
        ActivityController<AppCompatActivity> form = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = form.get();
        // The AppCompat theme is set on the host before the fragment is added and inflates its
        // views.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        NewPhotoFragment photos = new NewPhotoFragment();
        // commitNow adds the fragment synchronously, so its views can be found right after this
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();

        host.findViewById(R.id.iv_add_attachment).performClick();
        // Robolectric records the startActivityForResult call instead of starting the picker; the
        // recorded intent is asserted and then reused to build the picker.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request must allow up to 9 selections; the 0 passed here is only the value returned
        // when the extra is missing.
        assertEquals(9, request.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));

        // The picker shows the camera tile and the photo; the photo is ticked and "完成" pressed.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the photo, because position 0 holds the camera tile.
        grid.performItemClick(null, 1, 1);
        TitleView title = picker.findViewById(R.id.title_view);
        // The title's right-hand text acts as the confirm button; pressing it sets the result and
        // finishes the picker.
        title.findViewById(R.id.layout_title_right_text).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result is delivered with the original request intent, so the host routes it
        // to the fragment's request.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, picked);
        // The attachment appears only after work off the main thread, so the looper is idled in 50
        // ms steps, at most 100 times (about five seconds), until the fragment reports a photo.
        for (int i = 0; i < 100 && photos.getPhotos().isEmpty(); i++) AppStart.idle(50);

        List<Attachment> attachments = photos.getPhotos();
        assertEquals(1, attachments.size());
        assertTrue(attachments.get(0).fileName.endsWith("IMG_0001.jpg"));
        // The attachment's fileUrl is a URI whose path must name a file that exists and has
        // content.
        assertTrue(new File(Uri.parse(attachments.get(0).fileUrl).getPath()).length() > 0);
        FlowLayout rows = host.findViewById(R.id.layout_item);
        // The attachment also shows as exactly one row in the form's FlowLayout.
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void aFormNamesTheMostPhotosBesideTheAddButtonsName() {
        ActivityController<AppCompatActivity> form = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = form.get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        NewPhotoFragment photos = new NewPhotoFragment();
        Bundle args = new Bundle();
        // Both arguments are plain strings and must come back unchanged from the two labels beside
        // the add button.
        args.putString("name", "现场照片");
        args.putString("nameMax", "(最多9张)");
        photos.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();

        assertEquals("现场照片", ((TextView) host.findViewById(R.id.add_name_tv)).getText().toString());
        assertEquals("(最多9张)", ((TextView) host.findViewById(R.id.add_max_tv)).getText().toString());
    }

    @Test
    public void leavingTheFormWhilePickedPhotosAreCompressedIsQuiet() throws Exception {
        File photo = tmp.newFile("IMG_0002.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The compression waits until the user has left the form.
        List<Runnable> background = new ArrayList<>();
        // Tasks handed to AsyncTask's executor are queued in the list instead of run, so the test
        // decides when the background work happens.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<AppCompatActivity> form = Robolectric.buildActivity(AppCompatActivity.class).setup();
        form.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        PhotoFragment photos = new PhotoFragment();
        form.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
        // Mimics the picker's answer: a "select_result" string list holding one absolute path.
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        // Called directly, with no picker, using request code 200 and RESULT_OK; this queues the
        // background task taken below.
        photos.onActivityResult(200, Activity.RESULT_OK, picked);

        // The host is paused, stopped and destroyed first, so the queued task runs only after the
        // form is gone.
        form.pause().stop().destroy();
        // Runs the first queued task on the test thread; idling the main looper then delivers
        // whatever the task posted back.
        background.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the host is destroyed, the late result adds no attachment and throws nothing.
        assertTrue(photos.getPhotos().isEmpty());
    }
}
