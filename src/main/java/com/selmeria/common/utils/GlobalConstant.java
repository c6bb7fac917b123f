/*
 * Holds constants shared across the app: one numeric length for verification codes, plus string
 * keys, action names and storage file names that writers and readers must spell the same way. If a
 * string value changes, data or messages stored or sent under the old value no longer match.
 */
package com.selmeria.common.utils;

public class GlobalConstant {
    /**
     * This is the only int here; every other constant is a string compared by value.
     */
    public static final int CODE_LENGTH = 6;//验证码长度
    public static final String ACTION_REVOKE_EDIT = "msg_revoke_edit";//撤回重新编辑
    public static final String FROM_LOGIN = "from_login";//从登录页面传递过来的数据
    public static final String REGISTER_USER = "register_user";//注册人员
    public static final String LOGIN_PWD = "login_pwd";//密码
    /**
     * Its value imei differs from USER_ID's value user_id, even though both carry the same
     * trailing comment, so the two address different entries.
     */
    public static final String IMEI = "imei";//手机号
    public static final String USER_ID = "user_id";//手机号
    public static final String STATUS = "status";
    public static final String MODE = "mode";//mode
    public static final String DEBUG = "DEBUG";
    public static final String VERSION_CODE = "version_code";//version
    public static final String UPDATE_TIME = "update_time";
    /**
     * These flag keys use their own constant names as their values.
     */
    public static final String IS_SHOW_STEP_COUNT = "IS_SHOW_STEP_COUNT";//是否显示计步工具
    public static final String IS_SHOW_OVERLAYS = "IS_SHOW_OVERLAYS";//是否显示悬浮窗
    public static final String IS_SHOW_USER_AGREEMENT = "IS_SHOW_USER_AGREEMENT";//是否显示用户协议
    public static final String IS_SHOW_LINK = "IS_SHOW_LINK";//是否显示链接
    public static final String IS_SHOW_USER_PERMISSION = "IS_SHOW_USER_PERMISSION";//用户权限
    public static final String IS_SHOW_GUIDE = "IS_SHOW_GUIDE";//是否显示功能引导页面
    /**
     * Each file name is distinct, so data saved under one cannot be read back through another.
     */
    public static final String SHARED_FILE_NAME = "ideal_link";//保存临时数据的文件名
    public static final String SHARED_FILE_NAME1 = "ideal_link1";//保存临时数据的文件名
    public static final String SHARED_FILE_NAME2 = "ideal_link2";//保存临时数据的文件名
    public static final String SHARED_FILE_NAME_USER = "ideal_link_user";//保存用户临时数据的文件名
    public static final String SHARED_KEY_NOTI0FICATION_SEARCH_KEYWORD = "SHARED_KEY_NOTI0FICATION_SEARCH_KEYWORD";//通知搜索的关键词
    public static final String SHARED_FILE_CRASH = "ideal_crash";//保存登录信息的文件名
    public static final String ACTION_SWITCH_COMPANY = "action_switch_company";//切换企业
    public static final String ACTION_UPDATE_DRAFT = "action_update_draft";//更新草稿
    public static final String ActivityDefault = "DEFAULT";//默认背景
    public static final String KEY_AUTO_SPEECH = "auto_speech";
    public static final String KEY_IM_AUTO_SPEECH = "im_auto_speech";
    public static final String KEY_ON_TERMINATE_TIME = "KEY_ON_TERMINATE_TIME";//APP 终止时间
    public static final String ACTION = "action";//action
    public static final String DATA = "data";//data
    public static final String TITLE = "title";//title
    public static final String ACTION_SCHEDULE_OPERATE = "action_schedule_operate";//日程参与操作
    public static final String ACTION_UPDATE_ATTENDANCE_LOCATION = "action_update_attendance_location";//更新考勤地点
    public static final String ACTION_UPDATE_ATTENDANCE = "action_update_attendance";//更新考勤规则
    public static final String ACTION_UPDATE_REMIND_INTERVAL = "action_update_remind_interval";//更新提醒间隔
    public static final String REMIND_INTERVAL = "remind_interval";//提醒间隔
    public static final String ACTION_INITIACTIVE_POINT_UPLOAD = "action_initiactive_point_upload";//主动拉起点位上传
    public static final String KEY_HOT_LOCATION = "KEY_HOT_LOCATION";//热点信息
    public static final String ACTION_AUTO_SIGNED = "action_auto_signed";//默认签入/签出
    public static final String ACTION_NOTIFY_STATUS = "action_notify_attendance_status";//考勤的通知
    /**
     * The stored key is last_account, not a string derived from the constant name, so existing
     * entries live under that value.
     */
    public static final String KEY_PHONE_ID = "last_account";//上次登录用户名的key

    /**
     * These three keys also use their own names as values, in mixed case.
     */
    public static final String KeyContent = "KeyContent";
    public static final String KeyState = "KeyState";
    public static final String KeyTitle = "KeyTitle";

}
