/*
 * Shows a list of coupons in a RecyclerView, one item_coupon_manage row per coupon.
 * onCreateViewHolder inflates a row and wraps it in ItemViewHolder, whose view fields ButterKnife
 * fills. onBindViewHolder copies a coupon's amount, name, city rule and duration text into that
 * row and colours it by status. The list comes from the constructor or from setCoupons, which
 * redraws every row; a null list counts as no rows. When an item listener is set, each bind
 * attaches click and long-click handlers that pass the row to it.
 */
package com.oblabex.renter.adapter.coupon;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.coupon.Coupon;

import java.util.List;

public class CouponManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used both to inflate rows and to resolve the colours applied on each bind.
     */
    private Context context;
    /**
     * Stays null until setItemListener is called. Only rows bound after that get click handlers.
     */
    private CouponManageItemListener listener;

    /**
     * Held by reference and may be null; getCouponCount reports zero for null.
     */
    private List<Coupon> coupons;

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.image_left)
        ImageView imageLeft;
        @Bind(R.id.tv_yuan)
        TextView tvYuan;
        @Bind(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @Bind(R.id.tv_coupon_name)

        TextView tvCouponName;

        @Bind(R.id.tv_coupon_type_desc)
        TextView tvCouponTypeDesc;
        @Bind(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @Bind(R.id.image_coupon_date)
        ImageView imageCouponDate;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @Bind fields from itemView through the generated binder. onBindViewHolder
            // relies on these fields being set.
            ButterKnife.bind(this, itemView);
        }
    }

    public CouponManageAdapter(Context context, List<Coupon> coupons)
    {
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row from the new list; without
     * it, the old rows would stay on screen.
     */
    public void setCoupons(List<Coupon> coupons)
    {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setItemListener(CouponManageItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed so the row's layout params come out right, but attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_manage, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ItemViewHolder)
        {
            // A null entry returns at once, so the row keeps whatever text and colours it last
            // showed, and no click handlers are set for it.
            Coupon coupon = coupons.get(position);
            if (coupon == null)
            {
                return;
            }

            // Empty fields clear the view, so no text from a previously shown coupon remains.
            if (!TextUtils.isEmpty(coupon.coupAmout))
            {
                ((ItemViewHolder) holder).tvCouponAmount.setText(coupon.coupAmout);
            }
            else
            {
                ((ItemViewHolder) holder).tvCouponAmount.setText("");
            }
            if (!TextUtils.isEmpty(coupon.coupName))
            {
                ((ItemViewHolder) holder).tvCouponName.setText(coupon.coupName);
            }
            else
            {
                ((ItemViewHolder) holder).tvCouponName.setText("");
            }
            if (!TextUtils.isEmpty(coupon.publishCityRuleDesc))
            {
                ((ItemViewHolder) holder).tvCouponTypeDesc.setText(coupon.publishCityRuleDesc);
            }
            else
            {
                ((ItemViewHolder) holder).tvCouponTypeDesc.setText("");
            }

            if (!TextUtils.isEmpty(coupon.durationDesc))
            {
                ((ItemViewHolder) holder).tvCouponDate.setText(coupon.durationDesc);
            }
            else
            {
                ((ItemViewHolder) holder).tvCouponDate.setText("");
            }

            // Both branches below set the stamp visibility and every text colour, so a recycled
            // row never keeps the styling of the coupon it showed before. For example, a status
            // "4" row reused for a status "1" coupon turns red or black again and hides the stamp.
            int colorRed = ContextCompat.getColor(context,R.color.red_dark);
            int colorBlack = ContextCompat.getColor(context,R.color.black_light);
            int colorGray = ContextCompat.getColor(context,R.color.gray_light);

            // status "4": show the date stamp and grey out the whole item
            if (TextUtils.equals(coupon.coupStatus,"4"))
            {
                ((ItemViewHolder) holder).imageCouponDate.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvYuan.setTextColor(colorGray);
                ((ItemViewHolder) holder).tvCouponAmount.setTextColor(colorGray);
                ((ItemViewHolder) holder).tvCouponName.setTextColor(colorGray);
                ((ItemViewHolder) holder).tvCouponTypeDesc.setTextColor(colorGray);
                ((ItemViewHolder) holder).tvCouponDate.setTextColor(colorGray);

            }else {
                ((ItemViewHolder) holder).imageCouponDate.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvYuan.setTextColor(colorRed);
                ((ItemViewHolder) holder).tvCouponAmount.setTextColor(colorRed);
                ((ItemViewHolder) holder).tvCouponName.setTextColor(colorRed);
                ((ItemViewHolder) holder).tvCouponTypeDesc.setTextColor(colorBlack);
                ((ItemViewHolder) holder).tvCouponDate.setTextColor(colorBlack);
            }

        }

        // Handlers are set on every bind and replace the row's earlier ones. Each handler reads
        // the listener field when it fires.
        if (listener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View v)
                {
                    VdsAgent.onClick(this, v);
                    // The listener gets the row's view and whatever holder.e() returns at the
                    // moment of the click.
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
                    // performs a normal click on release. onItemClick then follows
                    // onItemLongClick.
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
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Callbacks fired from a row's click handlers with the row view and a position.
     */
    public interface CouponManageItemListener
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
