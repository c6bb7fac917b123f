/*
 * Robolectric tests for the password-change screen: each test builds an EntryFixture on a fresh
 * temporary folder with a stub answer for the public-key request, starts ChangePasswordActivity
 * from a bare host activity, fills the three password fields and taps the title's right-hand text.
 * The success test decrypts what reached the reset endpoint with the private half of a key pair
 * generated per test; the failure test swaps the key answer for an error body. tearDown stops the
 * fixture after each test.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Password change, from the Mine tab's "change password": the old and new passwords go out
 * RSA-encrypted with the server's key to user/password/reset; the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit key, PKCS#1 v1.5 padding leaves room for at most 128 - 11 = 117
        // plaintext bytes, well above these passwords.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // The key is served as Base64 of its X.509 encoding inside a publicKey JSON field;
        // failedKeyFetchIsTold answers the same path again with an error body.
        f.answer("ideal-new-user/api/public/getPublicKey",
                "{\"publicKey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void newPasswordIsSentEncrypted() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Mine tab's "change password" row does.
        mine.startActivity(new Intent(mine, ChangePasswordActivity.class));
        Activity screen = AppStart.follow(mine);
        assertTrue(EntryFixture.shown(screen).contains("修改密码"));

        ((EditText) screen.findViewById(R.id.old_password)).setText("old-secret");
        ((EditText) screen.findViewById(R.id.new_password)).setText("new-secret-2");
        ((EditText) screen.findViewById(R.id.new_again_password)).setText("new-secret-2");
        screen.findViewById(R.id.layout_title_right_text).performClick();
        // The assertions below read what the stub received, so the test waits until the reset
        // request has arrived.
        f.waitFor("api/user/password/reset");

        StubServer.Request sent = f.sent("api/user/password/reset").get(0);
        // Decrypting here means a password sent in plain text would fail Base64 decoding or
        // decryption instead of passing.
        assertEquals("old-secret", decrypt(sent.param("password")));
        assertEquals("new-secret-2", decrypt(sent.param("newPassword")));
        assertEquals("true", sent.param("needDecrypt"));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedKeyFetchIsTold() throws Exception {
        f.answer("ideal-new-user/api/public/getPublicKey", "{\"resultCode\":0,\"resultMsg\":\"服务繁忙\"}");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        mine.startActivity(new Intent(mine, ChangePasswordActivity.class));
        Activity screen = AppStart.follow(mine);

        ((EditText) screen.findViewById(R.id.old_password)).setText("old-secret");
        ((EditText) screen.findViewById(R.id.new_password)).setText("new-secret-2");
        ((EditText) screen.findViewById(R.id.new_again_password)).setText("new-secret-2");
        screen.findViewById(R.id.layout_title_right_text).performClick();
        // Only the key request is awaited, because in this case no reset request should arrive.
        f.waitFor("api/public/getPublicKey");

        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        // An empty list shows that the failed key fetch stopped the screen before any reset call.
        assertTrue(f.sent("api/user/password/reset").isEmpty());
    }

    /**
     * Reverses the app's encoding: it Base64-decodes the parameter, decrypts it with RSA and
     * PKCS#1 v1.5 padding under the private key, and reads the bytes as UTF-8.
     */
    private String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
