/*
 * Turns a room list into filter data for a room picker and keeps the filter state as the user
 * picks options. The constructor reads flatRooms once, gives each room a deduplicated list of
 * RoomFeatureFilterKey, and builds one RoomFeatureGroup per distinct feature name, with its
 * options sorted by detailId. The selection lives in roomFeatureKeysFilterList:
 * updateFilterCondition or updateFilterConditionByRoom change it, isUseable tests an option
 * against it, and updateRoomDataByFilter then marks each room's isContain. The rooms are shared
 * objects, so keys and flags written here show through every list that holds them, flatRooms
 * included.
 */
package com.oblabex.renter.room.data.detail;

import android.text.TextUtils;

import com.garmetor.lib.mgutils.LogUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomDetailDataDeal {
    /**
     * 房间属性原始数据：拼接出来的
     */
    List<RoomDetailRoomCentralized> mRoomDetailRoomCentralizedList;
    /**
     * 结果数据
     */
    List<RoomDetailRoomCentralized> resultRoomDetailRoomCentralizedList;
    /**
     * 处理过的房间属性数据
     */
    List<RoomDetailRoomCentralized> initRoomDetailRoomCentralizedList;
    /**
     * 已经选择的房间属性
     */
    List<RoomFeatureFilterKey> roomFeatureKeysFilterList;
    /**
     * 房间属性的展示：完整的集合：
     */
    List<RoomFeatureGroup> roomFeatureGroupDisplay ;
    /**
     * 当前选择的房间
     */
    RoomDetailRoomCentralized mRoomDetailRoomCentralized;

    /**
     * roomDetailRoomSelect must not be null. A null or empty flatRooms leaves both the room list
     * and the group list empty. The field assigned next holds the caller's list itself, not a
     * copy.
     */
    public RoomDetailDataDeal(RoomDetailRoomSelect roomDetailRoomSelect) {

        this.mRoomDetailRoomCentralizedList = roomDetailRoomSelect.flatRooms;
        /**
         * 所有房间
         */
        initRoomDetailRoomCentralizedList = new ArrayList<>();
        /**
         * 已经选择的房间属性
         */
        roomFeatureKeysFilterList = new ArrayList<>();
        /**
         * 房间属性的展示：标题
         */
        List<String> featureTitles = new ArrayList<>();
        if (null != mRoomDetailRoomCentralizedList && mRoomDetailRoomCentralizedList.size() > 0) {
            for (RoomDetailRoomCentralized mRoomDetailRoomCentralizeds : mRoomDetailRoomCentralizedList) {
                /**
                 * 房间的属性
                 */
                List<RoomFeatureFilterKey> mRoomFeatureFilterKeysList = new ArrayList<>();
                if (null != mRoomDetailRoomCentralizeds.roomFeatures && mRoomDetailRoomCentralizeds.roomFeatures.size() > 0) {
                    for (RoomFeature mRoomFeatures : mRoomDetailRoomCentralizeds.roomFeatures) {
                        /**
                         * 房间属性的展示的标题集合
                         */
                        if (featureTitles.isEmpty()) {
                            featureTitles.add(mRoomFeatures.featureName);
                        } else {
                            if (!featureTitles.contains(mRoomFeatures.featureName)) {
                                featureTitles.add(mRoomFeatures.featureName);
                            }
                        }
                        /**
                         * 房间属性
                         */
                        if (null != mRoomFeatures.featureDetails && mRoomFeatures.featureDetails.size() > 0) {
                            // Keys from all features of one room build up in a single list. The
                            // deduplicated copy is reassigned to roomFeatureKeys after each
                            // feature, so after the last feature it covers them all. A room with
                            // no features keeps the roomFeatureKeys it arrived with.
                            for (RoomFeatureDetail mRoomFeatureDetails : mRoomFeatures.featureDetails) {
                                // Each option becomes a flat key carrying its feature's id, name
                                // and multi-choice flag, so a single key can be matched on its own
                                // and can decide the selection rule.
                                RoomFeatureFilterKey mRoomFeatureFilterKey = new RoomFeatureFilterKey();
                                mRoomFeatureFilterKey.featureId = mRoomFeatures.featureId;
                                mRoomFeatureFilterKey.featureName = mRoomFeatures.featureName;
                                mRoomFeatureFilterKey.supportMultiChoice = mRoomFeatures.supportMultiChoice;
                                mRoomFeatureFilterKey.detailId = mRoomFeatureDetails.detailId;
                                mRoomFeatureFilterKey.detailName = mRoomFeatureDetails.detailName;
                                mRoomFeatureFilterKeysList.add(mRoomFeatureFilterKey);
                            }
                        }
                        /**
                         * 房间的属性集合：去掉重复的
                         */
                        mRoomDetailRoomCentralizeds.roomFeatureKeys = getRoomFeatureFilterKeyListNoSame(mRoomFeatureFilterKeysList);
                    }
                }
                /**
                 * 初始的房间的数据集合
                 */
                initRoomDetailRoomCentralizedList.add(mRoomDetailRoomCentralizeds);
            }
        }
        /**
         * 房间属性的展示的集合
         */
        roomFeatureGroupDisplay = new ArrayList<>();
        if (!featureTitles.isEmpty()) {
            for (String featureTitle : featureTitles) {
                RoomFeatureGroup mRoomFeatureGroup = new RoomFeatureGroup();
                mRoomFeatureGroup.groupName = featureTitle;

                List<GroupValueRoomFeature> mGroupValueRoomFeatureList = new ArrayList<>();
                // For each name the whole room list is scanned again, so a group gathers options
                // of that name from every room; the cost grows with titles times rooms times
                // features.
                for (RoomDetailRoomCentralized mRoomDetailRoomCentralizeds : mRoomDetailRoomCentralizedList) {
                    if (null != mRoomDetailRoomCentralizeds.roomFeatures && mRoomDetailRoomCentralizeds.roomFeatures.size() > 0) {
                        for (RoomFeature roomFeature : mRoomDetailRoomCentralizeds.roomFeatures) {
                            if (TextUtils.equals(featureTitle, roomFeature.featureName)) {
                                // When several rooms carry the same feature name, the group keeps
                                // the featureId of the last one scanned.
                                mRoomFeatureGroup.featureId = roomFeature.featureId;
                                if (null != roomFeature.featureDetails && roomFeature.featureDetails.size() > 0) {
                                    for (RoomFeatureDetail featureDetails : roomFeature.featureDetails) {
                                        GroupValueRoomFeature mGroupValueRoomFeature = new GroupValueRoomFeature();
                                        mGroupValueRoomFeature.featureId = roomFeature.featureId;
                                        mGroupValueRoomFeature.featureName = roomFeature.featureName;
                                        mGroupValueRoomFeature.supportMultiChoice = roomFeature.supportMultiChoice;
                                        mGroupValueRoomFeature.detailId = featureDetails.detailId;
                                        mGroupValueRoomFeature.detailName = featureDetails.detailName;
                                        // Every option starts unchecked and usable;
                                        // updateRoomFeatureGroupDisplay changes these values
                                        // later.
                                        mGroupValueRoomFeature.isChecked = false;
                                        mGroupValueRoomFeature.useable = true;
                                        mGroupValueRoomFeatureList.add(mGroupValueRoomFeature);
                                    }

                                }
                            }
                        }
                    }

                }
                // Duplicates are dropped by GroupValueRoomFeature's own equals and hashCode,
                // keeping the first one seen.
                List<GroupValueRoomFeature> roomFeatureListNoSame = getGroupValueRoomFeatureListNoSame(mGroupValueRoomFeatureList);

                if (!roomFeatureListNoSame.isEmpty()) {
                    Collections.sort(roomFeatureListNoSame, new Comparator<GroupValueRoomFeature>() {
                        @Override
                        public int compare(GroupValueRoomFeature o1, GroupValueRoomFeature o2) {
                            // Sorts ascending by detailId using a direct comparison rather than
                            // subtraction. For example, detailIds 3, 1, 2 come out as 1, 2, 3, and
                            // options with equal ids keep their order because Collections.sort is
                            // stable.
                            return o1.detailId < o2.detailId ? -1 : (o1.detailId == o2.detailId ? 0 : 1);
                        }
                    });
                }
                mRoomFeatureGroup.groupValueRoomFeature = roomFeatureListNoSame;
                roomFeatureGroupDisplay.add(mRoomFeatureGroup);
            }

        }


    }

    /**
     * 去掉重复的
     */
    private List<GroupValueRoomFeature> getGroupValueRoomFeatureListNoSame(List<GroupValueRoomFeature> groupValueRoomFeatures) {
        // HashSet.add returns false for an element it already holds, so only first occurrences
        // reach the list and the input order is kept.
        Set<GroupValueRoomFeature> set = new HashSet<>();
        List<GroupValueRoomFeature> groupValueRoomFeatureListNoSame = new ArrayList<>();
        for (GroupValueRoomFeature g : groupValueRoomFeatures) {
            if (set.add(g)) {
                groupValueRoomFeatureListNoSame.add(g);
            }
        }
        return groupValueRoomFeatureListNoSame;
    }

    /**
     * 去掉重复的
     */
    private List<RoomFeatureFilterKey> getRoomFeatureFilterKeyListNoSame(List<RoomFeatureFilterKey> mRoomFeatureFilterKeysList) {
        // Keys count as equal by featureName and detailName only, so two keys with the same names
        // but different ids collapse to the first one.
        Set<RoomFeatureFilterKey> set = new HashSet<>();
        List<RoomFeatureFilterKey> roomFeatureFilterKeyListNoSame = new ArrayList<>();
        for (RoomFeatureFilterKey item : mRoomFeatureFilterKeysList) {
            if (set.add(item)) {
                roomFeatureFilterKeyListNoSame.add(item);
            }
        }
        return roomFeatureFilterKeyListNoSame;
    }

    /**
     * These getters create an empty list when the field is null, so callers never get null.
     */
    public List<RoomDetailRoomCentralized> getInitRoomDetailRoomCentralizedList() {
        if (initRoomDetailRoomCentralizedList == null) {
            initRoomDetailRoomCentralizedList = new ArrayList<>();
        }
        return initRoomDetailRoomCentralizedList;
    }

    /**
     * Stays empty until updateRoomDataByFilter runs with at least one room.
     */
    public List<RoomDetailRoomCentralized> getResultRoomDetailRoomCentralizedList() {
        if (resultRoomDetailRoomCentralizedList == null) {
            resultRoomDetailRoomCentralizedList = new ArrayList<>();
        }
        return resultRoomDetailRoomCentralizedList;
    }

    /**
     * 获取当前房间
     */
    public RoomDetailRoomCentralized getRoomDetailRoomCentralized(int choiceRoomId) {
        // With no rooms, a blank RoomDetailRoomCentralized is returned. Otherwise the loop does
        // not stop at a match, so the last room with choiceRoomId wins, and an unknown id falls
        // back to the first room: for rooms with ids 5 and 7, asking for 9 gives room 5. The
        // choice is also stored in mRoomDetailRoomCentralized.
        if (initRoomDetailRoomCentralizedList.isEmpty()) {
            mRoomDetailRoomCentralized = new RoomDetailRoomCentralized();
        } else {
            boolean hasContainChoiceRoom = false;
            for (RoomDetailRoomCentralized mDetailRoomCentralized : initRoomDetailRoomCentralizedList) {
                if (mDetailRoomCentralized.roomId.intValue() == choiceRoomId) {
                    hasContainChoiceRoom = true;
                    mRoomDetailRoomCentralized = mDetailRoomCentralized;
                }
            }
            if (!hasContainChoiceRoom) {
                mRoomDetailRoomCentralized = initRoomDetailRoomCentralizedList.get(0);
            }
        }
        return mRoomDetailRoomCentralized;
    }

    public List<RoomFeatureGroup> getRoomFeatureGroupDisplay() {
        if (roomFeatureGroupDisplay == null) {
            roomFeatureGroupDisplay = new ArrayList<>();
        }
        // Sorts the stored list in place on every call, descending by featureId: featureIds 1, 3,
        // 2 become 3, 2, 1. Code that uses positions in this list sees this order afterwards.
        if (!roomFeatureGroupDisplay.isEmpty()) {
            Collections.sort(roomFeatureGroupDisplay, new Comparator<RoomFeatureGroup>() {
                @Override
                public int compare(RoomFeatureGroup o1, RoomFeatureGroup o2) {
                    return o1.featureId < o2.featureId ? 1 : (o1.featureId == o2.featureId ? 0 : -1);
                }
            });
        }
        return roomFeatureGroupDisplay;
    }

    public List<RoomFeatureFilterKey> getRoomFeatureKeysFilterList() {
        if (roomFeatureKeysFilterList == null) {
            roomFeatureKeysFilterList = new ArrayList<>();
        }
        return roomFeatureKeysFilterList;
    }


    /**
     * 获取条件： 用于判断该条件在所有条件中是否可用
     */
    public boolean isUseable(RoomFeatureFilterKey roomFeatureKeyFilter) {
        /**
         * 用组装的条件集合去在数据集合里筛选
         */
        List<RoomFeatureFilterKey> roomFeatureKeysList = new ArrayList<>();
        /**
         * 组装的条件集合：已经选中的条件中，同一个集合内的不再匹配:
         */
        if (null != roomFeatureKeysFilterList && roomFeatureKeysFilterList.size() > 0) {
            // Selected keys of the candidate's own feature are left out, so an option is judged
            // only against choices made in other features; picking floor 2 does not by itself
            // block floor 3.
            for (RoomFeatureFilterKey mRoomFeatureFilterKey : roomFeatureKeysFilterList) {
                if (!mRoomFeatureFilterKey.featureName.equals(roomFeatureKeyFilter.featureName)) {
                    RoomFeatureFilterKey mRoomFeatureFilterKey1 = new RoomFeatureFilterKey();
                    mRoomFeatureFilterKey1.featureId = mRoomFeatureFilterKey.featureId;
                    mRoomFeatureFilterKey1.featureName = mRoomFeatureFilterKey.featureName;
                    mRoomFeatureFilterKey1.supportMultiChoice = mRoomFeatureFilterKey.supportMultiChoice;
                    mRoomFeatureFilterKey1.detailId = mRoomFeatureFilterKey.detailId;
                    mRoomFeatureFilterKey1.detailName = mRoomFeatureFilterKey.detailName;
                    roomFeatureKeysList.add(mRoomFeatureFilterKey1);
                }
            }
        }
        /**
         * 匹配到的房间
         */
        List<RoomDetailRoomCentralized> resultRoomDetailRoomCentralizedList = new ArrayList<>();
        /**
         * 筛选用的条件为空，则把所有房间作为筛选后的集合
         */
        if (0 == roomFeatureKeysList.size()) {
            // With no criteria from other features every room qualifies, and the answer is then
            // true if any room has the candidate key. This local list shadows the field of the
            // same name and leaves the field untouched.
            resultRoomDetailRoomCentralizedList.addAll(initRoomDetailRoomCentralizedList);
        } else {//筛选出包含条件的所有房间
            for (RoomDetailRoomCentralized mRoomDetailRoomCentralized : initRoomDetailRoomCentralizedList) {
                // containsAll uses RoomFeatureFilterKey equality, so a room matches when it has
                // every other-feature choice by name. Example: with orientation south and floor 2
                // selected and floor 3 as the candidate, the only criterion is orientation south,
                // and the candidate is usable if some south-facing room also has floor 3.
                if (mRoomDetailRoomCentralized.roomFeatureKeys.containsAll(roomFeatureKeysList)) {
                    resultRoomDetailRoomCentralizedList.add(mRoomDetailRoomCentralized);
                }
            }
        }
        // Rooms are collected here only to test for emptiness; a single room holding a key equal
        // to the candidate is enough for true.
        List<RoomDetailRoomCentralized> mRoomDetailRoomCentralizedList1 = new ArrayList<>();
        if (!resultRoomDetailRoomCentralizedList.isEmpty()) {
            for (RoomDetailRoomCentralized value : resultRoomDetailRoomCentralizedList) {
               if (null != value.roomFeatureKeys &&value.roomFeatureKeys.size() > 0) {
                    for (RoomFeatureFilterKey roomFeatureKeyFilter1 : value.roomFeatureKeys) {
                        if (roomFeatureKeyFilter1.equals(roomFeatureKeyFilter)) {
                            mRoomDetailRoomCentralizedList1.add(value);
                            break;
                        }
                    }
                }
            }
        }
        return !mRoomDetailRoomCentralizedList1.isEmpty();
    }

    /**
     * 更新房间筛选条件
     */
    public void updateFilterCondition(RoomFeatureFilterKey roomFeatureFilterKey) {
        // The incoming key's supportMultiChoice picks the rule, and contains and remove compare
        // keys by featureName and detailName.
        if (null == roomFeatureKeysFilterList) {
            roomFeatureKeysFilterList = new ArrayList<>();
        }
        if (roomFeatureKeysFilterList.isEmpty()) {//初始为空
            roomFeatureKeysFilterList.add(roomFeatureFilterKey);
        } else {//非多选的会有互斥情况
            // Multi-choice options toggle: a second pick of the same option removes it, while
            // other options of that feature stay selected.
            if (roomFeatureFilterKey.supportMultiChoice) {//可多选的
                if (roomFeatureKeysFilterList.contains(roomFeatureFilterKey)) {//已经存在
                    roomFeatureKeysFilterList.remove(roomFeatureFilterKey);
                } else {//不存在
                    roomFeatureKeysFilterList.add(roomFeatureFilterKey);

                }
            } else {//不可多选的
                // Picking the already selected single-choice option again clears that feature's
                // selection.
                if (roomFeatureKeysFilterList.contains(roomFeatureFilterKey)) {//已经存在
                    roomFeatureKeysFilterList.remove(roomFeatureFilterKey);
                } else {//不存在
                    // The loop walks a copy, because removing from the list being iterated would
                    // throw ConcurrentModificationException.
                    List<RoomFeatureFilterKey> roomFeatureFilterKeys = new ArrayList<>();
                    roomFeatureFilterKeys.addAll(roomFeatureKeysFilterList);
                    for (RoomFeatureFilterKey mRoomFeatureFilterKey : roomFeatureFilterKeys) {
                        // Every selected key with the same feature name is dropped before the new
                        // key is added. With rent monthly selected, choosing rent quarterly leaves
                        // only rent quarterly.
                        if (TextUtils.equals(roomFeatureFilterKey.featureName, mRoomFeatureFilterKey.featureName)) {
                            roomFeatureKeysFilterList.remove(mRoomFeatureFilterKey);
                        }
                    }
                    roomFeatureKeysFilterList.add(roomFeatureFilterKey);
                }
            }
        }
        LogUtils2.logDebug("已经选择的条件数","===="+roomFeatureKeysFilterList.size());
    }

    /**
     * 按房间更新筛选条件：只保留当前条件
     */
    public void updateFilterConditionByRoom(RoomFeatureFilterKey roomFeatureFilterKey) {
        if (null == roomFeatureKeysFilterList) {
            roomFeatureKeysFilterList = new ArrayList<>();
        }
        // Both branches end with the list holding only the given key, whatever was selected
        // before.
        if (roomFeatureKeysFilterList.isEmpty()) {
            roomFeatureKeysFilterList.add(roomFeatureFilterKey);
        } else {
            roomFeatureKeysFilterList.clear();
            roomFeatureKeysFilterList.add(roomFeatureFilterKey);
        }
    }

    /**
     * 根据房间的筛选以及条件，更新房间
     */
    public void updateRoomDataByFilter() {
        // With no rooms nothing changes, and the result list keeps its earlier content.
        if (null != initRoomDetailRoomCentralizedList && initRoomDetailRoomCentralizedList.size() > 0) {

            if (null == resultRoomDetailRoomCentralizedList) {
                resultRoomDetailRoomCentralizedList = new ArrayList<>();
            }
            resultRoomDetailRoomCentralizedList.clear();
            // The result always holds every room; filtering shows through isContain rather than
            // through removing rooms.
            resultRoomDetailRoomCentralizedList.addAll(initRoomDetailRoomCentralizedList);

            /**
             * 条件为空，将筛选后的结果置为所有房间
             */
            if (null != roomFeatureKeysFilterList && 0 != roomFeatureKeysFilterList.size()) {

                for (RoomDetailRoomCentralized mItem : resultRoomDetailRoomCentralizedList) {
                    // A room is marked when its keys include every selected key. With A x and B y
                    // selected, a room with A x, B y and C z is marked true, and a room with only
                    // A x is marked false. The flag is written on the shared room objects.
                    if(mItem.roomFeatureKeys.containsAll(roomFeatureKeysFilterList)){
                        mItem.isContain = true;
                    }else{
                        mItem.isContain = false;
                    }                }
            } else {
                for (RoomDetailRoomCentralized mItem : resultRoomDetailRoomCentralizedList) {
                    // With no selection, every room is marked as matching.
                    mItem.isContain = true;
                }
            }
        }
    }

    /**
     * roomFeatureGroupDisplay is always set by the constructor, so it is not null here. Options
     * are found by feature name and detail name, not by id, and every match gets the incoming
     * useable and isChecked values. The change is made on the stored objects, so lists already
     * returned by getRoomFeatureGroupDisplay show it.
     */
    public void updateRoomFeatureGroupDisplay(GroupValueRoomFeature roomFeature) {
        String featureName = roomFeature.featureName;
        for (int i = 0; i < roomFeatureGroupDisplay.size(); i++) {
            RoomFeatureGroup mRoomFeatureGroup = roomFeatureGroupDisplay.get(i);
            if (TextUtils.equals(featureName, mRoomFeatureGroup.groupName)) {//属性名一致
                for (int j = 0; j < mRoomFeatureGroup.groupValueRoomFeature.size(); j++) {
                    GroupValueRoomFeature mGroupValueRoomFeature = mRoomFeatureGroup.groupValueRoomFeature.get(j);
                    if (TextUtils.equals(roomFeature.detailName, mGroupValueRoomFeature.detailName)) {
                        roomFeatureGroupDisplay.get(i).groupValueRoomFeature.get(j).useable = roomFeature.useable;
                        roomFeatureGroupDisplay.get(i).groupValueRoomFeature.get(j).isChecked = roomFeature.isChecked;

                    }
                }
            }
        }
    }
}
