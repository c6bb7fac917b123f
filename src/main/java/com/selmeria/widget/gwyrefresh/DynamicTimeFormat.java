package com.selmeria.widget.gwyrefresh;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time format of the refresh header that words the time by its distance from now ("今天 10:20",
 * "昨天 10:20", "05-12 10:20", "2023-05-12") and puts it into a pattern such as "更新于 %s".
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    /**
     * @param format a String.format pattern with one %s for the time
     */
    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "今天 HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        return toAppendTo.append(String.format(mFormat, time));
    }
}
