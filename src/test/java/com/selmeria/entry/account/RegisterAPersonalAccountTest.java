/*
 * A registration test against a local StubServer. Setup serves a fresh RSA public key and starts
 * the server, retrying while the port is busy. The test opens the register screen from the login
 * screen, asks for an SMS code, fills in the fields, ticks the box and submits. It then checks the
 * recorded request, decrypting the password with the private key, along with the toasts, the
 * return to the login screen and the finishing of the register screen.
 */
package com.selmeria.entry.account;

import android.content.Intent;
import android.widget.EditText;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a personal account from the login screen's "注册": phone, SMS code, password, name
 * and ID card number are filled in, the agreement ticked and the form sent; the server receives
 * the registration with the RSA-encrypted password and the user is taken back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAPersonalAccountTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // Only this test's private half can decrypt the password that is sent.
        keys = generator.generateKeyPair();
        File key = new File(data, "ideal-new-user/api/public/getPublicKey.json");
        key.getParentFile().mkdirs();
        // The key is served as the base64 of its X.509 encoding, at the path the app reads it
        // from.
        Files.write(key.toPath(), ("{\"publicKey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Attempts run 500 ms apart; the 601st failure rethrows the bind error.
        for (int i = 0; server == null; i++) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT, data);
            } catch (java.net.BindException busy) {
                if (i >= 600) throw busy;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() {
        // The server is null when setup failed before it started.
        if (server != null) server.stop();
    }

    @Test
    public void fillTheFormAndRegister() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.tv_person_register).performClick();
        // The cast fails the test if the register link opened any other screen.
        RegisterPersonActivity register = (RegisterPersonActivity) AppStart.follow(login);

        type(register, R.id.et_phone, "13800000009");
        register.findViewById(R.id.tv_get_code).performClick();
        // The code request must be seen before the toast is read; the wait's trailing idle gives
        // the answer time to be handled.
        waitFor("api/public/sms/send");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verify_code, "123456");
        type(register, R.id.et_set_password, "abc12345");
        type(register, R.id.et_name, "王五");
        // The ID number is typed as given and must arrive unchanged as idCard.
        type(register, R.id.et_card_no, "11010519491231002X");
        // This click ticks the agreement box before the form is sent.
        register.findViewById(R.id.cb_save_pwd).performClick();
        register.findViewById(R.id.tv_commit).performClick();
        // The wait ends at the register request or after about 5 s, then idles 300 ms so the
        // answer's toast and navigation have happened.
        waitFor("api/public/user/register");
        AppStart.idle(300);

        StubServer.Request sent = server.requests("api/public/user/register").get(0);
        assertEquals("13800000009", sent.param("phoneId"));
        assertEquals("123456", sent.param("verifyCode"));
        assertEquals("王五", sent.param("username"));
        assertEquals("11010519491231002X", sent.param("idCard"));
        // The password only decrypts if it was encrypted with the served key, so it was not sent
        // in clear.
        assertEquals("abc12345", decrypt(sent.param("password")));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(register).getNextStartedActivity();
        // The register screen starts the login screen again and finishes itself.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    private static void type(RegisterPersonActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void waitFor(String path) throws Exception {
        // Polls up to 100 times at 50 ms each, then always idles 300 ms more, so work that follows
        // the answer runs before the checks.
        for (int i = 0; i < 100 && server.requests(path).isEmpty(); i++) AppStart.idle(50);
        AppStart.idle(300);
    }

    private String decrypt(String base64) throws Exception {
        // The padding must match the one the app encrypts with, or doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
