package com.oblabex.renter.business.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.WishData;
import com.oblabex.renter.util.DisplayUtil;

/**
 * Wish cards: every card gets 16dp left, right and bottom margins, and only the first card adds a
 * 16dp top margin so the list does not start flush.
 */
public class HomeWishAdapter extends BaseRecyclerAdapter<WishData, HomeWishAdapter.MyViewHolder> {
    @Override
    public void bindItem(MyViewHolder holder, WishData data, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Holders are recycled, so other positions must reset topMargin to 0. Otherwise a view
        // that once showed position 0 keeps its extra top gap.
        if (position == 0) {
            layoutParams.topMargin = DisplayUtil.dp2px(context, 16.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // With a null context, only the image load is skipped; title and subtitle are still set.
        if (context != null) {
            Glide.with(context).load(data.bkgrdImgUrl).placeholder(R.color.wish_default).into(holder.img);
        }
        holder.title.setText(data.title);
        holder.subtitle.setText(data.subTitle);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.item_home_wish, null);
        // The view is inflated with no parent, so it gets no layout params of its own. They are
        // built here instead.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtil.dp2px(context, 16.0F);
        layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        v.setLayoutParams(layoutParams);
        return new MyViewHolder(v);
    }

    protected HomeWishAdapter() {
        super(null);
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
