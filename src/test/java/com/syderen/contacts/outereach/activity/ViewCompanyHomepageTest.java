/*
 * Opens a company homepage for a room under Robolectric and checks how the getRoomDetail reply is
 * turned into text. The reply carries a name, capital and staff-size numbers, and sends every
 * other detail field as an empty string. This covers both formatted values and the fallback for
 * empty fields. The test also checks that the intent's roomFlag and roomId reach the request as
 * category and roomId.
 */
package com.syderen.contacts.outereach.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selmeria.entry.gwy.R;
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
 * A company homepage (CompanyHomepageActivity, opened with the room's category and id)
 * shows the registration details the server holds for the company's room.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewCompanyHomepageTest {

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
    public void viewCompanyHomepage() throws Exception {
        // Text fields of the detail that are each sent empty. Appending them in a loop keeps every
        // key present in the JSON without writing each pair by hand.
        String[] texts = {"addressCity", "addressDesc", "addressDistrict", "approvalTime", "beforeName", "businessScope",
                "businessTermEnd", "businessTermStart", "commercialRegistrationNo", "englishName", "enterpriseCode",
                "foundDate", "industry", "issuancePlace", "managementAddressCity", "managementAddressDesc",
                "managementAddressDistrict", "managementState", "orgCode", "orgType", "taxpayerIdentificationNumber",
                "taxpayerQualification"};
        StringBuilder detail = new StringBuilder("{\"orgName\":\"一号科技有限公司\",\"registeredCapital\":500,\"orgPaidCapital\":200,"
                + "\"personnelScaleSmall\":50,\"personnelScaleBig\":99,\"insuredPersonNumber\":60,\"businessTermEndType\":true");
        for (String t : texts) {
            // Each field is appended as ,"name":"" after the fixed fields above, so the object
            // stays valid JSON.
            detail.append(",\"").append(t).append("\":\"\"");
        }
        detail.append("}");
        // The detail is nested under orgDetail, which is where the screen is expected to find its
        // fields.
        f.answer("ideal-new-org/api/extcontact/lib/getRoomDetail", "{\"orgDetail\":" + detail + "}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyHomepageActivity.class);
        // roomFlag must come back as the category query parameter, as asserted below; roomId goes
        // through under its own name.
        intent.putExtra("roomFlag", 1002);
        intent.putExtra("roomId", "room-7");
        Activity screen = Robolectric.buildActivity(CompanyHomepageActivity.class, intent).setup().get();
        f.settle();

        String query = f.sent("api/extcontact/lib/getRoomDetail").get(0).query;
        assertTrue(query, query.contains("roomId=room-7") && query.contains("category=1002"));
        assertEquals("一号科技有限公司", ((TextView) screen.findViewById(R.id.tv_org_name)).getText().toString());
        // Expected formats: registeredCapital 500 shows as 500万人民币. personnelScaleSmall 50 and
        // personnelScaleBig 99 join as 50-99人. The empty industry shows as -.
        assertEquals("500万人民币", ((TextView) screen.findViewById(R.id.tv_registered_capital)).getText().toString());
        assertEquals("50-99人", ((TextView) screen.findViewById(R.id.tv_personnel_scale)).getText().toString());
        assertEquals("-", ((TextView) screen.findViewById(R.id.tv_industry)).getText().toString());
    }
}
