/*
 * Runs UploadHelper.uploadPerKey against a StubServer that serves answers from files in a
 * temporary folder. The token endpoint answers a JSON list mapping each file name to its own
 * token. The test checks that the token request names both files, that each upload carries the
 * token given for its name, and that the listener's final map holds two entries. setUp must start
 * the server and store a login before the helper runs, and tearDown stops the server so the port
 * is free for the next test.
 */
package com.selmeria.common.helper;

import android.app.Activity;

import com.selmeria.base.BaseApplication;
import com.selmeria.bean.LoginInfoBean;
import com.selmeria.entry.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Uploading files each with its own token asks the server for a token per file name, then
 * sends each file with the token given for its name.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFilesWithTheirOwnTokensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        // The stub answers each request from a file under data, so the token answer is written at
        // a path matching the request.
        server = StubServer.start(StubServer.DEFAULT_PORT, data);
        // Stores a login with an access token and a user id, as a signed-in user has.
        LoginInfoBean.saveInfo(BaseApplication.getInstance(), "{\"accessToken\":\"token-abc\",\"userId\":\"u1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTokenRequestNamesEveryFile() throws Exception {
        File tokens = new File(data, "ideal-new-common/api/public/qiniu/getUpToken.json");
        tokens.getParentFile().mkdirs();
        // The answer is a list of single-entry objects, one per file name, in the same order as
        // the files handed to the helper.
        Files.write(tokens.toPath(), "[{\"a.jpg\":\"t-a\"},{\"b.jpg\":\"t-b\"}]".getBytes(StandardCharsets.UTF_8));
        File a = tmp.newFile("a.jpg");
        File b = tmp.newFile("b.jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5, 6});
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<File, String>> done = new ArrayList<>();

        UploadHelper helper = new UploadHelper(screen);
        helper.setUploadListener(new UploadHelper.UploadListener() {
            @Override
            public void onSingleFileUploaded(File localFile, String url) {
            }

            @Override
            public void onAllFilesUploaded(Object record, Map<File, String> resultMap) {
                // Only the final map is recorded; the wait below ends as soon as it arrives.
                done.add(resultMap);
            }

            @Override
            public void onUploadError(Object record, String errDetail) {
            }
        });
        helper.uploadPerKey(new ArrayList<>(Arrays.asList(a, b)));
        // Waits in 50 ms steps, up to 100 times, for the helper's background work to reach
        // onAllFilesUploaded.
        for (int i = 0; i < 100 && done.isEmpty(); i++) AppStart.idle(50);

        // The keys parameter joins the file names with commas in list order: a.jpg, then b.jpg.
        assertEquals("a.jpg,b.jpg", server.requests("api/public/qiniu/getUpToken").get(0).queryParams().get("keys"));
        assertEquals(2, done.get(0).size());
        List<StubServer.Request> uploads = server.requests("qiniu/upload");
        // Uploads are checked in the order they reached the stub, which must follow the order of
        // the files.
        assertEquals("t-a", uploads.get(0).formParams().get("token"));
        assertEquals("t-b", uploads.get(1).formParams().get("token"));
    }
}
