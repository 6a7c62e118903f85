/*
 * Fills the top block of a room detail page for one of three kinds of owner. bindData shows either
 * a brand apartment (logo, name, star rating and a three-column grid of promise labels) or a
 * landlord (photo and name). showBrokerInfo shows a broker (photo, name, tag icon, score and a row
 * of per-service ratings). All of these write to the same bound views, so whichever runs last
 * decides what is shown, and showBrokerInfo hides the rating bar and promise grid that a brand
 * bind may have shown. showZhimaScore and renderZhimaScore update the same score text, and taps on
 * the contact text go to the ContactClickListener, if one is set.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.room.adapter.RoomBrandPromiseAdapter;
import com.oblabex.renter.room.data.detail.BrokerInfo;
import com.oblabex.renter.room.data.detail.BrokerService;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerInfo;
import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.ImageDisplayUtils;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情——品牌setview.
 */

public class RoomDetailBrandViewController extends BaseViewController<RoomDetailBasicInfo> {

    @BindView(R.id.imge_logo)
    CircleImageView imgeLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivBrokerTag)
    ImageView ivBrokerTag;
    @BindView(R.id.tvZhimaFen)
    TextView tvZhimaFen;
    @BindView(R.id.ll_lable)
    LinearLayout llLable;
    @BindView(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_room_brand_promise)
    RecyclerView rvRoomBrandPromise;
    @BindView(R.id.ll_broker_service_content)
    LinearLayout llBrokerServiceContent;


    public RoomDetailBrandViewController(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_brand;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Only data with isLandlord set fills the views; otherwise the block is just made visible with
     * whatever content it already had. A non-null brandInfo selects the brand layout, otherwise
     * landlordInfo is read, so landlordInfo must be present whenever isLandlord is true and
     * brandInfo is null.
     */
    @Override
    public void bindData(RoomDetailBasicInfo data) {
        if (data == null) {
            return;
        }

        llTopInfo.setVisibility(View.VISIBLE);

        //品牌公寓
        if (data.isLandlord) {
            if (data.brandInfo != null) {
                // Brand mode hides the label row, which the landlord and broker layouts show.
                llLable.setVisibility(View.GONE);

                // An empty logo or name leaves the previous image or title in place rather than
                // clearing it.
                if (!TextUtils.isEmpty(data.brandInfo.logoImg)) {
                    ImageDisplayUtils.getInstance().display(getContext(), imgeLogo, data.brandInfo.logoImg);
                }

                if (!TextUtils.isEmpty(data.brandInfo.brandName)) {
                    tvTitle.setText(data.brandInfo.brandName);
                }
                // brandStars must hold an integer string such as "4", which gives four stars,
                // because Integer.valueOf throws NumberFormatException on anything else; an empty
                // value hides the bar instead.
                if (!TextUtils.isEmpty(data.brandInfo.brandStars)) {
                    ratinbarStar.setVisibility(View.VISIBLE);
                    ratinbarStar.setRating(Integer.valueOf(data.brandInfo.brandStars));
                } else {
                    ratinbarStar.setVisibility(View.GONE);
                }

                // Each KeyAndValue becomes one promise item, with value as the label and keyLogo
                // as the unchecked icon; a null or empty list hides the grid.
                if (data.brandInfo.brandLabelConfig != null && data.brandInfo.brandLabelConfig.size() > 0) {
                    rvRoomBrandPromise.setVisibility(View.VISIBLE);
                    //品牌主打项
                    List<PreferredBrandPromise> preferredBrandPromises = new ArrayList<>();
                    for (KeyAndValue keyAndValue : data.brandInfo.brandLabelConfig) {
                        PreferredBrandPromise preferredBrandPromise = new PreferredBrandPromise();
                        preferredBrandPromise.itemName = keyAndValue.value;
                        preferredBrandPromise.itemUncheckedImageUrl = keyAndValue.keyLogo;
                        preferredBrandPromises.add(preferredBrandPromise);
                    }
                    // Three columns, so for example five labels fill one row of three and a second
                    // row of two.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    rvRoomBrandPromise.setLayoutManager(layoutManager);

                    // Turned off so the grid moves with the surrounding scrolling page instead of
                    // handling nested scroll events itself.
                    rvRoomBrandPromise.setNestedScrollingEnabled(false);
                    // A new adapter is built on every bind, replacing any earlier list of
                    // promises.
                    RoomBrandPromiseAdapter roomBrandPromiseAdapter = new RoomBrandPromiseAdapter(getContext(), preferredBrandPromises);
                    rvRoomBrandPromise.setAdapter(roomBrandPromiseAdapter);
                } else {
                    rvRoomBrandPromise.setVisibility(View.GONE);
                }

                // Tapping the logo opens the brand detail page for brandInfo.brandId, read from
                // the data captured when this bind ran.
                imgeLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        BrandNavigator.openBrandDetail(getContext(), data.brandInfo.brandId);
                    }
                });

            } else {
                //显示房东信息
                llLable.setVisibility(View.VISIBLE);
                // Landlords have no tag icon, so it is hidden even if a broker bind showed one.
                ivBrokerTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.landlordInfo.landlordPhoto)) {
                    ImageDisplayUtils.getInstance().display(getContext(), imgeLogo, data.landlordInfo.landlordPhoto);
                }

                // The title prefers the landlord's brand name and falls back to the landlord's own
                // name; if both are empty, the old title stays.
                if (!TextUtils.isEmpty(data.landlordInfo.brandName)) {
                    tvTitle.setText(data.landlordInfo.brandName);
                } else if (!TextUtils.isEmpty(data.landlordInfo.landlordName)) {
                    tvTitle.setText(data.landlordInfo.landlordName);
                }

            }
        }
    }

    /**
     * Switches the block to broker mode; a null response or a missing brokerInfo leaves everything
     * untouched.
     */
    public void showBrokerInfo(RespBrokerInfo data) {
        if (data == null || data.brokerInfo == null) {
            return;
        }
        llTopInfo.setVisibility(View.VISIBLE);
        final BrokerInfo brokerInfo = data.brokerInfo;
        if (!TextUtils.isEmpty(brokerInfo.photoUrl)) {
            ImageDisplayUtils.getInstance().display(getContext(), imgeLogo, brokerInfo.photoUrl);
        }
        if (!TextUtils.isEmpty(brokerInfo.name)) {
            tvTitle.setText(brokerInfo.name);
        }
        //label
        llLable.setVisibility(View.VISIBLE);
        // The tag icon appears only when labelIcon is set, and is hidden otherwise so an earlier
        // icon does not linger.
        if (!TextUtils.isEmpty(brokerInfo.labelIcon)) {
            ivBrokerTag.setVisibility(View.VISIBLE);
            ImageDisplayUtils.getInstance().display(getContext(), ivBrokerTag, brokerInfo.labelIcon);
        } else {
            ivBrokerTag.setVisibility(View.GONE);
        }

        //zhima
        if (!TextUtils.isEmpty(brokerInfo.zhiMaScore)) {
            // The raw string is shown only when NumberUtils.toInteger gives a positive value:
            // "650" shows 650, while "0" or a null result hides the text.
            Integer zhimaFen = NumberUtils.toInteger(brokerInfo.zhiMaScore);
            if (zhimaFen != null && zhimaFen > 0) {
                tvZhimaFen.setVisibility(View.VISIBLE);
                tvZhimaFen.setText(brokerInfo.zhiMaScore);
            } else {
                tvZhimaFen.setVisibility(View.GONE);
            }
        } else {
            tvZhimaFen.setVisibility(View.GONE);
        }
        //ratingbar
        ratinbarStar.setVisibility(View.GONE);
        //品牌主打项
        rvRoomBrandPromise.setVisibility(View.GONE);

        //经纪人服务评分
        if (brokerInfo.service == null || brokerInfo.service.isEmpty()) {
            // With no services, both the divider and the service container are hidden and the
            // method stops here.
            viewLine.setVisibility(View.GONE);
            llBrokerServiceContent.setVisibility(View.GONE);
            return;
        }
        viewLine.setVisibility(View.VISIBLE);
        llBrokerServiceContent.setVisibility(View.VISIBLE);
        // Clears rows from any previous call so repeated binds do not stack duplicate service
        // items.
        llBrokerServiceContent.removeAllViews();
        for (int i = 0; i < brokerInfo.service.size(); i++) {
            BrokerService brokerService = brokerInfo.service.get(i);
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_broker_service, null);
            View leftLine = convertView.findViewById(R.id.left_line);
            // The left divider is hidden on the first item only, so separators appear between
            // items but not before the first one.
            if (i == 0) {
                leftLine.setVisibility(View.GONE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }
            TextView tvServiceScore = convertView.findViewById(R.id.tv_service_score);
            String serviceScore = brokerService.serviceScore;
            // Shown with the 分 suffix, for example "4.5" becomes "4.5分".
            tvServiceScore.setText(serviceScore + "分");
            // Scores strictly above 4 are highlighted: "4.5" turns orange_light, while "4" or
            // "4.0" stay tx_color_black_light. A non-empty value must parse as a float, or
            // Float.parseFloat throws.
            if (!TextUtils.isEmpty(serviceScore) && Float.parseFloat(serviceScore) > 4f) {
                tvServiceScore.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_light));
            } else {
                tvServiceScore.setTextColor(ContextCompat.getColor(getContext(), R.color.tx_color_black_light));
            }
            TextView tvServiceName = convertView.findViewById(R.id.tv_service_name);
            tvServiceName.setText(brokerService.serviceName);
            ProperRatingBar prbServiceScore = convertView.findViewById(R.id.prb_service_score);
            // An empty score gives zero stars; otherwise the rating comes from
            // NumberUtils.toInteger on the same string.
            if (TextUtils.isEmpty(brokerService.serviceScore)) {
                prbServiceScore.setRating(0);
            } else {
                prbServiceScore.setRating(NumberUtils.toInteger(brokerService.serviceScore));
            }
            // Each item gets weight 1 so all service items share the container's space equally
            // along its orientation.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            convertView.setLayoutParams(layoutParams);
            llBrokerServiceContent.addView(convertView);


        }

    }

    /**
     * Renders the score first, then makes the score text open the score page with the score,
     * landlord name and update time captured here. The new listener replaces any earlier one. It
     * is installed even for a null response, in which case a tap does nothing.
     */
    public void showZhimaScore(final RespFindZhimaScore zhimaScore) {
        renderZhimaScore(zhimaScore);
        tvZhimaFen.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (zhimaScore != null) {
                    cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class, getContext())
                            .openZhimaScore(zhimaScore.score, zhimaScore.landlordName, zhimaScore.updateTime);
                }
            }
        });
    }

    /**
     * Caches the score through ZhimaScoreUtils, then shows it only when score > 0 and
     * displayStatus is 1; otherwise hides it. A null response returns before caching and keeps the
     * current visibility.
     */
    public void renderZhimaScore(RespFindZhimaScore zhimaScore) {
        if (zhimaScore == null) {
            return;
        }

        ZhimaScoreUtils.saveScore(getContext(), zhimaScore);
        if (zhimaScore == null) {
            tvZhimaFen.setVisibility(View.GONE);
        } else {
            // For example, score 720 with displayStatus 1 shows "720"; the same score with any
            // other displayStatus, or a score of 0, hides the text.
            if (zhimaScore.score > 0) {
                if (zhimaScore.displayStatus == 1) {
                    tvZhimaFen.setText("" + zhimaScore.score);
                    tvZhimaFen.setVisibility(View.VISIBLE);
                } else {
                    tvZhimaFen.setVisibility(View.GONE);
                }
            } else {
                tvZhimaFen.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Forwards the contact tap to the listener if one is set; with none, the tap is ignored.
     */
    @OnClick(R.id.tv_contact)
    void onContactClicked(View view) {
        if (contactClickListener != null) {
            contactClickListener.onContactClicked(view);
        }
    }

    /**
     * Set by the owning screen through setContactClickListener; a later call replaces the earlier
     * listener.
     */
    private ContactClickListener contactClickListener;


    public void setContactClickListener(ContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    /**
     * Callback for taps on the contact text; it receives the tapped view.
     */
    public interface ContactClickListener {
        void onContactClicked(View view);
    }
}
