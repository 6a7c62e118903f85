/*
 * Renders a benefit's detail as a vertical list of mixed entries: styled text, an image, or an
 * image with a stack of text and rating rows and an optional price. getItemViewType maps each
 * BenefitDetail's contentType to a view type and turns an image in first position into a
 * full-width variant. onCreateViewHolder inflates the matching layout with its margins, and
 * bindViewHolder dispatches on the holder's class to a bind method. Image holders keep their
 * layout-change listener in a field, so a rebind can remove the old one before adding its own.
 * Unmapped content types fall back to an empty holder that nothing binds.
 */
package com.oblabex.renter.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.BenefitDetail;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.CommonUtils;

/**
 * 点击优惠项的adapter
 */

public class BenefitDetailAdapter extends BaseRecyclerAdapter<BenefitDetail> {

  /**
   * View type ids shared by getItemViewType and onCreateViewHolder. getItemViewType returns 0 when
   * the inherited type is 0 and contentType matches no case, and onCreateViewHolder turns that
   * into an empty holder.
   */
  private final int TYPE_UNKNOWN = 0;
  private final int TYPE_TEXT = 16;
  private final int TYPE_IMAGE = 17;
  private final int TYPE_TEXT_IMAGE = 18;
  private final int TYPE_TEXT_IMAGE_ALT = 19;
  private final int TYPE_IMAGE_TOP = 20;//第一个是图片时，左右不留边距

  public BenefitDetailAdapter(Context context) {
    super(context);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final BenefitDetail detail, int position) {
    // Only the first entry gets a 16dp top margin, and only when it is not an image, so a leading
    // image sits flush with the top. Every other position is reset to 0 so that a recycled view
    // does not keep a margin from an earlier position.
    ViewGroup.LayoutParams tempLayoutParam = viewHolder.itemView.getLayoutParams();
    if (tempLayoutParam instanceof RecyclerView.LayoutParams) {
      RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) tempLayoutParam;

      if (position == 0 && !(viewHolder instanceof ImageViewHolder)) {
        layoutParam.topMargin = CommonUtils.dpToPx(mContext, 16);
      } else {
        layoutParam.topMargin = 0;
      }
      viewHolder.itemView.setLayoutParams(layoutParam);
    }

    // Dispatch is by holder class, not by view type, so TYPE_IMAGE and TYPE_IMAGE_TOP share one
    // bind path and TYPE_TEXT_IMAGE and TYPE_TEXT_IMAGE_ALT share another. An EmptyViewHolder
    // matches no branch and stays blank.
    if (viewHolder instanceof TextViewHolder) {
      bindTextViewHolder((TextViewHolder) viewHolder, detail);
    } else if (viewHolder instanceof ImageViewHolder) {
      bindImageViewHolder((ImageViewHolder) viewHolder, detail);
    } else if (viewHolder instanceof TextImageViewHolder) {
      bindTextImageViewHolder((TextImageViewHolder) viewHolder, detail);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
      case TYPE_TEXT: {
        View itemView = View.inflate(parent.getContext(), R.layout.item_benefit_text, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The 16dp margin goes on the left, right and
        // bottom, and the top margin is left for bindViewHolder to set per position.
        RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(-1, -2);
        int margin = CommonUtils.dpToPx(mContext, 16);
        layoutParam.rightMargin =
          layoutParam.leftMargin = layoutParam.bottomMargin = margin;
        itemView.setLayoutParams(layoutParam);
        viewHolder = new TextViewHolder(itemView);
      }
      break;
      case TYPE_IMAGE: {
        View itemView = View.inflate(parent.getContext(), R.layout.item_benefit_img, null);
        RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(-1, -2);
        int margin = CommonUtils.dpToPx(mContext, 16);
        layoutParam.rightMargin =
          layoutParam.leftMargin = layoutParam.bottomMargin = margin;
        itemView.setLayoutParams(layoutParam);
        viewHolder = new ImageViewHolder(itemView);
      }
      break;
      case TYPE_TEXT_IMAGE: {
        View itemView = View.inflate(parent.getContext(), R.layout.item_benefit_text_img, null);
        RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(-1, -2);
        int margin = CommonUtils.dpToPx(mContext, 16);
        layoutParam.rightMargin =
          layoutParam.leftMargin = layoutParam.bottomMargin = margin;
        itemView.setLayoutParams(layoutParam);
        viewHolder = new TextImageViewHolder(itemView);
      }
      break;
      case TYPE_IMAGE_TOP: {
        View itemView = View.inflate(parent.getContext(), R.layout.item_benefit_img, null);
        RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(-1, -2);
        int margin = CommonUtils.dpToPx(mContext, 16);
        // Unlike TYPE_IMAGE, the side margins are 0 so the leading image spans the full width,
        // while the bottom margin still separates it from the next entry.
        layoutParam.rightMargin = layoutParam.leftMargin = 0;
        layoutParam.bottomMargin = margin;
        itemView.setLayoutParams(layoutParam);
        viewHolder = new ImageViewHolder(itemView);
      }
      break;
      case TYPE_TEXT_IMAGE_ALT: {
        View itemView = View.inflate(parent.getContext(), R.layout.item_benefit_text_img, null);
        RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(-1, -2);
        int margin = CommonUtils.dpToPx(mContext, 16);
        layoutParam.rightMargin =
          layoutParam.leftMargin = layoutParam.bottomMargin = margin;
        itemView.setLayoutParams(layoutParam);
        viewHolder = new TextImageViewHolder(itemView);
      }
      break;
      default:
        // just for no cast to null, do not return null.
        viewHolder = new EmptyViewHolder(new View(mContext));
    }
    return viewHolder;
  }


  @Override
  public int getItemViewType(int position) {
    // A nonzero inherited type is kept as it is; only a 0 falls through to the contentType
    // mapping.
    int type = super.getItemViewType(position);

    if (type == 0) {
      BenefitDetail item = items.get(position);
      // contentType 3 and 5 both map to TYPE_TEXT_IMAGE, and 4 maps to TYPE_TEXT_IMAGE_ALT, which
      // inflates the same layout. Any other value leaves the type at 0.
      switch (item.contentType) {
        case 1: {
          type = TYPE_TEXT;
          break;
        }
        case 2: {
          type = TYPE_IMAGE;
          break;
        }
        case 3: {
          type = TYPE_TEXT_IMAGE;
          break;
        }
        case 4: {
          type = TYPE_TEXT_IMAGE_ALT;
          break;
        }
        case 5: {
          type = TYPE_TEXT_IMAGE;
          break;
        }
      }
    }

    // For example, contentType 2 at position 0 yields 20 instead of 17, which gets zero side
    // margins in onCreateViewHolder and no top margin in bindViewHolder.
    if (type == TYPE_IMAGE && position == 0){
      type = TYPE_IMAGE_TOP;
    }
    return type;
  }

  /**
   * fontFlag 1 gives bold 16sp, 3 gives bold 18sp, and 2 or any other value gives regular 15sp.
   * Every branch sets both bold and size because the TextPaint belongs to a recycled view and
   * would otherwise keep the previous entry's style.
   */
  private void bindTextViewHolder(TextViewHolder holder, BenefitDetail detail) {
    TextPaint paint = holder.text.getPaint();

    if (detail.fontFlag.intValue() == 1) {
      paint.setFakeBoldText(true);//加粗
      holder.text.setTextSize(16);
    } else if (detail.fontFlag.intValue() == 2) {
      paint.setFakeBoldText(false);
      holder.text.setTextSize(15);
    } else if (detail.fontFlag.intValue() == 3) {
      paint.setFakeBoldText(true);
      holder.text.setTextSize(18);
    } else {
      paint.setFakeBoldText(false);
      holder.text.setTextSize(15);
    }
    holder.text.setText(detail.contentText);
  }

  /**
   * The image is loaded by the listener each time bg is laid out, not directly here; the
   * setLayoutParams call in resizeImage requests such a layout when it runs. The old listener is
   * removed first, otherwise a recycled holder would also reload the image of the entry it showed
   * before.
   */
  private void bindImageViewHolder(final ImageViewHolder holder, final BenefitDetail detail) {
    if (holder.layoutListener != null) {
      holder.bg.removeOnLayoutChangeListener(holder.layoutListener);
    }
    holder.layoutListener = new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        Glide.with(mContext).load(detail.image).into(holder.bg);
      }
    };
    holder.bg.addOnLayoutChangeListener(holder.layoutListener);

    resizeImage(holder, detail);
  }

  private void bindTextImageViewHolder(final TextImageViewHolder holder, final BenefitDetail detail) {
    // Rows are appended below, so the rows of the entry this holder showed before must be cleared
    // first.
    holder.layoutItems.removeAllViews();

    if (holder.layoutListener != null) {
      holder.bg.removeOnLayoutChangeListener(holder.layoutListener);
    }
    holder.layoutListener = new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        Glide.with(mContext).load(detail.image).into(holder.bg);
      }
    };
    holder.bg.addOnLayoutChangeListener(holder.layoutListener);

    // This loads the image once right away as well as on each later layout, so it is requested
    // even when bg is not laid out again.
    Glide.with(mContext).load(detail.image).into(holder.bg);

    if (detail.contextDesc != null) {
      for (int i = 0; i < detail.contextDesc.size(); i++) {
        // The last row is flagged so it gets no bottom margin. createItemView returns null for
        // unrecognised keys, and those rows are skipped.
        View textView = createItemView(detail.contextDesc.get(i), i == detail.contextDesc.size() - 1);
        if (textView != null) {
          holder.layoutItems.addView(textView);
        }
      }
    }

    // A null or empty showPrice hides the price. VISIBLE is set explicitly in the other branch
    // because a recycled holder may have been hidden.
    if (TextUtils.isEmpty(detail.showPrice)) {
      holder.price.setVisibility(View.GONE);
    } else {
      holder.price.setVisibility(View.VISIBLE);
      holder.price.setText(detail.showPrice);
    }
  }

  /**
   * Sets bg's height so the image keeps its aspect ratio at a width of screen width minus 32dp.
   * For example, a 1080px screen at density 3 gives 1080 - 96 = 984, and a 750x400 image gives 400
   * * 984 / 750 = 524 after integer division.
   */
  private void resizeImage(ImageViewHolder holder, BenefitDetail detail) {
    ViewGroup.LayoutParams layoutParam = holder.bg.getLayoutParams();
    // A zero width or height gives no ratio and the division below would fail, so the height falls
    // back to WRAP_CONTENT.
    if (detail.width.intValue() == 0 || detail.height.intValue() == 0) {
      if (layoutParam instanceof RecyclerView.LayoutParams) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParam;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.bg.setLayoutParams(params);
      }
      return;
    }


    int screenWidth = CommonUtils.getScreenWidth(mContext);
    // 左右各16dp
    int padding = CommonUtils.dpToPx(mContext, 32);
    int width = screenWidth - padding;
    int height = detail.height.intValue() * width / detail.width.intValue();
    if (layoutParam instanceof RecyclerView.LayoutParams) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParam;
      params.height = height;
      holder.bg.setLayoutParams(params);
    }
  }

  /**
   * Keys "1" and "2" become text rows, key "3" becomes a five-star RatingBar whose rating is the
   * value parsed as a float (so "4.5" sets 4.5), and any other key yields null. Rows other than
   * the last get an 8dp bottom margin, so spacing falls only between rows.
   */
  private View createItemView(KeyAndValue item, boolean lastItem) {
    View view = null;
    if ("1".equals(item.key)) {
      view = createTextView(item, lastItem);
    } else if ("2".equals(item.key)) {
      view = createTextView(item, lastItem);
    } else if ("3".equals(item.key)) {
      RatingBar rateBar = (RatingBar) View.inflate(mContext, R.layout.item_type_text, null);
      view = rateBar;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      if (!lastItem) {
        params.bottomMargin = CommonUtils.dpToPx(mContext, 8);
      }
      rateBar.setLayoutParams(params);
      Float rating = Float.parseFloat(item.value);
      Logger.d(TAG, "rating=" + rating);
      rateBar.setRating(rating);
      rateBar.setNumStars(5);
    }
    return view;
  }

  /**
   * Builds a full-width, left-aligned dark gray row. Key "1" is bold 16sp, "3" is bold 18sp, and
   * "2" or any other key is regular 15sp.
   */
  private TextView createTextView(KeyAndValue item, boolean isLastItem) {
    TextView textView = new TextView(mContext);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
      (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.LEFT;
    if (!isLastItem) {
      params.bottomMargin = CommonUtils.dpToPx(mContext, 8);
    }
    textView.setGravity(Gravity.LEFT);

    TextPaint paint = textView.getPaint();

    if ("1".equals(item.key)) {
      textView.setTextSize(16);
      paint.setFakeBoldText(true);
    } else if ("2".equals(item.key)) {
      textView.setTextSize(15);
      paint.setFakeBoldText(false);
    } else if ("3".equals(item.key)) {
      textView.setTextSize(18);
      paint.setFakeBoldText(true);
    } else {
      textView.setTextSize(15);
      paint.setFakeBoldText(false);

    }
    textView.setLayoutParams(params);
    textView.setText(item.value);
    textView.setTextColor(Color.DKGRAY);
    return textView;
  }

  /**
   * Wraps a bare View for unmapped view types; bindViewHolder never fills it.
   */
  static class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class TextViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_type_text)
    TextView text;

    public TextViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class ImageViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_bg)
    ImageView bg;

    /**
     * The listener currently attached to bg, kept so the next bind can remove it before adding a
     * new one.
     */
    View.OnLayoutChangeListener layoutListener;

    public ImageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class TextImageViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_price)
    TextView price;

    @Bind(R.id.img_bg)
    ImageView bg;

    @Bind(R.id.layout_items)
    LinearLayout layoutItems;

    /**
     * Same role as in ImageViewHolder: the listener on bg that the next bind removes.
     */
    View.OnLayoutChangeListener layoutListener;

    public TextImageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
