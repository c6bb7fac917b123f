// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Room login options.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public int maxMemberCount;
    public boolean isUserStatusNotify;
    public String token = "";
}
