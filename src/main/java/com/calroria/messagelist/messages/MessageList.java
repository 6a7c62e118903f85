/*
 * Recycler view that sets its own layout manager when created.
 */
package com.calroria.messagelist.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a conversation, newest message at the bottom (adapter position 0).
 */
public class MessageList extends RecyclerView {

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reverse layout puts position 0 at the bottom, so newest-first data reads from oldest to
        // newest going down.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
