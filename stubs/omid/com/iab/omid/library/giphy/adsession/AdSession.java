// Stand-in for the Open Measurement SDK's ad session (ads are not served here): the view an ad shows in.
package com.iab.omid.library.giphy.adsession;

import android.view.View;

/** One measured ad: the view it shows in. */
public class AdSession {
    private View adView;

    public AdSession(View adView) {
        this.adView = adView;
    }

    /** The ad's view, or null when it has none. */
    public View getAdView() {
        return adView;
    }
}
