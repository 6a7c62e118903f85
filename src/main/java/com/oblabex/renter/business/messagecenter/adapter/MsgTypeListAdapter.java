/*
 * Renders one message per list row and forwards the row's two user actions to an outside listener.
 * The base adapter passes each row to onBindViewHolder, which casts it and calls bindData to fill
 * the views and attach fresh click handlers. A long press opens a confirm dialog; on confirm, the
 * message's index is found by scanning items and is passed with the message to onItemDelete. The
 * detail button passes the message to onDetailClick. The adapter removes nothing itself; whoever
 * is set through setItemListener decides what happens. Rows are built by createItemViewHolder from
 * the item_msg_type layout.
 */
package com.oblabex.renter.business.messagecenter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.message.MessageInfo;

public class MsgTypeListAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Stays null until setItemListener is called; both click paths check it and do nothing while
     * it is null.
     */
    private ItemActionListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts assume every item is a MessageInfo and every holder came from
        // createItemViewHolder; anything else throws ClassCastException.
        bindData((MyViewHolder) holder, (MessageInfo) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MsgTypeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void bindData(MyViewHolder holder, final MessageInfo info, final int position) {
        // Visibility is set in both branches because holders are reused: a row that showed an
        // image must hide it again when bound to a message with a null or empty image URL.
        if (TextUtils.isEmpty(info.getImg()))
            holder.msg_rentservice_img.setVisibility(View.GONE);
        else {
            holder.msg_rentservice_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.getImg()).into(holder.msg_rentservice_img);
        }
        // The detail area appears only when the skip value is non-empty, the same condition the
        // detail click handler in MsgTypeListActivity requires before it navigates.
        if (TextUtils.isEmpty(info.getSkip())) {
            holder.ll_detail.setVisibility(View.GONE);
        } else {
            holder.ll_detail.setVisibility(View.VISIBLE);
        }
        holder.msg_rentservice_title.setText(info.getTitle());
        holder.msg_rentservice_content.setText(info.getContent());
        holder.msgctr_time.setText(info.getSendTime());

        // A new listener is attached on every bind so that it captures this row's current info and
        // position, not those of the message the holder showed before.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemListener != null) {
                            // The logged position is the one captured at bind time; the index sent
                            // to onItemDelete is recomputed by the scan below.
                            Logger.log("HomeListAdapter", "onLongClick: " + position);

                            // i counts the items before the first one equal to info. For items [a,
                            // b, c] and info b, i ends at 1; if info is absent, i ends at 3, the
                            // list size. With duplicate equal messages, the first one's index
                            // wins.
                            int i = 0;
                            // When items is null, no delete callback is made even after the user
                            // confirms.
                            if (items != null) {
                                for (Object item : items) {
                                    if (item.equals(info)) {
                                        break;
                                    }
                                    i++;
                                }
                                itemListener.onItemDelete(info, i);
                            }
                        }
                    }
                });
                // Returns false, so the long press is reported as not consumed.
                return false;
            }
        });

        holder.btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onDetailClick(info);
                }
            }
        });

    }

    /**
     * 删除确认弹窗
     */
    public void showDeleteDialog(DialogInterface.OnClickListener onClickListener) {
        // Three string resources go into the builder; only the confirm string is paired with
        // onClickListener, and the cancel string is paired with null.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext)
                .b(mContext.getString(R.string.delet_message_confirm))
                .b(mContext.getString(R.string.cancel), null)
                .a(mContext.getString(R.string.confirm), onClickListener);

        AlertDialog dialog = alertDialog.b();
        dialog.show();
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent applies no layout params from the item XML, so the next
        // line sets full width and content height itself.
        View v = View.inflate(parent.getContext(), R.layout.item_msg_type, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(v);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are package-private so that
     * bindData can read them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_rentservice_title)
        TextView msg_rentservice_title;
        @BindView(R.id.msg_rentservice_content)
        TextView msg_rentservice_content;
        @BindView(R.id.btn_detail)
        Button btn_detail;
        @BindView(R.id.msg_rentservice_img)
        ImageView msg_rentservice_img;
        @BindView(R.id.item_recycler_ll)
        public LinearLayout layout;// 整个item 的layout
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R.id.msgctr_time)
        TextView msgctr_time;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemActionListener {
        void onDetailClick(MessageInfo info);

        /**
         * The position given here is the index from the adapter's scan, which equals the list size
         * when the message was not found.
         */
        void onItemDelete(MessageInfo info, int position);
    }
}
