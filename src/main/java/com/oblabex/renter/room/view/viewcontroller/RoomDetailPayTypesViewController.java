/*
 * Shows the first pay type of a room's intro data as a price line, a pay label, the layout and the
 * area. Tapping the pay-types row opens a price-breakdown dialog. bindData hands the value to
 * bindPayTypes, which stores it in intro so the click listener can read it later. showPriceDetail
 * builds and sizes a new dialog on each tap. bindViews must run before bindData, because the view
 * fields are only filled by ButterKnife.bind.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.List;

/**
 * 房源详情页支付按钮部分ViewController
 */
public class RoomDetailPayTypesViewController extends BaseViewController<RoomIntroAttrDTO> {
    @BindView(R2.id.top_line)
    View topLine;
    @BindView(R2.id.tv_rent_price)
    TextView tvRentPrice;
    @BindView(R2.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R2.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R2.id.tv_room_area)
    TextView tvRoomArea;
    @BindView(R2.id.ll_room_pay_types)
    LinearLayout llRoomPayTypes;

    /**
     * Holds the last non-null value given to bindData; the row's click listener reads this field
     * rather than the argument.
     */
    RoomIntroAttrDTO intro;

    public RoomDetailPayTypesViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_pay_types;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(RoomIntroAttrDTO value) {
        bindPayTypes(value);
    }

    /**
     * A null value leaves every view and the listener untouched. Only payTypes.get(0) is used
     * here, and the rest of the list is ignored.
     */
    private void bindPayTypes(RoomIntroAttrDTO value) {
        if (value == null) {
            return;
        }
        this.intro = value;
        if (intro.payTypes != null && intro.payTypes.size() > 0) {
            PayType payType = intro.payTypes.get(0);
            if (payType != null) {
                String price;
                // salepriceString wins when it is non-empty, otherwise salePrice is used. If both
                // are empty the price view keeps its earlier text. Example: an empty
                // salepriceString and a salePrice of "2800" give a price of "2800".
                if (!TextUtils.isEmpty(payType.salepriceString)) {
                    price = payType.salepriceString;
                } else {
                    price = payType.salePrice;
                }
                if (!TextUtils.isEmpty(price)) {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append(AppUtil.getIntegerPrice(price));
                    // The "起" ("from") suffix is added only when isMaxShowPrice is explicitly
                    // false; a null or true flag gives the plain per-month suffix. Example: price
                    // "2800" with the flag false yields getIntegerPrice("2800") followed by 元/月起.
                    if (payType.isMaxShowPrice != null && !(payType.isMaxShowPrice.booleanValue())) {
                        sp.append("元/月起");
                    } else {
                        sp.append("元/月");
                    }
                    tvRentPrice.setText(sp);
                }
                // Set even when payDisplayValue is null or empty. Room type and area differ: they
                // keep their earlier text when their strings are empty.
                tvPayType.setText(payType.payDisplayValue);
                //户型
                if (!TextUtils.isEmpty(intro.flatDesc)) {
                    tvRoomType.setText(intro.flatDesc);
                }
                //面积
                if (!TextUtils.isEmpty(intro.areaStr)) {
                    tvRoomArea.setText(intro.areaStr);
                }
            }
        }
        // Registered whenever value is non-null, even when there are no pay types. The listener
        // checks the list again at tap time and does nothing if it is empty.
        llRoomPayTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示价格明细
                if (intro != null && intro.payTypes != null && intro.payTypes.size() > 0) {
                    showPriceDetail(intro.payTypes.get(0));
                }
            }
        });

    }

    /**
     * 弹出价格明细对话框
     */
    private void showPriceDetail(PayType payType) {
        // No dialog appears unless amountNew is present. The layout is inflated fresh on every
        // tap, and every open builds a new Dialog.
        if (payType != null && payType.amountNew != null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_display_detail, null);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvDetailDesc = dialogView.findViewById(R.id.tv_price_detail_desc);
            TextView tvServiceDesc = dialogView.findViewById(R.id.tv_service_price_desc);
            CardView serviceCardView = dialogView.findViewById(R.id.cardview_service_price_desc);
            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            if (!TextUtils.isEmpty(payType.amountNew.serviceFeeDesc)) {
                serviceCardView.setVisibility(View.VISIBLE);
                tvServiceDesc.setText(payType.amountNew.serviceFeeDesc);
            } else {
                serviceCardView.setVisibility(View.GONE);
            }
            // The breakdown text is the rental line, if present, followed by each payDetail
            // amountDetail on its own line. With rental "R" and details "A" and "B" it reads R, A,
            // B on three lines. A null or empty list hides the view.
            if (payType.amountNew.payDetail != null && payType.amountNew.payDetail.size() > 0) {
                tvDetailDesc.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(payType.amountNew.rental)) {
                    sb.append(payType.amountNew.rental).append("\n");
                }
                for (int i = 0; i < payType.amountNew.payDetail.size(); i++) {
                    if (i > 0) {
                        sb.append("\n");
                    }
                    sb.append(payType.amountNew.payDetail.get(i).amountDetail);
                }
                tvDetailDesc.setText(sb);
            } else {
                tvDetailDesc.setVisibility(View.GONE);
            }
            final Dialog dialog = new Dialog(getContext(), R.style.PriceDetailDialog);
            dialog.setContentView(dialogView);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The context must be an Activity for this cast to work. The dialog is 85% of the
            // display width: a 1080-pixel-wide display gives 918.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.85);
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        }
    }

}
