/*
 * Login screen tests against a local StubServer that answers each path from a file in a temporary
 * data folder. Setup makes a fresh RSA key pair, serves its public half as the server's key,
 * writes the config and resource answers, and starts the server, retrying while another run holds
 * the port. Each test writes its own login answer, drives the form through logIn, and then reads
 * the requests the server recorded. The password is decrypted with the private half to prove that
 * what was typed went out encrypted.
 */
package com.selmeria.entry.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selmeria.entry.AppStart;
import com.selmeria.entry.MainActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with phone and password: the password goes out RSA-encrypted with the server's key;
 * a user in two organisations picks one, whose id is sent, and lands on the main screen; a wrong
 * password shows the server's message and stays on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The template for one organisation entry: the first %s is the orgId and the second the name,
     * with the flags fixed so only those two vary.
     */
    private static final String ORG = "{\"orgId\":\"%s\",\"name\":\"%s\",\"bloc\":false,\"personalFlag\":false,\"topOrganization\":true}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private File data;
    /**
     * The pair is made per test; only its private half can decrypt what the app sent, so a
     * matching plaintext proves the served key was used.
     */
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key is quick to make, and with PKCS#1 padding it takes up to 128 - 11 = 117
        // bytes of plaintext, ample for these passwords.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // The public key is served as the base64 of its X.509 encoding.
        write("ideal-new-user/api/public/getPublicKey.json",
                "{\"publicKey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}");
        // The config's apiUrl points at the loopback address on port 8098.
        write("config.json", "{\"apiUrl\":\"http://127.0.0.1:8098/im/\",\"xmppHost\":\"127.0.0.1\",\"xmppDomain\":\"localhost\",\"xmppPort\":5222,\"androidDisable\":\"\"}");
        // The resource answer is the JSON string "1", and its request is what the first test waits
        // for after the organisation is chosen.
        write("ideal-new-user/api/user/map/resource.json", "\"1\"");
        // Attempts run 500 ms apart; the 601st failure, after about 300 s, rethrows the bind
        // error.
        for (int i = 0; server == null; i++) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT, data);
            } catch (java.net.BindException busy) {
                // another test run on this machine holds base_url's port; wait for it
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
    public void userWithTwoOrganisationsChoosesOneAndEntersTheMainScreen() throws Exception {
        // Two organisations in the answer are what bring up the picker.
        write("ideal-new-user/api/public/user/login.json", "{\"accessToken\":\"t-2\",\"userId\":\"u2\",\"phoneId\":\"13800000002\",\"name\":\"李华\","
                + "\"orgList\":[" + String.format(ORG, "org-201", "市政务服务中心") + "," + String.format(ORG, "org-202", "区行政审批局") + "],"
                + "\"userInfo\":{\"userId\":\"u2\",\"skUserId\":\"10000102\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        logIn(login, "13800000002", "secret123");

        // The picker is found by its fragment tag; with another tag the lookup returns null and
        // getDialog throws.
        DialogFragment picker = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("OrgListFragment");
        ListView orgs = picker.getDialog().findViewById(R.id.lv_org);
        assertEquals(2, orgs.getAdapter().getCount());
        assertEquals("[市政务服务中心, 区行政审批局]", texts(orgs).toString());
        // Picking position 1, the second row, means org-202 must be the id that is sent.
        orgs.performItemClick(orgs.getChildAt(1), 1, 1);
        // The wait ends at the first resource request or after 100 idles of 50 ms; it never fails
        // by itself.
        waitFor("api/user/map/resource");
        AppStart.idle(300);

        StubServer.Request sent = server.requests("api/public/user/login").get(0);
        assertEquals("13800000002", sent.param("phoneId"));
        // The password only decrypts if it was encrypted with the served public key.
        assertEquals("secret123", decrypt(sent.param("password")));
        // orgIds is compared as raw JSON text, so the id must go out as a one-element array.
        assertEquals("[\"org-202\"]", server.requests("api/orgSelect/choose").get(0).jsonMembers().get("orgIds"));
        // The config request must carry the login's accessToken exactly as it was given, with no
        // prefix.
        assertEquals("t-2", server.requests("/config").get(0).header("Authorization"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // This answer holds only a resultCode of 0 and a message, with no token or organisations.
        write("ideal-new-user/api/public/user/login.json", "{\"resultCode\":0,\"resultMsg\":\"用户名或密码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        logIn(login, "13800000001", "wrong-pass");

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("api/orgSelect/choose").isEmpty());
        // No started activity means the app stayed on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The password field is emptied after the failure.
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void personalAccountWithoutLoginInfoStopsLoggingIn() throws Exception {
        // The only organisation has personalFlag set, which makes this a personal account.
        write("ideal-new-user/api/public/user/login.json", "{\"accessToken\":\"t-3\",\"userId\":\"u3\",\"phoneId\":\"13800000003\",\"name\":\"王五\","
                + "\"orgList\":[{\"orgId\":\"p-3\",\"name\":\"个人中心\",\"bloc\":false,\"personalFlag\":true,\"topOrganization\":true}],"
                + "\"userInfo\":{\"userId\":\"u3\",\"skUserId\":\"10000103\",\"password\":\"p\",\"skAccessToken\":\"im-t\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        logIn(login, "13800000003", "secret123");
        // A personal account goes on to request the login info, so the test waits for that
        // request.
        waitFor("api/user/login/info");
        AppStart.idle(300);

        // The answer holds no login info: the button is offered again instead of spinning on.
        assertEquals("立即登录", ((TextView) login.findViewById(R.id.tv_login)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void outdatedAppIsOfferedTheUpdate() throws Exception {
        // Both version numbers are 99999, and the answer carries the notes the dialog must show.
        write("ideal-new-user/api/public/user/login.json", "{\"resultCode\":555,\"resultMsg\":\"请更新\",\"data\":{\"versionCode\":99999,"
                + "\"supportVersion\":99999,\"versionName\":\"9.9.9\",\"remark\":\"修复了已知问题\",\"downloadPath\":\"http://127.0.0.1:8098/app.apk\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();

        logIn(login, "13800000001", "secret123");

        // The forced update's dialog, with the new version's notes; no login goes on.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(hasText(update.getWindow().getDecorView(), "修复了已知问题"));
        // No organisation is chosen once the update dialog is up.
        assertTrue(server.requests("api/orgSelect/choose").isEmpty());
    }

    /**
     * Matches a substring of any TextView, depth first, unlike click, which needs the whole text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Types phone and password, taps login, agrees to the notice and waits for the login answer. */
    private void logIn(LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The login tap first brings up a notice, and only its 登录 button goes on to send the
        // request.
        login.findViewById(R.id.tv_login).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.getWindow().getDecorView(), "登录");
        waitFor("api/public/user/login");
        AppStart.idle(500);
    }

    private void waitFor(String path) throws Exception {
        // Polls up to 100 times with 50 ms of idling each, about 5 s, and returns silently if
        // nothing came, so a later assertion reports the miss.
        for (int i = 0; i < 100 && server.requests(path).isEmpty(); i++) AppStart.idle(50);
    }

    /**
     * Clicks depth first; the search goes on past a matching view whose performClick reports no
     * listener.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<String> texts(ListView list) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter, so rows not yet laid out in the ListView are
            // read as well.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_org_name)).getText().toString());
        }
        return names;
    }

    private String decrypt(String base64) throws Exception {
        // The padding must match the one the app encrypts with, or doFinal throws.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /**
     * The path is relative to the served folder; parent folders are created first, and an existing
     * file is overwritten.
     */
    private void write(String path, String text) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
