/*
 * Renders a QR code holding a JSON login request into a PNG with ZXing and Robolectric's native
 * graphics. It then drives CaptureActivity through its album button, returning the picture as the
 * content picker's result, and the activity must finish with the code's text. Next,
 * LoginWebActivity is started with the channel id and, on confirm, must POST it to the stub
 * server, show a toast and finish. Each test gets a stub server and a stored login first, and the
 * server is stopped afterwards.
 */
package com.selmeria.common.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.R;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen reads the web console's login QR code from a picture and hands its text
 * back; the confirmation screen then sends the code's channel to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrCodeToLogInOnTheWebTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The stub server serves answers from a fresh temporary data folder on the default port.
        server = StubServer.start(StubServer.DEFAULT_PORT, tmp.newFolder("data"));
        LoginInfoBean.saveInfo(BaseApplication.getInstance(), "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannedLoginCodeIsConfirmed() throws Exception {
        String code = "{\"channelId\":\"ch-42\",\"type\":\"login\"}";
        File picture = tmp.newFile("qr.png");
        // A 300x300 module matrix; each true cell becomes a black pixel and each false one white,
        // so the picture decodes back to the same text.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 is lossless, so no pixel of the code changes before the scanner
            // reads it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // As MineFragment.goToCapture starts it; the user picks the code's picture from the album.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        scan.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The album button asks for a picture with ACTION_GET_CONTENT for a result; Robolectric
        // records the request rather than starting anything.
        capture.findViewById(R.id.btn_capture_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The result carries the file's Uri as its data, as a picker returns a chosen picture.
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The decoded text must be handed back unchanged under the "qr_result" extra.
        assertEquals(code, shadowOf(capture).getResultIntent().getStringExtra("qr_result"));

        // As MineFragment.loginQRcode opens the confirmation; the user confirms.
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), LoginWebActivity.class);
        // Only the channel id taken from the code is passed on; the code's type field is not part
        // of this intent.
        confirm.putExtra("channelId", "ch-42");
        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class, confirm).setup().get();
        login.findViewById(R.id.tv_login_web_confirm).performClick();
        // Waits in 50 ms steps, up to 100 times, for the server's answer to finish the
        // confirmation screen.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) AppStart.idle(50);

        StubServer.Request sent = server.requests(LoginWebActivity.URL_CONFIRM_WEB_LOGIN).get(0);
        assertEquals("POST", sent.method);
        // The body is checked only for the channel id pair, not compared as a whole.
        assertTrue(sent.body.contains("\"channelId\":\"ch-42\""));
        assertEquals("已确认登录", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
