/*
 * Connects the fields of a RoomListAdapterNew row holder to the views of its item layout, and
 * disconnects them again. bind looks up each id under source through the ButterKnife finder and
 * casts the view to the field's declared type. unbind sets the same eighteen fields back to null,
 * so the holder no longer references the row's views.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

/**
 * The type parameter lets one binder serve ItemViewHolder or any subclass of it, because every
 * field is written through target.
 */
public class RoomListAdapterNew$ItemViewHolder$$ViewBinder<T extends RoomListAdapterNew.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout that lacks one of these ids makes findRequiredView
     * throw with the quoted field name. Fields looked up before the missing id are already set
     * when that happens.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to the cast or the plain assignment.
        View view;
        // castView checks the found view against the field's declared type, so a layout with a
        // different widget class under img_icon fails here rather than later in bindItem.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
        target.mImgIcon = finder.castView(view, R.id.img_icon, "field 'mImgIcon'");
        view = finder.findRequiredView(source, R.id.layout_attr, "field 'mLayoutAttr'");
        target.mLayoutAttr = finder.castView(view, R.id.layout_attr, "field 'mLayoutAttr'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_title, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.txt_info, "field 'mTxtInfo'");
        target.mTxtInfo = finder.castView(view, R.id.txt_info, "field 'mTxtInfo'");
        view = finder.findRequiredView(source, R.id.img_loc, "field 'mImgLoc'");
        target.mImgLoc = finder.castView(view, R.id.img_loc, "field 'mImgLoc'");
        view = finder.findRequiredView(source, R.id.txt_subway_info, "field 'mTxtSubwayInfo'");
        target.mTxtSubwayInfo = finder.castView(view, R.id.txt_subway_info, "field 'mTxtSubwayInfo'");
        view = finder.findRequiredView(source, R.id.layout_attr_type, "field 'mLayoutAttrType'");
        target.mLayoutAttrType = finder.castView(view, R.id.layout_attr_type, "field 'mLayoutAttrType'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'mTxtPrice'");
        target.mTxtPrice = finder.castView(view, R.id.txt_price, "field 'mTxtPrice'");
        view = finder.findRequiredView(source, R.id.txt_publishTime, "field 'mTxtPublishTime'");
        target.mTxtPublishTime = finder.castView(view, R.id.txt_publishTime, "field 'mTxtPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_similar_rooms, "field 'mTvSimilarRooms'");
        target.mTvSimilarRooms = finder.castView(view, R.id.tv_similar_rooms, "field 'mTvSimilarRooms'");
        view = finder.findRequiredView(source, R.id.ll_similar_rooms, "field 'mLlSimilarRooms'");
        target.mLlSimilarRooms = finder.castView(view, R.id.ll_similar_rooms, "field 'mLlSimilarRooms'");
        // mDiliverOne is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.diliver_one, "field 'mDiliverOne'");
        target.mDiliverOne = view;
        view = finder.findRequiredView(source, R.id.img_traffic_mode, "field 'mImgTrafficMode'");
        target.mImgTrafficMode = finder.castView(view, R.id.img_traffic_mode, "field 'mImgTrafficMode'");
        view = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation'");
        target.mTvNavigation = finder.castView(view, R.id.tv_navigation, "field 'mTvNavigation'");
        view = finder.findRequiredView(source, R.id.tv_navigation_publish_time, "field 'mTvNavigationPublishTime'");
        target.mTvNavigationPublishTime = finder.castView(view, R.id.tv_navigation_publish_time, "field 'mTvNavigationPublishTime'");
        view = finder.findRequiredView(source, R.id.fl_navigation_layout, "field 'mFlNavigationLayout'");
        target.mFlNavigationLayout = finder.castView(view, R.id.fl_navigation_layout, "field 'mFlNavigationLayout'");
        view = finder.findRequiredView(source, R.id.ll_parent_item, "field 'mLlParentItem'");
        target.mLlParentItem = finder.castView(view, R.id.ll_parent_item, "field 'mLlParentItem'");
        // mViewPlaceHolder is also a plain View and needs no cast; bindItem only changes its
        // visibility.
        view = finder.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
        target.mViewPlaceHolder = view;
    }

    /**
     * Only drops the references in the same eighteen fields that bind fills; the views themselves
     * are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.mImgIcon = null;
        target.mLayoutAttr = null;
        target.mTxtTitle = null;
        target.mTxtInfo = null;
        target.mImgLoc = null;
        target.mTxtSubwayInfo = null;
        target.mLayoutAttrType = null;
        target.mTxtPrice = null;
        target.mTxtPublishTime = null;
        target.mTvSimilarRooms = null;
        target.mLlSimilarRooms = null;
        target.mDiliverOne = null;
        target.mImgTrafficMode = null;
        target.mTvNavigation = null;
        target.mTvNavigationPublishTime = null;
        target.mFlNavigationLayout = null;
        target.mLlParentItem = null;
        target.mViewPlaceHolder = null;
    }
}
