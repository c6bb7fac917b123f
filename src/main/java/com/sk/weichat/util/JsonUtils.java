package com.sk.weichat.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON bodies of IM control messages.
 */
public class JsonUtils {

    /**
     * The body of a group-join verification message: who asks (id and name), for which room,
     * whether it is an invitation ("1") or an own request, and the reason given.
     */
    public static String initJsonContent(String userIds, String userNames, String roomJid, String isInvite, String reason) {
        JSONObject json = new JSONObject();
        json.put("userIds", userIds);
        json.put("userNames", userNames);
        json.put("roomJid", roomJid);
        json.put("isInvite", isInvite);
        json.put("reason", reason);
        return json.toJSONString();
    }
}
