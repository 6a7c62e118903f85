/*
 * Renders a paged list of BenefitDetail entries in a RecyclerView as text rows, image rows or
 * text-and-image rows. getItemViewType turns each entry's contentType into a view type, but only
 * when the base class reports 0. createItemViewHolder inflates the matching layout, and
 * bindViewHolder picks a bind method by the holder's class. Image rows size their ImageView from
 * the entry's width and height and reload the image through Glide on each layout change.
 * Text-and-image rows also build one child view per handled contextDesc entry and one logo per
 * offer. Unknown types get an empty placeholder row that binding leaves alone.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.paging;
import com.oblabex.renter.model.homepage.BenefitDetail;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.DisplayUtil;

public class BenefitDetailAdapter extends paging<BenefitDetail> {
    public BenefitDetailAdapter(Context context) {
        super(context);
    }

    /**
     * View types 16 to 20 are all distinct from 0, which getItemViewType treats as an entry still
     * to be classified; any other value from the base class is returned unchanged, except that 17
     * at position 0 still becomes 20.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_TEXT = 16;
    private final int TYPE_IMAGE = 17;
    private final int TYPE_TEXT_IMAGE = 18;
    private final int TYPE_TEXT_IMAGE_ALT = 19;
    private final int TYPE_FIRST_IMAGE= 20;

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_text)
        TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView bg;
        /**
         * Kept so the next bind can remove the listener added by the previous one; otherwise a
         * recycled holder would pile up listeners that load earlier entries' images into bg.
         */
        View.OnLayoutChangeListener bgLayoutListener;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Serves both TYPE_TEXT_IMAGE and TYPE_TEXT_IMAGE_ALT, since both inflate
     * item_benefit_text_img.
     */
    public static class TextImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.img_bg)
        ImageView bg;
        @BindView(R.id.layout_items)
        LinearLayout layoutItems;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;
        View.OnLayoutChangeListener bgLayoutListener;

        public TextImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps a bare View for view types that have no layout; no bind method handles it.
     */
    static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // contentType 3 and 5 both map to TYPE_TEXT_IMAGE. Any unlisted value, such as 0 or 6,
        // stays TYPE_DEFAULT and later gets a placeholder row.
        int viewType = super.getItemViewType(position);
        if (viewType == TYPE_DEFAULT) {
            switch (items.get(position).contentType) {
                case 1:
                    viewType = TYPE_TEXT;
                    break;
                case 2:
                    viewType = TYPE_IMAGE;
                    break;
                case 3:
                    viewType = TYPE_TEXT_IMAGE;
                    break;
                case 4:
                    viewType = TYPE_TEXT_IMAGE_ALT;
                    break;
                case 5:
                    viewType = TYPE_TEXT_IMAGE;
                    break;
                default:
                    viewType = TYPE_DEFAULT;
            }
        }
        // An image entry at position 0 gets type 20. For example, contentType 2 returns 20 at
        // position 0 and 17 at position 3. RecyclerView recycles holders per view type, so the
        // first image's holder is pooled apart from the others, even though both types build an
        // ImageViewHolder.
        if(viewType==TYPE_IMAGE && position==0){
            viewType = TYPE_FIRST_IMAGE;
        }
        return viewType;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, BenefitDetail data, int position) {
        // Dispatch goes by holder class rather than view type. TYPE_TEXT_IMAGE_ALT therefore binds
        // exactly like TYPE_TEXT_IMAGE, and a PlaceholderViewHolder matches no branch.
        if (holder instanceof TextViewHolder) {
            bindTextViewHolder((TextViewHolder) holder, data);
        } else if (holder instanceof ImageViewHolder) {
            bindImageViewHolder((ImageViewHolder) holder, data);
        } else if (holder instanceof TextImageViewHolder) {
            bindTextImageViewHolder((TextImageViewHolder) holder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_TEXT:
                holder = new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_text, parent, false));
                break;
            case TYPE_IMAGE:
                holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_img, parent, false));
                break;
            case TYPE_TEXT_IMAGE:
                holder = new TextImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_text_img, parent, false));
                break;
            case TYPE_TEXT_IMAGE_ALT:
                holder = new TextImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_text_img, parent, false));
                break;
            case TYPE_FIRST_IMAGE:
                holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit_img, parent, false));
                break;
            default:
                // The empty View is built from the adapter's context and inflates nothing, so
                // unknown entries take up a row that shows no content.
                holder = new PlaceholderViewHolder(new View(context));
        }
        return holder;
    }

    private void bindTextViewHolder(final TextViewHolder holder, final BenefitDetail data) {
        // fontFlag 1 gives bold 16sp, 3 gives bold 18sp, and 2 or any other value gives plain
        // 15sp. Every branch sets bold explicitly because a recycled holder keeps the paint state
        // of the row it showed before.
        TextPaint TextPaint = holder.text.getPaint();
        if (data.fontFlag == 1) {
            TextPaint.setFakeBoldText(true);
            holder.text.setTextSize(16);
        } else if (data.fontFlag == 2) {
            TextPaint.setFakeBoldText(false);
            holder.text.setTextSize(15);
        } else if (data.fontFlag == 3) {
            TextPaint.setFakeBoldText(true);
            holder.text.setTextSize(18);
        } else {
            TextPaint.setFakeBoldText(false);
            holder.text.setTextSize(15);
        }
        holder.text.setText(data.contentText);
    }

    private void bindImageViewHolder(final ImageViewHolder holder, final BenefitDetail data) {
        // Detaches the listener from the previous bind, whose closure still holds that bind's
        // data.
        if (holder.bgLayoutListener != null) {
            holder.bg.removeOnLayoutChangeListener(holder.bgLayoutListener);
        }
        holder.bgLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Nothing else loads the image for this holder, so it appears only once bg goes
                // through layout and then reloads on every later layout callback.
                Glide.with(context)
                        .load(data.image)
                        .into(holder.bg);
            }
        };
        holder.bg.addOnLayoutChangeListener(holder.bgLayoutListener);
        // Runs after the listener is attached, so the layout that setLayoutParams may trigger
        // already reaches the new listener.
        updateImageHeight(holder, data);
    }

    private void bindTextImageViewHolder(final TextImageViewHolder holder, final BenefitDetail data) {
        // Drops the offer rows added when this recycled holder was last bound, before the current
        // entry's rows are added.
        holder.layoutItems.removeAllViews();
        if (holder.bgLayoutListener != null) {
            holder.bg.removeOnLayoutChangeListener(holder.bgLayoutListener);
        }
        holder.bgLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Glide.with(context)
                        .load(data.image)
                        .into(holder.bg);
            }
        };
        holder.bg.addOnLayoutChangeListener(holder.bgLayoutListener);
        // Unlike the image-only holder, this holder loads the image immediately as well as on each
        // later layout change.
        Glide.with(context)
                .load(data.image)
                .into(holder.bg);
        //添加服务项
        if (data.contextDesc != null) {
            // One row per contextDesc entry with a handled key; only the last is built without the 8dp bottom margin.
            // A null contextDesc leaves the list empty.
            for (int i = 0; i < data.contextDesc.size(); i++) {
                View offerView = createOfferView(data.contextDesc.get(i), i == data.contextDesc.size() - 1);
                // isLast is decided by index, so if the final entry has an unhandled key and is
                // skipped, the row added before it keeps its 8dp bottom margin.
                if (offerView != null) {
                    holder.layoutItems.addView(offerView);
                }
            }
        }
        // TextUtils.isEmpty treats null and "" alike and hides the price for both. Visibility is
        // set in both branches because a recycled holder keeps the last state.
        if (TextUtils.isEmpty(data.showPrice)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(data.showPrice);
        }
        // Adds one 50x20dp logo per offer, loaded from keyLogo, after removeAllViews drops the
        // previous bind's logos. Null or empty offers clear and hide the strip.
        if (data.offers != null && data.offers.size() > 0) {
            holder.ll_monthpay_event.setVisibility(View.VISIBLE);
            holder.ll_monthpay_event.removeAllViews();
            for (KeyAndValue item : data.offers) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams((int) DisplayUtil.dp2px(MogoApplication.getInstance(), 50), (int) DisplayUtil.dp2px(MogoApplication.getInstance(), 20)));
                Glide.with(context).load(item.keyLogo).into(imageView);
                holder.ll_monthpay_event.addView(imageView);
            }
        } else {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the entry's aspect ratio across the screen width minus 32dp. For width 750 and height
     * 300 on a 1080px screen at density 3: 1080 - 96 = 984, and 300 * 984 / 750 = 393px.
     * Multiplying before dividing keeps integer division from losing precision early. Zero width
     * or height falls back to WRAP_CONTENT. Params that aren't RecyclerView.LayoutParams are left
     * unchanged.
     */
    private void updateImageHeight(final ImageViewHolder holder, BenefitDetail data) {
        ViewGroup.LayoutParams layoutParams = holder.bg.getLayoutParams();
        if (data.width == 0 || data.height == 0) {
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams rvlp = (RecyclerView.LayoutParams) layoutParams;
                rvlp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                holder.bg.setLayoutParams(rvlp);
            }
        } else {
            int height = data.height * (DisplayUtil.getScreenWidth(context) - (int) DisplayUtil.dp2px(context, 32)) / data.width;
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams rvlp = (RecyclerView.LayoutParams) layoutParams;
                rvlp.height = height;
                holder.bg.setLayoutParams(rvlp);
            }
        }
    }

    /**
     * Chooses a row by key: "1" and "2" become styled text rows, "3" becomes a RatingBar, and any
     * other key returns null, which the caller skips. Every row except the last gets an 8dp bottom
     * margin.
     */
    private View createOfferView(KeyAndValue item, boolean isLast) {
        View view = null;
        if ("1".equals(item.key)) {
            view = createTextView(item, isLast);
        } else if ("2".equals(item.key)) {
            view = createTextView(item, isLast);
        } else if ("3".equals(item.key)) {
            // The cast holds only if item_type_text's root view is a RatingBar. The view is
            // inflated with no parent, so its layout params are set by hand below.
            RatingBar ratingBar = (RatingBar) View.inflate(context, R.layout.item_type_text, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!isLast) {
                layoutParams.bottomMargin = (int) DisplayUtil.dp2px(context, 8);
            }
            ratingBar.setLayoutParams(layoutParams);

            // value must be numeric text such as "4.5". Float.parseFloat throws on null or
            // non-numeric text, and the exception propagates out of binding.
            float rating = Float.parseFloat(item.value);
            com.oblabex.core.Logger.d(TAG, "rating=" + rating);
            ratingBar.setRating(rating);
            ratingBar.setNumStars(5);
            view = ratingBar;
        }
        return view;
    }

    /**
     * Builds a full-width, left-aligned, dark gray TextView showing item.value. Key "1" gives bold
     * 16sp, "2" plain 15sp, and other keys plain 15sp, matching the fontFlag styles in
     * bindTextViewHolder.
     */
    private TextView createTextView(KeyAndValue item, boolean isLast) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        if (!isLast) {
            layoutParams.bottomMargin = (int) DisplayUtil.dp2px(context, 8);
        }
        textView.setGravity(Gravity.LEFT);
        TextPaint TextPaint = textView.getPaint();
        if ("1".equals(item.key)) {
            textView.setTextSize(16);
            TextPaint.setFakeBoldText(true);
        } else if ("2".equals(item.key)) {
            textView.setTextSize(15);
            TextPaint.setFakeBoldText(false);
        } else if ("3".equals(item.key)) {
            textView.setTextSize(18);
            TextPaint.setFakeBoldText(true);
        } else {
            textView.setTextSize(15);
            TextPaint.setFakeBoldText(false);
        }
        textView.setLayoutParams(layoutParams);
        textView.setText(item.value);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }
}
