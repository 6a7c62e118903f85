/*
 * Shows coupons to pick from in a RecyclerView, one item_coupon_select row each, with a check box
 * only on coupons whose enableUse is "1". The selection lives in selectedCoupons and changes
 * during binding. In single choice, the row whose coupId equals selectedCouponId becomes the only
 * entry. In multiple choice, that row's coupon is toggled in or out once per id given, which
 * togglePending tracks. The constructor and setData supply the list, mode and id and arm
 * togglePending; setData then rebinds all rows. Click and long-click handlers pass rows to the
 * item listener.
 */
package com.oblabex.renter.adapter.coupon;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private CouponSelectItemListener listener;

    /**
     * Chooses between the single-choice and multiple-choice branches in onBindViewHolder.
     */
    private boolean singleChoice;
    /**
     * The coupId to check or toggle. When it is null or empty, every usable row shows an unchecked
     * box.
     */
    private String selectedCouponId;
    private List<Coupon> coupons;
    /**
     * Created once and never replaced or cleared by setData. In multiple choice, toggles from
     * successive ids therefore add up. contains and remove rely on Coupon's equals.
     */
    protected List<Coupon> selectedCoupons;
    /**
     * Set whenever a selected id is given. In multiple choice the matching coupon is toggled once,
     * on the next bind of its row; later binds of that row only show the selection.
     */
    private boolean togglePending;

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_yuan)
        TextView tvYuan;
        @Bind(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @Bind(R.id.tv_coupon_name)
        TextView tvCouponName;
        @Bind(R.id.tv_coupon_use_desc)
        TextView tvCouponUseDesc;
        @Bind(R.id.tv_coupon_type_desc)
        TextView tvCouponTypeDesc;
        @Bind(R.id.view_coupon_use_desc)
        View viewCouponUseDesc;
        @Bind(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @Bind(R.id.cb_coupon)
        AppCompatCheckBox cbCoupon;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CouponSelectAdapter(Context context, boolean singleChoice, String selectedCouponId, List<Coupon> coupons)
    {
        this.context = context;
        this.coupons = coupons;
        this.singleChoice = singleChoice;
        this.selectedCouponId = selectedCouponId;
        this.selectedCoupons = new ArrayList<>();
        // Armed so that the first bind of the matching row performs the toggle.
        this.togglePending = true;
    }

    public void setData(boolean singleChoice, String selectedCouponId, List<Coupon> coupons)
    {
        this.coupons = coupons;
        this.singleChoice = singleChoice;
        this.selectedCouponId = selectedCouponId;
        // Re-arming means giving the same id again toggles it back. For example, id "A" not yet
        // selected is added and checked; a second setData with "A" removes it and unchecks it.
        this.togglePending = true;
        notifyDataSetChanged();
    }

    public void setItemListener(CouponSelectItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_select, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof ItemViewHolder)
        {
            // A null entry returns at once, skipping both the view updates and the click handlers
            // for this row.
            final Coupon coupon = coupons.get(position);
            if (coupon == null)
            {
                return;
            }
            if (!TextUtils.isEmpty(coupon.coupAmout))
            {
                ((ItemViewHolder) holder).tvCouponAmount.setText(coupon.coupAmout);
            }
            if (!TextUtils.isEmpty(coupon.coupName))
            {
                ((ItemViewHolder) holder).tvCouponName.setText(coupon.coupName);
            }
            if (!TextUtils.isEmpty(coupon.publishCityRuleDesc))
            {
                ((ItemViewHolder) holder).tvCouponTypeDesc.setText(coupon.publishCityRuleDesc);
            }

            if (!TextUtils.isEmpty(coupon.durationDesc))
            {
                ((ItemViewHolder) holder).tvCouponDate.setText(coupon.durationDesc);
            }

            // The use-description text and its divider are shown and hidden together.
            if (!TextUtils.isEmpty(coupon.supportedBillRuleDesc))
            {
                ((ItemViewHolder) holder).tvCouponUseDesc.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewCouponUseDesc.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvCouponUseDesc.setText(coupon.supportedBillRuleDesc);
            } else
            {
                ((ItemViewHolder) holder).viewCouponUseDesc.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvCouponUseDesc.setVisibility(View.GONE);
            }

            // Only enableUse equal to "1" shows the box; for any other value it is hidden and
            // selectedCoupons is left as it is.
            if (TextUtils.equals("1", coupon.enableUse))
            {
                ((ItemViewHolder) holder).cbCoupon.setVisibility(View.VISIBLE);
                if (singleChoice)
                {
                    if (!TextUtils.isEmpty(selectedCouponId))
                    {
                        if (TextUtils.equals(selectedCouponId, coupon.coupId))
                        {
                            // Clearing before adding keeps one entry in single choice. Repeating
                            // this on each bind of the matching row leaves the same single coupon.
                            selectedCoupons.clear();
                            selectedCoupons.add(coupon);
                            ((ItemViewHolder) holder).cbCoupon.setChecked(true);
                        } else
                        {
                            ((ItemViewHolder) holder).cbCoupon.setChecked(false);
                        }
                    } else
                    {
                        ((ItemViewHolder) holder).cbCoupon.setChecked(false);
                    }
                } else
                {
                    // With no id given, every usable row is unchecked, even if its coupon is still
                    // in selectedCoupons.
                    if (!TextUtils.isEmpty(selectedCouponId))
                    {
                        // multiple choice: toggle the matching coupon in the selection
                        if (TextUtils.equals(selectedCouponId, coupon.coupId))
                        {
                            // Only the first bind after the id was given flips the coupon's place in
                            // selectedCoupons; a later bind of the row, like the rows that don't
                            // match, shows whether it is in selectedCoupons.
                            if (!togglePending)
                            {
                                ((ItemViewHolder) holder).cbCoupon.setChecked(selectedCoupons.contains(coupon));
                            } else if (selectedCoupons.contains(coupon))
                            {
                                if (selectedCoupons.size() > 0 && selectedCoupons.contains(coupon))
                                {
                                    selectedCoupons.remove(coupon);
                                }
                                ((ItemViewHolder) holder).cbCoupon.setChecked(false);
                            } else
                            {
                                // The contains check keeps the coupon from being added twice.
                                if (!selectedCoupons.contains(coupon))
                                {
                                    selectedCoupons.add(coupon);
                                }
                                ((ItemViewHolder) holder).cbCoupon.setChecked(true);
                            }
                            // Only the matching row disarms the toggle. If that row is never
                            // bound, for example because it is off screen, the toggle stays
                            // pending until it is.
                            togglePending = false;
                        } else
                        {
                            ((ItemViewHolder) holder).cbCoupon.setChecked(selectedCoupons.contains(coupon));
                        }
                    } else
                    {
                        ((ItemViewHolder) holder).cbCoupon.setChecked(false);
                    }
                }
            } else
            {
                ((ItemViewHolder) holder).cbCoupon.setVisibility(View.GONE);
            }
        }

        // Handlers are set on every bind and replace the row's earlier ones; the listener field is
        // read when a click happens.
        if (listener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View v)
                {
                    VdsAgent.onClick(this, v);
                    // The listener receives the row view and the value holder.e() returns at click
                    // time.
                    int pos = holder.e();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.e();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android's View also
                    // performs a normal click on release.
                    return false;
                }
            });
        }
    }

    public int getCouponCount()
    {
        // A null list counts as zero rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemCount()
    {
        return getCouponCount();
    }


    @Override
    public long getItemId(int position)
    {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Callbacks fired from a row's click handlers with the row view and a position.
     */
    public interface CouponSelectItemListener
    {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
