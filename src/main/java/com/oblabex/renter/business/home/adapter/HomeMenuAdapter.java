/*
 * Renders home-menu entries as rows with an icon and a gray title, where each item is a
 * RespHomeFunction.MoreFunctionsBean. The base RecyclerItemAdapter calls createItemHolder, which
 * goes through newViewHolder. It also calls bindViewHolder, which casts the holder and the item
 * and passes them to bindItem.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemAdapter;
import com.oblabex.renter.common.metadata.RespHomeFunction;

import java.util.List;

public class HomeMenuAdapter extends RecyclerItemAdapter {

    /**
     * Taken from the parent in newViewHolder and used by bindItem for Glide and colors, so it
     * stays null until the first holder is created.
     */
    private Context context;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((ItemViewHolder) holder, (RespHomeFunction.MoreFunctionsBean) item, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imge_icon)
        ImageView imgeIcon;

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void bindItem(final ItemViewHolder holder, final RespHomeFunction.MoreFunctionsBean moreFunctionsBean, final int position) {

        holder.tvName.setText(moreFunctionsBean.getTitle());
        Glide.with(context).load(moreFunctionsBean.getImage()).into(holder.imgeIcon);

        // The gray title color is applied on every bind.
        holder.tvName.setTextColor(context.getResources().getColor(R.color.tx_color_gray));
    }

    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(context, R.layout.item_home_menu, null);
        // A null root drops the layout's root attributes, so full width and wrap height are set
        // here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    protected HomeMenuAdapter() {
        // The cast gives the null argument the List type, which selects the base constructor that
        // takes a list.
        super((List<?>) null);
    }
}
