/*
 * Renders a home-page benefit detail as a list of cards, one BenefitDetail per row, and chooses
 * which views of a single shared row layout to show from each item's contentType.
 * createItemViewHolder inflates the row through newViewHolder with side and bottom margins.
 * bindItemViewHolder casts the holder and hands it to bindItem, which switches views on and off,
 * styles text, loads images with Glide and fills the child container. setImageSize, bindPrice,
 * createTextView and createItemView are the per-row helpers bindItem calls, and animateIn fades
 * rows in. items, context, TAG and the animation flags are inherited from BaseRecyclerAdapter.
 */
package com.oblabex.renter.business.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.BenefitDetail;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.DisplayUtil;

@Deprecated
public class HomeBenefitDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the row's type text, price, image card, background image and the container that
     * receives per-item child rows; ButterKnife fills the fields in the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_text)
        TextView text;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.layout_img_text)
        CardView layoutImgTxt;
        @BindView(R.id.img_bg)
        ImageView bg;
        @BindView(R.id.layout_items)
        LinearLayout layoutItems;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }


    public void bindItem(MyViewHolder holder, int position) {
        // Holders are reused, so the top margin is set on every bind: 16 dp for the first row and
        // 0 otherwise, which clears a margin left from an earlier first-row bind. The margin is
        // changed only when the params are RecyclerView ones, as newViewHolder sets.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            if (position == 0) {
                params.topMargin = DisplayUtil.dp2px(context, 16);
            } else {
                params.topMargin = 0;
            }
            holder.itemView.setLayoutParams(params);
        }

        BenefitDetail info = (BenefitDetail) items.get(position);
        switch (info.contentType) {
            case 1://文本
                holder.text.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.GONE);
                holder.layoutImgTxt.setVisibility(View.GONE);
                holder.layoutItems.setVisibility(View.GONE);
                // Child rows from an earlier bind are removed even while the container is hidden,
                // so a reused holder never carries them into another type.
                holder.layoutItems.removeAllViews();

                TextPaint paint = holder.text.getPaint();

                // fontFlag picks the style: 1 gives 16 sp bold, 3 gives 18 sp bold, and 2 or any
                // other value gives 15 sp regular. The bold flag is set in every branch because
                // the reused view keeps its paint between binds.
                if (info.fontFlag == 1) {
                    paint.setFakeBoldText(true);
                    holder.text.setTextSize(16);
                } else if (info.fontFlag == 2) {
                    paint.setFakeBoldText(false);
                    holder.text.setTextSize(15);
                } else if (info.fontFlag == 3) {
                    paint.setFakeBoldText(true);
                    holder.text.setTextSize(18);
                } else {
                    paint.setFakeBoldText(false);
                    holder.text.setTextSize(15);
                }

                holder.text.setText(info.contentText);
                break;
            case 2://banner
                if(DisplayUtil.supportsElevation()){
                    holder.itemView.setElevation(5);
                }
                holder.text.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.layoutImgTxt.setVisibility(View.VISIBLE);
                holder.layoutItems.setVisibility(View.GONE);
                holder.layoutItems.removeAllViews();
                setImageSize(holder, info);

                // Clearing first cancels any request still pending for this reused ImageView, so
                // an older load cannot finish over the new image.
                Glide.clear(holder.bg);
                Glide.with(context).load(info.image).into(holder.bg);
                break;
            case 3://图文
                if(DisplayUtil.supportsElevation()){
                    holder.itemView.setElevation(5);
                }
                holder.text.setVisibility(View.GONE);
                holder.layoutImgTxt.setVisibility(View.VISIBLE);
                holder.layoutItems.setVisibility(View.VISIBLE);
                holder.layoutItems.removeAllViews();
                // Image-and-text rows drop any fixed height that a banner bind left on the image
                // and let it wrap its content.
                holder.bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                Glide.clear(holder.bg);
                Glide.with(context).load(info.image).into(holder.bg);
                if (info.contextDesc != null) {
                    for (int i = 0; i < info.contextDesc.size(); i++) {
                        // The last entry is flagged so that it gets no bottom margin; entries are
                        // cast to KeyAndValue, so the list must hold only that type.
                        TextView textView = createTextView((KeyAndValue) info.contextDesc.get(i), i == info.contextDesc.size() - 1);
                        holder.layoutItems.addView(textView);
                    }
                }
                bindPrice(holder, info);
                break;
            case 4:
                if(DisplayUtil.supportsElevation()){
                    holder.itemView.setElevation(5);
                }
                holder.text.setVisibility(View.GONE);
                holder.layoutImgTxt.setVisibility(View.VISIBLE);
                holder.layoutItems.setVisibility(View.VISIBLE);
                holder.layoutItems.removeAllViews();
                holder.bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                Glide.clear(holder.bg);
                Glide.with(context).load(info.image).into(holder.bg);
                if (info.contextDesc != null) {
                    for (int i = 0; i < info.contextDesc.size(); i++) {
                        KeyAndValue kv = (KeyAndValue) info.contextDesc.get(i);
                        // Unlike type 3, entries go through createItemView, so unknown keys add
                        // nothing and key "3" adds a rating bar.
                        View v = createItemView(kv, i == info.contextDesc.size() - 1);
                        if (v != null) {
                            holder.layoutItems.addView(v);
                        }
                    }
                }
                bindPrice(holder, info);
                break;
            case 5:
                if(DisplayUtil.supportsElevation()){
                    holder.itemView.setElevation(5);
                }
                holder.text.setVisibility(View.GONE);
                holder.layoutImgTxt.setVisibility(View.VISIBLE);
                // Type 5 sizes the image like a banner but, unlike types 3 and 4, shows the item
                // container only when contextDesc is present.
                setImageSize(holder, info);
                Glide.clear(holder.bg);
                Glide.with(context).load(info.image).into(holder.bg);
                if (info.contextDesc != null) {
                    holder.layoutItems.setVisibility(View.VISIBLE);
                    holder.layoutItems.removeAllViews();
                    for (int i = 0; i < info.contextDesc.size(); i++) {
                        TextView textView = createTextView((KeyAndValue) info.contextDesc.get(i), i == info.contextDesc.size() - 1);
                        holder.layoutItems.addView(textView);
                    }
                } else {
                    holder.layoutItems.setVisibility(View.GONE);
                    holder.layoutItems.removeAllViews();
                }
                bindPrice(holder, info);
                break;
        }
    }

    /**
     * Scales the image height to the card width and keeps the item's aspect ratio. The width is
     * the screen width less 32 dp, which equals the 16 dp left and right margins from
     * newViewHolder. Example: on a 1080 px screen where dp2px(32) returns 96, the width is 984,
     * and a 750 x 300 image gets 300 * 984 / 750 = 393 px after integer division. Multiplying
     * before dividing keeps precision. A zero width or height falls back to WRAP_CONTENT, which
     * also avoids dividing by zero.
     */
    private void setImageSize(MyViewHolder holder, BenefitDetail info) {
        if (info.width != 0 && info.height != 0) {
            int imageHeight = info.height * (DisplayUtil.screenWidth(context) - DisplayUtil.dp2px(context, 32)) / info.width;
            holder.bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));
        } else {
            holder.bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * An empty or null showPrice hides the price; any other text is shown as given.
     */
    private void bindPrice(MyViewHolder holder, BenefitDetail info) {
        if (TextUtils.isEmpty(info.showPrice)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(info.showPrice);
        }
    }

    // Keys "1" and "2" become text rows, key "3" a rating bar; other keys yield no view.
    private View createItemView(KeyAndValue kv, boolean last) {
        View rs = null;
        if ("1".equals(kv.key)) {
            rs = createTextView(kv, last);
        } else if ("2".equals(kv.key)) {
            rs = createTextView(kv, last);
        } else if ("3".equals(kv.key)) {
            // The inflated root is cast to RatingBar, so item_type_text must have a RatingBar as
            // its root.
            RatingBar ratingBar = (RatingBar) View.inflate(context, R.layout.item_type_text, null);
            rs = ratingBar;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (!last) {
                params.bottomMargin = DisplayUtil.dp2px(context, 8);
            }
            ratingBar.setLayoutParams(params);
            // The value must be numeric text: Float.parseFloat throws NumberFormatException on
            // other text and NullPointerException on null, and nothing here catches either.
            Float rating = Float.parseFloat(kv.value);
            Logger.debug(TAG, "rating=" + rating);
            ratingBar.setRating(rating);
            ratingBar.setNumStars(5);
        }
        return rs;
    }

    /**
     * Builds one left-aligned, full-width text row in opaque dark gray. Keys map to styles as
     * fontFlag does in bindItem: "1" is 16 sp bold, "3" is 18 sp bold, and "2" or anything else is
     * 15 sp regular. Every row but the last gets an 8 dp bottom margin.
     */
    private TextView createTextView(KeyAndValue kv, boolean last) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;

        if (!last) {
            params.bottomMargin = DisplayUtil.dp2px(context, 8);
        }
        tv.setGravity(Gravity.LEFT);

        TextPaint paint = tv.getPaint();
        if ("1".equals(kv.key)) {
            tv.setTextSize(16);
            paint.setFakeBoldText(true);
        } else if ("2".equals(kv.key)) {
            tv.setTextSize(15);
            paint.setFakeBoldText(false);
        } else if ("3".equals(kv.key)) {
            tv.setTextSize(18);
            paint.setFakeBoldText(true);
        } else {
            tv.setTextSize(15);
            paint.setFakeBoldText(false);
        }

        tv.setLayoutParams(params);
        tv.setText(kv.value);
        tv.setTextColor(0xff444444);

        return tv;
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // With a null root, inflation drops the root's layout attributes, so full width, wrap
        // height and 16 dp side and bottom margins are set here; bindItem changes only the top
        // margin.
        View view = View.inflate(context, R.layout.item_type_img_text, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int padding = DisplayUtil.dp2px(context , 16);
        params.rightMargin = padding;
        params.leftMargin = padding;
        params.bottomMargin = padding;
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    protected void animateIn(View view, int position) {
        // Starts each row transparent and fades it in over 200 ms. When animateItems is set, row n
        // waits n * 25 ms, so row 4 starts 100 ms late. The end listener sets hasAnimated and pins
        // alpha at 1.
        view.setAlpha(0.0f);
        view.animate()
                .alpha(1.0f)
                .setStartDelay(animateItems ? (position * 25) : 0)
                .setInterpolator(new DecelerateInterpolator(2.f))
                .setDuration(200L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hasAnimated = true;
                        view.setAlpha(1.0f);
                    }
                })
                .start();
    }

    /**
     * Protected, so instances come from this package or from subclasses; null is passed as the
     * base constructor argument.
     */
    protected HomeBenefitDetailAdapter() {
        super(null);
    }
}
