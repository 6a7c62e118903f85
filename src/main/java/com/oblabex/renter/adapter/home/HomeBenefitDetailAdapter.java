/*
 * Renders benefit-detail entries as margined cards in a RecyclerView. Each card's widgets are
 * chosen by the entry's contentType: plain text, a scaled image, or an image with a stack of
 * description lines and an optional price. onCreateViewHolder goes through newViewHolder to
 * inflate the card, and onBindViewHolder goes through bindHolder. bindHolder uses bindImageSize,
 * bindPrice, createTextView and createItemView to fill it. Because holders are recycled, each
 * handled case resets visibility and clears the dynamic child views before adding new ones.
 * animateItemIn fades each row in with an optional per-position delay.
 */
package com.oblabex.renter.adapter.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.homepage.BenefitDetail;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.CommonUtils;

@Deprecated
public class HomeBenefitDetailAdapter extends RecyclerAdapter<BenefitDetail> {
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((MyViewHolder) holder, position);
	}

	/**
	 * The five fields are filled by ButterKnife.bind in the constructor, using the binder that
	 * matches them by view id.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_type_text)
		TextView text;

		@Bind(R.id.tv_price)
		TextView price;

		@Bind(R.id.layout_img_text)
		CardView layoutImgTxt;

		@Bind(R.id.img_bg)
		ImageView bg;

		@Bind(R.id.layout_items)
		LinearLayout layoutItems;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected HomeBenefitDetailAdapter() {
		super(null);
	}

	public void bindHolder(MyViewHolder holder, int position) {
		// A recycled holder may have come from row 0, so the top margin is reset on every bind.
		// Only the first card gets 16dp above it.
		ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
		if (params instanceof RecyclerView.LayoutParams) {
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
			if (position == 0) {
				layoutParams.topMargin = CommonUtils.dp2px(context, 16.0f);
			} else {
				layoutParams.topMargin = 0;
			}
			holder.itemView.setLayoutParams(layoutParams);
		}
		final BenefitDetail item = items.get(position);

		// A contentType other than 1 to 5 matches no case, so the recycled holder keeps whatever
		// state its previous bind left.
		switch (item.contentType) {
			case 1:
				holder.text.setVisibility(View.VISIBLE);
				holder.price.setVisibility(View.GONE);
				holder.layoutImgTxt.setVisibility(View.GONE);
				holder.layoutItems.setVisibility(View.GONE);
				holder.layoutItems.removeAllViews();

				TextPaint p1 = holder.text.getPaint();

				// The fontFlag mapping is 1 gives bold 16sp, 3 gives bold 18sp, and 2 or any other
				// value gives regular 15sp. setTextSize with a plain number is in sp.
				if (item.fontFlag == 1) {
					p1.setFakeBoldText(true);
					holder.text.setTextSize(16);
				} else if(item.fontFlag == 2){
					p1.setFakeBoldText(false);
					holder.text.setTextSize(15);
				}else if(item.fontFlag == 3){
					p1.setFakeBoldText(true);
					holder.text.setTextSize(18);
				} else {
					p1.setFakeBoldText(false);
					holder.text.setTextSize(15);
				}

				holder.text.setText(item.contentText);
				break;
			case 2:
				// setElevation exists only from API 21, hence the version check.
				if (CommonUtils.isLollipopOrLater()) {
					holder.itemView.setElevation(5);
				}
				holder.text.setVisibility(View.GONE);
				holder.price.setVisibility(View.GONE);
				holder.layoutImgTxt.setVisibility(View.VISIBLE);
				holder.layoutItems.setVisibility(View.GONE);
				holder.layoutItems.removeAllViews();
				bindImageSize(holder, item);
				Glide.clear(holder.bg);
				Glide.with(context).load(item.image).into(holder.bg);
				break;
			case 3:
				if (CommonUtils.isLollipopOrLater()) {
					holder.itemView.setElevation(5);
				}
				holder.text.setVisibility(View.GONE);
				holder.layoutImgTxt.setVisibility(View.VISIBLE);
				holder.layoutItems.setVisibility(View.VISIBLE);
				holder.layoutItems.removeAllViews();

				// Unlike types 2 and 5, this case ignores item.width and item.height. The image
				// fills the card width at its natural height.
				FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				holder.bg.setLayoutParams(params3);
				Glide.clear(holder.bg);
				Glide.with(context).load(item.image).into(holder.bg);

				// With a null contextDesc the container stays visible but empty.
				if (item.contextDesc != null) {
					for (int i = 0; i < item.contextDesc.size(); i++) {
						// Only the last line is built without a bottom margin, so no gap is left
						// under the stack.
						TextView textView3 = createTextView(item.contextDesc.get(i), i == item.contextDesc.size() - 1);
						holder.layoutItems.addView(textView3);
					}
				}

				bindPrice(holder, item);

				break;
			case 4:
				if (CommonUtils.isLollipopOrLater()) {
					holder.itemView.setElevation(5);
				}
				holder.text.setVisibility(View.GONE);
				holder.layoutImgTxt.setVisibility(View.VISIBLE);
				holder.layoutItems.setVisibility(View.VISIBLE);
				holder.layoutItems.removeAllViews();

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				holder.bg.setLayoutParams(params);
				Glide.clear(holder.bg);
				Glide.with(context).load(item.image).into(holder.bg);

				if (item.contextDesc != null) {
					for (int i = 0; i < item.contextDesc.size(); i++) {
						KeyAndValue keyAndValue = item.contextDesc.get(i);
						// Type 4 goes through createItemView, so entries keyed "3" become rating
						// bars instead of text.
						View view = createItemView(keyAndValue, i == item.contextDesc.size() - 1);
						holder.layoutItems.addView(view);
					}
				}

				bindPrice(holder, item);

				break;
			case 5:
				if (CommonUtils.isLollipopOrLater()) {
					holder.itemView.setElevation(5);
				}
				holder.text.setVisibility(View.GONE);
				holder.layoutImgTxt.setVisibility(View.VISIBLE);

				bindImageSize(holder, item);
				Glide.clear(holder.bg);
				Glide.with(context).load(item.image).into(holder.bg);

				// Type 5 hides the description container entirely when there are no entries.
				if (item.contextDesc != null) {
					holder.layoutItems.setVisibility(View.VISIBLE);
					holder.layoutItems.removeAllViews();
					for (int i = 0; i < item.contextDesc.size(); i++) {
						TextView textView3 = createTextView(item.contextDesc.get(i), i == item.contextDesc.size() - 1);
						holder.layoutItems.addView(textView3);
					}
				} else {
					holder.layoutItems.setVisibility(View.GONE);
					holder.layoutItems.removeAllViews();
				}

				bindPrice(holder, item);

				break;
		}
	}

	// Scales the image height to the card width, keeping the image's aspect ratio.
	private void bindImageSize(MyViewHolder holder, BenefitDetail item) {
		// Both dimensions must be non-zero, since width is the divisor. Otherwise the image falls
		// back to wrap-content height.
		if (item.width != 0 && item.height != 0) {
			// The card width is the screen width minus the 16dp left and right margins set in
			// newViewHolder. For example, a 1080px screen at density 3 leaves 1080 - 96 = 984px. A
			// 600x400 image then gets 400 * 984 / 600 = 656px. Multiplying before dividing keeps
			// the integer result from being truncated early.
			int size = item.height * (CommonUtils.getScreenWidth(context) - CommonUtils.dp2px(context, 32.0f)) / item.width;
			FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(CardView.LayoutParams.MATCH_PARENT, size);
			holder.bg.setLayoutParams(params2);
		} else {
			FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			holder.bg.setLayoutParams(params2);
		}
	}

	private void bindPrice(MyViewHolder holder, BenefitDetail item) {
		// TextUtils.isEmpty treats null and "" alike, so either one hides the price.
		if (TextUtils.isEmpty(item.showPrice)) {
			holder.price.setVisibility(View.GONE);
		} else {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.showPrice);
		}
	}

	private View createItemView(KeyAndValue keyAndValue, boolean isLast) {
		View view = null;
		// Keys "1", "2" and any unrecognised key all produce a styled TextView. Only key "3"
		// builds something else.
		if ("1".equals(keyAndValue.key)) {
			view = createTextView(keyAndValue, isLast);
		} else if ("2".equals(keyAndValue.key)) {
			view = createTextView(keyAndValue, isLast);
		} else if ("3".equals(keyAndValue.key)) {
			// The cast below assumes the root of item_type_text is a RatingBar.
			view = View.inflate(context, R.layout.item_type_text, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (!isLast) {
				params.bottomMargin = CommonUtils.dp2px(context, 8.0f);
			}
			view.setLayoutParams(params);
			// Float.parseFloat throws on a null or non-numeric value, so a key "3" entry must
			// carry a number.
			Float rating = Float.parseFloat(keyAndValue.value);
			Logger.d(TAG, "rating=" + rating);
			((RatingBar) view).setRating(rating);
			((RatingBar) view).setNumStars(5);
		} else {
			view = createTextView(keyAndValue, isLast);
		}

		return view;
	}

	private TextView createTextView(KeyAndValue keyAndValue, boolean isLast) {
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.LEFT;
		if (!isLast) {
			params1.bottomMargin = CommonUtils.dp2px(context, 8.0f);
		}
		textView.setGravity(Gravity.LEFT);

		TextPaint p1 = textView.getPaint();

		// The key-to-style mapping mirrors the fontFlag mapping in bindHolder: "1" gives bold 16,
		// "3" gives bold 18, and anything else gives regular 15.
		if ("1".equals(keyAndValue.key)) {
			textView.setTextSize(16);
			p1.setFakeBoldText(true);
		} else if ("2".equals(keyAndValue.key)) {
			textView.setTextSize(15);
			p1.setFakeBoldText(false);
		} else if ("3".equals(keyAndValue.key)) {
			textView.setTextSize(18);
			p1.setFakeBoldText(true);
		} else {
			textView.setTextSize(15);
			p1.setFakeBoldText(false);
		}

		textView.setLayoutParams(params1);
		textView.setText(keyAndValue.value);
		textView.setTextColor(Color.DKGRAY);
		return textView;
	}

	public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent drops the layout's root params. RecyclerView.LayoutParams
		// are therefore set explicitly.
		final View v = View.inflate(context, R.layout.item_type_img_text, null);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		// The 16dp side margins here are the 32dp subtracted in bindImageSize. If one changes, the
		// other must change with it.
		int size = CommonUtils.dp2px(context, 16.0f);
		params.rightMargin = size;
		params.leftMargin = size;
		params.bottomMargin = size;
		v.setLayoutParams(params);
		MyViewHolder myViewHolder = new MyViewHolder(v);
		return myViewHolder;
	}

	@Override
	protected void animateItemIn(final View view, int position) {
		// The view starts transparent so the fade has something to reveal.
		view.setAlpha(0.0f);
		// With staggering on, each row waits 25ms per position, so position 4 starts after 100ms.
		// Each fade then runs 200ms with a decelerating curve.
		ViewPropertyAnimator animator = view.animate()
				.alpha(1.0f)
				.setStartDelay(staggerEnabled ? position * 25 : 0)
				.setInterpolator(new DecelerateInterpolator(2.0f))
				.setDuration(200)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The flag comes from the shared base adapter. Alpha is forced to 1 in
						// case the animation ended early.
						animationFinished = true;
						view.setAlpha(1.0f);
					}
				});
		animator.start();
	}
}
