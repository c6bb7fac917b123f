// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing: the engine keeps what it is told (room, streams) but connects to nothing and never calls the event handler or callbacks.
package im.zego.zegoexpress;

import android.app.Application;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public class ZegoExpressEngine {
    private static ZegoExpressEngine engine;

    private IZegoEventHandler eventHandler;
    private String roomID;
    private String publishingStreamID;
    private ZegoVideoConfig videoConfig;
    private boolean frontCamera = true;

    private ZegoExpressEngine() {
    }

    /** The one engine of the process; the handler is kept. */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        if (engine == null) engine = new ZegoExpressEngine();
        engine.eventHandler = eventHandler;
        return engine;
    }

    /** Drops the engine; the callback, when given, is called at once. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        engine = null;
        if (callback != null) callback.onDestroyCompletion();
    }

    /** The engine made by createEngine, or null. */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
    }

    public void logoutRoom(String roomID) {
        if (roomID != null && roomID.equals(this.roomID)) this.roomID = null;
    }

    public void startPublishingStream(String streamID) {
        publishingStreamID = streamID;
    }

    public void stopPublishingStream() {
        publishingStreamID = null;
    }

    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
    }

    public void stopPlayingStream(String streamID) {
    }

    /** Sends nothing; the callback is not called. */
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
    }
}
