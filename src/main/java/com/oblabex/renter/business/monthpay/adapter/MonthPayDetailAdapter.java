/*
 * Shows the rows of a monthly payment plan in a RecyclerView through BaseRecyclerAdapter's
 * createItemHolder and bindHolder hooks. Each row is inflated from list_item_month_pay_detail with
 * full-width, wrap-content params, and its holder gets its text views from ButterKnife. bindHolder
 * casts the item to a plan-list bean and hands it to bindDetail, which writes the amount with a
 * fullwidth yen sign, puts the paid note in parentheses and copies title, due-date tip and
 * poundage tip as they are.
 */
package com.oblabex.renter.business.monthpay.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.monthpay.RespMonthPayDetailBean;
import com.oblabex.renter.util.NumberUtils;

public class MonthPayDetailAdapter extends BaseRecyclerAdapter {

    public MonthPayDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops any root layout params from the XML, which is why
        // params are set on the next lines.
        View view = View.inflate(parent.getContext(), R.layout.list_item_month_pay_detail, null);
        // Match-parent width stretches the row across the list, and wrap-content height lets each
        // row size to its text.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder _holder, Object o, int position) {
        MyViewHolder holder = (MyViewHolder) _holder;
        // The item must be a PlanListBean; any other type throws ClassCastException at this cast.
        RespMonthPayDetailBean.MonthlyPlanBean.PlanListBean bean = (RespMonthPayDetailBean.MonthlyPlanBean.PlanListBean) o;
        bindDetail(holder, bean, position);
    }

    public void bindDetail(MyViewHolder holder, RespMonthPayDetailBean.MonthlyPlanBean.PlanListBean bean, int position) {
        // Three cases: null or empty clears the text, "0" is shown unchanged after the sign, and
        // any other value goes through NumberUtils.formatMoney. Every branch sets text, so a
        // recycled holder never keeps an earlier row's amount.
        if (TextUtils.isEmpty(bean.amount)) {
            holder.tv_item_month_pay_detail_amount.setText("");
        } else if ("0".equals(bean.amount)) {
            holder.tv_item_month_pay_detail_amount.setText("\uffe5" + bean.amount);
        } else {
            holder.tv_item_month_pay_detail_amount.setText("\uffe5" + NumberUtils.formatMoney(bean.amount));
        }

        // A payed value of "X" shows as "(X)", and null or empty clears the view so no stale note
        // remains after recycling.
        if (TextUtils.isEmpty(bean.payed)) {
            holder.tv_item_month_pay_detail_payed.setText("");
        } else {
            holder.tv_item_month_pay_detail_payed.setText("(" + bean.payed + ")");
        }

        // These three are set without checks; a null field leaves the TextView showing empty text.
        holder.tv_item_month_pay_detail_title.setText(bean.title);
        holder.tv_item_month_pay_detail_date.setText(bean.dueDateTip);
        holder.tv_item_month_pay_detail_poundage.setText(bean.poundageTip);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_month_pay_detail_title)
        TextView tv_item_month_pay_detail_title;
        @BindView(R.id.tv_item_month_pay_detail_amount)
        TextView tv_item_month_pay_detail_amount;
        @BindView(R.id.tv_item_month_pay_detail_payed)
        TextView tv_item_month_pay_detail_payed;
        @BindView(R.id.tv_item_month_pay_detail_date)
        TextView tv_item_month_pay_detail_date;
        @BindView(R.id.tv_item_month_pay_detail_poundage)
        TextView tv_item_month_pay_detail_poundage;

        /**
         * ButterKnife.bind finds the generated binding class for this holder and fills the
         * annotated fields from itemView.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
