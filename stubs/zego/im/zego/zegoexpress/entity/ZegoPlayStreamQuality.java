// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. The quality of a played stream.
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality {
    public double videoRecvFPS;
    public double videoKBPS;
    public int rtt;
}
