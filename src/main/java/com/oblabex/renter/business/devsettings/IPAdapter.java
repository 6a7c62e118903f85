/*
 * Shows a list of IpEntry items as rows, each with a name, address and port. The base adapter
 * holds the dataset and calls onCreateItemViewHolder and onBindViewHolder. Those methods forward
 * to createItemViewHolder, which inflates one row layout, and to bindItem, which copies an entry's
 * three values into the holder's views.
 */
package com.oblabex.renter.business.devsettings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter;

import java.util.List;

public class IPAdapter extends BaseRecyclerAdapter {

    private Context context;

    /**
     * Its view fields are filled by ButterKnife when the holder is built. No Unbinder is kept, so
     * they stay bound for the holder's lifetime.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView txtName;
        @BindView(R.id.text_ip)
        TextView txtIp;
        @BindView(R.id.text_port)
        TextView txtPort;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Both casts assume every dataset item is an IpEntry and every holder came from
        // createItemViewHolder. Any other type throws ClassCastException.
        bindItem((MyViewHolder) holder, (IpEntry) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but not used, so every row uses the same layout.
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The list is raw and goes straight to the base adapter. Its element type is only checked at
     * bind time by the cast.
     */
    public IPAdapter(Context context, List mDateset) {
        super(context, mDateset);
        this.context = context;
    }

    public void bindItem(MyViewHolder holder, IpEntry data, int position) {
        holder.txtName.setText(data.getName());
        holder.txtIp.setText(data.getIp());
        holder.txtPort.setText(data.getPort());
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout parameters of the layout's root element. The
        // next lines therefore set full width and content height explicitly.
        View view = View.inflate(parent.getContext(), R.layout.item_dev_ip, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }
}
