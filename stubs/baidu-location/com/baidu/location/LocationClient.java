// Stand-in for the Baidu Location SDK's LocationClient (asks the vendor's location service on a phone): reports the position a run sets in the system property "stub.location" ("lat,lng[,address]"), read when the client starts or is asked, and nothing when none is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes reach the registered listeners on the main thread. A start and a request made before the
 * pending fix is delivered give one fix together.
 */
public class LocationClient {
    private static boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;
    private BDLocation lastLocation;

    public LocationClient(Context context) throws Exception {
    }

    /** Records the user's consent to the SDK's privacy terms. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts the client and reports the set position once. */
    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the set position once; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        report();
        return 0;
    }

    /** The last fix this client reported, or null. */
    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private synchronized void report() {
        final BDLocation location = readStubLocation();
        if (location == null || pending) return;
        pending = true;
        mainHandler.post(() -> {
            List<BDAbstractLocationListener> targets;
            synchronized (LocationClient.this) {
                pending = false;
                if (!started) return;
                lastLocation = location;
                targets = new ArrayList<>(listeners);
            }
            for (BDAbstractLocationListener l : targets) l.onReceiveLocation(location);
        });
    }

    /** The position in "stub.location" ("lat,lng[,address]"), or null when unset or unreadable. */
    static BDLocation readStubLocation() {
        String value = System.getProperty("stub.location");
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", 3);
        if (parts.length < 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String address = parts.length > 2 ? parts[2].trim() : null;
            return new BDLocation(lat, lng, address, System.currentTimeMillis());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
