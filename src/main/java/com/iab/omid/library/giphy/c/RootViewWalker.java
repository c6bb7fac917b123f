/*
 * Collects the distinct root views behind every shown ad view of the active sessions. It hands
 * each one to the caller's visit callback together with the delegate walker, lowest elevation
 * first. getRootViews builds the ordered list and walk drives the callback, while the root itself
 * reports an all-zero rectangle.
 */
package com.iab.omid.library.giphy.c;

import android.view.View;

import com.iab.omid.library.giphy.adsession.AdSession;
import com.iab.omid.library.giphy.b.AdSessionRegistry;
import com.iab.omid.library.giphy.d.JsonUtils;
import com.iab.omid.library.giphy.d.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

/**
 * Walks the root views of all shown ad views, ordered by elevation.
 */
public class RootViewWalker implements ViewWalker {
    /**
     * Walker passed along with each root view so the callback can descend into it.
     */
    private final ViewWalker delegate;

    public RootViewWalker(ViewWalker delegate) {
        this.delegate = delegate;
    }

    ArrayList<View> getRootViews() {
        ArrayList<View> rootViews = new ArrayList<View>();

        AdSessionRegistry adSessionRegistry = AdSessionRegistry.getInstance();
        if (adSessionRegistry != null) {
            Collection<AdSession> adSessions = adSessionRegistry.getActiveSessions();
            // Keyed by identity so that a root view shared by several ad sessions is added only
            // once.
            IdentityHashMap<View, View> seenRootViews = new IdentityHashMap<View, View>(adSessions.size() * 2 + 3);

            for (AdSession adSession : adSessions) {
                View adView = adSession.getAdView();
                if (adView != null && ViewUtils.isViewShown(adView)) {
                    View rootView = adView.getRootView();
                    if (rootView != null && !seenRootViews.containsKey(rootView)) {
                        seenRootViews.put(rootView, rootView);
                        float elevation = ViewUtils.getElevation(rootView);

                        // Insertion sort from the end of the list, stepping past strictly higher
                        // elevations only, so equal elevations keep registry order; e.g. existing
                        // elevations [0, 4, 8] plus a new 4 stop at index 2, giving [0, 4, 4, 8].
                        int index = rootViews.size();
                        while (index > 0 && ViewUtils.getElevation(rootViews.get(index - 1)) > elevation) {
                            index--;
                        }

                        rootViews.add(index, rootView);
                    }
                }
            }
        }

        return rootViews;
    }

    @Override
    public JSONObject getViewInfo(View view) {
        return JsonUtils.rectToJson(0, 0, 0, 0);
    }

    @Override
    public void walk(View root, JSONObject info, ViewWalker.Callback callback, boolean currentRootViewOnly) {
        for (View rootView : getRootViews()) {
            callback.visit(rootView, delegate, info);
        }
    }
}
