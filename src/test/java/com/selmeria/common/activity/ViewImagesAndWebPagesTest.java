/*
 * Starts the shared picture viewer and the web page activity from intents with their extras set.
 * It then checks what each screen shows, and that a tap on the picture, or on the title bar's
 * back, closes the screen.
 */
package com.selmeria.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import com.selmeria.common.R;
import com.selmeria.common.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared picture viewer and the in-app web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewImagesAndWebPagesTest {

    @Test
    public void pictureViewerShowsThePictureAndATapClosesIt() {
        // Opened as AttachmentUtil opens an image attachment: the file Uris under "uris".
        ArrayList<Uri> uris = new ArrayList<>();
        // Only the Uris are passed; nothing in the test creates these files.
        uris.add(Uri.fromFile(new File("/tmp/a.jpg")));
        uris.add(Uri.fromFile(new File("/tmp/b.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewMultiPictureActivity.class);
        intent.putExtra("uris", uris);
        // Index 1 selects the second Uri, b.jpg.
        intent.putExtra(ViewMultiPictureActivity.SELECTED_INDEX, 1);
        ActivityController<ViewMultiPictureActivity> controller =
                Robolectric.buildActivity(ViewMultiPictureActivity.class, intent).setup();
        ViewMultiPictureActivity activity = controller.get();

        View pager = activity.findViewById(R.id.album_view_pager);
        // findViewById returns the first iv_photo under the pager, whichever page it sits on.
        View photo = pager.findViewById(R.id.iv_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsTheAddress() {
        String url = "http://127.0.0.1:8098/privacy.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, "隐私政策");
        intent.putExtra(WebViewActivity.URL, url);
        // IS_READ is set true as well, but the test checks only the title and the loaded address.
        intent.putExtra(WebViewActivity.IS_READ, true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        TitleView titleView = activity.findViewById(R.id.title_view);
        assertEquals("隐私政策", titleView.getTitle());
        WebView webView = activity.findViewById(R.id.web_content_view);
        // The Robolectric shadow records the last URL handed to the WebView, so this checks that
        // the exact address from the intent was loaded.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The back button of the title bar closes the page.
        TextView back = titleView.findViewById(R.id.tv_back);
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
