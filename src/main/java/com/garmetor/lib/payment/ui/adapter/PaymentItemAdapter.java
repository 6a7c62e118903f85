/*
 * Shows PaymentItem entries as radio-button rows so the user can pick one pay channel. The checked
 * state is stored on each PaymentItem, not in the views. Toggling a button clears every item's
 * flag, sets the toggled one and rebinds the whole list, so after any toggle at most one item is
 * checked. Clicks on a row go to an optional OnItemSelectListener. Nothing shows until setData
 * supplies a list.
 */
package com.garmetor.lib.payment.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.payment.R;
import com.garmetor.lib.payment.business.model.PaymentItem;

import java.util.List;

public class PaymentItemAdapter extends RecyclerView.Adapter<PaymentItemAdapter.ViewHolder> {

    private Context context;
    private List<PaymentItem> items;
    private OnItemSelectListener listener;

    public PaymentItemAdapter(Context context) {
        this.context = context;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentItem item = items.get(position);
        Drawable rightDrawable;
        Drawable leftDrawable;
        rightDrawable = context.getResources().getDrawable(R.drawable.payment_selector_radio_button);
        // Only an item whose show name equals this literal gets the Alipay icon. Every other name,
        // including null, gets the WeChat icon.
        if (TextUtils.equals(item.payChannelShowName, "支付宝")) {
            leftDrawable = context.getResources().getDrawable(R.mipmap.payment_ic_alipay);
        } else {
            leftDrawable = context.getResources().getDrawable(R.mipmap.payment_ic_wechat);
        }
        if (leftDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
            // minimum width and height.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.radioButton.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        }
        holder.radioButton.setText(item.payChannelShowName);
        // A recycled holder still carries the previous row's listener. Removing it before
        // setChecked stops that call from firing it and changing a different item.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(item.isChecked);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing every flag first makes checking this row uncheck the others.
                // notifyDataSetChanged then rebinds all rows from the updated flags.
                clearCheckedState();
                item.isChecked = isChecked;
                notifyDataSetChanged();
            }
        });
        // A click on the row only reports the item to the listener. It does not change the checked
        // state.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onPayWayClick(item);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_pay_way, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnPayWayClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onPayWayClick(PaymentItem item);
    }

    public void setData(List<PaymentItem> items) {
        // The list is kept by reference, so isChecked changes are written into the caller's own
        // items.
        this.items = items;
        this.notifyDataSetChanged();
    }

    private void clearCheckedState() {
        if (items != null && items.size() > 0) {
            for (PaymentItem item : items) {
                item.isChecked = false;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            radioButton = itemView.findViewById(R.id.rb_pay_way);
        }
    }
}
