/*
 * Holds string constants for page routing: route paths at the top level and in nested classes,
 * and, in Extra, key names for values passed between pages. Every route constant is a slash-led
 * path, and related pages share its first segment. Nothing here runs. Callers read the fields, and
 * per the class Javadoc the same constants appear in @Route annotations on target activities, so
 * each path ties one annotated page to the code that navigates to it. Every field is a static
 * final String set from a literal, so it is a compile-time constant: the compiler copies its value
 * into each class that uses it, and an annotation attribute can accept it.
 */
package com.selmeria.common.gwy;

/**
 * 用于ARouter静态路由，app或者module中 activity进行跳转时，如果要跳转到其他模块就要用ARouter去实现跳转，以下路由需要在对应的类加上@Route(path= ConstantRouter.xxx,name="xxxx") 然后进行跳转
 *
 */
public class ConstantRouter {
    /**
     * 首页
     */
    public static final String ACTIVITY_UP_COMING_MAIN = "/upcoming/main";
    /**
     * 新增备忘录
     */
    public static final String ACTIVITY_CREATE_MEMO = "/upcoming/createMemo";
    /**
     * 基础功能，组织
     */
    public static final String ACTIVITY_ORG_TRANSMIT = "/org/transmit";
    /**
     * Declared with the organisation routes, but its first segment is /gwymsg, not /org. Grouping
     * goes by the string, not by where the field sits in this class.
     */
    public static final String ACTIVITY_ORG_SEARCH_RESULT = "/gwymsg/activity_org_search_result";
    /**
     * 云桌面
     */
    public static final String ACTIVITY_FUNCTION = "/application/functionCenter";
    /**
     * Shares the /application prefix with ACTIVITY_FUNCTION. The two stay distinct because a route
     * is matched on its whole path, not on a shared prefix.
     */
    public static final String ACTIVITY_FUNCTION_EDIT = "/application/functionCenterEdit";
    /**
     * The first segment of this value is /api, so it forms its own group apart from the /gwyattend
     * attendance routes declared below it.
     */
    public static final String ACTIVITY_LEAVE_REQUEST1 = "/api/attend/leaveNew/getMyLeaveTypeList";
    /**
     * 出勤相关
     */
    public static final String ACTIVITY_ATTEND_CHANGE_ATTEND = "/gwyattend/activity_attend_change";
    /**
     * The /gwyattend routes from here down share one first segment. Each full string must stay
     * unique, or two annotated pages would claim the same path.
     */
    public static final String ACTIVITY_ATTEND_HISTORY = "/gwyattend/activity_attend_history";
    public static final String ACTIVITY_ATTEND_SEND_COMMAND = "/gwyattend/activity_attend_send_command"; //新建任务、新建指令活动
    public static final String ACTIVITY_ATTEND_SEND_NEW_COMMAND = "/gwyattend/activity_attend_send_new_command"; //指令编辑信息
    public static final String ACTIVITY_ATTEND_SEND_TASK = "/gwyattend/activity_attend_send_task";
    public static final String ACTIVITY_ATTEND_ASK_LEAVE = "/gwyattend/activity_attend_ask_leave";
    public static final String ACTIVITY_ATTEND_DISPATCH = "/gwyattend/activity_attend_dispatch";
    public static final String ACTIVITY_ATTEND_SCHEDULE_APPLY = "/gwyattend/activity_attend_schedule_apply";
    public static final String ACTIVITY_ATTEND_OVERTIME_APPLY = "/gwyattend/activity_attend_overtime_apply";
    public static final String ACTIVITY_ATTEND_EXTRA_APPLY = "/gwyattend/activity_attend_extra_apply";
    public static final String ACTIVITY_ATTEND_EXCEPTION_CONFIRM = "/gwyattend/activity_attend_excetion_confirm";
    public static final String ACTIVITY_ATTEND_ABNORMAL_APPLY = "/gwyattend/activity_attend_abnormal_apply";
    public static final String ACTIVITY_ATTEND_APPLY_DETAIL = "/gwyattend/activity_attend_apply_detail";
    public static final String ACTIVITY_ATTEND_APPLY_DETAIL_CHANGE = "/gwyattend/activity_attend_apply_detail_change";
    public static final String ACTIVITY_ATTEND_HISTORY_PENDING = "/gwyattend/activity_attend_history_pending";
    /**
     * The value extends the ACTIVITY_ATTEND_OVERTIME_APPLY path with a _detail suffix. Matching
     * uses the whole string, so the two still name different targets.
     */
    public static final String ACTIVITY_ATTEND_OVERTIME_DETAIL = "/gwyattend/activity_attend_overtime_apply_detail";


    /**
     * 我的指挥
     */
    public static final String ACTIVITY_ATTEND_MY_COMMAND = "/gwyattend/gwy_activity_group_command"; //新建我的指令活动
    /**
     * These command routes use the same /gwyattend segment as the attendance routes above, though
     * their final parts carry a gwy_activity_ prefix.
     */
    public static final String ACTIVITY_ATTEND_COMMAND_DETAIL = "/gwyattend/gwy_activity_command_detail"; //我的指挥任务详情
    public static final String ACTIVITY_ATTEND_COMMAND_DETAIL_REPORT = "/gwyattend/gwy_activity_command_detail_report"; //指挥任务详情中的汇报

    /**
     * 团队指挥
     */
    public static final String ACTIVITY_ATTEND_MY_COMMAND_LIST = "/gwyattend/gwy_activity_my_command_list";
    public static final String ACTIVITY_ATTEND_MY_COMMAND_REPLY = "/gwyattend/gwy_activity_my_command_reply";
    /**
     * The value ends in gwy_activity_group_command_detail. It differs from
     * ACTIVITY_ATTEND_COMMAND_DETAIL, which ends in gwy_activity_command_detail, so the two open
     * separate targets.
     */
    public static final String ACTIVITY_ATTEND_MY_COMMAND_LIST_INFO = "/gwyattend/gwy_activity_group_command_detail";

    /**
     * 任务相关
     */
    public static final String ACTIVITY_TASK_MY_TASK_LIST = "/gwyattend/activity_task_my_task_list"; //我的任务
    public static final String ACTIVITY_TASK_CHANGE_HISTORY = "/gwyattend/activity_task_change_history"; //变更记录
    /**
     * Any code that still reads this field gets a compiler deprecation warning. The path is still
     * a valid constant and is distinct from ACTIVITY_TASK_DETAIL below.
     */
    @Deprecated
    public static final String ACTIVITY_TASK_DETAIL_NEW = "/gwyattend/activity_task_detail_new"; //任务详情
    public static final String ACTIVITY_TASK_CREATE_NEW = "/gwyattend/activity_task_create_new"; //新建任务、修改任务
    public static final String ACTIVITY_TASK_CHANGE = "/gwyattend/activity_task_change"; //一些群组的选择
    public static final String ACTIVITY_TASK_EXANUBE_DIALOG = "/gwyattend/activity_task_exanube_dialog"; //任务结果
    public static final String ACTIVITY_TASK_MY_TASK_POOL = "/gwyattend/activity_task_my_task_pool"; //任务池
    /**
     * Has its own path string, separate from the deprecated ACTIVITY_TASK_DETAIL_NEW, so a page
     * annotated with one is not reached through the other.
     */
    public static final String ACTIVITY_TASK_DETAIL = "/gwyattend/activity_task_detail";
    /**
     * Uses the /gwyattend segment like the task routes, even though its name has no ACTIVITY_
     * prefix.
     */
    public static final String CANCEL_MORE_DAY_SCHEDULE = "/gwyattend/cancel_more_schedule"; //取消连续出勤

    //联合考核
    public static class JointLgs {
        /**
         * The nested class only qualifies the field names, as in ConstantRouter.JointLgs.EVALUATE.
         * The /joint prefix lives in each string itself.
         */
        public static final String EVALUATE = "/joint/attend/evaluate";
        public static final String EVALUATE_NEW = "/joint/attend/evaluateNew";
        public static final String EVALUATE_HISTORY = "/joint/attend/evaluateHistory";
        public static final String EVALUATE_HISTORY_NEW = "/joint/attend/evaluateHistoryNew";
        public static final String EVALUATE_HISTORY_SEARCH = "/joint/attend/evaluateHistorySearch";
        public static final String EVALUATE_HISTORY_NEW_DEPT = "/joint/attend/evaluateHistoryNewDept";
        public static final String EVALUATE_DEPT_NEW = "/joint/attend/evaluateDeptNew";
        public static final String EVALUATE_DEPT_DATA = "/joint/attend/evaluateDeptData";
        /**
         * All nine JointLgs paths start with /joint/attend/. The pairs with and without the New
         * suffix are separate strings, so each is its own route.
         */
        public static final String EVALUATE_DEPT_DETAIL = "/joint/attend/evaluateDeptDetail";
    }

    //领导统计
    public static class Statistical {
        /**
         * Main below also has a field named MAIN. Code must qualify each by its class, because
         * statically importing both simple names in one file will not compile.
         */
        public static final String MAIN = "/statistical/main";
    }


    //日程管理
    public static class Schedule {
        /**
         * The only constant in Schedule. Its /schedule group is not shared with any other path in
         * this class.
         */
        public static final String SETTING = "/schedule/setting";
    }

    /**
     * Every route in Vote begins with /vote/, so all voting pages fall under one first segment.
     */
    public static class Vote {
        //投票主页面
        public static final String ACTIVITY_VOTE_MAIN = "/vote/vote_main";
        //投票详情
        public static final String ACTIVITY_VOTE_DETAIL = "/vote/vote_detail";
        //个人
        public static final String ACTIVITY_VOTE_PERSON = "/vote/vote_person";
        //投票创建
        public static final String ACTIVITY_VOTE_CREATE = "/vote/vote_create";
        //投票预览
        public static final String ACTIVITY_VOTE_PREVIEW = "/vote/vote_preview";
        //投票结果
        public static final String ACTIVITY_VOTE_DETAIL_STATISTICS = "/vote/vote_detail_statistics";
        //投票结果详情
        public static final String ACTIVITY_VOTE_RESULT_DETAIL = "/vote/vote_person_result_detail";

        /**
         * Its last part keeps a gwy_activity_ prefix, unlike the other vote paths, but its /vote
         * segment matches theirs.
         */
        public static final String ACTIVITY_VOTE_VOTING_CONFIGURATION = "/vote/gwy_activity_voting_configuration"; //线上投票

        public static final String ACTIVITY_VOTE_HISTORY = "/vote/vote_history";//投票查询
    }

    /**
     * 主页面
     */
    public static class Main {
        /**
         * The only path under /entry. Callers reach it as ConstantRouter.Main.MAIN.
         */
        public static final String MAIN = "/entry/activity_ideal_main";
    }


    /**
     * 兴趣小组
     */
    public static class Interest {
        /**
         * All five interest routes share the /interest/ segment and differ only in their last
         * part.
         */
        public static final String ACTIVITY_INTEREST_MAIN = "/interest/interest_main";
        public static final String ACTIVITY_INTEREST_JOIN = "/interest/interest_join";
        public static final String ACTIVITY_INTEREST_APPROVE_LIST = "/interest/interest_approve_list";
        public static final String ACTIVITY_INTEREST_DETAIL = "/interest/interest_detail";
        public static final String ACTIVITY_INTEREST_GROUP_CREATE = "/interest/interest_group_create";

    }

    /**
     * 视频会议
     */
    public static class Meet {
        //分享会议
        public static final String ACTIVITY_SHARE_MEETING = "/meet/share";
        //文件分享
        public static final String MEETING_FILE_SHARE = "/meet/meetFileShare";
        //创建会议
        public static final String MEETING_CREATE = "/meet/create";
        //会议详情
        public static final String MEETING_MEET_DETAIL = "/meet/meetDetail";
        //会议信息
        public static final String MEETING_MEET_INFO = "/meet/meetInfo";
        //会议呼叫
        public static final String MEETING_CALLING = "/meet/calling";
        //会议记录
        public static final String MEETING_MEET_HISTORY = "/meet/meetHistory";
    }

    /**
     * 审批
     */
    public static class Affair {
        /**       ====================          审批        ====================    */
        public static final String ACTIVITY_SUBMISSION = "/affair/activity_submission";//提交申请
        /**
         * Every constant in Affair begins with /affair/, so this one segment covers approvals,
         * vouchers, data, billing and leave alike. New entries must keep full strings unique
         * within it.
         */
        public static final String ACTIVITY_ATTEND_CHANGE_APPROVE = "/affair/activity_attend_change_approve";//出勤审批详情
        /**
         * The field names carry an ATTEND_ prefix, but the paths sit under /affair/ like their
         * neighbours. The string, not the name, decides which page is opened.
         */
        public static final String ACTIVITY_ATTEND_FUND_WITH_DRAW = "/affair/activity_fund_with_draw";
        public static final String ACTIVITY_ATTEND_FUND_WITH_DRAW_CHECK = "/affair/activity_fund_with_draw_check";
        public static final String ACTIVITY_ATTEND_FUND_WITH_DRAW_CHECK_DATA = "/affair/activity_fund_with_draw_check_data";
        public static final String ACTIVITY_CHECK_DETAIL = "/affair/activity_check_detail";
        public static final String ACTIVITY_COMPANY_CHECK_DETAIL = "/affair/activity_company_check_detail";
        public static final String ACTIVITY_ATTEND_CHANGE_APPROVE_NEW = "/affair/activity_attend_change_approve_new";
        public static final String ACTIVITY_APPLY_MULTI_SELECT = "/affair/activity_apply_multi_select";
        public static final String ACTIVITY_TOPIC_DETAIL = "/affair/activity_topic_detail";//主题审批
        public static final String ACTIVITY_TOPIC_DISCUSSION = "/affair/activity_topic_discussion";//主题讨论
        public static final String ACTIVITY_TOPIC_DETAIL_READ = "/affair/activity_topic_detail_read";//主题已阅
        public static final String ACTIVITY_TOPIC_DETAIL_FILE = "/affair/activity_topic_detail_file";//主题具体内容
        public static final String ACTIVITY_ATTEND_FUND_WITH_DRAW_HISTORY = "/affair/activity_fund_with_draw_history";
        public static final String ACTIVITY_ATTEND_FUND_WITH_DRAW_HISTORY_SEARCH = "/affair/activity_fund_with_draw_history_search";
        /**
         * The bloc, individual account and transaction approval routes are separate strings inside
         * the shared /affair group.
         */
        public static final String ACTIVITY_BLOC = "/affair/activity_bloc";//大宗
        public static final String ACTIVITY_INDIVIDUAL_ACCOUNT = "/affair/activity_individual_account";//个人审批
        public static final String ACTIVITY_TRANSACTION_APPROVAL = "/affair/activity_transaction_approval";//零星审批
        public static final String ACTIVITY_LIVE_ROOM = "/affair/activity_live_room";
        public static final String ACTIVITY_LIVE_ROOM_APPLY = "/affair/activity_live_room_apply";
        public static final String ACTIVITY_LIVE_ROOM_APPROVAL = "/affair/activity_live_room_approval";
        public static final String ACTIVITY_LIVE_ROOM_HISTORY = "/affair/activity_live_room_history";
        public static final String ACTIVITY_LIVE_ROOM_RECORD = "/affair/activity_live_room_record";
        public static final String ACTIVITY_RECEIPT = "/affair/activity_receipt";//回单
        public static final String ACTIVITY_START_AFFAIR_DATA = "/affair/activity_start_affair_data";
        public static final String ACTIVITY_APPROVE_LOSS_ROLLOVER = "/affair/activity_loss_rollover_approve";
        public static final String ACTIVITY_APPROVE_ECONOMIC_CONTRACT = "/affair/activity_economic_contract_approve";
        public static final String ACTIVITY_APPROVE_DIRECT_INVITE_DETAIL = "/affair/activity_direct_invite_detail";
        /**
         * The name says month but the value ends in activity_ledger_start. Routing follows the
         * literal value.
         */
        public static final String ACTIVITY_LEDGER_MONTH = "/affair/activity_ledger_start";
        public static final String ACTIVITY_START_AFFAIR = "/affair/activity_start_affair";
        public static final String ACTIVITY_APPROVE_NONE_OPERATING_INCOME = "/affair/activity_none_operating_income_approve";
        public static final String ACTIVITY_FINANCIAL_PAYMENT = "/affair/activity_financial_payment";
        public static final String ACTIVITY_HOUSE_INSPECT = "/affair/activity_house_inspecting";
        public static final String ACTIVITY_INSPECT_NEW_PROJECT = "/affair/activity_inspect_new_project";
        public static final String ACTIVITY_INSPECT_APPROVE_STEP = "/affair/activity_inspect_approve_step";
        public static final String ACTIVITY_INSPECT_APPROVE_INFO = "/affair/activity_inspect_approve_info";
        public static final String ACTIVITY_INSPECT_HOUSEHOLD = "/affair/activity_inspect_household";
        public static final String ACTIVITY_INSPECT_NEW_PUBLIC_AREA = "/affair/activity_inspecting_new_public_area";
        /**
         * The inspection routes from ACTIVITY_HOUSE_INSPECT to here each hold a distinct /affair/
         * path, so every inspection page keeps its own target.
         */
        public static final String ACTIVITY_INSPECT_ROOM_TYPE = "/affair/activity_inspect_room_type";
        //主题审批
        public static final String ACTIVITY_THEME_TRANSACTION_APPROVE = "/affair/activity_theme_transaction_approve";//事项审批
        public static final String ACTIVITY_THEME_TOPIC_REPLAY_LIST = "/affair/activity_theme_topic_replay_list";//主题聊天列表
        public static final String ACTIVITY_THEME_APPLICATION_APPROVE = "/affair/activity_theme_application_approve";//申请审批
        public static final String ACTIVITY_THEME_DELETE_APPROVE = "/affair/activity_theme_delete_approve";//取消审批
        //部门日志
        public static final String ACTIVITY_SUPERVISOR_APPROVE = "/affair/activity_supervisor_approve";
        public static final String ACTIVITY_DEPARTMENT_SET_APPROVE = "/affair/activity_department_set_approve";//部门日志审批
        public static final String ACTIVITY_DEPARTMENT_SET_APPROVE_ITEM = "/affair/activity_department_set_approve_item";//部门日志详情
        public static final String ACTIVITY_DEPARTMENT_POST_SET_APPROVE = "/affair/activity_department_post_set_approve";//部门日志审批
        public static final String ACTIVITY_DEPARTMENT_POST_SET_APPROVE_ITEM = "/affair/activity_department_post_set_approve_item";
        public static final String ACTIVITY_DEPARTMENT_PART_POST_SET_APPROVE = "/affair/activity_department_part_post_set_approve";//事业部工作记录
        public static final String ACTIVITY_WORK_GROUP_APPROVE = "/affair/activity_work_group_approve";//组工作认定
        public static final String ACTIVITY_WORK_GROUP_APPROVE_ITEM = "/affair/activity_work_group_approve_item";//个人年度工作认定审批
        public static final String ACTIVITY_PERSONAL_POST_SET_SURE = "/affair/activity_personal_post_set_sure";//个人工作记录确认
        public static final String ACTIVITY_RELATION_POST_SET_SURE = "/affair/activity_relation_post_set_sure";//相关周期内工作记录确认
        /**
         * The work-record routes above differ only in their final part, such as
         * department_set_approve against department_post_set_approve. One wrong character would
         * point at a different target or at none.
         */
        public static final String ACTIVITY_POST_SET_INFO = "/affair/activity_post_set_info";//本周期内工作记录信息配置

        public static final String ACTIVITY_DEAL_SIGNET = "/affair/activity_deal_signet";
        public static final String ACTIVITY_PERSONAL_SIGNATURE = "/affair/activity_personal_signature";
        /**
         * The signet and signature pages each take a separate /affair/ string.
         */
        public static final String ACTIVITY_SIGNATURE_DRAW = "/affair/activity_signature_draw";

        //交易审批
        public static final String ACTIVITY_TRANSACTION_APPROVAL_EXCEPTION = "/affair/activity_transaction_approval_exception";//交易审批
        public static final String ACTIVITY_TRANSACTION_APPROVAL_EXCEPTION_APPROVE_DETAIL = "/affair/activity_transaction_approval_exception_approve_detail";//交易审批历史详情
        public static final String ACTIVITY_TRANSACTION_APPROVAL_EXCEPTION_APPROVE = "/affair/activity_transaction_approval_exception_approve";//交易审批历史
        /**
         * Closes the transaction approval block. The abbreviated HIS name holds its own full path.
         */
        public static final String ACTIVITY_APPROVE_HIS = "/affair/activity_approve_his";

        /**       ====================          凭证 ====================    */
        public static final String ACTIVITY_BOOKKEEPING = "/affair/activity_bookkeeping";//记账凭证
        public static final String ACTIVITY_DATA_DEPARTMENT = "/affair/activity_data_department";//部门列表
        public static final String ACTIVITY_DATA_ACCOUNT_DEPOSIT = "/affair/activity_data_account_deposit";//挂账列表
        public static final String ACTIVITY_SETTLEMENT_SHEET = "/affair/activity_settlement_sheet";//会计结算结账表
        public static final String ACTIVITY_BOOK_KEEPING_SHEET = "/affair/activity_book_keeping_sheet";//记账情况录入表
        public static final String ACTIVITY_JOURNAL_TABLE = "/affair/activity_journal_table";//记账凭证账务日记表/拨款凭证统计表
        /**
         * The voucher routes in this block use the same /affair group as the approval routes
         * above. Only their final part tells them apart.
         */
        public static final String ACTIVITY_FUND_TRACKING = "/affair/activity_fund_tracking";//资金拨款复核台账/资金拨款跟踪台账


        /**       ====================           Data         ====================    */
        //文件资料夹转移
        public static final String ACTIVITY_AFFAIR_REVERSION_DOC = "/affair/activity_affair_reversion_doc";
        //专项审批 有附件的资料库
        public static final String ACTIVITY_AFFAIR_REVERSION_DOC_DATA = "/affair/activity_affair_reversion_doc_data";
        //专项审批 公积金提取
        public static final String ACTIVITY_WITH_DRAWAL_APPROVAL = "/affair/activity_with_drawal_approval";
        /**
         * Declared next to the provident fund withdrawal route, but its value is its own separate
         * /affair/ path.
         */
        public static final String ACTIVITY_FUND_BALANCE = "/affair/activity_fund_balance";

        public static final String ACTIVITY_SALARY_SHEET = "/affair/activity_salary_sheet";
        public static final String ACTIVITY_SELECT_CONTRACT = "/affair/activity_select_contract";
        public static final String ACTIVITY_SALARY_SUM_SHEET = "/affair/activity_salary_sum_sheet";
        public static final String ACTIVITY_CONFIRM_RECEIPT = "/affair/activity_confirm_receipt";
        /**
         * The salary and confirmation routes are separate strings under /affair. Each one must
         * match the path on its target page exactly.
         */
        public static final String ACTIVITY_CONFIRM_STRUCTURE = "/affair/activity_confirm_structure";

        public static final String ACTIVITY_APPLY_INVOICE = "/affair/activity_apply_invoice";
        public static final String ACTIVITY_COMPLETE_INVOICE = "/affair/activity_complete_invoice";
        public static final String ACTIVITY_USER_SALARY = "/affair/activity_user_salary";//用户个人工资列表
        public static final String ACTIVITY_USER_SALARY_DETAIL = "/affair/activity_user_salary_detail";//用户个人工资详情
        public static final String APPROVE_RECRUIT_CONTRACT = "/affair/activity_direct_recurit_contract";//招商合同
        public static final String ACTIVITY_AUXILIARY_INFO = "/affair/activity_direct_recurit_contract";//招商辅助信息

        //申请 账单
        public static final String ACTIVITY_APPLY_ACCOUNT_DEPOSIT = "/affair/activity_apply_account_deposit";//挂账申请
        public static final String ACTIVITY_ACCOUNT_APPROVAL = "/affair/activity_account_approval";
        public static final String ACTIVITY_ACCOUNT_BACK = "/affair/activity_account_back";
        public static final String ACTIVITY_ACCOUNT_DEPOSIT_COMPLETE = "/affair/activity_account_deposit_complete";
        public static final String ACTIVITY_ACCOUNT_HISTORY = "/affair/activity_account_history";
        public static final String ACTIVITY_ACCOUNT_PRIVATE = "/affair/activity_account_private";
        public static final String ACTIVITY_RECOVER_APPLY = "/affair/activity_recover_apply";
        /**
         * The billing routes in this block differ only in their final part after /affair/.
         */
        public static final String ACTIVITY_APPLY_PAY_COMPANY = "/affair/activity_apply_pay_company";

        //申请 请假
        public static final String ACTIVITY_APPLY_ASK_LEAVE = "/affair/activity_apply_ask_leave";//请假
        public static final String ACTIVITY_APPLY_ASK_LEAVE_BACK = "/affair/activity_apply_ask_leave_back";//请假销假
        public static final String ACTIVITY_APPLY_ASK_LEAVE_DATA = "/affair/activity_apply_ask_leave_data";//请假销假假期信息
        public static final String ACTIVITY_APPLY_ASK_LEAVE_MAIN = "/affair/activity_ask_leave_main";//请假申请销假信息
        /**
         * ACTIVITY_APPLY_ASK_LEAVE_MAIN_DETAIL adds _detail to the ASK_LEAVE_MAIN value, so both
         * share one comment yet name separate routes.
         */
        public static final String ACTIVITY_APPLY_ASK_LEAVE_MAIN_DETAIL = "/affair/activity_ask_leave_main_detail";//请假申请销假信息
    }

    /**
     * 日常考勤
     */
    public static class Attend {
        //申请异常
        public static final String ACTIVITY_APPLY_ABNORMAL = "/attendance/view/apply_abnormal";
        /**
         * Every path in Attend except ACTIVITY_ATTEND_DETAIL starts with /attendance/view/. That
         * one starts with /attend/, a different first segment.
         */
        public static final String ACTIVITY_APPROVE_ABNORMAL_AND_FREE_APPLY = "/attendance/view/approve_abnormal_and_free_apply";
        //异常审批
        public static final String ACTIVITY_APPROVE_ABNORMAL = "/attendance/view/approve_abnormal";
        //出勤申请
        public static final String ACTIVITY_ATTEND_APPLY_MATTER = "/attendance/view/apply_matter";
        public static final String ACTIVITY_ATTEND_APPLY_MATTER_LIST = "/attendance/view/apply_matter_list";
        //出勤调休
        public static final String ACTIVITY_ATTEND_SHOW_INVALID = "/attendance/view/show_invalid";
        //出勤审批
        public static final String ACTIVITY_ATTEND_APPROVE_MATTER = "/attendance/view/approve_matter";
        //调班
        public static final String ACTIVITY_ATTEND_APPROVE_SCHEDULE_OVERTIME = "/attendance/view/approve_overtime_approve";
        public static final String ACTIVITY_ATTEND_APPROVE_SCHEDULE_ADD_TIME = "/attendance/view/approve_add_time_approve";
        public static final String ACTIVITY_ATTEND_APPROVE_SCHEDULE = "/attendance/view/approve_schedule";
        /**
         * The approval routes for overtime, added time, schedule and cancel all share
         * /attendance/view/ and differ only in their last part.
         */
        public static final String ACTIVITY_ATTEND_APPROVE_CANCEL = "/attendance/view/approve_attend_cancel_approve";
        //员工详情
        public static final String ACTIVITY_ATTEND_DETAIL = "/attend/view/detail";
    }

    /**
     * Declared at the top level, yet it uses /attendance, the same first segment as most Attend
     * routes. Nesting in this class has no effect on routing.
     */
    public static final String ACTIVITY_FOOTPRINT = "/attendance/activity_footprint";
    /**
     * Shares the /gwycontacts segment with ACTIVITY_CONTACT_PROFILE below.
     */
    public static final String ACTIVITY_JOB_HUNTING_INFO = "/gwycontacts/activity_job_hunting_info";
    /**
     * 联系人
     */
    public static final String ACTIVITY_CONTACT_PROFILE = "/gwycontacts/activity_contact_profile";

    /**
     * 走动打卡详情
     */
    public static final String ACTIVITY_DUTY_POINT_DETAIL = "/duty/point/detail";

    /**
     * Extra holds key names, not routes: none of its values begins with a slash. A value put under
     * one key can be read back only with the identical, case-sensitive string.
     */
    public static class Extra {
        // 用户ID
        public static final String USER_ID = "userId";
        // 系数类型
        public static final String SCORE_TYPE = "scoreType";
        // 用户姓名
        public static final String NAME = "name";
        // 用户职务
        public static final String POST = "post";
        // 用户职位
        public static final String POSITION = "position";
        // 当前月份
        public static final String YEAR_MONTH = "yearMonth";
        // id
        public static final String ID = "id";
        // 发文类型
        public static final String TYPE = "type";
        // 期限
        public static final String DATE = "date";
        // 紧急程度
        public static final String STATUS = "status";
        // 文件标题
        public static final String TITLE = "title";
        // 摘要信息
        public static final String DESC = "desc";
        //当前页
        public static final String CURRENT_PAGE = "currentPage";
        //每页条数
        public static final String PAGE_SIZE = "pageSize";
        //当前页
        public static final String PAGE_NUM = "pageNum";
        //事项id
        public static final String AFFAIR_ID = "affairId";
        //主理部门
        public static final String DEPT_ID = "deptId";
        /**
         * SCORE ("score") and SCORE_TYPE ("scoreType") are different keys. A reader using one will
         * not see data stored under the other.
         */
        public static final String SCORE = "score";
        public static final String BIZ_TYPE = "bizType";
        /**
         * BIZ_TYPE and BIZ_ID form a pair of separate keys. Each must be read with the same
         * constant it was written with.
         */
        public static final String BIZ_ID = "bizId";
        //请假类型
        public static final String EXPENSE_CATEGORY = "expenseCategory";
        public static final String REASON = "reason";
        public static final String BEGIN_DATE = "beginDate";
        public static final String END_DATE = "endDate";
        /**
         * BEGIN_DATE ("beginDate") and START_DATE ("startDate") are distinct keys, so sender and
         * receiver must agree on which one carries the start of a range.
         */
        public static final String START_DATE = "startDate";
        public static final String SCHEDULE_ID = "scheduleId";
        /**
         * APPLY_ID ("applyId") differs from APPROVE_ID ("approveId") below, even though the names
         * look alike.
         */
        public static final String APPLY_ID = "applyId";
        //强制点特殊id传
        public static final String TEMPLATE_ID = "TEMPLATE_ID";
        //点类型 1 巡更点  2 接巡打卡
        public static final String STEP_TYPE = "stepType";
        /**
         * STEP_ID is a separate key from STEP_TYPE, so a page may receive either one without the
         * other.
         */
        public static final String STEP_ID = "stepId";
        //附件
        public static final String APPROVE_ID = "approveId";
        //会议
        public static final String ROOM_ID = "roomId";
        //单位
        public static final String ORG_ID = "orgId";
        //会议的
        public static final String DEPARTMENT_ID = "departmentId";
        //会议的
        public static final String PURPOSE = "purpose";
        public static final String POST_NAME = "postName";
        /**
         * MONTH ("month") and YEAR_MONTH ("yearMonth") are different keys. Reading one never
         * returns a value stored under the other.
         */
        public static final String MONTH = "month";
        //请假
        public static final String ATTEND_DATE = "attendDate";
        public static final String SUB_USER_ID = "subUserId";
        public static final String POST_ID = "postId";
        /**
         * POST_ID, FORM_ID and SUB_USER_ID are separate keys from POST, ID and USER_ID declared
         * above.
         */
        public static final String FORM_ID = "formId";
        //判断是否是局级 子柜员或首席
        // v 局级管理员-隐藏待办
        // v 子柜员或首席-显示待办
        public static final String IS_MANAGER = "IS_MANAGER";
        /**
         * 跳转类型
         */
        public static final String JUMP_TYPE = "jumpType";
        /**
         * 跳转业务id
         */
        public static final String SOURCE_ID = "sourceId";
        /**
         * 操作码
         */
        public static final String OPERATION_CODE = "operationCode";
        /**
         * SEARCH_KEY and SEARCH_TYPE are separate keys. Each holds its own value.
         */
        public static final String SEARCH_KEY = "searchKey";
        public static final String SEARCH_TYPE = "searchType";
        /**
         * 资料列表跳转来源
         */
        public static final String DATA = "data";
        /**
         * 资料列表跳转来源类型
         */
        public static final String SOURCE_TYPE = "sourceType";
        /**
         * Like TEMPLATE_ID and IS_MANAGER, this value is upper case, unlike the camelCase keys
         * around it. Lookups match case exactly, so a lowercase spelling finds nothing.
         */
        public static final String DRAFT_ID = "DRAFT_ID";
    }
}
