// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. The result of sending a barrage message (never called here).
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBarrageMessageCallback {
    void onIMSendBarrageMessageResult(int errorCode, String messageID);
}
