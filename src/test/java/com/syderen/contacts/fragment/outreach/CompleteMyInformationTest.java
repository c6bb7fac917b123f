package com.syderen.contacts.fragment.outreach;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The assistant's "complete your information" item opens OutReachFIllInfoAssistantActivity
 * with the candidate's id; the four steps show what the server holds of me, I add my interests on
 * the first step (each field under its label), go through family and education (read under their
 * labels), leave the titles off (no title form shows), and submit, by the step buttons below the step.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteMyInformationTest {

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
    public void completeAndSubmit() throws Exception {
        f.answer("ideal-new-user/api/user/centreInfo", "{\"userId\":\"u1\",\"name\":\"张三\",\"nativePlace\":\"河南郑州\",\"nation\":1,"
                + "\"nowAddressProvinceName\":\"河南省\",\"nowAddressCityName\":\"郑州市\",\"nowAddressDistrictName\":\"中原区\","
                + "\"nowAddress\":\"幸福路1号\",\"issuancePlace\":\"郑州市公安局\",\"idCardDateStart\":1500000000000,"
                + "\"idCardDateEnd\":1900000000000,\"politicsCode\":3,\"householdCode\":2,\"addressProvinceName\":\"河南省\","
                + "\"addressCityName\":\"郑州市\",\"addressDistrictName\":\"中原区\",\"addressDesc\":\"幸福路1号\","
                + "\"nowHouseAddressProvinceName\":\"河南省\",\"nowHouseAddressCityName\":\"郑州市\",\"nowHouseAddressDistrictName\":\"中原区\","
                + "\"nowHouseAddress\":\"幸福路1号\",\"maritalCode\":1,\"bearCode\":1,\"drivingLevel\":\"无\","
                + "\"familyInfoList\":[{\"kinsfolk\":\"张大山\",\"relationType\":1,\"phone\":\"13900000009\",\"workAddress\":\"东区供电所\"}],"
                + "\"educationInfoList\":[{\"graduateSchool\":\"郑州大学\",\"educationType\":2,\"degree\":\"学士\",\"major\":\"电气工程\","
                + "\"learnType\":1,\"diplomaCode\":\"D-001\",\"degreeCode\":\"X-001\",\"beginDateTime\":1200000000000,"
                + "\"endDateTime\":1300000000000}],\"professionalTitleList\":[]}");

        Activity assistant = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        OutReachFIllInfoAssistantActivity.gotoActivity(assistant, "cand-1");
        Activity form = f.follow(assistant);
        assertTrue(form instanceof OutReachFIllInfoAssistantActivity);
        f.settle();

        assertTrue(f.sent("api/user/centreInfo").get(0).query.contains("userId=u1"));
        assertEquals("河南郑州", ((EditText) form.findViewById(R.id.et_home_town)).getText().toString());
        assertEquals("幸福路1号", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        // the step's fields under their labels, the step's buttons in the window below it
        assertTrue(UserTaps.inSight(form, "兴趣特长"));
        ((EditText) form.findViewById(R.id.et_xqtc)).setText("书法");
        String[][][] labelled = {
                {{"亲属姓名", "张大山"}, {"亲属关系", "配偶"}, {"联系方式", "13900000009"}, {"工作单位", "东区供电所"}},
                {{"毕业院校", "郑州大学"}, {"学历", "硕士"}, {"学位", "学士"}, {"专业", "电气工程"}, {"学习方式", "全日制"},
                        {"学历证书编号", "D-001"}, {"学位证书编号", "X-001"}}};
        for (int step = 1; step < 4; step++) {
            assertTrue(UserTaps.inSight(form, "下一步"));
            UserTaps.tap(form, "下一步");
            f.settle();
            // steps 2 and 3 show what the server holds, each value under its label
            for (String[] row : step < 3 ? labelled[step - 1] : new String[0][]) {
                assertTrue(row[0], UserTaps.inSight(form, row[0]));
                View label = UserTaps.find(form.getWindow().getDecorView(), row[0]);
                ViewGroup box = (ViewGroup) label.getParent();
                assertEquals(row[0], UserTaps.find(form.getWindow().getDecorView(), row[1]), box.getChildAt(box.indexOfChild(label) + 1));
            }
        }
        // step 4 with no titles: the switch is off and shows no title form
        assertTrue(UserTaps.inSight(form, "职称信息"));
        assertNull(UserTaps.find(form.getWindow().getDecorView(), "添加职称信息"));
        assertTrue(UserTaps.inSight(form, "确定"));
        UserTaps.tap(form, "确定");
        f.settle();

        String body = f.sent("api/user/userInfoSave").get(0).body;
        assertTrue(body, body.contains("\"candidateId\":\"cand-1\"") && body.contains("\"interest\":\"书法\"")
                && body.contains("\"nowAddress\":\"幸福路1号\"") && body.contains("张大山") && body.contains("郑州大学"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void turnThePhoneOnTheFirstStep() throws Exception {
        f.answer("ideal-new-user/api/user/centreInfo", "{\"userId\":\"u1\",\"name\":\"张三\",\"nativePlace\":\"河南郑州\"}");

        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                OutReachFIllInfoAssistantActivity.class).putExtra("id", "cand-1");
        org.robolectric.android.controller.ActivityController<OutReachFIllInfoAssistantActivity> controller =
                Robolectric.buildActivity(OutReachFIllInfoAssistantActivity.class, intent).setup();
        OfficeFixture.laidOut(controller.get());
        f.settle();

        // the screen is made again, as on turning the phone; the form loads again and stays open
        controller.recreate();
        Activity form = OfficeFixture.laidOut(controller.get());
        f.settle();
        assertEquals("河南郑州", ((EditText) form.findViewById(R.id.et_home_town)).getText().toString());
        assertTrue(UserTaps.inSight(form, "下一步"));
    }
}
