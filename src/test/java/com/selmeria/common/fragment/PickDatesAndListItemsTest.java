/*
 * Opens DateDialogFragment in date mode over a bare FragmentActivity, drags one of its wheels by
 * one row with synthetic touch events and presses OK. The picked time arrives through the listener
 * into a one-element array. The tests read it back as a Calendar to check the year, month and day.
 */
package com.selmeria.common.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date dialog as forms open it; turning the year wheel one row and pressing OK hands
 * the picked day back.
 */
@RunWith(RobolectricTestRunner.class)
public class PickDatesAndListItemsTest {

    @Test
    public void dateDialogReturnsTheDayPickedOnTheWheels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 15, 9, 0, 0);

        // A one-element array lets the lambda store the result, because the locals it captures
        // must be effectively final.
        final long[] picked = new long[1];
        DateDialogFragment dialog = showDateDialog(host, start, picked);

        View root = dialog.getView();
        assertNotNull(root);
        LoopView years = root.findViewById(R.id.lv_year);
        // Drag the year wheel up by one row: the next year comes to the centre.
        float row = 36 * host.getResources().getDisplayMetrics().density;
        drag(years, 300, 300 - row);
        root.findViewById(R.id.tv_ok).performClick();

        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(picked[0]);
        // Moving the year wheel on by one row gives the next year, while the month and day stay as
        // they were.
        assertEquals(2025, result.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, result.get(Calendar.MONTH));
        assertEquals(15, result.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dateDialogKeepsA31stInsideAShorterMonth() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Calendar start = Calendar.getInstance();
        // The date starts on a 31st, so the move to the next month lands in a month too short for
        // that day.
        start.set(2024, Calendar.MARCH, 31, 9, 0, 0);

        final long[] picked = new long[1];
        DateDialogFragment dialog = showDateDialog(host, start, picked);

        View root = dialog.getView();
        // Turn the month wheel one row on, to April, which has 30 days.
        float row = 36 * host.getResources().getDisplayMetrics().density;
        drag(root.findViewById(R.id.lv_month), 300, 300 - row);
        root.findViewById(R.id.tv_ok).performClick();

        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(picked[0]);
        assertEquals(Calendar.APRIL, result.get(Calendar.MONTH));
        // April has no 31st, so the day is held at the month's last day, 30, rather than rolling
        // into the month after.
        assertEquals(30, result.get(Calendar.DAY_OF_MONTH));
    }

    /** Opened as OutReachFillInfoFragment1 opens it: date mode, shown, then the listener set. */
    private static DateDialogFragment showDateDialog(FragmentActivity host, Calendar start, long[] picked) {
        DateDialogFragment dialog = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putInt(DateDialogFragment.MODE, DateDialogFragment.MODE_DATE);
        args.putLong(DateDialogFragment.DATE_TIME, start.getTimeInMillis());
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "TAG");
        // The listener is set after show. The looper idle that follows runs the fragment
        // transaction, so getView is non-null when the caller reads it.
        dialog.setListener(dateMillis -> picked[0] = dateMillis);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Sends a press, two moves through the midpoint and a release, 50 ms apart on a shared down
     * time, so the wheel sees one continuous upward drag.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
