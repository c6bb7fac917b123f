/*
 * Checks the list of private meeting rooms and an application to join one. The list reply holds
 * two rooms with personStatus 0 and 1, and the rows must show these as 可申请 and 审核中. Applying to
 * the first room opens a confirmation dialog whose message names that room, and confirming must
 * send an apply request that carries the room id r1.
 */
package com.syderen.meetting;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.entry.gwy.R;
import com.syderen.contacts.OfficeFixture;
import com.syderen.meetting.proom.PrivateMeetListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Messages "+" item opens /meet/private/list, the private meeting rooms of others;
 * the user applies to join a room that may be applied to.
 */
@RunWith(RobolectricTestRunner.class)
public class UsePrivateMeetingRoomsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void applyToAPrivateRoom() throws Exception {
        f.answer("ideal-new-org/api/conference/person/list/conference", "["
                + "{\"id\":\"r1\",\"name\":\"李四的私人会议室\",\"personStatus\":0,\"host\":{\"name\":\"李四\"}},"
                + "{\"id\":\"r2\",\"name\":\"王五的私人会议室\",\"personStatus\":1,\"host\":{\"name\":\"王五\"}}]");

        ARouter.getInstance().build("/meet/private/list").navigation(RuntimeEnvironment.getApplication());
        Activity screen = f.follow(null);
        assertTrue(screen instanceof PrivateMeetListActivity);
        f.settle();

        ListView list = screen.findViewById(R.id.lv_private_meet_list);
        assertEquals(2, list.getAdapter().getCount());
        // Measuring and then laying out at 1080 by 1920 lets the ListView create its row views,
        // which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row shows the host's name from the nested host object, not the room's name.
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("可申请", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btn_apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定是否申请加入李四的私人会议室？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // settle lets the request started by the confirm button reach the fixture before the
        // recorded requests are read.
        confirm.findViewById(R.id.confirm_btn).performClick();
        f.settle();

        String body = f.sent("api/conference/person/enter/applyPersonConference").get(0).body;
        // The check only needs the body to contain r1, so it holds whatever field carries the id.
        assertTrue(body, body.contains("r1"));
    }
}
