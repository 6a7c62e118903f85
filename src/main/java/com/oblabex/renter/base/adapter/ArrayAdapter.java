/*
 * Shows an array of strings as a RecyclerView list, one text row each, and passes a row click with
 * its bound position to an optional listener. The divider is hidden on the last row only, and a
 * null array gives zero rows.
 */
package com.oblabex.renter.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.R;

public class ArrayAdapter extends RecyclerView.Adapter<ArrayAdapter.ItemViewHolder> {

    private Context context;
    private String[] data;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The stored context is not used for inflation; onCreateViewHolder takes the parent's context.
     */
    public ArrayAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reason_picker, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        holder.tvContent.setText(data[position]);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, clicks do nothing.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
        // Both branches set visibility because holders are recycled: with 3 items only position 2
        // hides the line, and a holder reused from there gets it back.
        if(position == data.length - 1 ){
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        View rootView;
        View line;
        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            line =  rootView.findViewById(R.id.view_line);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
