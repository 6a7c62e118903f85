/*
 * Shows the messages of one group as rows, each with an optional image, title, content, send time
 * and a detail area. A tap on the detail button calls onDetailClick. A long press opens a
 * confirmation dialog; when the user confirms, the adapter finds the message's current index in
 * mData and passes it to onDelete. Both listener calls are skipped while no OnMsgTypeListener is
 * set. Item data and mContext come from the SimpleRecyclerAdapter base.
 */
package com.oblabex.renter.message.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.message.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.message.data.MessageInfo;

public class MsgTypeListAdapter extends SimpleRecyclerAdapter<MessageInfo, MsgTypeListAdapter.MyViewHolder> {

    private OnMsgTypeListener listener;
    private Context context;

    public MsgTypeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root view without layout params, which is why
        // explicit params are set right after.
        View view = View.inflate(parent.getContext(), R.layout.item_msg_type, null);
        //设置宽高
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindItemHolder(final MyViewHolder holder, final MessageInfo info, final int position) {

        //图片
        if (TextUtils.isEmpty(info.getImg())) {
            holder.msg_rentservice_img.setVisibility(View.GONE);
        } else {
            holder.msg_rentservice_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.getImg()).into(holder.msg_rentservice_img);
        }
        //详情
        if (TextUtils.isEmpty(info.getSkip())) {
            holder.ll_detail.setVisibility(View.GONE);
        } else {
            holder.ll_detail.setVisibility(View.VISIBLE);
        }
        //标题
        holder.msg_rentservice_title.setText(info.getTitle());
        //内容
        holder.msg_rentservice_content.setText(info.getContent());
        //时间
        holder.msgctr_time.setText(info.getSendTime());

        //事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteConfirm(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // This logs the position from bind time, which can differ from the
                            // index worked out below.
                            LogUtils2.logVerbose("HomeListAdapter", "onLongClick: " + position);
                            // The index is worked out again when the user confirms, because
                            // earlier deletions may have shifted items. For example, in [A, B, C]
                            // C is bound at 2; after A is removed without a rebind, the loop finds
                            // C at 1. If no element equals info, p ends equal to mData's size.
                            int p = 0;
                            // With no data list, onDelete is not called at all.
                            if (mData != null) {
                                for (MessageInfo i : mData) {
                                    if (i.equals(info)) {
                                        break;
                                    }
                                    p++;
                                }
                                listener.onDelete(info, p);
                            }
                        }
                    }
                });

                // Returning false tells Android that the long press was not consumed.
                return false;
            }
        });

        //事件
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message passed is the one captured at bind time.
                if (listener != null) {
                    listener.onDetailClick(info);
                }
            }
        });

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.msg_rentservice_title)
        TextView msg_rentservice_title;
        @BindView(R2.id.msg_rentservice_content)
        TextView msg_rentservice_content;
        @BindView(R2.id.btn_detail)
        Button btn_detail;
        @BindView(R2.id.msg_rentservice_img)
        ImageView msg_rentservice_img;
        @BindView(R2.id.item_recycler_ll)
        public LinearLayout layout;
        @BindView(R2.id.ll_detail)
        LinearLayout ll_detail;
        @BindView(R2.id.msgctr_time)
        TextView msgctr_time;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMsgTypeListener(OnMsgTypeListener listener) {
        this.listener = listener;
    }

    public interface OnMsgTypeListener {
        void onDetailClick(MessageInfo info);

        /**
         * position is the index found in the adapter's data list when the deletion is confirmed.
         */
        void onDelete(MessageInfo info, int position);
    }

    /**
     * 显示删除确认框
     */
    public void showDeleteConfirm(DialogInterface.OnClickListener positiveListener) {
        // The cancel button has no listener, so it only dismisses the dialog; only the confirm
        // button runs positiveListener.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.delet_message_confirm)).setNegativeButton(mContext.getString(R.string.cancel), null)
                .setPositiveButton(mContext.getString(R.string.confirm), positiveListener).create();
        dialog.show();
    }

}
