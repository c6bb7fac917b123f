// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. The service showing the ongoing-conference notification; not started here.
package org.jitsi.meet.sdk;

import android.content.Context;

import java.util.HashMap;

public class JitsiMeetOngoingConferenceService {
    public static void launch(Context context, HashMap<String, Object> extraData) {
    }
}
