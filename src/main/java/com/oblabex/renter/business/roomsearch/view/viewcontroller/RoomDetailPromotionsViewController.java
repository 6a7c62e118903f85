/*
 * Shows the coupon row on a room detail screen and lets the user claim coupons from it. bindData
 * keeps the KeyAndValue entries whose promotionKey is "4" and turns each into a CouponInfo. It
 * then shows either one coupon with its own claim button, or, for two or more, a more icon that
 * opens a bottom sheet that initCouponSheet builds on first use. A logged-out user goes through
 * loginHandler first, and the claim is retried only on login success. refreshCoupons replaces the
 * sheet's rows once the sheet exists, and release tears down the request object and the sheet.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.coupon.data.remote.CouponRequest;
import com.oblabex.renter.room.dialog.CouponBottomSheetDialog;
import com.oblabex.renter.business.coupon.view.CouponView;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.hybrid.MGWebkitHelper;
import com.oblabex.renter.model.coupon.CouponInfo;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.ImageDisplayUtils;
import com.oblabex.renter.util.LoginCallback;
import com.oblabex.renter.util.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomDetailPromotionsViewController extends BaseViewController<List<KeyAndValue>> {
    @BindView(R.id.iv_room_coupon)
    ImageView ivRoomCoupon;
    @BindView(R.id.tv_room_coupon_title)
    TextView tvRoomCouponTitle;
    @BindView(R.id.tv_room_coupon_sub_title)
    TextView tvRoomCouponSubTitle;
    @BindView(R.id.iv_room_coupon_more)
    ImageView ivRoomCouponMore;
    @BindView(R.id.tv_room_coupon_get)
    TextView tvRoomCouponGet;
    //登录
    private LoginHelper loginHandler;
    //领优惠券
    private CouponRequest couponApi;

    private View rootView;

    /**
     * loginHandler may be null, in which case taps by a logged-out user do nothing.
     */
    public RoomDetailPromotionsViewController(Context context, LoginHelper loginHandler) {
        super(context);
        this.loginHandler = loginHandler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_promotions;
    }

    @Override
    protected void bindViews(View view) {
        rootView = view;
        ButterKnife.bind(this, view);
        // The row starts hidden and becomes visible only when bindData finds at least one coupon
        // entry.
        getView().setVisibility(View.GONE);
    }

    /**
     * Created together with couponDialog by initCouponSheet; refreshCoupons writes into it only
     * while both exist.
     */
    private BaseQuickAdapter<CouponInfo, BaseViewHolder> couponAdapter;
    /**
     * Built on the first showCouponSheet and only hidden by the 完成 button, so later opens reuse it
     * until release drops it.
     */
    private CouponBottomSheetDialog couponDialog;

    @Override
    public void bindData(final List<KeyAndValue> promotionsModels) {
        // Null or empty input returns before any visibility change, so the row keeps whatever
        // state it had.
        if (promotionsModels == null || promotionsModels.isEmpty()) return;
        final List<CouponInfo> coupons = new ArrayList<>();
        String couponName = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < promotionsModels.size(); i++) {
            KeyAndValue model = promotionsModels.get(i);
            if (model.promotionKey != null) {
                // Only entries whose promotionKey equals "4" become coupons; entries with a null
                // or different key are skipped.
                if (TextUtils.equals(model.promotionKey, "4")) {
                    // Each coupon key is appended with a trailing semicolon: for keys A and B the
                    // builder holds "A;B;", which is trimmed below to "A;B" and used as the row
                    // title.
                    stringBuilder.append(model.key).append(";");
                    // The field names do not line up: actiId comes from groupName, couponName from
                    // key, subTitle from value, comment from subTitle, schemUrl from acquireUrl
                    // and iconUrl from keyLogo; refreshCoupons uses the same mapping.
                    CouponInfo info = new CouponInfo();
                    info.actiId = model.groupName;
                    info.status = model.status;
                    info.couponName = model.key;
                    info.subTitle = model.value;
                    info.comment = model.subTitle;
                    info.schemUrl = model.acquireUrl;
                    info.iconUrl = model.keyLogo;
                    coupons.add(info);
                }
            }
        }

        couponName = stringBuilder.toString();

        if (!TextUtils.isEmpty(couponName) && couponName.endsWith(";")) {
            couponName = couponName.substring(0, couponName.length() - 1);
        }

        // Entries were present, but none had promotionKey "4", so the row is hidden.
        if (coupons.isEmpty()) {
            getView().setVisibility(View.GONE);
            return;
        }
        getView().setVisibility(View.VISIBLE);
        tvRoomCouponTitle.setText(couponName);
        // The icon and subtitle always come from the first coupon; an empty iconUrl or subTitle
        // leaves the previous image or text in place.
        CouponInfo couponInfo = coupons.get(0);
        if (couponInfo != null) {
            if (!TextUtils.isEmpty(couponInfo.iconUrl)) {
                ImageDisplayUtils.getInstance().displayImage(getContext(), ivRoomCoupon, couponInfo.iconUrl);
            }

            if(!TextUtils.isEmpty(couponInfo.subTitle)){
                tvRoomCouponSubTitle.setText(couponInfo.subTitle);
            }
        }
        //超过1个显示...,小于则显示单个
        if (coupons.size() > 1) {
            // With several coupons, the single-coupon subtitle and claim button are hidden, and
            // the more icon opens the sheet with the whole list captured at this bind.
            ivRoomCouponMore.setVisibility(View.VISIBLE);
            tvRoomCouponSubTitle.setVisibility(View.GONE);
            tvRoomCouponGet.setVisibility(View.GONE);
            ivRoomCouponMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    showCouponSheet(coupons);
                }
            });
        } else {
            final CouponInfo info = coupons.get(0);
            ivRoomCouponMore.setVisibility(View.GONE);
            tvRoomCouponSubTitle.setVisibility(View.VISIBLE);
            tvRoomCouponGet.setVisibility(View.VISIBLE);
            // Status "1" gives the button the gray style and the got-it label and attaches no
            // listener; any other status gets the active style and a claim listener.
            if(TextUtils.equals(info.status,"1")){
                tvRoomCouponGet.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.room_detail_coupon_gray));
                tvRoomCouponGet.setTextColor(ContextCompat.getColor(getContext(), R.color.black_26));
                tvRoomCouponGet.setText(getContext().getString(R.string.roomsearch_got_it));
            }else {
                tvRoomCouponGet.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.room_detail_coupon_selector));
                tvRoomCouponGet.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.md_btn_txt));
                tvRoomCouponGet.setText(getContext().getString(R.string.roomsearch_get_it));
                final String actiId = info.actiId;
                tvRoomCouponGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (getContext() != null) {
                            // An actiId of "5" does not claim: it hands schemUrl to
                            // MGWebkitHelper.showWebkit, and does nothing when the URL is empty.
                            if (TextUtils.equals(info.actiId, "5")) {
                                if (!TextUtils.isEmpty(info.schemUrl)) {
                                    MGWebkitHelper.showWebkit(getContext(), info.schemUrl);
                                }
                            } else {
                                // The claim goes through the activity's presenter, so a tap in any
                                // other kind of context is ignored.
                                if (getContext() instanceof RoomDetailNewActivity) {
                                    final RoomDetailNewActivity activity = (RoomDetailNewActivity) getContext();
                                    if (UserSession.isLogin()) {//已登录
                                        // The status "1" branch sets no listener, so a listener
                                        // from an earlier bind can still fire after a later bind
                                        // shows the got-it label; checking the label sends that
                                        // tap to the coupon-manage screen instead of making a
                                        // second claim.
                                        if(getContext().getString(R.string.roomsearch_got_it).equals(tvRoomCouponGet.getText().toString())){
                                            getContext().startActivity(new Intent("com.oblabex.renter.intent.action.coupon.couponmanage"));
                                        }else{
                                            // The activity must still be alive and have a
                                            // presenter, and actiId must be non-empty; otherwise
                                            // the tap is dropped.
                                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                                if (activity.presenter != null && !TextUtils.isEmpty(actiId)) {
                                                    activity.presenter.getCoupon(AppConfig.cityId + "", actiId, "1");
                                                }
                                            }
                                        }
                                    } else {
                                        if (loginHandler != null) {
                                            // Only onSuccess retries the same claim, with the same
                                            // liveness and presenter checks; a cancelled login
                                            // does nothing.
                                            loginHandler.login(activity.getString(R.string.login_reg), "", new LoginCallback() {
                                                @Override
                                                public void onSuccess(User user) {
                                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                                        if (activity.presenter != null && !TextUtils.isEmpty(actiId)) {
                                                            activity.presenter.getCoupon(AppConfig.cityId + "", actiId, "1");
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * On first use this builds the sheet; otherwise it replaces the sheet's rows with coupons.
     * Either way it then shows the sheet.
     */
    public void showCouponSheet(List<CouponInfo> coupons) {
        if (couponDialog == null) {
            initCouponSheet(coupons);
        }
        if (couponAdapter != null) {
            couponAdapter.setNewData(coupons);
        }
        couponDialog.show();
        boolean shown = false;
        // After show, VdsAgent.isRightClass is asked about four target types in order. The first
        // match passes the dialog to the matching VdsAgent hook, and the shown flag skips the
        // remaining checks, so at most one hook runs.
        if (VdsAgent.isRightClass("com/oblabex/renter/business/coupon/view/CouponBottomSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) couponDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/oblabex/renter/business/coupon/view/CouponBottomSheetDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) couponDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/oblabex/renter/business/coupon/view/CouponBottomSheetDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) couponDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/oblabex/renter/business/coupon/view/CouponBottomSheetDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) couponDialog);
        }
    }

    /**
     * Creates the row adapter and the dialog together; showCouponSheet depends on couponDialog
     * being non-null after this returns.
     */
    private void initCouponSheet(List<CouponInfo> coupons) {
        couponAdapter = new BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.layout_coupon_bottom_sheet_item_promotion) {
            @Override
            protected void convert(BaseViewHolder helper, CouponInfo item) {
                bindCoupon(helper, item);
            }

            // Each row shows couponName, comment, and subTitle (in the date field), and registers
            // couponView for the child-click listener below. Status "1" gives the disabled color
            // and the 已领取 label; any other status gives the valid color and 立即领取.
            protected void bindCoupon(BaseViewHolder helper, CouponInfo coupon) {
                helper.setText(R.id.title_view, coupon.couponName);
                helper.setText(R.id.desc_view, coupon.comment);
                helper.setText(R.id.date_view, coupon.subTitle);
                helper.addOnClickListener(R.id.couponView);
                CouponView couponView = helper.getView(R.id.couponView);
                if (TextUtils.equals(coupon.status, "1")) {
                    couponView.setBackgroundResource(R.color.coupon_disable);
                    helper.setText(R.id.tv_coupon, "已领取");
                } else {
                    couponView.setBackgroundResource(R.color.coupon_valid);
                    helper.setText(R.id.tv_coupon, "立即领取");
                }
            }
        };
        couponDialog = new CouponBottomSheetDialog(getContext(), 1)
                .setSheetTitle("领券")
                .setAdapter(couponAdapter)
                .setButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 完成 button is the way to close the sheet, because the sheet is made
                        // non-cancelable below.
                        dismissCouponSheet(v);
                    }
                });
        // Back presses and outside touches do not cancel the sheet.
        couponDialog.setCancelable(false);
        couponAdapter.setNewData(coupons);
        // This follows the same order as the single-coupon button. An actiId of "5" opens
        // schemUrl. Otherwise a logged-in user whose coupon has status "1" goes to coupon
        // management, any other status calls requestCoupon, and a logged-out user logs in first.
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.couponView) {
                    final CouponInfo coupon = (CouponInfo) adapter.getItem(position);
                    // A null item or a missing context ignores the tap.
                    if (coupon != null && getContext() != null) {
                        if (TextUtils.equals(coupon.actiId, "5")) {
                            if(!TextUtils.isEmpty(coupon.schemUrl)){
                                MGWebkitHelper.showWebkit(getContext(), coupon.schemUrl);
                            }
                        } else {
                            if (UserSession.isLogin()) {//已登录
                                if(TextUtils.equals(coupon.status,"1")){
                                    getContext().startActivity(new Intent("com.oblabex.renter.intent.action.coupon.couponmanage"));
                                }else{
                                    requestCoupon(getContext(), coupon.actiId);
                                }
                            } else {
                                if (loginHandler != null) {
                                    loginHandler.login(getContext().getString(R.string.login_reg), "", new LoginCallback() {
                                        @Override
                                        public void onSuccess(User user) {
                                            // After a successful login the claim is sent straight
                                            // away; onCancel does nothing.
                                            requestCoupon(getContext(), coupon.actiId);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The sheet is reset and hidden but not dismissed, so couponDialog stays usable for the next
     * showCouponSheet.
     */
    final void dismissCouponSheet(View v) {
        couponDialog.reset();
        couponDialog.hide();
    }

    /**
     * 领取优惠券
     */
    private void requestCoupon(final Context context, final String actiId) {
        // This runs only when context is a live RoomDetailNewActivity with a presenter and actiId
        // is non-empty. Unlike the single-coupon button, it claims through this class's own
        // CouponRequest instead of the presenter.
        if (context instanceof RoomDetailNewActivity) {
            final RoomDetailNewActivity activity = (RoomDetailNewActivity) context;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (activity.presenter != null && !TextUtils.isEmpty(actiId)) {
                    if (couponApi == null) {
                        couponApi = new CouponRequest();
                    }
                    // onStart shows the activity's loading view and onFinish hides it, each only
                    // while the activity is alive; onError also hides it and toasts the error
                    // message when that message is non-empty.
                    couponApi.getCoupon(AppConfig.cityId + "", actiId, "1", new CouponRequest.CouponCallback<RespGetCoupon>() {
                                @Override
                                public void onStart(CouponRequest request) {
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        activity.showLoading(true);
                                    }
                                }

                                @Override
                                public void onFinish(CouponRequest request) {
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        activity.hideLoading();
                                    }
                                }

                                @Override
                                public void onError(CouponRequest request, Throwable error) {
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        activity.hideLoading();
                                    }
                                    String message = error.getMessage();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showShort(message);
                                    }
                                }

                                @Override
                                public void onSuccess(CouponRequest request, RespGetCoupon respGetCoupon) {
                                    if (respGetCoupon != null) {
                                        // A response whose getChannel is "1" is ignored. Otherwise
                                        // a getResult of "1" posts a KeyAndValue keyed
                                        // CouponGetRefresh on the default EventBus, and any other
                                        // result goes to activity.handleCouponResult.
                                        if (!TextUtils.equals(respGetCoupon.getChannel, "1")) {
                                            if (TextUtils.equals(respGetCoupon.getResult, "1")) {
                                                //刷新值
                                                KeyAndValue keyAndValue = new KeyAndValue();
                                                keyAndValue.value = "";
                                                keyAndValue.key = "CouponGetRefresh";
                                                keyAndValue.groupName = "";
                                                EventBus.getDefault().post(keyAndValue);
                                            } else {
                                                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                                    activity.handleCouponResult(respGetCoupon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * 更新优惠券
     */
    public void refreshCoupons(List<KeyAndValue> promotionsModels) {
        // This does nothing until the sheet exists, or when the list is null or empty, and then
        // the sheet keeps its old rows. Otherwise it rebuilds the coupons with bindData's filter
        // and mapping, replacing the adapter data; the collapsed row is left as it is.
        if (couponDialog != null && couponAdapter != null && promotionsModels != null && !promotionsModels.isEmpty()) {
            List<CouponInfo> coupons = new ArrayList<>();
            for (int i = 0; i < promotionsModels.size(); i++) {
                KeyAndValue model = promotionsModels.get(i);
                if (model.promotionKey != null) {
                    if (TextUtils.equals(model.promotionKey, "4")) {
                        CouponInfo info = new CouponInfo();
                        info.actiId = model.groupName;
                        info.status = model.status;
                        info.couponName = model.key;
                        info.subTitle = model.value;
                        info.comment = model.subTitle;
                        info.schemUrl = model.acquireUrl;
                        info.iconUrl = model.keyLogo;
                        coupons.add(info);
                    }
                }
            }
            couponAdapter.setNewData(coupons);
        }
    }

    /**
     * Destroys the request object, dismisses the sheet if it is showing, resets it, and drops the
     * reference, so a later showCouponSheet builds a fresh sheet and adapter.
     */
    public void release() {
        if (couponApi != null) {
            couponApi.destroy();
        }
        if (couponDialog != null) {
            if (couponDialog.isShowing()) {
                couponDialog.dismiss();
            }
            couponDialog.reset();
            couponDialog = null;
        }
    }
}
