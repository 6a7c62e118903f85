/*
 * Fluent setters fill package-private fields that Guide reads directly, and createGuide both
 * builds and shows the guide, so every setting must come before it. The guide keeps a reference to
 * this builder, and the listener may stay null.
 */
package com.oblabex.renter.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a guide layer: the highlighted target, the dim level and the components shown on it.
 */
public class GuideBuilder {

    public interface GuideBuilderListener {
        void onDismiss();

        void onShown();
    }

    View targetView;
    /**
     * Dim alpha from 0 to 255; left at 255, the area around the target is opaque.
     */
    int alpha = 255;
    int highTargetCorner;
    /**
     * 2 cuts a rounded rectangle with highTargetCorner as its radius; any other value, including
     * the default 0, cuts an oval.
     */
    int highTargetGraphStyle;
    boolean overlayTarget;
    /**
     * Guide passes the inverse of this to the layer's setClickable.
     */
    boolean outsideTouchable;
    GuideBuilderListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(GuideBuilderListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Builds the guide and shows it over the target's activity.
     */
    public Guide createGuide() {
        Guide guide = new Guide(this);
        guide.show();
        return guide;
    }
}
