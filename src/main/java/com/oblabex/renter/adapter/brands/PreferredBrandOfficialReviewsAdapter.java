/*
 * Lists official review entries as fixed-height cards. createItemViewHolder inflates the card and
 * gives it margin layout params. bindItemViewHolder adds a top gap to the first row only, loads
 * the cover image, sets the title and hides the subtitle. Both public adapter callbacks forward to
 * these two methods.
 */
package com.oblabex.renter.adapter.brands;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;
import com.oblabex.renter.util.CommonUtils;

/**
 * 官方测评adapter
 */
public class PreferredBrandOfficialReviewsAdapter extends RecyclerAdapter<PreferredBrandOfficialReviews, RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    /**
     * The constructor is protected, so only subclasses or classes in this package can create an
     * instance.
     */
    protected PreferredBrandOfficialReviewsAdapter() {
        super(null);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((MyViewHolder) holder, position);
    }

    public void bindItemViewHolder(MyViewHolder holder, int position) {
        // Works with any margin params, whether set in createItemViewHolder or by the recycler.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only the first row gets a 16dp top gap. Every other row is reset to 0, so a reused
        // holder loses it.
        if (position == 0) {
            layoutParams.topMargin = CommonUtils.dp2px(h, 16);
        } else {
            layoutParams.topMargin = 0;
        }


        PreferredBrandOfficialReviews reviews = g.get(position);
        Glide.with(h).load(reviews.coverImageUrl).a(R.mipmap.ic_no_img).into(holder.img);
        holder.title.setText(reviews.title);
        // The subtitle is hidden on every bind, so only the cover image and the title are shown.
        holder.subtitle.setVisibility(View.GONE);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView img;
        @Bind(R.id.tv_txt)
        TextView title;
        @Bind(R.id.tv_desc)
        TextView subtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the XML root's layout params. The params set below are
        // therefore the only ones the card has, and bindItemViewHolder later casts them to
        // MarginLayoutParams.
        View view = View.inflate(parent.getContext(), R.layout.item_home_benefit, null);
        // The card is full width and 190dp tall, with 16dp left, right and bottom margins taken
        // from the same value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CommonUtils.dp2px(h, 190));
        int leftPadding = CommonUtils.dp2px(h, 16);

        layoutParams.leftMargin = leftPadding;
        layoutParams.rightMargin = leftPadding;
        layoutParams.bottomMargin = leftPadding;
        view.setLayoutParams(layoutParams);

        return new MyViewHolder(view);
    }
}
