// Stand-in for the Jitsi Meet SDK (a React Native and WebRTC conference on a phone): accepts the calls and reports nothing; no conference is joined and no event is broadcast. What to join.
package org.jitsi.meet.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only the room, audio-only switch, feature flags and user info, and copies the builder's
 * flags so later builder calls leave built options unchanged; the SDK's options also carry a
 * server URL and more.
 */
public class JitsiMeetConferenceOptions {
    private final String room;
    private final boolean audioOnly;
    private final Map<String, Boolean> featureFlags;
    private final JitsiMeetUserInfo userInfo;

    private JitsiMeetConferenceOptions(Builder b) {
        room = b.room;
        audioOnly = b.audioOnly;
        featureFlags = new HashMap<>(b.featureFlags);
        userInfo = b.userInfo;
    }

    public String getRoom() {
        return room;
    }

    public boolean getAudioOnly() {
        return audioOnly;
    }

    public Map<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public static class Builder {
        private String room;
        private boolean audioOnly;
        private final Map<String, Boolean> featureFlags = new HashMap<>();
        private JitsiMeetUserInfo userInfo;

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.put(flag, value);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
