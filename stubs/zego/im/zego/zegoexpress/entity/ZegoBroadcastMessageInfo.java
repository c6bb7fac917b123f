// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. A received broadcast message.
package im.zego.zegoexpress.entity;

public class ZegoBroadcastMessageInfo {
    public String message;
    public long messageID;
    public long sendTime;
    public ZegoUser fromUser;
}
