// Stand-in for the Tencent Map SDK (draws with a native engine on a phone): a marker on a map.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    /** The map side of a marker: removing it and showing its info window. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The options the marker was added with, kept up to date with its position and title. */
    public MarkerOptions getOptions() {
        return options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.remove(this);
    }
}
