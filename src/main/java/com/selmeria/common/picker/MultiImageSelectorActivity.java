/*
 * Lets the user pick pictures from the device's image store, with an optional camera tile first.
 * onCreate reads mode, maximum and preselected paths from the intent, loads the paths into mImages
 * and fills the grid. onImageClick returns one path at once in single mode, toggles a path in
 * mSelected in multi mode, or opens the camera. The camera path goes through a permission request,
 * a capture into a temp file, and onActivityResult. Every exit with pictures passes through
 * returnResult.
 */
package com.selmeria.common.picker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selmeria.base.BaseApplication;
import com.selmeria.common.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.view.TitleView;
import com.selmeria.utils.imageutil.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：列出相册里的图片（可选首格拍照），单选时点一张即返回，多选时点“完成”返回；
 * 选中的路径放在 "select_result" 字符串列表里返回。
 */
public class MultiImageSelectorActivity extends BaseNActivity {
    /** 最多可选张数 */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 单选或多选 */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 是否显示拍照 */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 已选中的图片路径 */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /** 返回的图片路径 */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * MODE_SINGLE returns on the first tap; MODE_MULTI collects taps until the title's right text
     * is pressed.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    /**
     * Marks the camera tile in mImages; the click and adapter code compare each path with it to
     * tell the tile from a picture.
     */
    private static final String CAMERA_TILE = "";

    private final List<String> mImages = new ArrayList<>();
    /**
     * An ArrayList because putStringArrayListExtra takes one; it holds the preselected paths
     * first, then the taps in order.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMode;
    private int mMaxCount;
    /**
     * Target file of the last camera launch, read back in onActivityResult.
     */
    private File mCameraFile;
    private ImageAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults: multi mode, at most 9 pictures, camera tile shown.
        mMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        mMaxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            mSelected.addAll(defaults);
        }
        // The tile is added first, so when it is shown grid position 0 is the camera and every
        // picture sits one position later.
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            mImages.add(CAMERA_TILE);
        }
        mImages.addAll(loadImages());

        setTitle(getString(R.string.multi_image_selector_title));
        mTitleView.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onRightClick() {
                // Pressing done with nothing picked does nothing.
                if (!mSelected.isEmpty()) {
                    returnResult(mSelected);
                }
            }
        });
        updateDoneText();

        GridView grid = findViewById(R.id.grid);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        // Grid positions index mImages directly, the same list the adapter draws.
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(mImages.get(position)));
    }

    /** The paths of the pictures on the device, newest first. */
    private List<String> loadImages() {
        List<String> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file no longer exists on disk are skipped.
                    if (path != null && new File(path).exists()) {
                        list.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // On SecurityException the user is told and the paths read so far are returned.
            showToast(getString(R.string.multi_image_selector_no_permission));
        }
        return list;
    }

    private void onImageClick(String path) {
        if (CAMERA_TILE.equals(path)) {
            // In multi mode the photo will join the selection, so the camera is blocked when the
            // selection is full; with max 9, 8 picked lets it open and the result then holds 9.
            if (mMode == MODE_MULTI && mSelected.size() >= mMaxCount) {
                showToast(getString(R.string.multi_image_selector_max, mMaxCount));
                return;
            }
            openCamera();
            return;
        }
        // Single mode ignores mSelected and returns just the tapped path.
        if (mMode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        // Tapping a picked path unpicks it; a new path is refused once the maximum is reached,
        // with a toast.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            showToast(getString(R.string.multi_image_selector_max, mMaxCount));
        } else {
            mSelected.add(path);
        }
        updateDoneText();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        if (mMode == MODE_MULTI) {
            // Only multi mode shows the picked count and the maximum on the right of the title.
            mTitleView.showRightText(getString(R.string.multi_image_selector_done, mSelected.size(), mMaxCount));
        }
    }

    private void openCamera() {
        // Without camera permission it asks and returns; onRequestPermissionsResult comes back
        // here once the permission is granted, and a denial ends it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // The file is named from the current time in milliseconds, so each capture gets a file of
        // its own.
        mCameraFile = new File(BaseConfig.getTempPath(this, System.currentTimeMillis() + ".jpg"));
        // The camera app writes through a content URI of the app's FileProvider, with write
        // permission granted on the intent.
        Uri uri = FileProvider.getUriForFile(this, BaseApplication.BASE_APPLICATION_PROVIDER_ID, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can handle the capture, only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast(getString(R.string.multi_image_selector_no_camera));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file must exist, so an OK result with nothing written returns nothing and the screen
        // stays open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraFile != null
                && mCameraFile.exists()) {
            // Multi mode returns the photo after the current selection; single mode returns it
            // alone.
            ArrayList<String> result = new ArrayList<>(mMode == MODE_MULTI ? mSelected : new ArrayList<>());
            result.add(mCameraFile.getAbsolutePath());
            returnResult(result);
        }
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        // Sets RESULT_OK with the path list and closes; the back arrow instead sets
        // RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so both branches set the checkmark's visibility; otherwise a
            // recycled picture row could keep a hidden mark, or the camera tile a visible one.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_multi_image_selector, parent, false);
            ImageView image = view.findViewById(R.id.image);
            TextView mark = view.findViewById(R.id.checkmark);
            String path = mImages.get(position);
            if (CAMERA_TILE.equals(path)) {
                image.setImageResource(R.drawable.multi_image_selector_camera);
                mark.setVisibility(View.GONE);
            } else {
                // Loaded from a file URI, with icon_attach_default as the placeholder.
                ImageUtil.load(MultiImageSelectorActivity.this, image, Uri.fromFile(new File(path)),
                        R.drawable.icon_attach_default);
                // The mark is shown only in multi mode; its selected state and tick follow whether
                // mSelected holds the path.
                mark.setVisibility(mMode == MODE_MULTI ? View.VISIBLE : View.GONE);
                mark.setSelected(mSelected.contains(path));
                mark.setText(mSelected.contains(path) ? "✓" : "");
            }
            return view;
        }
    }
}
