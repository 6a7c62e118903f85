/*
 * Shows a menu list of function entries. Each entry has an icon, a title, an optional 'new' badge,
 * and a separator below every entry except the last. init inflates the layout into this view,
 * binds the list with ButterKnife and installs one MenuAdapter2. setData swaps in a new list and
 * refreshes the rows. Taps are passed to an optional OnItemClickListener with the row view, its
 * current position and the entry.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.metadata.RespHomeFunction;

import java.util.List;

public class MGHomeMenuLayout extends LinearLayout {

    private MenuAdapter2 adapter;

    /**
     * Optional listener; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the tapped row, the row's position at tap time and the entry bound to that row.
         */
        void onItemClick(View itemView, int position, RespHomeFunction.MoreFunctionsBean moreFunctionsBean);
    }

    public List<RespHomeFunction.MoreFunctionsBean> getData() {
        return data;
    }

    /**
     * Replaces the list by reference and rebinds every row. A null list gives an empty menu.
     */
    public void setData(List<RespHomeFunction.MoreFunctionsBean> data) {
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    private List<RespHomeFunction.MoreFunctionsBean> data;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MGHomeMenuLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Context the view was built with. The adapter uses it for Glide loads and for inflating rows.
     */
    private Context context;

    public MGHomeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Both constructors call this. ButterKnife.bind must follow the inflate because the list's id
     * lives in layout_home_menu.
     */
    private void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_home_menu, this);
        ButterKnife.bind(this);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this.context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new MenuAdapter2();
        mRecyclerView.setAdapter(adapter);
        BlankItemDecoration decoration = new BlankItemDecoration(1, 0, false);
        mRecyclerView.addItemDecoration(decoration);
    }

    class MenuAdapter2 extends RecyclerView.Adapter<MenuViewHolder> {

        @Override
        public void onBindViewHolder(MenuViewHolder holder, final int position) {
            // Indexes data directly by position, so any list passed to setData must be the one the
            // adapter was last notified about.
            final RespHomeFunction.MoreFunctionsBean item = data.get(position);
            Glide.with(context).load(item.getImage()).into(holder.mIconView);
            holder.mNameView.setText(item.getTitle());
            // The separator is hidden only on the last row. For example, with 4 entries rows 0 to
            // 2 show it and row 3 hides it.
            holder.driver.setVisibility(position==getItemCount()-1? GONE: VISIBLE);
            // Both branches set visibility, so a recycled row never keeps a badge from a previous
            // entry.
            holder.ivNew.setVisibility(item.isNew()?VISIBLE:GONE);

            // A new listener is set on each bind, so a recycled row always reports the entry it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time through getAdapterPosition, while
                        // item is the entry captured when the row was bound.
                        itemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                    }
                }
            });
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_menu_item, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_view)
        ImageView mIconView;
        @BindView(R.id.name_view)
        AppCompatTextView mNameView;

        @BindView(R.id.driver)
        View driver;

        @BindView(R.id.ivNew)
        ImageView ivNew;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
