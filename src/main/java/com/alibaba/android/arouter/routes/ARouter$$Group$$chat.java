/*
 * Adds the three "chat" group routes, for banning room members, showing @-mention status and
 * message control.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sk.weichat.ui.message.BanRoomMemberActivity;
import com.sk.weichat.ui.message.at.ATMsgMemActivity;
import com.sk.weichat.ui.message.multi.MessageControlActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The ban route and the message control route both declare "userId" and "roomId" with code 8,
    // so they take the same pair of extras.
    atlas.put("/chat/ban_room_member", RouteMeta.build(RouteType.ACTIVITY, BanRoomMemberActivity.class, "/chat/ban_room_member", "chat", new HashMap<String, Integer>() {{put("userId", 8); put("roomId", 8); }}, -1, Integer.MIN_VALUE));
    // The mention status route declares no parameters, so null is passed.
    atlas.put("/chat/group/message_at_status", RouteMeta.build(RouteType.ACTIVITY, ATMsgMemActivity.class, "/chat/group/message_at_status", "chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/chat/message_control", RouteMeta.build(RouteType.ACTIVITY, MessageControlActivity.class, "/chat/message_control", "chat", new HashMap<String, Integer>() {{put("userId", 8); put("roomId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
