// Stand-in for the JieCao video player library (plays video on a phone): no player is ever playing here.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayer {
    /** Stops every player; there are none. */
    public static void releaseAllVideos() {
    }
}
