// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. A stream in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo;
}
