package com.selmeria.affair.deposit;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 92: the tile app_0014 opens /affair/activity_apply_account_deposit as a department's new
 * deposit application, with the payment posts it may start from.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForADepositAllocationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AffairFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AffairFixture(tmp.newFolder("data"));
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void departmentApplicationForm() throws Exception {
        f.answer("ideal-new-org/api/org/journal/myPaymentPostList", "[" + AffairFixture.POST + "]");

        Activity screen = f.open(f.route("/affair/activity_apply_account_deposit"));
        assertEquals("500001001", f.sent("api/org/journal/myPaymentPostList").get(0).param("operationCode"));
        String shown = AffairFixture.shown(screen);
        assertTrue(shown, shown.contains("发起主体："));
        assertTrue(shown, shown.contains("部门发起"));
    }
}
