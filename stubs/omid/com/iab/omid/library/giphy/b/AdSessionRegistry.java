// Stand-in for the Open Measurement SDK's session registry (ads are not served here): the sessions now active.
package com.iab.omid.library.giphy.b;

import com.iab.omid.library.giphy.adsession.AdSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** Holds the active ad sessions; nothing starts one in this app. */
public class AdSessionRegistry {
    private static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    private final ArrayList<AdSession> activeSessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return INSTANCE;
    }

    /** The active sessions, in the order they began. */
    public Collection<AdSession> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }
}
