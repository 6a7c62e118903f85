/*
 * Builds a three-column location filter on a LinkedView: a head column of Nearby, District and
 * Subway tabs, a second column for the chosen tab, and a third column of areas or stations under
 * one district or line. Every Level list is cached in mData, keyed by ID_HEAD, a tab id, or a
 * district or line value, so clicks, reset and confirm reuse and re-flag the same objects. Callers
 * set the nearby address with setUseNearBy and any earlier choice with selected before setData,
 * which reads both. Confirm rebuilds the id lists from the cache and reports them through
 * OnLocationSetListener.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 地点筛选
 */
public class LocationPickerView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in init, so it is usable only after the constructor returns.
     */
    @BindView(2643)
    LinkedView mLinkedView;

    private OnLocationSetListener mOnLocationSetListener;

    public static final int TYPE_BUSINESS = 0;
    public static final int TYPE_SUBWAY = 1;
    public static final int TYPE_NEARBY = 2;
    public static final int TYPE_RESET = 3;
    /**
     * Active tab, one of the TYPE_ constants. It starts at TYPE_NEARBY and is rewritten by
     * selected, setData, head-column taps, reset and confirm.
     */
    private int mType = 2;// 0-商圈；1-地铁；2-附近

    /**
     * Text handed to the listener on confirm, built by convertDescriptions or taken from the
     * nearby item.
     */
    private String descriptions = "";

    /**
     * District and area ids belong to TYPE_BUSINESS, subway and station ids to TYPE_SUBWAY. Null
     * means no selection; confirm replaces all four with new lists, and setData treats an empty
     * list the same as null.
     */
    private List<Integer> districtIds;
    private List<Integer> areaIds;
    private List<Integer> subwayIds;
    private List<Integer> stationIds;

    /**
     * True only when setUseNearBy got a non-empty address and a non-null location; it decides
     * whether the Nearby tab and list exist.
     */
    private boolean isUseNearBy = false;
    /**
     * ID_HEAD holds the tabs; ID_DISTRICT, ID_SUBWAY and ID_NEARBY hold second-column lists; a
     * district or line value as a string holds that entry's third column.
     */
    private HashMap<String, List<Level>> mData = new HashMap<>();
    /**
     * Kept from setData because the third-column builders read its children lazily, so setData
     * must run before any second-column tap.
     */
    private FilterItemsVo.DistrictSubwayVo mORI;
    private String address = "";
    private LatLng mLatLng = null;

    public LocationPickerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LocationPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 重置
     */
    public void reset() {
        // With the id lists gone, later re-flagging in convertAreaLevels and convertStationLevels
        // marks only the empty-value entries.
        districtIds = null;
        areaIds = null;
        subwayIds = null;
        stationIds = null;
        // Clears the flag on every cached list, in all columns, so no stale selection survives.
        for (String key : mData.keySet()) {
            List<Level> list = mData.get(key);
            for (Level level : list) {
                level.r(false);
            }
        }

        Level selectedLevel = null;

        // 重置
        List<Level> list = mData.get(ID_HEAD);
        if (null != list && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    selectedLevel = list.get(i);
                    selectedLevel.r(true);
                } else {
                    list.get(i).r(false);
                }
            }
            mLinkedView.addGroupDataList(list, 1, false, false, R.color.first_color);
        }

        if (null != selectedLevel) {
            // Redraws the second column from that first tab's cached list, passing isUseNearBy
            // where a head tap passes mType == TYPE_NEARBY; both are true for the Nearby tab.
            mLinkedView.addGroupDataList(mData.get(selectedLevel.a), 2, isUseNearBy, false, R.color.first_color);
        }

        mLinkedView.removeViews(2);
    }

    public interface OnLocationSetListener {
        void onLocationSet(LocationPickerView locationPickerView, List<Integer> firstIds, List<Integer> secondIds, int type, String description);

        /**
         * 当前选择项
         */
        void onCurrentSet(LocationPickerView locationPickerView, LatLng latLng, int type, String description);
    }

    public void setOnLocationSetListener(OnLocationSetListener listener) {
        this.mOnLocationSetListener = listener;
    }

    /**
     * Records an earlier choice for the next setData. The lists are stored by reference; any mode
     * other than TYPE_BUSINESS or TYPE_SUBWAY only changes mType.
     */
    public void selected(List<Integer> parentIds, List<Integer> areaIds, int mode) {
        this.mType = mode;
        switch (mType) {
            case TYPE_BUSINESS:
                this.districtIds = parentIds;
                this.areaIds = areaIds;
                break;
            case TYPE_SUBWAY:
                this.subwayIds = parentIds;
                this.stationIds = areaIds;
                break;
        }
    }

    /**
     * 是否使用附近
     */
    public void setUseNearBy(String address, LatLng latLng) {
        this.address = address;
        this.mLatLng = latLng;
        // An empty address or a null latLng leaves the Nearby tab and list out of the next
        // setData.
        this.isUseNearBy = !TextUtils.isEmpty(this.address) && this.mLatLng != null;
    }

    /**
     * 设置数据
     */
    public void setData(FilterItemsVo.DistrictSubwayVo ori) {
        mORI = ori;
        List<Level> headLevels = new ArrayList<>();
        if (isUseNearBy) {
            // 附近
            Level levelNearBy = new Level(ID_NEARBY, "附近", "", 1);
            // Depends on mType before this call, so with the initial TYPE_NEARBY the Nearby tab
            // starts flagged.
            levelNearBy.f = mType == TYPE_NEARBY;
            levelNearBy.d = ID_HEAD;

            headLevels.add(levelNearBy);
        }

        // 商圈
        Level levelDistrict = new Level(ID_DISTRICT, "区域", "", 1);
        // District is flagged only when there is no Nearby tab and no earlier subway ids.
        levelDistrict.f = (!isUseNearBy && (null == subwayIds || subwayIds.isEmpty()));
        levelDistrict.d = ID_HEAD;
        headLevels.add(levelDistrict);
        if (levelDistrict.f) {
            mType = TYPE_BUSINESS;
        }

        // 地铁
        Level levelSubway = new Level(ID_SUBWAY, "地铁", "", 1);
        // Earlier subway ids flag Subway and switch mType to TYPE_SUBWAY, even when a Nearby tab
        // exists.
        levelSubway.f = (null != subwayIds && !subwayIds.isEmpty());
        levelSubway.d = ID_HEAD;
        headLevels.add(levelSubway);
        mData.put(ID_HEAD, headLevels);
        if (levelSubway.f) {
            mType = TYPE_SUBWAY;
        }

        mLinkedView.addGroupDataList(headLevels, 1, false, false, R.color.first_color);

        // 附近
        List<Level> levelsNearBy = new ArrayList<>();
        if (isUseNearBy) {
            // The single nearby item shows the address and is flagged only when no district or
            // subway ids were given.
            Level level = new Level(IID_NEARBY, address, ID_NEARBY, 2);
            level.f = (null == districtIds || districtIds.isEmpty())
                    && (null == subwayIds || subwayIds.isEmpty());
            levelsNearBy.add(level);
            mData.put(ID_NEARBY, levelsNearBy);
        }

        // Both second-column lists are rebuilt and replace their cached entries on each call,
        // while cached third-column lists under value keys are kept.
        mData.put(ID_DISTRICT, convertDistrictLevels(mORI.districts, districtIds));

        mData.put(ID_SUBWAY, convertSubwayLevels(mORI.subways, subwayIds));

        // 展示filterview数据,如果没有选择过,有附近时默认附近,否则默认商圈
        if (null != districtIds && !districtIds.isEmpty()) {
            // Earlier district ids take precedence over subway ids, which take precedence over
            // Nearby; the nearby list alone gets true as the third argument.
            mLinkedView.addGroupDataList(mData.get(ID_DISTRICT), 2, false, false, R.color.second_color);
        } else if (null != subwayIds && !subwayIds.isEmpty()) {
            mLinkedView.addGroupDataList(mData.get(ID_SUBWAY), 2, false, false, R.color.second_color);
        } else if (isUseNearBy) {
            mLinkedView.addGroupDataList(mData.get(ID_NEARBY), 2, true, false, R.color.second_color);
        } else {
            mLinkedView.addGroupDataList(mData.get(ID_DISTRICT), 2, false, false, R.color.second_color);
        }

        // Only the first district id opens a third column; for districtIds [12, 15] the areas
        // under key "12" are shown, re-flagged from cache or built from mORI.
        if (null != districtIds && !districtIds.isEmpty()) {
            String key = "" + districtIds.get(0);
            mData.put(key, convertAreaLevels(key));
            mLinkedView.addGroupDataList(mData.get(key), 3, true, true, R.color.third_color);
        }

        // The same for the first subway id; if both lists are non-empty, both are drawn into
        // column 3, subway last.
        if (null != subwayIds && !subwayIds.isEmpty()) {
            String key = "" + subwayIds.get(0);
            mData.put(key, convertStationLevels(key));
            mLinkedView.addGroupDataList(mData.get(key), 3, true, true, R.color.third_color);
        }
    }

    private void init(Context context) {
        // Inflation and binding come before any LinkedView call, since mLinkedView is null until
        // bind.
        inflate(context, R.layout.layout_location_picker_view, this);
        ButterKnife.bind(this);

        mLinkedView.setIsReset(true);
        mLinkedView.setOnLinkedViewClickListener(new LinkedView.c_2() {
            @Override
            public void OnItemClick(View view, Level level, int type, boolean isCheck) {
                // For type 1, level.a is matched to a tab id to set mType and that tab's cached
                // list is shown; for type 2, level.d selects whether level.a opens areas or
                // stations.
                switch (type) {
                    case 1:
                        switch (level.a) {
                            case ID_DISTRICT:
                                mType = TYPE_BUSINESS;
                                break;
                            case ID_SUBWAY:
                                mType = TYPE_SUBWAY;
                                break;
                            case ID_NEARBY:
                                mType = TYPE_NEARBY;
                                break;
                        }

                        // The list shown is the cached one from setData, so a head tap before
                        // setData finds nothing in mData.
                        mLinkedView.addGroupDataList(mData.get(level.a), 2, mType == TYPE_NEARBY, false, R.color.second_color);
                        break;
                    case 2:
                        List<Level> levels;
                        if (level.d.equals(ID_DISTRICT)) { // 商圈
                            levels = convertAreaLevels(level.a);
                            mLinkedView.addGroupDataList(levels, 3, true, true, R.color.third_color);
                        } else if (level.d.equals(ID_SUBWAY)) { // 地铁
                            levels = convertStationLevels(level.a);
                            mLinkedView.addGroupDataList(levels, 3, true, true, R.color.third_color);
                        }
                        break;
                }
            }

            @Override
            public void OnItemLinkClick(View view, Map<String, ?> map, int i) {

            }
        });
    }

    /**
     * Returns the stations for one line value. On a cache hit it re-flags the cached items against
     * the current subwayIds and stationIds; on a miss it builds them from the matching line in
     * mORI.subways and caches them. An empty key returns a new, uncached empty list.
     */
    private List<Level> convertStationLevels(String key) {
        List<Level> levels = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            if (mData.containsKey(key)) {
                levels = mData.get(key);
                if (null != levels && !levels.isEmpty()) {
                    for (Level level : levels) {
                        // An empty-value item is flagged only when this line is not in subwayIds;
                        // others are flagged when their value is in stationIds. For key "3",
                        // subwayIds [3], stationIds [31]: the empty-value item gets false, "31"
                        // gets true, "32" false.
                        if (TextUtils.isEmpty(level.a)) {
                            // key and each non-empty value must be decimal integers here, since
                            // Integer.parseInt throws NumberFormatException otherwise.
                            if (null != subwayIds && subwayIds.contains(Integer.parseInt(key))) {
                                level.r(false);
                            } else {
                                level.r(true);
                            }
                        } else {
                            level.r(null != stationIds && !stationIds.isEmpty() && stationIds.contains(Integer.parseInt(level.a)));
                        }
                    }
                }
            } else {
                for (FilterItem subway : mORI.subways) {
                    if (!TextUtils.isEmpty(subway.value)) {
                        if (subway.value.equals(key)) {
                            List<FilterItem> stations = subway.children;
                            if (null != stations && !stations.isEmpty()) {
                                for (FilterItem child : stations) {
                                    Level level = new Level();
                                    // isHot equal to "yes", in any letter case, puts the ic_hot
                                    // drawable in level.g.
                                    if ("yes".equalsIgnoreCase(child.isHot)) {
                                        level.g = ContextCompat.getDrawable(getContext(), R.mipmap.ic_hot);
                                    } else {
                                        level.g = null;
                                    }
                                    level.o(child.value);
                                    level.p(child.name);
                                    level.n(3);
                                    level.q(key);

                                    if (TextUtils.isEmpty(child.value)) {
                                        if (null != subwayIds && subwayIds.contains(Integer.parseInt(key))) {
                                            level.r(false);
                                        } else {
                                            level.r(true);
                                        }
                                    } else {
                                        level.r(null != stationIds && !stationIds.isEmpty() && stationIds.contains(Integer.parseInt(child.value)));
                                    }

                                    levels.add(level);
                                }
                            }

                            // Stops at the first line whose value equals the key.
                            break;
                        }
                    }
                }

                // Cached even when no line matched, so an unknown key maps to an empty list from
                // then on.
                mData.put(key, levels);
            }
        }

        return levels;
    }

    /**
     * Same steps as convertStationLevels, over mORI.districts, districtIds and areaIds.
     */
    private List<Level> convertAreaLevels(String key) {
        List<Level> levels = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            if (mData.containsKey(key)) {
                levels = mData.get(key);
                if (null != levels && !levels.isEmpty()) {
                    for (Level level : levels) {
                        if (TextUtils.isEmpty(level.a)) {
                            if (null != districtIds && districtIds.contains(Integer.parseInt(key))) {
                                level.r(false);
                            } else {
                                level.r(true);
                            }
                        } else {
                            level.r(null != areaIds && !areaIds.isEmpty() && areaIds.contains(Integer.parseInt(level.a)));
                        }
                    }
                }
            } else {
                for (FilterItem district : mORI.districts) {
                    if (!TextUtils.isEmpty(district.value)) {
                        if (district.value.equals(key)) {
                            List<FilterItem> areas = district.children;
                            if (null != areas && !areas.isEmpty()) {
                                for (FilterItem child : areas) {
                                    Level level = new Level();
                                    if ("yes".equalsIgnoreCase(child.isHot)) {
                                        level.g = ContextCompat.getDrawable(getContext(), R.mipmap.ic_hot);
                                    } else {
                                        level.g = null;
                                    }
                                    level.o(child.value);
                                    level.p(child.name);
                                    level.n(3);
                                    level.q(key);

                                    if (TextUtils.isEmpty(child.value)) {
                                        if (null != districtIds && districtIds.contains(Integer.parseInt(key))) {
                                            level.r(false);
                                        } else {
                                            level.r(true);
                                        }
                                    } else {
                                        level.r(null != areaIds && !areaIds.isEmpty() && areaIds.contains(Integer.parseInt(child.value)));
                                    }

                                    levels.add(level);
                                }
                            }

                            break;
                        }
                    }
                }

                mData.put(key, levels);
            }
        }

        return levels;
    }

    /**
     * Builds the district column, skipping empty-value entries and flagging those whose value is
     * in districtIds; setData caches the result.
     */
    private List<Level> convertDistrictLevels(List<FilterItem> districts, List<Integer> districtIds) {
        List<Level> levels = new ArrayList<>();
        if (null != districts && !districts.isEmpty()) {
            for (FilterItem district : districts) {
                if (!TextUtils.isEmpty(district.value)) {
                    Level level = new Level();
                    level.o(district.value);
                    level.p(district.name);
                    level.n(2);
                    level.r(null != districtIds && districtIds.contains(Integer.parseInt(district.value)));
                    level.q(ID_DISTRICT);

                    levels.add(level);
                }
            }
        }

        return levels;
    }

    /**
     * Unlike the district version, empty-value entries are kept and are just never flagged.
     */
    private List<Level> convertSubwayLevels(List<FilterItem> subways, List<Integer> subwayIds) {
        List<Level> levels = new ArrayList<>();
        if (null != subways && !subways.isEmpty()) {
            for (FilterItem subway : subways) {
                Level level = new Level();
                level.o(subway.value);
                level.p(subway.name);
                level.n(2);
                level.r(null != subwayIds && !TextUtils.isEmpty(subway.value) && subwayIds.contains(Integer.parseInt(subway.value)));
                level.q(ID_SUBWAY);

                levels.add(level);
            }
        }

        return levels;
    }

    private void convertDistrictsSubwaysParams() {
        // mType comes from the flagged head tab; with no break, the last flagged one wins, and
        // with none flagged mType is left as it was.
        List<Level> levels = mData.get(ID_HEAD);
        if (null != levels && !levels.isEmpty()) {
            for (Level level : levels) {
                if (level.f) {
                    if (ID_DISTRICT.equals(level.a)) {
                        mType = TYPE_BUSINESS;
                    } else if (ID_SUBWAY.equals(level.a)) {
                        mType = TYPE_SUBWAY;
                    } else if (ID_NEARBY.equals(level.a)) {
                        mType = TYPE_NEARBY;
                    }
                }
            }
        }

        // New lists every time, so the tab not chosen is reported as empty rather than null.
        districtIds = new ArrayList<>();
        areaIds = new ArrayList<>();
        subwayIds = new ArrayList<>();
        stationIds = new ArrayList<>();

        List<String> descriptionList = new ArrayList<>();
        String first = "";

        switch (mType) {
            case TYPE_BUSINESS:
                // Only the first flagged district counts; its cached area list gives areaIds and
                // the names for the text.
                levels = mData.get(ID_DISTRICT);
                if (null != levels && !levels.isEmpty()) {
                    for (Level level : levels) {
                        if (!TextUtils.isEmpty(level.a)) {
                            if (level.f) {
                                first = level.b;
                                districtIds.add(Integer.parseInt(level.a));
                                List<Level> second = mData.get(level.a);
                                for (Level level1 : second) {
                                    if (!TextUtils.isEmpty(level1.a)) {
                                        if (level1.f) {
                                            areaIds.add(Integer.parseInt(level1.a));
                                            descriptionList.add(level1.b);
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                }

                descriptions = convertDescriptions(first, descriptionList);
                break;
            case TYPE_SUBWAY:
                // Same steps for lines and stations.
                levels = mData.get(ID_SUBWAY);
                if (null != levels && !levels.isEmpty()) {
                    for (Level level : levels) {
                        if (!TextUtils.isEmpty(level.a)) {
                            if (level.f) {
                                first = level.b;
                                subwayIds.add(Integer.parseInt(level.a));
                                List<Level> second = mData.get(level.a);
                                for (Level level1 : second) {
                                    if (!TextUtils.isEmpty(level1.a)) {
                                        if (level1.f) {
                                            stationIds.add(Integer.parseInt(level1.a));
                                            descriptionList.add(level1.b);
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                }

                descriptions = convertDescriptions(first, descriptionList);
                break;
            case TYPE_NEARBY:
                // descriptions becomes the flagged item's text, or empty when it starts with "定位";
                // with nothing flagged it keeps its previous value.
                levels = mData.get(ID_NEARBY);
                if (null != levels && !levels.isEmpty()) {
                    for (Level level : levels) {
                        if (!TextUtils.isEmpty(level.a)) {
                            if (level.f) {
                                descriptions = level.b.startsWith("定位") ? "" : level.b;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Joins names with commas after the first-level name: "X" with ["a", "b"] gives "X : a,b", and
     * with an empty list just "X".
     */
    private String convertDescriptions(String first, List<String> descriptionList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (null != descriptionList && !descriptionList.isEmpty()) {
            for (String desc : descriptionList) {
                stringBuilder.append(desc).append(",");
            }
        }

        String descStr = stringBuilder.toString();
        // Drops the trailing comma the loop leaves.
        if (descStr.endsWith(",")) {
            descStr = descStr.substring(0, descStr.length() - 1);
        }

        return TextUtils.isEmpty(descStr) ?
                first :
                first + " : " + descStr;
    }

    /**
     * Shared handler for the reset and confirm buttons, told apart by view id.
     */
    @OnClick({2412, 2409})
    void onClicked(View view) {
        if (R.id.btn_reset == view.getId()) {
            reset();
            // Matches mType to the tab reset() flagged: Nearby when it exists, otherwise District.
            mType = isUseNearBy ? TYPE_NEARBY : TYPE_BUSINESS;
            if (null != mOnLocationSetListener) {
                mOnLocationSetListener.onCurrentSet(this, null, TYPE_RESET, "");
            }
        } else if (R.id.btn_confirm == view.getId()) {
            // Sets mType, the id lists and descriptions before the switch reads them, and runs
            // even with no listener.
            convertDistrictsSubwaysParams();
            if (null == mOnLocationSetListener) {
                return;
            }

            switch (mType) {
                case TYPE_BUSINESS:
                    mOnLocationSetListener.onLocationSet(this, districtIds, areaIds, mType, descriptions);
                    break;
                case TYPE_SUBWAY:
                    mOnLocationSetListener.onLocationSet(this, subwayIds, stationIds, mType, descriptions);
                    break;
                case TYPE_NEARBY:
                    List<Level> levels = mData.get(ID_NEARBY);
                    // Sends the stored location when the nearby item is flagged or no nearby list
                    // exists; otherwise a null location and empty text.
                    if (null == levels || levels.isEmpty() || levels.get(0).f) {
                        mOnLocationSetListener.onCurrentSet(this, mLatLng, mType, descriptions);
                    } else {
                        mOnLocationSetListener.onCurrentSet(this, null, mType, "");
                    }
                    break;
            }
        }
    }

    /**
     * 第一级id 头部筛选项
     */
    private static final String ID_HEAD = "first";
    /**
     * 商圈id
     */
    private static final String ID_DISTRICT = "district";
    /**
     * 地铁id
     */
    private static final String ID_SUBWAY = "subway";
    /**
     * 附近id
     */
    private static final String ID_NEARBY = "nearBy";
    /**
     * 附近子类id
     */
    private static final String IID_NEARBY = "child_nearBy";
    private static final String NONE_ID = "-1";
}
