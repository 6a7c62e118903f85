/*
 * Lists payment methods and tracks which one is selected. onBindViewHolder sets each row's title,
 * icon and divider, and decides the checkbox from three inputs shared by all rows: clearSelection
 * unchecks everything, a non-empty selectedId checks the row with that ID, and otherwise the row
 * flagged as default is checked. The matching PayType is stored in selectedPayType during binding,
 * so getSelectedPayType reflects only rows bound so far. updateData swaps all three inputs and
 * rebinds every row. Click listeners are attached while binding, so only rows bound after
 * setOnItemClickListener get them.
 */
package com.oblabex.renter.adapter.paytype;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.paytype.PayType;

import java.util.List;

public class PayTypeCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<PayType> payTypes;

    /**
     * Set as a side effect of binding, not by clicks. It stays null until a matching row is bound,
     * and is reset to null whenever a row binds with clearSelection on.
     */
    private PayType selectedPayType = null;

    /**
     * ID of the method to check; when it is null or empty, the is_DefaultPayType flag decides
     * instead.
     */
    private String selectedId;

    private OnItemClickListener listener;

    /**
     * When true, every bound row is unchecked and no method counts as selected, whatever
     * selectedId says.
     */
    private boolean clearSelection;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
    public PayTypeCommonAdapter(Context context, List<PayType> payTypes, String selectedId, boolean clearSelection) {
        this.setHasStableIds(true);
        this.context = context;
        this.selectedId = selectedId;
        this.payTypes = payTypes;
        this.clearSelection = clearSelection;
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    /**
     * Replaces the list and both selection inputs together, then rebinds all rows, which is what
     * recomputes selectedPayType. Until the rows rebind, selectedPayType still holds the value
     * chosen from the old data.
     */
    public void updateData(List<PayType> payTypes, String selectedId, boolean clearSelection) {
        this.payTypes = payTypes;
        this.selectedId = selectedId;
        this.clearSelection = clearSelection;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Returns whatever the most recent bind chose, or null, so it is meaningful only after the
     * rows have been bound.
     */
    public PayType getSelectedPayType() {
        return selectedPayType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_type_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates ItemViewHolder, so every row takes this branch; the
        // listener wiring below runs regardless.
        if (holder instanceof ItemViewHolder) {
            PayType payMethod = payTypes.get(position);
            // A null entry returns early, so that row gets neither content nor listeners.
            if (payMethod == null) {
                return;
            }
            // The last row hides its divider: with 3 methods, only position 2 does. Other rows set
            // it visible explicitly because views are recycled.
            if (position == payTypes.size() - 1) {
                ((ItemViewHolder)holder).dividerLine.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder)holder).dividerLine.setVisibility(View.VISIBLE);
            }
            ((ItemViewHolder)holder).tvPayTypeName.setText(payMethod.title);

            // Three known IDs each pick a background icon; any other ID sets none here.
            if (payMethod.ID.equals("pay_ByThird-1")) {
                ((ItemViewHolder)holder).imgPayType.setBackgroundResource(R.mipmap.payaliicon);
            } else if (payMethod.ID.equals("pay_ByThird-2")){
                ((ItemViewHolder)holder).imgPayType.setBackgroundResource(R.mipmap.paywxicon);
            } else if (payMethod.ID.equals("pay_ByThird-3")){
                ((ItemViewHolder)holder).imgPayType.setBackgroundResource(R.mipmap.payunionicon);
            }

            // Selection precedence is clearSelection first, then an explicit selectedId, then the
            // item's own default flag.
            if (!clearSelection) {
                // 默认支付方式
                if (!TextUtils.isEmpty(selectedId)) {
                    if (selectedId.equals(payMethod.ID)) {
                        // selectedPayType is always assigned. The box is checked only when it
                        // was not already checked.
                        selectedPayType = payMethod;
                        if (!((ItemViewHolder)holder).checkPayType.isChecked()) {
                            ((ItemViewHolder) holder).checkPayType.setChecked(true);
                        }
                    } else {
                        ((ItemViewHolder) holder).checkPayType.setChecked(false);
                    }
                } else {
                    // Putting the literal first makes a null flag count as not default. If several
                    // rows carry the flag, each is checked, and selectedPayType ends up as the
                    // last one bound.
                    if ("1".equals(payMethod.is_DefaultPayType)) {
                        selectedPayType = payMethod;
                        ((ItemViewHolder) holder).checkPayType.setChecked(true);
                    } else {
                        ((ItemViewHolder) holder).checkPayType.setChecked(false);
                    }
                }
            } else {
                selectedPayType = null;
                ((ItemViewHolder) holder).checkPayType.setChecked(false);
            }
        }

        // Both listeners are replaced on every bind. Each computes the reported position inside
        // the callback rather than reusing the bind-time position.
        if (listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int layoutPosition = holder.e();
                    listener.onItemClick(holder.itemView, layoutPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.e();
                    listener.onItemLongClick(holder.itemView,layoutPosition);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public int getPayTypeCount() {
        // A null list counts as empty, so getItemCount is 0 before any data arrives.
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public int getItemCount() {
        return getPayTypeCount();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; ButterKnife
     * fills the annotated fields in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_pay_type)
        ImageView imgPayType;

        @Bind(R.id.tv_pay_type_name)
        TextView tvPayTypeName;

        @Bind(R.id.check_pay_type)
        AppCompatCheckBox checkPayType;

        @Bind(R.id.divider_line)
        View dividerLine;

        @Bind(R.id.ll_root)
        LinearLayout llRoot;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
