/*
 * Shows wish-list cards on the home page through the two BaseRecyclerAdapter2 hooks below, which
 * use the base class's shared context for dp conversion and image loading. createItemViewHolder
 * inflates item_home_wish and gives each card full width with 16dp side and bottom margins.
 * bindItem adds a 16dp top margin to the first card only, loads the background image with Glide,
 * and fills title and subtitle.
 */
package com.oblabex.renter.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.homepage.WishData;
import com.oblabex.renter.util.CommonUtils;

/**
 * 首页-心愿单
 */
public class HomeWishAdapter extends BaseRecyclerAdapter2<WishData, HomeWishAdapter.MyViewHolder>
{

    /**
     * Protected, so only this package or a subclass can create the adapter; the base class
     * receives null as its argument.
     */
    protected HomeWishAdapter()
    {
        super(null);
    }

    @Override
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated without a parent, so it has no layout params of its own; the
        // RecyclerView.LayoutParams set below are what bindItem later casts and edits.
        View v = View.inflate(parent.getContext(), R.layout.item_home_wish, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dp2px(context, 16);
        params.bottomMargin = margin;

        params.leftMargin = params.rightMargin = margin;
        v.setLayoutParams(params);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void bindItem(MyViewHolder holder, WishData itemData, final int position)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first card gets a 16dp top margin, matching the 16dp bottom gap between cards. Every
        // other position resets it to 0, because recycled views keep the margin from their last
        // bind.
        if (position == 0)
        {
            params.topMargin = CommonUtils.dp2px(context, 16);
        } else
        {
            params.topMargin = 0;
        }
        holder.itemView.setLayoutParams(params);

        // Glide needs a context, so without one only the image step is skipped; title and subtitle
        // are still set.
        if (context != null)
        {
            Glide.with(context)
                    .load(itemData.bkgrdImgUrl)
                    .a(R.color.wish_default)
                    .into(holder.img);
        }
        holder.title.setText(itemData.title);
        holder.subtitle.setText(itemData.subTitle);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.iv_bg)
        ImageView img;
        @Bind(R.id.tv_txt)
        TextView title;
        @Bind(R.id.tv_desc)
        TextView subtitle;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
