/*
 * Shows subway entries as check-style list rows. createHolder inflates a full-width row, and
 * bindItem writes a bullet plus the item's string form and the adapter-wide checked state.
 * animateItem slides and fades each row in. items, context, staggered and animated come from the
 * base class.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;

public class MapSubwaysAdapter extends BaseRecyclerAdapter2 {

    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    protected MapSubwaysAdapter() {
        super(null);
    }

    /**
     * A single flag for the whole adapter, so every bound row gets the same checked state.
     */
    private boolean checked;

    public void bindItem(MyViewHolder holder, final int position) {
        holder.txt.setText("・"+String.valueOf(items.get(position)));
        if (checked) {
            holder.txt.setChecked(true);
        } else {
            holder.txt.setChecked(false);
        }
    }

    @Override
    protected void animateItem(final View view, int position) {
        // The row starts 100px above its place and fully transparent. With staggered on, row 4
        // waits 4 × 25 = 100ms before a 300ms decelerating slide-and-fade.
        view.setTranslationY(-100);
        view.setAlpha(0f);
        view.animate().translationY(0).alpha(1)
                .setStartDelay(staggered ? position * 25 : 0)
                .setInterpolator(new DecelerateInterpolator(2.f))
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This also runs when the animation is cancelled, and forcing the final
                        // offset and opacity keeps the row from being left half-faded.
                        animated = true;
                        view.setTranslationY(0);
                        view.setAlpha(1);
                    }
                }).start();
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View infateView = View.inflate(context, R.layout.item_search_subway_list, null);
        // Inflating with a null root drops the layout's own params, so a MATCH_PARENT width is set
        // here to make the row span the list.
        infateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MyViewHolder myViewHolder = new MyViewHolder(infateView);
        return myViewHolder;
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
