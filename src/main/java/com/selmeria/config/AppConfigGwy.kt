/*
 * Collects the module-relative request paths the app uses as compile-time string constants, and
 * builds the map of HTTP header values. Each nested object stands for one service module: its
 * private BASE_MODULE prefix is joined to an endpoint tail, so each public constant holds a whole
 * path such as "ideal-new-user/api/public/user/login". The host is kept apart in the mutable
 * BASE_URL. getHeader builds a new map on each call from getVersionCode, getVersionName,
 * getDeviceType, the OS release and a device id. The two version getters store their
 * PackageManager result in private fields, so later calls normally return the stored value without
 * querying again.
 */
package com.selmeria.config

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.selmeria.base.BaseApplication
import com.selmeria.common.utils.DeviceInfoUtil
import com.selmeria.utils.LogX

/**
 * A Kotlin object, so there is one instance, created on first use, and no constructor to call.
 * Reading a const val from it or from its nested objects is inlined at the use site and does not
 * start that initialization. Calling getHeader or the other functions does start it, and that also
 * runs the BASE_URL initializer.
 */
object AppConfigGwy {

    /**
     * Private, so it can be reached only from inside AppConfigGwy. Kotlin copies a const val into
     * each place that uses it, so changing the text changes the key at every such place once they
     * are recompiled.
     */
    private const val  KEY_TIME_DIFFERENCE = "KEY_TIME_DIFFERENCE"   //服务器时间的时间差。

    /**
     * Holds the paths under the "ideal-new-imapi/" module. Kotlin callers use them as
     * AppConfigGwy.Contact.SEARCH_ALL. Java callers see each const val as a static final field on
     * the nested class, so they reach the same value without INSTANCE.
     */
    object Contact  {
        /**
         * Private, so outside code sees only the joined results and never the prefix alone.
         * Joining two constants with + is itself a constant expression, which lets each path below
         * stay a const val. The prefix ends in a slash and most tails do not start with one, so
         * exactly one separator falls between them. For example, SEARCH_ALL becomes
         * "ideal-new-imapi/api/searchAll".
         */
        private const val BASE_MODULE = "ideal-new-imapi/"
        const val CONTACT_NEW_API = BASE_MODULE + "/api/v1/getContacts"
        /**
         * CONTACT_EXTERNAL, CONTACT_OFTEN_USED, GROUP_ORGANIZATION and GROUP_SELF_BUILT all
         * resolve to the same string, "ideal-new-imapi/api/getContacts". A caller that compares a
         * path by value cannot tell which of the four names produced it. Editing one of them does
         * not change the other three.
         */
        const val CONTACT_EXTERNAL = BASE_MODULE + "api/getContacts"
        const val CONTACT_OFTEN_USED = BASE_MODULE + "api/getContacts"
        const val GROUP_ORGANIZATION = BASE_MODULE + "api/getContacts"
        const val GROUP_SELF_BUILT = BASE_MODULE + "api/getContacts"
        /**
         * The search paths here differ only in their last segment. SEARCH_ROOM_NAME gives
         * "ideal-new-imapi/api/searchRoomName" and SEARCH_ROOM gives
         * "ideal-new-imapi/api/searchRoom". These are distinct strings even though one is a prefix
         * of the other, so a check that matches by prefix instead of equality would treat them as
         * the same.
         */
        const val SEARCH_ALL = BASE_MODULE + "api/searchAll"
        const val GET_MEMBER = BASE_MODULE + "api/getMember"
        const val GET_OFFLINE_GROUP = BASE_MODULE + "api/getOfflineGroup"
        const val SEARCH_CONTACTS = BASE_MODULE + "api/searchContacts"
        const val SEARCH_OUTSIDES = BASE_MODULE + "api/searchOutsides"
        const val SEARCH_ROOM_NAME = BASE_MODULE + "api/searchRoomName"
        const val SEARCH_ROOM = BASE_MODULE + "api/searchRoom"
        /**
         * The file constants add a "file/" level below "api/". SEARCH_FILE_COLLECTION and
         * SEARCH_FILE_COLLECTION_APP differ only by the trailing "App", as
         * "…/api/file/collectList" and "…/api/file/collectListApp". POST_FILE_COLLECT and
         * SEARCH_FILE_REMOVE both sit under "api/file/collect/", which ends in "add" and "remove".
         */
        const val SEARCH_FILE_COLLECTION = BASE_MODULE + "api/file/collectList"
        const val SEARCH_FILE_COLLECTION_APP = BASE_MODULE + "api/file/collectListApp"
        const val POST_FILE_COLLECT = BASE_MODULE + "api/file/collect/add"
        const val SEARCH_FILE_REMOVE = BASE_MODULE + "api/file/collect/remove"
        const val SEARCH_CHAT_FILE = BASE_MODULE + "api/file/searchSendOrReceivePage"
        const val POST_DELETE_LASTCHAT = BASE_MODULE + "api/tigase/lastchat/delete"
        /**
         * These four constants share "ideal-new-imapi/api/tigase/". Each tail is either
         * "shiku_muc_msgs…" or "shiku_msgs…", with or without a trailing "_history", which gives
         * four distinct strings. POST_MUC_TYPE_HISTORY, for example, resolves to
         * "ideal-new-imapi/api/tigase/shiku_muc_msgs_type", without the "_history" that its name
         * suggests.
         */
        const val POST_MUC_MSG_TYPE_HISTORY = BASE_MODULE + "api/tigase/shiku_muc_msgs_type_history"
        const val POST_SINGLE_MSG_TYPE_HISTORY = BASE_MODULE + "api/tigase/shiku_msgs_type_history"
        const val POST_MUC_TYPE_HISTORY = BASE_MODULE + "api/tigase/shiku_muc_msgs_type"
        /*单聊*/
        const val POST_SINGLE_TYPE_HISTORY = BASE_MODULE + "api/tigase/shiku_msgs_type"
        /**
         * The room paths add a "room/" level. POST_MUC_ROOM_MEMBER_CAN_DISTURB goes one level
         * deeper, to "ideal-new-imapi/api/room/member/setIfOpenNoPushMsg", so moving the room
         * routes on the server means editing these three tails together.
         */
        const val GET_TOP_MANAGE_ROOM = BASE_MODULE + "api/room/getTopManageRoom"
        const val GET_INTEREST_GROUP_ROOM = BASE_MODULE + "api/room/getInterestGroupRoom"
        const val POST_MUC_ROOM_MEMBER_CAN_DISTURB = BASE_MODULE + "api/room/member/setIfOpenNoPushMsg"
        const val POST_SEND_REFRESH_ALL = BASE_MODULE + "/api/console/sendRefreshAll"
        /**
         * The last Contact path, "ideal-new-imapi/api/share/find". Like every other constant in
         * this object, its value is fixed when the code is compiled and cannot be changed at
         * runtime.
         */
        const val POST_SHARE_FIND = BASE_MODULE + "api/share/find"
    }

    /**
     * The largest group, all under "ideal-new-org/". The prefix alone decides the module. Some
     * tails name areas that look like other modules, such as GET_BUILDING_NUM_POST with its
     * "api/journal/…" tail, yet they still resolve under "ideal-new-org/". The GET_ or POST_ at
     * the start of a name is only part of the identifier: nothing in this object ties a constant
     * to an HTTP method.
     */
    object Org {
        /**
         * As in Contact, the prefix is private and ends in a slash. GET_USER_ORGS therefore
         * becomes "ideal-new-org/api/common/user/orgs", and GET_USER_ORGS_LIST becomes
         * "ideal-new-org/api/user/orgs", without the "common/" level.
         */
        private const val BASE_MODULE = "ideal-new-org/"
        const val GET_USER_ORGS =  BASE_MODULE+"api/common/user/orgs"
        const val GET_USER_ORGS_LIST =  BASE_MODULE+"api/user/orgs"
        const val GET_USER_ORG_APPLY_LIST =  BASE_MODULE+"api/user/org/userApplyList"
        const val GET_EXTCONTACT_LIB_GETPOSTBYORGID =  BASE_MODULE+"api/extcontact/lib/getPostByOrgId"
        const val GET_EXTCONTACT_LIB_GETOUTSIDEINFO =  BASE_MODULE+"api/extcontact/lib/getOutsideInfo"
        const val GET_ORG_SELECT_LIST =  BASE_MODULE+"api/orgSelect"
        const val GET_ORG_TASK_MY_IDENTITY =  BASE_MODULE+"api/org/task/myIdentity"
        const val GET_ORG_TASK_SUBORDINATE =  BASE_MODULE+"api/org/task/subordinate"
        const val GET_ORG_ATTEND_MY_IDENTITY =  BASE_MODULE+"api/org/attend/myIdentity"
        const val GET_ORG_ATTEND_MY_IDENTITYS =  BASE_MODULE+"api/org/attend/myIdentitys"
        const val GET_ORG_ATTEND_DEPT_SUB_IDENTITY =  BASE_MODULE+"api/org/attend/getDeptSubIdentity"
        const val GET_MY_SUB_POST_LIST =  BASE_MODULE+"api/org/task/getMySubPostList"
        /**
         * Holds the same string as GET_MY_MANAGE_POST_LIST further down:
         * "ideal-new-org/api/org/task/getMyManagePostList". The two names differ only by an
         * underscore, so a search for either spelling finds only one of the two uses.
         */
        const val GET_MYMANAGE_POST_LIST =  BASE_MODULE+"api/org/task/getMyManagePostList"
        const val GET_DEPARTMENT_EXECUTE_LIST =  BASE_MODULE+"api/common/getDepartmentExecuteList"
        const val GET_MY_MANAGE_DEPT_TREE =  BASE_MODULE+"api/dept/myManageOrgDeptTree"
        const val GET_STRUCT_BLOC_APPROVE_INFO =  BASE_MODULE+"api/org/blocNew/approveInfo"
        const val GET_BLOC_LOG_LIST =  BASE_MODULE+"api/org/blocNew/logList"
        /**
         * "4Me" is a literal part of the path, so the result is
         * "ideal-new-org/api/topic/getComments4Me". The topic constants that follow all share the
         * "api/topic/" level and differ only in the last segment.
         */
        const val GET_COMMENT_FOR_ME_TOPIC = BASE_MODULE+"api/topic/getComments4Me"
        const val GET_OFFICE_COMMENT_FOR_ME_TOPIC = BASE_MODULE+"api/topic/getOfficeComments4Me"
        const val POST_TOPIC_INFO = BASE_MODULE+"api/topic/topicInfo"
        const val POST_TOPIC_LIKE_TOPIC = BASE_MODULE+"api/topic/likeTopic"
        const val POST_TOPIC_COMMENTLIST = BASE_MODULE+"api/topic/commentList"
        const val POST_TOPIC_COMMENT = BASE_MODULE+"api/topic/comment"
        const val POST_TOPIC_LIST = BASE_MODULE+"api/topic/list"
        const val POST_TOPIC_DELETECOMMENT = BASE_MODULE+"api/topic/deleteComment"
        const val POST_TOPIC_COMMENT_READ = BASE_MODULE+"api/topic/commentRead"
        /**
         * The vote constants are split between two levels, "api/org/voteResult/…" and
         * "api/org/voteInfo/…". GET_VOTE_INFO_LIST is the only one here on voteInfo. The
         * approval-related vote paths, further down, use a third level,
         * "api/org/voteInfoApprove/".
         */
        const val POST_VOTE_INSERT_RESULT = BASE_MODULE+"api/org/voteResult/insertVoteResult"
        const val GET_VOTE_INFO_LIST = BASE_MODULE+"api/org/voteInfo/getVoteList"
        const val GET_VOTE_INFO_LIST_HISTORY = BASE_MODULE+"api/org/voteResult/getVoteHistory"
        const val GET_VOTE_INFO_DETAIL = BASE_MODULE+"api/org/voteResult/getVoteDeltail"
        const val GET_VOTE_PERSON = BASE_MODULE+"api/org/voteResult/getVotePerson"
        const val GET_VOTE_SEND_REMINDER = BASE_MODULE+"api/org/voteResult/sendVoteReminder"
        /**
         * The instruction paths all sit under "ideal-new-org/api/instruction/" and are scattered
         * through this object, not grouped. One exception is GET_INSTRUCTION_POST_LIST, which adds
         * a "new/" level: "ideal-new-org/api/new/instruction/postList".
         */
        const val GET_INSTRUCTION_RECEVIE_LIST = BASE_MODULE+"api/instruction/recevieList"
        const val GET_INSTRUCTION_NOTICE_WAIT_LIST = BASE_MODULE + "api/instruction/getInstructionAndNoticeWaitList"
        const val GET_INSTRUCTION_INFO = BASE_MODULE+"api/instruction/ListOfNumber"
        const val GET_INSTRUCTION_GETINFO = BASE_MODULE+"api/instruction/getInfo"
        const val GET_ORG_DETAIL_WITH_SELECTED_ORG = BASE_MODULE+"api/org/structure/blocListView"
        const val GET_TOPIC_ROOM_BY_POST = BASE_MODULE+"/api/topic/getRoomsByPostId"
        const val POST_GET_ORG_AUTH = BASE_MODULE+"api/org/journal/getAuthOrgs"
        const val GET_JOURNAL_MY_POST = BASE_MODULE+"api/org/journal/myPostList"
        /**
         * Its value, "ideal-new-org/api/org/journal/getAuthOrgList", is exactly equal to
         * POST_GET_ORG_LIST_AUTH, the constant the existing note points to. The two are separate
         * declarations, though, so an edit to one leaves the other unchanged.
         */
        const val POST_GET_ORG_AUTH_LIST = BASE_MODULE+"api/org/journal/getAuthOrgList"   /*对应POST_GET_ORG_LIST_AUTH*/
        const val GET_ORG_DEPT = BASE_MODULE+"api/dept/org/orgDept"
        /**
         * The scoring constants use three different levels: "api/department/score/set/",
         * "api/endScore/" and "api/departmentScore/". GET_SCORE_DEPT, for example, resolves to
         * "ideal-new-org/api/endScore/getSocreDepartment", with the segment spelled exactly as
         * written.
         */
        const val GET_DEPTS_LAST_SCORE_DETAIL = BASE_MODULE+"api/department/score/set/getLastScoreDetail"
        const val GET_DEPTS_BY_SELECT_POST = BASE_MODULE+"api/department/score/set/deptsBySelectPost"
        const val GET_SCORE_DEPT = BASE_MODULE+"api/endScore/getSocreDepartment"
        const val GET_END_SCORE_AUXILIARY_DETAIL = BASE_MODULE+"api/endScore/getAuxiliaryDetail"
        const val GET_END_SCORE_DETAIL = BASE_MODULE+"api/endScore/getEndScoreDetail"
        const val GET_IF_DISPLAY_AUXILIARY_DETAIL = BASE_MODULE+"api/endScore/ifDisplayAuxiliaryDetail"
        const val POST_SAVE_END_SCORE = BASE_MODULE+"api/endScore/saveScore"
        const val POST_DEPT_SCORE_CHECK_INFO = BASE_MODULE+"api/departmentScore/checkInformation"
        const val GET_DEPT_SCORE_APPROVING_DETAIL = BASE_MODULE+"api/departmentScore/getApprovingDetail"
        const val GET_DEPT_SCORE_EVALUATE_DETAIL = BASE_MODULE+"api/departmentScore/getEvaluateDetail"
        const val POST_DEPT_SCORE_APPROVE = BASE_MODULE+"api/departmentScore/appreve"
        const val POST_DEPTS_SAVE_SCORE = BASE_MODULE+"api/departmentScore/saveScore"
        const val GET_INSTRUCTION_USER_LIST = BASE_MODULE+"api/instruction/userList"
        const val GET_INSTRUCTION_POSTUSER_LIST = BASE_MODULE+"api/instruction/postUserList"
        const val POST_INSTRUCTION_TYPEAUTH = BASE_MODULE+"api/instruction/typeAuth"
        /**
         * Both orgSelect paths extend GET_ORG_SELECT_LIST, which is "ideal-new-org/api/orgSelect".
         * They add "/choose" and "/getOtherClient". The shorter constant is therefore a string
         * prefix of the two longer ones.
         */
        const val ORG_SELECT_CHOOSE = BASE_MODULE+"api/orgSelect/choose"
        const val ORG_SELECT_GET_OTHER_CLIENT = BASE_MODULE+"api/orgSelect/getOtherClient"
        const val GET_INSTRUCTION_MY_LIST = BASE_MODULE+"api/instruction/page"
        const val POST_INSTRUCTION_FEEDBACK = BASE_MODULE+"api/instruction/feedback"
        const val POST_INSTRUCTION_COMPLETE = BASE_MODULE+"api/instruction/complete"
        const val POST_INSTRUCTION_NEW = BASE_MODULE+"api/instruction/new"
        const val POST_INSTRUCTION_UNCOMPLETE = BASE_MODULE+"api/instruction/notComplete"
        const val GET_ORDER_MY = BASE_MODULE+"api/instruction/myInstructionList"
        const val GET_MY_SEND_GROUP = BASE_MODULE+"api/instruction/mySendGroupInstructionList"
        const val GET_MY_SEND_GROUP_INSTRUCTION_LIST = BASE_MODULE+"api/instruction/mySendGroupInstructionPage"
        const val GET_MY_SEND_INSTRUCTION_LIST = BASE_MODULE+"api/instruction/mySendInstructionList"
        const val POST_INSTRUCTION_WORK_NEW = BASE_MODULE+"api/instruction/newDuplex"
        const val POST_INSTRUCTION_CHECK_USERWORKOFFTIME = BASE_MODULE+"api/instruction/checkUserWorkOffTime"
        const val POST_INSTRUCTION_RECEIVE = BASE_MODULE+"api/instruction/receive"
        const val GET_MAIN_POST = BASE_MODULE+"api/post/user/mainPost"
        const val POST_INSTRUCTION_RETURN = BASE_MODULE+"api/instruction/return"
        const val POST_INSTRUCTION_STOP = BASE_MODULE+"api/instruction/stop"
        const val GET_INSTRUCTION_MY_LIST_NEW = BASE_MODULE+"api/instruction/duplexPage"
        const val GET_INSTRUCTION_WAIT_LIST = BASE_MODULE+"api/instruction/waitList"
        const val GET_INSTRUCTION_WORK_CMD_POSTUSER = BASE_MODULE+"api/instruction/lookPostUserList"
        const val GET_COMMON_POST = BASE_MODULE+"api/common/get/post"
        const val GET_POST_USER_INFO = BASE_MODULE+"api/common/get/post/users"  /*获取岗位人员信息*/
        /**
         * The interest group constants all share "ideal-new-org/api/interestGroup/". The exception
         * is POST_INTEREST_FUNCTION_DO_APPROVE, which resolves to
         * "ideal-new-org/api/functionality/approve/doApprove" despite sitting among them.
         */
        const val GET_INTEREST_GROUP_APPROVE_DETAIL = BASE_MODULE+"api/interestGroup/approveDetail"
        const val GET_INTEREST_GROUP_APPROVE_LIST = BASE_MODULE+"api/interestGroup/approveList"
        const val GET_INTEREST_LIST = BASE_MODULE+"api/interestGroup/list"
        const val POST_INTEREST_GROUP_CREATE_APPROVE = BASE_MODULE+"api/interestGroup/commitCreateGroupApprove"
        const val POST_INTEREST_GROUP_DO_APPROVE= BASE_MODULE+"api/interestGroup/doApprove"
        const val POST_INTEREST_FUNCTION_DO_APPROVE= BASE_MODULE+"api/functionality/approve/doApprove"
        const val GET_INTEREST_GROUP_DELETE= BASE_MODULE+"api/interestGroup/deleteInterestGroup"
        const val GET_INTEREST_GROUP_DETAIL= BASE_MODULE+"api/interestGroup/detail"
        const val POST_INTEREST_GROUP_INVITE_MEMBER= BASE_MODULE+"api/interestGroup/interestGroupInviteMember"
        const val GET_INTEREST_GUESS_LIKE= BASE_MODULE+"api/interestGroup/guessYouLike"
        const val POST_INTEREST_GROUP_COMMIT_APPROVE= BASE_MODULE+"api/interestGroup/commitGroupApprove"
        const val POST_PERSONAL_POST_SURE = BASE_MODULE+"/api/org/departmentEditNew/personalPostSure"
        /**
         * The departmentEditNew constants share "ideal-new-org/api/org/departmentEditNew/". More
         * of them appear among the sorted block near the end, including
         * GET_DEPARTMENT_POST_PLAN_INFO, POST_APPROVE_POST_PLAN and POST_APPROVE_WORK_GROUP_PLAN.
         */
        const val GET_DEPARTMENT_SET_APPROVE_DETAIL = BASE_MODULE+"api/org/departmentEditNew/getDepartmentSetApproveDetail"
        const val POST_DEPARTMENT_SET_APPROVE_IN_PLAN = BASE_MODULE+"api/org/departmentEditNew/approveBaseInfoPlan"
        const val GET_DEPARTMENT_POST_SET_APPROVE_DETAIL = BASE_MODULE+"api/org/departmentEditNew/getDepartmentPostSetApproveDetail"
        const val GET_PART_POST_SET_CONFIRM_INFO = BASE_MODULE+"api/org/departmentEditNew/getPartPostSetConfirmInfo"
        const val GET_PERSONAL_POST_SET_SURE = BASE_MODULE+"api/org/departmentEditNew/getPersonalPostSureInfo"
        const val GET_POST_APPROVE_RECORD_PLAN = BASE_MODULE+"api/org/departmentEditNew/getPostPlanApproveRecord"
        const val GET_RELATION_POST_SET_SURE = BASE_MODULE+"api/org/departmentEditNew/getRelatePostSetSureInfo"
        const val GET_DEPARTMENT_WORK_GROUP_APPROVE_DETAIL = BASE_MODULE+"api/org/departmentEditNew/getDepartmentWorkGroupApproveDetail"
        const val POST_RELATION_POST_SURE = BASE_MODULE+"api/org/departmentEditNew/relatePostSetSure"
        const val POST_DEPARTMENT_PART_POST_CONFIRM = BASE_MODULE+"api/org/departmentEditNew/partPostSetConfirm"
        /**
         * The live broadcast paths share "ideal-new-org/api/webCast/". They are interleaved with
         * unrelated constants such as GET_ALL_COLLEAGUE, which resolves to
         * "ideal-new-org/api/org/home/getAll". Position in this object therefore says nothing
         * about which group a constant belongs to.
         */
        const val GET_PRIZE_MEMBER = BASE_MODULE+"api/webCast/getPrizeMember"
        const val ONLINE_LOTTERY = BASE_MODULE+"api/webCast/lotteryPrizeMember"
        const val GET_ALL_COLLEAGUE = BASE_MODULE+"api/org/home/getAll"
        const val CREATE_ONLINE = BASE_MODULE+"api/webCast/apply"
        const val RECORD_PRIZE_MEMBER = BASE_MODULE+"api/webCast/recordPrizeMember"
        const val CHECK_ONLINE = BASE_MODULE+"api/webCast/startRole"
        const val END_ONLINE = BASE_MODULE+"api/webCast/end"
        const val GET_CUSTOMER_SERVICE_USER = BASE_MODULE+"api/customerServiceSet/getCustomerServiceUser"
        /**
         * The conference paths share "ideal-new-org/api/conference/" but appear in several
         * separate runs in this object. GET_CONFERENCE_LIST_HISTORY ends in "/history/new", giving
         * "ideal-new-org/api/conference/list/history/new".
         */
        const val GET_CONFERENCE_LIST = BASE_MODULE+"api/conference/list/conference"//获取会议列表
        const val GET_CONFERENCE_LIST_HISTORY = BASE_MODULE+"api/conference/list/history/new" //获取会议历史列表
        const val GET_PRIVATE_CONFERENCE_LIST = BASE_MODULE+"api/conference/person/list/conference" //获取私人
        const val GET_CONFERENCE_SEARCH = BASE_MODULE+"api/conference/list/conference/search" //搜索会议
        const val POST_ALL_READ = BASE_MODULE+"api/conference/all/read" //全部已读
        const val POST_CONFERENCE_ABSTRACT_SHARE_CHAIRMAN_APPROVE = BASE_MODULE+"/api/conference/conferenceAbstract/share/approve/chairMan" //会议纪要分享主持人审批
        const val GET_CONFERENCE_ENTER_CHECK = BASE_MODULE+"api/conference/enter/check" //判断在指定时间是否重叠会议
        const val GET_CONFERENCE_DETAIL = BASE_MODULE+"api/conference/detail" //获取详情
        const val POST_CONFERENCE_ABSTRACT_SHARE_ROOM_APPROVE = BASE_MODULE+"/api/conference/conferenceAbstract/share/approve/room" //分享会议纪要审批内容
        const val GET_CONFERENCE_ENTER_STATUS = BASE_MODULE+"api/conference/person/conference/status" //判断是否是个人会议
        /**
         * Its value, "ideal-new-org/api/conference/confirm", is equal to POST_CONFERENCE_CONFIRM
         * declared later. The GET_ and POST_ in the two names does not make the strings differ.
         */
        const val GET_CONFERENCE_ENTER_CONFIRM = BASE_MODULE+"api/conference/confirm" //查看人申请确认
        const val CREATE_MEETING = BASE_MODULE+"api/conference/person/conference/create" //创建个人会议
        const val ONLINE_NOTI_NUM = BASE_MODULE+"api/webCast/getNoticeNum" //会议的单独通知
        const val ONLINE_READ_NOTI = BASE_MODULE+"api/webCast/readNotice" //阅读通知
        /**
         * The external contact paths share "ideal-new-org/api/extcontact/lib/".
         * POST_EXTCONTACT_LIB_REMOVE_INSIDE ends in the plural "removeInsides" while its outside
         * counterpart ends in "removeOutside", so the two cannot be built from one shared pattern.
         */
        const val POST_EXTCONTACT_LIB_ADD_INSIDE = BASE_MODULE+"api/extcontact/lib/addInside" //添加内部联系
        const val GET_EXTCONTACT_LIB_INVITE_INSIDE_DETAIL = BASE_MODULE+"api/extcontact/lib/inviteInsideDetail" //获取内部联系
        const val POST_EXTCONTACT_LIB_ADD_OUTSIDE = BASE_MODULE+"api/extcontact/lib/addOutside"  //添加外部联系
        const val GET_EXTCONTACT_LIB_INVITE_OUTSIDE_DETAIL = BASE_MODULE+"api/extcontact/lib/inviteOutsideDetail"  //获取外部联系
        const val POST_EXTCONTACT_LIB_ADD_OUTSIDE_AGAIN = BASE_MODULE+"api/extcontact/lib/addOutsideAgain"  //再次添加外部联系
        const val POST_EXTCONTACT_LIB_REMOVE_INSIDE = BASE_MODULE+"api/extcontact/lib/removeInsides"  //删除内部联系
        const val POST_EXTCONTACT_LIB_REMOVE_OUTSIDE = BASE_MODULE+"api/extcontact/lib/removeOutside"  //删除外部联系
        const val GET_ONLINE_OTHER_DETAIL = BASE_MODULE+"api/webCast/getOtherDetail"
        const val GET_EXTCONTACT_LIB_MEMBER = BASE_MODULE+"api/extcontact/lib/member"
        const val POST_EXTCONTACT_LIB_CREATE_GROUP = BASE_MODULE+"api/extcontact/lib/createGroup"// 创建内部群
        const val POST_EXTCONTACT_LIB_DEALINVITE = BASE_MODULE+"api/extcontact/lib/dealInvite" //同意拒绝进群
        const val GET_EXTCONTACT_LIB_GET_ROOM_DETAIL = BASE_MODULE+"api/extcontact/lib/getRoomDetail" //获取群详情
        /**
         * The only path here with a "candidate/" level:
         * "ideal-new-org/api/extcontact/lib/candidate/addHistory".
         */
        const val POST_EXTCONTACT_LIB_CANDIDATE_ADD_HISTORY = BASE_MODULE+"api/extcontact/lib/candidate/addHistory" //新增历史联系人
        const val ONLINE_DETAIL_NORMAL = BASE_MODULE+"api/webCast/getDetailByWebCastId" //获取直播的详细
        const val GET_USER_DEPARTMENTS = BASE_MODULE+"api/common/getUserDepartments" //获取用户部门
        const val GET_HOME_POST = BASE_MODULE+"api/org/home/postList"  //首页获取用户的岗位
        const val GET_USER_LIST = BASE_MODULE+"api/dept/getDepartmentCurrentAndPreMonthAttendUserList"  //获取部门考勤人员列表
        const val GET_USER_ORG_LIST = BASE_MODULE+"api/common/user/orgList"  //我的组织部门岗位
        const val GET_TOPIC_ROOMS_BY_POST = BASE_MODULE+"api/topic/getRoomsByPostId" //岗位创建的群
        const val CONFIRM_PRIZE_MEMBER = BASE_MODULE+"api/webCast/confirmPrizeMember" //中奖人员确认
        const val USER_CHECK_INVITE = BASE_MODULE+"/api/org/structure/userCheckInvite" //检查前端群用户
        const val CANCEL_CONFERENCE = BASE_MODULE+"api/conference/cancel" //取消会议
        const val POST_CONFERENCE_USER_HEART_BEAT = BASE_MODULE+"api/conference/user/heart/beat" //心跳
        const val MODIFY_MEETING = BASE_MODULE+"api/conference/update" //编辑会议
        const val ADD_MEETING = BASE_MODULE+"api/conference/add" //添加会议
        const val GET_CONFERENCE_GET_TYPE = BASE_MODULE+"api/conference/type" //获取常规会议类型列表
        const val POST_CONFERENCE_SHARE = BASE_MODULE+"api/conference/share" //会议分享

        /**
         * More webCast constants follow. Each joins the same prefix, so ONLINE_APPLY_AGREE, for
         * example, becomes "ideal-new-org/api/webCast/agree". GET_JOURNAL_MY_ALL_ORG, between
         * them, resolves to "ideal-new-org/api/user/myAllOrgList" and belongs to none of these
         * groups.
         */
        const val ONLINE_GET_HISTORY_ALL = BASE_MODULE+"api/webCast/getHistoryPage"
        const val GET_JOURNAL_MY_ALL_ORG = BASE_MODULE +"api/user/myAllOrgList"
        const val ONLINE_GET_HISTORY_PREVIEW = BASE_MODULE+"api/webCast/getHistoryForType"
        const val ONLINE_APPLY_LIST = BASE_MODULE+"api/webCast/getMyApplyList"
        const val ONLINE_APPLY_AGREE = BASE_MODULE+"api/webCast/agree"
        const val ONLINE_APPLY_REFUSE = BASE_MODULE+"api/webCast/refuse"
        const val ONLINE_RECORDS = BASE_MODULE+"api/webCast/getLivingAndWaitList"
        const val ONLINE_DETAIL_APPLY = BASE_MODULE+"api/webCast/getDetailByWebCastApplyId"
        const val ONLINE_MUTE = BASE_MODULE+"api/webCast/setIfShutUp"
        const val ONLINE_APPLY_MODIFY_COVER = BASE_MODULE+"api/webCast/saveCoverUrl"
        const val ONLINE_RECORD_NOTE = BASE_MODULE+"api/webCast/recordUploadWhisper"
        const val ONLINE_RECORD_PIC = BASE_MODULE+"api/webCast/recordUploadPicture"
        const val ONLINE_RECORD_PIC_LIST = BASE_MODULE+"api/webCast/getUploadPictureList"
        const val ONLINE_GET_RECORD_NOTE_LIST = BASE_MODULE+"api/webCast/getUploadWhisperList"
        const val ONLINE_RECODE_STATUS = BASE_MODULE+"api/webCast/recordViewStatus"
        const val POST_CONFERENCE_INVITE_APPLY = BASE_MODULE+"api/conference/invite/apply"
        /**
         * Resolves to "ideal-new-org/api/org/voteConferenceRtc/getCornerMarkInfo". This is the
         * only constant with that level.
         */
        const val GET_CORNER_MARK_INFO = BASE_MODULE+"api/org/voteConferenceRtc/getCornerMarkInfo"  /*获取角标集合*/
        const val GET_JOB_STATUS = BASE_MODULE+"api/group/member/getJobStatus"
        const val PRIVATE_CONFERENCE_APPLY = BASE_MODULE+"api/conference/person/enter/applyPersonConference"
        const val CHECK_INSTRUCTION = BASE_MODULE+"api/instruction/checkUserIfSub"
        const val GET_DEPARTMENT_WORK_GROUP_PLAN_INFO = BASE_MODULE+"api/org/departmentEditNew/getWorkGroupPlanInfo"
        /**
         * The functional area approval paths share "ideal-new-org/api/org/functionalAreaApprove/".
         * GET_FUNCTIONAL_AREA_APPROVE_RANGE_POST_LIST and GET_FUNCTIONAL_AREA_APPROVE_POST_LIST
         * both go down to "approveRange/", ending in "getListByPostId" and "PostList".
         * GET_FUNCTION_APPROVE_RANGE_POST ends directly in "rangePostList".
         */
        const val GET_FUNCTION_APPROVE_APPLY_POST_LIST =BASE_MODULE+"api/org/functionalAreaApprove/applyPostList"
        const val GET_FUNCTIONAL_AREA_APPROVE_RANGE_POST_LIST =BASE_MODULE+"api/org/functionalAreaApprove/approveRange/getListByPostId"
        const val GET_FUNCTIONAL_AREA_APPROVE = BASE_MODULE+"api/org/functionalAreaApprove/approve"
        const val GET_FUNCTIONAL_AREA_APPROVE_POST_LIST =  BASE_MODULE+"api/org/functionalAreaApprove/approveRange/PostList"
        const val GET_FUNCTIONAL_AREA_APPROVE_DETAIL= BASE_MODULE+"api/org/functionalAreaApprove/approveDetail"
        const val GET_FUNCTION_APPROVE_RANGE_POST = BASE_MODULE+"api/org/functionalAreaApprove/rangePostList"
        const val POST_FUNCTIONAL_AREA_APPROVE_START= BASE_MODULE+"api/org/functionalAreaApprove/start"

        /**
         * Both grade paths share "ideal-new-org/api/org/grade/" and differ only by the trailing
         * "Page": "getPostScore" versus "getPostScorePage".
         */
        const val GET_ORG_JOINT_LST_POST_SCORE = BASE_MODULE+"api/org/grade/getPostScore"
        const val GET_ORG_JOINT_LST_POST_SCORE_PAGE = BASE_MODULE+"api/org/grade/getPostScorePage"


        /**
         * Resolves to "ideal-new-org/api/journal/houseInspect/getBuildingNumList".
         * Journal.GET_BUILDING_NUM_LIST has the same tail but the "ideal-new-journal/" prefix, so
         * the two full paths are different strings.
         */
        const val GET_BUILDING_NUM_POST = BASE_MODULE  + "api/journal/houseInspect/getBuildingNumList"

        const val GET_SUB_USER_ORG_ID = BASE_MODULE + "api/org/home/subUserOrgList"

        const val GET_ORG_HOME_SUB_USER_POST_LIST = BASE_MODULE + "api/org/home/subUserPostList"

        /**
         * Equal in value to POST_GET_ORG_AUTH_LIST above,
         * "ideal-new-org/api/org/journal/getAuthOrgList". The existing note on that constant links
         * the two names.
         */
        const val POST_GET_ORG_LIST_AUTH = BASE_MODULE + "api/org/journal/getAuthOrgList"
        const val GET_MY_ROOM_IDENTITY = BASE_MODULE + "/api/workGroup/memberQuit/identity"
        const val POST_MY_ROOM_QUIT_APPLY = BASE_MODULE + "/api/workGroup/memberQuit/apply"

        const val POST_CONFERENCE_CONFIRM = BASE_MODULE + "api/conference/confirm"
        /**
         * From here the conference constants use padded spacing before "=". The spacing has no
         * effect on the values, which still follow the same prefix-plus-tail rule.
         */
        const val GET_CONFERENCE_MSG_LIST = BASE_MODULE + "api/conference/list/conferenceMsgList"    /*会议通知列表*/
        const val GET_CONFERENCE_CANT_INVITE  = BASE_MODULE + "api/conference/cant/invite"           /*可添加人员列表*/
        const val POST_CONFERENCE_MEMBER_SOUND_OFF     = BASE_MODULE + "api/conference/member/soundOff"        /*会议人员静音*/
        const val POST_CONFERENCE_SHARE_AUTH     = BASE_MODULE + "api/conference/shae/auth"         /*权限*/
        const val GET_CONFERENCE_SET          = BASE_MODULE + "api/conference/set/get"           /*设置列表（权限）*/
        const val POST_CONFERENCE_SET_UPDATE      = BASE_MODULE + "api/conference/set/update"  /*设置列表修改*/
        const val POST_CONFERENCE_END = BASE_MODULE + "api/conference/end"                   /*结束会议*/
        const val GET_CONFERENCE_REMIND = BASE_MODULE + "api/conference/remind"               /*会议提醒*/
        const val POST_CONFERENCE_ABSTRACT_SHARE_APPLY = BASE_MODULE + "/api/conference/conferenceAbstract/share/apply" //申请分享会议纪要到各群中
        const val POST_CONFERENCE_HOST_CHANGE_CHECK = BASE_MODULE + "api/conference/host/change/check"
        /**
         * The two dissolution paths differ only in their final segment:
         * "…/group/dissolutionTime/update" and "…/group/dissolutionTime/get". Both are named with
         * POST_, even though one of them ends in "get".
         */
        const val POST_CONFERENCE_DISSOLUTION_UPDATE  = BASE_MODULE + "api/conference/group/dissolutionTime/update"
        const val POST_CONFERENCE_DISSOLUTION = BASE_MODULE + "api/conference/group/dissolutionTime/get"
        const val GET_CONFERENCE_READ_STATUS  = BASE_MODULE + "api/conference/setReadStatus"
        const val GET_CONFERENCE_INVITE_APPLY_LIST          = BASE_MODULE + "api/conference/invite/apply/list" //获取我的会议报名列表
        const val GET_CONFERENCE_INVITE_PRECHECK          = BASE_MODULE + "api/conference/invite/apply/approve/preCheck" //获取会议报名前置检查
        const val POST_ORG_INVITE_DEAL                = BASE_MODULE +"api/user/org/orgInviteDeal" //组织受邀人处理
        const val POST_CONFERENCE_HOST_CHANGE_REQUEST          = BASE_MODULE+"api/conference/host/change/request" //主持人转让
        const val POST_CONFERENCE_ABSTRACT_DEL = BASE_MODULE+"/api/conference/conferenceAbstract/del" //删除会议纪要
        const val POST_CONFERENCE_INVITE_APPLY_APPROVE = BASE_MODULE + "api/conference/invite/apply/approve" //邀请函审批
        const val POST_CONFERENCE_MATERIAL_DEL = BASE_MODULE+"/api/conference/material/delete"

        /**
         * The constants from here to the end of Org are in alphabetical order of name. A new entry
         * placed by that order stays easy to find, but the block repeats paths already declared
         * above, such as GET_MY_MANAGE_POST_LIST.
         */
        const val EDIT_TOPIC_MEETING = BASE_MODULE + "api/conference/edit"
        const val GET_CHANGE_LOG_LIST = BASE_MODULE + "api/org/structureNew/getChangeLogList"
        const val GET_CONFERENCEABSTRACT_APPROVE_DETAIL = BASE_MODULE + "/api/conference/conferenceAbstract/share/approve/detail"
        const val GET_DEPARTMENT_POST_PLAN_INFO = BASE_MODULE + "api/org/departmentEditNew/getPostPlanInfo"
        const val GET_INSTRUCTION_POST_LIST = BASE_MODULE + "api/new/instruction/postList"
        const val GET_LIVEROOM_TAG_LIST = BASE_MODULE + "api/liveRoomTag/getTagList"
        const val GET_MSG_ASSIST_LIST = BASE_MODULE + "api/msg/assist/list/page"
        const val GET_MSG_DETAIL = BASE_MODULE + "api/msg/detail"
        const val GET_MSG_STATUS_UPDATE = BASE_MODULE + "api/msg/status/update"
        const val GET_MY_ALL_MANAGE_POST_LIST = BASE_MODULE + "api/org/attend/getMyAllManagePostList"
        const val GET_MY_ALL_MANAGE_POST_LIST_BY_ORGID = BASE_MODULE + "api/org/attend/getMyAllManagePostListByOrgId"
        /**
         * Same string as GET_MYMANAGE_POST_LIST near the top of Org:
         * "ideal-new-org/api/org/task/getMyManagePostList".
         */
        const val GET_MY_MANAGE_POST_LIST = BASE_MODULE + "api/org/task/getMyManagePostList"
        const val GET_MY_PERMISSION_POST_LIST = BASE_MODULE + "api/org/journal/myPaymentPostList"
        const val GET_STRUCT_PLAN_APPROVE_INFO = BASE_MODULE + "api/org/structureNew/structurePlanApproveInfo"
        const val GET_TYPE_DICT_BY_BIZ_TYPE = BASE_MODULE + "api/topic/typeDict/getByBizType"
        const val GET_VOTE_DELETE_PENDING = BASE_MODULE + "api/org/voteInfoApprove/deletePending"
        const val GET_VOTE_INFO_APPROVE_DETAIL = BASE_MODULE + "api/org/voteInfoApprove/getVoteApproveDetail"
        const val GET_VOTE_INFO_APPROVE_HAND = BASE_MODULE + "api/org/voteInfoApprove/handleApprove"
        const val GET_VOTE_INFO_APPROVE_ROOM = BASE_MODULE + "api/org/voteInfoApprove/getRoom"
        const val GET_VOTE_SELECTION_DETAIL = BASE_MODULE + "api/org/voteInfoApprove/getVoteSelectionDetail"
        /**
         * HOME_SET and JOINT_LOOK share "ideal-new-org/api/org/home/" and resolve to "…/home/set"
         * and "…/home/approve". The JOINT_ in one name has no match in its path.
         */
        const val HOME_SET = BASE_MODULE + "api/org/home/set"
        const val JOINT_LOOK = BASE_MODULE + "api/org/home/approve"
        const val MEMBER_INFO = BASE_MODULE + "api/group/member/info"
        const val MEMBER_NEW_INFO = BASE_MODULE + "api/group/member/newInfo"
        const val POST_APPROVE_POST_PLAN = BASE_MODULE + "api/org/departmentEditNew/approvePostPlan"
        const val POST_APPROVE_WORK_GROUP_PLAN = BASE_MODULE + "api/org/departmentEditNew/approveWorkGroupPlan"
        const val POST_CONFERENCE_ENTER_APPLY = BASE_MODULE + "api/conference/enter/apply"
        const val POST_GET_ROOM_MEMBERS_INFO = BASE_MODULE + "api/conference/group/userInfo"
        const val POST_MY_PAYMENT_POST_LIST = BASE_MODULE + "/api/org/journal/myPaymentPostList"
        /**
         * The registration paths put a "public/" level right after "api/". All five therefore
         * start with "ideal-new-org/api/public/org/orgRegister/", which sets them apart from the
         * paths without "public/".
         */
        const val POST_ORGREGISTER_CHECK_CHECK_COMPANY_LEADINGMEMBER = BASE_MODULE + "api/public/org/orgRegister/checkCompanyLeadingMember"
        const val POST_ORGREGISTER_CHECK_FIRSTSTEPCHECK = BASE_MODULE + "api/public/org/orgRegister/firstStepCheck"
        const val POST_ORGREGISTER_CHECK_ORGNAME = BASE_MODULE + "api/public/org/orgRegister/checkOrgName"
        const val POST_ORGREGISTER_CHECK_VERIFICATION = BASE_MODULE + "api/public/org/orgRegister/verification"
        const val POST_ORGREGISTER_REGISTER = BASE_MODULE + "api/public/org/orgRegister/add"
        const val POST_STRUCTURE_BLOC_APPROVE = BASE_MODULE + "api/org/blocNew/approve"
        const val POST_STRUCTURE_PLAN_APPROVE = BASE_MODULE + "api/org/structureNew/structurePlanApprove"
        const val POST_TOPIC_LIKE = BASE_MODULE + "/api/topic/like"
        const val POST_VOTE_INFO_APPROVE_START = BASE_MODULE + "api/org/voteInfoApprove/approveStart"
    }

    /**
     * Holds the payslip paths under "ideal-new-datasource/". All three share "api/app/payslip/",
     * so GET_PAY_SALARY_DETAIL resolves to "ideal-new-datasource/api/app/payslip/detail".
     */
    object DataSource {
        private const val BASE_MODULE = "ideal-new-datasource/"

        const val GET_PAY_SALARY_DETAIL = BASE_MODULE + "api/app/payslip/detail"      /*详细工资*/
        const val POST_PAY_SALARY_LIST = BASE_MODULE + "api/app/payslip/list"         /*列表*/
        const val POST_CONFIRM_PAY_SALARY_DETAIL = BASE_MODULE + "api/app/payslip/confirm" /*工资确认*/
    }

    /**
     * Holds the paths under "ideal-new-attend/". Besides the attendance routes, it carries the
     * schedule memo and trajectory paths, because which module a path reaches depends only on the
     * object the constant is declared in.
     */
    object Duty{
        private const val BASE_MODULE = "ideal-new-attend/"
        const val GET_LEAVE_DAY_FOR_DAILY = BASE_MODULE+"/api/attend/affairLeave/getLeaveDaysForDaily"
        /**
         * The exception paths use two levels. "api/new/attend/exception/…" gives, for example,
         * "ideal-new-attend/api/new/attend/exception/return". The older "api/attend/exception/…"
         * tails appear further down. A constant's name does not reliably show which of the two it
         * uses.
         */
        const val GET_APPROVE_EXCEPTION_RETURN = BASE_MODULE+"api/new/attend/exception/return"
        const val GET_CANCEL_DATE_EXCEPTION_RETURN_APPEAL = BASE_MODULE+"api/new/attend/exception/return/cancel"
        /**
         * Equal in value to GET_ATTEND_EXCEPTION_APPROVE_INFO declared later:
         * "ideal-new-attend/api/new/attend/exception/approve/v2/infoUI".
         */
        const val GET_APPROVE_EXCEPTION_INFO = BASE_MODULE+"api/new/attend/exception/approve/v2/infoUI"
        const val POST_APPROVE_EXCEPTION_AGREE = BASE_MODULE+"api/new/attend/exception/approve/v2/agree"
        const val POST_ATTEND_EXCEPTION_GIVEUP = BASE_MODULE+"api/new/attend/exception/giveup"
        const val POST_ATTEND_EXCEPTION_REVOKE = BASE_MODULE+"api/new/attend/exception/revoke"
        const val GET_ATTEND_GROUP_SETBY_ORGID = BASE_MODULE+"api/attendSet/getAttendGroupSetByOrgId"
        /**
         * The gradeNew paths share "ideal-new-attend/api/attend/gradeNew/". Within them,
         * "historyApp/" and "history/" are different levels, so GET_DEPARTMENT_USER_LIST and
         * GET_EVALUATE_HIS_DEPT_USER_LIST point at different strings.
         */
        const val POST_EVALUATION_APPEAL = BASE_MODULE+"api/attend/gradeNew/evaluationScore/appeal"
        const val GET_MY_HISTORY = BASE_MODULE+"api/attend/gradeNew/historyApp/myHistory"
        const val GET_DEPARTMENT_USER_HISTORY = BASE_MODULE+"api/attend/gradeNew/historyApp/departmentUserHistory"
        const val GET_DEPARTMENT_USER_LIST = BASE_MODULE+"api/attend/gradeNew/historyApp/departmentUserList"
        const val POST_SCHEDULE_CHANGE_APPLY = BASE_MODULE+"api/attend/schedule/change/apply"
        const val GET_SCHEDULE_CHANGE_INFO = BASE_MODULE+"api/attend/schedule/change/getScheduleChangeInfo"
        const val GET_ATTENDANCE_AND_LEAVE = BASE_MODULE+"api/attend/dept/attendanceAndLeave"
        const val GET_EVALUATE_HIS_DEPT_USER_DETAIL = BASE_MODULE+"api/attend/gradeNew/history/historyDeptUserDetail"
        const val GET_EVALUATE_HIS_DEPT_USER_LIST = BASE_MODULE+"api/attend/gradeNew/history/historyDeptUserList"
        const val GET_SEARCH_DEPT_AND_USER = BASE_MODULE+"api/attend/gradeNew/historyApp/searchDeptAndUser"
        const val POST_DATE_EXCEPTION_LIST_APPEAL = BASE_MODULE+"api/new/attend/exception/v2/appealList"
        const val GET_LEAVE_TYPE_RULE = BASE_MODULE+"/api/attend/leaveRule/get"
        const val GET_ATTEND_LEAVE_LEAVE_DETAIL = BASE_MODULE+"api/attend/leave/leaveDetail"
        const val GET_CHECKING_AND_HISTORY_LIST = BASE_MODULE+"api/attend/look/getCheckingAndHistoryList"
        /**
         * The two total-minutes paths differ only by "Hour":
         * "…/affairLeave/getLeaveHourApplyTotalMinutes" and
         * "…/affairLeave/getLeaveApplyTotalMinutes". The leaveNew variants near the end
         * (activity_getLeaveApplyTotalMinutes and …Statge) sit under a different level.
         */
        const val GET_LEAVE_HOUR_APPLY_TOTAL_MINUTES = BASE_MODULE+"api/attend/affairLeave/getLeaveHourApplyTotalMinutes"
        const val GET_LEAVE_APPLY_TOTAL_MINUTES = BASE_MODULE+"api/attend/affairLeave/getLeaveApplyTotalMinutes"
        const val GET_DAY_ATTEND_LIST = BASE_MODULE+"api/app/getDayAttendList"
        const val GET_DAY_ATTENDANCE_TIME_LIST = BASE_MODULE+"api/app/getDayAttendanceTimeList"
        const val GET_ATTENDANCE_AUDITING_INFO = BASE_MODULE+"api/attend/post/auditing/infos"
        const val GET_FREE_CURRENT_SCHEDULE_DETAIL= BASE_MODULE+"api/attend/free/getCurrScheduleDetail"
        const val GET_FREE_SCHEDULE_DETAIL= BASE_MODULE+"api/attend/free/scheduleDetail"
        const val POST_APPROVE_FREE_AND_EXCEPTION= BASE_MODULE+"api/attend/freeAndException/approve"
        const val POST_ATTEND_EXCEPTION_APPROVE_DISAGREE_CHECK= BASE_MODULE+"api/attend/exception/approve/disagreeCheck"
        const val GET_ATTEND_CALENDAR = BASE_MODULE+"api/app/getAttendCalendar"
        const val GET_EVALUATION_DETAIL = BASE_MODULE+"api/attend/gradeNew/evaluationScore/detail"
        const val GET_SIMPLE_SUMMARY = BASE_MODULE+"api/schedule/simpleDay"
        const val GET_USER_ATTEND_LIST = BASE_MODULE+"api/attend/home/subUserAttendDateListNew"
        const val GET_ATTEND_SCHEDULE_LIST= BASE_MODULE+"api/attend/schedule/list"
        const val GET_SCORE_SCHEDULE_LIST = BASE_MODULE+"api/attend/grade/scheduleList"
        const val GET_ASSIST_CALENDAR = BASE_MODULE+"api/assist/attendCalendar"
        const val POST_SAVE_SCORE_EVALUATION = BASE_MODULE+"api/attend/gradeNew/evaluationScore/saveScore"
        const val GET_CANCEL_SCHEDULE_APPLY_APPROVE_LIST = BASE_MODULE+"api/attend/schedule/cancelApplyApproveListUI"
        const val POST_EVALUATION_SCORE_SURE= BASE_MODULE+"api/attend/gradeNew/scoreSure"
        const val GET_ATTEND_SCHEDULE_APPROVE_LISTUI = BASE_MODULE+"api/attend/schedule/applyApproveListUI"
        const val GET_FREE_AND_EXCEPTION_APPROVE_INFO = BASE_MODULE+"api/attend/freeAndException/getApproveInfo"
        const val POST_ATTEND_SCHEDULE_APPLY= BASE_MODULE+"api/attend/schedule/apply"
        const val POST_ATTEND_SCHEDULE_APPLY_UI= BASE_MODULE+"api/attend/schedule/attendApplyUI"
        /**
         * Extends POST_ATTEND_SCHEDULE_APPLY_UI with "/calValidMinutes", giving
         * "ideal-new-attend/api/attend/schedule/attendApplyUI/calValidMinutes". The shorter
         * constant is a string prefix of this one.
         */
        const val POST_ATTEND_SCHEDULE_CAL_VALID= BASE_MODULE+"api/attend/schedule/attendApplyUI/calValidMinutes"
        const val GET_ATTEND_SCHEDULE_PENDING_APPROVE = BASE_MODULE+"api/attend/schedule/pendingApprove"
        const val SPORTS_STEP_COUNTER_COMMIT = BASE_MODULE+"/api/attend/trajectory/uploadRunData"
        const val GET_STEP_COUNTER = BASE_MODULE+"/api/attend/trajectory/getRunData"
        const val POST_ATTEND_APPEND_APPLY = BASE_MODULE+"api/attend/append/appendApply"
        const val GET_ATTEND_APPEND_APPROVE_INFO = BASE_MODULE+"api/attend/append/approve/infoUI"
        const val POST_ATTEND_APPEND_APPROVE_AGREE = BASE_MODULE+"api/attend/append/approve/agree"
        const val POST_ATTEND_APPEND_REVOKE_APPEND_APPLY = BASE_MODULE+"api/attend/append/revokeAppendApply"
        const val POST_ATTEND_APPEND_APPROVE_DISAGREE_CHECK = BASE_MODULE+"api/attend/append/approve/disagreeCheck"
        const val GET_ATTEND_EXCEPTION_LIST = BASE_MODULE+"api/attend/date/own/exceptionList"
        const val GET_ATTEND_HABIT = BASE_MODULE+"api/attend/date/habit"
        /**
         * The only Duty path with a "public/" level:
         * "ideal-new-attend/api/public/attendSet/getButton".
         */
        const val GET_ATTEND_BUTTON = BASE_MODULE+"api/public/attendSet/getButton"
        const val GET_ATTEND_HOME_USER_DETAIL = BASE_MODULE+"api/attend/home/userDetail"
        const val GET_ATTEND_PONIT_LIST = BASE_MODULE+"api/attend/date/attendPonitList"
        /**
         * The JOINT_ constants resolve under "ideal-new-attend/api/attend/home/", ending in "map",
         * "subUserList" and "userDetailForAPP". JOINT_USER_DETAIL and GET_ATTEND_HOME_USER_DETAIL
         * therefore differ only by the "ForAPP" suffix.
         */
        const val JOINT_HOME_MAP = BASE_MODULE + "api/attend/home/map"
        const val JOINT_SUB_USER_LIST = BASE_MODULE + "api/attend/home/subUserList"
        const val JOINT_USER_DETAIL = BASE_MODULE + "api/attend/home/userDetailForAPP"
        const val POST_APP_CHECKIFLOGINUSERHASNOWSCHEDULE = BASE_MODULE + "api/attend/home/checkIfLoginUserHasNowSchedule"
        const val POST_APP_SAVE_WIFI = BASE_MODULE + "api/app/saveWifi"
        const val GET_ORG_INFO = BASE_MODULE + "api/app/wifi/getOrgInfo"
        const val POST_ATTEND_SCHEDULE_POINT_SAVE = BASE_MODULE + "api/app/attendSchedulePointSave"
        const val POST_ATTEND_SCHEDULE_POINT_SIGN = BASE_MODULE + "api/app/attendSchedulePointSign"
        const val GET_USER_MONTH_ATTEND = BASE_MODULE + "api/app/getUserMonthAttend"
        const val GET_SCORE_SCHEDULE_INFO = BASE_MODULE + "api/attend/grade/scheduleInfo"
        const val GET_BLOCK_STATISTICAL = BASE_MODULE +"api/attend/grade/statistics"
        const val GET_SCORE_STATISTICAL = BASE_MODULE +"api/assist/getOrgPostScore"
        /**
         * SAVE_SCORE_SCHEDULE and SAVE_SCORE_SCHEDULE_NEW use different levels and tails:
         * "api/attend/grade/save" and "api/attend/gradeNew/saveScore".
         */
        const val SAVE_SCORE_SCHEDULE = BASE_MODULE +"api/attend/grade/save"
        const val SAVE_SCORE_SCHEDULE_NEW = BASE_MODULE +"api/attend/gradeNew/saveScore"
        const val GET_ORG_SET_INFO = BASE_MODULE+"api/attend/gradeNew/setInfo"
        const val GET_POST_SCHEDULE_LIST = BASE_MODULE+"api/attend/gradeNew/postScheduleList"
        const val POST_SCHEDULE_CHANGE_NOT_ATTEND_TIME = BASE_MODULE+"api/attend/schedule/change/not/attend/time"
        const val POST_SCHEDULE_APPROVE_OVERTIME = BASE_MODULE+"api/attend/workOvertime/approve"
        const val GET_WORK_OVERTIME_APPROVE_LIST = BASE_MODULE+"api/attend/workOvertime/approveList"
        const val GET_APPLY_CHANGE_DELETE_PENDING = BASE_MODULE+"api/attend/apply/change/deal/pending" /*申请勾选变化*/
        const val GET_APPROVE_CHANGE_DELETE_PENDING = BASE_MODULE+"api/attend/schedule/change/deal/pending" /*审批待发送勾选变化*/
        /**
         * The padded spacing before "=" in this run does not change the values.
         * GET_ATTEND_CHANGE_PROVE, for example, resolves to
         * "ideal-new-attend/api/attend/change/getAttendChangeApprove", which is not the same
         * string as GET_ATTEND_CHANGE_APPROVE with its "schedule/change/" level.
         */
        const val GET_APPLY_REMARKS                 = BASE_MODULE + "api/attend/free/getApplyRemarks"
        const val GET_ATTEND_CHANGE_PROVE                = BASE_MODULE + "api/attend/change/getAttendChangeApprove"
        const val POST_ATTEND_FREE_APPROVE                = BASE_MODULE + "api/attend/free/approve"
        const val GET_ATTEND_LEAVE_TYPE_LIST                = BASE_MODULE + "api/attendSet/getAttendOtherSetList"
        const val GET_ATTEND_LEAVE_APPROVE_INFO                = BASE_MODULE + "api/attend/leave/approve/infoAPP"
        const val GET_ATTEND_LEAVE_APPROVE_CANCEL_INFO                = BASE_MODULE + "api/attend/leave/approve/cancelInfo"
        const val POST_ATTEND_LEAVE_CANCEL                = BASE_MODULE + "api/attend/leave/cancel"
        const val GET_LEAVE_SCHEDULE_LIST                = BASE_MODULE + "api/attend/affairLeave/leaveScheduleList"
        /**
         * Same string as activity_my_leave_request at the end of Duty:
         * "ideal-new-attend/api/attend/affairLeave/getMyLeaveTypeList". activity_leave_request
         * uses "leaveNew/" and so differs.
         */
        const val GET_MY_LEAVE_TYPE_LIST                = BASE_MODULE + "api/attend/affairLeave/getMyLeaveTypeList"
        const val POST_ATTEND_LEAVE_APPLY                = BASE_MODULE + "api/attend/leave/apply"
        const val GET_LEAVE_TYPE_LIST                = BASE_MODULE + "api/attend/leaveRule/leaveTypeList"
        const val POST_ANNUAL_AND_ATTEND                = BASE_MODULE + "api/attend/affairLeave/getAnnualAndAttend"

        /**
         * From here to the end of Duty the names are in alphabetical order. The memo paths use
         * "api/schedule/memo/" and "api/schedule/memoNew/", which are distinct levels, so
         * FIND_SCHEDULE and GET_FIND_MEMO_NEW resolve to different strings.
         */
        const val ADD_SCHEDULE = BASE_MODULE + "api/schedule/memo/add"
        const val DELETE_SCHEDULE = BASE_MODULE + "api/schedule/memo/delete"
        const val FIND_MEET = BASE_MODULE + "api/schedule/dailyConference/find"
        const val FIND_SCHEDULE = BASE_MODULE + "api/schedule/memo/find"
        const val GET_ATTEND_APPEND_SCHEDULE_LIST = BASE_MODULE + "api/attend/append/scheduleList"
        const val GET_ATTEND_CHANGE_APPROVE = BASE_MODULE + "api/attend/schedule/change/getAttendChangeApprove"
        const val GET_ATTEND_CHANGE_APPROVE_SUBMIT = BASE_MODULE + "api/attend/schedule/change/approve"
        const val GET_ATTEND_CHANGE_DETAIL = BASE_MODULE + "api/attend/schedule/change/getAttendChangeWithdrawInfo"
        const val GET_ATTEND_CHANGE_WITHDRAW = BASE_MODULE + "api/attend/schedule/change/withdraw"
        const val GET_ATTEND_DISPATCH_CANCELSCHEDULELIST = BASE_MODULE + "api/attend/dispatch/cancelSchduleList"
        const val GET_ATTEND_DISPATCH_CANCEL_SCHDULE_LIST = BASE_MODULE + "api/attend/dispatch/dispatchSubDetail"
        const val GET_ATTEND_DISPATCH_CAUSE_INVALID = BASE_MODULE + "api/attend/dispatch/cause/invalid"
        /**
         * Same value as GET_APPROVE_EXCEPTION_INFO near the top of Duty.
         */
        const val GET_ATTEND_EXCEPTION_APPROVE_INFO = BASE_MODULE + "api/new/attend/exception/approve/v2/infoUI"
        const val GET_ATTEND_EXCEPTION_CONFIRM = BASE_MODULE + "api/new/attend/exception/confirm"
        const val GET_ATTEND_EXCEPTION_CONFIRM_APPROVE = BASE_MODULE + "api/new/attend/exception/approve/v2/confirm"
        const val GET_ATTEND_EXCEPTION_HISTOR_APPLY_DETAIL = BASE_MODULE + "api/attend/exception/history/applyDetail"
        const val GET_ATTEND_EXCEPTION_HISTOR_APPROVE_DETAIL = BASE_MODULE + "api/attend/exception/history/approveDetail"
        const val GET_ATTEND_EXCEPTION_HISTOR_NEW_APPLY_DETAIL = BASE_MODULE + "api/new/attend/exception/history/v2/applyDetail"
        const val GET_ATTEND_EXCEPTION_SCHEDULE_LIST = BASE_MODULE + "api/attend/exception/scheduleList"
        const val GET_ATTEND_EXCEPTION_VIEW_POINT = BASE_MODULE + "api/attend/exception/viewPoint"
        const val GET_ATTEND_FREE_APPLY_SCHEDULE_DETAIL = BASE_MODULE + "api/attend/free/applyScheduleDetail"
        const val GET_ATTEND_GROUP_SET = BASE_MODULE + "api/attendSet/getAttendGroupSet"
        const val GET_ATTEND_GROUP_SETBYPOSTID = BASE_MODULE + "api/attendSet/getAttendGroupSetByPostId"
        const val GET_ATTEND_HISTORY_ATTEND_APPLY_LIST = BASE_MODULE + "api/attend/history/attendApplyList"
        /**
         * Same string as POST_ATTEND_HISTORY_DISPATCH_APPLY_CANCEL_DETAIL:
         * "ideal-new-attend/api/attend/history/cancelAttendApplyDetailList".
         */
        const val GET_ATTEND_HISTORY_CANCEL_ATTEND_DETAIL_LIST = BASE_MODULE + "api/attend/history/cancelAttendApplyDetailList"
        const val GET_ATTEND_LEAVE_HISTORY_DETAIL = BASE_MODULE + "api/attend/leave/history/applyDetail"
        const val GET_ATTEND_OVERTIME_DETAIL_LIST = BASE_MODULE + "api/attend/history/attendOverTimeDetailList"
        const val GET_ATTEND_PROCESSED_OVERTIME_DETAIL_LIST = BASE_MODULE + "api/attend/history/processedAttendOverTimeDetailList"
        const val GET_ATTEND_SCHEDULE_APPROVE_LIST = BASE_MODULE + "api/attend/schedule/approveListAPP"
        const val GET_ATTEND_SCHEDULE_CANCEL_APPLY_LIST = BASE_MODULE + "api/attend/schedule/getCancelApplyList"
        const val GET_ATTEND_SCHEDULE_HISTORY = BASE_MODULE + "api/attend/schedule/history"
        const val GET_CHECK_USER_HAS_SCHEDULE = BASE_MODULE + "api/attend/home/checkUserPostHasSchedule"
        const val GET_DATE_OWN_EXCEPTION_LIST = BASE_MODULE + "api/new/attend/date/own/v2/exceptionList"
        const val GET_DAY_ATTEND_HOLIDAY_PLAN = BASE_MODULE + "api/attend/affairLeave/getHoildayPlan"
        const val GET_DELETE_MEMO_GROUP = BASE_MODULE + "api/schedule/memoNew/deleteMemoGroup"
        const val GET_EVALUATION_INFO = BASE_MODULE + "api/attend/gradeNew/evaluationScore/info"
        const val GET_FIND_MEMO_NEW = BASE_MODULE + "api/schedule/memoNew/find"
        const val GET_MEMO_GROUP_LIST = BASE_MODULE + "api/schedule/memoNew/memoGroupList"
        const val GET_PEOPLE_AROUND = BASE_MODULE + "api/attend/home/getPeopleNearBy"
        const val GET_SUB_USER_ATTEND_DETAIL = BASE_MODULE + "api/attend/home/getSubUserAttendDetailNew"
        const val GET_SUB_USER_POST_LIST = BASE_MODULE + "api/attend/gradeNew/subUserPostList"
        const val GET_TRACE_LIST = BASE_MODULE + "api/attend/trajectory/getTrajectoryInfo"
        const val POST_ACTIVITY_FREE_APPLY = BASE_MODULE + "api/attend/free/apply"
        const val POST_ACTIVITY_LEAVE_APPROVE = BASE_MODULE + "/api/attend/leaveNew/approve"
        const val POST_APPROVE_ATTEND_CHANGE = BASE_MODULE + "api/attend/change/approve"
        const val POST_ATTEND_DISPATCH_APPLY = BASE_MODULE + "api/attend/dispatch/applyUI"
        /**
         * POST_ATTEND_DISPATCH_CANCELAPPLYAPP and POST_ATTEND_DISPATCH_CANCEL_APPLY are both
         * "ideal-new-attend/api/attend/dispatch/cancelApplyAPP". The names differ only by
         * underscores.
         */
        const val POST_ATTEND_DISPATCH_CANCELAPPLYAPP = BASE_MODULE + "api/attend/dispatch/cancelApplyAPP"
        const val POST_ATTEND_DISPATCH_CANCEL_APPLY = BASE_MODULE + "api/attend/dispatch/cancelApplyAPP"
        const val POST_ATTEND_DISPATCH_CANCEL_APPROVE = BASE_MODULE + "api/attend/dispatch/approveCancel"
        const val POST_ATTEND_DISPATCH_DISPATCHSUBCONFIRM = BASE_MODULE + "api/attend/dispatch/dispatchSubConfirm"
        const val POST_ATTEND_EXCEPTION_APPEAL = BASE_MODULE + "api/attend/exception/appeal"
        const val POST_ATTEND_EXCEPTION_APPROVE_AGREE = BASE_MODULE + "api/attend/exception/approve/agree"
        const val POST_ATTEND_HISTORY_DISPATCH_APPLY_CANCEL_DETAIL = BASE_MODULE + "api/attend/history/cancelAttendApplyDetailList"
        const val POST_ATTEND_HISTORY_DISPATCH_DETAIL = BASE_MODULE + "api/attend/history/dispatchDetail"
        const val POST_ATTEND_HISTORY_REVOKE_BATCH = BASE_MODULE + "api/attend/history/revokeBatch"
        const val POST_ATTEND_HISTORY_REVOKE_CANCEL_ATTENDAPPLY = BASE_MODULE + "api/attend/schedule/revokeCancelAttendApply"
        const val POST_ATTEND_LEAVE_APPROVE_AGREE = BASE_MODULE + "api/attend/leave/approve/agree"
        const val POST_ATTEND_LEAVE_APPROVE_DISAGREE = BASE_MODULE + "api/attend/leave/approve/disagree"
        const val POST_ATTEND_LEAVE_CANCEL_LEAVE_APPROVE_AGREE = BASE_MODULE + "api/attend/leave/cancelLeaveApproveAgree"
        const val POST_ATTEND_LEAVE_CANCEL_LEAVE_APPROVE_REFUSE = BASE_MODULE + "api/attend/leave/cancelLeaveApproveRefuse"
        const val POST_ATTEND_SCHEDULE_APPROVE = BASE_MODULE + "api/attend/schedule/approve"
        const val POST_ATTEND_SCHEDULE_CANCEL = BASE_MODULE + "api/attend/schedule/cancel"
        const val POST_ATTEND_SCHEDULE_CANCEL_APPROVE = BASE_MODULE + "api/attend/schedule/cancelApprove"
        const val POST_ATTEND_SCHEDULE_REVOKEATTENDAPPLY = BASE_MODULE + "api/attend/schedule/revokeAttendApply"
        const val POST_ATTEND_WORKOVERTIME_APPLY = BASE_MODULE + "api/attend/workOvertime/apply"
        const val POST_ATTEND_WORKOVERTIME_REVOKE_APPLY = BASE_MODULE + "api/attend/workOvertime/revokeApply"
        const val POST_DELETE_ALL_MEMO_GROUP_ITEM = BASE_MODULE + "api/schedule/memoNew/deleteAll"
        const val POST_DELETE_MEMO_GROUP_ITEM = BASE_MODULE + "api/schedule/memoNew/delete"
        const val POST_SAVE_MEMO_GROUP_ITEM = BASE_MODULE + "api/schedule/memoNew/save"
        const val POST_SCHEDULE_APPROVE_WITH_UPDATE = BASE_MODULE + "api/attend/schedule/approveWithUpdate"
        const val SAVE_OFFLINE_POINT_LIST = BASE_MODULE + "api/app/saveOfflinePointList"
        const val UPLOAD_TRACK_DATA = BASE_MODULE + "/api/attend/trajectory/uploadTrajectoryInfo"
        /**
         * These lower-case names are const vals like every other constant. They follow the same
         * prefix rule and are read the same way, for example
         * AppConfigGwy.Duty.activity_leave_typeList from Kotlin.
         */
        const val activity_apply_leave = BASE_MODULE + "/api/attend/leaveNew/apply"
        const val activity_free_model_approveNew = BASE_MODULE + "/api/attend/free/approveNew"
        const val activity_free_model_getApplyListNew = BASE_MODULE + "/api/attend/free/getApplyListNew"
        const val activity_free_model_getApplyRemarkList = BASE_MODULE + "/api/attend/free/getApplyRemarkList"
        const val activity_free_model_scheduleSplitPonitList = BASE_MODULE + "/api/attend/date/scheduleSplitPonitList"
        const val activity_getLeaveApplyTotalMinutes = BASE_MODULE + "/api/attend/leaveNew/getLeaveApplyTotalMinutes"
        const val activity_getLeaveApplyTotalMinutesStatge = BASE_MODULE + "/api/attend/leaveNew/getLeaveApplyTotalMinutesStatge"
        const val activity_leave_cancelLeaveNewApply = BASE_MODULE + "/api/attend/leaveNew/cancelLeaveNewApply"
        const val activity_leave_deleteLeaveNewApply = BASE_MODULE + "/api/attend/leaveNew/deleteLeaveNewApply"
        const val activity_leave_getLeaveApplyDetail = BASE_MODULE + "/api/attend/leaveNew/getLeaveApplyDetail"
        const val activity_leave_getLeaveApplyInfoApp = BASE_MODULE + "/api/attend/leaveNew/getLeaveApplyInfoApp"
        const val activity_leave_getLeaveApplyListApp = BASE_MODULE + "/api/attend/leaveNew/getLeaveApplyListApp"
        const val activity_leave_history_getApplyInfoOther = BASE_MODULE + "/api/attend/history/getApplyInfoOther"
        /**
         * Uses "leaveNew/", giving "ideal-new-attend/api/attend/leaveNew/getMyLeaveTypeList".
         * activity_my_leave_request below uses "affairLeave/" and matches GET_MY_LEAVE_TYPE_LIST
         * instead.
         */
        const val activity_leave_request = BASE_MODULE + "api/attend/leaveNew/getMyLeaveTypeList"
        const val activity_leave_revokeLeaveNewApply = BASE_MODULE + "/api/attend/leaveNew/revokeLeaveNewApply"
        const val activity_leave_typeList = BASE_MODULE + "/api/attend/leaveRule/list"
        const val activity_my_leave_request = BASE_MODULE + "api/attend/affairLeave/getMyLeaveTypeList"
    }
    /**
     * Holds the paths under "ideal-new-journal/". The prefix is fixed, but some tails start with
     * "api/manuscript/", "api/salary/" or "api/common/" rather than "api/journal/". All of them
     * still resolve under this one module.
     */
    object Journal{
        private const val BASE_MODULE = "ideal-new-journal/"
        /**
         * Joining with no space around + has the same effect as the spaced form used elsewhere.
         * This one becomes "ideal-new-journal/api/journal/affair/checkTrackingList".
         */
        const val JOURNAL_AFFAIR_TRACK_LIST = BASE_MODULE +"api/journal/affair/checkTrackingList"
        const val GET_USER_TOTAL = BASE_MODULE+"api/journal/privateAccount/total"
        const val GET_PRIVATE_ACCOUNT = BASE_MODULE + "api/journal/privateAccount/getPrivateAccount"
        const val GET_USER_BALANCE_HISTORY = BASE_MODULE + "api/journal/privateAccount/page"
        /**
         * The receive paths pair up across two levels: "fundVerify/receive" with
         * "fundWithdraw/receive", and "fundVerify/receiveInfo" with "fundWithdraw/receiveInfo".
         * GET_RECEIVE_INFO_OF_DEPARTMENT_USER adds a third fundVerify tail.
         */
        const val GET_RECEIVE = BASE_MODULE + "api/journal/fundVerify/receive"
        const val GET_WITH_DRAW_RECEIVE = BASE_MODULE + "api/journal/fundWithdraw/receive"
        const val GET_RECEIVE_INFO = BASE_MODULE + "api/journal/fundVerify/receiveInfo"
        const val GET_RECEIVE_INFO_OF_DEPARTMENT_USER = BASE_MODULE +"api/journal/fundVerify/receiveInfoOfDepartmentUser"
        const val GET_WITH_DRAW_RECEIVE_INFO = BASE_MODULE + "api/journal/fundWithdraw/receiveInfo"
        const val GET_ACCOUNT_ORG = BASE_MODULE + "api/journal/privateAccount/getOrg"
        /**
         * The assist paths have "assist" twice, "api/journal/assist/assist/…", so GET_BANK_AMOUNT
         * resolves to "ideal-new-journal/api/journal/assist/assist/bankAmount". Both segments are
         * part of the literal.
         */
        const val GET_BANK_AMOUNT = BASE_MODULE + "api/journal/assist/assist/bankAmount"
        const val GET_USER_ATTEND = BASE_MODULE + "api/journal/assist/assist/userAttend"
        const val GET_USER_EXPENSE = BASE_MODULE + "api/journal/assist/assist/userExpense"
        const val GET_USERS_YEAR_AMOUNT = BASE_MODULE + "api/journal/assist/assist/usersYearAmount"
        const val GET_USER_YEAR_AMOUNT = BASE_MODULE + "api/journal/assist/assist/userYearAmount"
        const val JOURNAL_POST_BLANK_LIST_FOR_FUND = BASE_MODULE +"api/journal/bank/bankListForFund"
        const val JOURNAL_POST_BANK_BALANCE = BASE_MODULE +"api/journal/assist/assist/bankBalance"
        const val GET_FILE_AFFAIR_DISPATCH = BASE_MODULE + "api/journal/fileAffair/getDispatchUnits"
        const val POST_FILE_AFFAIR_APPROVE = BASE_MODULE + "api/journal/fileAffair/approve"
        /**
         * Same value as POST_FILEAFFAIR_APPROVEINFO at the end of Journal:
         * "ideal-new-journal/api/journal/fileAffair/approveInfo".
         */
        const val POST_FILE_AFFAIR_APPROVE_INFO = BASE_MODULE + "api/journal/fileAffair/approveInfo"
        const val POST_FILE_AFFAIR_APPROVE_BACK = BASE_MODULE + "api/journal/fileAffair/back"
        const val GET_BANK_AMOUNT_HAS_AMOUNT = BASE_MODULE + "api/journal/bank/getBankListHasAmount"
        const val GET_BANK_LIST_BY_OWNER = BASE_MODULE + "api/journal/bank/getBankListByOwner"
        const val GET_FUND_ORGLIST = BASE_MODULE + "api/journal/fund/orgList"
        /**
         * The bonus paths split into "bonus/support/" and "bonus/income/". Each has an approve
         * path and an approveDetail path one level below it, such as
         * "…/bonus/support/approve/approveDetail".
         */
        const val GET_PRE_ORG_LIST = BASE_MODULE+ "api/journal/bonus/support/proOrgList"
        const val POST_BONUS_APPROVE = BASE_MODULE+ "api/journal/bonus/support/approve" /*总务审批 */
        const val GET_APPROVE_DETAIL = BASE_MODULE+ "api/journal/bonus/support/approve/approveDetail" /*获取审批详情 */
        /**
         * The manuscript paths skip the "journal/" level: "ideal-new-journal/api/manuscript/view".
         * The two temporary-storage paths differ only in "set" versus "get".
         */
        const val GET_MANU_SCRIPT_VIEW = BASE_MODULE +"api/manuscript/view"
        const val POST_DAY_BOOK = BASE_MODULE +"api/journal/dayBook/page"
        const val POST_DAY_BOOK_STATISTICS = BASE_MODULE +"api/journal/dayBook/statistics"
        const val POST_SETTLEMENT_BLOCK_SHEET = BASE_MODULE +"api/journal/settlementSheet/blocSheet"
        const val POST_SETTLEMENT_ORG_SHEET = BASE_MODULE +"api/journal/settlementSheet/orgSheet"
        const val JOURNAL_AFFAIR_START = BASE_MODULE+"api/journal/affair/start" /* 创建事项 */
        const val GET_CHECK_DETAIL = BASE_MODULE+ "api/journal/accountingSheet/blocSheet" //结账详细
        const val GET_COMPANY_CHECK_DETAIL = BASE_MODULE+"api/journal/accountingSheet/orgSheet" //公司结账详情
        /**
         * Resolves to "ideal-new-journal/api/salary/userSalary/list". This is a different module
         * and path from the payslip constants in DataSource.
         */
        const val GET_USER_SALARY = BASE_MODULE + "api/salary/userSalary/list" //获取工资
        const val GET_USER_SALARY_DETAIL = BASE_MODULE + "api/salary/userSalary/detail" //获取工资详情
        const val JOURNAL_AFFAIR_HAND_DETAIL = BASE_MODULE + "api/journal/affair/handleDetail" //事由处理情况
        const val JOURNAL_AFFAIR_RECALL = BASE_MODULE + "api/journal/affair/recall" //撤回
        const val JOURNAL_AFFAIR_START_TRACKING_LIST = BASE_MODULE + "api/journal/affair/startTrackingList" //发起事由列表
        const val JOURNAL_AFFAIR_TRACKING_DETAIL = BASE_MODULE + "api/journal/affair/trackingDetail" //发起事由详情
        const val JOURNAL_AFFAIR_PAY_AFFAIR_PAGE = BASE_MODULE + "api/journal/affair/paymentOrgAffairPage" //审批支付列表
        const val JOURNAL_AFFAIR_REFUSE = BASE_MODULE + "api/journal/affair/refuse" //拒绝
        const val JOURNAL_AFFAIR_AGREE = BASE_MODULE + "api/journal/affair/agree" //同意
        const val JOURNAL_AFFAIR_CLOSE = BASE_MODULE + "api/journal/affair/close" //关闭
        const val JOURNAL_AFFAIR_PAY_CONFIRM = BASE_MODULE + "api/journal/affair/payConfirm" //审批支付
        const val JOURNAL_AFFAIR_PAY_CONFIRM_DETAIL = BASE_MODULE + "api/journal/affair/payConfirmDetail" //获取支付详情
        const val JOURNAL_AFFAIR_GO_BACK = BASE_MODULE + "api/journal/affair/goBack" //退回
        const val JOURNAL_AFFAIR_CLOSE_PENDING = BASE_MODULE +"api/journal/affair/closePending" //代办点击触发关闭
        const val JOURNAL_AFFAIR_GET_AFFAIR_STORY = BASE_MODULE +"api/journal/affair/getHistoryAffairList" //获取事由历史
        const val JOURNAL_AFFAIR_HISTORY = BASE_MODULE +"api/journal/affair/history"  /*历史列表*/
        const val JOURNAL_AFFAIR_HISTORY_DETAIL = BASE_MODULE +"api/journal/affair/historyDetail" /*历史详情*/
        const val GET_SERVICE_TYPE= BASE_MODULE +"api/journal/serve/library/getList" /*服务类型*/
        const val GET_MANU_SCRIPT_SETTEMPORARYSTORAGE = BASE_MODULE +"api/manuscript/setTemporaryStorage" /*保存暂存草稿 */
        const val GET_MANU_SCRIPT_GETTEMPORARYSTORAGE = BASE_MODULE +"api/manuscript/getTemporaryStorage"/*获取暂存草稿 */
        const val POST_MANU_SCRIPT_APPROVE = BASE_MODULE + "api/manuscript/approve" /*审批 */
        /**
         * The fundBalance paths share "ideal-new-journal/api/journal/fundBalance/" and end in
         * "bloc", "professionalBloc" and "orgBank".
         */
        const val GET_BLOC = BASE_MODULE+"api/journal/fundBalance/bloc"
        const val GET_PROFESSIONAL_BLOC = BASE_MODULE+"api/journal/fundBalance/professionalBloc"
        const val POST_FUND_BALANCE_ORG = BASE_MODULE+"api/journal/fundBalance/orgBank"
        const val POST_BONUS_INCOME_APPROVE = BASE_MODULE+"api/journal/bonus/income/approve"  /*岗位审批奖金获取*/
        const val GET_APPROVE_INCOME_DETAIL = BASE_MODULE+"api/journal/bonus/income/approve/approveDetail" /*获取奖金审批详情*/
        const val GET_SUBJECT_VIEW = BASE_MODULE  + "api/journal/subject/view"
        const val GET_SUBJECT_TREE = BASE_MODULE  + "api/journal/subject/getSubjectTree"
        const val GET_EXPENSE_CHOOSE = BASE_MODULE + "api/journal/expenseType/getChosenList" /*报销类型*/
        const val GET_ACCOUNT_CHOOSE = BASE_MODULE + "api/journal/accountingType/getChosenList"/*账务类型*/
        const val GET_BOOKKEEPING_DETAIL = BASE_MODULE  + "api/journal/voucher/detail"
        const val POST_VOUCHER_VIEW = BASE_MODULE  + "api/journal/voucher/page"
        const val GET_USER_BALANCE = BASE_MODULE + "api/journal/assist/assist/userBalance"
        /**
         * The houseInspect constants share "ideal-new-journal/api/journal/houseInspect/". Some of
         * them appear in a second, later run further down (remove, getHouseInspectPageList,
         * getEnumList). GET_BUILDING_NUM_LIST here and Org.GET_BUILDING_NUM_POST have the same
         * tail under different prefixes.
         */
        const val GET_HOUSE_INSPECT_INFO = BASE_MODULE+"api/journal/houseInspect/info"
        const val GET_INSPECT_APPROVE_INFO = BASE_MODULE+"api/journal/houseInspect/approveInfo"
        const val  POST_INSPECT_APPROVE_INFO = BASE_MODULE  +"api/journal/houseInspect/approve"
        const val  POST_INSPECT_TEMP_SAVE = BASE_MODULE  +"api/journal/houseInspect/templateSave"
        const val  POST_INSPECT_TEMP_SAVE_START = BASE_MODULE  +"api/journal/houseInspect/templateStart"
        const val  POST_INSPECT_START = BASE_MODULE  +"api/journal/houseInspect/start"
        const val  ADD_BUILDING_NUM= BASE_MODULE  +"api/journal/houseInspect/addBuildingNum"
        const val  GET_BUILDING_NUM_LIST= BASE_MODULE  +"api/journal/houseInspect/getBuildingNumList"
        /**
         * The invoice and billing tails do not share one level. They use "invoice/library/",
         * "invoicedBill/", "rate/library/" and "billing/", so GET_INVOICE_COMPLETE resolves to
         * "ideal-new-journal/api/journal/billing/receive".
         */
        const val  GET_INVOICE_NUMBER= BASE_MODULE  +"api/journal/invoice/library/getInvoiceNumber"
        const val  GET_CONTRACT_LIST= BASE_MODULE  +"api/journal/project/contract/getListByNumber"
        const val  GET_INVOICE_ABOUT= BASE_MODULE  +"api/journal/invoicedBill/listOfContractId"
        const val  GET_INVOICE_CODE_LIST= BASE_MODULE  +"api/journal/invoice/library/getList"
        const val  GET_INVOICE_RATE_LIST= BASE_MODULE  +"api/journal/rate/library/getList"
        const val  GET_INVOICE_COMPLETE= BASE_MODULE  +"api/journal/billing/receive"
        const val  GET_INVOICE_COMPLETE_INFO= BASE_MODULE  +"api/journal/billing/receiveInfo"
        const val  GET_ACCOUNT_CANCALLATION= BASE_MODULE  +"/api/journal/privateAccount/accountCancellation"

        const val GET_COMMON_MY_POST = BASE_MODULE+"api/common/orgAndPostList"
        const val POST_EDIT_AND_APPROVE = BASE_MODULE+"api/journal/fileAffair/editAndApprove" //编辑转发
        const val POST_LEAVE_APPLY_LIST = BASE_MODULE+"api/journal/leave/leaveApplyList"
        const val POST_LEAVE_AUTH = BASE_MODULE+"api/journal/leave/leaveAuth"
        const val POST_REMOVE_INSPECT = BASE_MODULE+"api/journal/houseInspect/remove"
        /**
         * The two balance paths differ by the extra "/new" level: "…/privateAccount/balance" and
         * "…/privateAccount/balance/new". The first is a string prefix of the second.
         */
        const val GET_POST_ACCOUNT_BALANCE       = BASE_MODULE + "api/journal/privateAccount/balance"
        const val GET_POST_ACCOUNT_BALANCE_NEW      = BASE_MODULE + "api/journal/privateAccount/balance/new"
        const val POST_GET_HOUSE_INSPECT = BASE_MODULE+"api/journal/houseInspect/getHouseInspectPageList"
        const val GET_HOUSE_INSPECT_ENUM_LIST = BASE_MODULE+"api/journal/houseInspect/getEnumList"
        const val POST_ADD_PROJECT_CHECK = BASE_MODULE+"api/journal/projectChecking/addProjectChecking"
        const val GET_PROJECT_CHECKING_INFO = BASE_MODULE+"api/journal/projectChecking/info"
        const val GET_RETURN_ACCOUNT_ORG = BASE_MODULE+"api/journal/privateAccount/getReturnOrgList"
        /**
         * The ledger monthAdjust paths are "…/ledger/monthAdjustData" and
         * "…/ledger/monthAdjust/save". One joins the words and the other splits them with a slash,
         * so neither is a prefix of the other.
         */
        const val POST_GET_LEDGER_MONTH_ADJUST_DATA = BASE_MODULE+"api/journal/ledger/monthAdjustData"
        const val POST_GET_LEDGER_MONTH_ADJUST_SAVE = BASE_MODULE+"api/journal/ledger/monthAdjust/save"
        const val POST_GET_LEDGER_SET_TREE = BASE_MODULE+"api/journal/ledger/getLedgerSetTree"
        const val POST_JOURNAL_FOLDER_LIST = BASE_MODULE+"api/journal/folder/list"
        const val GET_SEAL_MANAGE_SEAL_LIST = BASE_MODULE+"api/journal/sealManage/seal/list"
        const val GET_LEAVE_OWNER_CHECK = BASE_MODULE + "api/journal/leave/ownerCheck"
        const val GET_PROJECT_CHECKING = BASE_MODULE + "api/journal/projectChecking/getProjectChecking"
        const val JOURNAL_AFFAIR_STOP_FOR_POST_DELETE = BASE_MODULE + "api/journal/affair/stopForPostDelete"
        const val JOURNAL_AFFAIR_STOP_FOR_POST_USER_CHANGE = BASE_MODULE + "api/journal/affair/stopForPostUserChange"
        const val JOURNAL_AFFAIR_TEMPLATE_SAVE = BASE_MODULE + "api/journal/affair/templateSave"
        const val JOURNAL_LEAVE_BACK_RECEIVE_INFO = BASE_MODULE + "api/journal/leave/leaveBackReceiveInfo"
        const val JOURNAL_POST_USER_LEAVE_BACK_INFO = BASE_MODULE + "api/journal/leave/userLeaveBackInfo"
        const val POST_FILEAFFAIR_APPROVEINFO = BASE_MODULE + "api/journal/fileAffair/approveInfo"
    }

    /**
     * Holds the paths under "ideal-new-user/". The login, registration, SMS and key constants
     * include "api/public/", while the profile, layout and folder constants go straight to
     * "api/user/" or "api/selfFolder/".
     */
    object User {
        private const val BASE_MODULE = "ideal-new-user/"
        /**
         * Resolves to "ideal-new-user/api/public/user/login". With BASE_URL in front, the
         * separators line up so that there is exactly one slash between the host part and the
         * module.
         */
        const val LOGIN = BASE_MODULE+"api/public/user/login"
        const val POST_CHANGE_PHONE_NUMBER = BASE_MODULE + "api/public/user/changePhoneNumber"
        const val POST_DESTROY_USER = BASE_MODULE + "api/public/user/destoryUser"
        const val GET_CAN_CHANGE_PHONE_NUMBER = BASE_MODULE + "api/public/user/canChangePhoneNumber"
        const val RESET_PASSWORD= BASE_MODULE+"api/user/password/reset"
        const val GET_USER_PHONE_CHECK= BASE_MODULE+"api/public/user/phone/check"
        const val GET_DISCLAIMER_URL= BASE_MODULE+"api/public/disclaimer/getUrl"
        const val GET_USER_INNER_INFO= BASE_MODULE+"api/inner/user/info"
        const val GET_USER_PASSWORD_FORGET= BASE_MODULE+"api/public/user/password/forget"
        /**
         * The direct recruit paths share "ideal-new-user/api/direct/recruit/". The invite detail
         * check path extends the detail path with "/check", so POST_DIRECT_INVITE_DETAIL is a
         * string prefix of POST_DIRECT_INVITE_DETAIL_CHECK.
         */
        const val POST_DIRECT_INVITE_DETAIL = BASE_MODULE+"api/direct/recruit/invite/detail" //直接邀约获取邀约详情
        const val POST_DIRECT_INVITE_DETAIL_CHECK = BASE_MODULE+"api/direct/recruit/invite/detail/check" //直接邀约检查候选人或拟投候选人
        const val POST_DIRECT_INVITE_DEAL = BASE_MODULE + "api/direct/recruit/invite/deal" //直接邀约处理邀约
        const val GET_RECRUIT_CONTRACT_DETAIL_WITH_ID = BASE_MODULE + "api/direct/recruit/checkContract/detail" //电子合同详情
        const val POST_RECRUIT_CONTRACT_DETAIL_CHECK = BASE_MODULE + "api/direct/recruit/checkContract/check" //电子合同同意或拒签
        const val POST_ADD_INTENTION= BASE_MODULE+"/api/user/addIntention"/*求职意向入库*/
        const val POST_SHOW_LAST_JOB_INTENT= BASE_MODULE+"/api/user/showLastJobIntention"/*获取上次发布的求职意向*/
        const val POST_JOB_INTENTION_MAP= BASE_MODULE+"/api/user/jobIntentionMap"/*获得当前的求职意向*/
        /**
         * Resolves to "ideal-new-user/api/public/getPublicKey". There is no "user/" level after
         * "public/", unlike the login paths above.
         */
        const val GET_PUBLIC_KEY = BASE_MODULE + "api/public/getPublicKey"
        /**
         * Same string as GET_USER_CENTRE_INFO further down: "ideal-new-user/api/user/centreInfo".
         * The two names differ only in spelling.
         */
        const val GET_USER_CENTER_INFO= BASE_MODULE+"api/user/centreInfo" /*账号管理详情*/
        const val POST_USER_USER_INFO_SAVE= BASE_MODULE+"api/user/userInfoSave" //保存用户信息
        const val POST_USER_AVATAR= BASE_MODULE+"api/user/avatar"/*头像*/
        const val POST_USER_GROUP_AVATAR= BASE_MODULE+"api/user/groupAvatar"/*群头像*/
        const val SAVE_JOINT_EMOJI= BASE_MODULE+"api/user/emoji/save"/*emoji保存*/
        const val GET_ADD_SIGN= BASE_MODULE+"api/user/addSign"/*添加标签*/
        const val GET_USER_LOGIN_INFO= BASE_MODULE+"api/user/login/info"/*登录信息*/
        const val POST_USER_LOGIN_SWEEP_CODE= BASE_MODULE+"api/user/login/sweepCode"/*登录信息扫码*/
        const val POST_USER_REGISTER= BASE_MODULE+"api/public/user/register"/*注册*/
        const val POST_USER_REGISTER_NEW= BASE_MODULE+"api/public/user/registerNew"/*新注册*/
        const val POST_USERANDORG_REGISTER= BASE_MODULE +"api/public/userAndOrg/register"  /*注册 + 岗位上传*/
        const val SAVE_LOCATION= BASE_MODULE+"api/user/log/saveLocation" //修改位置之后用户存记录：
        const val SEARCH_AUTOGRAPH_HISTORY = BASE_MODULE +"api/user/autograph/getHistory"
        const val DELETE_AUTOGRAPH_HISTORY = BASE_MODULE + "api/user/autograph/deleteHistory"
        const val SAVE_AUTOGRAPH = BASE_MODULE + "api/user/autograph/save"
        const val GET_SELF_FOLDER_LIST = BASE_MODULE+"api/selfFolder/getSelfFolderList"
        const val POST_SELF_FOLDER_UPLOAD = BASE_MODULE+"api/selfFolder/uploadSelfFolder"
        const val POST_SELF_FOLDER_DELETED = BASE_MODULE+"api/selfFolder/deletedSelfFolder"
        /**
         * The layout paths use "api/user/layout/", "api/user/layoutApplication/" and
         * "api/user/layoutModule/". SAVE_USER_LAYOUT and GET_USER_LAYOUT are in the first, and
         * SAVE_USER_LOG, despite its name, is in the second.
         */
        const val SAVE_USER_LAYOUT = BASE_MODULE+"api/user/layout/saveUserLayout" /*保存用户布局*/
        const val SAVE_USER_APPLICATION = BASE_MODULE+"api/user/layoutApplication/saveUserApplication" /*保存用户应用*/
        const val GET_USER_APPLICATION = BASE_MODULE+"api/user/layoutApplication/getUserApplication" /*获取用户应用*/
        const val GET_USER_DISEASE_AND_IMPROPER_PROFESSION= BASE_MODULE+"api/user/diseaseAndImproperProfession"
        const val SAVE_ORG_ID_CHANGE_LOG= BASE_MODULE+"api/user/log/saveChangeOrgIds"//保存改变的组织id
        const val GET_USER_LAYOUT= BASE_MODULE+"api/user/layout/getUserLayout"//获取用户布局
        const val SAVE_USER_LOG= BASE_MODULE+"api/user/layoutApplication/saveUserLog"//修改用户应用模块记录
        const val GET_USER_CENTRE_INFO= BASE_MODULE+"api/user/centreInfo" //获取个人信息
        const val GET_MAP_RESOURCE=BASE_MODULE+"api/user/map/resource"
        const val SAVE_USER_LAYOUT_PARAMS=BASE_MODULE+"api/user/layout/saveUserBizParam"
        const val GET_USER_SETTING=BASE_MODULE+"api/user/layoutModule/getUserSetting"
        const val GET_PROJECT_LIST=BASE_MODULE+"api/businessContract/project/list"
        const val GET_PROJECT_CONTRACT_LIST=BASE_MODULE+"api/businessContract/getContractListByProjectNumber"
        const val POST_TEMPORARY_POINT=BASE_MODULE+"api/user/salary/temporaryPoint"
        /**
         * The three "third/" paths resolve under "ideal-new-user/api/user/third/". GET_WEATHER
         * ends in "getWeatherinfoByCityName", with the case exactly as written.
         */
        const val GET_STAR_INFO=BASE_MODULE+"api/user/third/getStarInfo"
        const val GET_YI_JI=BASE_MODULE+"api/user/third/getTabooInfo"
        const val GET_WEATHER=BASE_MODULE+"api/user/third/getWeatherinfoByCityName"


        const val GET_USER_SMS_SEND = BASE_MODULE + "api/public/sms/send"

        const val POST_USER_DEVICE_SAVE = BASE_MODULE + "api/user/device/save"

        const val GET_BUSINESS_CONATRACT_INFO = BASE_MODULE + "api/businessContract/info"
        const val POST_BUSINESS_CONTRACT_APPROVE = BASE_MODULE + "api/businessContract/approve"
        const val GET_USER_SIGN_LIST = BASE_MODULE + "api/user/getUserSignList"
        const val GET_USER_DEL_SIGN = BASE_MODULE + "api/user/delSign"
        /**
         * The userAttendException paths are in the user module, not Duty. They share
         * "ideal-new-user/api/userAttendException/" and end in "approveInfo", "start", "approve",
         * "cancel" and "back".
         */
        const val POST_ATTEND_EXCEPTION_USER = BASE_MODULE + "api/userAttendException/approveInfo"
        const val POST_ATTEND_EXCEPTION_USER_START = BASE_MODULE + "api/userAttendException/start"
        const val POST_APPROVE_ATTEND_EXCEPTION = BASE_MODULE + "api/userAttendException/approve"
        const val POST_ATTEND_EXCEPTION_USER_CABCEL = BASE_MODULE + "api/userAttendException/cancel"
        const val POST_BACK_ATTEND_EXCEPTION = BASE_MODULE + "api/userAttendException/back"
    }

    /**
     * Holds the paths under "ideal-new-form/". GET_FORM_DETAIL extends POST_FORM_APPROVE's tail,
     * "api/transaction/approve", with "/form/detail", so the second is a string prefix of the
     * first.
     */
    object Form{
        private const val BASE_MODULE = "ideal-new-form/"
        const val GET_FORM_DETAIL = BASE_MODULE +"api/transaction/approve/form/detail"
        const val POST_FORM_APPROVE = BASE_MODULE + "api/transaction/approve"
        /**
         * The leave component paths use "api/component/query/…" for reads and
         * "api/component/operate/leave/…" for the three approvers. GET_AFFIX_SEAL is under query,
         * as "ideal-new-form/api/component/query/affix/seal".
         */
        const val GET_LEAVE_USER_INFO = BASE_MODULE+"api/component/query/leave/user" /*用户信息获取*/
        const val GET_LEAVE_LEADER_APPROVE = BASE_MODULE+"api/component/operate/leave/getLeaderApprove" /*领导获取同意*/
        const val GET_MANAGER_APPROVE = BASE_MODULE+"api/component/operate/leave/getManageApprove" /*行政领导*/
        const val GET_CHAIRMAN_APPROVE = BASE_MODULE+"api/component/operate/leave/getChairmanApprove" /*会长*/
        const val GET_AFFIX_SEAL = BASE_MODULE  + "api/component/query/affix/seal"
    }

    /**
     * Holds the paths under "ideal-new-task/". Several names in this object map to one string, so
     * the number of constants is greater than the number of distinct paths.
     */
    object Task{
        private const val BASE_MODULE = "ideal-new-task/"
        /**
         * Same string as POST_TASK_ADD_TASK: "ideal-new-task/api/task/add". POST_ADD_TASK differs,
         * ending in "api/task/addTask".
         */
        const val POST_TASK_ADD = BASE_MODULE +"api/task/add"
        const val GET_TASK_DETAIL = BASE_MODULE +"api/task/getTaskDetail"
        const val GET_TASK_GET_TASK_DRAFT_LIST = BASE_MODULE +"api/task/getTaskDraftList"
        const val POST_TASK_REPORT_TASK = BASE_MODULE +"api/task/reportTask"
        const val POST_TASK_NODE_REPORT_TASK_NODE = BASE_MODULE +"api/taskNode/reportTaskNode"
        const val POST_TASK_CANCEL = BASE_MODULE +"api/task/cancel"
        const val POST_TASK_REFUSE = BASE_MODULE +"api/task/refuse"
        const val POST_TASK_RETURN = BASE_MODULE +"api/task/return"
        const val POST_TASK_TERMINATE = BASE_MODULE +"api/task/terminate"
        const val POST_TASK_URGING = BASE_MODULE +"api/task/urging"
        const val POST_TASK_EVALUATE = BASE_MODULE +"api/task/evaluate"
        const val GET_POST_MONTH_TASK = BASE_MODULE +"api/task/getPostMonthTask"
        const val GET_DEPT_MONTH_TASK_FORM = BASE_MODULE +"api/task/getDeptMonthTaskForm"
        /**
         * The configuration paths add a "get/" level: "ideal-new-task/api/task/get/taskSet". The
         * next three also repeat "get" in their final segment, as in "…/get/getTaskHistoryConfig".
         */
        const val GET_TASK_TASKSET = BASE_MODULE +"api/task/get/taskSet"
        const val GET_TASK_HISTORY_CONFIG = BASE_MODULE +"api/task/get/getTaskHistoryConfig"
        const val GET_TASK_POOL_CONFIG = BASE_MODULE +"api/task/get/getTaskPoolConfig"
        const val GET_TASK_CONFIG = BASE_MODULE +"api/task/get/getTaskConfig"
        /**
         * Same string as POST_ACCEPT: "ideal-new-task/api/task/accept".
         */
        const val POST_TASK_ACCEPT = BASE_MODULE +"api/task/accept"
        const val GET_TASK_GETDIFFICULTYCOEFFICIENT = BASE_MODULE +"api/task/getDifficultyCoefficient"
        const val POST_TASK_ADD_TASK = BASE_MODULE +"api/task/add"
        const val GET_TASK_MYISSUEPAGE = BASE_MODULE +"api/task/myIssuePage"
        const val GET_TASK_MYRECEIVEPAGE = BASE_MODULE +"api/task/myReceivePage"
        const val GET_TASK_TEMPLATE_list = BASE_MODULE +"api/task/taskTemplateList"
        /**
         * Same string as GET_TASK_TEMPLATEINFP: "ideal-new-task/api/task/taskTemplateInfo". The
         * template save and delete paths are named with GET_, which has no bearing on their
         * values.
         */
        const val GET_TASK_TEMPLATE_INFO = BASE_MODULE +"api/task/taskTemplateInfo"
        const val GET_TASK_TEMPLATESAVE = BASE_MODULE +"api/task/taskTemplateSave"
        const val GET_TASK_TEMPLATEDELETE = BASE_MODULE +"api/task/taskTemplateDelete"
        const val GET_MY_PARENT_TASK_LIST = BASE_MODULE +"api/task/myParentTaskList"
        const val GET_CHANGE_TASK_LIST = BASE_MODULE +"api/task/changeTaskList"
        const val GET_TASK_NOTICE_TASK_LIST = BASE_MODULE +"api/task/get/appNoticeTaskList"
        const val POST_ADD_TASK = BASE_MODULE +"api/task/addTask"

        const val GET_TASK_MYRECEIVEPAGE_NEW = BASE_MODULE +"api/task/myReceivePageNew"   /*新流程变更获取分页个人自己接收任务内容*/
        const val GET_TASK_MYISSUEPAGE_NEW = BASE_MODULE +"/api/task/myIssuePageNew"      /*新流程变更获取分页个人自己下达任务内容*/
        /**
         * The assign paths go through "api/task/get/". The segment spelling differs between
         * "assginToMe" and "assign", and the endings differ between "doingTaskList" and
         * "doingtaskList". Each constant resolves to exactly the text written.
         */
        const val GET_ASSIGN_TO_ME_DOING_TASK_LIST = BASE_MODULE +"api/task/get/assginToMe/doingTaskList" /*获取下达我的任务列表*/
        const val GET_ASSIGN_TO_ME_END_TASK_LIST = BASE_MODULE +"api/task/get/assginToMe/endTaskList"  /*获取下达我的历史任务*/
        const val GET_ASSIGN_DOING_TASK_LIST = BASE_MODULE +"api/task/get/assign/doingtaskList"        /*获取下达任务列表*/
        const val GET_ASSIGN_END_TASK_LIST = BASE_MODULE +"api/task/get/assign/endtaskList"            /*获取下达的任务历史*/
        const val GET_TASK_MYISSUE_SEARCH_PARAM = BASE_MODULE +"api/task/myIssueSearchParam"            /*筛选我任务*/
        const val GET_TASK_MYRECEIVE_SEARCH_PARAM = BASE_MODULE +"api/task/myReceiveSearchParam"        /*筛选我执行*/


        /**
         * This block repeats some earlier values. POST_ACCEPT matches POST_TASK_ACCEPT, while
         * POST_CHANGE_TASK ("api/task/change") and POST_STOP ("api/task/stop") are new here.
         */
        const val POST_ACCEPT = BASE_MODULE +"api/task/accept"
        const val POST_CHANGE_TASK = BASE_MODULE +"api/task/change" /*任务变更审批*/
        const val POST_STOP = BASE_MODULE +"api/task/stop" /*停止任务*/
        const val GET_TASK_DRAFT_DETAIL = BASE_MODULE +"api/task/getTaskDraftDetail" /*获取任务草稿详情*/
        const val POST_DELETE_TASK_DRAFT = BASE_MODULE +"api/task/deleteDraft" /*删除任务草稿*/

        const val GET_TASK_TEMPLATEINFP = BASE_MODULE +"api/task/taskTemplateInfo"
        /**
         * Resolves to "ideal-new-task/api/task/leave/postNotCompleteTask", the only Task path with
         * a "leave/" level.
         */
        const val GET_POST_NOT_COMPLETE_TASK_USING = BASE_MODULE+"api/task/leave/postNotCompleteTask"
    }

    /**
     * Two paths under "ideal-new-ywpt/". SYSFEEDBACK resolves to "ideal-new-ywpt/api/sysFeedback"
     * and POST_USER_SYSFEEDBACK to "ideal-new-ywpt/api/appUserFeedback".
     */
    object Ywpt{
        private const val BASE_MODULE = "ideal-new-ywpt/"
        const val SYSFEEDBACK = BASE_MODULE +"api/sysFeedback" /*错误日志上报*/
        const val POST_USER_SYSFEEDBACK = BASE_MODULE + "api/appUserFeedback" /*用户反馈*/
    }

    /**
     * Holds the paths under "ideal-new-rtc/", all below "api/rtc/". GET_RTC_GET_PAGE_LIST ends in
     * "getCurrentList", not in a page segment, so the name and the value do not match word for
     * word.
     */
    object RTC{
        private const val BASE_MODULE = "ideal-new-rtc/"
        const val GET_RTC_GET_PAGE_LIST = BASE_MODULE + "api/rtc/getCurrentList" /*获取个人当前的音频视频列表*/
        const val GET_RTC_GET_HISTORY_PAGE_LIST = BASE_MODULE + "api/rtc/getHistoryPageList" /*获取个人历史的音频视频列表*/
        const val POST_RTC_CLICK_JUMP = BASE_MODULE+"api/rtc/clickJump" /*点击audio 触发跳转*/
        const val POST_RTC_GETGRADE_LIST = BASE_MODULE +"api/rtc/getGradeList" /*获取参与音频视频的人员*/
        const val POST_RTC_GRADE= BASE_MODULE + "api/rtc/grade" /*参与音频视频的评价*/
    }
    /**
     * Holds the paths under "ideal-new-common/". The pending paths use "api/pending/", while the
     * time, version, upload token, audio and area paths all go through "api/public/".
     */
    object Common{
        private const val BASE_MODULE = "ideal-new-common/"
        const val GET_PENDING_HANDLE = BASE_MODULE +"api/pending/getHandleList"//待办事务列表
        const val GET_PENDING_APPLY = BASE_MODULE +"api/pending/getApplyList"//我的申请列表
        const val GET_PENDING_FIND = BASE_MODULE +"api/pending/find"//待办事务详情

        /*时间相关*/
        /* 同步时间 */
        const val GET_CURRENT_TIME_MILLIS = BASE_MODULE +"api/public/getCurrentTimeMillis"
        /*其他*/
        const val GET_VERSION_NEW = BASE_MODULE +"api/public/version/getNewVersion"
        /**
         * Resolves to "ideal-new-common/api/public/qiniu/getUpToken". Like the constants next to
         * it, it is a path only and holds no token value.
         */
        const val GET_QINIU_UP_TOKEN = BASE_MODULE +"api/public/qiniu/getUpToken"
        const val GET_AUDIO_TRANSFER = BASE_MODULE +"api/public/audio/transfer"
        const val GET_AREA_TREE = BASE_MODULE +"api/public/area/getAreaTree"
    }

    /**
     * A var rather than a const, so it can be reassigned while the app runs. Kotlin does not
     * inline it, so readers see the current value. None of the module paths include a host. This
     * value ends in a slash and most module prefixes do not start with one, so appending, for
     * example, User.LOGIN gives exactly one slash before "ideal-new-user/".
     */
    var BASE_URL = "https://app-server.example/"
    /////////////////////////////////////////////http 请求头的各项值 ///////////////////////////////////////////////////////////////
    private var appVersion =  ""  //版本号
    /**
     * 0 means "not loaded yet" to getVersionCode, which loads only while this is not above 0.
     * appVersion, declared above it, uses the empty string as its own "not loaded" marker for
     * getVersionName.
     */
    private var appVersionCode = 0          //版本code
    /**
     * Makes getHeader a static method for Java callers, so they can write AppConfigGwy.getHeader()
     * instead of going through INSTANCE. Kotlin callers are not affected.
     */
    @JvmStatic
    fun getHeader():  MutableMap<String, String>{
        // A new HashMap on each call, so a caller that adds or removes entries changes only its
        // own copy. HashMap does not keep insertion order, so the entries may come back in any
        // order.
        val map = HashMap<String, String>()
        map["clientType"] = "Android"
        // getVersionCode and getVersionName usually answer from their cached fields after the
        // first call. Only the first header build, or a build after a version code of 0, queries
        // PackageManager. The Int is turned into text because every value in the map is a String.
        map["versionCode"] = getVersionCode().toString()
        map["version"] = getVersionName()
        map["deviceType"] = getDeviceType()
        // Read straight from android.os.Build on each call. It is the user-visible Android release
        // string, such as "13", not the SDK level number.
        map["sysVersion"] = Build.VERSION.RELEASE
        // Passes the application instance from BaseApplication.getInstance() to
        // DeviceInfoUtil.getDeviceId. getHeader therefore needs that instance to be available,
        // like the two version getters do.
        map["dID"] = DeviceInfoUtil.getDeviceId(BaseApplication.getInstance())

        // Writes the whole map, device id included, through LogX at error level on every call.
        // Each request header build adds one log line.
        LogX.e("---$map")

        return map
    }

    @JvmStatic
    fun  getVersionName():String{
        // TextUtils.isEmpty is true for both null and "", so any non-empty cached name is returned
        // at once. The fallback "1.0.0" is non-empty too, so once it has been stored, later calls
        // return it without asking PackageManager again.
        if(!TextUtils.isEmpty(appVersion))  return appVersion
        try {
            // Both lookups use the application's own package name with flags 0. getPackageInfo
            // throws NameNotFoundException if the package cannot be found, and the catch below
            // handles that.
            val packageManager = BaseApplication.getInstance().packageManager
            val packInfo = packageManager.getPackageInfo(BaseApplication.getInstance().packageName, 0)
            // If versionName is null, !! throws NullPointerException. That exception is an
            // Exception, so it lands in the same catch, and appVersion becomes "1.0.0" instead of
            // the error escaping to the caller.
            appVersion =  packInfo.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback is stored in the field, not only returned. For the rest of the process,
            // callers get "1.0.0" and no new attempt is made.
            appVersion = "1.0.0"
        }

        return appVersion
    }

    /**
     * Static for Java callers in the same way as getHeader.
     */
    @JvmStatic
    fun  getVersionCode():Int{

        // The cache counts only values above 0. If the package reports a versionCode of 0, it is
        // stored, but the next call sees 0, fails this test and queries PackageManager again. So
        // such a build queries on every call, while a value like 42 is queried once.
        if(appVersionCode > 0){
            return appVersionCode
        }

        try {
            val packageManager = BaseApplication.getInstance().packageManager
            val packInfo = packageManager.getPackageInfo(BaseApplication.getInstance().packageName, 0)
            // Reads the Int versionCode field of PackageInfo. A failed lookup never reaches this
            // assignment and goes to the catch instead.
            appVersionCode =  packInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            // Stores 1 on failure. Because 1 is above 0, later calls return it straight from the
            // check above and never retry the lookup.
            appVersionCode = 1
        }

        return appVersionCode
    }

    /**
     * Static for Java callers. Unlike the version getters it stores nothing, so each call reads
     * the emulator flag and the Build values again.
     */
    @JvmStatic
    fun  getDeviceType():String{
        // Logs the emulator flag and the model at error level each time it runs. Since getHeader
        // calls it once per header map, every header build also produces this line.
        Log.e("AppConfigGwy","---isEmulator:${BaseApplication.getInstance().isEmulator}---Build.MODEL:${Build.MODEL}")

        // When BaseApplication reports isEmulator as true, the result is the fixed text
        // "AndroidEmulator", whatever the model. Otherwise the result is Build.MODEL, the device's
        // model name, passed through as it is.
        val type = if(BaseApplication.getInstance().isEmulator) "AndroidEmulator" else Build.MODEL

        return type
    }

}
