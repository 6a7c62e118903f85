/*
 * Shows one repair request passed in through the intent. It lists the request's groups of text
 * rows and image thumbnails, with a bar of action buttons built from its tip boxes. Tapping a
 * thumbnail opens an image preview at that position. Tapping a button either offers to call the
 * landlord or asks for confirmation, then posts the button's action and closes the page,
 * optionally telling the list screen to refresh. From API 23 a call goes through a confirm dialog
 * and a CALL_PHONE runtime request, with the number kept in phoneNumber between the dialog, the
 * request and its result.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.service.AftermarketApiService;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.ButtonAction;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.TipBox;
import com.oblabex.renter.model.aftermarket.AftermarketInfoItemVo;
import com.oblabex.renter.model.aftermarket.AftermarketInfoVo;
import com.oblabex.renter.model.aftermarket.AftermarketVo;
import com.oblabex.renter.model.event.AftermarketListRefreshEvent;
import com.oblabex.renter.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报修详情页
 */
public class RepairDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.ll_contentInfo)
    LinearLayout llContentInfo;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.view_place_holder)
    View viewPlaceHolder;

    /**
     * The repair record read from the intent. initView and renderContentInfo run only when it is
     * non-null.
     */
    private AftermarketVo aftermarket;


    /**
     * Screen width in pixels, used to fit three image thumbnails across a row.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        // Binding must follow setContentView because the views are found in the layout that call
        // inflates.
        ButterKnife.bind(this);


        screenWidth = CommonUtils.getScreenWidth(this);
        // Without this extra nothing is rendered, and the toolbar title is never set either, since
        // initToolBar is called only from initView.
        aftermarket = (AftermarketVo) getIntent().getSerializableExtra("bundle_key_intent_aftermarket");
        if (aftermarket != null) {
            initView();
        }
    }

    private void initView() {

        initToolBar("报修详情", toolBar);

        // The bar starts hidden and becomes visible only when the record has at least one tip box.
        llBottom.setVisibility(View.GONE);

        // 底部按钮
        if (aftermarket.tipBox != null && aftermarket.tipBox.size() > 0) {
            // 显示底部按钮
            llBottom.setVisibility(View.VISIBLE);
            viewPlaceHolder.setVisibility(View.VISIBLE);
            // 渲染底部按钮
            llBottom.removeAllViews();
            for (final TipBox tipBox : aftermarket.tipBox) {
                // Only tip boxes with showList true and a type of 1 or below get a button. If none
                // pass, the bar stays visible but holds no buttons.
                if (tipBox.tipBoxType != null && tipBox.tipBoxType <= 1 && tipBox.showList != null && tipBox.showList == true) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_aftermarket_detail_bottom_button, null);
                    Button btn = (Button) view.findViewById(R.id.btn_action);
                    btn.setText(tipBox.buttonTitle);
                    if (tipBox.tipBoxType != null) {
                        // Type 0 gets the blue background; any other type that passed the filter
                        // gets orange.
                        if (tipBox.tipBoxType == 0) {
                            btn.setBackground(ContextCompat.getDrawable(RepairDetailActivity.this, R.drawable.btn_corner_blue));
                        } else {
                            btn.setBackground(ContextCompat.getDrawable(RepairDetailActivity.this, R.drawable.btn_corner_orange));
                        }
                    }
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Each listener captures its own loop variable, so each button acts on
                            // the tip box it was built from.
                            onTipBoxClick(aftermarket, tipBox);
                        }
                    });
                    // These params are set on the button itself, not on the inflated wrapper that
                    // is added to llBottom. They request zero width with weight 1 and 5dp margins
                    // on each side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    params.leftMargin = CommonUtils.dp2px(this, 5.0f);
                    params.rightMargin = CommonUtils.dp2px(this, 5.0f);
                    btn.setLayoutParams(params);
                    llBottom.addView(view);
                }
            }
        } else {
            // 隐藏底部按钮
            llBottom.removeAllViews();
            llBottom.setVisibility(View.GONE);
            viewPlaceHolder.setVisibility(View.GONE);
        }


        renderContentInfo();

    }

    private void renderContentInfo() {

        // Clearing first keeps a repeated call from adding the groups a second time.
        llContentInfo.removeAllViews();

        // Neither aftermarketDtlList nor a group's items list is null-checked, so both must be
        // present.
        for (AftermarketInfoVo aftermarketInfoVo : aftermarket.aftermarketDtlList) {
            View itemView = View.inflate(this, R.layout.layout_bill_info_group, null);
            ((TextView) itemView.findViewById(R.id.tv_groupName)).setText(aftermarketInfoVo.groupName);
            final LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.ll_items);

            for (final AftermarketInfoItemVo item : aftermarketInfoVo.items) {

                View rowView;
                // A row with at least one image becomes a strip of thumbnails and does not show
                // itemName or itemValue. Any other row is rendered as text.
                if (item.itemImages != null && item.itemImages.size() > 0) {
                    rowView = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                    LinearLayout _ll = (LinearLayout) rowView.findViewById(R.id.ll_layout);
                    int imageHeight = CommonUtils.dp2px(this, 60);
                    int imageWidthMargin = CommonUtils.dp2px(this, 10);
                    // Each thumbnail takes a third of the width inside the page paddings, minus
                    // the right margin it carries. For example, a 1080px screen with 48px paddings
                    // and 10dp = 30px gives (1080 - 96) / 3 = 328, minus 30, which is 298px.
                    int imageWidth = (int) ((screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding)) / 3) - imageWidthMargin;
                    int len = item.itemImages.size();
                    for (int j = 0; j < len; j++) {
                        // j is copied into a final local so each listener opens the preview at its
                        // own image.
                        final int index = j;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                        lp.setMargins(0, 0, imageWidthMargin, 0);
                        ImageView iv = new ImageView(this);
                        iv.setLayoutParams(lp);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder shows until Glide replaces it with the loaded URL.
                        iv.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this).load(item.itemImages.get(j).imageUrl).into(iv);

                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // The preview is started by an implicit action, so startActivity
                                // fails if no activity handles it. It receives the whole image
                                // list and the tapped position.
                                Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                intent.putExtra("bundle_key_intent_title", "图片浏览");
                                intent.putExtra("bundle_key_intent_images", item.itemImages);
                                intent.putExtra("bundle_key_intent_images_index", index);
                                startActivity(intent);
                            }
                        });
                        _ll.addView(iv);
                    }
                } else {

                    // Rows with a name use the name/value layout; rows with an empty name show the
                    // value alone.
                    if (!TextUtils.isEmpty(item.itemName)) {
                        rowView = View.inflate(this, R.layout.layout_bill_info_item, null);
                        ((TextView) rowView.findViewById(R.id.tv_name)).setText(item.itemName);
                        ((TextView) rowView.findViewById(R.id.tv_value)).setText(item.itemValue);
                    } else {
                        rowView = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                        ((TextView) rowView.findViewById(R.id.tv_value)).setText(item.itemValue);
                    }

                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Indents every row 16dp within its group.
                params.leftMargin = CommonUtils.dp2px(this, 16);
                rowView.setLayoutParams(params);
                ll.addView(rowView);

            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative bottom margin makes the item list overlap the space below it in the
            // group by 1dp.
            params.bottomMargin = CommonUtils.dp2px(this, -1);
            ll.setLayoutParams(params);

            llContentInfo.addView(itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only tv_tips is handled. It uses aftermarket without a null check, with the landlord's
        // name in the title and the number as the dialog text.
        switch (view.getId()) {
            case R.id.tv_tips:
                //拨号
                showCallDialog("房东：" + aftermarket.landlordName, aftermarket.landlordPhoneNum, aftermarket.landlordPhoneNum);
                break;
        }
    }

    private void onTipBoxClick(AftermarketVo aftermarket, final TipBox tipBox) {
        // A null type returns silently. Type 0 offers to call the landlord, and any other type
        // asks for confirmation before submitting the box's action.
        if (aftermarket == null || tipBox == null || tipBox.tipBoxType == null) return;
        // 处理事件
        if (tipBox.tipBoxType == 0) {
            // 拨号
            showCallDialog(tipBox.alertName, aftermarket.landlordName, aftermarket.landlordPhoneNum);
        } else {
            // 弹窗提示
            showConfirmDialog(tipBox.alertName, tipBox.alertContent,
                    true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            // submitAction does nothing when the box has no action.
                            submitAction(tipBox.action);
                        }
                    }, null, null);
        }
    }

    /**
     * Held so a new submission can cancel one still running, keeping at most one action request
     * subscribed.
     */
    private ApiSubscriber<RespBody<Object>> subscriber;

    private void submitAction(ButtonAction action) {
        if (action != null) {
            // When the action has no paramMap, an empty ReqBase is sent.
            ReqBase body = (action.paramMap == null) ? new ReqBase() : new ReqBase(action.paramMap);
            // An earlier request still in flight is cancelled, so its result no longer reaches
            // this page.
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
            // ApiSubscriber is used without a type argument, so onNext casts its value back to
            // RespBody<Object>.
            subscriber = new ApiSubscriber() {
                @Override
                public void onNext(Object o) {
                    RespBody<Object> bodyVo = (RespBody<Object>) o;
                    handleResponse(bodyVo);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Loading is shown when the subscription starts and hidden by both onCompleted
                    // and onError.
                    showLoading(true);
                }

                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // After an error the loading indicator goes away and the page stays open.
                    hideLoading();
                }

                /**
                 * 处理操作返回结果
                 *
                 * @param o
                 */
                public void handleResponse(RespBody<Object> o) {
                    // 刷新列表，关闭当前页面
                    if (action.reloadList != null && action.reloadList) {
                        // The response body is not inspected. When reloadList is true, the list
                        // screen is told through EventBus to refresh, and the page then finishes
                        // either way.
                        EventBus.getDefault().post(new AftermarketListRefreshEvent("RepairDetailActivity", false, true));
                    }
                    finish();
                }
            };
            // Subscribing the held subscriber at the end of this chain is what sends the request.
            ServiceFactory.createService(AftermarketApiService.class)
                    .doAction(body)
                    .d(new ResponseTransformer())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(subscriber);
        }
    }

    // 拨号弹窗=========================================================================================================
    private String phoneNumber;

    /**
     * phone is stored in phoneNumber first, because the permission path dials from that field
     * later. An empty number only shows a toast. An empty title or content gets a placeholder, and
     * each ASCII or full-width comma in the content becomes 转, so "400,8" displays as "400转8".
     */
    public void showCallDialog(String title, String content, String phone) {

        // 拨号弹窗
        phoneNumber = phone;
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast(this, getString(R.string.toast_no_contact));
        } else {
            if (TextUtils.isEmpty(title)) title = "暂无标题";
            if (TextUtils.isEmpty(content)) {
                content = "暂无内容";
            } else {
                if (content.contains(",")) {
                    content = content.replace(",", "转");
                }
                if (content.contains("，")) {
                    content = content.replace("，", "转");
                }
            }
            showConfirmDialog(title, content, true,
                    "取消", null, "拨号", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            VdsAgent.onClick(this, dialogInterface, i);
                            // From API 23 dialling goes through the runtime permission check.
                            // Older versions start ACTION_CALL at once.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestCallPermission();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                ActivityCompat.startActivity(RepairDetailActivity.this, intent, null);
                            }
                        }
                    }, null, null);
        }
    }

    // 申请拨号权限====================================================================================================
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCallPermission() {
        // Only CALL_PHONE is checked, so the list holds zero or one entry. If the permission is
        // already held, the call starts now. Otherwise request code 10001 asks for it, and
        // onRequestPermissionsResult places the call.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> needPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (needPermissionList.size() > 0) {
                requestPermissions(needPermissionList.toArray(new String[needPermissionList.size()]), 10001);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                ActivityCompat.startActivity(this, intent, null);
            }
        }
    }

    // 检查电话权限
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        // checkSelfPermission exists from API 23, so this is reached only from the permission
        // result callback.
        return checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the results alongside the permissions. The call is placed only when the last entry
        // is granted and CALL_PHONE is held, using the number saved by showCallDialog. A denied
        // CALL_PHONE shows a toast instead, and an empty array does nothing.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length - 1) {
                    if (hasCallPermission()) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        ActivityCompat.startActivity(this, intent, null);
                    }
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    showToast("拨号权限被禁止");
                }
            }
        }
    }
}
