package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.Benefit;

/**
 * Single-layout adapter: viewType is ignored and every row uses item_home_benefit.
 */
public class HomeBenefitAdapter extends BaseRecyclerAdapter {
    public HomeBenefitAdapter(Context context) {
        super(context);
    }

    /**
     * Every item must be a Benefit and every holder a MyViewHolder; anything else throws
     * ClassCastException at these casts.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindBenefitItem((MyViewHolder) holder, (Benefit) item, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    public void bindBenefitItem(final MyViewHolder holder, final Benefit item, int position) {
        Glide.with(context)
                .load(item.imageUrl)
                .placeholder(R.mipmap.ic_no_img)
                .into(holder.img);
        // Title and summary are set on every bind, overwriting text left in a recycled row.
        holder.title.setText(item.title);
        holder.subtitle.setText(item.summary);
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        return new HomeBenefitAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_benefit, parent, false));

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView img;
        @BindView(R.id.tv_txt)
        TextView title;
        @BindView(R.id.tv_desc)
        TextView subtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
