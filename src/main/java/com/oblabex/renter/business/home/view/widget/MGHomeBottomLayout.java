/*
 * Shows a two-column grid of function entries, and the grid is itself the RecyclerView. Setup
 * installs the grid manager, the spacing decoration and one BottomAdapter, once. bindData later
 * swaps in a new list and tells the adapter to redraw, or hides the view when given null. Each
 * cell shows a title, a subtitle and an image loaded with Glide.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.metadata.RespHomeFunction;

import java.util.List;

public class MGHomeBottomLayout extends RecyclerView {

    /**
     * Entries read by the adapter. The field is null until bindData receives a list, which leaves
     * the grid empty.
     */
    List<RespHomeFunction.MogoRulesBean> mogoRules;

    private BottomAdapter adapter;

    public MGHomeBottomLayout(Context context) {
        super(context);
        setupViews(context);
    }

    public MGHomeBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MGHomeBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Entries fill each row of two columns before moving to the next row, so five entries take
        // three rows.
        setLayoutManager(new GridLayoutManager(context, 2));
        int vSpace = AppUtil.dpToPx(context, 5f);
        int bottomSpace =  AppUtil.dpToPx(context, 30f);
        BlankItemDecoration itemDecoration = new BlankItemDecoration(bottomSpace, vSpace, false);
        addItemDecoration(itemDecoration);
        // Nested scrolling is disabled, so this view does not take part in a parent's nested
        // scroll.
        setNestedScrollingEnabled(false);
        // The adapter is created once here and kept in a field so that bindData can notify it.
        setAdapter(adapter = new BottomAdapter());
    }

    class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ItemViewHolder> {

        class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.fun_iv)
            ImageView iv;

            @BindView(R.id.fun_name)
            TextView nameView;

            @BindView(R.id.fun_content)
            TextView contentView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
                    }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Reads the entry at the holder's adapter position. bindData keeps this position in
            // step with the list by notifying after each swap.
            RespHomeFunction.MogoRulesBean item = mogoRules.get(holder.getAdapterPosition());
            holder.nameView.setText(item.getTitle());
            holder.contentView.setText(item.getSubTitle());
            Glide.with(getContext()).load(item.getImage()).into(holder.iv);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the grid's own context and are not attached immediately; the
            // RecyclerView adds them itself.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.view_home_bottom_item, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return mogoRules == null ? 0 : mogoRules.size();
        }
    }

    public void bindData(List<RespHomeFunction.MogoRulesBean> mogoRules) {
        // A null list hides the grid but leaves the previous list in mogoRules. An empty list
        // keeps the grid visible with no cells.
        if(mogoRules==null){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            this.mogoRules = mogoRules;
            // notifyDataSetChanged makes the adapter rebind every visible cell from the new list.
            adapter.notifyDataSetChanged();
        }
    }
}
