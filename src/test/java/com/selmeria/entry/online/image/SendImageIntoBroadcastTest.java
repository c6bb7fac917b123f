/*
 * Setup starts the IM application object and stores a config and a signed-in IM user, because the
 * upload relies on them. The test enters a live room from the list, taps 发图片, drops the gallery
 * intent, and calls the picker's result callback with one small picture file, which opens the send
 * screen. With a description typed, 确定 uploads the file once and records the returned URL, the
 * description and the broadcast id. It then toasts and closes.
 */
package com.selmeria.entry.online.image;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmeria.affair.AffairFixture;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.EntryFixture;
import com.selmeria.entry.gwy.R;
import com.sk.weichat.MyApplication;
import com.sk.weichat.bean.ConfigBean;
import com.sk.weichat.bean.User;
import com.sk.weichat.bean.UserStatus;
import com.sk.weichat.ui.base.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a live room a viewer taps "发图片", picks a picture and opens /online/image/send;
 * with a description, "确定" uploads the picture and records it with the broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SendImageIntoBroadcastTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private EntryFixture f;

    @Before
    public void setUp() throws Exception {
        f = new EntryFixture(tmp.newFolder("data"));
        // The upload goes to the IM server's upload address as the signed-in IM user.
        Application app = RuntimeEnvironment.getApplication();
        // The IM application is initialised with Robolectric's application before its config and
        // user are stored.
        MyApplication.getInstance().onCreate(app);
        ConfigBean config = new ConfigBean();
        // Both the API address and the upload address point at the local stub, which must answer
        // upload/UploadServlet.
        config.setApiUrl("http://127.0.0.1:8098/im/");
        config.setUploadUrl("http://127.0.0.1:8098/");
        CoreManager.saveConfigBean(app, config);
        User me = new User();
        me.setUserId("10000101");
        me.setNickName("张三");
        UserStatus status = new UserStatus();
        status.accessToken = "im-token";
        // setSelf stores the user and the access token together, so the upload has both an id and
        // a token.
        CoreManager.getInstance(app).setSelf(me, status);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void pictureWithDescriptionIsSent() throws Exception {
        f.answer("ideal-new-org/api/webCast/getNoticeNum", "\"0\"");
        f.answer("ideal-new-org/api/webCast/getLivingAndWaitList", "{\"current\":1,\"records\":["
                + "{\"id\":\"w1\",\"webCastId\":\"w1\",\"name\":\"安全生产培训\",\"typeName\":\"培训\",\"status\":0,"
                + "\"thirdRoomId\":\"room-w1\",\"thirdStreamId\":\"stream-w1\","
                + "\"organizer\":{\"userId\":\"u9\",\"skUserId\":\"10000109\",\"name\":\"周主任\"}}]}");
        // The url in this upload answer is what recordUploadPicture must carry later.
        f.answer("upload/UploadServlet", "{\"url\":\"http://127.0.0.1:8098/files/board.png\",\"fileId\":\"board\"}");
        Activity list = f.open(f.route("/online/list"));
        AffairFixture.click(list, "安全生产培训");
        Activity room = AppStart.follow(list);
        // The idle lets the room finish its start-up before the picture button is tapped.
        AppStart.idle(500);

        // The picker ignores a tap within 600 ms of its last one; the clock restarts with each test while
        // the time of an earlier test's tap stays, so it is cleared as a new start of the app clears it.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        // 发图片 first starts the gallery; the picked picture arrives later through the callback.
        AffairFixture.click(room, "发图片");
        // The gallery intent is taken off the started-activity queue, so the next activity started
        // is the send screen.
        shadowOf(room).getNextStartedActivity(); // the gallery
        File picture = tmp.newFile("board.png");
        // The file only needs to exist and have some content for the upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia();
        // Path and real path both point at the temporary file, so whichever one the send screen
        // reads gives the same file.
        picked.setPath(picture.getPath());
        picked.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The picker's result listener is called directly with the one picked item, as a finished
        // selection would call it; this opens the send screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        Activity send = AppStart.follow(room);
        AppStart.idle(300);

        ((EditText) send.findViewById(R.id.et_desc)).setText("白板上的要点");
        AffairFixture.click(send, "确定");
        // recordUploadPicture comes after the upload, so once it is seen, both requests have been
        // sent.
        f.waitFor("api/webCast/recordUploadPicture");

        // Exactly one upload is expected; a second one would mean the picture was sent twice.
        assertEquals(1, f.sent("upload/UploadServlet").size());
        assertEquals("白板上的要点", f.sent("api/webCast/recordUploadPicture").get(0).param("desc"));
        assertEquals("w1", f.sent("api/webCast/recordUploadPicture").get(0).param("id"));
        // The recorded url is the one from the upload answer, not the local file path.
        assertEquals("http://127.0.0.1:8098/files/board.png", f.sent("api/webCast/recordUploadPicture").get(0).param("url"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
    }
}
