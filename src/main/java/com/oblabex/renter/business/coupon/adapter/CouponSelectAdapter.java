/*
 * Shows coupons as rows with a check box and records the chosen ones in selectedCoupons while rows
 * are bound. The caller passes a mode (single or multiple choice), a selected id and the list,
 * through the constructor or updateData. onBindViewHolder reads that state for each row and
 * updates the selection as it goes. Only coupons with status "1" get a check box. Row clicks and
 * long clicks go to an optional ItemClickListener with the row's current position.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.room.data.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<Coupon> coupons;
  private boolean singleChoice;
  /**
   * Single choice compares this id with coupDefId; multiple choice compares it with couponId.
   */
  private String selectedCouponId;
  private ItemClickListener listener;

  /**
   * Filled only during binding, and updateData does not reset it, so selections carry over to new
   * data. Membership checks rely on Coupon's equals.
   */
  protected List<Coupon> selectedCoupons;

  /**
   * Set whenever a selected id is given. In multiple choice the matching coupon is toggled once, on
   * the next bind of its row; later binds of that row only show the selection.
   */
  private boolean togglePending;

  public CouponSelectAdapter(Context context, boolean singleChoice, String selectedCouponId, List<Coupon> coupons) {
    this.context = context;
    this.coupons = coupons;
    this.singleChoice = singleChoice;
    this.selectedCouponId = selectedCouponId;
    this.selectedCoupons = new ArrayList<>();
    // Starts true, so the first bind of the matching row toggles it.
    this.togglePending = true;
  }

  public int getCouponCount() {
    // A null list counts as empty.
    return coupons == null ? 0 : coupons.size();
  }

  public void updateData(boolean singleChoice, String selectedCouponId, List<Coupon> coupons) {
    this.coupons = coupons;
    this.singleChoice = singleChoice;
    this.selectedCouponId = selectedCouponId;
    // Re-arms the toggle. For example, giving the same id twice in multiple choice adds that
    // coupon on the first bind and removes it on the first bind after this call.
    this.togglePending = true;
    notifyDataSetChanged();
  }

  public void setItemClickListener(ItemClickListener listener) {
    this.listener = listener;
  }


  @Override
  public int getItemCount() {
    return getCouponCount();
  }

  @Override
  public long getItemId(int position) {
    // Every position reports id 0.
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Holders of any other type get only the click listeners below.
    if (holder instanceof ItemViewHolder) {
      // A null entry returns right away, so that row gets no click listeners.
      Coupon coupon = coupons.get(position);
      if (null == coupon) {
        return;
      }

      // An empty field leaves the view's current text in place; on a recycled row that is the text
      // of the coupon last bound there.
      if (!TextUtils.isEmpty(coupon.amount)) {
        ((ItemViewHolder) holder).tvCouponAmount.setText(coupon.amount);
      }
      if (!TextUtils.isEmpty(coupon.coupName)) {
        ((ItemViewHolder) holder).tvCouponName.setText(coupon.coupName);
      }
      if (!TextUtils.isEmpty(coupon.coupDesc)) {
        ((ItemViewHolder) holder).tvCouponTypeDesc.setText(coupon.coupDesc);
      }
      if (!TextUtils.isEmpty(coupon.endTime)) {
        ((ItemViewHolder) holder).tvCouponDate.setText(coupon.endTime);
      }

      // 状态为1的优惠券可选择
      if (TextUtils.equals("1", coupon.status)) {
        ((ItemViewHolder) holder).cbCoupon.setVisibility(View.VISIBLE);

        // 单选
        if (singleChoice) {
          if (!TextUtils.isEmpty(selectedCouponId)) {
            if (TextUtils.equals(selectedCouponId, coupon.coupDefId)) {
              // Clearing before adding keeps the single-choice selection down to this one coupon.
              selectedCoupons.clear();
              selectedCoupons.add(coupon);
              ((ItemViewHolder) holder).cbCoupon.setChecked(true);
            } else {
              ((ItemViewHolder) holder).cbCoupon.setChecked(false);
            }
          } else {
            ((ItemViewHolder) holder).cbCoupon.setChecked(false);
          }
        } else {// 多选
          // Multiple choice compares against couponId instead. The first bind of the matching row
          // after its id was given flips its place in selectedCoupons and its check box; every other
          // bind shows whether the coupon is in selectedCoupons.
          if (!TextUtils.isEmpty(selectedCouponId)) {
            if (TextUtils.equals(selectedCouponId, coupon.couponId)) {
              // Once the toggle has been used, the matching row only shows its state. This stops a
              // rebind, such as scrolling back, from flipping it again.
              if (!togglePending) {
                ((ItemViewHolder) holder).cbCoupon.setChecked(selectedCoupons.contains(coupon));
              } else if (selectedCoupons.contains(coupon)) {
                if (selectedCoupons.size() > 0 && selectedCoupons.contains(coupon)) {
                  selectedCoupons.remove(coupon);
                }
                ((ItemViewHolder) holder).cbCoupon.setChecked(false);
              } else {
                if (!selectedCoupons.contains(coupon)) {
                  selectedCoupons.add(coupon);
                }
                ((ItemViewHolder) holder).cbCoupon.setChecked(true);
              }
              // Cleared only after the matching row is bound. Example: with id "7" given and
              // coupon 7 unselected, the first bind adds and checks it, and later binds keep it
              // checked.
              togglePending = false;
            } else {
              ((ItemViewHolder) holder).cbCoupon.setChecked(selectedCoupons.contains(coupon));
            }
          } else {
            ((ItemViewHolder) holder).cbCoupon.setChecked(false);
          }
        }
      } else {
        //优惠券选择框 消失
        ((ItemViewHolder) holder).cbCoupon.setVisibility(View.GONE);
      }

    }


    // New listeners are set on every bind and replace the old ones.
    if (listener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, so it stays correct after rows have moved.
          int pos = holder.getLayoutPosition();
          listener.onItemClick(holder.itemView, pos);
        }
      });
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          int pos = holder.getLayoutPosition();
          listener.onItemLongClick(holder.itemView, pos);
          // Returning false leaves the long press unconsumed.
          return false;
        }
      });
    }

  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating against the parent without attaching applies the parent's layout params to the
    // row.
    View v = LayoutInflater.from(context).inflate(R.layout.item_coupon_select, parent, false);
    RecyclerView.ViewHolder viewHolder = new ItemViewHolder(v);
    return viewHolder;
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_use_desc)
    TextView tvCouponUseDesc;
    @BindView(R.id.tv_coupon_type_desc)
    TextView tvCouponTypeDesc;
    @BindView(R.id.view_coupon_use_desc)
    View viewCouponUseDesc;
    @BindView(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @BindView(R.id.cb_coupon)
    AppCompatCheckBox cbCoupon;


    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
  //define interface

  public interface ItemClickListener {
    /**
     * Receives the row view and its layout position at the moment of the click.
     */
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }
}
