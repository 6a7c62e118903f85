/*
 * Shows one after-sales record (a repair or a complaint) passed in through the intent, and lets
 * the renter mark it solved or reach customer service. onCreate reads the record, initViews picks
 * the visible controls from its state, and fillBillInfo builds the grouped detail rows. Marking it
 * solved runs confirmSolve, then a confirmation dialog, then submitSolve, which posts to the
 * repair or complaint endpoint and on success returns to the list screen. The tip link runs
 * onClick, then showContactDialog, which stores the phone field that the dialing paths and the
 * permission callback later read.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.service.AftermarketApiService;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.http.ApiRequest;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.rx.ProgressSubscriber;
import com.oblabex.renter.http.rx.ResponseTransformer;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.aftermarket.RepairDetailInfoItemVo;
import com.oblabex.renter.model.aftermarket.RepairDetailInfoVo;
import com.oblabex.renter.model.aftermarket.RepairVo;
import com.oblabex.renter.model.aftermarket.ReqUpdateStatus;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplaintDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once in onCreate before initViews, and used by fillBillInfo to size image thumbnails.
     */
    private int screenWidth;
    /**
     * Set only by showContactDialog and read later by the dial intents, including from
     * onRequestPermissionsResult after the dialog has closed.
     */
    private String phone;
    private RepairVo aftermarket;
    AftermarketApiService apiService;
    /**
     * Kept as a field and replaced with a new instance on each submitSolve call.
     */
    ProgressSubscriber<RespBody<Object>> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        screenWidth = CommonUtils.getScreenWidth(this);
        // If the extra is missing, initViews is skipped, so no toolbar title, listeners or detail
        // rows are set up.
        aftermarket = (RepairVo) getIntent().getSerializableExtra("bundle_key_intent_aftermarket");
        if (aftermarket != null) {
            initViews();
        }
    }

    private void initViews() {
        initToolBar("投诉详情", (Toolbar) findView(R.id.tool_bar));
        TextView tvTips = (TextView) findView(R.id.tv_tips);
        tvTips.setOnClickListener(this);
        // All bottom controls start hidden, so only the states that need them turn them back on.
        View llBottom = findViewById(R.id.ll_bottom);
        llBottom.setVisibility(View.GONE);
        Button btnOne = (Button) findView(R.id.btn_one);
        btnOne.setVisibility(View.GONE);
        Button btnTwo = (Button) findView(R.id.btn_two);
        btnTwo.setVisibility(View.GONE);
        // State 1 shows a single solve button in the bottom bar. State 3 shows a blue tip that
        // links to customer service. Any other value hides the tip and leaves the bottom bar
        // hidden.
        switch (aftermarket.aftermarketState) {
            case 1:
                tvTips.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.GONE);
                btnOne.setText("已解决");
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // confirmSolve only opens a dialog when the type id is "1" or "2"; other
                        // values make the button do nothing.
                        confirmSolve(aftermarket.aftermarketTypeId, aftermarket.aftermarketId);
                    }
                });
                break;
            case 3:
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("对撤销有疑问？点击联系客服！");
                tvTips.setTextColor(ContextCompat.getColor(this, R.color.blue_dark));
                break;
            default:
                tvTips.setVisibility(View.GONE);
                break;
        }
        // Runs for every state, so the details appear whatever the buttons show.
        fillBillInfo();
    }

    private void fillBillInfo() {
        LinearLayout llContentInfo = (LinearLayout) findViewById(R.id.ll_contentInfo);
        // Each group gets its own inflated view with a header and an item container;
        // aftermarketDtlList and each group's items are iterated directly, so they must be
        // non-null.
        for (final RepairDetailInfoVo group : aftermarket.aftermarketDtlList) {
            View groupView = View.inflate(this, R.layout.layout_bill_info_group, null);
            TextView tvGroupName = (TextView) groupView.findViewById(R.id.tv_groupName);
            LinearLayout llItems = (LinearLayout) groupView.findViewById(R.id.ll_items);
            tvGroupName.setText(group.groupName);

            for (final RepairDetailInfoItemVo item : group.items) {
                View itemView;
                // Chooses among three item layouts. Items that have images get a thumbnail row.
                // Otherwise a non-empty itemName gets a name/value row, and an empty name gets a
                // value-only row.
                if (item.itemImages != null && item.itemImages.size() > 0) {
                    itemView = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                    LinearLayout llLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                    int h = CommonUtils.dip2px(this, 60.0F);
                    int maginSpace = CommonUtils.dip2px(this, 10.0F);
                    // The content width is split into three columns, each minus one margin. The
                    // cast applies before the integer division. Example: a 1080 px screen with 48
                    // px paddings gives 984 / 3 = 328, and at 3x density the 30 px margin leaves
                    // 298 px per thumbnail.
                    int w = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding)
                            - getResources().getDimension(R.dimen.page_right_padding)) / 3 - maginSpace;
                    int size = item.itemImages.size();
                    for (int i = 0; i < size; i++) {
                        // A final copy of the loop index, so each click handler opens the preview
                        // at its own image.
                        final int index = i;
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(w, h);
                        lparams.setMargins(0, 0, maginSpace, 0);
                        ImageView imageView = new ImageView(this);
                        imageView.setLayoutParams(lparams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder shows until Glide replaces it with the loaded image, or
                        // stays if the load fails.
                        imageView.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this).load(item.itemImages.get(i).imageUrl).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The preview receives the whole image list plus the start index,
                                // so the user can page through every image of this item.
                                Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                intent.putExtra("bundle_key_intent_title", "图片浏览");
                                intent.putExtra("bundle_key_intent_images", item.itemImages);
                                intent.putExtra("bundle_key_intent_images_index", index);
                                startActivity(intent);
                            }
                        });
                        llLayout.addView(imageView);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.itemName)) {
                        itemView = View.inflate(this, R.layout.layout_bill_info_item, null);
                        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                        TextView tvValue = (TextView) itemView.findViewById(R.id.tv_value);
                        tvName.setText(item.itemName);
                        tvValue.setText(item.itemValue);
                    } else {
                        itemView = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                        TextView tvValue = (TextView) itemView.findViewById(R.id.tv_value);
                        tvValue.setText(item.itemValue);
                    }
                }
                llItems.addView(itemView);
            }

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A -1 dip bottom margin pulls the following content up by one dip, which is -3 px at
            // 3x density.
            lparams.bottomMargin = CommonUtils.dip2px(this, -1.0F);
            llItems.setLayoutParams(lparams);
            llContentInfo.addView(groupView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the tip view registers this activity as its listener; the solve button has its own
        // anonymous handler.
        switch (v.getId()) {
            case R.id.tv_tips:
                showDialog("提示", "若对投诉单撤销有疑问，你可以选择联系客服了解情况", true, "取消", null, "联系客服",
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The same corporate number is used as both the displayed message
                                // and the dialed number; if it is empty, showContactDialog shows a
                                // toast instead of a dialog.
                                showContactDialog("示例公寓", UserSession.appConfig.corpTele, UserSession.appConfig.corpTele);
                            }
                        }, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog text depends on the type: "1" confirms a repair and "2" confirms a complaint. Any
     * other type shows nothing and submits nothing.
     */
    private void confirmSolve(final String type, final String id) {
        if (TextUtils.equals(type, "1")) { //报修
            showDialog("提示", "是否确认损坏物已修好", true, "取消", null, "已修好", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    submitSolve(type, id);
                }
            }, null, null);
        } else if(TextUtils.equals(type, "2")){ //投诉
            showDialog("提示", "是否确认投诉问题已得到解决", true, "取消", null, "已解决", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    submitSolve(type, id);
                }
            }, null, null);
        }

    }

    /**
     * Type "1" calls solveRepair and every other value calls solveComplaint; both send a request
     * carrying only the record id.
     */
    private void submitSolve(String type, String id) {
        Observable<RespBase<Object>> observable;
        ReqUpdateStatus reqs = new ReqUpdateStatus();
        reqs.id = id;
        if (TextUtils.equals(type, "1")) {
            //损坏
            ApiRequest apiRequest = new ApiRequest("oblabex-renter/supportNew/solveRepair");
            observable = getApiService().solveRepair(reqs);
        } else {
            //投诉
            ApiRequest apiRequest = new ApiRequest("oblabex-renter/supportNew/solveComplaint");
            observable = getApiService().solveComplaint(reqs);
        }
        // ProgressSubscriber is given this activity as its context; only onSuccess acts on the
        // result.
        subscriber = new ProgressSubscriber<RespBody<Object>>(this, new ProgressSubscriber.ApiCallback<RespBody<Object>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(RespBody<Object> responseInfo) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing list activity in this task to the
                // front and clears the activities above it. finish then closes this screen, so
                // back navigation does not return to a record that is already solved.
                Intent intent = new Intent("com.oblabex.renter.intent.action.aftermarketlist");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // ResponseTransformer adapts the RespBase stream to what the subscriber consumes. The
        // request runs on the io scheduler and callbacks come back on the main thread, which
        // onSuccess needs because it starts activities.
        observable.compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Lazily created on first use and reused afterwards; it is only called from main-thread click
     * handlers here.
     */
    AftermarketApiService getApiService() {
        if (apiService == null) {
            apiService = ServiceFactory.createService(AftermarketApiService.class);
        }
        return apiService;
    }

    /**
     * The number is stored before the dialog is shown, so the button callback and a later
     * permission result dial the same value.
     */
    public void showContactDialog(String title, String msg, String contactPhone) {
        this.phone = contactPhone;
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(this, getString(R.string.toast_no_contact));
        } else {
            showDialog(title, CommonUtils.formatPhone(msg), true, getString(R.string.dailog_cancel_str), null, getString(R.string.dailog_call_str),
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // From API 23 (M), CALL_PHONE is a runtime permission and has to be
                            // checked first. On older versions it is granted at install, so the
                            // call intent is started directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                callPhoneWithPermission();
                            } else {
                                Intent itCall = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                                ActivityCompat.startActivity(ComplaintDetailActivity.this, itCall, null);
                            }
                        }
                    }, null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void callPhoneWithPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            // Collects only the permissions still missing, so an empty list means everything
            // needed is granted.
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.CALL_PHONE);
            }
            if (permissions.size() > 0) {
                String[] perParams = permissions.toArray(new String[permissions.size()]);
                // The result arrives in onRequestPermissionsResult, which does not check this
                // request code.
                requestPermissions(perParams, 10001);
            } else {
                // Permission is already held, so the call starts at once without prompting.
                Intent itCall = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                ActivityCompat.startActivity(ComplaintDetailActivity.this, itCall, null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        return checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each result. The call starts only when the last entry is granted and CALL_PHONE is
        // confirmed as held again. A CALL_PHONE denial shows a toast. If the request was
        // cancelled, the arrays are empty and nothing happens.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length - 1 && hasCallPermission()) {
                    Intent itCall = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    ActivityCompat.startActivity(ComplaintDetailActivity.this, itCall, null);
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(android.Manifest.permission.CALL_PHONE)) {
                    toast("拨号权限被禁止");
                }
            }
        }
    }
}
