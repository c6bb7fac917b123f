// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. A received barrage message.
package im.zego.zegoexpress.entity;

public class ZegoBarrageMessageInfo {
    public String message;
    public String messageID;
    public long sendTime;
    public ZegoUser fromUser;
}
