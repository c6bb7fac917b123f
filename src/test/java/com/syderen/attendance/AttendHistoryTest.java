package com.syderen.attendance;

import android.content.Intent;
import android.widget.TextView;

import com.selmeria.attendance.R;
import com.syderen.attendance.activity.history.AttendHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 58: the attendance history (/gwyattend/activity_attend_history) lists my past applications
 * and tells how many the filter found.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendHistoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AttendFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AttendFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void browseTheHistory() throws Exception {
        f.answer("ideal-new-attend/api/attend/schedule/history", "[{\"id\":\"H1\",\"scheduleType\":1,\"status\":1,\"startTime\":1767574800000,"
                + "\"userId\":\"u1\",\"userName\":\"张三\"},{\"id\":\"H2\",\"scheduleType\":4,\"status\":2,\"startTime\":1767661200000,"
                + "\"userId\":\"u1\",\"userName\":\"张三\"}]");

        AttendHistoryActivity screen = AttendFixture.open(AttendHistoryActivity.class, new Intent().putExtra("mOrgId", "org-1"));
        assertEquals("1", f.sent("api/attend/schedule/history").get(0).queryParams().get("type"));
        assertEquals("已筛选出2条记录", ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
    }
}
