/*
 * Fills the room-detail header card that shows who offers the room: a broker, a brand or a
 * landlord. bindData runs bindBrokerInfo and then bindBrandInfo on the same views, so when broker
 * and brand data are both present the brand's logo, title, labels and logo click target overwrite
 * the broker's, while the broker's service scores stay shown. Labels are drawn by showLabels as
 * icon images, and taps on the contact text are forwarded to an optional ContactClickListener set
 * by the caller.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomBrandPromiseAdapter;
import com.oblabex.renter.room.data.detail.BrokerInfo;
import com.oblabex.renter.room.data.detail.BrokerService;
import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.room.view.activity.RoomListRequest;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailBrandBrokerViewController extends BaseViewController<RoomDetailBasicInfo>{

    @BindView(R2.id.top_line)
    View topLine;
    @BindView(R2.id.imge_logo)
    CircleImageView imgeLogo;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.llwl_lable)
    LinearLineWrapLayout llwlLable;
    @BindView(R2.id.tv_contact)
    TextView tvContact;
    @BindView(R2.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R2.id.ratinbar_star)
    ProperRatingBar ratinbarStar;
    @BindView(R2.id.ll_star)
    LinearLayout llStar;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.rv_room_brand_promise)
    RecyclerView rvRoomBrandPromise;
    @BindView(R2.id.ll_broker_service_content)
    LinearLayout llBrokerServiceContent;

    public RoomDetailBrandBrokerViewController(Context context) {
        super(context);
    }

    @Override protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override protected int getLayoutId() {
        return R.layout.view_room_detail_brand_broker;
    }

    /**
     * A null data object leaves every view as it was.
     */
    @Override public void bindData(final RoomDetailBasicInfo data) {
        if(data != null) {
            bindBrokerInfo(data);
            bindBrandInfo(data);
        }
    }

    /**
     * Does nothing when brokerInfo is null, leaving the views untouched for bindBrandInfo.
     */
    private void bindBrokerInfo(final RoomDetailBasicInfo data) {
        if(data != null && data.brokerInfo != null) {
            llTopInfo.setVisibility(View.VISIBLE);
            final BrokerInfo brokerInfo = data.brokerInfo;
            if(!TextUtils.isEmpty(brokerInfo.photoUrl)) {
                // An empty photo URL or name leaves whatever image or text the view already held.
                GlideUtil.getInstance().glideLoad(getContext(), imgeLogo, brokerInfo.photoUrl, R.mipmap.ic_head);
            }
            if(!TextUtils.isEmpty(brokerInfo.name)) {
                tvTitle.setText(brokerInfo.name);
            }

            showLabels(brokerInfo.icons);
            // Stars and the promise grid belong to brand data; they are hidden here and
            // bindBrandInfo shows them again when the brand supplies them.
            llStar.setVisibility(View.GONE);
            rvRoomBrandPromise.setVisibility(View.GONE);

            if(brokerInfo.service != null && !brokerInfo.service.isEmpty()) {
                viewLine.setVisibility(View.VISIBLE);
                llBrokerServiceContent.setVisibility(View.VISIBLE);
                // Removes items from an earlier bind before inflating one item per service.
                llBrokerServiceContent.removeAllViews();
                for(int i=0; i<brokerInfo.service.size(); i++) {
                    BrokerService brokerService = brokerInfo.service.get(i);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_broker_service, null);
                    View leftLine = view.findViewById(R.id.left_line);
                    // The left divider is hidden only on the first item, so lines appear only
                    // between items; three services give two visible dividers.
                    if(i == 0) {
                        leftLine.setVisibility(View.GONE);
                    } else {
                        leftLine.setVisibility(View.VISIBLE);
                    }
                    ((TextView) view.findViewById(R.id.tv_service_score)).setText(brokerService.serviceScore + "分");
                    ((TextView) view.findViewById(R.id.tv_service_name)).setText(brokerService.serviceName);
                    ProperRatingBar properRatingBar = (ProperRatingBar) view.findViewById(R.id.prb_service_score);
                    // An empty score sets zero stars; otherwise the score string is converted by
                    // ValueUtil.toInteger, while the score text shows the raw string with the
                    // suffix appended.
                    if(TextUtils.isEmpty(brokerService.serviceScore)) {
                        properRatingBar.setRating(0);
                    } else {
                        properRatingBar.setRating(ValueUtil.toInteger(brokerService.serviceScore));
                    }
                    // Width MATCH_PARENT with weight 1 gives every service item the same weight,
                    // so they share the container's free space equally.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,1);
                    view.setLayoutParams(lp);
                    llBrokerServiceContent.addView(view);
                }

                // The logo opens the broker's room list only in this branch, when the broker has
                // at least one service.
                imgeLogo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        RoomListRequest.newBuilder()
                                .setBrokerId(brokerInfo.brokerId)
                                .build().navigate(getContext());
                    }
                });
            } else {
                // Without services both the divider and the service row are hidden.
                viewLine.setVisibility(View.GONE);
                llBrokerServiceContent.setVisibility(View.GONE);
            }
        }
    }

    private void bindBrandInfo(final RoomDetailBasicInfo data) {
        if(data != null) {
            if(data.brandInfo != null) {
                llTopInfo.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(data.brandInfo.logoImg)) {
                    GlideUtil.getInstance().glideLoad(getContext(), imgeLogo, data.brandInfo.logoImg, R.mipmap.ic_head);
                }
                if(!TextUtils.isEmpty(data.brandInfo.brandName)) {
                    tvTitle.setText(data.brandInfo.brandName);
                }

                showLabels(data.brandInfo.icons);

                // brandStars must be a decimal integer string; Integer.valueOf throws
                // NumberFormatException for any other non-empty text, such as "4.5".
                if(!TextUtils.isEmpty(data.brandInfo.brandStars)) {
                    llStar.setVisibility(View.VISIBLE);
                    ratinbarStar.setRating(Integer.valueOf(data.brandInfo.brandStars));
                } else {
                    llStar.setVisibility(View.GONE);
                }
                // Each key/value pair becomes a promise item, with value as the item name and
                // keyLogo as its unchecked image URL.
                List<KeyAndValue> keyAndValueList = data.brandInfo.brandLabelConfig;
                if (keyAndValueList != null && keyAndValueList.size() > 0) {
                    viewLine.setVisibility(View.VISIBLE);
                    rvRoomBrandPromise.setVisibility(View.VISIBLE);

                    List<PreferredBrandPromise> promiseList = new ArrayList<>();
                    for (KeyAndValue keyAndValue: keyAndValueList) {
                        PreferredBrandPromise brandPromise = new PreferredBrandPromise();
                        brandPromise.itemName = keyAndValue.value;
                        brandPromise.itemUncheckedImageUrl = keyAndValue.keyLogo;
                        promiseList.add(brandPromise);
                    }
                    // Three columns: five promises lay out as a row of three and a row of two.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                    rvRoomBrandPromise.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off so the grid does not take part in nested
                    // scrolling with an enclosing scrolling parent.
                    rvRoomBrandPromise.setNestedScrollingEnabled(false);
                    RoomBrandPromiseAdapter adapter = new RoomBrandPromiseAdapter(getContext(), promiseList);
                    rvRoomBrandPromise.setAdapter(adapter);
                } else {
                    viewLine.setVisibility(View.GONE);
                    rvRoomBrandPromise.setVisibility(View.GONE);
                }
                // Set after any broker listener, so with brand data the logo opens the brand's
                // room list.
                imgeLogo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        RoomListRequest.newBuilder()
                                .setBrandId(data.brandInfo.brandId)
                                .build().navigate(getContext());
                    }
                });
            } else if(data.landlordInfo != null) {
                // Landlord data is used only when there is no brand; it does not touch the star
                // row, divider or promise grid, so those keep the state bindBrokerInfo left.
                llTopInfo.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.landlordInfo.landlordPhoto)) {
                    GlideUtil.getInstance().glideLoad(getContext(), imgeLogo, data.landlordInfo.landlordPhoto,
                            R.mipmap.ic_head);
                }
                if(!TextUtils.isEmpty(data.landlordInfo.landlordName)) {
                    tvTitle.setText(data.landlordInfo.landlordName);
                }

                imgeLogo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The landlord id is checked at tap time; with an empty id the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(data.landlordInfo.landlordId)) {
                            RoomListRequest.newBuilder()
                                    .setLandlordId(data.landlordInfo.landlordId)
                                    .build().navigate(getContext());
                        }
                    }
                });

                showLabels(data.landlordInfo.icons);
            }
        }
    }

    /**
     * A null or empty list hides the label row without removing its old children; a non-empty list
     * replaces them with one icon item per URL, and an empty URL still gets an item with no image
     * loaded.
     */
    private void showLabels(List<String> labelList) {
        if (labelList != null && labelList.size() > 0) {
            llwlLable.removeAllViews();
            llwlLable.setVisibility(View.VISIBLE);
            for (int i=0;i<labelList.size();i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_room_detail_brand_broker_tag, null);
                ImageView labelView = (ImageView) view.findViewById(R.id.iv_label);
                String iconUrl = labelList.get(i);
                if(!TextUtils.isEmpty(iconUrl)) {
                    GlideUtil.getInstance().glideLoad(getContext(), labelView, iconUrl);
                }
                llwlLable.addView(view);
            }
        } else {
            llwlLable.setVisibility(View.GONE);
        }
    }

    /**
     * Optional; while it is null, contact taps are ignored.
     */
    private ContactClickListener contactListener;

    public void setContactListener(ContactClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @OnClick(R2.id.tv_contact)
    void onContactClicked(View view) {
        if (contactListener != null) {
            contactListener.onContactClicked(view);
        }
    }

    /**
     * Implemented by the host to handle taps on the contact text; it receives the tapped view.
     */
    public interface ContactClickListener {
        void onContactClicked(View view);
    }
}
