/*
 * Turns the JSON of a meeting notice into the title and the body text shown in the collection
 * list. Both public methods parse the string through parse and branch on its integer "type", so
 * the title and body of one notice come from the same case. JSON that cannot be parsed gives an
 * empty string from each method.
 */
package com.sk.weichat.xmpp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Texts of a meeting notice (its JSON, as MeetingStatusViewHolder reads it) for the collection list.
 */
public class MessageUtils {

    /**
     * Any parse failure becomes null, so callers treat bad JSON like a missing notice instead of
     * catching exceptions themselves.
     */
    private static JSONObject parse(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** The notice's title by its type: cancelled, new, changed or starting meeting. */
    public static String dealMeetingStatusNameByCollect(String json) {
        JSONObject bean = parse(json);
        if (bean == null) {
            return "";
        }
        // getIntValue yields 0 when "type" is absent, and 0 matches no case here, so such a notice
        // gets the default title.
        switch (bean.getIntValue("type")) {
            case 12:
                return "会议取消提醒";
            case 1:
                return "新会议提醒";
            case 8:
                return "会议变更提醒";
            case 2:
                return "会议开始提醒";
            default:
                return "会议";
        }
    }

    /** The notice's body: one line per item the notice shows. */
    public static String dealMeetingStatusByCollect(String json) {
        JSONObject bean = parse(json);
        if (bean == null) {
            return "";
        }
        String name = bean.getString("conferenceName");
        switch (bean.getIntValue("type")) {
            case 12:
                return "会议已取消，请知悉。\n会议名称: " + name;
            case 1:
                return "会议名称: " + name + "\n主持人: " + bean.getString("chairManName")
                        + "\n会议时间: " + bean.getString("conferenceTime");
            case 8:
                return "会议名称: " + name + "\n主持人: " + bean.getString("chairManUserName")
                        + "\n会议时间: " + bean.getString("startTime");
            case 2:
                // A missing or blank "remindMinutes" is shown as 10, so
                // {"type":2,"remindMinutes":" "} reads as starting in 10 minutes; any other value
                // is shown untrimmed.
                String minutes = bean.getString("remindMinutes");
                return "会议将在" + (minutes == null || minutes.trim().isEmpty() ? "10" : minutes)
                        + "分钟后开始，请安排好工作。\n会议名称: " + name;
            default:
                // Types with no case show only the meeting name, or nothing when the name is
                // absent.
                return name == null ? "" : name;
        }
    }
}
