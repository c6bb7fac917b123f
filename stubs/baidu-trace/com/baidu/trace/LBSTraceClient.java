// Stand-in for the Baidu Trace (Yingyan) SDK's client (gathers points and sends them to the vendor's track service on a phone): starts and stops traces and gathering at once with success, and keeps the gathered points in memory. While gathering, the position a run sets in the system property "stub.location" ("lat,lng[,address]") is gathered when gathering starts and at each query, when it differs from the last point.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every answer reaches its listener on the main thread. Status 0 means success. The points of an
 * entity (per service) are shared by all clients of the process, as the service would share them.
 */
public class LBSTraceClient {
    private static final Map<String, List<TrackPoint>> POINTS = new HashMap<>();
    private static boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTraceListener traceListener;
    private Trace trace;
    private boolean started;
    private boolean gathering;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private LocationMode locationMode = LocationMode.High_Accuracy;

    public LBSTraceClient(Context context) throws Exception {
    }

    /** Records the user's consent to the SDK's privacy terms. */
    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Intervals in seconds; kept, points are gathered as described above. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** The listener used when a call passes none. */
    public void setOnTraceListener(OnTraceListener listener) {
        this.traceListener = listener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        this.trace = trace;
        started = true;
        final OnTraceListener l = listener != null ? listener : traceListener;
        if (l != null) mainHandler.post(() -> l.onStartTraceCallback(0, "success"));
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        started = false;
        gathering = false;
        final OnTraceListener l = listener != null ? listener : traceListener;
        if (l != null) mainHandler.post(() -> l.onStopTraceCallback(0, "success"));
    }

    /** Starts gathering of a started trace (12002 when none is started) and gathers the set position. */
    public void startGather(OnTraceListener listener) {
        final OnTraceListener l = listener != null ? listener : traceListener;
        if (!started) {
            if (l != null) mainHandler.post(() -> l.onStartGatherCallback(12002, "trace not started"));
            return;
        }
        gathering = true;
        gather();
        if (l != null) mainHandler.post(() -> l.onStartGatherCallback(0, "success"));
    }

    /** Answers with the page asked of the entity's points and the length of the whole track in metres. */
    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        gather();
        List<TrackPoint> all = pointsOf(request.getServiceId(), request.getEntityName());
        if (request.getSortType() == SortType.desc) Collections.reverse(all);
        int size = Math.max(1, request.getPageSize());
        int from = Math.min(all.size(), (Math.max(1, request.getPageIndex()) - 1) * size);
        int to = Math.min(all.size(), from + size);
        final HistoryTrackResponse response = new HistoryTrackResponse(0, "success", all.size(),
                new ArrayList<>(all.subList(from, to)), length(all));
        if (listener != null) mainHandler.post(() -> listener.onHistoryTrackCallback(response));
    }

    /** Answers with the entity's last point (status 0), or status 3003 when it has none. */
    public void queryLatestPoint(LatestPointRequest request, final OnTrackListener listener) {
        gather();
        List<TrackPoint> all = pointsOf(request.getServiceId(), request.getEntityName());
        final LatestPointResponse response = all.isEmpty()
                ? new LatestPointResponse(3003, "no track point", null)
                : new LatestPointResponse(0, "success", all.get(all.size() - 1));
        if (listener != null) mainHandler.post(() -> listener.onLatestPointCallback(response));
    }

    /** Reports the set position once, or nothing when none is set. */
    public void queryRealTimeLoc(LocRequest request, final OnEntityListener listener) {
        final double[] p = readStubLocation();
        if (p == null || listener == null) return;
        mainHandler.post(() -> listener.onReceiveLocation(new TraceLocation(p[0], p[1], CoordType.bd09ll)));
    }

    public void stopRealTimeLoc() {
    }

    private void gather() {
        if (!gathering || trace == null) return;
        double[] p = readStubLocation();
        if (p == null) return;
        synchronized (POINTS) {
            String key = trace.getServiceId() + "/" + trace.getEntityName();
            List<TrackPoint> list = POINTS.get(key);
            if (list == null) POINTS.put(key, list = new ArrayList<>());
            if (!list.isEmpty()) {
                LatLng last = list.get(list.size() - 1).getLocation();
                if (last.latitude == p[0] && last.longitude == p[1]) return;
            }
            list.add(new TrackPoint(new LatLng(p[0], p[1]), System.currentTimeMillis() / 1000));
        }
    }

    private static List<TrackPoint> pointsOf(long serviceId, String entityName) {
        synchronized (POINTS) {
            List<TrackPoint> list = POINTS.get(serviceId + "/" + entityName);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** Sum of the great-circle distances between consecutive points, in metres. */
    private static double length(List<TrackPoint> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1).getLocation(), b = points.get(i).getLocation();
            double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                    * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            sum += 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
        return sum;
    }

    /** {lat, lng} from "stub.location", or null when unset or unreadable. */
    private static double[] readStubLocation() {
        String value = System.getProperty("stub.location");
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", 3);
        if (parts.length < 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
