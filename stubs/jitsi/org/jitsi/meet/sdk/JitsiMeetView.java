// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. The conference view: an empty FrameLayout that keeps the options it was asked to join with.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class JitsiMeetView extends FrameLayout {
    private JitsiMeetConferenceOptions options;

    public JitsiMeetView(Context context) {
        super(context);
    }

    /** Keeps the options; nothing is joined. */
    public void join(JitsiMeetConferenceOptions options) {
        this.options = options;
    }

    public void leave() {
        options = null;
    }

    public void dispose() {
        options = null;
    }

    /** (Stand-in only) the options of the last join, or null. */
    public JitsiMeetConferenceOptions getJoinedOptions() {
        return options;
    }
}
