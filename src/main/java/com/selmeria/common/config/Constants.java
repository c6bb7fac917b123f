/*
 * Central table of string keys and int values that screens pass to each other through intents,
 * bundles and broadcasts, with preference-file, color and menu-label constants grouped in nested
 * classes. A sender and a receiver agree only by using the same constant, so changing a value
 * breaks any reader that still expects the old one. Several keys share one string: INTENT_TYPE,
 * TYPE and IntentParams.TYPE are all type, so putting two of them into one Intent makes the second
 * overwrite the first.
 */
package com.selmeria.common.config;

import android.graphics.Color;

public class Constants {
    public static final String ACTION_CODE = "action_code";
    public static final String INTENT_TYPE = "type";
    public static final String INTENT_TRANS_TYPE = "trans_type";
    public static final String INTENT_TRANS_CODE = "trans_code";
    public static final String ARGS1 = "args1";
    public static final String ARGS2 = "args2";
    public static final String ARGS3 = "args3";
    public static final String URL = "url";
    public static final String USER_ID = "user_id";
    /**
     * The key text is mOrgId rather than snake_case, and the string must stay exactly as it is for
     * senders and receivers to match.
     */
    public static final String ORG_ID = "mOrgId";
    public static final String POST_NAME = "post_name";
    public static final String EDIT = "edit";
    /**
     * MODE_DEFAULT is -1, so it never equals MODE_VIEW 0, MODE_EDIT 1 or MODE_ADD 2. Used as the
     * fallback in getIntExtra, it lets a receiver tell a missing mode from a real one.
     */
    public static final int MODE_DEFAULT = -1;
    public static final int MODE_ADD = 2;
    public static final int MODE_VIEW = 0;        //默认详细界面   可编辑
    public static final int MODE_EDIT = 1;        //编辑界面
    public static final String NAME = "name";
    public static final String DESC = "desc";
    public static final String NAME_MAX = "nameMax";
    public static final String MODE = "mode";
    public static final String ID = "id";
    public static final String GROUP_WYID = "group_wyid";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_MEMBER = "group_member";
    /**
     * Broadcast action names; a receiver only gets the broadcast when its filter registers the
     * exact same string.
     */
    public static final String ACTION_SELECT = "com.selmeria.contacts.select";
    public static final String ACTION_UNREAD = "com.selmeria.contacts.select.unread";
    public static final String ACTION_UPDATE_RECENT_CONTACT = "com.selmeria.contacts.recent.changed";
    public static final String OPR_TYPE = "opr_type";
    public static final String SELECT_TYPE = "select_type";
    /**
     * Values carried under SELECT_TYPE; OPR_ADD and OPR_EDIT below are the matching values for
     * OPR_TYPE.
     */
    public static final int SELECT_ORG = 0;
    public static final int SELECT_COMPANY = 1;
    public static final String DRAW_LEFT = "drawLeft";
    public static final String COMPANY_INFO = "company_info";
    public static final String TYPE = "type";
    public static final String ORG_NAME = "org_name";
    public static final int OPR_ADD = 0;
    public static final int OPR_EDIT = 1;
    public static final String LAT_LNG = "lat_lng";
    public static final String ADDRESS = "address";
    public static final String POST_ID = "post_id";
    public static final String CONTACT_INFO = "contact_info";
    public static final String SELECT_MEMBER = "select_member";        //选中的成员
    public static final String CANCEL_MEMBER = "cancel_member";         //取消的成员
    public static final String SELECT_VALUE = "select_value";            //选中条目的数量
    public static final String VALUE = "value";
    public static final String INDEX = "index";
    public static final String VIEW_ALL = "view_all";
    public static final String IS_ASSIGNED = "is_assigned";
    public static final String IS_APPLY = "is_apply";
    public static final String DEPT_ID = "dept_id";
    public static final String DEPARTMENT_ID = "department_id";
    public static final String FROM_DAY_ATTENDANCE = "from_day_attendance";
    public static final String USER_PORTRAIT = "user_portrait";
    public static final String ENABLE_SINGLE_CAMERA = "ENABLE_SINGLE_CAMERA";
    public static final String IS_TRUE = "is_true";
    public static final String BIZ_ID = "biz_id";
    public static final String SUB_ID = "sub_id";
    public static final String FORM_ID = "form_id";
    public static final String IS_REPORT = "is_report";
    public static final String SHOW_COMPANY_NAME = "show_company_name";
    public static final String IS_ABNORMAL = "is_abnormal";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String DATE_TIME = "date_or_time";
    public static final String TITLE = "title";
    public static final String IS_EXTRA_APPEAL = "is_extra_appeal";
    public static final String IS_DOCUMENT = "is_document";
    public static final String WHERE_FROM_FOOTTPOINT = "where_from_footpoint";
    public static final String START_POINT = "start_point";
    public static final String END_POINT = "end_point";
    public static final String WYT_ID = "wyt_id";
    public static final String LIST_DATA = "list_data";
    public static final String LIST_DATA_REMARK = "list_data_remark";

    /**
     * 智能助理 开始转发邮件标记
     */
    public static final String MAIL_STATUS = "mail_status";
    /**
     * 智能助理 邮件转发标记
     */
    public static final String MAIL_ID = "mail_id";
    /**
     * 智能助理 进入邮件详情的邮件类型
     */
    public static final String MAIL_TYPE = "mail_type";
    /**
     * 智能助理 发件箱标记
     */
    public static final int TYPE_OUT_MAIL = 2;
    /**
     * 智能助理 收件箱标记
     */
    public static final int TYPE_IN_MAIL = 1;
    /**
     * 智能助理 草稿箱标记
     */
    public static final int TYPE_DRAFT = 3;
    /**
     * Upper bound on how many members can be picked for one forward.
     */
    public static final int MAX_FORWARD_SELECT_DEFAULT = 9;        //最大可选择的人数
    public static final String SK_USER_ID = "sk_user_id";

    /**
     * SharedPreferences 文件名
     */
    public static final String SP_NAME = "sp_lxlx";

    /**
     * Schedule modes run from 1 to 4 and overlap the MODE_ values in number: EDIT is 2 here, while
     * MODE_ADD is 2 above. A receiver must therefore know which set a value came from.
     */
    public static class ScheduleMode {
        public static final int NEW = 1;
        public static final int EDIT = 2;
        public static final int DETAIL = 3;
        public static final int DELETE = 4;
    }

    /**
     * Menu labels as display text in Chinese: KEEP reads save and EDIT reads edit.
     */
    public static class MenuItem {
        public static final String KEEP = "保存";
        public static final String EDIT = "编辑";

    }

    /**
     * Colors are parsed once, when the class first loads. Eight-digit strings are AARRGGBB, so
     * GREEN has alpha 0x8f (143 of 255, about 56%) and GREEN_HALF is the same green at alpha 0x35
     * (53, about 21%). Six-digit strings are fully opaque.
     */
    public static class ColorParams {
        public static final int GREEN = Color.parseColor("#8f44CBA3");
        public static final int GREEN_HALF = Color.parseColor("#3544CBA3");
        public static final int WHITE = Color.parseColor("#ffffff");
        public static final int ORANGE_TEXT = Color.parseColor("#FAD93F");
    }

    /**
     * A second set of extra keys. ID, USER_ID, NAME, MODE and TYPE hold the same strings as the
     * top-level constants, and ITEM_VALUE matches VALUE, so either constant reads the other's
     * entry from a Bundle.
     */
    public static class IntentParams {
        public static final String DATA = "data";
        public static final String LIST_INFO = "listresponse";
        public static final String OBJ_INFO = "info";
        public static final String ID = "id";
        public static final String OBJ_USER = "userinfo";
        public static final String ITEM_KEY = "key";
        public static final String ITEM_VALUE = "value";
        public static final String END = "end";
        public static final String START = "start";
        public static final String NAME = "name";
        public static final String MODE = "mode";
        public static final String TYPE = "type";
        public static final String BACK_DATA = "back_data";
        public static final String INVITE_ID = "orgInviteId";
        public static final String USER_ID = "user_id";
    }
}
