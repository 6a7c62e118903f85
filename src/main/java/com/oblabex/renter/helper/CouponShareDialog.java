/*
 * Shows the dialog that follows a coupon campaign claim, either success or failure. Each dialog
 * has one share button that opens ShareUtil's share panel with content built from a
 * CouponShareContent. The dialog is dismissed when the share reports success or failure. Both
 * dialogs do nothing if the activity is finishing or the share content is null. showCouponShare
 * and showShare only forward to the success and failure dialogs, and destroy() calls
 * ShareUtil.destroyShare().
 */
package com.oblabex.renter.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.model.ShareCallBack;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.utils.ShareUtil;
import com.oblabex.renter.coupon.presenter.model.CouponDisposableModel;
import com.oblabex.renter.room.data.CouponGetModel;
import com.oblabex.renter.room.data.detail.Active;
import com.oblabex.renter.room.data.detail.CouponShareContent;

//描述信息：Dialog显示工具类

public class CouponShareDialog {
    private boolean showDefault = true;
    private boolean hideDefault = false;
    private CouponDisposableModel helper;
    private BaseActivity activity;
    private String clipboardText;
    private ShareUtil shareUtil;
    private QuickLoginUtil quickLoginUtil;
    private CouponGetModel couponModel;

    public CouponShareDialog(BaseActivity activity) {
        this.activity = activity;
        this.helper = new CouponDisposableModel();
        this.couponModel = new CouponGetModel();
        this.shareUtil = new ShareUtil(activity);
        this.quickLoginUtil = new QuickLoginUtil(activity);
        clipboardText = AppUtil.getClipboardText(activity);
    }

    /**
     * Maps one title and subtitle onto each channel's fields. WeChat chat and QQ get them
     * separately. WeChat Moments and Weibo get them joined by three spaces, so "A" and "B" become
     * "A   B". The callers have already made sure the argument is not null.
     */
    private ShareContent buildShareContent(CouponShareContent shareContent){
        ShareContent shareItem = new ShareContent();
        shareItem.shareUrl = shareContent.shareUrl;
        shareItem.imageUrl = shareContent.imageUrl;

        shareItem.wechatTitle = shareContent.title;
        shareItem.wechatText = shareContent.subTitle;

        shareItem.wechatMomentsTitle = shareContent.title + "   " + shareContent.subTitle;

        shareItem.qqTitle = shareContent.title;
        shareItem.qqText = shareContent.subTitle;

        shareItem.sinaWeiboText = shareContent.title + "   " + shareContent.subTitle;
        return shareItem;
    }

    /**
     * 活动领取领取失败界面
     * @param shareContent
     * @param active
     */
    public void showGetFailDialog(Active active,CouponShareContent shareContent) {
        // A dialog shown on a finishing activity has no valid window to attach to.
        if (activity.isFinishing()) {
            return;
        }
        if (shareContent == null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Coupon_Dialog_NoTitle);

        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.dialog_active_get_fail,null);
        final Button btnShare = (Button) dialogView.findViewById(R.id.btn_share_fail);

        builder.setView(dialogView);
        builder.setCancelable(true);

        // The dialog is created before the click listener so that the share callbacks can dismiss
        // it.
        final AlertDialog dialog = builder.create();

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ShareUtil is rebuilt here only if the field was left null.
                if (shareUtil == null){
                    shareUtil = new ShareUtil(activity);
                }
                //优惠券分享出去
                shareUtil.showShare(0,buildShareContent(shareContent), new ShareCallBack() {
                    @Override
                    public void shareSuccess() {
                        dialog.dismiss();
                    }

                    @Override
                    public void shareFail() {
                        dialog.dismiss();
                    }

                    @Override
                    public void shareItemClick() {}
                });
            }
        });
        dialog.show();
    }

    /**
     * 显示领取成功界面
     * @param active
     * @param shareContent
     */
    public void showGetSuccessDialog(Active active, String shareChannel, CouponShareContent shareContent){
        if (activity.isFinishing()) {
            return;
        }
        if (shareContent == null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Coupon_Dialog_NoTitle);

        final View dialogView =  LayoutInflater.from(activity).inflate(R.layout.dialog_active_get_success_s,null);
        final Button btnShare = (Button) dialogView.findViewById(R.id.btn_share_success);

        // Only channel "2" gets the first label. Any other value, including null, gets the second,
        // because TextUtils.equals("2", null) is false.
        if (TextUtils.equals("2",shareChannel)){
            btnShare.setText("分享给好友");
        }else{
            btnShare.setText("邀请好友助力激活");
        }

        builder.setView(dialogView);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUtil == null){
                    shareUtil = new ShareUtil(activity);
                }
                //优惠券分享出去
                int shareType = 0;
                // The same channel test picks the share type: "2" gives 0, anything else gives 1,
                // matching the button label chosen above.
                if (TextUtils.equals("2",shareChannel)){
                    shareType = 0;
                }else{
                    shareType = 1;
                }
                shareUtil.showShare(shareType,buildShareContent(shareContent), new ShareCallBack() {
                    @Override
                    public void shareSuccess() {
                        dialog.dismiss();
                    }

                    @Override
                    public void shareFail() {
                        dialog.dismiss();
                    }

                    @Override
                    public void shareItemClick() {
                    }
                });
            }
        });
        dialog.show();
    }

    /** The browsers' name for the success dialog. */
    public void showCouponShare(Active active, String shareChannel, CouponShareContent shareContent) {
        showGetSuccessDialog(active, shareChannel, shareContent);
    }

    /** The browsers' name for the fail dialog. */
    public void showShare(Active active, CouponShareContent shareContent) {
        showGetFailDialog(active, shareContent);
    }

    public void destroy() {
        // Lets the host screen have ShareUtil release its share state when it goes away.
        if (shareUtil != null) {
            shareUtil.destroyShare();
        }
    }
}
