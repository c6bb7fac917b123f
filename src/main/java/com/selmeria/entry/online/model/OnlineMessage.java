/*
 * Models one message in an online session, with a type code from the TYPE_ constants and fields
 * for sender, time and content. newInstance starts an outgoing message by filling in the sender
 * and timestamp from the current user. The caller then sets the type and the content or picture.
 */
package com.selmeria.entry.online.model;

import com.selmeria.bean.UserInfoBean;
import com.sk.weichat.util.TimeUtils;

public class OnlineMessage {
    public static final int TYPE_BARRAGE = 0; // 普通消息
    public static final int TYPE_IN = 1; // 进入
    public static final int TYPE_OUT = 2; // 退出
    public static final int TYPE_LOTTERY = 3; // 抽奖
    public static final int TYPE_LOTTERY_WIN_CONFIRM = 4; // 恭喜中奖确认框
    public static final int TYPE_MUTE = 5; // 禁言
    public static final int TYPE_CANCEL_MUTE = 6; // 取消禁言
    public static final int TYPE_IMAGE = 7; // 图片
    public static final int TYPE_NOTE = 8;

    private String content;
    private String fromUserId;
    private String fromUserName;
    /**
     * Organisation ids are held as one string rather than a list.
     */
    private String orgIds;
    private String phone;
    private String pic;
    /**
     * Stored as already formatted text, not as a number.
     */
    private String time;
    private int type;

    /**
     * Reads phone, user id and user name from the UserInfoBean singleton and formats the current
     * time with TimeUtils.f_format. Content, pic, orgIds and type stay unset. An unset type is 0,
     * which equals TYPE_BARRAGE, so leaving out setType yields a plain message.
     */
    public static OnlineMessage newInstance() {
        OnlineMessage message = new OnlineMessage();
        message.setPhone(UserInfoBean.getInstance().getPhoneId());
        message.setTime(TimeUtils.f_format.format(TimeUtils.sk_time_current_time_long()));
        message.setFromUserId(UserInfoBean.getInstance().getSkUserId());
        message.setFromUserName(UserInfoBean.getInstance().getUserName());
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getOrgIds() {
        return orgIds;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
