/*
 * Covers reporting an attendance matter in free mode, and the duty-reason adapter. The first test
 * opens the home with two periods of today and taps 添加出勤事由 to reach the free-mode period's matter
 * screen. It checks the detail request, the address and the period, then hands a JPEG shot to the
 * picture selector's result callback. It fills in the fields and submits, then checks the single
 * upload's token, key and file part and the apply body. The second test builds
 * AddDutyReasonAdapter on a bare host and checks that removing the first row leaves the second
 * row's own text and coordinates intact.
 */
package com.syderen.attendance.activity.freedom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmeria.attendance.R;
import com.selmeria.common.fragment.NewPhotoFragment;
import com.selmeria.entry.AppStart;
import com.selmeria.entry.UserTaps;
import com.syderen.attendance.AttendFixture;
import com.syderen.attendance.adapter.AddDutyReasonAdapter;
import com.syderen.attendance.bean.FreeApplyListItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the attendance home a running free-mode period's 添加出勤事由 (only that period offers
 * it) opens /attendance/view/apply_matter; the user
 * names whom they visited and why, takes a photo, and submits: the photo goes to the upload
 * server, then the matter with the photo's address reaches free/apply.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAttendanceMatterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
        System.setProperty("stub.location", "30.5,114.3,武汉市洪山区珞喻路1号");
    }

    @After
    public void tearDown() {
        f.stop();
        System.clearProperty("stub.location");
    }

    @Test
    public void reportWithPhoto() throws Exception {
        f.answer("ideal-new-attend/api/attend/free/scheduleDetail", "{\"scheduleId\":\"s1\",\"canApply\":true,"
                + "\"attendDate\":\"2026-12-16\",\"freeApplyScheduleDetailDTOS\":[{\"weekDate\":\"周三\","
                + "\"startTime\":\"09:00\",\"endTime\":\"17:00\",\"planMinute\":480}]}");
        // The token answer is a JSON string, and it must come back as the upload's token form
        // field.
        f.answer("ideal-new-common/api/public/qiniu/getUpToken", "\"up-token-1\"");

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        String post = "\"userInfo\":{\"orgName\":\"一号单位\",\"postName\":\"巡查岗\",\"postId\":\"p1\"}";
        // Two periods share the same post: s0 with attendModelId 1 and s1 with attendModelId 4.
        // The scheduleDetail request's scheduleId then shows that the tap opened s1.
        Activity home = f.openHome("{\"attendDateTimeDTOList\":[{\"scheduleId\":\"s0\",\"attendDate\":\"" + today + "\","
                + "\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"attendModelId\":1,\"scheduleType\":1,\"status\":1," + post + "},"
                + "{\"scheduleId\":\"s1\",\"attendDate\":\"" + today + "\",\"startTime\":\"09:00\",\"endTime\":\"17:00\","
                + "\"attendModelId\":4,\"scheduleType\":1,\"status\":1," + post + "}]}");
        UserTaps.tap(home, "添加出勤事由");
        AppStart.idle(1200);
        // The first idle lets the tap's work run before the new screen is followed. The second
        // lets that screen load its detail.
        Activity screen = AppStart.follow(home);
        AppStart.idle(1200);
        assertEquals("s1", f.sent("api/attend/free/scheduleDetail").get(0).param("scheduleId"));
        assertTrue(screen instanceof ApplyAttendMatterActivity);
        // The address shown is the one from the stub.location property set in setUp.
        assertEquals("武汉市洪山区珞喻路1号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(AttendFixture.texts(screen.findViewById(R.id.layout_attend)).contains("09:00-17:00"));

        // The photo button opens the camera; the shot it hands back becomes the attachment.
        // The picker ignores a tap within 600 ms of its last one; the clock restarts with each test while
        // the time of an earlier test's tap stays, so it is cleared as a new start of the app clears it.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        UserTaps.tap(screen, "@drawable/c1_add_attachment");
        File shot = tmp.newFile("IMG_0054.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // Writes a real 64×48 JPEG at quality 90, so the upload has a non-empty file part.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setRealPath(shot.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The selector's result listener is called directly, as the camera would call it, with one
        // LocalMedia whose path and real path are the written file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        NewPhotoFragment photos = (NewPhotoFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(NewPhotoFragment.class.getSimpleName());
        // Polls up to 100 × 50 ms = 5 s for the photo fragment to hold the photo, stopping as soon
        // as its list is not empty.
        for (int i = 0; i < 100 && photos.getPhotos().isEmpty(); i++) AppStart.idle(50);
        assertEquals(1, photos.getPhotos().size());

        ((EditText) screen.findViewById(R.id.et_interviewee)).setText("李经理");
        ((EditText) screen.findViewById(R.id.et_matter)).setText("走访客户核对账目");
        AppStart.idle(2000);
        UserTaps.tap(screen, "提交");
        // Submitting uploads the photo first and applies afterwards. The loop waits up to 5 s for
        // the apply request, and the last idle lets the toast and finish follow.
        for (int i = 0; i < 100 && f.sent("api/attend/free/apply").isEmpty(); i++) AppStart.idle(50);
        AppStart.idle(300);

        List<StubServer.Request> uploads = f.sent("qiniu/upload");
        assertEquals(1, uploads.size());
        StubServer.Request upload = uploads.get(0);
        // The upload key must end in .jpg and must also be the file name of the multipart file
        // part.
        String key = upload.formParams().get("key");
        assertEquals("up-token-1", upload.formParams().get("token"));
        assertTrue(key, key.endsWith(".jpg"));
        assertTrue(upload.body, upload.body.contains("name=\"file\"; filename=\"" + key + "\""));
        assertTrue(upload.formParams().get("file").length() > 0);

        StubServer.Request apply = f.sent("api/attend/free/apply").get(0);
        assertTrue(apply.body, apply.body.contains("\"scheduleId\":\"s1\""));
        assertTrue(apply.body, apply.body.contains("李经理"));
        assertTrue(apply.body, apply.body.contains("走访客户核对账目"));
        assertTrue(apply.body, apply.body.contains("武汉市洪山区珞喻路1号"));
        // The apply body must hold the photo's address, which ends with the same upload key.
        assertTrue(apply.body, apply.body.contains("https://docs.example/" + key));
        assertEquals("已提交审核", AttendFixture.toast());
        assertTrue(screen.isFinishing());
    }

    /** Duty reason rows: once the first is removed, the one left keeps its own reason and place. */
    @Test
    public void dutyReasonRowsKeepTheirOwnReasonAndPlace() throws Exception {
        // A bare FragmentActivity is enough to host the adapter. Each row starts with an empty
        // first field and its own coordinates and place: 东门 at 30.1/114.1, 西门 at 30.2/114.2.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<FreeApplyListItemBean> rows = new ArrayList<>();
        rows.add(new FreeApplyListItemBean("", "30.1", "114.1", "东门"));
        rows.add(new FreeApplyListItemBean("", "30.2", "114.2", "西门"));
        AddDutyReasonAdapter adapter = new AddDutyReasonAdapter(host, rows, true, true);
        // A no-op save-edit listener is set before the rows bind.
        adapter.setOnSaveEditListener((position, content) -> { });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        AttendFixture.layout(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_add_duty)).setText("走访商户");
        ((EditText) list.getChildAt(1).findViewById(R.id.et_add_duty)).setText("巡查仓库");
        // Row 0 is removed after both rows were typed into. The remaining row must keep 巡查仓库 and
        // 30.2/114.2 rather than take over row 0's text.
        list.getChildAt(0).findViewById(R.id.iv_cancel_add_duty).performClick();

        FreeApplyListItemBean left = adapter.getAllList().get(0);
        assertEquals("巡查仓库", left.getRemark());
        assertEquals("30.2", left.getStartLocationLatitude());
        assertEquals("114.2", left.getStartLocationLongitude());
    }
}
