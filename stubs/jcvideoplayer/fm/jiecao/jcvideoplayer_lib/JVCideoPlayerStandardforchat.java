// Stand-in for the chat video player built on the JieCao player library: no player is ever full screen here.
package fm.jiecao.jcvideoplayer_lib;

public class JVCideoPlayerStandardforchat extends JCVideoPlayer {
    /** Whether a full-screen player took the back press: never. */
    public static boolean handlerBack() {
        return false;
    }
}
