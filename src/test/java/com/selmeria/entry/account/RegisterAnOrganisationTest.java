/*
 * Runs the organisation sign-up on Robolectric-built screens and checks the requests the stub
 * server recorded at each step. setUp makes a new RSA key pair for every test and serves its
 * public half as the public-key reply, so decrypt can recover whatever password the app encrypted
 * with it. Each test gets its own fixture on a fresh temporary folder and stops it afterwards, so
 * recorded requests never carry over between tests.
 */
package com.selmeria.entry.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.entity.RegisterOrg;
import com.selmeria.entry.gwy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
 * Organisation sign-up (no live entry in this commit, so the sign-up screen is started
 * directly): the administrator's and the organisation's data pass the first-step check, the board
 * and supervisory chairs are added, and the registration goes out with the RSA-encrypted password;
 * the success dialog leads to the management-console guide.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAnOrganisationTest {

    /**
     * JUnit creates and deletes this folder around each test, so every fixture starts from an
     * empty data directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;
    /**
     * Only decrypt uses the private half; the public half reaches the app through the canned
     * public-key reply.
     */
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key keeps generation quick; with PKCS#1 padding one block holds at most 128 -
        // 11 = 117 bytes, enough for the short password used here.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // getEncoded gives the X.509 form of the public key, which is sent Base64-encoded in the
        // publicKey field.
        f.answer("ideal-new-user/api/public/getPublicKey",
                "{\"publicKey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void administratorRegistersAnOrganisation() throws Exception {
        Activity signUp = Robolectric.buildActivity(RegisterManagerActivity.class, new Intent()).setup().get();
        AppStart.idle(300);
        type(signUp, R.id.et_phone, "13900000011");
        // Asking for a code must send the SMS request before the test goes on; waitFor holds the
        // test until that request is recorded.
        signUp.findViewById(R.id.tv_get_code).performClick();
        f.waitFor("api/public/sms/send");
        assertEquals("1", f.sent("api/public/sms/send").get(0).param("type"));
        type(signUp, R.id.et_verify_code, "654321");
        type(signUp, R.id.et_name, "赵六");
        type(signUp, R.id.et_card_no, "11010519491231002X");
        type(signUp, R.id.et_set_password, "admin-pass");
        type(signUp, R.id.et_company_name, "市数据管理局");
        type(signUp, R.id.et_company_simple_name, "数据局");
        type(signUp, R.id.et_company_code, "11230100MB1234567X");
        // Committing sends only the first-step check; the register request comes later, from the
        // chair screen.
        signUp.findViewById(R.id.tv_commit).performClick();
        f.waitFor("api/public/org/orgRegister/firstStepCheck");

        StubServer.Request check = f.sent("api/public/org/orgRegister/firstStepCheck").get(0);
        assertEquals("市数据管理局", check.param("orgName"));
        // The check must carry hasAccount false and the typed code under verifica.
        assertEquals("false", check.param("hasAccount"));
        assertEquals("654321", check.param("verifica"));
        Activity chairs = AppStart.follow(signUp);
        assertEquals(SetDirectorInfoActivity.class, chairs.getClass());
        assertTrue(EntryFixture.shown(chairs).contains("设置董事会和监事会主席"));

        // Filling both chairs and committing sends one register request that holds the sign-up
        // data and the chairs together.
        commitChairs(chairs);
        f.waitFor("api/public/userAndOrg/register");

        StubServer.Request sent = f.sent("api/public/userAndOrg/register").get(0);
        String body = sent.body;
        // The body is the failure message, so a miss prints it whole; the contains checks do not
        // depend on field order.
        assertTrue(body, body.contains("\"orgShortName\":\"数据局\"") && body.contains("\"enterpriseCode\":\"11230100MB1234567X\""));
        // The director's name and the supervisor's phone both appear, so both chair entries
        // reached the request.
        assertTrue(body, body.contains("\"name\":\"钱七\"") && body.contains("\"phoneId\":\"13900000013\""));
        // The password field is ciphertext; only the matching private key turns it back into the
        // typed password, which proves the app used the served key.
        assertEquals("admin-pass", decrypt(sent.param("password")));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.tv_guide).performClick();
        Activity guide = AppStart.follow(chairs);
        assertEquals(LoginManagerGuideActivity.class, guide.getClass());
        assertTrue(EntryFixture.shown(guide).contains("登录管理端指引"));
        // its bar offers the close picture, not 返回, which the guide hides
        assertEquals(EntryFixture.shown(guide), 0, java.util.Collections.frequency(EntryFixture.texts(guide), "返回"));
    }

    @Test
    public void committingAgainAfterARefusalSendsThePasswordEncryptedOnce() throws Exception {
        RegisterOrg org = new RegisterOrg();
        org.password = "admin-pass";
        // A register reply with resultCode 0 and a message is the refusal, which leaves the chair
        // screen open for a second commit.
        f.answer("ideal-new-user/api/public/userAndOrg/register", "{\"resultCode\":0,\"resultMsg\":\"请稍后再试\"}");
        // The chair screen starts on its own, carrying a RegisterOrg whose password is still
        // plain.
        Activity chairs = Robolectric.buildActivity(SetDirectorInfoActivity.class, new Intent().putExtra("registerOrg", org)).setup().get();
        commitChairs(chairs);
        f.waitFor("api/public/userAndOrg/register");
        chairs.findViewById(R.id.tv_commit).performClick();
        // Polls at most 100 times, 50 ms apart (about five seconds), and stops as soon as two
        // register requests are recorded.
        for (int i = 0; i < 100 && f.sent("api/public/userAndOrg/register").size() < 2; i++) AppStart.idle(50);

        java.util.List<StubServer.Request> sent = f.sent("api/public/userAndOrg/register");
        assertEquals(2, sent.size());
        // If the first commit had left the encrypted value in the RegisterOrg, this commit would
        // encrypt it again and decrypt would not give back the plain password.
        assertEquals("admin-pass", decrypt(sent.get(1).param("password")));
    }

    /**
     * The fields are typed before the commit click so the request carries them; the two chairs get
     * different phones so the body checks can tell them apart.
     */
    private static void commitChairs(Activity chairs) {
        type(chairs, R.id.et_director_name, "钱七");
        type(chairs, R.id.et_director_phone, "13900000012");
        type(chairs, R.id.et_supervisor_name, "孙八");
        type(chairs, R.id.et_supervisor_phone, "13900000013");
        chairs.findViewById(R.id.cb_save_pwd).performClick();
        chairs.findViewById(R.id.tv_commit).performClick();
    }

    /**
     * The cast assumes the id names an EditText on this screen; any other view type throws
     * ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Uses the RSA/ECB/PKCS1Padding scheme the app has to encrypt with; a value made with another
     * key or scheme fails with a padding exception instead of returning text.
     */
    private String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
