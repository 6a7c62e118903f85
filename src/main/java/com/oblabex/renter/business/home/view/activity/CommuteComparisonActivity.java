/*
 * Shows a map that compares commute routes from several rooms to one company location, with a
 * pager of per-room detail pages beneath it. initView sets up the map and starts a
 * CommuteComparisonPresenterImpl, which reports back through the CommuteComparisonView methods.
 * showChooseTypes builds the route-type checkboxes. drawBusRouteResult adds one RoomRouteOverlay
 * per room into roomViews and widens the shared bounds builder. showRoutes relies on those drawn
 * routes to add the company marker, build the pager and select a first room. Marker clicks, page
 * swipes and checkbox changes all lead into selectRoom or the overlays' redraw, so roomViews is
 * the state every path shares. A MapSearchEvent from the EventBus changes the company location and
 * restarts the presenter.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.adapter.MyFragmentPagerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.contract.commute.CommuteComparisonPresenter;
import com.oblabex.renter.business.home.contract.commute.CommuteComparisonView;
import com.oblabex.renter.business.home.presenter.CommuteComparisonPresenterImpl;
import com.oblabex.renter.business.home.view.RoomRouteOverlay;
import com.oblabex.renter.business.home.view.fragment.CommuteComparisonFragment;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.map.MapUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.utils.AppUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import cn.bingod.antipyretic.library.AntipyreticInjector;
import com.oblabex.renter.common.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通勤比较地图页
 */

public class CommuteComparisonActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, CommuteComparisonView {

    /**
     * Holds one checkbox per route type. Their String tags are what getCheckedTypes returns.
     */
    @BindView(R.id.layout_checked)
    LinearLayout layoutChecked;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    OfflineMapManager amapManager;
    AMap aMap;
    /**
     * Company marker, tagged with the snippet "end" so onMarkerClick can tell it apart from any
     * other marker.
     */
    Marker endMarker;
    /**
     * Room ids read from the launching intent by CommuteComparisonActivity_Binder. It stays null
     * when the intent carries no such bundle.
     */
    ArrayList<Integer> extraIds;
    CommuteComparisonPresenter presenter;
    /**
     * Flipped by each map click; true means the toolbar and pager are slid out of view.
     */
    private boolean panelHidden;
    /**
     * Overlays keyed by room id. ArrayMap keeps keys sorted by hash, which for Integer is the id
     * itself, so index order runs from the smallest id up, and the pager pages follow that same
     * index order.
     */
    ArrayMap<Integer, RoomRouteOverlay> roomViews;
    MyFragmentPagerAdapter<CommuteComparisonFragment> pagerAdapter;
    @BindView(R.id.pager)
    MyViewPager pager;
    /**
     * Collects every route start plus the company position. It is only ever added to, so each zoom
     * fits all points seen so far.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    /**
     * Company position taken from the route results' target. showRoutes needs it set before it can
     * place the end marker.
     */
    LatLng targetLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commute_comparison);
        // Views must be bound before mapView.onCreate and initView use them.
        ButterKnife.bind(this);
        AntipyreticInjector.bind(this);
        // MapView needs the activity lifecycle forwarded; onResume, onPause and onDestroy below
        // pass on the remaining calls.
        mapView.onCreate(savedInstanceState);
        initToolBar("", toolbar, Color.DKGRAY);
        initView();
        // Registered here and unregistered in onDestroy, so MapSearchEvent is received only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because that object may never have been created.
        if (presenter != null)
            presenter.destroy();
        if (mapView != null)
            mapView.onDestroy();
        if (amapManager != null)
            amapManager.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(CommuteComparisonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        f();
        aMap = mapView.getMap();
        DistrictDataProcessor.initMap(aMap);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        // Any camera move hides the company marker's info window, so the first-run tip disappears
        // once the map is panned or zoomed.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (endMarker != null)
                endMarker.hideInfoWindow();

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        applyCustomMapStyle(this);
        roomViews = new ArrayMap<>();
        // The presenter is created with this view and started right away. Its results come back
        // through drawBusRouteResult and showRoutes.
        new CommuteComparisonPresenterImpl(this).start();
    }

    private void applyCustomMapStyle(Context context) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        String dirPath = null;
        try {
            // Copies the style asset into the app's files directory, because the map takes the
            // custom style as a file path.
            inputStream = context.getAssets().open("mystyle_sdk_1.data");
            // The whole asset is read in one call into a buffer sized by available().
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            dirPath = context.getFilesDir().getAbsolutePath();
            File file = new File(dirPath + "/mystyle_sdk_1.data");
            // Any existing copy is deleted and recreated, so each run writes a fresh file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        aMap.setCustomMapStylePath(dirPath + "/mystyle_sdk_1.data");
        aMap.setMapCustomEnable(true);
    }

    private void f() {
        // Applies only on immersive setups: content is laid out behind the status bar, the window
        // draws the bar background, translucency is dropped, and the bar gets a light transparent
        // color.
        if (CommonUtils.isImmersive()) {
            parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarColor(ContextCompat.getColor(this,R.color.transparent_light));
            // The margin is set on the first pre-draw. The listener removes itself so it runs
            // once, and returning true lets that frame draw.
            appBarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    appBarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) appBarLayout.getLayoutParams();
                    // 32 converted through DensityUtil.dp2px pushes the app bar down, clear of the
                    // status bar area that content now extends under.
                    lp.topMargin = DensityUtil.dp2px(getContext(), 32);
                    appBarLayout.setLayoutParams(lp);
                    return true;
                }
            });
        }
    }

    private void setupPager() {
        // A new adapter is built on each call, so the pages match the current roomViews.
        pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager());
        if (roomViews != null) {
            MGLatLng companyLatLng = null;
            // The company position is converted to MGLatLng for the fragments. It stays null when
            // the presenter has none.
            if (presenter.getCompanyLatLng() != null) {
                companyLatLng = new MGLatLng(presenter.getCompanyLatLng().latitude, presenter.getCompanyLatLng().longitude);
            }
            // Pages are added in roomViews index order, so a page position equals the index that
            // indexOfKey returns for that room.
            for (RoomRouteOverlay ov : roomViews.values()) {
                CommuteRoomInfo.RoomsBean room = ov.getRoom();
                CommuteComparisonFragment fragment = CommuteComparisonFragment.newInstance(
                        room,
                        ov.getRouteInfo(),
                        ov.getRouteSteps(),
                        ov.getStationInfo(),
                        ov.getCommuteInfo(),
                        companyLatLng,
                        presenter.getCompanyAddress()
                );
                pagerAdapter.add(fragment, "");
            }
        }
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the page's room on the map and refits the camera to all
                // collected points.
                int roomId = pagerAdapter.getFragment(position).getRoomId();
                selectRoom(roomId);
                MapUtils.zoomToBounds(aMap, builder.build());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void drawBusRouteResult(BusRouteResult busRouteResult, CommuteRoomInfo.RoomsBean room) {
        Logger.debug(TAG, "drawBusRouteResult: -----");
        List<BusPath> busPathList = busRouteResult.getPaths();
        // Only the first bus path is drawn. With no paths, the overlay gets null.
        BusPath selectedPath = busPathList.size() > 0 ? busPathList.get(0) : null;
        // The overlay is drawn with the route types that are checked at this moment.
        RoomRouteOverlay overlay = new RoomRouteOverlay(this, aMap, selectedPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos(), room, getCheckedTypes());
        overlay.addToMap();
        if (roomViews != null) {
            // A result for a roomId already present replaces that entry.
            roomViews.put(room.roomId, overlay);
        }
        // The target is the company location shared by all routes, so each result overwrites it.
        if (busRouteResult.getTargetPos() != null)
            targetLatLng = MapUtils.toLatLng(busRouteResult.getTargetPos());
        // The camera refits after every route, so the view widens as results arrive.
        builder.include(MapUtils.toLatLng(busRouteResult.getStartPos()));
        MapUtils.zoomToBounds(aMap, builder.build());
    }

    private List<String> getCheckedTypes() {
        int childCount = layoutChecked.getChildCount();
        List<String> checkedTypes = new ArrayList<>();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = layoutChecked.getChildAt(i);
                // Non-checkbox children are skipped. Each checked box contributes its tag, which
                // createTypeCheckBox sets to the type key. With no children, the list is empty.
                if (child instanceof CheckBox) {
                    CheckBox cb = (CheckBox) child;
                    if (cb.isChecked()) {
                        String tag = (String) cb.getTag();
                        checkedTypes.add(tag);
                    }
                }

            }
        }
        return checkedTypes;
    }

    @Override
    public void clearMap() {
        // Removes everything drawn on the map, overlays and company marker alike; roomViews
        // entries are not touched here.
        if (aMap != null) {
            aMap.clear();
        }
    }

    @Override
    public void showChooseTypes(List<CommuteRoomInfo.ChooseTypesBean> chooseTypesBeanList) {
        // Old boxes are removed first, so repeated calls do not stack duplicates.
        layoutChecked.removeAllViews();
        for (CommuteRoomInfo.ChooseTypesBean bean : chooseTypesBeanList) {
            layoutChecked.addView(createTypeCheckBox(bean));
        }
    }

    private View createTypeCheckBox(CommuteRoomInfo.ChooseTypesBean bean) {
        AppCompatCheckBox cb = new AppCompatCheckBox(this);
        // The initial state, label and tag all come from the bean; the tag is the key that
        // getCheckedTypes reports.
        cb.setChecked(bean.select);
        cb.setText(bean.value);
        cb.setTag(bean.key);
        cb.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_txt_checkable));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // at least one type has to stay checked
                if (!isChecked) {
                    // Counting happens after the change, so zero means this was the last checked
                    // box. Re-checking it fires this listener again with isChecked true, and that
                    // call does the redraw, so this one just returns.
                    int checkCount = getCheckedTypes().size();
                    if (checkCount == 0) {
                        buttonView.setChecked(true);
                        return;
                    }
                }
                if (roomViews != null) {
                    RoomRouteOverlay select = null;
                    // Every overlay is redrawn with the new type list. The selected one is moved
                    // to the top afterwards, so its route stays above the others.
                    for (RoomRouteOverlay room : roomViews.values()) {
                        room.setCheckedTypes(getCheckedTypes());
                        room.redraw();
                        if (room.isSelected()) {
                            select = room;
                        }
                    }
                    if (select != null) {
                        select.moveToTop();
                    }

                }
            }
        });
        return cb;
    }

    @Override
    public void showRoutes() {
        // The marker icon is a view showing the company name, rendered to a bitmap.
        BitmapDescriptor endDescriptor = BitmapDescriptorFactory.fromView(createCompanyMarkerView(presenter.getCompanyAddress()));
        // Needs targetLatLng, which drawBusRouteResult sets.
        endMarker = aMap.addMarker(new MarkerOptions().position(targetLatLng).icon(endDescriptor).snippet("end"));
        // Raises the company marker above the route overlays.
        endMarker.setToTop();
        setupPager();
        builder.include(targetLatLng);
        MapUtils.zoomToBounds(aMap, builder.build());
        // Starts with the room at index 0, the smallest id (see roomViews), and brings its page
        // into view.
        int roomId = roomViews.keyAt(0);
        selectRoom(roomId);
        // Slides the pager back up; onMessageEvent moves it down by its own height before a
        // restart.
        pager.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
        int pos = roomViews.indexOfKey(roomId);
        pager.setCurrentItem(pos);
        // On the first comparison only, every marker's info window shows the tip view, and the
        // company marker's tip opens after 400 ms on the main thread. The first-time flag is then
        // saved, so later calls skip this block.
        if (CommonUtils.isFirstTime(this, "first_compare")) {
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return createInfoWindowView();
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return createInfoWindowView();
                }
            });
            if (endMarker != null) {
                Observable.just(endMarker).delay(400, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showInfoWindow((Marker) o);
                    }

                    public void showInfoWindow(Marker marker) throws Exception {
                        marker.showInfoWindow();
                    }
                });
            }
            AppUtil.setFirstDo(this, "first_compare");
        }
    }

    private View createInfoWindowView() {
        // A dark-gray-tinted rounded label used as the first-run tip. Both adapter methods return
        // it.
        final AppCompatTextView tv = new AppCompatTextView(getContext());
        tv.setText("编辑公司地址，对比通勤线路");
        tv.setBackgroundResource(R.drawable.rect_radius_2);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setPadding(20, 10, 20, 10);
        ViewCompat.setBackgroundTintList(tv, ColorStateList.valueOf(Color.DKGRAY));
        return tv;
    }

    private View createCompanyMarkerView(String companyName) {
        LinearLayout l1 = new LinearLayout(this);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        l1.setGravity(Gravity.TOP);
        l1.setBackgroundResource(R.drawable.location_bg);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.ic_search_mtrl_alpha);
        icon.setColorFilter(ContextCompat.getColor(this, R.color.gray_drak));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = DensityUtil.dp2px(this, 24);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(this);
        // The text is the company label string followed by the name.
        tv.setText(getString(R.string.company) + companyName);
        tv.setTextSize(15.5f);
        int dp1 = DensityUtil.dp2px(this, 8);
        int dp2 = DensityUtil.dp2px(this, 8);
        int padding = DensityUtil.dp2px(this, 8);
        int pad2 = DensityUtil.dp2px(this, 16);
        // Left, top and right padding are 8 and bottom padding is 16, each converted through
        // dp2px, which leaves extra room at the bottom of the location background.
        l1.setPadding(dp1, padding, dp2, pad2);
        l1.addView(icon);
        l1.addView(tv);
        return l1;
    }

    /**
     * Returns the intent's room ids as filled by CommuteComparisonActivity_Binder, or null.
     */
    @Override
    public ArrayList<Integer> getExtraIds() {
        return extraIds;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MapSearchEvent event) {
        Logger.debug(TAG, "onMessageEvent: " + event);
        // Events without a suggestion are ignored.
        if (event != null && event.suggestion != null) {
            String text = event.suggestion.key;
            presenter.setCompanyAddress(text);
            // Latitude and longitude arrive as strings. They are parsed and passed through
            // MapUtils.convertCoordinate before becoming the new company location.
            presenter.setCompanyLocation(MapUtils.convertCoordinate(getContext(), new LatLng(Double.parseDouble(event.suggestion.latitude), Double.parseDouble(event.suggestion.longitude))));
            // Restarting the presenter recomputes routes for the new company. Meanwhile the pager
            // slides out by its own height until showRoutes brings it back.
            presenter.start();
            pager.animate().translationY(pager.getHeight()).start();
            Logger.debug(TAG, "onMessageEvent: " + text);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The company marker opens RoomDetailNavigator with the company address, after resetting
        // IntentActions.listMode to 0.
        if ("end".equals(marker.getSnippet())) {
            IntentActions.listMode = 0;
            RoomDetailNavigator.open(this,
                    presenter.getCompanyAddress(),
                    "roomlisttraffic");
        } else {
            String snippet = marker.getSnippet();
            if (snippet != null) {
                // Any other marker's snippet is read as a room id; a null snippet is ignored.
                int roomId = Integer.parseInt(snippet);
                selectRoom(roomId);
                pager.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
                // indexOfKey gives the pager position, because pages were added in roomViews
                // order.
                int pos = roomViews.indexOfKey(roomId);
                pager.setCurrentItem(pos);
            }
        }
        // Returning true reports the click as handled in every case.
        return true;
    }

    private void selectRoom(int roomId) {
        for (Map.Entry<Integer, RoomRouteOverlay> entry : roomViews.entrySet()) {
            if (entry != null) {
                // Only the matching room is marked selected and all others are deselected, so an
                // unknown id deselects every room.
                entry.getValue().setSelected(entry.getKey() == roomId);
            }

        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Each click flips visibility: the toolbar moves up by 90 and the pager down by 180, both
        // converted through dp2px. The next click brings both back to 0.
        panelHidden = !panelHidden;
        Log.d(TAG, "onMapClick: " + panelHidden);
        int py = DensityUtil.dp2px(this, 90);
        int px = DensityUtil.dp2px(this, 180);
        if (endMarker != null) {
            // The company tip is closed on any map click.
            endMarker.hideInfoWindow();
        }
        if (panelHidden) {
            appBarLayout.animate().translationY(-py).setInterpolator(new FastOutSlowInInterpolator()).start();
            pager.animate().translationY(px).setInterpolator(new FastOutSlowInInterpolator()).start();
        } else {
            appBarLayout.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
            pager.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
        }
    }
}
