/*
 * Opens the group fund balance screen twice against two canned replies, first plain and then with
 * isProfessionalBloc set. It checks which endpoint each one asked, the column heads, and that
 * balances show with two decimals. Both replies are built by row, which fills one company's JSON
 * with a fixed day, previous balance, change and remark.
 */
package com.selmeria.affair.bloc;

import android.app.Activity;

import com.selmeria.affair.AffairFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tiles app_0021 / app_0022 open /affair/activity_bloc (the second with
 * isProfessionalBloc); each shows the day's balances per company and the total.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewGroupFundBalancesTest {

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

    /**
     * Builds one balance entry whose id and name are both the given name. Only the current balance
     * varies, and every row gets the remark 正常, which is the text checked in the far column.
     */
    private static String row(String name, String balance) {
        return "{\"id\":\"" + name + "\",\"name\":\"" + name + "\",\"currentDay\":\"2026-12-16\",\"currentDayBalance\":\""
                + balance + "\",\"lastDay\":\"2026-12-15\",\"lastDayBalance\":\"100\",\"changeAmount\":\"5\",\"remark\":\"正常\"}";
    }

    @Test
    public void blocAndProfessionalBloc() throws Exception {
        // The list and the total both hold 1234.5, so the check for 1234.50 holds whichever of
        // them is shown.
        f.answer("ideal-new-journal/api/journal/fundBalance/bloc", "{\"orgFundBalanceList\":[" + row("一号单位", "1234.5")
                + "],\"totalFundBalance\":" + row("合计", "1234.5") + "}");
        f.answer("ideal-new-journal/api/journal/fundBalance/professionalBloc", "{\"orgFundBalanceList\":[" + row("专业公司", "777")
                + "],\"totalFundBalance\":" + row("合计", "777") + "}");
        // The screen is expected to send today's date in yyyy-MM-dd as the date parameter, so the
        // test computes it at run time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        Activity bloc = f.open(f.route("/affair/activity_bloc"));
        assertEquals(today, f.sent("api/journal/fundBalance/bloc").get(0).param("date"));
        String shown = AffairFixture.shown(bloc);
        assertTrue(shown, shown.contains("企业名称"));
        assertTrue(shown, shown.contains("当日余额"));
        assertTrue(shown, shown.contains("一号单位"));
        // The string 1234.5 must be shown padded to two decimals.
        assertTrue(shown, shown.contains("1234.50"));
        assertEquals(AffairFixture.across(bloc, "备注"), AffairFixture.across(bloc, "正常")); // the far column, scrolled to

        // The same route with isProfessionalBloc true is expected to request professionalBloc
        // instead of bloc.
        Activity professional = f.open(f.route("/affair/activity_bloc").withBoolean("isProfessionalBloc", true));
        assertEquals(1, f.sent("api/journal/fundBalance/professionalBloc").size());
        String shown2 = AffairFixture.shown(professional);
        assertTrue(shown2, shown2.contains("专业公司"));
        // In the same way, 777 must show as 777.00.
        assertTrue(shown2, shown2.contains("777.00"));
    }
}
