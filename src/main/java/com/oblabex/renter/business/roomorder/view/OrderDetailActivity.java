/*
 * Loads one rental order through a presenter and shows it as a room summary, a status banner,
 * groups of order info rows and a bar of action buttons, all built from the returned
 * OrderInfoDetail. onCreate injects the route arguments, binds the views and calls init, which
 * starts the load. The presenter answers through the OrderDetailView callbacks, and
 * updateOrderDetail stores the model in orderDetail and runs bindData. Taps on bottom buttons and
 * on pop-up menu entries share one set of type codes and go to the pay, contract, landlord call,
 * evaluation, bill and room-out handlers, several of which call back into the presenter. EventBus
 * refresh events reload the same order, and onDestroy unregisters and releases the helpers.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.R;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.evaluate.view.AddEvaluationRouter;
import com.oblabex.renter.business.evaluate.view.EvaluationListRouter;
import com.oblabex.renter.business.roomorder.adapter.ContractHistoryAdapter;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.call.CallLandLordHelper;
import com.oblabex.renter.common.model.PopMenuInfo;
import com.oblabex.renter.common.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.common.widget.PopMenuLayout;
import com.oblabex.renter.roomorder.OrderDetailPresenter;
import com.oblabex.renter.roomorder.OrderDetailView;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.ButtonStyle;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.roomorder.ApplyCret;
import com.oblabex.renter.model.roomorder.GroupInfo;
import com.oblabex.renter.model.roomorder.GroupItemInfo;
import com.oblabex.renter.model.roomorder.HistoryContract;
import com.oblabex.renter.model.roomorder.OrderInfoDetail;
import com.oblabex.renter.model.roomorder.OrderLabelVo;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/order/detail")
public class OrderDetailActivity extends BaseActivity implements OrderDetailView {

    /**
     * Order key sent to the presenter. bindData and refresh events overwrite it, so later reloads
     * use the latest value rather than the launch argument.
     */
    @Arg("orderId")
    String orderId;
    /**
     * bindData compares this with "1" to decide whether the protocol row can appear.
     */
    @Arg("orderType")
    String orderType;
    /**
     * Name of the launching screen. confirmOrderSuccess picks its dialog and the events it posts
     * by comparing this with "OrderListActivity", "BillListActivity" and "BillDetailActivity".
     */
    @Arg("fromActivity")
    String fromActivity;

    private CommonTitleBar titleBar;
    private TextView orderStatusNameText;
    private LinearLayout orderStatusLayout;
    private View topDividerLine;
    private RoundImageView roomImage;
    private ImageView hotLabelImage;
    private TextView roomTitleText;
    private ImageView adImage;
    private LinearLayout labelFlowLayout;
    private TextView roomDescText;
    private TextView priceText;
    private View bottomDividerLine;
    private LinearLayout orderInfoLayout;
    /**
     * payOrder refuses to start a payment while this box is unchecked.
     */
    private CheckBox protocolCheckBox;
    private TextView protocolLinkText;
    private LinearLayout protocolLayout;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private LinearLayout bottomDetailLayout;
    private LinearLayout bottomButtonLayout;
    private ImageView locationImage;
    private TextView subwayInfoText;
    private ImageView qbbTipImage;
    private TextView qbbTipText;
    private ImageView qbbTipArrowImage;

    private TextView roomInfoText;
    private ContentLoadingProgressBar loadingProgressBar;
    private ImageView loadingFailImage;
    private TextView loadingTipsText;
    private LinearLayout loadingLayout;
    private LinearLayout roomInfoLayout;
    private LinearLayout qbbTipLayout;
    private NestedScrollView contentScrollView;
    /**
     * Spacer whose height updateBottomButtons switches between 102 dp and 68 dp; it is hidden
     * together with the bottom bar.
     */
    private View bottomPlaceHolder;

    private TextView orderStatusDescText;
    /**
     * Filled by setPresenter, not in this class's own code; the handlers null-check it before
     * calling.
     */
    OrderDetailPresenter presenter;
    /**
     * Expanded flag for style "1" groups. addOrderInfoGroups sets it from each group's collapse
     * value, and a group header click flips it and shows or hides that group's rows to match.
     */
    boolean isShow = false;
    private LinearLayout roomInfoRootLayout;
    private LinearLayout priceLabelsLayout;
    private LinearLayout locationLayout;
    /**
     * Anchor for the "more" pop-up; showMoreMenu positions the window relative to this view.
     */
    private View anchorView;

    /**
     * Created on the first showMoreMenu call and reused as the pop-up's content after that.
     */
    private PopMenuLayout popMenuLayout;

    /**
     * Last non-null model passed to updateOrderDetail. It stays null until the first load
     * succeeds, which is why the room click and bindData check it.
     */
    private OrderInfoDetail orderDetail;

    private ArrayList<HistoryContract> historyContracts;//历史合同列表

    /**
     * Pixel sizes cached in initView. The thumbnail widths, the pop-up width and the scroll offset
     * used when a group expands are computed from them.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Created on the first payOrder call and dropped in onDestroy.
     */
    private PayHelper paymentHelper;
    /**
     * Image address set through setEvluationTip. When it is non-empty, evaluation buttons of types
     * "4", "5" and "6" show it as a badge.
     */
    private String evaluationTip;
    /**
     * Built once in showMoreMenu and reused each time the menu opens again.
     */
    private PopupWindow popMenuWindow;
    /**
     * Created on the first callLandLord call and destroyed in onDestroy.
     */
    private CallLandLordHelper landLordCallHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these calls matters. The layout must be set before initView's findViewById
        // calls, and RouteTable.inject must run before init, which sends the injected orderId and
        // orderType to the presenter. Registering on EventBus here pairs with the unregister in
        // onDestroy.
        setContentView(R.layout.activity_order_detail);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        initView();
        init();
    }


    /**
     * Rebuilds the order info section from the server's groups. A null or empty list returns
     * before removeAllViews, so rows from an earlier bind stay on screen. A style "1" group gets a
     * header that expands and collapses its rows; any other style gets a fixed titled block.
     * Inside each group, each item becomes one of four row kinds through the checks below.
     */
    private void addOrderInfoGroups(ArrayList<GroupInfo> groups) {
        if (groups == null || groups.size() <= 0) {
            return;
        }
        // Looks up the same id as the orderInfoLayout field a second time.
        LinearLayout layout_orderInfo = (LinearLayout) findViewById(R.id.ll_orderInfo);
        layout_orderInfo.removeAllViews();
        for (int g = 0; g < groups.size(); g++) {
            View itemGroup;
            GroupInfo groupInfo = groups.get(g);
            // Only the exact string "1" selects the collapsible style. Null or any other value
            // falls through to the default block.
            if (TextUtils.equals("1", groupInfo.style)) {
                itemGroup = View.inflate(this, R.layout.layout_order_info_group_style_one, null);
                LinearLayout ll_group_name = (LinearLayout) itemGroup.findViewById(R.id.ll_group_name);
                TextView tv_groupName = (TextView) itemGroup.findViewById(R.id.tv_groupName);
                final ImageView image_right_arrow = (ImageView) itemGroup.findViewById(R.id.image_right_arrow);
                final View line_bottom = itemGroup.findViewById(R.id.line_bottom);
                final LinearLayout ll_items = (LinearLayout) itemGroup.findViewById(R.id.ll_items);
                tv_groupName.setText(groupInfo.groupName);
                // The starting state follows groupInfo.collapse. True starts expanded with the up
                // arrow; false starts collapsed with the down arrow, and the bottom line and rows
                // are hidden.
                if (groupInfo.collapse) {
                    isShow = true;
                    image_right_arrow.setBackgroundResource(R.mipmap.arrow_up_orange);
                    line_bottom.setVisibility(View.VISIBLE);
                    ll_items.setVisibility(View.VISIBLE);
                } else {
                    isShow = false;
                    image_right_arrow.setBackgroundResource(R.mipmap.arrow_down_orange);
                    line_bottom.setVisibility(View.GONE);
                    ll_items.setVisibility(View.GONE);
                }

                // The header click reads isShow to pick a direction. When it expands a group, it
                // also smooth-scrolls the page to a third of the screen height; on a 1920 px tall
                // screen that is y = 640.
                ll_group_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isShow) {
                            isShow = false;
                            image_right_arrow.setBackgroundResource(R.mipmap.arrow_down_orange);
                            line_bottom.setVisibility(View.GONE);
                            ll_items.setVisibility(View.GONE);
                        } else {
                            isShow = true;
                            image_right_arrow.setBackgroundResource(R.mipmap.arrow_up_orange);
                            line_bottom.setVisibility(View.VISIBLE);
                            ll_items.setVisibility(View.VISIBLE);
                            contentScrollView.smoothScrollTo(0,screenHeight/3);
                        }
                    }
                });

                // groupItems is iterated without a null check, so each group is expected to carry
                // a list.
                for (int i = 0; i < groupInfo.groupItems.size(); i++) {
                    final GroupItemInfo item = groupInfo.groupItems.get(i);
                    View innerItem;
                    // The order of checks matters. An item whose name and text are both empty
                    // becomes a divider line even if it has images, because this check runs first.
                    if (TextUtils.isEmpty(item.itemName) && TextUtils.isEmpty(item.itemText)) {
                        innerItem = View.inflate(this, R.layout.layout_order_info_item_line, null);
                    } else if(item.itemImages!=null && item.itemImages.size()>0){
                        innerItem = View.inflate(this, R.layout.layout_order_detail_item_images, null);
                        TextView tv_name = (TextView)innerItem.findViewById(R.id.tv_name);
                        if(!TextUtils.isEmpty(item.itemName)){
                            tv_name.setVisibility(View.VISIBLE);
                            tv_name.setText(item.itemName);
                        }else{
                            tv_name.setVisibility(View.GONE);
                        }
                        LinearLayout ll_layout = (LinearLayout)innerItem.findViewById(R.id.ll_layout);
                        // Each thumbnail is 60 dp tall and takes a third of the row, minus a 10 dp
                        // right margin. On a 1080 px wide screen with 3 px per dp that is (1080 −
                        // 120) / 3 − 30 = 290 px wide, with 30 px of space after each image.
                        int height = AppUtil.dpToPx(this, 60);
                        int margin = AppUtil.dpToPx(this, 10);
                        int width = (screenWidth - AppUtil.dpToPx(this, 40)) / 3 - margin;
                        for (int j=0;j< item.itemImages.size(); j++){
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                            lp.setMargins(0, 0, margin, 0);
                            ImageView imageView = new ImageView(this);
                            imageView.setLayoutParams(lp);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The placeholder shows until Glide puts the loaded image into the
                            // view.
                            imageView.setImageResource(R.mipmap.ic_no_img);
                            // The click listener captures this copy of j, so each thumbnail opens
                            // the preview at its own index and passes the whole image list.
                            final int position = j;
                            Glide.with(this).load(item.itemImages.get(j)).into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MGRouerConstants.toImagePreview(OrderDetailActivity.this, "订单详情图片", item.itemImages, position);
                                }
                            });
                            ll_layout.addView(imageView);
                        }
                    }else {
                        // An item with a name gets the name/value layout. An item with only text
                        // gets the value-only layout.
                        if(!TextUtils.isEmpty(item.itemName)){
                            innerItem = View.inflate(this, R.layout.layout_order_info_item_style_one, null);
                            ImageView image_icon = (ImageView) innerItem.findViewById(R.id.image_icon);
                            GlideX.clear(image_icon);
                            if (!TextUtils.isEmpty(item.itemIcon)) {
                                image_icon.setVisibility(View.VISIBLE);
                                Glide.with(this).load(item.itemIcon).into(image_icon);
                            } else {
                                // INVISIBLE keeps the icon's space in the layout, unlike GONE, so
                                // rows without an icon keep the same name position as rows with
                                // one.
                                image_icon.setVisibility(View.INVISIBLE);
                            }
                            TextView tv_name = (TextView) innerItem.findViewById(R.id.tv_name);
                            tv_name.setText(item.itemName);
                            TextView tv_value = (TextView) innerItem.findViewById(R.id.tv_value);
                            tv_value.setText(item.itemText);
                        }else {
                            innerItem = View.inflate(this, R.layout.layout_order_info_item_value, null);
                            TextView tv_value = (TextView) innerItem.findViewById(R.id.tv_value);
                            tv_value.setText(item.itemText);
                        }

                    }
                    ll_items.addView(innerItem);
                }
            } else {
                // Default-style groups have no header click handler, so their rows stay shown.
                itemGroup = View.inflate(this, R.layout.layout_order_info_group_style_default, null);
                View line_top = itemGroup.findViewById(R.id.line_top);
                // The first group drops its top separator line; later groups keep it.
                if (g == 0) {
                    line_top.setVisibility(View.GONE);
                }
                TextView tv_groupName = (TextView) itemGroup.findViewById(R.id.tv_groupName);
                tv_groupName.setText(groupInfo.groupName);
                LinearLayout ll_items = (LinearLayout) itemGroup.findViewById(R.id.ll_items);
                for (int i = 0; i < groupInfo.groupItems.size(); i++) {
                    final GroupItemInfo item = groupInfo.groupItems.get(i);
                    View innerItem;
                    if (TextUtils.isEmpty(item.itemName) && TextUtils.isEmpty(item.itemText)) {
                        // Uses the same four-way row choice as the style "1" branch, with the same
                        // order of checks.
                        innerItem = View.inflate(this, R.layout.layout_order_info_item_line, null);
                    } else if(item.itemImages!=null && item.itemImages.size()>0){
                        innerItem = View.inflate(this, R.layout.layout_order_detail_item_images, null);
                        TextView tv_name = (TextView)innerItem.findViewById(R.id.tv_name);
                        if(!TextUtils.isEmpty(item.itemName)){
                            tv_name.setVisibility(View.VISIBLE);
                            tv_name.setText(item.itemName);
                        }else{
                            tv_name.setVisibility(View.GONE);
                        }
                        LinearLayout ll_layout = (LinearLayout)innerItem.findViewById(R.id.ll_layout);
                        int height = AppUtil.dpToPx(this, 60);
                        int margin = AppUtil.dpToPx(this, 10);
                        // Sizes thumbnails as in the style "1" branch, except that the horizontal
                        // inset is the two page padding dimensions instead of a fixed 40 dp.
                        int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding))/3 - margin;
                        for (int j=0;j< item.itemImages.size(); j++){
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                            lp.setMargins(0, 0, margin, 0);
                            ImageView imageView = new ImageView(this);
                            imageView.setLayoutParams(lp);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageResource(R.mipmap.ic_no_img);
                            final int position = j;
                            Glide.with(this).load(item.itemImages.get(j)).into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MGRouerConstants.toImagePreview(OrderDetailActivity.this, "订单详情图片", item.itemImages, position);
                                }
                            });
                            ll_layout.addView(imageView);
                        }
                    }else {
                        if(!TextUtils.isEmpty(item.itemName)){
                            // Unlike the style "1" branch, this row looks up and loads no icon.
                            innerItem = View.inflate(this, R.layout.layout_order_info_item_style_default, null);
                            TextView tv_name = (TextView) innerItem.findViewById(R.id.tv_name);
                            tv_name.setText(item.itemName);
                            TextView tv_value = (TextView) innerItem.findViewById(R.id.tv_value);
                            tv_value.setText(item.itemText);
                        }else {
                            innerItem = View.inflate(this, R.layout.layout_order_info_item_value, null);
                            TextView tv_value = (TextView) innerItem.findViewById(R.id.tv_value);
                            tv_value.setText(item.itemText);
                        }
                    }
                    ll_items.addView(innerItem);
                }
            }


            // Groups are appended in list order, so the order on screen matches the order of the
            // server's list.
            layout_orderInfo.addView(itemGroup);
        }

    }

    /**
     * Handles the two contract button types. Order type and status are parsed as integers with -1
     * as the fallback value, which no branch tests for. Type "2" acts only for order type 2 and
     * asks for confirmation before calling confirmOrderCompletion. Any other type opens a contract
     * screen.
     */
    private void onContractClick(String type, final OrderInfoDetail orderInfo) {
        int orderType = ValueUtil.toIntegerOrDefault(orderInfo.orderType, -1);
        int orderStatus = ValueUtil.toIntegerOrDefault(orderInfo.orderStatus, -1);
        // For type "2" with an order type other than 2, nothing happens.
        if (TextUtils.equals(type, "2")) {
            if (orderType == 2) {
                if (orderStatus == 9) {
                    // Status 9 picks the roomorder_sure_tip text and sends true. Any other status
                    // picks roomorder_rent_sure and sends false. The left button only closes the
                    // dialog.
                    DialogUtils.showConfirmDialog(mActivity, this.getString(R.string.warmth_prompt), this.getString(R.string.roomorder_sure_tip), false,
                            this.getString(R.string.look_again), null, this.getString(R.string.confirm_no_erro), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (presenter != null) {
                                        presenter.confirmOrderCompletion(orderId, true);
                                    }
                                }
                            }, null, null);
                } else {
                    DialogUtils.showConfirmDialog(mActivity, this.getString(R.string.warmth_prompt), this.getString(R.string.roomorder_rent_sure), false,
                            this.getString(R.string.look_again), null, this.getString(R.string.confirm_no_erro), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (presenter != null) {
                                        presenter.confirmOrderCompletion(orderId, false);
                                    }
                                }
                            }, null, null);
                }
            }
        } else {
            // This branch reads the stored orderDetail field rather than the orderInfo argument.
            // Contract type "4" opens the QbbLoadingRouter screen instead of the contract preview.
            if (TextUtils.equals(orderDetail.contractType, "4")) {
                QbbLoadingRouter.builder().from("OrderDetailActivity").orderId(orderDetail.orderId).orderType(orderDetail.orderType).build().navigate(this);
            } else {
                // previewType is "2" only when the order type is 2 and the status is 9. For
                // example, order type 1 sends "1", and so does order type 2 with status 3. This
                // entry sends businType "1", where applyContract sends "2".
                String previewType = "1";
                if (orderType == 2) {
                    if (orderStatus == 9) {
                        previewType = "2";
                    } else {
                        previewType = "1";
                    }
                }
                OrderContractRouter.builder().fromActivity("OrderDetailActivity").orderId(orderDetail.orderId).orderType(orderDetail.orderType).contractId(orderDetail.contractId).businType("1").previewType(previewType).build().navigate(this);
            }
        }
    }

    /**
     * Builds the bottom bar from orderInfo.buttons. With no buttons, everything in the bar is
     * cleared and hidden, including the placeholder. Otherwise an optional refund summary row goes
     * above the buttons, and the buttons are split between the bar and a "more" pop-up.
     */
    private void updateBottomButtons(final OrderInfoDetail orderInfo) {

        if (orderInfo == null || orderInfo.buttons ==null || orderInfo.buttons.size() <= 0) {
            bottomPlaceHolder.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            bottomDetailLayout.removeAllViews();
            bottomDetailLayout.setVisibility(View.GONE);
            bottomButtonLayout.removeAllViews();
            bottomButtonLayout.setVisibility(View.GONE);
            return;
        }
        bottomPlaceHolder.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        // With qbbCheckoutEndFlag "1", the placeholder grows to 102 dp and the refund row is
        // added. Otherwise it is 68 dp and the detail area is hidden.
        if (TextUtils.equals("1", orderInfo.qbbCheckoutEndFlag)) {
            ViewGroup.LayoutParams lp = bottomPlaceHolder.getLayoutParams();
            lp.height = AppUtil.dpToPx(this, 102);
            bottomPlaceHolder.setLayoutParams(lp);
            bottomDetailLayout.setVisibility(View.VISIBLE);
            bottomDetailLayout.removeAllViews();
            View itemView = ViewGroup.inflate(this, R.layout.layout_order_detail_price,null);
            TextView tv_payback_amount = (TextView) itemView.findViewById(R.id.tv_payback_amount);
            TextView tv_payback_detail = (TextView) itemView.findViewById(R.id.tv_payback_detail);
            // When refundTotalMoney is empty, the amount label keeps the text from its layout.
            if (!TextUtils.isEmpty(orderInfo.refundTotalMoney)) {
                tv_payback_amount.setText("应退金额：" + orderInfo.refundTotalMoney);
            }
            if (orderInfo.refundMoneyDetailList != null && orderInfo.refundMoneyDetailList.size() > 0) {
                // The details are joined as "name:text" lines separated by newlines; two items
                // give "A:10\nB:5". Tapping the detail link shows the joined text in a tips
                // dialog, and the link is hidden when there are no details.
                String detail = "";
                for (int i = 0; i < orderInfo.refundMoneyDetailList.size(); i++) {
                    GroupItemInfo item = orderInfo.refundMoneyDetailList.get(i);
                    if (i == 0) {
                        detail = detail + item.itemName + ":" + item.itemText;
                    } else {
                        detail = detail + "\n" + item.itemName + ":" + item.itemText;
                    }
                }
                final String message = detail;
                tv_payback_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTipsDialog(OrderDetailActivity.this, "退款明细", message, "我知道了", false);
                    }
                });
            } else {
                tv_payback_detail.setVisibility(View.GONE);
            }
            bottomDetailLayout.addView(itemView);
        } else {
            ViewGroup.LayoutParams lp = bottomPlaceHolder.getLayoutParams();
            lp.height = AppUtil.dpToPx(this, 68);
            bottomPlaceHolder.setLayoutParams(lp);
            bottomDetailLayout.setVisibility(View.GONE);
        }

        final List<ButtonStyle> mainList = new ArrayList<ButtonStyle>();//底部正常按钮
        final List<ButtonStyle> moreList = new ArrayList<ButtonStyle>();//底部更多按钮(弹出显示)
        // Up to four buttons show directly in the bar. With more, a synthetic "更多" button of type
        // "99" comes first, the last three server buttons fill the rest of the bar, and all
        // earlier ones go to the pop-up. For six buttons, moreList holds indices 0–2 and the bar
        // shows "更多" plus indices 3–5, four slots in all.
        if (orderInfo.buttons.size() <= 4) {
            mainList.addAll(orderInfo.buttons);
        } else {
            ButtonStyle buttonStyle = new ButtonStyle();
            buttonStyle.buttonStyle = "0";
            buttonStyle.buttonTitle = "更多";
            buttonStyle.title = "更多";
            buttonStyle.type = "99";
            mainList.add(buttonStyle);

            int count = orderInfo.buttons.size();
            moreList.addAll(orderInfo.buttons.subList(0, count - 3));
            mainList.addAll(orderInfo.buttons.subList(count - 3, count));
        }
        // Old buttons are removed first, so a rebind after a refresh does not stack a second set.
        bottomButtonLayout.removeAllViews();
        for (int i = 0; i < mainList.size(); i++) {
            final ButtonStyle bs = mainList.get(i);
            View buttonView = ViewGroup.inflate(this, R.layout.layout_order_detail_action_btn, null);
            TextView tv_action = (TextView) buttonView.findViewById(R.id.tv_action);
            ImageView iv_action_tip = (ImageView) buttonView.findViewById(R.id.iv_action_tip);
            // The badge appears only on evaluation types, and only after setEvluationTip has
            // supplied a non-empty image address. Other buttons keep the badge's space through
            // INVISIBLE.
            if (!TextUtils.isEmpty(evaluationTip) && (TextUtils.equals(bs.type, "4") || TextUtils.equals(bs.type, "5") || TextUtils.equals(bs.type, "6"))) {
                iv_action_tip.setVisibility(View.VISIBLE);
                Glide.with(this).load(evaluationTip).into(iv_action_tip);
            } else {
                iv_action_tip.setVisibility(View.INVISIBLE);
            }
            tv_action.setText(bs.title);
            // buttonStyle "1" gives the orange filled look with white text. Any other value,
            // including the synthetic "更多" button's "0", gives the gray look.
            if (TextUtils.equals(bs.buttonStyle, "1")) {
                tv_action.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_orange_dark_radius_19));
                tv_action.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                tv_action.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_order_detail_action_btn_gray));
                tv_action.setTextColor(ContextCompat.getColor(this, R.color.black_light));
            }
            // The listener captures bs, orderInfo and moreList, so each button acts on the model
            // it was built from. A type code not listed below, such as "11" or "13", does nothing.
            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //立即支付
                    if (TextUtils.equals(bs.type, "1")) {
                        payOrder(orderInfo);
                    } else if (TextUtils.equals(bs.type, "2")) {//电子合同
                        onContractClick(bs.type, orderInfo);
                    } else if (TextUtils.equals(bs.type, "3")) {//联系房东
                        callLandLord(orderInfo);
                    } else if (TextUtils.equals(bs.type, "4")) {
                        AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
                    } else if (TextUtils.equals(bs.type, "5")) {
                        AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
                    } else if (TextUtils.equals(bs.type, "6")) {
                        AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
                    } else if (TextUtils.equals(bs.type, "7")) {//查看评价
                        EvaluationListRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
                    } else if (TextUtils.equals(bs.type, "8")) {
                        onContractClick(bs.type, orderInfo);
                    } else if (TextUtils.equals(bs.type, "9")) {//查看账单
                        RefreshNavigator.refreshBillList(OrderDetailActivity.this, "OrderDetailActivity", true, 0, orderInfo.orderId);
                    } else if (TextUtils.equals(bs.type, "10")) {//申请合同
                        applyContract(orderInfo);
                    } else if (TextUtils.equals(bs.type, "12")) {//确认离房
                        confirmRoomOut(orderInfo);
                    } else if (TextUtils.equals(bs.type, "14")) {
                        // Types "14" and "17" route to the button's own buttonUrl and are ignored
                        // when it is empty.
                        if (!TextUtils.isEmpty(bs.buttonUrl)) {
                            RouterUtil.commonRouter(OrderDetailActivity.this, bs.buttonUrl, "");
                        }
                    } else if (TextUtils.equals(bs.type, "15")) {//申请退房
                        applyRoomOut(orderInfo);
                    } else if (TextUtils.equals(bs.type, "16")) {//撤销退房
                        cancelRoomOut(orderInfo);
                    } else if (TextUtils.equals(bs.type, "17")) {
                        if (!TextUtils.isEmpty(bs.buttonUrl)) {
                            RouterUtil.commonRouter(OrderDetailActivity.this, bs.buttonUrl, "");
                        }
                    } else if (TextUtils.equals(bs.type, "18")) {//亲宝宝出证
                        applyCretQBB(orderInfo);
                    } else if (TextUtils.equals(bs.type, "99")) {//底部更多按钮
                        // Type "99" comes only from the synthetic more button; it opens moreList
                        // in the pop-up menu.
                        showMoreMenu(moreList, orderInfo);
                    }
                }
            });

            // Every button gets the same weight of 1, so the buttons split the layout's space
            // equally, with 4 dp margins on the left, top and right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.setMargins(AppUtil.dpToPx(this, 4), AppUtil.dpToPx(this, 4), AppUtil.dpToPx(this, 4), 0);
            buttonView.setLayoutParams(lp);
            bottomButtonLayout.addView(buttonView);
        }
    }

    /**
     * Hides the bar, its placeholder and the protocol row. initView calls it before any data
     * arrives and the refresh handler calls it before a reload; bindData then shows what the new
     * model needs.
     */
    private void hideBottomPanels() {
        bottomPlaceHolder.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        protocolLayout.setVisibility(View.GONE);
    }

    /**
     * Only title bar position 2 is handled, by closing the screen; other positions are ignored.
     */
    private void onTitleBarAction(View view, int position, String buttonName) {
        if (position == 2) {
            finish();
        }
    }

    //底部弹出按钮点击
    private void onPopMenuItemClick(final OrderInfoDetail orderInfo, View view, int position, PopMenuInfo item) {
        //立即支付
        if (TextUtils.equals(item.type, "1")) {
            // Uses the same type codes as the bottom buttons but reads the target address from
            // item.jumpUrl, which showMoreMenu copies from buttonUrl. Type "21" exists only here
            // and opens a fixed web page through RouterUtil.
            payOrder(orderInfo);
        } else if (TextUtils.equals(item.type, "2")) {//电子合同
            onContractClick(item.type, orderInfo);
        } else if (TextUtils.equals(item.type, "3")) {//联系房东
            callLandLord(orderInfo);
        } else if (TextUtils.equals(item.type, "4")) {
            AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
        } else if (TextUtils.equals(item.type, "5")) {
            AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
        } else if (TextUtils.equals(item.type, "6")) {
            AddEvaluationRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
        } else if (TextUtils.equals(item.type, "7")) {//查看评价
            EvaluationListRouter.newBuilder().setOrderId(orderInfo.orderId).build().navigate(OrderDetailActivity.this);
        } else if (TextUtils.equals(item.type, "8")) {
            onContractClick(item.type, orderInfo);
        } else if (TextUtils.equals(item.type, "9")) {//查看账单
            RefreshNavigator.refreshBillList(OrderDetailActivity.this, "OrderDetailActivity", true, 0, orderInfo.orderId);
        } else if (TextUtils.equals(item.type, "10")) {//申请合同
            applyContract(orderInfo);
        } else if (TextUtils.equals(item.type, "12")) {//确认离房
            confirmRoomOut(orderInfo);
        } else if (TextUtils.equals(item.type, "14")) {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                RouterUtil.commonRouter(this, item.jumpUrl, "");
            }
        } else if (TextUtils.equals(item.type, "15")) {//申请退房
            applyRoomOut(orderInfo);
        } else if (TextUtils.equals(item.type, "16")) {//撤销退房
            cancelRoomOut(orderInfo);
        } else if (TextUtils.equals(item.type, "17")) {
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                RouterUtil.commonRouter(this, item.jumpUrl, "");
            }
        } else if (TextUtils.equals(item.type, "18")) {//亲宝宝出证
            applyCretQBB(orderInfo);
        }else if(TextUtils.equals(item.type, "21")){
            RouterUtil.commonRouter(getContext(),"https://h5.housing.example/questionEnter","");
        }
        // Runs after every branch, so the menu closes whether or not the type was handled.
        popMenuWindow.dismiss();
    }

    /**
     * Set as the pop-up's dismiss listener in showMoreMenu.
     */
    private void dismissPopMenu() {
        popMenuWindow.dismiss();
    }

    /**
     * Opens the contract application screen with businType "2". With no history it uses the
     * order's own contractId, with exactly one history entry it uses that entry's id, and with two
     * or more it lets the user pick one in a dialog. historyContracts is set in bindData, so it is
     * null before the first bind.
     */
    private void applyContract(final OrderInfoDetail orderInfo) {
        if (historyContracts == null || historyContracts.isEmpty()) {
            OrderContractRouter.builder().fromActivity("OrderDetailActivity").orderId(orderDetail.orderId).orderType(orderDetail.orderType).contractId(orderDetail.contractId).businType("2").build().navigate(this);
            return;
        }

        if (historyContracts.size() == 1) {
            HistoryContract contract = historyContracts.get(0);
            OrderContractRouter.builder().fromActivity("OrderDetailActivity").orderId(orderDetail.orderId).orderType(orderDetail.orderType).contractId(contract.contractId).businType("2").build().navigate(this);

        } else {
            showContractChooser();
        }
    }

    /**
     * Lists historyContracts in a dialog. Tapping an entry with a non-empty contractId marks it
     * selected in the adapter and opens the application screen for it; entries with an empty id
     * are ignored. The dialog is not dismissed on selection, and long presses do nothing.
     */
    private void showContractChooser() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_contract_display, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rv_contract_view = (RecyclerView) view.findViewById(R.id.rv_contract_display);

        rv_contract_view.setLayoutManager(new LinearLayoutManager(this));
        final ContractHistoryAdapter adapter = new ContractHistoryAdapter(this, historyContracts);
        rv_contract_view.setAdapter(adapter);
        adapter.setListener(new ContractHistoryAdapter.OnContractClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes historyContracts directly, so the adapter has to keep the list
                // in the order it was given.
                final String contractId = historyContracts.get(position).contractId;
                if (TextUtils.isEmpty(contractId)) return;
                adapter.setSelectedContractId(contractId);
                OrderContractRouter.builder().fromActivity("OrderDetailActivity").orderId(orderDetail.orderId).orderType(orderDetail.orderType).contractId(contractId).businType("2").build().navigate(OrderDetailActivity.this);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        builder.setView(view);
        // Cancelable lets the back key close the dialog.
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Turns the overflow buttons into PopMenuInfo entries and shows them in a pop-up placed
     * relative to anchorView. A null or empty list returns without showing anything.
     */
    private void showMoreMenu(final List<ButtonStyle> buttonStyles, final OrderInfoDetail orderInfo) {
        if(buttonStyles == null || buttonStyles.size() == 0){
            return;
        }
        final List<PopMenuInfo> menuItems = new ArrayList<PopMenuInfo>();
        for (int i = 0; i < buttonStyles.size(); i++) {
            ButtonStyle buttonStyle = buttonStyles.get(i);
            PopMenuInfo item = new PopMenuInfo();
            item.title = buttonStyle.title;
            item.jumpUrl = buttonStyle.buttonUrl;//事件跳转地址
            item.type = buttonStyle.type;//事件类型
            menuItems.add(item);
        }
        // The layout and window are created on first use and then reused. The click listener and
        // data are replaced on every call, so taps act on the latest orderInfo.
        if (popMenuLayout == null) {
            popMenuLayout = new PopMenuLayout(this);
        }
        popMenuLayout.setOnItemClickListener((view,position, item) -> onPopMenuItemClick(orderInfo,view,position,item));
        popMenuLayout.setData(menuItems);

        if (popMenuWindow == null) {
            popMenuWindow = new PopupWindow(this);
            // The width is a quarter of the screen minus 40 dp; at 1080 px and 3 px per dp, (1080
            // − 120) / 4 = 240 px.
            popMenuWindow.setWidth((screenWidth - AppUtil.dpToPx(this,40))/4);
            popMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popMenuWindow.setContentView(popMenuLayout);
            // Focusable and outside-touchable together let a tap outside the pop-up or the back
            // key close it.
            popMenuWindow.setFocusable(true);
            popMenuWindow.setTouchable(true);
            popMenuWindow.setOutsideTouchable(true);
            popMenuWindow.setOnDismissListener(()-> dismissPopMenu());
        }
        popMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!popMenuWindow.isShowing()) {
            // The negative offset lifts the pop-up from the anchor by 80 dp plus 32 dp per entry.
            // For three entries at 3 px per dp that is −240 − 288 = −528 px. A pop-up that is
            // already showing is not moved, though its data was just replaced.
            int yoff = -AppUtil.dpToPx(this,80) - AppUtil.dpToPx(this,32)*menuItems.size();
            popMenuWindow.showAsDropDown(anchorView,0,yoff);
        }
    }

    /**
     * Payment requires the protocol box to be checked. When it is not, a toast is shown and the
     * content scrolls to its bottom after 100 ms. When it is checked, payment parameters for the
     * order's id and billType are built, wrapped in a PayStatusEvent tagged with this screen's
     * name and passed to startPay.
     */
    private void payOrder(OrderInfoDetail orderInfo) {
        if (!protocolCheckBox.isChecked()) {
            toast(getString(R.string.book_protocol_select_tip));
            contentScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentScrollView != null) {
                        contentScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            }, 100);
            return;
        }
        if (paymentHelper == null) {
            paymentHelper = new PayHelper(this);
        }
        List<BillPaymentParameter> billPayList = paymentHelper.buildPaymentParams(orderInfo.orderId, orderInfo.billType, "");
        PayStatusEvent payStatusEvent = paymentHelper.buildPayStatusEvent("OrderDetailActivity", "OrderDetailActivity", false, true, "", "",
                orderInfo.orderId, null, billPayList);
        paymentHelper.startPay(payStatusEvent);
    }

    /**
     * Copies the stored model into the views and returns early when no model has loaded. It also
     * updates historyContracts, orderId and orderType, so later contract choices and refresh
     * reloads use the server's values.
     */
    private void bindData() {
        if (orderDetail == null) return;
        contentLayout.setVisibility(View.VISIBLE);
        historyContracts = orderDetail.historyContractList;
        orderId = orderDetail.orderId;
        orderType = orderDetail.orderType;
        roomInfoLayout.setVisibility(View.VISIBLE);
        // These dividers are hidden on every bind whatever the model holds, as are the
        // description, location, ad and hot label views below.
        topDividerLine.setVisibility(View.GONE);
        bottomDividerLine.setVisibility(View.GONE);

        // Without a room picture, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(orderDetail.roomPicUrl)) {
            roomImage.setRectAdius(DensityUtils.dp2px(this,4));//设置圆角
            Glide.with(this).load(orderDetail.roomPicUrl).placeholder(R.mipmap.ic_placeholder_normal).into(roomImage);
        }
        if (TextUtils.isEmpty(orderDetail.roomMainTitle)) {
            roomTitleText.setVisibility(View.GONE);
        } else {
            roomTitleText.setVisibility(View.VISIBLE);
            roomTitleText.setText(orderDetail.roomMainTitle);
        }
        roomDescText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(orderDetail.roomViceTitle)) {
            roomInfoText.setVisibility(View.GONE);
        } else {
            roomInfoText.setVisibility(View.VISIBLE);
            roomInfoText.setText(orderDetail.roomViceTitle);
        }

        locationLayout.setVisibility(View.GONE);
        adImage.setVisibility(View.GONE);
        hotLabelImage.setVisibility(View.GONE);
        priceLabelsLayout.removeAllViews();
        List<OrderLabelVo> mLableList = orderDetail.lableList;
        if (mLableList != null && mLableList.size() > 0) {
            labelFlowLayout.removeAllViews();
            // At most four labels are added (indices 0–3). Each is an image capped at 18 dp high,
            // with its width following the aspect ratio. Any address not ending in ".png" gets
            // that suffix written back into the model item, so a later rebind finds it already
            // there.
            for (int i = 0; i < orderDetail.lableList.size() && i <= 3;i++) {
                OrderLabelVo item = orderDetail.lableList.get(i);
                ImageView imageView = new ImageView(this);
                imageView.setMaxHeight(DensityUtils.dp2px(this, 18));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtils.dp2px(this, 4);
                imageView.setLayoutParams(lp);
                if (!item.imageUrl.endsWith(".png")) {
                    item.imageUrl = item.imageUrl + ".png";
                }
                Glide.with(this).load(item.imageUrl).into(imageView);
                labelFlowLayout.addView(imageView);

            }
        } else {
            labelFlowLayout.removeAllViews();
        }

        if (!TextUtils.isEmpty(orderDetail.price)) {
            // The integer part is drawn bold and the "元/月" suffix at 75% size. If integerPrice
            // were "2500", characters 0–4 would be bold and the last three characters would be
            // drawn at 0.75.
            String integerPrice = AppUtil.getIntegerPrice(orderDetail.price);
            priceText.setVisibility(View.VISIBLE);
            Spannable boldStateText = new SpannableStringBuilder();
            ((SpannableStringBuilder) boldStateText).append(integerPrice).append("元/月");
            ((SpannableStringBuilder) boldStateText).setSpan(new StyleSpan(Typeface.BOLD), 0, integerPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ((SpannableStringBuilder) boldStateText).setSpan(new RelativeSizeSpan(0.75f), integerPrice.length(), boldStateText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceText.setText(boldStateText);
        } else {
            priceText.setVisibility(View.GONE);
        }

        // Waits for the first pre-draw, when the banner's width is known, then sets its height to
        // 21.6% of that width; a 1000 px wide banner gets 216 px. Returning true lets that same
        // draw go ahead.
        orderStatusLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                orderStatusLayout.getViewTreeObserver().removeOnPreDrawListener(this);//移除监听，避免视图树重复调用
                int w = orderStatusLayout.getWidth();
                double h = 0.216 * w;
                orderStatusLayout.getLayoutParams().height = (int) h;
                return true;
            }
        });
        orderStatusNameText.setText(orderDetail.orderStatusDesc);
        // When both subtitle parts are empty, the subtitle is hidden. Otherwise the date part, if
        // present, comes first in colour #FFE603 and the plain description follows. The exclusive
        // span keeps the colour from spreading onto the appended text.
        if (TextUtils.isEmpty(orderDetail.orderStatusSubtitleDateDesc) && TextUtils.isEmpty(orderDetail.orderStatusSubtitleDesc)) {
            orderStatusDescText.setVisibility(View.GONE);
        } else {
            orderStatusDescText.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(orderDetail.orderStatusSubtitleDateDesc)) {
                String dateStr = orderDetail.orderStatusSubtitleDateDesc;
                stringBuilder.append(dateStr);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FFE603"));
                stringBuilder.setSpan(fcs,0,dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(orderDetail.orderStatusSubtitleDesc)) {
                stringBuilder.append(orderDetail.orderStatusSubtitleDesc);
            }
            orderStatusDescText.setText(stringBuilder);
        }
        // The tip row appears for qbbCheckoutConfrimFlag "1" or "2". Its click listener is
        // attached only when qbbIntroduceUrl is non-empty.
        if (TextUtils.equals("1", orderDetail.qbbCheckoutConfrimFlag) || TextUtils.equals("2", orderDetail.qbbCheckoutConfrimFlag)) {
            qbbTipLayout.setVisibility(View.VISIBLE);
            qbbTipText.setText(orderDetail.qbbIntroduceName);
            if (!TextUtils.isEmpty(orderDetail.qbbIntroduceUrl)) {
                qbbTipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.commonRouter(OrderDetailActivity.this, orderDetail.qbbIntroduceUrl, "");
                    }
                });
            }

        } else {
            qbbTipLayout.setVisibility(View.GONE);
        }

        // The groups and buttons are rebuilt from the same model on every bind.
        addOrderInfoGroups(orderDetail.groupList);

        updateBottomButtons(orderDetail);

        // The protocol row, whose checkbox payOrder tests, is shown only for order type "1" with
        // status 1. Every other combination hides it.
        if (TextUtils.equals(orderType, "1")) {
            int orderStatus = ValueUtil.toIntegerOrDefault(orderDetail.orderStatus, -1);
            if (orderStatus == 1) {
                protocolLayout.setVisibility(View.VISIBLE);
                protocolLinkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.commonRouter(OrderDetailActivity.this, "https://h5.housing.example/can/agree.html", "");
                    }
                });
            } else {
                protocolLayout.setVisibility(View.GONE);
            }
        } else {
            protocolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the screen size, binds each view once, and wires the title bar and the room click. It
     * ends by hiding the bottom panels, so no actions show before the first bind.
     */
    private void initView() {
        screenWidth = AppUtil.getScreenWidth(this);
        screenHeight = AppUtil.getScreenHeight(this);
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        orderStatusNameText = (TextView) findViewById(R.id.tv_order_status_name);
        orderStatusLayout = (LinearLayout) findViewById(R.id.ll_order_status);
        roomInfoRootLayout = (LinearLayout) findViewById(R.id.ll_room_info_root);
        roomInfoRootLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_order_detail_status_white));
        topDividerLine = findViewById(R.id.top_divider_line);
        roomImage = (RoundImageView) findViewById(R.id.img_icon);
        hotLabelImage = (ImageView) findViewById(R.id.iv_hot_label);
        roomTitleText = (TextView) findViewById(R.id.txt_title);
        adImage = (ImageView) findViewById(R.id.iv_ad);
        roomDescText = (TextView) findViewById(R.id.txt_desc);
        roomInfoText = (TextView) findViewById(R.id.txt_info);
        locationImage = (ImageView) findViewById(R.id.img_loc);
        subwayInfoText = (TextView) findViewById(R.id.txt_subway_info);
        locationLayout = (LinearLayout) findViewById(R.id.loc_ll);
        labelFlowLayout = (LinearLayout) findViewById(R.id.flow_layout);
        priceText = (TextView) findViewById(R.id.txt_price);
        priceLabelsLayout = (LinearLayout) findViewById(R.id.ll_price_labels);
        bottomDividerLine = findViewById(R.id.bottom_divider_line);
        qbbTipText = (TextView) findViewById(R.id.tv_qbb_tip);
        qbbTipLayout = (LinearLayout) findViewById(R.id.ll_qbb_tip);
        orderInfoLayout = (LinearLayout) findViewById(R.id.ll_orderInfo);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_protocol);
        protocolLinkText = (TextView) findViewById(R.id.tv_to_protocal);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentScrollView = (NestedScrollView) findViewById(R.id.scroll_view_content);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomDetailLayout = (LinearLayout) findViewById(R.id.ll_bottom_detail);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottom_button);
        loadingProgressBar = (ContentLoadingProgressBar) findViewById(R.id.pb_loading);
        loadingFailImage = (ImageView) findViewById(R.id.image_loading_fail);
        loadingTipsText = (TextView) findViewById(R.id.tv_loading_tips);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        roomInfoLayout = (LinearLayout) findViewById(R.id.ll_room_info);
        bottomPlaceHolder = findViewById(R.id.view_place_holder_bottom);
        orderStatusDescText = (TextView) findViewById(R.id.tv_order_status_desc);
        qbbTipImage = (ImageView) findViewById(R.id.iv_qbb_tip);
        qbbTipArrowImage = (ImageView) findViewById(R.id.iv_qbb_tip_arrow);
        anchorView = findViewById(R.id.anchor);
        titleBar.getCenterTextView().setText("租约详情");

        titleBar.setListener((view,position,buttonName) -> onTitleBarAction(view,position,buttonName));
        roomInfoLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the room detail screen for the order's room; the tap is ignored until a model
            // has been loaded.
            @Override
            public void onClick(View v) {
                if (orderDetail == null) return;
                RoomDetailRequest.newBuilder().setRoomId(orderDetail.roomId).setSourceType(orderDetail.sourceType).setSource("OrderDetailActivity").build().navigate(OrderDetailActivity.this);
            }
        });
        hideBottomPanels();
    }


    @Override
    public void init() {
        // The presenter built here is not stored in a local variable. The next line reads the
        // presenter field, which setPresenter fills. This first load passes false as the last
        // argument, where the refresh handler passes true.
        new com.oblabex.renter.module.order.presenter.OrderDetailPresenter(this);
        presenter.applyCertificate(orderId,orderType,false);
    }


    @Override
    public void showLoading() {
        // showLoading and hideLoading toggle the in-page loading area. showBaseLoading and
        // hideBaseLoading use BaseActivity's loading indicator instead.
        loadingLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }


    @Override
    public void showBaseLoading() {
        loading(true);
    }


    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }


    @Override
    public void erroLoading(String message) {
        // Switches the loading area to an error state. The spinner gives way to the failure image,
        // and the tip shows the message, or the generic connection-failure string when the message
        // is empty. hideLoading is what removes it again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
        loadingFailImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            loadingTipsText.setVisibility(View.VISIBLE);
            loadingTipsText.setText(message);
        } else {
            loadingTipsText.setText(getString(R.string.toast_service_connect_fail));
            loadingTipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void confirmOrderSuccess(boolean success) {//确认完成
        // The flag only changes the dialog title: true uses sign_lease_confirm_success and false
        // uses sign_lease_success. When opened from the order list, a dialog offers going back,
        // which refreshes the list and closes the screen, or paying, which posts refresh events
        // and opens the bill list. When opened from a bill screen, bill refresh events are posted
        // before closing. From anywhere else, the screen just closes.
        if (success) {
            if (TextUtils.equals(fromActivity, "OrderListActivity")) {
                DialogUtils.showConfirmDialog(mActivity, this.getString(R.string.sign_lease_confirm_success), this.getString(R.string.sign_lease_success_des), false,
                        this.getString(R.string.back_to_order), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RefreshNavigator.refreshOrderList(OrderDetailActivity.this, "OrderDetailActivity", true);
                                finish();
                            }
                        }, this.getString(R.string.go_to_pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last flag of this list refresh event is false here; the
                                // matching event in the false branch below passes true.
                                EventBus.getDefault().post(new OrderListRefreshEvent("OrderDetailActivity", false, false));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("OrderDetailActivity", false, true, "", ""));
                                // Reads orderDetail.orderId, so a model must be loaded when the
                                // pay choice is tapped.
                                RefreshNavigator.refreshBillList(OrderDetailActivity.this, "OrderDetailActivity", true, 0, orderDetail.orderId);
                            }
                        }, null, null);
            } else {
                if (TextUtils.equals(fromActivity, "BillListActivity") || TextUtils.equals(fromActivity, "BillDetailActivity")) {
                    EventBus.getDefault().post(new BillListRefreshEvent("OrderDetailActivity", false, true, false, 0, orderId));
                    EventBus.getDefault().post(new BillDetailRefreshEvent("OrderDetailActivity", false, true));
                    finish();
                } else {
                    finish();
                }
            }
        } else {
            if (TextUtils.equals(fromActivity, "OrderListActivity")) {
                DialogUtils.showConfirmDialog(mActivity, this.getString(R.string.sign_lease_success), this.getString(R.string.sign_lease_success_des), false,
                        this.getString(R.string.back_to_order), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RefreshNavigator.refreshOrderList(OrderDetailActivity.this, "OrderDetailActivity", true);
                                finish();
                            }
                        }, this.getString(R.string.go_to_pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new OrderListRefreshEvent("OrderDetailActivity", false, true));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("OrderDetailActivity", false, true, "", ""));
                                RefreshNavigator.refreshBillList(OrderDetailActivity.this, "OrderDetailActivity", true, 0, orderDetail.orderId);
                            }
                        }, null, null);

            } else {
                if (TextUtils.equals(fromActivity, "BillListActivity") || TextUtils.equals(fromActivity, "BillDetailActivity")) {
                    EventBus.getDefault().post(new BillListRefreshEvent("OrderDetailActivity", false, true, false, 0, orderId));
                    EventBus.getDefault().post(new BillDetailRefreshEvent("OrderDetailActivity", false, true));
                    finish();
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    public void setEvluationTip(String evluationTip) {
        // Only stores the address; the badge appears the next time updateBottomButtons builds the
        // buttons.
        this.evaluationTip = evluationTip;
    }


    @Override
    public void updateOrderDetail(OrderInfoDetail orderModel) {
        // A null model is ignored, and the previous content stays on screen.
        if (orderModel != null) {
            orderDetail = orderModel;
            bindData();
        }
    }


    @Override
    public void successApplyCretByQbb(ApplyCret result) {
        // Opens applyUrlFull in whatever app handles a view intent. If starting it throws, for
        // example when no app can handle the intent, a toast is shown instead. A null result or an
        // empty address shows a retry toast.
        if (result != null && !TextUtils.isEmpty(result.applyUrlFull)) {
            try {
                Uri uri = Uri.parse(result.applyUrlFull);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e1) {
                toast("未找到合适的手机浏览器");
                e1.printStackTrace();
            }
        } else {
            toast("暂时无法出证，请稍后重试!");
        }
    }

    @Override
    public void setPresenter(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public Context getContext() {
        // Returns the activity itself; the pop-up's type "21" branch passes it to RouterUtil.
        return this;
    }

    public void applyCretQBB(OrderInfoDetail orderInfo) {
        // Requires a non-empty contractId, otherwise a toast reports no contract. The query is
        // skipped silently when no presenter is set.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.contractId)) {
            if (presenter != null) {
                presenter.queryQbbApply(orderInfo.contractId);
            }
        } else {
            toast("暂无合同信息");
        }
    }

    public void applyRoomOut(OrderInfoDetail orderInfo) {
        // Opens the room-out screen only when both orderId and orderType are present; otherwise
        // the tap does nothing.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId) && !TextUtils.isEmpty(orderInfo.orderType)) {
            RoomOutRouter.builder().orderId(orderInfo.orderId).orderType(orderInfo.orderType).build().navigate(this);
        }
    }

    public void callLandLord(OrderInfoDetail orderInfo) {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.roomId) && !TextUtils.isEmpty(orderInfo.landlordId)) {
            if (landLordCallHelper == null) {
                landLordCallHelper = new CallLandLordHelper(this);
            }
            // An empty sourceType is replaced with "2" on the model itself, so it stays set for
            // later calls. Both room id and landlord id are required; when either is missing, a
            // no-contact toast is shown.
            if (TextUtils.isEmpty(orderInfo.sourceType)) {
                orderInfo.sourceType = "2";
            }
            landLordCallHelper.doCallLandLord(orderInfo.roomId, orderInfo.sourceType, orderInfo.landlordId, TAG, BuriedPointConfig.OrderList_Or_Detail_URL, BuriedPointConfig.OrderList_Or_Detail_PN);
        } else {
            ToastUtils.showShort(getString(R.string.toast_no_contact));
        }
    }

    public void cancelRoomOut(OrderInfoDetail orderInfo) {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId) && !TextUtils.isEmpty(orderInfo.orderType)) {
            // Confirming the undo asks the presenter to reload the order detail for this order;
            // cancelling does nothing. When an id is missing, the dialog is skipped silently.
            DialogUtils.showConfirmDialog(OrderDetailActivity.this, "提示", "确定要撤销退房吗？", true, "取消", null, "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (presenter != null) {
                                presenter.loadOrderDetail(orderInfo.orderId, orderInfo.orderType);
                            }
                        }
                    }, null, null);
        }
    }

    public void confirmRoomOut(OrderInfoDetail orderInfo) {
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId) && !TextUtils.isEmpty(orderInfo.orderType)) {
            // Confirming calls loadEvaluationTip for the order. When an id is missing, a toast is
            // shown instead of the dialog.
            DialogUtils.showConfirmDialog(OrderDetailActivity.this, "提示", "确认退房后，即完成退房并终止您和房东的本次租赁合同", true, "取消", null, "确认退房",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (presenter != null) {
                                presenter.loadEvaluationTip(orderInfo.orderId, orderInfo.orderType);
                            }
                        }
                    }, null, null);
        } else {
            toast("暂时无法退房");
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so the bus no longer delivers events to this closed
        // screen.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        if (paymentHelper != null) {
            // paymentHelper is only dropped, while the landlord helper below has destroy called
            // before it is cleared.
            paymentHelper = null;
        }
        if (landLordCallHelper != null) {
            landLordCallHelper.destroy();
            landLordCallHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches views. isNeedFinish takes priority and
     * closes the screen. Otherwise, when a refresh is requested and a presenter exists, the bottom
     * panels are hidden and the order reloads; orderId and orderType change to the event's values
     * only when those are non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderDetailRefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            if (refreshEvent.isNeedFinish) {
                finish();
            } else if (refreshEvent.isNeedRefresh && presenter != null) {
                hideBottomPanels();
                if (!TextUtils.isEmpty(refreshEvent.orderId)) {
                    orderId = refreshEvent.orderId;
                }
                if (!TextUtils.isEmpty(refreshEvent.orderType)) {
                    orderType = refreshEvent.orderType;
                }
                // Passes true here, where the first load in init passes false.
                presenter.applyCertificate(orderId, orderType, true);
            }
        }
    }
}
