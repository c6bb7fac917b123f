/*
 * Hosts StatFragment in a bare AppCompatActivity, hands it two months of statistics and reads the
 * name and the list rows back. The fragment is added with commitNow, so its view exists before
 * updateStat and the lookups run. The list is then laid out through the fixture, so its rows are
 * built and their texts can be read.
 */
package com.selmeria.attendance.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.AttendanceStat;
import com.syderen.attendance.AttendFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The statistics fragment nothing opens yet, hosted as a screen would host it with the
 * user's name, shows the months it is handed in calendar order with their planned, scheduled and
 * extra time.
 */
@RunWith(RobolectricTestRunner.class)
public class UnwiredStatisticsFragmentsTest {

    /**
     * Builds one month's entry from minutes; any other field is left as constructed.
     */
    private static AttendanceStat month(String yearMonth, int remaining, int scheduled, int overtime) {
        AttendanceStat stat = new AttendanceStat();
        stat.yearMonth = yearMonth;
        stat.remainingPlanMinute = remaining;
        stat.scheduleMinute = scheduled;
        stat.overtime = overtime;
        return stat;
    }

    @Test
    public void monthsInOrderWithTheirTimes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        StatFragment fragment = new StatFragment();
        Bundle args = new Bundle();
        args.putString("name", "张三");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<AttendanceStat> stats = new ArrayList<>();
        // February is handed in first, so finding January's row before February's shows that the
        // fragment sorts the months rather than keeping the order given.
        stats.add(month("2026-02", 600, 600, 0));
        stats.add(month("2026-01", 600, 400, 90));
        fragment.updateStat(stats);

        assertEquals("张三", ((TextView) fragment.getView().findViewById(R.id.tv_name)).getText().toString());
        ListView list = fragment.getView().findViewById(R.id.list_view);
        AttendFixture.layout(list);
        String rows = AttendFixture.texts(list);
        assertTrue(rows, rows.indexOf("01月") >= 0 && rows.indexOf("01月") < rows.indexOf("02月"));
        // Limit -1 keeps trailing empty pieces, so the piece count minus one counts every overtime
        // label. Only the month with 90 minutes of overtime shows one; the month with zero shows
        // none.
        assertEquals(1, rows.split("加班 ", -1).length - 1);
        // Minutes become hours and minutes: 600 reads as 10 hours, 400 as 6 hours 40 and 90 as 1
        // hour 30.
        assertTrue(rows, rows.contains("未排班 10小时") && rows.contains("已排班 6小时40分钟") && rows.contains("加班 1小时30分钟"));
    }
}
