/*
 * Shows a list of bills in a RecyclerView, turning entries with no acctBillId into section headers
 * (view type 3) and the rest into bill rows. getItemViewType picks the type, createItemHolder
 * inflates the matching layout, and bindHolder fills the holder from the shared data list
 * inherited from RecyclerAdapter. In select mode, each row's checkbox routes clicks to its
 * holder's SelectClickListener. That listener flips isSelected on the clicked entry and on its
 * linked entries, re-derives the section header's state and reports to SelectAllListener whether
 * every entry with isMerge != 0 is selected. Month-pay buttons report their bill and config
 * through MonthPayClickListener.
 */
package com.oblabex.renter.business.billpay.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.billpay.AccessoryInfo;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.MonthPayInfo;
import com.oblabex.renter.room.rating.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends RecyclerAdapter<BillVo, BillListAdapter.BillViewHolder> {

  private SelectAllListener selectAllListener;
  private MonthPayClickListener monthPayListener;
  /**
   * Read on every bind, so changing it through setSelectMode only shows after the rows are
   * rebound.
   */
  private boolean selectMode;

  /**
   * selectMode is a boxed Boolean that is unboxed into the field, so passing null throws a
   * NullPointerException.
   */
  public BillListAdapter(Context context,
                         Boolean selectMode) {
    this(context, selectMode, null);
  }

  public BillListAdapter(Context context,
                         Boolean selectMode,
                         List<BillVo> billInfoList) {
    super(context);
    this.data = billInfoList;
    this.selectMode = selectMode;
  }

  public class BillViewHolder extends RecyclerView.ViewHolder {

    LinearLayout itemLayout;
    public CheckBox checkBox;
    LinearLayout baseInfoLayout;
    TextView billTypeText;
    TextView priceText;
    TextView payedRateText;
    TextView tipsText;
    TextView stateDescText;
    TextView stateSubDescText;
    TextView deadlineText;
    boolean isSectionHeader;
    View checkHolderView;
    LinearLayout accessoryLayout;
    LinearLayout monthPayLayout;
    ImageView monthPayLogo;
    TextView monthDescText;

    LinearLayout monthPayButtonLayout;
    ImageView billStateIcon;

    /**
     * For a header (viewType 3), only checkBox is looked up and every other view field stays null,
     * so callers must check isSectionHeader before touching them. Bill rows start with the
     * deadline, accessory and month-pay areas hidden; the bind methods show them only when there
     * is data.
     */
    public BillViewHolder(View itemView, int viewType) {
      super(itemView);
      // view type 3 is a section header, anything else is a bill item
      if (viewType == 3) {
        isSectionHeader = true;
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_section);
      } else {
        isSectionHeader = false;
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_bill);
        checkHolderView = itemView.findViewById(R.id.cb_holder_view);
        baseInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_bill_base_info);
        billTypeText = (TextView) itemView.findViewById(R.id.tv_billType);
        priceText = (TextView) itemView.findViewById(R.id.tv_billPrice);
        payedRateText = (TextView) itemView.findViewById(R.id.tv_payed_rate);
        tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
        stateDescText = (TextView) itemView.findViewById(R.id.tv_billStateDesc);
        stateSubDescText = (TextView) itemView.findViewById(R.id.tv_billState_Sub_Desc);
        deadlineText = (TextView) itemView.findViewById(R.id.tv_deadlineTime);
        deadlineText.setVisibility(View.GONE);
        accessoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_accessory_info);
        accessoryLayout.setVisibility(View.GONE);
        monthPayLayout = (LinearLayout) itemView.findViewById(R.id.ll_month_pay_info);
        monthPayLayout.setVisibility(View.GONE);

        monthPayLogo = (ImageView) itemView.findViewById(R.id.imge_month_pay_logo);
        monthDescText = (TextView) itemView.findViewById(R.id.tv_month_desc);
        monthPayButtonLayout = (LinearLayout) itemView.findViewById(R.id.ll_month_pay_info_button);
        billStateIcon = (ImageView) itemView.findViewById(R.id.img_bill_state);
      }
    }

    /**
     * Holders are recycled, so every row added by an earlier bind is removed before new ones are
     * added. Child 0 of the layout is kept. Example: a recycled holder with 3 children bound to 2
     * accessories loses children 1 and 2, then gains 2 new rows, ending with 3 again. A null or
     * empty list hides the whole area.
     */
    public void bindAccessoryList(final ArrayList<AccessoryInfo> accessoryList) {
      if (accessoryList != null && accessoryList.size() > 0) {
        accessoryLayout.setVisibility(View.VISIBLE);
        int childCount = accessoryLayout.getChildCount();
        if (childCount > 1) {
          accessoryLayout.removeViews(1, childCount - 1);  // 保留第0个子元素
        }

        for (int index = 0; index < accessoryList.size(); index++) {
          final AccessoryInfo accessoryInfo = accessoryList.get(index);
          View view = View.inflate(context, R.layout.layout_accessory_info, null);
          LinearLayout linearLayout = view.findViewById(R.id.ll_root);
          TextView textView = (TextView) view.findViewById(R.id.tv_content);
          textView.setText(accessoryInfo.content);
          ImageView imageView = view.findViewById(R.id.iv_icon);
          ImageView imgArrow = view.findViewById(R.id.img_arrow);
          // The icon appears only when iconUrl is non-empty. Each row is freshly inflated, so a
          // hidden icon never shows a stale image.
          if (!TextUtils.isEmpty(accessoryInfo.iconUrl)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(accessoryInfo.iconUrl).into(imageView);
          } else {
            imageView.setVisibility(View.GONE);
          }

          // Only entries with a redirectUri get the arrow and a click handler that routes to that
          // URI; the others are not clickable.
          if (!TextUtils.isEmpty(accessoryInfo.redirectUri)) {
            imgArrow.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                RouterUtil.commonRouter(context, accessoryInfo.redirectUri, "");
              }
            });
          } else {
            imgArrow.setVisibility(View.GONE);
          }
          accessoryLayout.addView(view);
        }
      } else {
        accessoryLayout.setVisibility(View.GONE);
      }
    }

    /**
     * Disabled configs are skipped, so the button area can be visible but empty when every config
     * is disabled. The layout is cleared on each bind so buttons from a recycled bill do not pile
     * up.
     */
    public void bindMonthPayInfo(final BillVo billVo, MonthPayInfo monthPayInfo) {
      if (monthPayInfo == null) {
        monthPayLayout.setVisibility(View.GONE);
      } else {
        monthPayLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(monthPayInfo.textIconUrl)) {
          monthPayLogo.setVisibility(View.VISIBLE);
          Glide.with(context).load(monthPayInfo.textIconUrl).into(monthPayLogo);
        } else {
          monthPayLogo.setVisibility(View.GONE);
        }

        monthDescText.setText(monthPayInfo.text);

        if (monthPayInfo.monthPayConfig != null && monthPayInfo.monthPayConfig.size() > 0) {
          monthPayButtonLayout.setVisibility(View.VISIBLE);
          monthPayButtonLayout.removeAllViews();
          for (int index = 0; index < monthPayInfo.monthPayConfig.size(); index++) {
            final MonthPayConfig payConfig = monthPayInfo.monthPayConfig.get(index);
            if (!payConfig.disabled) {
              View view = LayoutInflater.from(context).inflate(R.layout.layout_bill_list_button, null);
              Button button = (Button) view.findViewById(R.id.btn_action);
              button.setText(payConfig.buttonTitle);
              // buttonStyle 1 gives a white button with orange text; any other value gives an
              // orange button with white text.
              if (payConfig.buttonStyle == 1) {
                button.setBackgroundResource(R.drawable.selector_oval_pure_white_small);
                button.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
              } else {
                button.setBackgroundResource(R.drawable.selector_oval_pure_orange_small);
                button.setTextColor(ContextCompat.getColor(context, R.color.white));
              }
              button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // monthPayListener is read when the button is clicked, not when it is bound, so
                  // a listener set after binding still receives the click.
                  if (monthPayListener != null) {
                    monthPayListener.onMonthPayClick(billVo, payConfig);
                  }
                }
              });
              monthPayButtonLayout.addView(view);
            }
          }
        } else {
          monthPayButtonLayout.setVisibility(View.GONE);
        }
      }
    }

    /**
     * A null or empty string hides the tips view rather than leaving an empty line.
     */
    public void bindTips(String tips) {
      if (TextUtils.isEmpty(tips)) {
        tipsText.setVisibility(View.GONE);
      } else {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(tips);
      }
    }


    /**
     * Shared by the header and bill checkboxes of one holder. It finds its entry from the position
     * stored in the view's tag, because the same listener object survives rebinding to other
     * positions.
     */
    class SelectClickListener implements View.OnClickListener {

      @Override
      public void onClick(View v) {

        // A tag that cannot be read as an integer becomes -1.
        int position = ValueUtil.toIntegerOrDefault(v.getTag(), -1);

        if (position >= data.size()) {
          return;
        }
        // The new state is the opposite of the clicked entry's current state. Every linked entry
        // below is set to this same value rather than toggled, so the group stays in step.
        boolean isChecked = !data.get(position).isSelected;

        if (position >= 0) {
          data.get(position).isSelected = isChecked;
          // A header click applies the new state to every entry with the same sectionName, the
          // header included, then redraws the whole list.
          if (v.getId()==R.id.cb_section){
            String partitionName= data.get(position).sectionName;
            for(BillVo billVo: data){
              if(TextUtils.equals(partitionName, billVo.sectionName)){
                billVo.isSelected = isChecked;
              }
            }
            BillListAdapter.this.notifyDataSetChanged();
          } else {
            // Late-fee link: only the first entry whose acctBillId equals this bill's
            // lateFeeRelevanceAcctBillId follows the new state, because the loop breaks on that
            // first match.
            String lateFeeRelevanceAcctBillId = data.get(position).lateFeeRelevanceAcctBillId;
            if (!TextUtils.isEmpty(lateFeeRelevanceAcctBillId)) {
              for (int index = 0; index < data.size(); index++) {
                BillVo billVo = data.get(index);
                if (TextUtils.equals(lateFeeRelevanceAcctBillId, billVo.acctBillId)) {
                  billVo.isSelected = isChecked;
                  BillListAdapter.this.notifyItemChanged(index);
                  break;
                }
              }
            }

            // Merge-pay group: every entry sharing this margePayRentBillId is set to the new state
            // and redrawn, the clicked entry included.
            String margePayRentBillId = data.get(position).margePayRentBillId;
            if (!TextUtils.isEmpty(margePayRentBillId)) {
              for (int index = 0; index < data.size(); index++) {
                BillVo billVo = data.get(index);
                if (TextUtils.equals(margePayRentBillId, billVo.margePayRentBillId)) {
                  billVo.isSelected = isChecked;
                  BillListAdapter.this.notifyItemChanged(index);
                }
              }
            }

            // 判断当前分区是否全部选中
            boolean partitionIsCheckAll = true;
            // Only entries with isMerge != 0 in the clicked entry's section count. The one with an
            // empty acctBillId is the header; any unselected bill clears partitionIsCheckAll and
            // stops the scan. The header must come before its bills and have isMerge != 0, or
            // sectionItemPosition stays 0. Example: header at 0, bills at 1 and 2. Checking 1
            // while 2 is unchecked records header 0, then breaks at 2 with false.
            int sectionItemPosition = 0;
            String sectionName = data.get(position).sectionName;
            for (int index = 0; index < data.size(); index++) {
              if (data.get(index).isMerge!=0&&(TextUtils.equals(sectionName, data.get(index).sectionName))) {
                if(TextUtils.isEmpty(data.get(index).acctBillId)){
                  sectionItemPosition = index;
                } else {
                  if (!data.get(index).isSelected) {
                    partitionIsCheckAll = false;
                    break;
                  }
                }
              }
            }
            // The header is redrawn only when its state actually changes.
            if (data.get(sectionItemPosition).isSelected != partitionIsCheckAll) {
              data.get(sectionItemPosition).isSelected = partitionIsCheckAll;
              BillListAdapter.this.notifyItemChanged(sectionItemPosition);
            }
          }
        }

        if (selectAllListener != null) {
          // 判断是否全选中

          boolean checkAll = true;
          // Entries with isMerge == 0 are ignored, so they never block select-all. Headers with
          // isMerge != 0 take part like bills.
          for (int index = 0; index < data.size(); index++) {
            if (!data.get(index).isSelected && data.get(index).isMerge!=0) {
              checkAll = false;
              break;
            }
          }
          selectAllListener.onSelectAllChanged(checkAll);
        }
      }
    }

    /**
     * One instance per holder, attached in bindHolder only to checkboxes that can be toggled.
     */
    SelectClickListener clickListener = new SelectClickListener();
  }


  @Override
  public BillViewHolder createItemHolder(ViewGroup parent, int viewType) {

    View view;
    BillViewHolder billViewHolder;

    // Any type other than 3 is built as a bill row and passed type 1, so the holder looks up the
    // bill views.
    if (viewType == 3) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_bill_section_name, parent, false);
      billViewHolder = new BillViewHolder(view, 3);


    } else {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.list_item_bill, parent, false);
      billViewHolder = new BillViewHolder(view, 1);
    }

    return billViewHolder;
  }

  @Override
  public void setData(List<BillVo> data) {
    this.data = data;
  }

  @Override
  public void bindHolder(BillViewHolder holder, final int position) {

    if (holder.checkBox != null) {
      // A transparent ColorDrawable removes the default check mark. Bill rows draw their own
      // indicator through the top compound drawable set further down.
      holder.checkBox.setButtonDrawable(new ColorDrawable(0));
    }

    if (holder.isSectionHeader) {
      // For a header, the section name is shown as the checkbox's own text, so clicking the name
      // toggles the section.
      holder.checkBox.setText(data.get(position).sectionName);

    } else {
      // A backdrop image gives the row the state icon and a gray background; otherwise the icon is
      // hidden and the row is white. Both branches set the background because holders are
      // recycled.
      if (data.get(position).billBackdropImage != null
          && !TextUtils.isEmpty(data.get(position).billBackdropImage.imageUrl)) {
        holder.billStateIcon.setVisibility(View.VISIBLE);
        Glide.with(context).load(data.get(position).billBackdropImage.imageUrl).into(holder.billStateIcon);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_bill_list_gray));
      } else {
        holder.billStateIcon.setVisibility(View.GONE);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      }
      holder.billTypeText.setText(" " + data.get(position).billTitle);
      // billPrice is turned into a string and passed to ValueUtil.formatThousands, then prefixed
      // with the yuan sign.
      holder.priceText.setText("¥" + ValueUtil.formatThousands("" + data.get(position).billPrice));
      // havePayedRate is a Boolean; null is treated like false.
      if (data.get(position).havePayedRate != null && data.get(position).havePayedRate) {
        holder.payedRateText.setVisibility(View.VISIBLE);
      } else {
        holder.payedRateText.setVisibility(View.GONE);
      }
      holder.bindTips(data.get(position).accountPeriod);
      holder.stateDescText.setText(data.get(position).billStateDesc);

      holder.stateSubDescText.setText(data.get(position).tipLatePayment);

      holder.bindAccessoryList(data.get(position).accessoryList);
      holder.bindMonthPayInfo(data.get(position), data.get(position).monthPayInfo);

      // 显示颜色
      if (TextUtils.equals(data.get(position).billStatusDescFrontColor, "1")) {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
      } else if (TextUtils.equals(data.get(position).billStatusDescFrontColor, "5")) {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_gray_dark));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_gray_dark));
      } else if (TextUtils.equals(data.get(position).billStatusDescFrontColor, "15")) {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_black_light));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_black_light));
      } else if (TextUtils.equals(data.get(position).billStatusDescFrontColor, "20")) {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_bill_detail_color_blue));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_bill_detail_color_blue));
      } else if (data.get(position).billState == 0 || data.get(position).billState == 2) {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.orange_light));
      } else {
        holder.stateDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_gray_dark));
        holder.stateSubDescText.setTextColor(ContextCompat.getColor(context, R.color.tx_color_gray_dark));
      }

      // Bills with billState 0 show "before" plus deadlineTime. Other states prefer lastPayTime
      // and fall back to the deadline. Every path sets visibility explicitly, since a recycled
      // holder may still show a date from its last bill.
      if (data.get(position).billState == 0) {
        if (TextUtils.isEmpty(data.get(position).deadlineTime)) {
          holder.deadlineText.setVisibility(View.GONE);
        } else {
          holder.deadlineText.setVisibility(View.VISIBLE);
          holder.deadlineText.setText(String.format(context.getString(R.string.before_date), data.get(position).deadlineTime));
        }
      } else {
        if (!TextUtils.isEmpty(data.get(position).lastPayTime)){
          holder.deadlineText.setVisibility(View.VISIBLE);
          holder.deadlineText.setText(data.get(position).lastPayTime);
        } else {
          if (TextUtils.isEmpty(data.get(position).deadlineTime)) {
            holder.deadlineText.setVisibility(View.GONE);
          } else {
            holder.deadlineText.setVisibility(View.VISIBLE);
            holder.deadlineText.setText(String.format(context.getString(R.string.before_date), data.get(position).deadlineTime));
          }
        }
      }

      // The position is captured when the row is bound, but the list is read when it is clicked,
      // to open the bill detail by acctBillId and signedId.
      holder.baseInfoLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RefreshNavigator.refreshBillDetail(context, "BillListActivity", data.get(position).acctBillId, data.get(position).signedId);
        }
      });

    }

    if (selectMode) {
      holder.checkBox.setVisibility(View.VISIBLE);

      // In select mode, a bill row hides its checkHolderView placeholder and shows the checkbox in
      // its place.
      if(!holder.isSectionHeader) {
        holder.checkHolderView.setVisibility(View.GONE);
      }

      // Bill rows with isMerge == 0 get the unable drawable and an empty listener. The listener
      // replaces the select listener a recycled holder might still carry, so these rows never
      // change selection. Their tag and checked state are left as they are.
      if(!holder.isSectionHeader && data.get(position).isMerge==0){
        holder.checkBox.setEnabled(true);
        holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.radio_button_unable, 0, 0);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
        });
      } else {
        holder.checkBox.setEnabled(true);
        if(!holder.isSectionHeader) {
          holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_radio_button, 0, 0);
        }
        // The tag must be set on every bind, because SelectClickListener reads the position from
        // it. The checked state is then restored from data, so recycled checkboxes do not keep
        // stale ticks.
        holder.checkBox.setOnClickListener(holder.clickListener);
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(data.get(position).isSelected);
      }
    } else {
      // Outside select mode, headers keep their checkbox visible because it carries the section
      // name. Bill rows hide it and show the placeholder view instead.
      if (holder.isSectionHeader) {
        holder.checkBox.setVisibility(View.VISIBLE);
      } else {
        holder.checkBox.setVisibility(View.GONE);
        holder.checkHolderView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected RecyclerView.ViewHolder createFooterHolder(ViewGroup viewGroup, int theViewType) {
    // Inflating with no parent drops the root's layout params, so MATCH_PARENT width is set by
    // hand to make the loading footer span the list.
    View v = View.inflate(context, R.layout.item_footer_loading, null);
    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    FooterHolder footerHolder = new FooterHolder(v);
    return footerHolder;
  }

  public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public int getItemViewType(int position) {

    // a bill item without an acctBillId is shown as a section header (type 3)
    if (super.getItemViewType(position) == 1) {
      if (TextUtils.isEmpty(data.get(position).acctBillId)) {
        return 3;
      }
    }
    return super.getItemViewType(position);
  }

  public void setSelectAllListener(SelectAllListener selectAllListener) {
    this.selectAllListener = selectAllListener;
  }

  /**
   * Does not refresh the list; rows change only when they are rebound.
   */
  public void setSelectMode(boolean selectMode) {
    this.selectMode = selectMode;
  }

  public interface SelectAllListener {
    /**
     * isAllCheck is true only when every entry with isMerge != 0 is selected.
     */
    void onSelectAllChanged(boolean isAllCheck);
  }

  public void setMonthPayListener(MonthPayClickListener monthPayListener) {
    this.monthPayListener = monthPayListener;
  }

  public interface MonthPayClickListener {
    /**
     * Receives the bill and the clicked enabled config from that bill's month-pay buttons.
     */
    void onMonthPayClick(BillVo billVo, MonthPayConfig config);
  }

}
