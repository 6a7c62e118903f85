/*
 * Binds the nearby map-search screen's views, three debounced click handlers and two colours from
 * a source view, and removes the view and listener bindings on unbind. Views that receive clicks
 * are also kept in fields of this class so unbind can detach their listeners. Each listener is a
 * DebouncingOnClickListener that forwards to one target method. The colours are resolved once at
 * bind time and are left in place by unbind.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.content.Context;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.MyViewPager;

public class MapSearchNearbyActivity_ViewBinding implements Unbinder {
    private MapSearchNearbyActivity target;

    /**
     * Views carrying click listeners, kept here so unbind can detach them. Of the three, only the
     * fab is also a field on the target.
     */
    private View fabView;
    private View filterButtonView;
    private View slideImageView;

    public MapSearchNearbyActivity_ViewBinding(MapSearchNearbyActivity target, View source) {
        this.target = target;

        target.progressMap = Utils.findRequiredViewAsType(source, R.id.progress_map, "field 'progressMap'", ContentLoadingProgressBar.class);
        target.tabFilter = Utils.findRequiredViewAsType(source, R.id.tab_filter, "field 'tabFilter'", TabLayout.class);
        target.pagerFilter = Utils.findRequiredViewAsType(source, R.id.pager_filter, "field 'pagerFilter'", MyViewPager.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
        View view;
        // One lookup serves both the field and the click binding. The view is cast to
        // FloatingActionButton for target.fab and given a listener that calls clickFab.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'clickFab'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFab();
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        target.bottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'bottomSheetList'", FrameLayout.class);
        target.listViewPager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'listViewPager'", MyViewPager.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
        // btn_filter has no field on the target; it is bound only for clicks, so filterButtonView
        // is the sole reference to it here.
        view = Utils.findRequiredView(source, R.id.btn_filter, "method 'clickFilter'");
        filterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFilter();
            }
        });
        // img_slide is likewise bound only for clicks, and calls clickSlide through the debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.img_slide, "method 'clickSlide'");
        slideImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSlide();
            }
        });

        // ContextCompat.getColor resolves the colour ints through the source view's context. They
        // are plain ints, not views, so unbind does not reset them.
        Context context = source.getContext();
        target.strokeColor = ContextCompat.getColor(context, R.color.blue_light);
        target.circleColor = ContextCompat.getColor(context, R.color.blue_light_alpha);
    }

    @Override
    public void unbind() {
        MapSearchNearbyActivity target = this.target;
        // A repeat unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressMap = null;
        target.tabFilter = null;
        target.pagerFilter = null;
        target.toolBar = null;
        target.mMapView = null;
        target.fab = null;
        target.bottomSheet = null;
        target.bottomSheetList = null;
        target.listViewPager = null;
        target.imgFilter = null;

        // Each listener is an anonymous class that holds target. Removing the listeners stops the
        // activity being reachable through these views once unbind returns.
        fabView.setOnClickListener(null);
        fabView = null;
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
        slideImageView.setOnClickListener(null);
        slideImageView = null;
    }
}
