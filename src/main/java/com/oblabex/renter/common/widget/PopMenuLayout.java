/*
 * Shows a vertical list of menu titles inside a LinearLayout. init inflates layout_pop_menu into
 * this view and attaches a RecyclerView with the inner MenuAdapter. setData replaces the backing
 * list and rebinds every row, and a tap on a row goes to the listener set through
 * setOnItemClickListener. The adapter reads the outer mData field on every bind and count, so the
 * layout and adapter share that single list reference.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.PopMenuInfo;

import java.util.List;

public class PopMenuLayout extends LinearLayout {
    RecyclerView mRecyclerView;
    private MenuAdapter mAdapter;
    /**
     * This is null until setData is called, and the adapter reports zero rows while it is null.
     */
    private List<PopMenuInfo> mData;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public PopMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public PopMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Because this is passed as root, the inflated layout is attached here and the call
        // returns this view. The lookup below therefore searches this layout's own children.
        View view = inflate(mContext, R.layout.layout_pop_menu, this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MenuAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }


    public List<PopMenuInfo> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. Passing null empties the menu.
     */
    public void setData(List<PopMenuInfo> data) {
        mData = data;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With no listener set, tapping a row does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position, PopMenuInfo data);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView mNameView;
        /**
         * This is the separator view with id driver. onBindViewHolder hides it on the final row.
         */
        View           driver;

        public MenuViewHolder(View itemView) {
            super(itemView);
            mNameView = (TextView) itemView.findViewById(R.id.name_view);
            driver = itemView.findViewById(R.id.driver);
        }
    }

    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup group, int i) {
            View payView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_menu_item, group, false);
            MenuViewHolder holder = new MenuViewHolder(payView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MenuViewHolder holder, int i) {
            final PopMenuInfo data = mData.get(i);
            holder.mNameView.setText(data.title);

            // The separator is hidden on the last row only. For example, with 3 items, positions 0
            // and 1 show it and position 2 does not.
            holder.driver.setVisibility(i== getItemCount()-1?View.GONE:View.VISIBLE);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The position is read when the click happens, not taken from the bound
                        // index i, because rows can shift after binding. It may be
                        // RecyclerView.NO_POSITION while the row is being removed. data is the
                        // item captured at bind time.
                        mItemClickListener.onItemClicked(view, holder.getAdapterPosition(), data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }
}
