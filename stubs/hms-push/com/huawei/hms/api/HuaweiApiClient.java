// Stand-in for Huawei HMS push (a Huawei phone service): no service is reached, so nothing connects and no token comes. The client never connects and calls none of its callbacks.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private HuaweiApiClient() {
    }

    public boolean isConnected() {
        return false;
    }

    public void connect(Activity activity) {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient();
        }
    }
}
