/*
 * Serves a picture over HTTP, opens MyQRCodeActivity on its address and presses the save item in
 * the title bar's popup menu. It then waits for the confirmation toast and compares the saved
 * file's size with the size of the picture served.
 */
package com.selmeria.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.PopupWindow;

import com.selmeria.common.R;
import com.selmeria.common.config.BaseConfig;
import com.selmeria.common.view.TitleView;
import com.selmeria.entry.AppStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QR code screen's menu saves the code picture into the app's picture folder and says
 * where.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMyQrCodeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savingTheCodeKeepsItsPicture() throws Exception {
        File code = tmp.newFile("qr.png");
        // Makes a 40 by 40 all-black bitmap and writes it as PNG at quality 100 into the temporary
        // file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(code)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The code picture as the server hands it out.
        byte[] png = java.nio.file.Files.readAllBytes(code.toPath());
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/qr.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The length given here is sent as the content length, so the body must be exactly the
            // PNG bytes written next.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class);
        intent.putExtra("qrUrl", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/qr.png");
        MyQRCodeActivity screen = Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();

        TitleView title = screen.findViewById(R.id.title_view);
        title.getRightImageView().performClick();
        // The menu is a PopupWindow, found as the latest one the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("保存二维码", ((android.widget.Button) menu.getContentView().findViewById(R.id.save_btn)).getText().toString());
        menu.getContentView().findViewById(R.id.save_btn).performClick();

        // The expected saved path and the toast text naming its folder both come from BaseConfig,
        // so the test follows its paths.
        File saved = new File(BaseConfig.getTempPath(screen, "my_qr_code.jpg"));
        String said = "图片已保存到" + BaseConfig.getDiskCacheDir(screen, "tempPicture");
        // Checks up to 100 times for the toast, calling AppStart.idle(50) between checks, because
        // the toast need not be shown by the time the click returns.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(said); i++) AppStart.idle(50);

        pictures.stop(0);
        assertTrue(saved.length() > 0);
        // The saved file must equal the served PNG in size, even though its name ends in .jpg.
        assertEquals(code.length(), saved.length());
        assertTrue(ShadowToast.showedToast(said));
    }
}
