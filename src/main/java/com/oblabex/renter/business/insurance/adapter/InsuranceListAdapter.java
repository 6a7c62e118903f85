/*
 * Shows a list of Insurance entries in a RecyclerView through a shared base adapter. The base
 * class calls createItemHolder to inflate a row and bindHolder to fill it. bindHolder casts the
 * item and passes it on to bindInsurance. Each row gets a title, a period text and an icon loaded
 * by Glide.
 */
package com.oblabex.renter.business.insurance.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.business.insurance.view.MyInsuranceListActivity;
import com.oblabex.renter.model.insurance.Insurance;
import com.oblabex.renter.util.DisplayUtil;

public class InsuranceListAdapter extends BaseRecyclerAdapter {

    /**
     * Used as the context for dp conversion and as the lifecycle owner for Glide requests.
     */
    private MyInsuranceListActivity activity;

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object o, int position) {
        // Every item is cast to Insurance, so another type in the data throws ClassCastException
        // here.
        bindInsurance(holder, (Insurance) o, position);
    }

    public InsuranceListAdapter(MyInsuranceListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void bindInsurance(RecyclerView.ViewHolder holder, Insurance data, int position) {

        // Holders of any other type are left untouched, and so are rows whose item is null.
        if (holder instanceof ItemViewHolder) {
            if (data == null) {
                return;
            }
            // The top margin is reset on every bind, because a recycled row may have been position
            // 0 before. Position 0 gets 16 dp of top margin, and every other position gets 0.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                if (position == 0) {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = DisplayUtil.dip2px(activity, 16.0F);
                } else {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = 0;
                }
            }
            ((ItemViewHolder) holder).tvTitle.setText(data.insuTitle);
            ((ItemViewHolder) holder).tvSubTitle.setText(data.insuPeriod);

            // Glide ties the request to the activity and cancels any load still going for this
            // ImageView, so a recycled row does not show an earlier icon.
            Glide.with(activity)
                    .load(data.iconUrl)
                    .into(((ItemViewHolder) holder).imageStatus);

        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView layout params come from
        // the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_list, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.view_dotted_line)
        View viewDottedLine;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.image_status)
        ImageView imageStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
