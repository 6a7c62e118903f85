/*
 * Payment-method chooser that inflates the selection layout, lists items through
 * PaymentItemAdapter, and shows a title, a price and a countdown that ticks once a second. Of its
 * two setData variants, one takes the default item from the caller and the other picks it from the
 * list itself. The adapter's click callback and the default selection both write selectedItem,
 * which the confirm button passes to OnPaymentSelectListener. The same listener receives onTimeout
 * when the countdown expires, so set it before the data and call cancleTimer when the view goes
 * away.
 */
package com.garmetor.lib.payment.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.payment.R;
import com.garmetor.lib.payment.business.model.PayData;
import com.garmetor.lib.payment.business.model.PaymentItem;
import com.garmetor.lib.payment.ui.adapter.PaymentItemAdapter;

/**
 * 支付方式选择界面
 *
 */

public class SelectPaymentView extends LinearLayout {
    /**
     * Kept from the constructor for inflation, toasts and the tick text; isActivityDestroyed
     * treats anything other than an Activity as destroyed.
     */
    private Context context;
    private PaymentItemAdapter adapter;
    private OnPaymentSelectListener listener;
    /**
     * Written by either setData variant or by the adapter callback; read only when confirm is
     * pressed.
     */
    private PaymentItem selectedItem;

    private RelativeLayout timerLayout;
    private TextView timeText;
    private ImageView closeImage;

    private TextView priceTitleText;
    private RelativeLayout priceDetailLayout;
    private TextView priceText;
    private TextView detailsText;

    private RecyclerView recyclerView;

    private Button confirmButton;

    /**
     * Holds at most one timer, because both setData variants cancel the old one before starting a
     * new one.
     */
    private PaymentCountDownTimer countDownTimer;

    public SelectPaymentView(Context context) {
        super(context);
        // Must be set before initView, which inflates with this context.
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Using this view as the root attaches the layout's children here, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.payment_layout_select_payment, this);
        timerLayout = findViewById(R.id.rl_timer);
        timeText = findViewById(R.id.tv_time);
        closeImage = findViewById(R.id.iv_close);

        priceTitleText = findViewById(R.id.tv_price_title);
        priceDetailLayout = findViewById(R.id.ll_price_detail);
        priceText = findViewById(R.id.tv_price);
        detailsText = findViewById(R.id.tv_details);

        recyclerView = findViewById(R.id.recyclerView);

        confirmButton = findViewById(R.id.btn_confirm);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.payment_divider_item));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new PaymentItemAdapter(context);
        recyclerView.setAdapter(adapter);

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only the timer row; the countdown and its onTimeout callback continue.
                timerLayout.setVisibility(GONE);
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click is ignored, including the missing-selection toast.
                if (listener != null) {
                    if (selectedItem == null) {
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onPaymentSelected(selectedItem);
                }
            }
        });

        adapter.setOnPayWayClickListener(new PaymentItemAdapter.OnItemSelectListener() {
            @Override
            public void onPayWayClick(PaymentItem item) {
                // Just stores the choice; nothing is reported until confirm.
                selectedItem = item;
            }
        });
    }

    private boolean isActivityDestroyed() {
        // Returning true for a non-Activity context means onTick never updates the text for such a
        // view.
        if (context == null || !(context instanceof Activity)) {
            return true;
        }

        Activity context = (Activity) this.context;
        if (context == null || context.isDestroyed() || context.isFinishing()) {
            return true;
        }

        return false;
    }

    /**
     * The field is nulled after cancel, so repeated calls do nothing.
     */
    public void cancleTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 设置界面数据
     *
     * @param data        界面相关数据
     * @param defaultItem 默认使用哪种支付方式（即默认选中哪一种支付方式）
     */
    @Deprecated
    public void setData(PayData data, PaymentItem defaultItem) {
        if (data == null) {
            return;
        }

        // Only the argument sets the selection; a null defaultItem keeps any earlier choice.
        if (defaultItem != null) {
            defaultItem.isChecked = true;
            selectedItem = defaultItem;
        }

        cancleTimer();
        // Seconds are converted to milliseconds with a 1000 ms tick; for example, 600 becomes
        // 600000 ms, ten minutes.
        countDownTimer = new PaymentCountDownTimer(data.overplusPayTime * 1000l, 1000l);
        countDownTimer.start();

        priceTitleText.setText(data.titile);

        StringBuilder priceBuilder = new StringBuilder();
        // The ￥ sign is prefixed only if amountYuan lacks one, so "8" shows as ￥8 and "￥8" is left
        // alone.
        if (!data.amountYuan.contains("￥")) {
            priceBuilder.append("￥");
        }
        priceBuilder.append(data.amountYuan);
        priceText.setText(priceBuilder);

        adapter.setData(data.merPayChannelFacadeDTOList);
    }

    /**
     * 设置界面数据
     * @param data 接口返回的数据
     */
    public void setData(PayData data) {
        if (data == null) {
            return;
        }
        // With a null or empty list no default is chosen and the earlier selection stays; the
        // timer, title, price and adapter steps still run.
        if (data.merPayChannelFacadeDTOList != null && data.merPayChannelFacadeDTOList.size() > 0) {
            for (PaymentItem paymentItem : data.merPayChannelFacadeDTOList) {
                boolean wechat = false;
                // Each check runs only on non-empty text, so a null aliasCode or
                // payChannelShowName counts as no match.
                if (!TextUtils.isEmpty(paymentItem.aliasCode)) {
                    wechat = paymentItem.aliasCode.contains("ALIPAY");
                }
                boolean wxChat = false;
                if (!TextUtils.isEmpty(paymentItem.payChannelShowName)) {
                    wxChat = paymentItem.payChannelShowName.contains("支付宝");
                }

                // Either match is enough. The first matching item in list order becomes checked
                // and selected, and the loop stops, so later matches are not touched; existing
                // isChecked flags on other items are not cleared. If nothing matches, selectedItem
                // keeps its earlier value.
                if (wechat || wxChat) {
                    paymentItem.isChecked = true;
                    selectedItem = paymentItem;
                    break;
                }
            }
        }

        // From here on the steps match the two-argument setData.
        cancleTimer();
        countDownTimer = new PaymentCountDownTimer(data.overplusPayTime * 1000l, 1000l);
        countDownTimer.start();

        priceTitleText.setText(data.titile);

        StringBuilder priceBuilder = new StringBuilder();
        if (!data.amountYuan.contains("￥")) {
            priceBuilder.append("￥");
        }
        priceBuilder.append(data.amountYuan);
        priceText.setText(priceBuilder);

        // The adapter receives the list after the isChecked flags above are set.
        adapter.setData(data.merPayChannelFacadeDTOList);
    }

    public void setOnSelectPayment(OnPaymentSelectListener listener) {
        this.listener = listener;
    }

    public SelectPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private class PaymentCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // No destroyed check here, so onTimeout is delivered even while the host is finishing.
            if (listener != null) {
                listener.onTimeout();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isActivityDestroyed()) {
                return;
            }
            // Example: 125000 ms gives second = 5000/1000 = 5, minute = 125000/60000 = 2 and hour
            // = 0, shown as 2分5秒.
            long second = (millisUntilFinished % (1000 * 60)) / 1000;
            long minute = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
            long hour = millisUntilFinished / (1000 * 60 * 60);

            StringBuilder builder = new StringBuilder(context.getString(R.string.payment_count_down_prefix));
            // The hour part is included only when at least 3600000 ms remain.
            if (hour > 0) {
                builder.append(hour);
                builder.append("小时");
                builder.append(minute);
                builder.append("分");
                builder.append(second);
                builder.append("秒");
            } else {
                builder.append(minute);
                builder.append("分");
                builder.append(second);
                builder.append("秒");
            }
            timeText.setText(builder);
        }
    }

    /**
     * onPaymentSelected is called from confirm only with a non-null item; onTimeout is called when
     * the countdown finishes.
     */
    public interface OnPaymentSelectListener {
        void onPaymentSelected(PaymentItem item);
        void onTimeout();
    }
}
