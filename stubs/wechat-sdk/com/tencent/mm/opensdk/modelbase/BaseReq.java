// Stand-in for the WeChat OpenSDK (talks to the WeChat app on a phone; no WeChat app is here): a request from WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
