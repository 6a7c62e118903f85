/*
 * Renders a flat list of plan entries, one row each, showing the title, the amount after a yen
 * sign, the due-date tip and the poundage tip. MyStepOneItemRecyclerViewAdapter creates one
 * instance per outer row over that row's plan list.
 */
package com.oblabex.renter.business.monthpay.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.monthpay.MonthpayPlanListItem;
import com.oblabex.renter.util.NumberUtils;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MonthpayPlanListItem}
 */
public class StepOnePlanRecyclerAdapter extends RecyclerView.Adapter<StepOnePlanRecyclerAdapter.ViewHolder> {

    /**
     * Used as given; its size is the item count, so a null list throws in getItemCount.
     */
    private final List<MonthpayPlanListItem> mValues;

    public StepOnePlanRecyclerAdapter(List<MonthpayPlanListItem> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_steponeplanitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MonthpayPlanListItem item = mValues.get(position);
        holder.tvTitle.setText(item.title);
        // There is no empty or "0" branch here, unlike the month-pay detail adapter, so every
        // amount goes through formatMoney after the sign.
        holder.tvMoney.setText("\u00a5" + NumberUtils.formatMoney(item.amount));
        holder.tvSubtitle.setText(item.dueDateTip);
        holder.tvInfo.setText(item.poundageTip);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
