/*
 * Shows a list of strings as checkable rows, each prefixed with a dot, and slides rows in as they
 * appear. One flag, checkAll, sets the checked state of every row at once. Rows are built and
 * filled through the RecyclerAdapter base's createItemHolder, bindHolder and anim overrides.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;

public class MapSubwaysAdapter extends RecyclerAdapter<String, MapSubwaysAdapter.MyViewHolder> {
	private boolean checkAll;

	public MapSubwaysAdapter(Context context) {
		super(context);
	}

	/**
	 * notifyDataSetChanged makes every visible row rebind, so bindHolder applies the new flag to
	 * each of them.
	 */
	public void setCheckAll(boolean checkAll){
		this.checkAll = checkAll;
		notifyDataSetChanged();
	}

	@Override
	protected void anim(final View itemView, int position) {
		itemView.setTranslationY(-100);
		itemView.setAlpha(0);
		if (delayEnterAnimation) {
			position = position * 25;
		} else {
			position = 0;
		}
		itemView.animate().translationY(0).alpha(1).setStartDelay(position)
				.setInterpolator(new DecelerateInterpolator(2)).setDuration(300)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// onAnimationEnd also runs when the animation is cancelled, so pinning the
						// end values keeps an interrupted row from staying shifted or faded.
						animationsLocked = true;
						itemView.setTranslationY(0);
						itemView.setAlpha(1);
					}
				}).start();
	}

	@Override
	public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// The row is inflated with no parent, so explicit layout params are needed to give it full
		// width and content height.
		View itemView = View.inflate(context, R.layout.item_search_subway_list, null);
		itemView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		MyViewHolder holder = new MyViewHolder(itemView);
		return holder;
	}

	@Override
	public void bindHolder(MyViewHolder holder, int position) {
		holder.txt.setText("・"+data.get(position));
		// Both branches are needed because holders are reused: a row checked earlier must be
		// unchecked again when checkAll is false.
		if (checkAll){
			holder.txt.setChecked(true);
		}else {
			holder.txt.setChecked(false);
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.ct)
		CheckedTextView txt;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
