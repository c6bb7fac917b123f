// Stand-in for the Open Measurement SDK's view walker type (ads are not served here).
package com.iab.omid.library.giphy.c;

import android.view.View;

import org.json.JSONObject;

/** Describes a view and visits the views under it. */
public interface ViewWalker {
    JSONObject getViewInfo(View view);

    void walk(View root, JSONObject info, Callback callback, boolean currentRootViewOnly);

    /** Told of each view a walk reaches, with the walker for its children. */
    interface Callback {
        void visit(View view, ViewWalker walker, JSONObject info);
    }
}
