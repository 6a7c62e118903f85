/*
 * Shows a signed order's room summary and grouped detail items, and lets the renter either call
 * the landlord or confirm the signing. onCreate reads the order id from the intent and calls
 * loadOrderDetail. On a non-null result, loadOrderDetail stores the detail in orderDetailInfo,
 * builds the views through fillRoomInfo and sets isContractType. The bottom buttons route through
 * onClick: one opens a call sheet with the landlord's data, the other asks for confirmation and
 * then runs submitSign. Each request keeps its observer in a field, so a repeat request or
 * onDestroy disposes the previous one.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.model.CommonGroupItemsVo;
import com.oblabex.renter.model.CommonItemVo;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.Resp.RespSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.SignedOrderDetailInfo;
import com.oblabex.renter.util.CallActionSheet;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.form.CommonGroupTitleECLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认签约 房屋页面
 */

public class ConfirmSignRoomInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.room_detail_sub_view)
    RoomDetailSubView roomDetailSubView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindDimen(R.dimen.divider_size)
    int mItemDividerHeight;
    @BindDimen(R.dimen.group_space)
    int mGroupSpace;
    @BindString(R.string.dialog_content_order_sign_content)
    String strWarnOrderSign;
    @BindString(R.string.warmth_prompt)
    String strWarnTitle;
    @BindString(R.string.look_again)
    String strLookAgain;
    @BindString(R.string.confirm_no_erro)
    String strSure;
    /**
     * Pixel width of the screen, read once in initView; fillRoomInfo uses it to size item images
     * at about half the usable width.
     */
    private int screenWidth;//屏幕宽度

    private CallActionSheet callDialog;
    private SignedOrderDetailInfo orderDetailInfo;
    public String orderId;//订单编号
    private ApiObserver<RespSignedOrderDetailInfo> detailSubscriber;//详情
    private ApiObserver<RespBody<Object>> signSubscriber;//签约

    /**
     * Set in loadOrderDetail after the views are filled, and read only by the "go to pay" handler
     * of the sign-success dialog to choose the next screen.
     */
    private boolean isContractType;//合同类型是否为 "1"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingPager(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign_room_info);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initView and everything after it depend on the bound fields.
        ButterKnife.bind(this);

        // Not checked here; a missing extra leaves orderId null, and that null is sent in both
        // requests.
        orderId = getIntent().getStringExtra("bundle_key_order_id");
        initView();

        // The listener passed here reruns loadOrderDetail, so a retry from the pager's error state
        // repeats the whole fetch.
        mLoadingPager.generate(svContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail();
            }
        });

        loadOrderDetail();
    }

    private void initView() {
        screenWidth = DisplayUtil.getScreenWidth(this);
        initToolBar(getString(R.string.order_sign), toolBar);
    }

    //获取数据
    private void loadOrderDetail() {
        mLoadingPager.show(LoadingPager.LoadStatus.LOADING);

        ReqSignedOrderDetailInfo data = new ReqSignedOrderDetailInfo();
        data.signedOrderId = orderId;

        // Disposes a still-running earlier fetch, so a retry never leaves two observers writing
        // orderDetailInfo and rebuilding the views.
        if (null != detailSubscriber && !detailSubscriber.isDisposed()) {
            detailSubscriber.dispose();
        }
        detailSubscriber = new ApiObserver<RespSignedOrderDetailInfo>() {
            @Override
            public void onSuccess(RespSignedOrderDetailInfo respBody) {
                // A null body or a body without signedOrderDetailInfo is shown as an error, the
                // same as a failed request.
                if (respBody != null && respBody.signedOrderDetailInfo != null) {
                    mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
                    orderDetailInfo = respBody.signedOrderDetailInfo;
                    fillRoomInfo();

                    // TextUtils.equals treats null safely: contractType "1" gives true; any other
                    // value, including null, gives false.
                    isContractType = TextUtils.equals(orderDetailInfo.contractType, "1");
                } else {
                    mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
            }
        };
        ApiClient.create(RoomOrderApi.class)
                .getSignedOrderDetail(data)
                .compose(new ConfirmResponseTransformer<RespSignedOrderDetailInfo>())
                .subscribe(detailSubscriber);
    }

    /**
     * Sends the same request type as the detail fetch. The loading indicator appears when the
     * subscription starts and is hidden on failure or completion.
     */
    private void submitSign() {
        ReqSignedOrderDetailInfo data = new ReqSignedOrderDetailInfo();
        data.signedOrderId = orderId;

        if (null != signSubscriber && !signSubscriber.isDisposed()) {
            signSubscriber.dispose();
        }
        signSubscriber = new ApiObserver<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> respBody) {
                // On success, the dialog offers two ways out: back to the order list, or continue
                // to pay. Both finish this activity.
                DialogUtils.showConfirmDialog(ConfirmSignRoomInfoActivity.this, getString(R.string.sign_lease_success),
                        getString(R.string.sign_lease_success_des), false,
                        getString(R.string.back_to_order), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This path opens the order list without posting the refresh
                                // events that the other button posts.
                                OrderNavigator.openOrderList(ConfirmSignRoomInfoActivity.this, "ConfirmSignRoomInfoActivity", false, 1);
                                finish();
                            }
                        }, getString(R.string.go_to_pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //refresh
                                EventBus.getDefault().post(new OrderListRefreshEvent("ConfirmSignRoomInfoActivity", false, true));
                                // The three events are posted before navigating and finishing. The
                                // bill-list event also carries this order's id.
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ConfirmSignRoomInfoActivity", false, true, null, null));
                                EventBus.getDefault().post(new BillListRefreshEvent("ConfirmSignRoomInfoActivity", false, true, false, 0, ConfirmSignRoomInfoActivity.this.orderId));

                                // Contract type "1" continues to the contract-signing screen.
                                // Every other type opens the order detail.
                                if (isContractType) {
                                    OrderNavigator.openSignContract(ConfirmSignRoomInfoActivity.this, "ConfirmSignRoomInfoActivity", null, orderId);
                                } else {
                                    OrderNavigator.openOrderDetail(ConfirmSignRoomInfoActivity.this, "ConfirmSignRoomInfoActivity", true, 0, orderId);
                                }
                                finish();
                            }
                        }, null, null);

            }

            @Override
            public void onFailure(Throwable throwable) {
                // Only hides the loading indicator; the sign buttons stay usable, so the user can
                // try again.
                cancelLoading();
            }

            // Runs when the subscription starts, so the loading indicator is already visible
            // before the request goes out.
            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        };

        ApiClient.create(RoomOrderApi.class)
                .confirmSign(data)
                .compose(new ResponseTransformer<Object>())
                .subscribe(signSubscriber);
    }

    //填充订单房间信息
    private void fillRoomInfo() {
        // Guards calls made before any detail has loaded.
        if (null == orderDetailInfo) {
            return;
        }

        //房屋信息
        roomDetailSubView.setRoomInfo(orderDetailInfo.roomDescription, orderDetailInfo.roomSubDescription,
                orderDetailInfo.roomImagePath);

        // The action buttons and the bottom bar are set visible only once detail data is present.
        btnTwo.setVisibility(View.VISIBLE);
        btnTwo.setText(getString(R.string.order_sign_btn_confirm));

        btnOne.setVisibility(View.VISIBLE);
        btnOne.setText(getString(R.string.contact_the_landlord));

        llBottom.setVisibility(View.VISIBLE);

        //动态创建信息列表
        llInfo.removeAllViews();

        // llInfo is cleared just above, so a reload replaces the groups instead of adding a second
        // copy. Each group adds a spacer of mGroupSpace height, then its collapsible titled
        // layout.
        for (int i = 0; i < orderDetailInfo.info.size(); i++) {
            CommonGroupItemsVo group = orderDetailInfo.info.get(i);
            final CommonGroupTitleECLayout groupLayout = new CommonGroupTitleECLayout(this, group.groupName);
            groupLayout.setBackgroundColor(Color.WHITE);
            // A group whose items are null or empty still gets its titled header, but no item
            // list.
            if (group.items != null && group.items.size() > 0) {
                LinearLayout ll = new LinearLayout(this);
                ll.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setBackgroundColor(Color.WHITE);

                for (final CommonItemVo item : group.items) {
                    View view = null;
                    // Picks one of three item layouts. Items with images get an image strip;
                    // otherwise items with a name get a name/value row; the rest get a value-only
                    // row.
                    if (item.itemImages != null && item.itemImages.size() > 0) {
                        view = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        if (TextUtils.isEmpty(item.itemName)) {
                            tvName.setVisibility(View.GONE);
                        } else {
                            tvName.setText(item.itemName);
                            tvName.setVisibility(View.VISIBLE);
                        }
                        LinearLayout llLayout = view.findViewById(R.id.ll_layout);

                        int imageHeight = DisplayUtil.dip2px(this, 90.0F);
                        int imageMargin = DisplayUtil.dip2px(this, 10.0F);
                        // The cast applies to the parenthesised difference, then integer division
                        // follows. Example: 1080px screen with 45px padding on each side gives
                        // (1080-90)/2 = 495; minus a 30px margin gives 465.
                        int imageWidth = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) -
                                getResources().getDimension(R.dimen.page_right_padding)) / 2;
                        imageWidth = imageWidth - imageMargin;
                        int positionImage = item.itemImages.size();
                        for (int index = 0; index < positionImage; index++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                            // Each image gets a right margin only, which spaces neighbouring
                            // images apart.
                            params.setMargins(0, 0, imageMargin, 0);
                            final ImageView bigImage = new ImageView(this);
                            bigImage.setLayoutParams(params);
                            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The placeholder shows until Glide replaces it with the loaded image.
                            bigImage.setImageResource(R.mipmap.ic_no_img);
                            Glide.with(this)
                                    .load(item.itemImages.get(index).imageUrl)
                                    .into(bigImage);
                            // Copies the loop index into a final local so the anonymous click
                            // listener can use it.
                            final int finalIndex = index;
                            bigImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击查看大图
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                    // Sends an implicit intent by action string, with the whole
                                    // image list and the tapped index, so the preview opens at the
                                    // tapped image.
                                    intent.putExtra("bundle_key_intent_title", "图片浏览");
                                    intent.putExtra("bundle_key_intent_images", item.itemImages);
                                    intent.putExtra("bundle_key_intent_images_index", finalIndex);
                                    startActivity(intent);
                                }
                            });
                            llLayout.addView(bigImage);
                        }


                    } else if (!TextUtils.isEmpty(item.itemName)) {
                        view = View.inflate(this, R.layout.layout_bill_info_item, null);
                        ((TextView) view.findViewById(R.id.tv_name)).setText(item.itemName);
                        TextView tvValue = view.findViewById(R.id.tv_value);
                        tvValue.setText(item.itemValue);
                        // itemMark 1 turns the value red; any other mark keeps the layout's
                        // colour.
                        if (item.itemMark == 1) {
                            tvValue.setTextColor(Color.RED);
                        }
                    } else {
                        view = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                        TextView tvValue = view.findViewById(R.id.tv_value);
                        tvValue.setText(item.itemValue);
                        if (item.itemMark == 1) {
                            tvValue.setTextColor(Color.RED);
                        }
                    }

                    ll.addView(view);
                }
                groupLayout.addView(ll);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These params replace the LinearLayoutCompat params set earlier. The -1dp bottom
                // margin pulls whatever follows up by one dp.
                layoutParams.bottomMargin = DisplayUtil.dip2px(this, -1.0F);
                ll.setLayoutParams(layoutParams);
            }

            // 头部留一小分割线
            View viewSpace = new View(this);
            viewSpace.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mGroupSpace));
            llInfo.addView(viewSpace);
            llInfo.addView(groupLayout);

            // Only the first two groups (i = 0 and 1) expand on their own. The expand is posted
            // 100ms later on the group layout, after it has been added to llInfo.
            if (i < 2)
                groupLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groupLayout.expand();
                    }
                }, 100);
        }
    }

    @Override
    @OnClick({R.id.btn_two, R.id.btn_one})
    public void onClick(View v) {
        // Clicks arrive through the ButterKnife binding's listeners. The activity is not
        // registered as a listener anywhere here.
        switch (v.getId()) {
            case R.id.btn_one: {
                // Ignored until the detail has loaded. The landlord's number is passed twice, as
                // both phone arguments.
                if (orderDetailInfo != null) {
                    //联系房东
                    callLandlord(orderDetailInfo.landlordName, orderDetailInfo.landlordPhoneNum, orderDetailInfo.landlordPhoneNum);
                }
            }
            break;
            case R.id.btn_two: {
                //提交
                DialogUtils.showConfirmDialog(ConfirmSignRoomInfoActivity.this, strWarnTitle, strWarnOrderSign, false, strLookAgain, null, strSure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitSign();
                    }
                }, null, null);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both requests so their callbacks don't touch the views or dialogs of a
        // destroyed activity.
        if (null != detailSubscriber && !detailSubscriber.isDisposed()) {
            detailSubscriber.dispose();
        }
        if (null != signSubscriber && !signSubscriber.isDisposed()) {
            signSubscriber.dispose();
        }

        callDialog = null;
    }


    /**
     * Creates one CallActionSheet on first use and reuses it on later calls, until onDestroy drops
     * it.
     */
    public void callLandlord(String contactPerson, String contactPhone, String contactPhone2) {
        if (callDialog == null) {
            callDialog = new CallActionSheet(this);
        }
        callDialog.show(1, contactPerson, contactPhone, contactPhone2,
                null, null, null, null);
    }
}
