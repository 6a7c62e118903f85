/*
 * Shows the details of one signed order for the renter to confirm, and carries out the
 * confirmation. onCreate binds the views, reads the order id from the Intent and starts
 * loadDetail. On a usable response, loadDetail stores the detail, renders the room header and
 * grouped item rows, and records whether the contract type is "1". The confirm button asks again
 * before confirmSign sends the request, and the success dialog then navigates on, using
 * isLongTermContract to choose the page. The contact button dials the landlord, going through the
 * runtime CALL_PHONE permission on Android 6.0 and later.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.roomorder.SignedOrderApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.CommonGroupItemsVo;
import com.oblabex.renter.model.CommonItemVo;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.Resp.RespSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.SignedOrderDetailInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.LoadingPager;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.form.CommonGroupTitleECLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认签约页面
 * 1. 房间信息
 * 2. 分组明细信息
 */
public class ConfirmSignRoomInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.room_detail_sub_view)
    RoomDetailSubView roomDetailSubView;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.btn_two)
    Button btnTwo;

    /**
     * Id of the signed order, read from the Intent in onCreate; it is sent with both the detail
     * and the confirm requests and passed on to the page opened after confirming.
     */
    public String orderId;
    @Bind(R.id.btn_one)
    Button btnOne;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * These strings and the two sizes below are filled from resources by the ViewBinder during
     * ButterKnife.bind, so they hold values only after onCreate has called it.
     */
    @BindString(R.string.dialog_content_order_sign_content)
    String strWarnOrderSign;
    @BindString(R.string.dialog_title_submit_sign_tips)
    String strWarnTitle;
    @BindString(R.string.dialog_button_text_look_again)
    String strLookAgain;
    @BindString(R.string.dialog_button_text_sure)
    String strSure;
    @BindDimen(R.dimen.group_space)
    int mGroupSpace;
    @BindDimen(R.dimen.divider_size)
    int mItemDividerHeight;
    /**
     * Screen width in pixels, measured in initView and used in renderDetail to size the image
     * thumbnails.
     */
    private int screenWidth;
    private SignedOrderApi orderApi;
    /**
     * Null until a detail response arrives with signedOrderDetailInfo set; the contact button
     * checks it, and the dialing paths read the landlord's number from it.
     */
    private SignedOrderDetailInfo detailInfo;
    /**
     * True when the loaded detail has contractType "1"; it picks between the contract page and the
     * order page after a successful confirmation.
     */
    private boolean isLongTermContract;
    /**
     * Holds the most recent detail subscriber so onDestroy can unsubscribe it; each loadDetail
     * call replaces it with a new one.
     */
    private ApiSubscriber<RespSignedOrderDetailInfo> detailSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign_room_info);
        // Binding must come before initView and loadDetail because both use the bound views.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("bundle_key_order_id");
        initView();

        // The loading pager is attached over the scroll view, and its click handler calls
        // loadDetail again, so a failed load can be retried from the error state.
        loadingPager.attachTo(svContent, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadDetail();
            }
        });

        loadDetail();
    }

    private void initView() {
        screenWidth = CommonUtils.getScreenWidth(this);
        setupToolbar("确认租约", toolBar);
    }

    /**
     * Each call shows the loading state and sends a new request built from orderId. Success moves
     * the pager to SUCCESS and renders the page, while an error or a response without
     * signedOrderDetailInfo moves it to ERROR.
     */
    private void loadDetail() {
        loadingPager.showState(LoadingPager.LoadingState.LOADING);

        ReqSignedOrderDetailInfo req = new ReqSignedOrderDetailInfo();
        req.signedOrderId = orderId;

        detailSubscription = new ApiSubscriber<RespSignedOrderDetailInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingPager.showState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onNext(RespSignedOrderDetailInfo resp) {
                // A null response or one missing the detail object is treated like an error, so
                // renderDetail never runs without data.
                if (resp != null && resp.signedOrderDetailInfo != null) {
                    loadingPager.showState(LoadingPager.LoadingState.SUCCESS);
                    detailInfo = resp.signedOrderDetailInfo;
                    renderDetail();

                    // Set after rendering; renderDetail does not read this flag, so the order of
                    // the two steps does not change the view.
                    if (TextUtils.equals(detailInfo.contractType, "1")) {
                        isLongTermContract = true;
                    } else {
                        isLongTermContract = false;
                    }
                } else {
                    loadingPager.showState(LoadingPager.LoadingState.ERROR);
                }
            }
        };

        // The request passes through ResponseTransformer2 and the scheduler calls and ends at
        // detailSubscription, whose callbacks above handle the outcome.
        getOrderApi().getSignedOrderDetail(req).d(new ResponseTransformer2())
                .b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(detailSubscription);
    }

    /**
     * Sends the confirm request for orderId through a ProgressSubscriber. Only a successful reply
     * leads on, to a dialog with two choices; the empty onError adds no handling of its own here.
     */
    private void confirmSign() {
        ReqSignedOrderDetailInfo req = new ReqSignedOrderDetailInfo();
        req.signedOrderId = orderId;

        getOrderApi().confirmSignedOrder(req).d(new ResponseTransformer2())
                .b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ProgressSubscriber(this, new ProgressSubscriber.ApiCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showConfirmDialog(getString(R.string.dialog_title_confirm_sign_room),
                                getString(R.string.dialog_content_confirm_sign_room),
                                false, getString(R.string.dialog_button_text_back_order), new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        // The back-to-order choice only navigates and closes; it
                                        // sends none of the refresh events that the pay choice
                                        // sends.
                                        OrderNavigator.navigate(ConfirmSignRoomInfoActivity.this,"ConfirmSignRoomInfoActivity", 1);
                                        finish();
                                    }
                                }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        // Refresh events for the order list and the order detail
                                        // are passed to the default EventBus before navigating,
                                        // each naming this activity as the source.
                                        EventBus.getDefault().e(new OrderListRefreshEvent("ConfirmSignRoomInfoActivity", false, true, "1"));
                                        EventBus.getDefault().e(new OrderDetailRefreshEvent("ConfirmSignRoomInfoActivity", false, true, false, null, null));
                                        // A contract type of "1" opens the contract page with
                                        // orderId as the last argument; any other type opens the
                                        // order page with orderId as the fourth argument.
                                        if (isLongTermContract) {
                                            OrderNavigator.navigateToContract(ConfirmSignRoomInfoActivity.this,"ConfirmSignRoomInfoActivity", OrderNavigator.PAGE_TYPE, null, orderId);
                                        } else {
                                            OrderNavigator.navigateToOrder(ConfirmSignRoomInfoActivity.this,"ConfirmSignRoomInfoActivity", OrderNavigator.PAGE_TYPE, orderId, null);
                                        }
                                        finish();
                                    }
                                }, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Rebuilds the lower part of the page from detailInfo: the room header, both bottom buttons
     * and, for each group in detailInfo.info, a spacer followed by a collapsible group with one
     * row per item. detailInfo.info must be non-null because its size is read without a check.
     */
    private void renderDetail() {
        if (detailInfo != null) {
            roomDetailSubView.setData(detailInfo.roomDescription, detailInfo.roomSubDescription, detailInfo.roomImagePath);

            btnOne.setVisibility(View.VISIBLE);
            btnOne.setText(getString(R.string.order_sign_btn_confirm));

            btnTwo.setVisibility(View.VISIBLE);
            btnTwo.setText(getString(R.string.contact_the_landlord));

            llBottom.setVisibility(View.VISIBLE);

            // Clearing first keeps a reload from stacking a second copy of the groups below the
            // first.
            llInfo.removeAllViews();
            for (int i = 0; i < detailInfo.info.size(); i++) {
                final CommonGroupItemsVo groupItemsVo = detailInfo.info.get(i);
                final CommonGroupTitleECLayout layoutGroup = new CommonGroupTitleECLayout(this, groupItemsVo.groupName);
                layoutGroup.setBackgroundColor(Color.WHITE);

                // A group with no items still gets its title layout and spacer, just without a
                // rows container.
                if (groupItemsVo.items != null && groupItemsVo.items.size() > 0) {
                    LinearLayout llItems = new LinearLayout(this);
                    llItems.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -2));
                    llItems.setOrientation(LinearLayout.VERTICAL);
                    llItems.setBackgroundColor(Color.WHITE);

                    for (final CommonItemVo itemVo : groupItemsVo.items) {
                        View itemView;
                        // Each item takes one of three layouts: an image strip when it has images,
                        // a name-and-value row when it has a name, otherwise a value-only row.
                        if (itemVo.itemImages != null && itemVo.itemImages.size() > 0) {
                            itemView = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                            if (TextUtils.isEmpty(itemVo.itemName)) {
                                tvName.setVisibility(View.GONE);
                            } else {
                                tvName.setText(itemVo.itemName);
                                tvName.setVisibility(View.VISIBLE);
                            }

                            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                            int height = CommonUtils.dpToPx(this, 90);
                            int horizontalSpace = CommonUtils.dpToPx(this, 10);
                            // Two thumbnails fit across the page: the padded width is halved and
                            // the gap subtracted. With a 1080 px screen, 45 px padding on each
                            // side and a 30 px gap, (1080 - 45 - 45) / 2 - 30 = 465 px per image.
                            // The int cast applies before halving, so the division truncates.
                            int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding))/ 2 - horizontalSpace;
                            for (int j = 0, size = itemVo.itemImages.size(); j < size; j++) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                                params.setMargins(0, 0, horizontalSpace, 0);
                                ImageView imageView = new ImageView(this);
                                imageView.setLayoutParams(params);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // The placeholder shows until Glide replaces it with the loaded
                                // image.
                                imageView.setImageResource(R.mipmap.ic_no_img);

                                Glide.with(this).load(itemVo.itemImages.get(j).imageUrl).into(imageView);
                                // Copied into a final local so each listener opens the preview at
                                // its own image's position within the item's full image list.
                                final int index = j;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                        intent.putExtra("bundle_key_intent_title", "图片浏览");
                                        intent.putExtra("bundle_key_intent_images", itemVo.itemImages);
                                        intent.putExtra("bundle_key_intent_images_index", index);
                                        startActivity(intent);
                                    }
                                });
                                layout.addView(imageView);
                            }
                        } else if (!TextUtils.isEmpty(itemVo.itemName)) {
                            itemView = View.inflate(this, R.layout.layout_bill_info_item, null);
                            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                            tvName.setText(itemVo.itemName);
                            TextView tvValue = (TextView) itemView.findViewById(R.id.tv_value);
                            tvValue.setText(itemVo.itemValue);
                            // An itemMark of 1 turns the value red; any other value keeps the
                            // layout's default colour.
                            if (itemVo.itemMark == 1) {
                                tvValue.setTextColor(Color.RED);
                            }
                        } else {
                            itemView = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                            TextView tvValue = (TextView) itemView.findViewById(R.id.tv_value);
                            tvValue.setText(itemVo.itemValue);
                            if (itemVo.itemMark == 1) {
                                tvValue.setTextColor(Color.RED);
                            }
                        }

                        llItems.addView(itemView);
                    }

                    layoutGroup.addView(llItems);

                    LinearLayout.LayoutParams llItemsParams = new LinearLayout.LayoutParams(-1, -2);
                    // The negative bottom margin of one dp pulls whatever follows the rows up by
                    // one dp.
                    llItemsParams.bottomMargin = CommonUtils.dpToPx(this, -1);
                    llItems.setLayoutParams(llItemsParams);
                }

                // A spacer of mGroupSpace height goes above every group, the first one included.
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, mGroupSpace));
                llInfo.addView(view);

                llInfo.addView(layoutGroup);

                // Only the first two groups are expanded; later ones stay as the layout builds
                // them. Posting with a 100 ms delay runs expand after renderDetail has returned,
                // once the group is already in llInfo.
                if (i < 2) {
                    layoutGroup.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutGroup.expand();
                        }
                    }, 100);
                }
            }
        }
    }

    @OnClick({R.id.btn_two, R.id.btn_one})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_two:
                // The contact button does nothing until details have loaded; the same phone number
                // is passed both as the shown tel and as the dialed number.
                if (detailInfo != null) {
                    callLandlord(detailInfo.landlordName, detailInfo.landlordPhoneNum, detailInfo.landlordPhoneNum);
                }
                break;
            case R.id.btn_one:
                // The first button gets no listener and the second runs confirmSign, so the
                // request is sent only after this second confirmation.
                showConfirmDialog(strWarnTitle, strWarnOrderSign, false, strLookAgain, null, strSure, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        confirmSign();
                    }
                }, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to the latest detail subscriber, so a response arriving after destruction
        // does not update this activity.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
    }

    /**
     * Creates the API instance on first use and reuses it for the later detail and confirm
     * requests.
     */
    private SignedOrderApi getOrderApi() {
        if (orderApi == null) {
            orderApi = ServiceFactory.create(SignedOrderApi.class);
        }
        return orderApi;
    }

    /**
     * An empty number shows a toast and stops. Otherwise a dialog shows the name and formatted
     * number, and its call button either dials at once below Android 6.0, where CALL_PHONE is
     * granted at install, or goes through the runtime check on 6.0 and later.
     */
    public void callLandlord(String name, String tel, final String telNumber) {
        if (TextUtils.isEmpty(telNumber)) {
            CommonUtils.showToast(this, getString(R.string.toast_no_contact));
            return;
        }

        showConfirmDialog(name, CommonUtils.formatPhone(tel),
                true, getString(R.string.dailog_cancel_str), null,
                getString(R.string.dailog_call_str), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            callWithPermissionCheck();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                            ActivityCompat.startActivity(ConfirmSignRoomInfoActivity.this, intent, null);
                        }
                    }
                }, null, null);
    }

    /**
     * Dials at once when CALL_PHONE is already granted; otherwise it requests the permission with
     * code 10001 and leaves dialing to onRequestPermissionsResult. The number is read from
     * detailInfo rather than a parameter, so details must already be loaded.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void callWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> requestPermissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.CALL_PHONE);
            }

            if (requestPermissions.size() > 0) {
                requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]), 10001);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailInfo.landlordPhoneNum));
                ActivityCompat.startActivity(ConfirmSignRoomInfoActivity.this, intent, null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are walked in request order, and the call starts only at the last entry, and
        // only if CALL_PHONE is then granted. With a single CALL_PHONE request that is granted, i
        // = 0 is the last index and the call starts; if it is denied, a toast is shown instead.
        // Empty arrays, as when the request is interrupted, skip the loop entirely.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug("Permissions", "Permission Granted: " + permissions[i]);

                if (i == permissions.length - 1 && hasCallPermission()) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailInfo.landlordPhoneNum));
                    ActivityCompat.startActivity(ConfirmSignRoomInfoActivity.this, intent, null);
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.debug("Permissions", "Permission Denied: " + permissions[i]);

                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    showToast("拨号权限被禁止");
                }
            }
        }
    }
}
