/*
 * Lists a room's payment options in a non-scrolling vertical list and opens a detail dialog when
 * one is tapped. bindViews sets up the list and its adapter once with no data and registers the
 * click handler. bindData later hands the whole room DTO to that adapter, so bindViews must have
 * run first. A tap looks up the PayType at the tapped position, and showPriceDetailDialog fills
 * and shows a dialog sized to 85% of the screen width.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.PayTypeAdapter;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.util.ImageDisplayUtils;
import com.oblabex.renter.util.DisplayUtil;

public class RoomDetailHeaderTopicLandlordPayTypesViewController extends BaseViewController<RoomIntroAttrDTO> {
    @BindView(R.id.rv_price_display)
    RecyclerView rvPriceDisplay;

    /**
     * Created in bindViews and reused by every bindData call and every click.
     */
    private PayTypeAdapter payTypeAdapter;

    public RoomDetailHeaderTopicLandlordPayTypesViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_header_topic_landlord_pay_types;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPriceDisplay.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list moves with the enclosing page instead of scrolling
        // on its own.
        rvPriceDisplay.setNestedScrollingEnabled(false);
        payTypeAdapter = new PayTypeAdapter(getContext(), null);
        rvPriceDisplay.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new PayTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the adapter is still empty; the cast assumes every data item
                // is a PayType.
                if (payTypeAdapter != null && payTypeAdapter.getData().size() > 0) {
                    PayType payType = (PayType) payTypeAdapter.getData().get(position);
                    showPriceDetailDialog(payType);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void bindData(RoomIntroAttrDTO data) {
        payTypeAdapter.setData(data);
    }

    /**
     * 支付方式 弹框 显示
     */
    private void showPriceDetailDialog(final PayType payType) {
        // No dialog is shown without amountNew, because the fee description and the payment
        // breakdown come from it. Fields whose source value is empty keep whatever the dialog
        // layout supplies.
        if (payType != null && payType.amountNew != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogContentView = inflater.inflate(R.layout.dialog_price_display_detail_pay_type, null);
            TextView tvForegiftType = (TextView) dialogContentView.findViewById(R.id.tv_foregift_type);
            ImageView imgMogobao = (ImageView) dialogContentView.findViewById(R.id.img_mogobao);
            TextView tvPriceTitle = (TextView) dialogContentView.findViewById(R.id.tv_price_title);
            TextView tvDetailDesc = (TextView) dialogContentView.findViewById(R.id.tv_detail_desc);
            TextView tvPriceDetail = (TextView) dialogContentView.findViewById(R.id.tv_price_detail);

            // The logo URL gets ".png" appended unless it already contains that text anywhere:
            // "abc" becomes "abc.png", while "abc.png?w=1" is left as is.
            if(!TextUtils.isEmpty(payType.mogoBaoLogo)){
                imgMogobao.setVisibility(View.VISIBLE);
                String suffix = ".png";
                if(payType.mogoBaoLogo.contains(suffix)){
                    ImageDisplayUtils.getInstance().display(getContext(), imgMogobao, payType.mogoBaoLogo);
                }else{
                    ImageDisplayUtils.getInstance().display(getContext(), imgMogobao, payType.mogoBaoLogo + suffix);
                }
            }else{
                imgMogobao.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(payType.payDisplayValue)) {
                tvForegiftType.setText(payType.payDisplayValue);
            }
            if (!TextUtils.isEmpty(payType.salePrice)) {
                // The monthly unit is appended before formatting, so "2300" is formatted as
                // "2300元/月".
                tvPriceTitle.setText(DisplayUtil.formatPrice(payType.salePrice + "元/月"));
            }

            if (!TextUtils.isEmpty(payType.amountNew.serviceFeeDesc)) {
                tvDetailDesc.setVisibility(View.VISIBLE);
                tvDetailDesc.setText(payType.amountNew.serviceFeeDesc);
            } else {
                tvDetailDesc.setVisibility(View.GONE);
            }

            // Breakdown amounts are joined with the "、" separator, with none before the first,
            // e.g. three amounts a, b, c give "a、b、c".
            if (payType.amountNew.payDetail != null && payType.amountNew.payDetail.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < payType.amountNew.payDetail.size(); j++) {
                    if (j > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(payType.amountNew.payDetail.get(j).amountDetail);
                }
                tvPriceDetail.setText(stringBuilder);
            }

            Dialog dialog = new Dialog(getContext(), R.style.PriceDetailDialog);
            dialog.setContentView(dialogContentView);
            // The context must be an Activity, as its WindowManager supplies the screen width.
            Activity activity = (Activity) getContext();
            //获取屏幕宽高
            Display display = activity.getWindowManager().getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //宽度为屏幕宽度的0.85
            params.width = (int)(display.getWidth() * 0.85);
            // Width example: a 1080-pixel-wide display gives (int)(1080 × 0.85) = 918 pixels.
            dialog.getWindow().setAttributes(params);
            dialog.show();
            // After the dialog is shown, the analytics agent is told about it only when its class
            // check matches.
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
            }
        }
    }
}
