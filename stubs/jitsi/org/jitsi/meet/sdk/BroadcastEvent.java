// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. An event of the SDK read from a broadcast intent (the stand-in sends none).
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class BroadcastEvent {
    public enum Type {
        CONFERENCE_JOINED("org.jitsi.meet.CONFERENCE_JOINED"),
        CONFERENCE_TERMINATED("org.jitsi.meet.CONFERENCE_TERMINATED"),
        CONFERENCE_WILL_JOIN("org.jitsi.meet.CONFERENCE_WILL_JOIN"),
        AUDIO_MUTED_CHANGED("org.jitsi.meet.AUDIO_MUTED_CHANGED"),
        PARTICIPANT_JOINED("org.jitsi.meet.PARTICIPANT_JOINED"),
        PARTICIPANT_LEFT("org.jitsi.meet.PARTICIPANT_LEFT"),
        READY_TO_CLOSE("org.jitsi.meet.READY_TO_CLOSE");

        private final String action;

        Type(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        static Type fromAction(String action) {
            for (Type t : values()) if (t.action.equals(action)) return t;
            return null;
        }
    }

    private final Type type;
    private final HashMap<String, Object> data = new HashMap<>();

    public BroadcastEvent(Intent intent) {
        type = Type.fromAction(intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) for (String key : extras.keySet()) data.put(key, extras.get(key));
    }

    public Type getType() {
        return type;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
