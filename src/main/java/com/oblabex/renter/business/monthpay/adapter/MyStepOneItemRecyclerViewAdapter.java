/*
 * Lists monthly payment plan items; each row has an optional title, an optional extra line and a
 * nested list of that item's plan entries. The constructor fixes whether titles are shown and one
 * extra text that every row uses. onCreateViewHolder stores the parent's context, and
 * onBindViewHolder later uses it to build the nested list's layout manager and spacing decoration.
 * Each bind creates a new StepOnePlanRecyclerAdapter over item.planList, so the inner list always
 * shows the current item's entries.
 */
package com.oblabex.renter.business.monthpay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.model.monthpay.MonthpayPlanItem;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MonthpayPlanItem}
 */
public class MyStepOneItemRecyclerViewAdapter extends RecyclerView.Adapter<MyStepOneItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as given; getItemCount and binding read it directly by position.
     */
    private final List<MonthpayPlanItem> mValues;
    private String extraText;
    private boolean showTitle;
    /**
     * Set in onCreateViewHolder, so it stays null until the first holder is created, and binding
     * depends on that order.
     */
    private Context context;

    public MyStepOneItemRecyclerViewAdapter(boolean showTitle, String extraText, List<MonthpayPlanItem> items) {
        mValues = items;
        this.extraText = extraText;
        this.showTitle = showTitle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_steponeitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MonthpayPlanItem item = mValues.get(position);
        if (showTitle) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(item.planTitle);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        // The extra text is shared by all rows, so either every row shows it or every row hides
        // it.
        if (TextUtils.isEmpty(extraText)) {
            holder.tvExtra.setVisibility(View.GONE);
        } else {
            holder.tvExtra.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(extraText);
            // The last two characters are enlarged 1.3 times and then bolded; for "abcde" both
            // spans cover indices 3 to 5. This requires extraText to have at least two characters.
            builder.setSpan(new RelativeSizeSpan(1.3f), extraText.length() - 2, extraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), extraText.length() - 2, extraText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvExtra.setText(builder);
        }
        // A new adapter and layout manager are attached on every bind, so a recycled holder cannot
        // keep a previous item's plans.
        StepOnePlanRecyclerAdapter planRecyclerAdapter = new StepOnePlanRecyclerAdapter(item.planList);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        holder.list.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        holder.list.setNestedScrollingEnabled(false);
        holder.list.setAdapter(planRecyclerAdapter);
        // Decorations stay on a recycled holder's list, so checking the count keeps the 16-unit
        // spacing from being added again on each bind.
        if (holder.list.getItemDecorationCount() == 0) {
            holder.list.addItemDecoration(new SpaceItemDecoration(context, 16));
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_extra)
        TextView tvExtra;
        @BindView(R.id.planlist)
        RecyclerView list;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
