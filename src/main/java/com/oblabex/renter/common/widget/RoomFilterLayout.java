/*
 * A filter panel that shows a sectioned grid of FilterItem choices and turns the user's picks into
 * a key-to-value map. showMoreFilter stores the section list and the caller's map, and can first
 * insert a price section; it also marks children selected from that map. The confirm button runs
 * getMoreFilterData, which writes the selections back into the same map and then passes it, with
 * the price bounds, to the listener. Reset clears selections and price entries and redraws, but
 * does not notify the listener. Confirm and reset return early until showMoreFilter has stored a
 * non-empty list, because querys and mData are assigned together there.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.adapter.RoomMoreFilterAdapter;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.sectionadapter.SectionedSpanSizeLookup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 房间更多筛选控件
 */
public class RoomFilterLayout extends FrameLayout {

    @BindView(R.id.filter_rv)
    RecyclerView mRecyclerView;

    /**
     * Column count of the grid. It stays 3 unless rfl_span_count is set, and it must be read
     * before init builds the GridLayoutManager.
     */
    private int spanCount = 3;
    private RoomMoreFilterAdapter mMoreFilterAdapter;
    private OnFilterLayoutInterface mOnFilterLayoutInterface;

    /**
     * Price bounds passed to the listener. showMoreFilter loads them from the map, confirm
     * overwrites them from the price child (pattern -1), and reset sets them to "".
     */
    private String minPrice;
    private String maxPrice;
    /**
     * The same map instance that was passed to showMoreFilter, not a copy. Confirm and reset edit
     * it in place, so the caller's map changes too.
     */
    private Map<String, String> mData;
    /**
     * Sections shown in the grid, each holding its choices in children. The code treats pattern 0
     * as single-select, 1 as multi-select and -1 as the price entry.
     */
    public List<FilterItem> querys;

    /**
     * Becomes true when any child key is found in the map during showMoreFilter, even if no value
     * matches. resetFilterData does not set it back to false.
     */
    private boolean isChecked = false;

    public RoomFilterLayout(@NonNull Context context) {
        super(context);
        // initValue must run before init so that an XML span count reaches the layout manager.
        initValue(context, null);
        init(context);
    }

    public RoomFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initValue(context, attrs);
        init(context);
    }

    public RoomFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValue(context, attrs);
        init(context);
    }

    public boolean isTabChecked() {
        return isChecked;
    }

    /**
     * 初始化参数
     */
    private void initValue(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoomFilterLayout);
            if (a != null) {
                // Only attributes actually present in XML are visited, so spanCount keeps its
                // default when rfl_span_count is absent.
                int indexs = a.getIndexCount();
                for (int i = 0; i < indexs; i++) {
                    int attr = a.getIndex(i);
                    if (attr == R.styleable.RoomFilterLayout_rfl_span_count) {
                        spanCount = a.getInt(attr, 3);
                    }
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_room_filter, this);
        // Binding must follow inflate, because it looks up filter_rv and the two buttons in the
        // inflated layout.
        ButterKnife.bind(this);

        // The adapter starts with no data; showMoreFilter supplies the sections later.
        mMoreFilterAdapter = new RoomMoreFilterAdapter(getContext(), null);
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(mMoreFilterAdapter, manager));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mMoreFilterAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置条件筛选结果回调
     */
    public void setOnFilterLayoutInterface(OnFilterLayoutInterface onFilterLayoutInterface) {
        mOnFilterLayoutInterface = onFilterLayoutInterface;
    }

    /**
     * 填充数据，默认不选中价格
     */
    public void showMoreFilter(List<FilterItem> querys, Map<String, String> data) {
        // Same as the three-argument form with no price section added.
        showMoreFilter(querys, data, false);
    }

    /**
     * 填充数据
     */
    public void showMoreFilter(List<FilterItem> querys, Map<String, String> data, boolean isSelectPrice) {
        // A null or empty list is ignored completely, and the map is not stored. With a non-empty
        // list, data must not be null, because it is read without a check.
        if (mMoreFilterAdapter != null && querys != null && !querys.isEmpty()) {
            //是否选中价格筛选
            if (isSelectPrice) {
                // The price section is built from the map's minPrice and maxPrice entries and
                // inserted at index 0 of the caller's list.
                String minPrice = data.get("minPrice");
                String maxPrice = data.get("maxPrice");
                FilterItem itemTitle = new FilterItem();
                itemTitle.name = "价格（元/月）";
                // Pattern -1 on the child makes confirm copy its price bounds and makes reset
                // clear them. Because -1 is not 0, the title section falls into the multi-select
                // group on confirm.
                itemTitle.pattern = -1;
                itemTitle.order = -1;
                FilterItem item = new FilterItem();
                item.value = "rating";
                item.pattern = -1;
                item.maxPrice = maxPrice;
                item.minPrice = minPrice;
                List<FilterItem> items = new ArrayList<>();
                items.add(item);
                itemTitle.children = items;
                querys.add(0, itemTitle);
            }
            // Restores selection from data. Multi-select sections (pattern 1) hold a comma-joined
            // value, so it is split on commas and matched exactly: with "1,3", the children "1" and "3" are
            // selected. Other sections need an exact match.
            for (FilterItem itemFilter : querys) {
                if (null != itemFilter.children) {
                    for (FilterItem filterPost : itemFilter.children) {
                        // Children whose key is absent from the map keep whatever isSelected value
                        // they already had.
                        if (data.containsKey(filterPost.key)) {
                            String value = data.get(filterPost.key);
                            if (itemFilter.pattern == 1) {
                                filterPost.isSelected = Arrays.asList(value.split(",")).contains(filterPost.value);
                            } else {
                                filterPost.isSelected = value.equals(filterPost.value);
                            }
                            isChecked = true;
                        }
                    }
                }
            }
            // The map and list are stored only after selections are restored, and the adapter is
            // then given the updated list.
            this.mData = data;
            minPrice = data.get("minPrice");
            maxPrice = data.get("maxPrice");
            this.querys = querys;
            mMoreFilterAdapter.setData(querys);
            mMoreFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取更多筛选参数
     */
    private void getMoreFilterData() {
        // Nothing happens, and the listener is not called, when no sections are stored.
        if (querys == null || querys.isEmpty()) {
            return;
        }
        // Sections without children are dropped, and the rest are grouped by pattern: 0 goes to
        // the single-select group 0, and anything else goes to group 1. For example, patterns -1,
        // 0, 1 map to groups 1, 0, 1.
        Observable.fromIterable(querys)
                .filter(filterItem -> filterItem.children != null && !filterItem.children.isEmpty())
                .groupBy(filterItem -> filterItem.pattern == 0 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<GroupedObservable<Integer, FilterItem>>() {
                    @Override
                    public void onNext(GroupedObservable<Integer, FilterItem> integerFilterItemGroupedObservable) {
                        // onNext and onComplete run on the main thread because of observeOn, so
                        // the listener is called there.
                        switch (integerFilterItemGroupedObservable.getKey().intValue()) {
                            case 0: {
                                //单选
                                integerFilterItemGroupedObservable
                                        .filter(filterItem -> judgeSingleGroupSelect(filterItem))
                                        .flatMap(filterItem -> Observable.fromIterable(filterItem.children))
                                        .subscribe(new DisposableObserver<FilterItem>() {
                                            @Override
                                            public void onNext(FilterItem filterItem) {
                                                if (filterItem.isSelected) {
                                                    addFormArrays(mData, filterItem);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                break;
                            }
                            case 1: {
                                //多选
                                integerFilterItemGroupedObservable
                                        .flatMap(filterItem -> {
                                            mData.remove(filterItem.key);
                                            return Observable.fromIterable(filterItem.children);
                                        })
                                        .subscribe(new DisposableObserver<FilterItem>() {
                                            @Override
                                            public void onNext(FilterItem filterItem) {
                                                // The price child updates the bound fields and is
                                                // not added to the map. Any other selected child is
                                                // forced to pattern 1, so addFormArrays appends it,
                                                // comma-joined, to what is already there.
                                                if (filterItem.pattern == -1) {
                                                    maxPrice = filterItem.maxPrice;
                                                    minPrice = filterItem.minPrice;
                                                } else if (filterItem.isSelected) {
                                                    filterItem.pattern = 1;
                                                    addFormArrays(mData, filterItem);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Called once every group has been emitted; it hands the edited map and the
                    // current price bounds to the listener.
                    @Override
                    public void onComplete() {
                        if (mOnFilterLayoutInterface != null) {
                            mOnFilterLayoutInterface.onFilterConfirmClicked(mData, minPrice, maxPrice);
                        }
                    }
                });
    }

    /**
     * Returns true at the first selected child. If none is selected, it removes from the map the
     * key of the last child visited, so an unselected single-select section leaves no stale entry.
     * An empty key removes nothing.
     */
    private Boolean judgeSingleGroupSelect(FilterItem filterItem) {
        String filterKey = "";
        for (FilterItem entity : filterItem.children) {
            filterKey = entity.key;
            if (entity.isSelected) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(filterKey)) {
            mData.remove(filterKey);
        }
        return false;
    }

    /**
     * Pattern 1 appends to the existing value: with "1" stored under key k, adding value "3" gives
     * "1,3". Any other pattern overwrites the entry.
     */
    private static void addFormArrays(Map<String, String> data, FilterItem filterItem) {
        if (filterItem.pattern == 1) {
            if (data.containsKey(filterItem.key)) {
                String nickname2 = data.get(filterItem.key);
                nickname2 += "," + filterItem.value;
                data.put(filterItem.key, nickname2);
            } else {
                data.put(filterItem.key, filterItem.value);
            }
        } else {
            data.put(filterItem.key, filterItem.value);
        }
    }

    /**
     * Both buttons are wired through the generated binding, which debounces clicks.
     */
    @OnClick({R.id.btn_reset, R.id.btn_confirm})
    void onViewClicked(View view) {
        if (R.id.btn_reset == view.getId()) {
            resetFilterData();
        } else if (R.id.btn_confirm == view.getId()) {
            getMoreFilterData();
        }
    }

    /**
     * 重置筛选条件数据
     */
    public void resetFilterData() {
        if (querys == null || querys.isEmpty()) {
            return;
        }
        // Runs synchronously on the calling thread, because no schedulers are set, and visits
        // every child of every section that has children.
        Observable.fromIterable(querys)
                .filter(filterItem -> filterItem.children != null)
                .flatMap(filterItem -> Observable.fromIterable(filterItem.children))
                .subscribe(new DisposableObserver<FilterItem>() {
                    @Override
                    public void onNext(FilterItem filterItem) {
                        // The price child clears its own bounds, the bound fields and both price
                        // keys in the map. Other children are handled only if they are selected.
                        if (filterItem.pattern == -1) {
                            filterItem.maxPrice = null;
                            filterItem.minPrice = null;
                            minPrice = "";
                            maxPrice = "";
                            mData.remove("maxPrice");
                            mData.remove("minPrice");
                        } else if (filterItem.isSelected) {
                            filterItem.isSelected = false;
                            removeFormArrays(mData, filterItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // The adapter is given the list again and redrawn, so the cleared selections
                    // show.
                    @Override
                    public void onComplete() {
                        if (null != mMoreFilterAdapter) {
                            mMoreFilterAdapter.setData(querys);
                            mMoreFilterAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * A missing key leaves the map unchanged. For a comma-joined pattern 1 value, the matching
     * entries are dropped and the rest rejoined: removing "3" from "1,3,5" gives "1,5", and
     * removing "1" from "1,3" gives "3". A single value, or any other pattern, removes the whole
     * key. Children reach pattern 1 only after confirm has forced it.
     */
    private static void removeFormArrays(Map<String, String> data, FilterItem filterItem) {
        if (!data.containsKey(filterItem.key)) {
            return;
        }
        if (filterItem.pattern == 1) {
            String nickname2 = data.get(filterItem.key);
            if (!TextUtils.isEmpty(nickname2) && nickname2.contains(",")) {
                String[] split = nickname2.split(",");
                StringBuilder builder = new StringBuilder();
                for (String value : split) {
                    if (!value.equals(filterItem.value)) {
                        builder.append(value);
                        builder.append(",");
                    }
                }
                String vals = builder.toString();
                if (vals.endsWith(",")) {
                    vals = vals.substring(0, vals.length() - 1);
                }
                data.put(filterItem.key, vals);
            } else {
                data.remove(filterItem.key);
            }
        } else {
            data.remove(filterItem.key);
        }
    }

    /**
     * 条件筛选
     */
    public interface OnFilterLayoutInterface {
        /**
         * Receives the same map instance that showMoreFilter was given, after it has been edited,
         * together with the price bounds.
         */
        void onFilterConfirmClicked(Map<String, String> data, String minPrice, String maxPrice);
    }

}
