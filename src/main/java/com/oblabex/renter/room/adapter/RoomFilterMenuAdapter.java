/*
 * Supplies the five drop-down panels of a filter menu bar: area, rent, rental type/layout, more
 * filters and an untitled sort list. Each selection becomes entries in one shared String-to-String
 * parameter map. getView builds each panel and stores its widget in a field. bindFilterItems must
 * run after all five panels exist, because it feeds option data into those fields and swaps in the
 * caller's map. Every handler edits the map, then reports the menu's new state and title to
 * OnFilterChangeListener, and after that the whole map. Rent comes either from a preset list or
 * from two text fields, and choosing one clears the other.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mgfilterdownview.utils.ScreenUtils;
import com.oblabex.renter.base.utils.KeyboardUtils;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.CheckableListView;
import com.oblabex.renter.common.widget.LocationPickerView;
import com.oblabex.renter.common.widget.RoomFilterLayout;
import com.oblabex.renter.common.widget.filter.MenuAdapter;
import com.oblabex.renter.room.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for the location picker, for confirm on the more-filter panel and for
 * focus on the price fields; confirm on the house-type panel goes to a separate listener.
 */
public class RoomFilterMenuAdapter implements MenuAdapter, LocationPickerView.OnLocationSetListener, RoomFilterLayout.OnFilterLayoutInterface, View.OnFocusChangeListener {
    private Context context;

    /**
     * The index in this array is the menu position used throughout: 0 area, 1 rent, 2 type/layout,
     * 3 more, 4 sort. "none" is shown as an empty title.
     */
    private String[] menuTitles = {"区域", "租金", "方式/户型", "筛选", "none"};
    private LocationPickerView locationPicker;
    private RoomFilterLayout houseTypeLayout;
    private RoomFilterLayout moreFilterLayout;
    private CheckableListView priceList;
    private CheckableListView orderList;

    /**
     * The area and more-filter panels are sized to this fraction of the screen height.
     */
    private float heightRatio = 0.7f;
    private FilterItemsVo filterItems;
    /**
     * Starts as the adapter's own empty map and is replaced by the caller's map in
     * bindFilterItems. Every handler edits and reports this same instance.
     */
    private Map<String, String> filterParams;
    private EditText minPriceEt;
    private EditText maxPriceEt;
    private OnFilterChangeListener listener;
    /**
     * maxPrice and minPrice hold the last preset rent choice; 0 means no bound.
     */
    private int maxPrice;

    private int minPrice;

    public RoomFilterMenuAdapter(Context context) {
        filterParams = new HashMap<>();
        this.context = context;
    }

    @Override
    public int getMenuCount() {
        return menuTitles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // A position outside 0..4 throws ArrayIndexOutOfBoundsException.
        String item = menuTitles[position];
        return "none".equals(item) ? "" : item;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        switch (position) {
            case 0://区域
                return createLocationView(parentContainer);
            case 1://价格
                return createPriceView(parentContainer);
            case 2://方式/户型
                return createHouseTypeView(parentContainer);
            case 3://更多
                return createMoreFilterView(parentContainer);
            case 4://排序
                return createOrderView(parentContainer);
            default:
                return new TextView(parentContainer.getContext());
        }
    }

    /*方式/户型筛选*/
    private View createHouseTypeView(final FrameLayout parent) {
        houseTypeLayout = new RoomFilterLayout(parent.getContext());
        houseTypeLayout.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        // Uses a separate listener rather than this, so confirm here updates menu 2 while confirm
        // on the more-filter panel updates menu 3.
        houseTypeLayout.setOnFilterLayoutInterface(houseTypeConfirmListener);
        return houseTypeLayout;
    }

    private RoomFilterLayout.OnFilterLayoutInterface houseTypeConfirmListener = new RoomFilterLayout.OnFilterLayoutInterface() {
        @Override
        public void onFilterConfirmClicked(Map<String, String> filterParams, String filterTabSelectType, String filterTabUrl) {
            // Ignores the map passed in and checks the adapter's own map: the menu counts as
            // active if any house-type key has a non-empty value. filterItems must already be set
            // by bindFilterItems.
            boolean hasFilter = false;
            for (FilterItem filterItem : filterItems.houseType) {
                if (RoomFilterMenuAdapter.this.filterParams.containsKey(filterItem.key) && !TextUtils.isEmpty(RoomFilterMenuAdapter.this.filterParams.get(filterItem.key))) {
                    hasFilter = true;
                    break;
                }
            }
            if (listener != null) {
                listener.onMenuStateChanged(2, hasFilter, getMenuTitle(2));
                listener.onFilterParamsChanged(RoomFilterMenuAdapter.this.filterParams);
            }
        }
    };
    /*更多筛选*/
    @NonNull
    private View createMoreFilterView(@NonNull ViewGroup parent) {
        // Same wrapper layout as the area panel: a fixed-height drop_content_view with the
        // generated filter layout added at full width.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_list_drop_down, parent, false);
        moreFilterLayout = new RoomFilterLayout(parent.getContext());
        moreFilterLayout.setOnFilterLayoutInterface(this);
        FrameLayout dropContentView = view.findViewById(R.id.drop_content_view);
        // For example, a 2000 px tall screen gives a 1400 px panel; the int cast drops any
        // fraction.
        FilterDownView.setViewHeight(dropContentView, (int) (ScreenUtils.getScreenSize(dropContentView.getContext()).y * heightRatio));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dropContentView.addView(moreFilterLayout, lp);
        return view;
    }

    @NonNull
    private View createPriceView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_renter_price, parent, false);
        minPriceEt = view.findViewById(R.id.min_et);
        maxPriceEt = view.findViewById(R.id.max_et);
        priceList = view.findViewById(R.id.rv);
        priceList.setOnItemClickListener(priceItemClickListener);
        // Focusing either field runs onFocusChange, which clears the preset selection, so a typed
        // range and a preset never both apply.
        maxPriceEt.setOnFocusChangeListener(this);
        minPriceEt.setOnFocusChangeListener(this);
        view.findViewById(R.id.price_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the parameters by which fields are filled: max only gives 0..max, min
                // only gives min with no max, neither removes both, and both are put in ascending
                // order. A non-positive single value removes both keys. Integer.valueOf throws
                // NumberFormatException on text that is not an integer.
                String minStr = minPriceEt.getText().toString();
                String maxStr = maxPriceEt.getText().toString();
                boolean hasFilter = false;
                if (TextUtils.isEmpty(minStr) && !TextUtils.isEmpty(maxStr)) {
                    if (Integer.valueOf(maxStr) <= 0) {
                        filterParams.remove("minPrice");
                        filterParams.remove("maxPrice");
                    } else {
                        filterParams.put("minPrice", "0");
                        filterParams.put("maxPrice", maxStr);
                        hasFilter = true;
                    }
                } else if (!TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
                    if (Integer.valueOf(minStr) <= 0) {
                        filterParams.remove("minPrice");
                        filterParams.remove("maxPrice");
                    } else {
                        filterParams.put("minPrice", minStr);
                        filterParams.remove("maxPrice");
                        hasFilter = true;
                    }
                } else if (TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
                    filterParams.remove("minPrice");
                    filterParams.remove("maxPrice");
                } else {//都有值的情况下，如8000-1000时，按1000-8000提交
                    // Equal values take the else branch, where the swap changes nothing, so 500
                    // and 500 are sent as 500-500.
                    if (Integer.valueOf(minStr) < Integer.valueOf(maxStr)) {
                        filterParams.put("minPrice", minStr);
                        filterParams.put("maxPrice", maxStr);
                    } else {
                        filterParams.put("minPrice", maxStr);
                        filterParams.put("maxPrice", minStr);
                    }
                    // Both-filled input always counts as an active filter, even 0 and 0.
                    hasFilter = true;
                }
                KeyboardUtils.hideSoftKeyboard(context, v);
                if (listener != null) {
                    // The title is rebuilt from the map, e.g. min 1000 and max 3000 give
                    // "1000-3000元".
                    listener.onMenuStateChanged(1, hasFilter, buildPriceTitle(1));
                    listener.onFilterParamsChanged(filterParams);
                }
            }
        });
        return view;
    }

    @NonNull
    private View createLocationView(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_list_drop_down, parent, false);
        locationPicker = new LocationPickerView(parent.getContext());
        // 设置监听器接口
        locationPicker.setOnLocationSetListener(this);
        FrameLayout dropContentView = view.findViewById(R.id.drop_content_view);
        FilterDownView.setViewHeight(dropContentView, (int) (ScreenUtils.getScreenSize(dropContentView.getContext()).y * heightRatio));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dropContentView.addView(locationPicker, lp);
        return view;
    }

    @NonNull
    private View createOrderView(@NonNull ViewGroup parent) {
        // The sort panel is a bare list, with no wrapper and no fixed height.
        orderList = new CheckableListView(context);
        orderList.setOnItemClickListener(orderItemClickListener);
        return orderList;
    }

    private BaseQuickAdapter.OnItemClickListener orderItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The clicked item's key and value go into the map unchanged; an empty value removes
            // the key instead.
            FilterItem item = (FilterItem) adapter.getData().get(position);
            if (!TextUtils.isEmpty(item.value)) {
                filterParams.put(item.key, item.value);
            } else {
                filterParams.remove(item.key);
            }
            if (listener != null) {
                // The sort menu is always reported active with an empty title, whatever was
                // picked.
                listener.onMenuStateChanged(4, true, "");
                listener.onFilterParamsChanged(filterParams);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener priceItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A key of "minPrice-maxPrice" carries a range such as "3000-1500", which is parsed
            // and ordered to min 1500 and max 3000. A "minPrice" key carries a lower bound only.
            // Any other key, an empty key or value, or a range without a dash leaves both at 0.
            // parseInt throws on non-numeric parts.
            FilterItem item = (FilterItem) adapter.getData().get(position);
            int min = 0;
            int max = 0;
            if (!TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(item.value)) {
                if (item.key.equals("minPrice-maxPrice")) {
                    String[] split = item.value.split("-");
                    if (split.length >= 2) {
                        min = Integer.parseInt(split[0]);
                        max = Integer.parseInt(split[1]);
                        if (min > max) {
                            int temp = min;
                            min = max;
                            max = temp;
                        }
                    }
                } else if (TextUtils.equals(item.key, "minPrice")) {
                    if (!TextUtils.isEmpty(item.value)) {
                        min = Integer.valueOf(item.value);
                        if (min == 0) min = 0;
                    }
                }
            }
            // Maps the bounds to parameters: both ≤ 0 removes both; min > 0 with max 0 sends
            // minPrice only; otherwise both are sent, so 0-2000 sends minPrice "0" and maxPrice
            // "2000".
            maxPrice = max;
            minPrice = min;
            if (minPrice <= 0 && maxPrice <= 0) {//实际需要去掉minPrice和maxPrice参数
                filterParams.remove("minPrice");
                filterParams.remove("maxPrice");
            } else if (minPrice > 0 && maxPrice == 0) {//实际只需要minPrice一个参数
                filterParams.put("minPrice", minPrice + "");
                filterParams.remove("maxPrice");
            } else {
                filterParams.put("minPrice", minPrice + "");
                filterParams.put("maxPrice", maxPrice + "");
            }
            // Empties both text fields and removes their focus, so the custom inputs show nothing
            // next to the preset choice.
            maxPriceEt.setText("");
            minPriceEt.setText("");
            KeyboardUtils.hideSoftKeyboard(context, view);
            minPriceEt.clearFocus();
            maxPriceEt.clearFocus();
            if (listener != null) {
                // Unlike the confirm button, a preset always reports the menu as active, even the
                // unlimited option whose title comes out as "不限".
                listener.onMenuStateChanged(1, true, buildPriceTitle(1));
                listener.onFilterParamsChanged(filterParams);
            }
        }
    };

    /**
     * Builds the rent title from the map: both bounds give "min-max元", min only gives "min以上", max
     * only gives "0-max元", and neither gives "不限".
     */
    private String buildPriceTitle(int position) {
        String maxStr = filterParams.get("maxPrice");
        String minSt = filterParams.get("minPrice");
        if (!TextUtils.isEmpty(maxStr) && !TextUtils.isEmpty(minSt)) {
            return minSt + "-" + maxStr + "元";
        }
        if (TextUtils.isEmpty(maxStr) && !TextUtils.isEmpty(minSt)) {
            return minSt + "以上";
        }
        if (!TextUtils.isEmpty(maxStr) && TextUtils.isEmpty(minSt)) {
            return "0-" + maxStr + "元";
        }
        if (TextUtils.isEmpty(maxStr) && TextUtils.isEmpty(minSt)) {
            return "不限";
        }
        return getMenuTitle(position);
    }

    /**
     * True when any of the four district, area, subway or station id keys holds a non-empty value;
     * cityId and currentPage do not count.
     */
    private boolean hasLocationFilter() {
        if (filterParams.containsKey("districtIds") && !TextUtils.isEmpty(filterParams.get("districtIds"))) {
            return true;
        }
        if (filterParams.containsKey("areaIds") && !TextUtils.isEmpty(filterParams.get("areaIds"))) {
            return true;
        }
        if (filterParams.containsKey("subwayIds") && !TextUtils.isEmpty(filterParams.get("subwayIds"))) {
            return true;
        }
        if (filterParams.containsKey("stationIds") && !TextUtils.isEmpty(filterParams.get("stationIds"))) {
            return true;
        }
        return false;
    }

    /**
     * Clears the preset list's check state and the price keys. The text fields keep their
     * contents.
     */
    private void resetPriceFilter() {
        priceList.reset();
        maxPrice = 0;
        minPrice = 0;
        filterParams.remove("maxPrice");
        filterParams.remove("minPrice");
    }

    /**
     * Joins ids with commas and skips nulls, e.g. [3, null, 7] gives "3,7". A null or empty list
     * gives "", which hasLocationFilter treats as no filter.
     */
    private String joinIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        if (ids == null || ids.isEmpty()) return builder.toString();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            Integer value = ids.get(i);
            if (value != null) {
                builder.append(value);
                if (i < size - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus resets; losing focus keeps the typed values until confirm.
        if (hasFocus) {//获取焦点时，清除已选的价格选项
            resetPriceFilter();
        }
    }

    @Override
    public void onLocationSet(LocationPickerView view, List<Integer> firstTabs, List<Integer> secondTabs, int position, String selectedItemName) {
        // position is the picker tab. 0 puts district and area ids and drops subway ids. 1 does
        // the reverse. 2 leaves the ids as they are but still reports. 3 clears all four and
        // returns without reporting.
        switch (position) {
            case 0:
                filterParams.put("districtIds", joinIds(firstTabs));
                filterParams.put("areaIds", joinIds(secondTabs));
                filterParams.remove("subwayIds");
                filterParams.remove("stationIds");
                break;
            case 1:
                filterParams.remove("districtIds");
                filterParams.remove("areaIds");
                filterParams.put("subwayIds", joinIds(firstTabs));
                filterParams.put("stationIds", joinIds(secondTabs));
                break;
            case 2:
                break;
            case 3:
                filterParams.remove("districtIds");
                filterParams.remove("areaIds");
                filterParams.remove("subwayIds");
                filterParams.remove("stationIds");
                break;
        }
        if (3 == position) return;
        // cityId comes from GDMapUtil's static cityCode, and currentPage is reset to 1 on every
        // reported location change.
        filterParams.put("cityId", String.valueOf(GDMapUtil.cityCode));
        filterParams.put("currentPage", String.valueOf(1));
        if (listener != null) {
            listener.onMenuStateChanged(0, hasLocationFilter(), getMenuTitle(0));
            listener.onFilterParamsChanged(filterParams);
        }
    }

    @Override
    public void onCurrentSet(LocationPickerView view, LatLng latLng, int position, String selectedItemName) {

    }

    @Override
    public void onFilterConfirmClicked(Map<String, String> filterParams, String filterTabSelectType, String filterTabUrl) {
        // Ignores the map passed in. Menu 3 is active when any child tab key of any moreFilters
        // group has a non-empty value in the adapter's map. Groups with null children are skipped,
        // and the outer break stops at the first match.
        boolean hasMoreFilter = false;
        for (FilterItem filterItem : filterItems.moreFilters) {
            List<FilterItem> tabs = filterItem.children;
            if (tabs == null) continue;
            for (FilterItem tab : tabs) {
                if (RoomFilterMenuAdapter.this.filterParams.containsKey(tab.key) && !TextUtils.isEmpty(RoomFilterMenuAdapter.this.filterParams.get(tab.key))) {
                    hasMoreFilter = true;
                    break;
                }
            }
            if (hasMoreFilter) break;
        }
        if (listener != null) {
            listener.onMenuStateChanged(3, hasMoreFilter, getMenuTitle(3));
            listener.onFilterParamsChanged(RoomFilterMenuAdapter.this.filterParams);
        }
    }

    /**
     * Dereferences every panel field, so getView must first have built positions 0 to 4, or this
     * throws NullPointerException. Each panel receives its option list, and the caller's map
     * becomes the one all later edits write into.
     */
    public void bindFilterItems(FilterItemsVo filterItems, Map<String, String> filterParams) {
        this.filterItems = filterItems;
        locationPicker.setData(filterItems.districtSubway);
        moreFilterLayout.showMoreFilter(filterItems.moreFilters, filterParams);
        priceList.setData(filterItems.prices);
        orderList.setData(filterItems.orders);
        // From here on this.filterParams is the caller's map; the adapter's earlier map and any
        // entries in it are dropped.
        this.filterParams = filterParams;
        houseTypeLayout.showMoreFilter(filterItems.houseType, filterParams);
        if (listener != null) {
            // Only menus 2 and 3 are reported on bind, from the layouts' own checked state; area,
            // rent and sort state are not reported here.
            listener.onMenuStateChanged(2, houseTypeLayout.isTabChecked(), getMenuTitle(2));
            listener.onMenuStateChanged(3, moreFilterLayout.isTabChecked(), getMenuTitle(3));
        }
    }

    public void setListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onMenuStateChanged gets the menu position, whether it now holds an active filter, and the
     * title to show. In this adapter onFilterParamsChanged is always passed the adapter's live map
     * itself.
     */
    public interface OnFilterChangeListener {
        void onMenuStateChanged(int menuPosition, boolean hasAction, String actionValue);

        void onFilterParamsChanged(Map<String, String> filterParams);
    }
}
