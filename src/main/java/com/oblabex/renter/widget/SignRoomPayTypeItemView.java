/*
 * A checkable row showing one rent-payment package: its name, its monthly rent and, when positive,
 * its deposit. Once a parent is given through setParentLayout, checking one row unchecks every
 * other SignRoomPayTypeItemView in that parent with a different id, so the rows act as a
 * single-choice group. A click checks the row, and the listener hears each real change of state.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.room.rating.ValueUtil;

public class SignRoomPayTypeItemView extends RelativeLayout implements
    Checkable {

  private TextView payTypeNameView;
  private ImageView payTypeIconView;
  private TextView foregiftView;
  private TextView priceView;
  private View dividerView;
  private boolean checked;
  private OnCheckedChangeListener checkedChangeListener;
  private ViewGroup parentLayout;
  private RoomPricePackage pricePackage;
  private String productType;
  private String productTypeId;

  public SignRoomPayTypeItemView(Context context) {
    super(context);
    initView(context);
  }

  public SignRoomPayTypeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater
        .from(context).inflate(R.layout.sign_room_pay_type_item_view,
        this);

    payTypeNameView = (TextView) findViewById(R.id.tv_pay_type_name);
    payTypeIconView = (ImageView) findViewById(R.id.iv_pay_type);
    priceView = (TextView) findViewById(R.id.tv_pay_type_price);
    foregiftView = (TextView) findViewById(R.id.tv_pay_type_pay_foregift);
    dividerView = findViewById(R.id.view_divider);
  }

  /**
   * A null package is ignored and leaves the previous data in place. The deposit is shown only
   * when above zero and is printed as a double, so 3000 appears as 3000.0. The product type and id
   * are cached for the getters.
   */
  public void fillData(RoomPricePackage data) {
    if (data == null) {
      return;
    }
    pricePackage = data;
    // 两种类型均不显示支付类型图标
    if (TextUtils.equals(data.finProdType, String.valueOf(1))) {
      payTypeIconView.setVisibility(GONE);
    } else {
      payTypeIconView.setVisibility(GONE);
    }
    payTypeNameView.setText(data.payTypeText);
    priceView.setText("租金" + ValueUtil.convertToString(Double.class, data.realPrice) + "元/月");
    double foregiftValue = ValueUtil.toDouble(data.totalForegift);
    if (foregiftValue > 0) {
      foregiftView.setVisibility(VISIBLE);
      foregiftView.setText("押金" + foregiftValue + "元");
    } else {
      foregiftView.setVisibility(GONE);
    }

    productType = data.finProdType;
    productTypeId = data.payTypeId;
  }

  public String getProductType() {
    return productType;
  }

  public String getProductTypeId() {
    return productTypeId;
  }

  /**
   * The cast needs this view to already hold RelativeLayout layout params, so call it only once
   * the view sits in a RelativeLayout parent. setLayoutParams then applies the new margin.
   */
  public void setTopMargin(int topMargin) {
    RelativeLayout.LayoutParams layoutParams =
        (LayoutParams) this.getLayoutParams();
    layoutParams.topMargin = topMargin;
    this.setLayoutParams(layoutParams);
  }

  public RoomPricePackage getRoomPricePackage() {
    return pricePackage;
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override public void toggle() {

  }

  /**
   * Checks the row first, then runs the normal click. When no click listener handled it, the click
   * sound is played here so the tap is still heard.
   */
  @Override public boolean performClick() {
    this.setChecked(true);

    final boolean handled = super.performClick();
    if (!handled) {
      playSoundEffect(SoundEffectConstants.CLICK);
    }

    return handled;
  }

  /**
   * The listener is told only when the state really changes, but the selected states and divider
   * colour are reapplied on every call.
   */
  @Override public void setChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      if (checkedChangeListener != null) {
        checkedChangeListener.onCheckedChanged(this, checked);
      }
    }

    if (checked) {
      this.setSelected(true);
      dividerView.setSelected(true);
      payTypeNameView.setSelected(true);
      payTypeIconView.setSelected(true);
      priceView.setSelected(true);
      foregiftView.setSelected(true);
      dividerView.setBackgroundColor(getResources().getColor(R.color.orange_light));
    } else {
      this.setSelected(false);
      dividerView.setSelected(false);
      payTypeNameView.setSelected(false);
      payTypeIconView.setSelected(false);
      priceView.setSelected(false);
      foregiftView.setSelected(false);
      dividerView.setBackgroundColor(getResources().getColor(R.color.gray_light));
    }

    // Each sibling gets setChecked(false), which fires its listener if it was checked. This does
    // not loop further, because those siblings end up unchecked.
    if (parentLayout != null && this.isChecked()) {
      int childs = parentLayout.getChildCount();
      for (int i = 0; i < childs; i++) {
        View child = parentLayout.getChildAt(i);
        if (child != null && child instanceof SignRoomPayTypeItemView) {
          SignRoomPayTypeItemView payTypeItemView = (SignRoomPayTypeItemView) child;
          if (payTypeItemView.getId() != this.getId()) {
            payTypeItemView.setChecked(false);
          }
        }
      }
    }
  }

  public void setParentLayout(ViewGroup parentLayout) {
    this.parentLayout = parentLayout;
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
    this.checkedChangeListener = l;
  }

  public interface OnCheckedChangeListener {
    void onCheckedChanged(SignRoomPayTypeItemView view, boolean checked);
  }
}
