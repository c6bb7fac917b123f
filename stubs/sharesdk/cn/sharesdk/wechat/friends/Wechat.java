// Stand-in for ShareSDK (shares through other apps and a vendor service on a phone): the name of the WeChat friends target.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
