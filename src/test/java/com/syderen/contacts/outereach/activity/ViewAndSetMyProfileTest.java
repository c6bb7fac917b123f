/*
 * Checks the personal profile screen and two of its sections under Robolectric. setUp registers a
 * centreInfo reply with one family member and empty education and title lists. openMyInfo starts
 * ViewInfoActivity for user u1 and confirms the request and the title before each test goes on.
 * One test opens the family list and reads its single row. The other opens the job-intention
 * screen, drops one of two saved intentions and submits. The fixture records each request, so
 * queries and bodies can be inspected afterwards.
 */
package com.syderen.contacts.outereach.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.entry.UserTaps;
import com.sk.weichat.R;
import com.syderen.contacts.OfficeFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab's profile row opens ViewInfoActivity with my user id; its
 * sections open their own screens (here the family members), and its job-hunting row opens
 * /gwycontacts/activity_job_hunting_info, where I drop one of my saved intentions and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewAndSetMyProfileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private OfficeFixture f;

    @Before
    public void setUp() throws Exception {
        f = new OfficeFixture(tmp.newFolder("data"));
        // Registered for every test, since both start from openMyInfo. relationType 1 is the value
        // the family row is expected to show as 父母.
        f.answer("ideal-new-user/api/user/centreInfo", "{\"name\":\"张三\",\"userId\":\"u1\","
                + "\"familyInfoList\":[{\"kinsfolk\":\"张大山\",\"relationType\":1,\"phone\":\"13900000009\",\"workAddress\":\"东区供电所\","
                + "\"emergency\":true}],\"educationInfoList\":[],\"professionalTitleList\":[]}");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** As MineFragment's tv_person_info opens it. */
    private Activity openMyInfo() throws Exception {
        // Builds the screen with the userId extra the profile row passes, then settles so the
        // centreInfo request completes. The expected title 张三信息 is the reply's name followed by
        // 信息.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewInfoActivity.class);
        intent.putExtra("userId", "u1");
        Activity screen = OfficeFixture.laidOut(Robolectric.buildActivity(ViewInfoActivity.class, intent).setup().get());
        f.settle();
        assertTrue(f.sent("api/user/centreInfo").get(0).query.contains("userId=u1"));
        assertEquals("张三信息", ((ViewInfoActivity) screen).getCurrentTitle());
        return screen;
    }

    @Test
    public void viewMyFamily() throws Exception {
        Activity screen = openMyInfo();
        screen.findViewById(R.id.tv_family_info).performClick();
        Activity family = f.follow(screen);
        assertTrue(family instanceof FamilyInfoActivity);
        RecyclerView rows = family.findViewById(R.id.rv_family_info);
        // The reply holds exactly one family member, so the adapter must report one item.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("张大山", ((TextView) row.findViewById(R.id.tv_kinsfolk)).getText().toString());
        assertEquals("父母", ((TextView) row.findViewById(R.id.tv_relation_type)).getText().toString());
        assertEquals("13900000009", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void setMyJobIntention() throws Exception {
        // The map names intention codes 1 and 2, and showLastJobIntention marks both as saved. The
        // screen should therefore build one tag per code, labelled with those names.
        f.answer("ideal-new-user/api/user/jobIntentionMap", "{\"1\":\"行政管理\",\"2\":\"技术支持\"}");
        f.answer("ideal-new-user/api/user/showLastJobIntention", "{\"ifJobIntention\":true,\"intentionTypes\":[\"1\",\"2\"],\"ifIdCard\":false}");
        Activity screen = openMyInfo();
        screen.findViewById(R.id.tv_job_hunting_info).performClick();
        Activity hunting = f.follow(null);
        assertTrue(hunting instanceof JobHuntingInfoActivity);

        android.view.ViewGroup tags = hunting.findViewById(R.id.flow_tag);
        assertEquals(2, tags.getChildCount());
        View drop = null;
        // Finds the tag named 技术支持 (code 2) by scanning every tag rather than relying on their
        // order.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("技术支持".equals(((TextView) tags.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                drop = tags.getChildAt(i);
            }
        }
        UserTaps.tap(drop, "@drawable/ic_dot_delete"); // the tag's delete mark
        // Deleting the tag removes it from the flow layout at once and leaves the 行政管理 tag in
        // place.
        assertEquals(1, tags.getChildCount());
        Thread.sleep(1100);
        hunting.findViewById(R.id.btn_commit).performClick();
        f.settle();

        // With code 2 dropped, the submitted body must list only code 1. A successful submit must
        // also close the screen.
        String body = f.sent("api/user/addIntention").get(0).body;
        assertTrue(body, body.contains("\"intentionTypes\":[\"1\"]"));
        assertTrue(hunting.isFinishing());
    }
}
