/*
 * Shows message groups as rows. Each row gets an unread badge, send time, title with a fallback
 * text, group name and an icon loaded through Glide. Rows are inflated from item_msgcenter at full
 * width and content height. A tap on a row passes the bound MessageGroup to the listener set
 * through setOnGroupClickListener. Item data and mContext come from the SimpleRecyclerAdapter
 * base, which calls onCreateItemHolder and onBindItemHolder.
 */
package com.oblabex.renter.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.garmetor.hybrid.mgwebkit.BadgeView;
import com.oblabex.renter.message.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.message.data.MessageGroup;

/**
 * desc:消息Adapter
 */
public class MsgCenterAdapter extends SimpleRecyclerAdapter<MessageGroup, MsgCenterAdapter.MyViewHolder> {

    /**
     * Called on every row tap without a null check, so it must be set before any row can be
     * clicked.
     */
    private OnGroupClickListener clickListener;
    private Context context;

    public MsgCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root view without layout params, which is why
        // explicit params are set right after.
        View view = View.inflate(parent.getContext(), R.layout.item_msgcenter, null);
        //设置宽高
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindItemHolder(MyViewHolder holder, final MessageGroup group, int position) {

        //Badgeview
        if (group.getUnread() > 0) {
            // Visibility is changed only when the badge is not already visible.
            if (holder.badge_view.getVisibility() != View.VISIBLE) {
                holder.badge_view.setVisibility(View.VISIBLE);
            }
            // Counts above 99 are capped in the text: 150 shows "99+", while 42 shows "42".
            if (group.getUnread() > 99) {
                holder.badge_view.setText("99+");
            } else {
                holder.badge_view.setText(String.valueOf(group.getUnread()));
            }
            holder.badge_view.setBadgePosition(2);
            holder.badge_view.setBadgeMargin(0, 0);
            holder.badge_view.setTextSize(12);
            holder.badge_view.toggle(true);
            holder.badge_view.show();
        } else {
            // Zero or negative unread counts hide the badge. Because holders are recycled, it must
            // be hidden explicitly, or it would keep the previous row's count.
            holder.badge_view.setVisibility(View.GONE);
        }

        //设置时间
        if (!TextUtils.isEmpty(group.getSendTime())) {
            holder.msgctr_time.setText(group.getSendTime());
        } else {
            // The time is cleared explicitly for the same reason: a recycled holder would
            // otherwise still show the previous group's time.
            holder.msgctr_time.setText("");
        }

        //设置描述
        if (!TextUtils.isEmpty(group.getTitle())) {
            holder.msgctr_describe.setText(group.getTitle());
        } else {
            // An empty or null title shows the no_message string instead.
            holder.msgctr_describe.setText(mContext.getString(R.string.no_message));
        }
        //title
        holder.msgctr_title.setText(group.getGroupName());
        //设置图片
        Glide.with(mContext).load(group.getIcon()).into(holder.msgctr_icon);

        //事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is captured when the row is bound, while the listener is read at click
                // time, so a listener set later still receives clicks.
                clickListener.onGroupClick(group);
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * MsgCenterAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.msgctr_title)
        TextView msgctr_title;
        @BindView(R2.id.msgctr_describe)
        TextView msgctr_describe;
        @BindView(R2.id.msgctr_time)
        TextView msgctr_time;
        @BindView(R2.id.msgctr_icon)
        ImageView msgctr_icon;
        @BindView(R2.id.badge_view)
        BadgeView badge_view;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnGroupClickListener {
        void onGroupClick(MessageGroup group);
    }
}
