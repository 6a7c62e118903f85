/*
 * Binds RepairVo records to item_aftermarket rows through RecyclerAdapter's createItemHolder and
 * bindHolder hooks. Each bind rebuilds the row's tip buttons from the record's tipBox list. It
 * also sets a row click that opens a detail screen chosen by aftermarketTypeId and passes the
 * record in the intent. Tip taps go to the OnItemActionListener, which is read at tap time, so it
 * can be set after rows are bound.
 */
package com.oblabex.renter.adapter.aftermarket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.business.aftermarket.view.RepairDetailActivity;
import com.oblabex.renter.component.activity.aftermarket.ComplaintDetailActivity;
import com.oblabex.renter.model.TipBox;
import com.oblabex.renter.model.aftermarket.RepairVo;

import java.util.List;

/**
 * The rows of the older after-sales list: title, state, type and time of each record, and a button
 * for each of its tips (handed to the screen). A tap opens the record's detail: complaints (type
 * "2") the complaint detail, the others the repair detail. A footer row shows while more pages can
 * load.
 */
public class AftermarketAdapter extends RecyclerAdapter<RepairVo, AftermarketAdapter.ViewHolder> {

    private OnItemActionListener onItemActionListener;

    public AftermarketAdapter(Context context, List<RepairVo> items) {
        super(context, items);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_aftermarket, parent, false));
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        final RepairVo item = getItem(position);
        holder.title.setText(item.aftermarketTitle);
        holder.state.setText(item.aftermarketStateDesc);
        holder.type.setText(item.aftermarketTypeName);
        holder.time.setText(item.addTime);
        // A recycled row still holds the previous record's buttons, so they are cleared before new
        // ones are added.
        holder.tips.removeAllViews();
        if (item.tipBox != null) {
            // A null tipBox leaves the row with no buttons. Otherwise each tip gets one Button, in
            // list order.
            for (final TipBox tipBox : item.tipBox) {
                Button button = new Button(context);
                button.setText(tipBox.buttonTitle);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while no listener is set.
                        if (onItemActionListener != null) {
                            onItemActionListener.onTipAction(item, tipBox);
                        }
                    }
                });
                holder.tips.addView(button);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type id "2" opens ComplaintDetailActivity. Any other id, including null, opens
                // RepairDetailActivity.
                Class<?> detail = "2".equals(item.aftermarketTypeId) ? ComplaintDetailActivity.class : RepairDetailActivity.class;
                Intent intent = new Intent(context, detail);
                // The whole record travels under this key, so RepairVo must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("bundle_key_intent_aftermarket", item);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Receives the row's record and the tapped tip, so the screen decides what each tip does.
     */
    public interface OnItemActionListener {
        void onTipAction(RepairVo item, TipBox tipBox);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView state;
        final TextView type;
        final TextView time;
        final LinearLayout tips;

        /**
         * Looks up the row's views once per holder. Each id must exist in item_aftermarket, or its
         * field is null.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            state = (TextView) itemView.findViewById(R.id.tv_state);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            tips = (LinearLayout) itemView.findViewById(R.id.ll_tips);
        }
    }
}
