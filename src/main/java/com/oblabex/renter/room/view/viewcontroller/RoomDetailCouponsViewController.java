/*
 * Shows a room's coupons as a tappable summary row and a bottom-sheet dialog for claiming them.
 * bindData draws up to three coupon labels; a tap on the row calls showCoupons, which builds the
 * dialog once and fills its adapter with the coupons grouped by groupCoupons under platform and
 * landlord headers. A claim tap requests the coupon directly, or, when the user is not logged in,
 * only after quick login succeeds. requestCoupon sends the request through a lazily created
 * CouponGetModel and posts a refresh event on success. updateCouponStatus then regroups a fresh
 * list and marks the coupon stored in selectedCoupon as claimed.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.CouponGetModel;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.dialog.CouponBottomSheetDialog;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RoomDetailCouponsViewController extends BaseViewController<List<Coupon>> {
    @BindView(3424)
    LinearLayout llRoomCoupon;
    /**
     * Created on the first showCoupons call and reused afterwards; updateCouponStatus does nothing
     * until it exists.
     */
    private CouponBottomSheetDialog couponDialog;
    /**
     * Shared with the dialog; each refill replaces its whole list through setNewData.
     */
    private BaseQuickAdapter<Coupon, BaseViewHolder> couponAdapter;
    private Coupon selectedCoupon; // 记录当前点击“领取”的优惠券
    /**
     * Logo for the summary row; a null or empty value skips loading.
     */
    private String logoUrl;
    // 快速登录弹窗
    private QuickLoginUtil quickLoginUtil;
    /**
     * Created by the first requestCoupon call that passes its checks, then reused for later
     * claims.
     */
    private CouponGetModel couponGetModel;

    public RoomDetailCouponsViewController(Context c, String logoUrl, QuickLoginUtil quickLoginUtil) {
        super(c);
        this.quickLoginUtil = quickLoginUtil;
        this.logoUrl = logoUrl;
    }


    /**
     * Builds the adapter and dialog and loads the first list; showCoupons calls it only while
     * couponDialog is null.
     */
    private void initCouponDialog(List<Coupon> coupons) {
        couponAdapter = new BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.layout_coupon_bottom_sheet_item_get) {

            @Override
            protected void convert(BaseViewHolder helper, Coupon item) {
                TextView mSectionname = helper.getView(R.id.tv_section_name);
                LinearLayout mLLcoupon = helper.getView(R.id.ll_coupon);
                TextView mtvyuan = helper.getView(R.id.tv_yuan);
                TextView mtvcouponamount = helper.getView(R.id.tv_coupon_amount);
                TextView mtvusedesc = helper.getView(R.id.tv_use_desc);
                TextView mtvcouponname = helper.getView(R.id.tv_coupon_name);
                TextView mtvcoupondesc = helper.getView(R.id.tv_coupon_desc);
                Button mBtngetcoupon = helper.getView(R.id.btn_coupon_get);


                // A row with a sectionName is a group header made by groupCoupons: only the title
                // shows and the coupon body is hidden.
                String sectionname = item.sectionName;
                if (TextUtils.isEmpty(sectionname)) {
                    mSectionname.setVisibility(View.GONE);
                    mLLcoupon.setVisibility(View.VISIBLE);
                } else {
                    mSectionname.setVisibility(View.VISIBLE);
                    mSectionname.setText(sectionname);
                    mLLcoupon.setVisibility(View.GONE);
                }

                // After trimming, an amount with a decimal point is cut down. When amountType is
                // not "2", or the value is at least 1, only the integer part stays; for example,
                // "50.5" shows 50 with the yuan mark. Only amountType "2" with a value below 1
                // becomes a discount: "0.85" keeps the digits after the point, "85", appends the
                // discount suffix and hides the yuan mark. An amount with no point is shown as is,
                // and an empty one leaves the text unchanged.
                String couponamount = ValueUtil.trimTrailingZeros(item.amount);
                if (!TextUtils.isEmpty(couponamount)) {
                    if (couponamount.contains(".")) {
                        int pointIndex = couponamount.indexOf(".");
                        if (!TextUtils.equals(item.amountType, "2") || (Double.parseDouble(couponamount) >= 1)) {
                            couponamount = couponamount.substring(0, pointIndex);
                            mtvyuan.setVisibility(View.VISIBLE);
                        } else {
                            couponamount = couponamount.substring(pointIndex + 1, couponamount.length());
                            couponamount = couponamount + "折";
                            mtvyuan.setVisibility(View.GONE);
                        }
                    } else {
                        mtvyuan.setVisibility(View.VISIBLE);
                    }
                    mtvcouponamount.setText(couponamount);
                }

                if (!TextUtils.isEmpty(item.useLimit)) {
                    mtvusedesc.setVisibility(View.VISIBLE);
                    mtvusedesc.setText(item.useLimit);
                } else {
                    mtvusedesc.setVisibility(View.GONE);
                }


                mtvcouponname.setText(item.coupName);
                mtvcoupondesc.setText(item.validDesc);
                // 领取按钮
                helper.addOnClickListener(R.id.btn_coupon_get);

                // Only a logged-in user sees the claimed state. A status that is empty or "0"
                // shows the orange claim button, and any other status shows the gray claimed one.
                // Logged-out users always get the claim style.
                if (AppConfig.isLogin()) {
                    if (TextUtils.isEmpty(item.status) || TextUtils.equals(item.status, "0")) {
                        mBtngetcoupon.setBackgroundResource(R.drawable.bg_rect_btn_orange);
                        mBtngetcoupon.setTextColor(ContextCompat.getColor(mContext, R.color.orange_light));
                        mBtngetcoupon.setText("立即领取");
                    } else {
                        mBtngetcoupon.setBackgroundResource(R.drawable.bg_rect_btn_gray_dark);
                        mBtngetcoupon.setTextColor(ContextCompat.getColor(mContext, R.color.gray_drak));
                        mBtngetcoupon.setText("已领取");
                    }
                } else {
                    mBtngetcoupon.setBackgroundResource(R.drawable.bg_rect_btn_orange);
                    mBtngetcoupon.setTextColor(ContextCompat.getColor(mContext, R.color.orange_light));
                    mBtngetcoupon.setText("立即领取");
                }
            }
        };

        couponDialog = new CouponBottomSheetDialog(getContext())
                .setTitle("领券").setAdapter(couponAdapter).setCloseButton((v) -> onCloseClick(v));
        couponDialog.setCancelable(false);
        couponDialog.setCanceledOnTouchOutside(true);
        couponAdapter.setNewData(coupons);
        // Child clicks arrive here only for views registered with addOnClickListener, which here
        // is the claim button.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> onCouponChildClick(adapter, view, position));
    }

    /**
     * 将优惠券分为平台优惠券和房东优惠券两组，每组前插入分组标题
     */
    private List<Coupon> groupCoupons(List<Coupon> coupons) {
        // Coupons with couponType "1" go to the platform group; all others, including a null type,
        // go to the landlord group, and input order is kept. For example, types 1, 2, 1 give:
        // platform header, first, third, landlord header, second. Null or empty input gives an
        // empty list, and an empty group gets no header.
        List<Coupon> couponlist = new ArrayList<>();
        List<Coupon> couponlistone = new ArrayList<>();
        List<Coupon> couponlisttwo = new ArrayList<>();
        Coupon mSection;
        if (coupons != null && !coupons.isEmpty()) {
            for (int i = 0; i < coupons.size(); i++) {
                Coupon couponbean = coupons.get(i);
                if (TextUtils.equals(couponbean.couponType, "1")) {
                    couponlistone.add(couponbean);
                } else {
                    couponlisttwo.add(couponbean);
                }
            }
        }
        if (!couponlistone.isEmpty()) {
            mSection = new Coupon();
            mSection.sectionName = "- 平台优惠券 -";
            couponlistone.add(0, mSection);
            couponlist.addAll(couponlistone);
        }

        if (!couponlisttwo.isEmpty()) {
            mSection = new Coupon();
            mSection.sectionName = "- 房东优惠券 -";
            couponlisttwo.add(0, mSection);
            couponlist.addAll(couponlisttwo);
        }

        return couponlist;
    }

    private void onCloseClick(View view) {
        // Cancelling before hiding stops the dialog's pending request. hide keeps the dialog
        // object, so later showCoupons calls reuse it.
        couponDialog.cancelRequest();
        couponDialog.hide();
    }

    /**
     * Positions count header rows too, because the adapter holds the grouped list.
     */
    private void onCouponChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_coupon_get) {
            Coupon clickedCoupon = (Coupon) adapter.getItem(position);
            if (clickedCoupon == null || getContext() == null) {
                return;
            }
            if (AppConfig.isLogin()) {
                // A claim request is sent only when status is empty or "0". Other statuses do
                // nothing on tap.
                if (TextUtils.isEmpty(clickedCoupon.status) || TextUtils.equals(clickedCoupon.status, "0")) {
                    selectedCoupon = clickedCoupon;
                    requestCoupon(getContext(), clickedCoupon.actiId, clickedCoupon.couponType, clickedCoupon.promotionKey);
                }
            } else {
                // When the user is not logged in, the claim goes ahead only after quick login
                // succeeds, and then without checking status. A failed login, or a null
                // quickLoginUtil, does nothing.
                if (quickLoginUtil != null) {
                    quickLoginUtil.showQuickLoginDialog(getContext().getString(R.string.login_reg), "", new QuickLoginCallBack() {
                        @Override
                        public void loginSuccess(User user) {
                            selectedCoupon = clickedCoupon;
                            requestCoupon(getContext(), clickedCoupon.actiId, clickedCoupon.couponType, clickedCoupon.promotionKey);
                        }

                        @Override
                        public void loginFail() {

                        }
                    });
                }
            }
        }
    }

    private void requestCoupon(Context context, String couponId, String couponType, String promotionKey) {
        // A claim is sent only when the context is a RoomDetailNewActivity that has a presenter.
        // Otherwise, or with an empty couponId, nothing is sent and no analytics event is logged.
        if (!(context instanceof RoomDetailNewActivity)) {
            return;
        }
        RoomDetailNewActivity detailActivity = (RoomDetailNewActivity) context;
        if (null == detailActivity || detailActivity.isFinishing() || detailActivity.isDestroyed()
                || null == detailActivity.presenter || TextUtils.isEmpty(couponId)) {
            return;
        }
        if (null == couponGetModel) {
            couponGetModel = new CouponGetModel();
        }
        // The response arrives later, so each callback rechecks that the activity is still alive
        // before touching its loading view. The city code is turned into a string by
        // concatenation.
        couponGetModel.getCoupon(GDMapUtil.cityCode + "", couponId, couponType, new CouponGetModel.RxCouponGetModel<RespGetCoupon>() {
            @Override
            public void doNext(CouponGetModel model, RespGetCoupon resp) {
                if (null == detailActivity || (detailActivity.isFinishing()) || (detailActivity.isDestroyed())) {
                    return;
                }
                if (resp != null) {
                    // Result "1" means claimed and "3" means already claimed. Both post a
                    // KeyAndValue with key CouponGetRefresh on the default EventBus so subscribers
                    // can reload, and they differ only in the toast. Any other result shows a
                    // failure toast, and a null response shows nothing.
                    if (TextUtils.equals(resp.getResult, "1")) {
                        KeyAndValue keyAndValue = new KeyAndValue();
                        keyAndValue.value = "";
                        keyAndValue.key = "CouponGetRefresh";
                        keyAndValue.groupName = "";
                        EventBus.getDefault().post(keyAndValue);
                        ToastUtils.showShort("领取成功");
                    } else if (TextUtils.equals(resp.getResult, "3")) {
                        KeyAndValue keyAndValue = new KeyAndValue();
                        keyAndValue.value = "";
                        keyAndValue.key = "CouponGetRefresh";
                        keyAndValue.groupName = "";
                        EventBus.getDefault().post(keyAndValue);
                        ToastUtils.showShort("已领取!");
                    } else {
                        ToastUtils.showShort("领取失败!");
                    }

                }
            }

            @Override
            public void doComplete(CouponGetModel model) {
                if (null == detailActivity || (detailActivity.isFinishing()) || (detailActivity.isDestroyed())) {
                    return;
                }
                // doStart shows the loading indicator, and doComplete or doError hides it.
                detailActivity.cancelLoading();
            }

            @Override
            public void doError(CouponGetModel model, Throwable throwable) {
                if (null != detailActivity && !detailActivity.isFinishing() && !detailActivity.isDestroyed()) {
                    detailActivity.cancelLoading();
                }
                // An error message is shown only when it is not empty.
                String errMsg = throwable.getMessage();
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showShort(errMsg);
                }
            }

            @Override
            public void doStart(CouponGetModel model) {
                if (null == detailActivity || (detailActivity.isFinishing()) || (detailActivity.isDestroyed())) {
                    return;
                }
                detailActivity.loading(true);
            }
        });

        // The click event is logged as soon as the request is issued, whatever its outcome.
        JSONObject jsonObject = new GrowingIOEvent().click().promotionKey(promotionKey).actiId(couponId).toJson();
        GIOUtil.getIntance().addGIOEvent((Activity) getContext(), "detail_activity", 1, jsonObject);
    }


    @Override
    protected void bindViews(View v) {
        ButterKnife.bind(this,v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_coupons;
    }

    @Override
    public void bindData(List<Coupon> coupons) {
        // With no coupons, the entry row is hidden and no click handler is set.
        if (null == coupons || coupons.isEmpty()) {
            llRoomCoupon.setVisibility(View.GONE);
            return;
        }

        // This copy is the list the dialog later shows.
        List<Coupon> couponList = new ArrayList<>(coupons);
        if (couponList.isEmpty()) {
            llRoomCoupon.setVisibility(View.GONE);
        } else {
            // Clearing the row first keeps a rebind from stacking items.
            llRoomCoupon.removeAllViews();
            llRoomCoupon.setVisibility(View.VISIBLE);
            View item = View.inflate(getContext(), R.layout.item_room_detail_coupon, null);
            ImageView ivLogo = item.findViewById(R.id.iv_logo);
            if (!TextUtils.isEmpty(logoUrl)) {
                GlideUtil.getInstance().glideLoad(getContext(), ivLogo, logoUrl);
            }
            LinearLineWrapLayout llwl = item.findViewById(R.id.llwl);
            List<Coupon> tmpCoupons = new ArrayList<>();
            // At most three labels are shown; for example, five coupons give labels for the first
            // three. Each label uses couponTag, or coupName when the tag is empty.
            if (coupons.size() > 3) {
                tmpCoupons = couponList.subList(0, 3);
            } else {
                tmpCoupons.addAll(couponList);
            }
            for (Coupon coupon : tmpCoupons) {
                View labelView = LayoutInflater.from(getContext()).inflate(R.layout.view_room_detail_coupon_label, null);
                TextView tvCouponLabel = labelView.findViewById(R.id.tv_coupon_label);
                if (!TextUtils.isEmpty(coupon.couponTag)) {
                    tvCouponLabel.setText(coupon.couponTag);
                } else {
                    tvCouponLabel.setText(coupon.coupName);
                }
                llwl.addView(labelView);
            }
            llRoomCoupon.addView(item);
            llRoomCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event carries the first coupon's promotionKey; after it is
                    // logged, the full copied list opens in the dialog.
                    JSONObject jsonObject = new GrowingIOEvent().click().promotionKey(coupons.get(0).promotionKey).toJson();
                    GIOUtil.getIntance().addGIOEvent((Activity) getContext(), "detail_activity", 1, jsonObject);
                    showCoupons(couponList);
                }
            });
        }
    }

    /**
     * 刷新领取状态
     */
    public void updateCouponStatus(final List<Coupon> coupons) {
        // Runs only after the dialog exists and only with a non-empty list. It also relies on
        // selectedCoupon having been set by an earlier claim tap.
        if (null == couponDialog || null == couponAdapter || coupons == null || coupons.isEmpty()) {
            return;
        }
        List<Coupon> couponlist = new ArrayList<>(groupCoupons(coupons));
        for (int i = 0; i < couponlist.size(); i++) {
            Coupon couponbean = couponlist.get(i);
            // A coupon matches the selected one when actiId, couponType and amount are all equal.
            // Setting status to "1" makes convert draw it as claimed. Grouping reuses the caller's
            // Coupon objects, so the change also shows in the passed list.
            if (TextUtils.equals(couponbean.actiId, selectedCoupon.actiId)
                    && TextUtils.equals(couponbean.couponType, selectedCoupon.couponType)
                    && TextUtils.equals(couponbean.amount, selectedCoupon.amount)) {
                couponbean.status = "1";
            }
        }

        couponAdapter.setNewData(couponlist);
    }

    public void showCoupons(List<Coupon> coupons) {
        // On the first call the dialog is built with one grouping and the adapter is then refilled
        // with a second grouping. Later calls only refill the adapter and show the dialog.
        if (null == couponDialog) {
            initCouponDialog(groupCoupons(coupons));
        }
        if (null != couponAdapter) {
            couponAdapter.setNewData(groupCoupons(coupons));
        }
        couponDialog.show();
    }

}
