// Stand-in for com.amap.api.maps.model.Marker (AMap 3D map SDK, not served): a marker the map holds.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Context is ignored and the listener is never called, unlike AMap.
 */
public final class Marker {
    /** Called by the owning map when a marker is removed. */
    public interface Owner {
        void onRemove(Marker marker);

        void onShowInfoWindow(Marker marker, boolean shown);

        void onToTop(Marker marker);
    }

    private static int nextId;
    private final String id = "Marker" + (++nextId);
    private final Owner owner;
    private final MarkerOptions options;
    private Object object;
    private boolean removed;
    private boolean infoWindowShown;
    private Animation animation;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public float getAlpha() {
        return options.alpha;
    }

    public void setAlpha(float alpha) {
        options.alpha = alpha;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public void setToTop() {
        if (owner != null && !removed) owner.onToTop(this);
    }

    public void showInfoWindow() {
        if (removed || !options.infoWindowEnable) return;
        infoWindowShown = true;
        if (owner != null) owner.onShowInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        if (!infoWindowShown) return;
        infoWindowShown = false;
        if (owner != null) owner.onShowInfoWindow(this, false);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation; the stand-in draws no frames, so it ends at once and tells its listener. */
    public boolean startAnimation() {
        if (animation == null || removed) return false;
        animation.run();
        return true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        infoWindowShown = false;
        if (owner != null) owner.onRemove(this);
    }

    public void destroy() {
        remove();
    }
}
