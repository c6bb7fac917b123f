// Stand-in for ShareSDK (shares through other apps and a vendor service on a phone): the name of the WeChat moments target.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
