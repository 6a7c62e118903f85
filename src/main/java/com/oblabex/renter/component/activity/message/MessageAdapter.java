/*
 * Binds MessageDetailVO items into rows inflated from item_msgcenter, reading the items through
 * RecyclerAdapter's getItem and context. A click on a row first asks MessageListActivity to mark
 * the message read. It then starts MessageDetailActivity with the message id, jump code and jump
 * value as extras.
 */
package com.oblabex.renter.component.activity.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.message.data.MessageDetailVO;

/**
 * The rows of MessageListActivity: title, content and send time of each message, with a footer row
 * while more pages can load. A tap marks the message read through the screen and opens its detail.
 */
public class MessageAdapter extends RecyclerAdapter<MessageDetailVO, MessageAdapter.ViewHolder> {

    private final MessageListActivity activity;

    /**
     * The activity serves both as the base adapter's context and as the screen that marks messages
     * read and starts activities.
     */
    public MessageAdapter(MessageListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msgcenter, parent, false));
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        // Final so that the click listener captures the item bound at this position. The listener
        // is replaced on every bind, so a recycled row never opens an old message.
        final MessageDetailVO message = getItem(position);
        holder.title.setText(message.title);
        holder.content.setText(message.content);
        holder.time.setText(message.sendTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.markAsRead(message.id);
                Intent intent = new Intent(activity, MessageDetailActivity.class);
                intent.putExtra("messageDetailId", message.id);
                intent.putExtra("jumpCode", message.jumpCode);
                intent.putExtra("jumpValue", message.jumpValue);
                activity.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across binds.
            title = (TextView) itemView.findViewById(R.id.msgctr_title);
            content = (TextView) itemView.findViewById(R.id.msgctr_describe);
            time = (TextView) itemView.findViewById(R.id.msgctr_time);
        }
    }
}
