/*
 * Shows message groups in a RecyclerView. Every item must be a MessageGroup.
 * onCreateItemViewHolder inflates a row and wraps it in a MyViewHolder, whose fields ButterKnife
 * fills. onBindItemViewHolder casts the item and holder and passes them to bindGroup. bindGroup
 * sets the unread badge, send time, title fallback, group name and icon, and wires the row click
 * to the listener set through setListener.
 */
package com.oblabex.renter.business.messagecenter.adapter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.message.MessageGroup;
import com.oblabex.renter.widget.view.BadgeView;

/**
 * Description : 消息中心adapter
 */

public class MsgCenterAdapter extends BaseRecyclerAdapter{

    private Context context;
    /**
     * setListener must be called before any row is clicked, since the click handler calls it
     * without a null check.
     */
    private OnGroupClickListener listener;

    public MsgCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent,viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, Object t,final int position) {
        // A ClassCastException here means an item in the list is not a MessageGroup.
        final MessageGroup group = (MessageGroup) t;
        MyViewHolder holder = (MyViewHolder) viewHolder;
        bindGroup(holder,group,position);
    }

    public void bindGroup(MyViewHolder holder, final MessageGroup group,final int position) {
        if(group.getUnread()>0){
            if(holder.badge_view.getVisibility()!=View.VISIBLE){
                holder.badge_view.setVisibility(View.VISIBLE);
            }
            // Counts above 99 are capped in the text. For example, 120 shows as "99+" and 7 shows
            // as "7".
            if(group.getUnread()>99){
                holder.badge_view.setText("99+");
            }else {
                holder.badge_view.setText(String.valueOf(group.getUnread()));
            }
            holder.badge_view.setBadgePosition(2);
            holder.badge_view.setBadgeMargin(0,0);
            holder.badge_view.setTextSize(12);
            holder.badge_view.setBadgeEnabled(true);
            BadgeView badgeView = holder.badge_view;
            badgeView.show();
            // At most one VdsAgent hook runs. tracked stops the later checks once one type
            // matches, and each cast happens only after isRightClass accepts that type.
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/oblabex/renter/widget/view/BadgeView", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) badgeView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/oblabex/renter/widget/view/BadgeView", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) badgeView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/oblabex/renter/widget/view/BadgeView", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) badgeView);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/oblabex/renter/widget/view/BadgeView", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) badgeView);
            }
        }else {
            // Rows are recycled, so a row with no unread messages must hide a badge left from an
            // earlier group.
            holder.badge_view.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(group.getSendTime())){
            holder.msgctr_time.setText(group.getSendTime());

        }else {
            // Cleared for the same reason, so a recycled row never shows another group's time.
            holder.msgctr_time.setText("");
        }
        if(!TextUtils.isEmpty(group.getTitle())){
            holder.msgctr_describe.setText(group.getTitle());
        }else {
            holder.msgctr_describe.setText(mContext.getString(R.string.no_message));
        }
        holder.msgctr_title.setText(group.getGroupName());
        Glide.with(mContext).load(group.getIcon()).into(holder.msgctr_icon);
        // A new listener is set on every bind so that it captures this row's current group.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onGroupClick(group);
            }
        });
    }

    public MyViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so explicit LayoutParams are set to make it fill
        // the list width and wrap its height.
        View view = View.inflate(parent.getContext(),R.layout.item_msgcenter,null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.msgctr_title)
        TextView msgctr_title;
        @BindView(R.id.msgctr_describe)
        TextView msgctr_describe;
        @BindView(R.id.msgctr_time)
        TextView msgctr_time;
        @BindView(R.id.msgctr_icon)
        ImageView msgctr_icon;
        @BindView(R.id.badge_view)
        BadgeView badge_view;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the MessageGroup of the row that was tapped.
     */
    public interface OnGroupClickListener{
        void onGroupClick(MessageGroup group);
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

}
