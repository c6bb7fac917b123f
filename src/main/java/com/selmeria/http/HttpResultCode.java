/*
 * Groups the integer result codes used by the HTTP layer: token failures in the 8000s, account and
 * request errors in the 2000s, and network errors at 999 and 9991 to 9994.
 */
package com.selmeria.http;

public class HttpResultCode {
    public static final int SUCCESS = 0;    //成功

    public static final int TOKEN_VERIFY_FAIL = 8001;    //token校验失败


    public static final int TOKEN_INVALID = 8002;    //token无效

    public static final int TOKEN_EXPIRED = 8003;    //token过期

    public static final int TOKEN_REMOTE_LOGIN = 8004;    //远程登录,token过期

    public static final int ACCOUNT_NOT_EXIST = 2011;    //账号不存在

    public static final int FORWARD_ERROR = 2001;    //系统异常,转发到error.htm

    public static final int PARAM_DONOT_EMPTY = 2002;    //至少一个参数不能为空

    public static final int VER_CODE_INVALID = 2003;    //验证码已失效,请重新获取
    public static final int VER_CODE_ERROE = 2004;    //验证码错误,请重新输入
    public static final int ACCOUNT_HAS_EXIST = 2005;    //注册账号在系统中已存在(注册滑动)
    public static final int PSW_DECRYPT_ERROR = 2006;    //服务端解密密码报错
    public static final int MD5_DECRYPT_ERROR = 2007;    //服务端二次解密密码报错
    public static final int UNRECOGNIZED_LOGIN_TYPE = 2008;    //不能识别登录方式
    public static final int ACCOUNT_OR_PSW_MISMATCH = 2009;    //密码错误(更改登陆)
    public static final int ACCOUNT_REPEAT = 2010;    //账户重复
    /**
     * These values sit outside the 2000 and 8000 ranges; RxResult.success is set by the
     * converter's own test for 1 or 200, not by comparing with SUCCESS, and the callback tests
     * 4002 and 555 as literals.
     */
    public static final int NETWORK_CONNECTION_FAILED = 999; //网络连接失败
    public static final int UNKNOWN_HOST_EXCEPTION = 9991;          //无网络
    public static final int SOCKET_TIMEOUT_EXCEPTION = 9992;          //连接超时
    public static final int CONNECT_EXCEPTION = 9993;               //无法连接到服务器
    public static final int HTTP_EXCEPTION = 9994;  //请求异常
}
