/*
 * Shows room orders in a RecyclerView, one row per RoomOrderVo, with the room text and image, the
 * order status text, an optional price and up to two action buttons. onCreateItemViewHolder
 * inflates the row and wraps it in an ItemViewHolder. onBindItemViewHolder passes each item to
 * bindOrderItem, which fills the common parts and then calls bindActionButtons to choose the price
 * and buttons from the order type, the order status and, for some states, the signing and move-out
 * statuses. Clicks call back into the owning OrderListActivity or start activities by intent
 * action, and all rows share one PayHelper until release() frees it together with the
 * subscription.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomorder.Resp.OrderListRoomDetail;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.PayHelper;

public class OrderListAdapter extends BaseRecyclerAdapter2 {

  class ItemViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_room_detail) ImageView mIvRoomDetail;
    @Bind(R.id.tv_room_title) TextView   mTvRoomTitle;
    @Bind(R.id.tv_room_sub_title)
    TextView mTvRoomSubTitle;
    @Bind(R.id.tv_order_status_desc) TextView mTvOrderStatusDesc;
    @Bind(R.id.tv_order_price) TextView mTvOrderPrice;
    @Bind(R.id.btn_order_action_left)
    Button mBtnOrderActionLeft;
    @Bind(R.id.btn_order_action_right) Button mBtnOrderActionRight;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Casts data to RoomOrderVo, so an item of any other type throws ClassCastException here. A null
   * item passes the cast and is then skipped by bindOrderItem.
   */
  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, Object data, int pos) {
    bindOrderItem(holder, (RoomOrderVo) data, pos);
  }


  /**
   * The owning screen. It is the context for Glide and dip2px and the target of the button
   * callbacks: reserveRoom, callLandlord, startActivity and startActivityForResult.
   */
  private OrderListActivity activity;

  /**
   * Takes the concrete OrderListActivity rather than a plain Context because the click handlers
   * call its own methods. The PayHelper is built here, so every row's deposit button shares it.
   */
  public OrderListAdapter(OrderListActivity context) {
    super(context);
    this.activity = context;
    if (payHelper == null) {
      payHelper = new PayHelper(context);
    }
  }

  /**
   * Fills a row only when the holder is an ItemViewHolder and data, data.orderInfo and
   * data.roomInfo are all non-null; otherwise the holder is left as it was. Text and image are set
   * first, then the price and buttons, then the row click. The row click opens the order detail
   * through OrderNavigator with the order's orderId and orderType.
   */
  public void bindOrderItem(RecyclerView.ViewHolder itemHolder, final RoomOrderVo data, int pos) {
    if (itemHolder instanceof ItemViewHolder && data != null && data.orderInfo != null
        && data.roomInfo != null) {
      // These params are RecyclerView.LayoutParams because onCreateItemViewHolder inflates with
      // the RecyclerView as parent. Rows are recycled, so the zero margin for every other position
      // is needed: a holder first shown at position 0 would otherwise keep its 10dp gap when it is
      // reused further down.
      ViewGroup.LayoutParams params = itemHolder.itemView.getLayoutParams();
      // 仅第一项保留顶部间距
      if (params instanceof RecyclerView.LayoutParams) {
        if (pos == 0) {
          ((RecyclerView.LayoutParams) params).topMargin = CommonUtils.dip2px(activity, 10.0F);
        } else {
          ((RecyclerView.LayoutParams) params).topMargin = 0;
        }
      }
      // 房源详情
      ((ItemViewHolder) itemHolder).mTvRoomTitle.setText(data.roomInfo.roomDescription);
      ((ItemViewHolder) itemHolder).mTvRoomSubTitle.setText(data.roomInfo.roomSubDescription);
      // Glide.with(activity) ties the load to the activity's lifecycle. Loading into the same
      // ImageView replaces any request still pending from the row's previous item.
      Glide.with(activity).load(data.roomInfo.imagePath).a(R.mipmap.ic_no_img).into(((ItemViewHolder) itemHolder).mIvRoomDetail);
      // 订单状态
      ((ItemViewHolder) itemHolder).mTvOrderStatusDesc.setText(data.orderInfo.orderStatusName);
      // 操作按钮
      bindActionButtons((ItemViewHolder) itemHolder, data, pos);
      ((ItemViewHolder) itemHolder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          EventTracker.trackEvent("OrderListActivity_OrderDetailEvent", "OrderDetailNewActivity");
          OrderNavigator.navigate(activity, "OrderListActivity",
              OrderNavigator.ACTION_DEFAULT,data.orderInfo.orderId,data.orderInfo.orderType);
        }
      });
    }
  }

  /**
   * Inflates with attachToRoot false, so the parent supplies the layout params while RecyclerView
   * adds the view itself. viewType is not read, so every item gets the same layout and holder
   * type.
   */
  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View result = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_order_list_new, parent, false);
    ItemViewHolder holder = new ItemViewHolder(result);

    return holder;
  }

  /**
   * 根据订单类型、订单状态、签约状态（mogoBaoStatusId）与退房状态（surrenderStatusId）设置价格与操作按钮。
   */
  private void bindActionButtons(ItemViewHolder holder, final RoomOrderVo data, int pos) {
    // Repeats the caller's null checks on data and orderInfo but not on roomInfo. Several branches
    // below dereference or cast roomInfo and depend on bindOrderItem having checked it.
    if (data == null || data.orderInfo == null)
      return;
    // 订单类型
    int orderType = DateUtils.getIntValue(data.orderInfo.orderType, -1);
    // 订单状态
    int statusId = DateUtils.getIntValue(data.orderInfo.orderStatusId, -1);
    // 签约状态
    int mogoBaoStatus = DateUtils.getIntValue(data.orderInfo.mogoBaoStatusId, -1);
    // 退房状态
    int surrenderStatus = DateUtils.getIntValue(data.orderInfo.surrenderStatusId, -1);

    // Each status string becomes an int with -1 passed as the fallback. -1 equals no order type or
    // statusId tested below, so such an order reaches a branch that hides the price and both
    // buttons; for mogoBaoStatus and surrenderStatus, -1 is tested explicitly under status 4.
    // Every path below sets the visibility of the price and of both buttons, which recycled rows
    // need so that a button from a previous item never stays visible.
    if (orderType == 1) {
      // Order type 1. Status 1 offers 预定房源, which calls activity.reserveRoom with the room and
      // order ids. Statuses -10 and 5 both show 联系房东 through callLandlord(data, 1). Any other
      // status shows no price and no button.
      if (statusId == 1) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("预定房源");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.reserveRoom(data.roomInfo.roomId, data.orderInfo.orderId);
          }
        });
      } else if (statusId == -10) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else if (statusId == 5) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });

      } else {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.GONE);
      }
    } else if (orderType == 2) {
      // For order type 2, status 1 is the only state that shows a price: the booking price. It is
      // read by casting roomInfo to OrderListRoomDetail, which must be its runtime type or the
      // cast throws.
      if (statusId == 1) {
        // 显示预定费
        holder.mTvOrderPrice.setVisibility(View.VISIBLE);
        // A null or empty bookingPrice gives empty text instead of a bare 元; otherwise the result
        // of formatAmount gets the 元 suffix.
        if (data.roomInfo != null &&
            !TextUtils.isEmpty(((OrderListRoomDetail) data.roomInfo).bookingPrice)) {
          holder.mTvOrderPrice.setText(
              DateUtils.formatAmount(((OrderListRoomDetail) data.roomInfo).bookingPrice) + "元");
        } else {
          holder.mTvOrderPrice.setText("");
        }
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("支付定金");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Builds an implicit pay intent with 0 as the from-value plus the bill type and order
            // id, and hands it to the shared PayHelper.
            Intent payIntent = new Intent("com.oblabex.renter.intent.action.pay");
            payIntent.putExtra("bundle_key_intent_action_from", 0);
            payIntent.putExtra("bundle_key_bill_type", data.orderInfo.billType);
            payIntent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            // release() sets payHelper to null, so a click after it builds a new helper from the
            // activity instead of throwing NullPointerException.
            if (payHelper == null) {
              payHelper = new PayHelper(activity);
            }
            payHelper.pay(false, payIntent);
          }
        });
      } else if (statusId == 2) {
        // Statuses 2, 5, 6, 7, 10 and 98 of order type 2 each show the same single 联系房东 button
        // calling callLandlord(data, 1). Status 3 shows 签约 and status 12 shows 联系客服 instead.
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else if (statusId == 3) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("签约");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // 签约 starts the sign-room action with the room id, the order id and flag 1. The same
            // action is used below with flags 2 and 3 for the two 修改资料 buttons of order type 3.
            Intent intent = new Intent("com.oblabex.renter.intent.action.signroom");
            intent.putExtra("bundle_key_room_id", data.roomInfo.roomId);
            intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            intent.putExtra("bundle_key_intent_sign_event_flag", 1);// 签约flag
            activity.startActivity(intent);
          }
        });
      } else if (statusId == 5) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });

      } else if (statusId == 6) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else if (statusId == 7) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else if (statusId == 10) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else if (statusId == 12) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系客服");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Passes 2 instead of the 1 used by every 联系房东 button, matching the 联系客服 label. Status
            // 23 of order type 3 uses the same pairing.
            activity.callLandlord(data,2);
          }
        });
      } else if (statusId == 98) {
        // 联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
      } else {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.GONE);
      }
    } else if (orderType == 3) {
      // Order type 3. Status 0 shows only 联系房东. Statuses 1 and 3 show two buttons: 联系房东 on the
      // left and, on the right, a contract or profile action.
      if (statusId == 0) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });

      } else if (statusId == 1) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionLeft.setText("联系房东");
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("查看合同");
        holder.mBtnOrderActionLeft.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });

        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            Intent intent = new Intent();
            // TextUtils.equals treats a null contractType as unequal, so only the exact string 1
            // opens the contract-mogobao screen with the loan channel. Any other value, null
            // included, opens the plain contract screen. Both pass contract mode 3 and the order
            // id.
            if (TextUtils.equals(data.roomInfo.contractType, "1")) {
              intent.setAction("com.oblabex.renter.intent.action.contractmogobao");
              intent.putExtra("bundle_key_intent_action_from",
                  "com.oblabex.renter.intent.action.contractmogobao");
              intent.putExtra("bundle_key_intent_order_contract", 3);
              intent.putExtra("bundle_key_intent_mogobao_channel", data.orderInfo.loanChannel);
              intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            } else {
              intent.setAction("com.oblabex.renter.intent.action.contract");
              intent.putExtra("bundle_key_intent_action_from",
                  "com.oblabex.renter.intent.action.contract");
              intent.putExtra("bundle_key_intent_order_contract", 3);
              intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            }
            activity.startActivity(intent);
          }
        });
      } else if (statusId == 3) {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionLeft.setText("联系房东");
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("修改资料");
        holder.mBtnOrderActionLeft.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            Intent intent = new Intent("com.oblabex.renter.intent.action.signroom");
            intent.putExtra("bundle_key_room_id", data.roomInfo.roomId);
            intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            intent.putExtra("bundle_key_intent_sign_event_flag", 2);// 修改资料flag
            activity.startActivity(intent);
          }
        });
      } else if (statusId == 4) {// 签约成功
        // Status 4 branches on mogoBaoStatus first and looks at surrenderStatus only when
        // mogoBaoStatus is -1. The left button is hidden here, and only the case where
        // mogoBaoStatus is -1 and surrenderStatus is 1 shows it again. Every sub-branch sets the
        // price and the right button itself.
        Logger.d("签约成功", "mogoBaoStatusId === " + mogoBaoStatus);
        Logger.d("签约成功", "surrenderStatusId === " + surrenderStatus);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);

        // mogoBaoStatus 1 opens the contract-mogobao screen directly, without the contractType
        // check used for status 1, and always passes the loan channel.
        if (mogoBaoStatus == 1) {
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("查看合同");
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              Intent intent = new Intent();
              intent.setAction("com.oblabex.renter.intent.action.contractmogobao");
              intent.putExtra("bundle_key_intent_action_from",
                  "com.oblabex.renter.intent.action.contractmogobao");
              intent.putExtra("bundle_key_intent_order_contract", 3);
              intent.putExtra("bundle_key_intent_mogobao_channel", data.orderInfo.loanChannel);
              intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
              activity.startActivity(intent);
            }
          });
        } else if (mogoBaoStatus == 3) {
          // mogoBaoStatus 3 shows neither price nor button, 6 shows 联系房东, and 7 shows 修改资料 with
          // sign flag 3.
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.GONE);
        } else if (mogoBaoStatus == 6) {
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("联系房东");
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              activity.callLandlord(data, 1);
            }
          });

        } else if (mogoBaoStatus == 7) {
          // 修改资料
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("修改资料");
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              Intent intent = new Intent("com.oblabex.renter.intent.action.signroom");
              intent.putExtra("bundle_key_room_id", data.roomInfo.roomId);
              intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
              intent.putExtra("bundle_key_intent_sign_event_flag", 3);// 修改资料flag
              activity.startActivity(intent);
            }
          });

        } else if (mogoBaoStatus == 10) {
          // 显示首期款金额
          holder.mTvOrderPrice.setVisibility(View.VISIBLE);
          // The first-stage amount is shown only when roomInfo, its roomPricePackage and a
          // non-empty totalSubDepositFirstStageAmount are all present. If any of them is missing,
          // the text is left empty while the price view stays visible.
          if (data.roomInfo != null && data.roomInfo.roomPricePackage != null &&
              !TextUtils.isEmpty(data.roomInfo.roomPricePackage.totalSubDepositFirstStageAmount)) {
            holder.mTvOrderPrice.setText(
                DateUtils.formatAmount(data.roomInfo.roomPricePackage.totalSubDepositFirstStageAmount) +
                    "元");
          } else {
            holder.mTvOrderPrice.setText("");
          }
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("支付首期款");
          // navigatePayment gets null in its fourth position and the order id last, unlike
          // navigate, which takes orderId followed by orderType.
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              // 支付首期款
              OrderNavigator
                  .navigatePayment(activity, "OrderListActivity",
                      OrderNavigator.ACTION_DEFAULT,null,data.orderInfo.orderId);
            }
          });
        } else if (mogoBaoStatus == -1 &&
            (surrenderStatus == -1 || surrenderStatus == 0)) {
          // Example: mogoBaoStatus -1 with surrenderStatus 0 lands here and shows neither price
          // nor right button. The same mogoBaoStatus with surrenderStatus 1 takes the next branch
          // and shows two buttons. With surrenderStatus 2 it falls to the final else and shows
          // none.
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.GONE);

        } else if (mogoBaoStatus == -1 && surrenderStatus == 1) {
          // 联系房东 / 撤销退房
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionLeft.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionLeft.setText("联系房东");
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("撤销退房");
          holder.mBtnOrderActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              activity.callLandlord(data, 1);
            }
          });
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              // 撤销退房 does not act directly: it opens the order detail with the same navigate call
              // as the row click.
              OrderNavigator.navigate(activity, "OrderListActivity",
                  OrderNavigator.ACTION_DEFAULT,data.orderInfo.orderId,data.orderInfo.orderType);
            }
          });
        } else {
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.GONE);
        }
      } else if (statusId == 5) {
        // The 联系房东 button is shown here only when surrenderStatus is 2.
        if (surrenderStatus == 2) {
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionLeft.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
          holder.mBtnOrderActionRight.setText("联系房东");
          holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
              VdsAgent.onClick(this, view);
              activity.callLandlord(data, 1);
            }
          });
        } else {
          // Any other surrenderStatus, -1 included, hides the price and both buttons.
          holder.mTvOrderPrice.setVisibility(View.GONE);
          holder.mBtnOrderActionLeft.setVisibility(View.GONE);
          holder.mBtnOrderActionRight.setVisibility(View.GONE);
        }
      } else if (statusId == 6) {
        // 申请退房
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("申请退房");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The renter name is added only when userInfo is present. The room description, the
            // landlord name and the landlord phone, read through the OrderListRoomDetail cast, are
            // always sent. The screen is started for a result with request code 0, so its outcome
            // comes back to the activity's onActivityResult.
            Intent intent = new Intent("com.oblabex.renter.intent.action.roomout");
            intent.putExtra("bundle_key_order_id", data.orderInfo.orderId);
            if (data.userInfo != null) {
              intent.putExtra("bundle_key_intent_rentername", data.userInfo.name);
            }
            intent.putExtra("bundle_key_intent_roomname", data.roomInfo.roomDescription);
            intent.putExtra("bundle_key_intent_landlordname", data.roomInfo.landlordName);
            intent.putExtra("bundle_key_intent_landlordphonenum",
                ((OrderListRoomDetail) data.roomInfo).landlordPhoneNum);
            activity.startActivityForResult(intent, 0);
          }
        });
      } else if (statusId == 7) {
        // 去确认
        holder.mTvOrderPrice.setVisibility(View.GONE);
        // Statuses 7, 9 and 24 all show 去确认, which opens the order detail with the same navigate
        // call as the row click.
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("去确认");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            OrderNavigator.navigate(activity, "OrderListActivity",
                OrderNavigator.ACTION_DEFAULT,data.orderInfo.orderId,data.orderInfo.orderType);
          }
        });
      } else if (statusId == 9) {
        // 去确认
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("去确认");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            OrderNavigator.navigate(activity, "OrderListActivity",
                OrderNavigator.ACTION_DEFAULT,data.orderInfo.orderId,data.orderInfo.orderType);
          }
        });
      } else if (statusId == 22) {
        // 显示联系房东
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系房东");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 1);
          }
        });

      } else if (statusId == 23) {
        // 显示联系客服
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("联系客服");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            activity.callLandlord(data, 2);
          }
        });

      } else if (statusId == 24) {
        // 显示去确认
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.VISIBLE);
        holder.mBtnOrderActionRight.setText("去确认");
        holder.mBtnOrderActionRight.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View view) {
            VdsAgent.onClick(this, view);
            OrderNavigator.navigate(activity, "OrderListActivity",
                OrderNavigator.ACTION_DEFAULT,data.orderInfo.orderId,data.orderInfo.orderType);
          }
        });

      } else {
        holder.mTvOrderPrice.setVisibility(View.GONE);
        holder.mBtnOrderActionLeft.setVisibility(View.GONE);
        holder.mBtnOrderActionRight.setVisibility(View.GONE);
      }
    } else {
      // Unknown order types, including the -1 fallback, show no price and no buttons.
      holder.mTvOrderPrice.setVisibility(View.GONE);
      holder.mBtnOrderActionLeft.setVisibility(View.GONE);
      holder.mBtnOrderActionRight.setVisibility(View.GONE);
    }
  }

  /**
   * Shared by every row's deposit button. It is created in the constructor, recreated on demand in
   * the click handler, and released and set to null by release().
   */
  private PayHelper payHelper;

  /**
   * Unsubscribes subscription if it is set, then releases the pay helper and sets it to null, so a
   * later pay click builds a new helper rather than using the released one. Calling it twice does
   * nothing more, because both steps check for null first.
   */
  public void release() {
    if (subscription != null) {
      subscription.unsubscribe();
    }
    if (payHelper != null) {
      payHelper.release();
      payHelper = null;
    }
  }

  /**
   * Package-private and not assigned in this class; release() unsubscribes it only when it is
   * non-null.
   */
  ProgressSubscriber<RespBody<Object>> subscription;
}
