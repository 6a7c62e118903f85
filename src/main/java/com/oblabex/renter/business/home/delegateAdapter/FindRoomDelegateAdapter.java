/*
 * vlayout section with three cards: commute, map room search, and help-me-find. Each card click
 * routes to its page, and the third card also logs a GrowingIO click event. After each bind, the
 * third card is handed to showGuide once its view has been posted. On a first run, showGuide
 * builds a guide that highlights this card and keeps it in a field, so dismissGuide can close it
 * later. The context is cast to Activity when logging, so it must be an Activity.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.partner.utils.DisplayUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.business.home.view.widget.FindRoomGuideComponent;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.utils.CustomRequireEnterUtil;
import com.oblabex.renter.widget.guideview.Guide;
import com.oblabex.renter.widget.guideview.GuideBuilder;

import org.json.JSONObject;

/**
 *
 * 首页-3个大Item
 *
 */

public class FindRoomDelegateAdapter extends BaseDelegateAdapter<String> {
    private Context context;
    private SkinInfo.SkinItem findRoomSkinItem,skinItem;

    public FindRoomDelegateAdapter(Context context) {

        super(R.layout.layout_home_find_room_adapter, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(),3);
        this.context = context;
        // Adds the single "findRoom" item so that the row of three cards has something to bind.
        addItem("findRoom",true);

    }

    //数据设置
    @Override
    protected void convert(BaseViewHolder helper, String item, int itemPosition) {
        CardView mCv_1 = helper.getView(R.id.cv_1);
        CardView mCv_2 = helper.getView(R.id.cv_2);
        CardView mCv_3 = helper.getView(R.id.cv_3);

        //通勤
        helper.getView(R.id.cv_1).setOnClickListener(view -> openCommute(view));
        //地图找房
        helper.getView(R.id.cv_2).setOnClickListener(view -> openMapRoom(view));
        //帮我找房
        helper.getView(R.id.cv_3).setOnClickListener(view -> openRequireEnter(view));

        // Posting defers showGuide until after the current layout pass, so the target card has
        // been laid out before the guide is built around it.
        mCv_3.post(new Runnable() {
            @Override
            public void run() {

                showGuide(mCv_3);
            }
        });
    }

    private Guide guide;

    private void showGuide(View guideTarget) {
        // The key is written as 1 in the "app_config" preferences before the guide is built, using
        // the same key that isFirstDo is asked about.
        if (AppUtil.isFirstDo(context, "first_roomfind_help_guide_layer")) {

            SharedPreferencesUtil.newInstance(context).setSharedPreferences(
                    "app_config").putInt("first_roomfind_help_guide_layer", 1);
            GuideBuilder builder = new GuideBuilder();
            // The highlight corner is 8 dp, converted to pixels for the current screen density.
            builder.setTargetView(guideTarget)
                    .setAlpha(150)
                    .setHighTargetCorner(DisplayUtil.dip2px(context, 8))
                    .setHighTargetGraphStyle(2)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.GuideBuilderListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onShown() {

                }
            });
            builder.addComponent(new FindRoomGuideComponent());
            // Kept in a field so that dismissGuide can reach it later; it stays null when the
            // first-run check fails.
            guide = builder.createGuide();
            guide.setCancelable(true);
        }
    }

    private void openCommute(View v) {
        RouteTable.from("mogorenter:///home/commut").build().navigate(context);
    }

    private void openMapRoom(View v) {
        RouteTable.from("mogorenter:///home/mapRoomNew").build().navigate(context);
    }

    /**
     * 帮我找房
     * @param v
     */
    private void openRequireEnter(View v) {
        CustomRequireEnterUtil.toCustomRequireEnter(context);
        // Builds the click payload for the key pair "shouye"/"shouye_bangwozhaofang" and submits
        // it under that same event name. This runs after the navigation call, and the cast
        // requires an Activity.
        JSONObject jsonObject = new GrowingIOEvent().keyValue("shouye","shouye_bangwozhaofang").click().toJson();
        GIOUtil.getIntance().addGIOEvent((Activity) context, "shouye_bangwozhaofang",1,jsonObject);
    }

    public void setSkinItem(SkinInfo.SkinItem skinItem){
        this.skinItem = skinItem;
    }


    /**
     * Stores the skin item, then adds the "findRoom" item again with the true flag.
     */
    public void updateFindRoomSkinItem(SkinInfo.SkinItem findRoomSkinItem) {
        this.findRoomSkinItem = findRoomSkinItem;
        addItem("findRoom",true);
    }

    /**
     * Does nothing when no guide was built, when activity is null, or when the activity is
     * finishing or destroyed.
     */
    public void dismissGuide(Activity activity) {
        if(guide != null && activity != null &&  !activity.isFinishing() && !activity.isDestroyed())
        {
            guide.dismiss(activity);
        }
    }



}
