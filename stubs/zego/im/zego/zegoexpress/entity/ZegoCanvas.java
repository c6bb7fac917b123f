// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Where a video would be drawn.
package im.zego.zegoexpress.entity;

public class ZegoCanvas {
    public Object view;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
