// Stand-in for the Baidu Map SDK: offline maps (downloaded from the vendor on a phone). Here no city is offered and nothing is downloaded.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** Downloaded maps: none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    /** Cities offered: none. */
    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>();
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return null;
    }

    /** No city is offered, so nothing starts. */
    public boolean start(int cityID) {
        return false;
    }

    public boolean remove(int cityID) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
