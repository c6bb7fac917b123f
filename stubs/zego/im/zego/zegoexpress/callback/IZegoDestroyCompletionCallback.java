// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Called when the engine is destroyed.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
