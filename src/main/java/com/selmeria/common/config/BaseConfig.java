/*
 * Holds app-wide server settings as static members: a replaceable server root address, transaction
 * codes, module path prefixes, document links and feature flags. It also has helpers that resolve
 * per-name cache directories. Request paths are built by joining a module prefix with a key
 * through getUri or getAssignmentUri, while the root address is kept apart and read through
 * getBaseUrl. Until initBaseUrl gets a non-empty value, getBaseUrl returns the built-in default.
 */
package com.selmeria.common.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 定义系统内置参数
 *
 */
public class BaseConfig {
    /**
     * Mutable root address shared by every caller of getBaseUrl; only initBaseUrl replaces it, so
     * it keeps this default until a non-empty value is supplied.
     */
    private static String baseUrl = "http://cloud.example/";        //组织域URL
    public static String preTitle;

    public static boolean mIsBindDevice;  //是否绑定移动设备

    /**
     * Transaction codes tell the server which operation a request asks for; the nested class holds
     * only constants, so callers refer to them as TransCode.NAME.
     */
    @SuppressWarnings("unused")
    public static final class TransCode {
        public static final String LOAD_COMPANY = "A0003";    //获取组织
        public static final String LOAD_COMPANY2 = "A0004";    //获取组织
        public static final String LOAD_DEPT = "A2019";    //获取部门
        public static final String LOAD_DEPT_NEW = "A2020";    //获取部门(拼音首字母升序)
        public static final String MY_POST = "A0006";    //当前登录的岗位
        public static final String PERSONAL_INFO = "A0007";
        public static final String LOAD_EVENTS = "A0008";
        public static final String QRCODE_WIFI_SET = "A1021";
        public static final String QRCODE_LOGIN_WEB = "A0010";
        public static final String QRCODE_CHECK_URL = "A0012";
        public static final String CHECK_VERSION = "A0013";                //检查更新
        public static final String UPLOAD_TOKEN = "A0014";                //上传token
        public static final String UPLOAD_TOKEN_NO_KEY = "A0025";        //上传token 无key
        /**
         * 发送推送信息
         */
        public static final String SEND_PUSH_INFO = "A0033";
        public static final String AGREE_REJECT_INVITE = "A0056";
        public static final String LOAD_ASSISTANT = "A0301";     //获取助手
        public static final String SET_READ = "A0302";            //认知助理设置已读

        public static final String SERVER_TIME = "A0002";    //获取系统时间

        public static final String USER_POST = "A1102";        //查询岗位历史

        public static final String USER_POST_TASK = "A1103";    //查询岗位历史带有效任务数

        public static final String SELF_POST = "A3130";        //切换岗位

        public static final String SEND_CODE = "A0004";        //发送短信验证码

        public static final String LOAD_DEVICE_INFO = "A3137";    //获取绑定设备的信息

        public static final String BIND_IMEI = "A3138";    //绑定设备移动设备

        public static final String UNBIND_IMEI = "A3139";    //解绑移动设备

        public static final String REPEAL_BIND_IMEI = "A3140";    //撤销或申请绑定设备

        public static final String UPLOAD_DEVICE_INFO = "A3144";    //上传UUID&Device

    }

    /**
     * 获取部门和部门人员列表每一页的条目数量
     */
    public static final int PAGE_NUM = 20;
    /**
     * Page numbering is one-based, so the first request for a list of PAGE_NUM items uses page 1,
     * not 0.
     */
    public static final int PAGE_START = 1;
    public static final int SPLASH_WAITING_TIME = 300;   // base: 300
    public static final boolean DEBUG = true;
    public static boolean IS_IM_ENABLE = false;//设置IM : 聊天 要不要开启
    public static final String RELIEF = "https://doc.cloudsite.example/privacy.html";//隐私政策
    public static final String ABOUT = "http://www.vendor.example/license/about.html";//关于
    /**
     * Fully qualified class name of a service, kept as a string so the service can be matched by
     * name without a compile-time dependency on its class.
     */
    public static final String ATTENDANCE_SERVICE_NAME = "com.syderen.attendance.service.MiningPointService";   //考勤服务名
    public static final String DOWNLOAD_URL = "https://doc.cloud.example/";  //文件下载链接
    public static final boolean TEST_IMEI = false;   //测试特殊信息手机(默认是 : false)

    /**
     * 模块名称
     */
    public static final String MODULE_ASSIGNMENT = "appApi/affair/task/";
    /**
     * Every module prefix ends with a slash and has no leading slash, so it can follow a base URL
     * that ends in a slash and be followed directly by a key.
     */
    public static final String MODULE_COMMON = "appApi/common/";
    public static final String MODULE_ASSIST = "appApi/assist/";
    public static final String MODULE_MAIN = "appUser/";
    public static final String MODULE_NEWS = "appApi/news/";
    public static final String MODULE_GROUP = "appApi/group/";
    public static final String MODULE_SCHEDULE = "appApi/schedule/";
    public static final String MODULE_AFFAIR_COMMON = "appApi/affair/common/";
    public static final String MODULE_AFFAIR_MODULE = "appApi/affair/module/";
    public static final String MODULE_AFFAIR_TASK = "appApi/affair/task/";
    public static final String MODULE_AFFAIR = "appApi/affair/transaction/";
    public static final String MODULE_BUSINESS = "appApi/affair/business/";
    public static final String MODULE_ATTEND = "appApi/attend/";
    public static final String MODULE_TASK_MANAGE = "appApi/task/";
    public static final String MODULE_PERFORMANCE = "appApi/appPerformance/";//绩效考核的接口

    public static final String MODULE_MAIL = "appApi/mail/";//邮箱接口
    public static final String MODULE_PERMISSION = "ideal-new-user/";//权限接口获取
    public static final String MODULE_OSS = "appApi/oss/";

    /**
     * 获取应用程序的缓存目录
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        // Uses the external cache when external storage is mounted or built in, and otherwise the
        // internal cache. Either way the named subdirectory is created if absent and its path is
        // returned, so uniqueName attachment gives <cache root>/attachment.
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File cacheDirFile = context.getExternalCacheDir();
            // getExternalCacheDir can return null while storage is unavailable; the internal cache
            // directory is used instead.
            if (null == cacheDirFile) {
                cacheDirFile = context.getCacheDir();
            }
            cacheDir = cacheDirFile.getAbsolutePath() + "/" + uniqueName;
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Reading the path back through File normalizes the joined string, so a trailing
            // separator in uniqueName is not returned.
            cacheDir = file.getPath();
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath() + "/" + uniqueName;
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            cacheDir = file.getPath();
        }
        return cacheDir;
    }

    public static String getAttachmentCacheDir(Context context) {
        return getDiskCacheDir(context, "attachment");
    }

    /**
     * 获取应用程序SD卡缓存目录下的临时存储目录
     * @param context
     * @param name
     * @return
     */
    public static String getTempPath(Context context, String name) {
        // The name may contain separators: for a/b.jpg the parent tempPicture/a is created below,
        // but the file itself is never created, only its path returned.
        File file = new File(getDiskCacheDir(context, "tempPicture") + File.separator + name);
        //如果父路径不存在，先创建父路径
        File dirs = file.getParentFile();
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public static void initBaseUrl(String url) {
        // A null or empty url leaves the current base URL in place, so a missing server setting
        // falls back to the previous value.
        if (!TextUtils.isEmpty(url)) {
            baseUrl = url;
        }
    }

    public static String getUri(String uri, String key) {
        // Plain concatenation with no separator and no base URL added: getUri(MODULE_COMMON, x)
        // gives appApi/common/x, and the caller must put getBaseUrl in front for a full address.
        return uri + key;
    }

    public static String getAssignmentUri(String key) {
        return MODULE_ASSIGNMENT + key;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

}
