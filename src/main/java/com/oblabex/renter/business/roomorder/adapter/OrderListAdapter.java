/*
 * Renders rental orders as list cards and sends taps on the card, its action buttons and its tip
 * rows to the OrderListActivity or to the evaluation screens. It also acts as a paged row source.
 * Pages of RoomOrderVo arrive in pagedRows, and its setNewData, addData and clearData overrides
 * each call showPagedRows, which unwraps every non-null orderInfo and passes them all to addItems.
 * A scroll listener on the attached RecyclerView runs the stored nextPage callback when a downward
 * scroll reaches the bottom. Both attachRecyclerView and one of the paging setters must be called
 * before later pages load, and release undoes both.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DisplayUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.PagingCallback;
import com.oblabex.renter.base.adapter.recycler.paging;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.evaluate.view.AddEvaluationRouter;
import com.oblabex.renter.business.evaluate.view.EvaluationListRouter;
import com.oblabex.renter.business.roomorder.view.OrderListActivity;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.model.ButtonStyle;
import com.oblabex.renter.model.roomorder.OrderInfo;
import com.oblabex.renter.model.roomorder.OrderInfoAd;
import com.oblabex.renter.model.roomorder.OrderLabelVo;
import com.oblabex.renter.model.roomorder.RoomOrderVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements PagedRows so a page loader can fill getPagedRows(), while the cards themselves come
 * from the delegate base's OrderInfo list.
 */
public class OrderListAdapter extends BaseDelegateAdapter<OrderInfo> implements PagingCallback.PagedRows<RoomOrderVo> {
    private OrderListActivity activity;
    /**
     * Icon shown beside action buttons of type 4, 5 or 6; when null or empty, no tip icon is
     * shown. A change through setButtonIconUrl shows up on the next bind.
     */
    private String buttonIconUrl;
    public OrderListAdapter(OrderListActivity activity, String buttonIconUrl) {
        super(R.layout.list_item_order_list_new, new LinearLayoutHelper(), 101);
        this.activity = activity;
        this.buttonIconUrl = buttonIconUrl;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderInfo item, int position) {
        RoundImageView imgIcon = holder.getView(R.id.img_icon);
        TextView txtTitle = holder.getView(R.id.txt_title);
        TextView txtDesc = holder.getView(R.id.txt_desc);
        TextView txtInfo = holder.getView(R.id.txt_info);
        ImageView imgLoc = holder.getView(R.id.img_loc);
        TextView txtSubwayInfo = holder.getView(R.id.txt_subway_info);
        TextView txtPrice = holder.getView(R.id.txt_price);
        LinearLayout llPriceLabels = holder.getView(R.id.flow_layout);
        ImageView headLabel = holder.getView(R.id.iv_hot_label);
        LinearLayout priceLabels = holder.getView(R.id.ll_price_labels);
        LinearLayout locLayout = holder.getView(R.id.loc_ll);
        ImageView imgAd = holder.getView(R.id.iv_ad);
        View topLine = holder.getView(R.id.top_divider_line);
        View bottomLine = holder.getView(R.id.bottom_divider_line);
        TextView txtStatus = holder.getView(R.id.tv_order_status_desc);
        LinearLayout llButtons = holder.getView(R.id.ll_action);
        LinearLayout llOrderAd = holder.getView(R.id.ll_order_ad);

        // This returns before any view is reset, so a recycled holder keeps the content of its
        // earlier bind when the item or the activity is null.
        if (item == null || activity == null) {
            return;
        }
        // Every bind hides the dividers, the location row, the ad image and the hot label, so a
        // recycled holder never carries them over.
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        // With no picture, clear cancels any Glide load still pending from an earlier item on this
        // recycled view before the placeholder is set; otherwise that load could still replace the
        // placeholder.
        if(!TextUtils.isEmpty(item.roomPicUrl)) {
            // Corners are rounded to 4dp, converted to pixels for the current screen density.
            imgIcon.setRectAdius(DisplayUtil.dp2px(activity, 4.0f));
            Glide.with(activity).load(item.roomPicUrl)
                    .placeholder(R.mipmap.ic_placeholder_normal)
                    .into(imgIcon);
        } else {
            Glide.with(activity).clear(imgIcon);
            imgIcon.setImageResource(R.mipmap.ic_placeholder_normal);
        }
        if (TextUtils.isEmpty(item.roomMainTitle)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(item.roomMainTitle);
        }
        // The description line is hidden on every bind; only the main and vice titles can show.
        txtDesc.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.roomViceTitle)) {
            txtInfo.setVisibility(View.GONE);
        } else {
            txtInfo.setVisibility(View.VISIBLE);
            txtInfo.setText(item.roomViceTitle);
        }
        locLayout.setVisibility(View.GONE);
        imgAd.setVisibility(View.GONE);
        headLabel.setVisibility(View.GONE);
        // The ll_price_labels container is emptied on each bind and nothing is added to it here.
        // The label images go into the flow_layout container.
        priceLabels.removeAllViews();

        if (item.lableList != null && item.lableList.size() > 0) {
            llPriceLabels.removeAllViews();
            // i <= 3 caps the labels at four. With six labels, indexes 0 to 3 are shown and 4 and
            // 5 are skipped.
            for (int i = 0; i < item.lableList.size() && i <= 3; i++) {
                OrderLabelVo vo = item.lableList.get(i);

                // Each label gets a fresh ImageView up to 18dp tall. adjustViewBounds keeps the
                // image's aspect ratio, so its width follows the picture, and a 4dp right margin
                // spaces the labels apart.
                ImageView image = new ImageView(activity);
                image.setMaxHeight(DisplayUtil.dp2px(activity, 18.0f));
                image.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DisplayUtil.dp2px(activity, 4.0f);
                image.setLayoutParams(params);

                // The suffix is written back into the label object. On a rebind of the same item
                // the URL already ends in .png, so it is not appended twice; "a/b" becomes
                // "a/b.png".
                if (!vo.imageUrl.endsWith(".png")) {
                    vo.imageUrl = vo.imageUrl + ".png";
                }
                Glide.with(activity).load(vo.imageUrl).into(image);
                llPriceLabels.addView(image);
            }
        } else {
            llPriceLabels.removeAllViews();
        }

        if (!TextUtils.isEmpty(item.price)) {
            // The span ranges depend on the length of this converted string. If it yields "2500",
            // the text is "2500元/月", bold covers 0 to 4, and the unit 4 to 7 is drawn at 0.75
            // size.
            String price = AppUtil.getIntegerPrice(item.price);
            txtPrice.setVisibility(View.VISIBLE);
            SpannableStringBuilder sb = new SpannableStringBuilder();

            sb.append(price).append("元/月");
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            sb.setSpan(styleSpan, 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new RelativeSizeSpan(0.75f), price.length(), sb.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            txtPrice.setText(sb);
        } else {
            txtPrice.setVisibility(View.GONE);
        }
        //订单状态文字
        txtStatus.setText(item.orderStatusDesc);

        //操作按钮
        addActionButtons(llButtons, item);

        //多个订单广告
        List<OrderInfoAd> ads = item.tips;
        // The tip rows are rebuilt from scratch on each bind after removeAllViews. A showTextType
        // of 1 gets the highlight color; any other value gets gray.
        if (ads != null && ads.size() > 0) {
            llOrderAd.setVisibility(View.VISIBLE);
            llOrderAd.removeAllViews();
            for (int i = 0; i < ads.size(); i ++) {
                final OrderInfoAd tip = ads.get(i);
                View view = View.inflate(activity, R.layout.item_order_list_active, null);
                View topDivider = view.findViewById(R.id.top_line);
                ImageView imageKeyLogo = (ImageView) view.findViewById(R.id.image_key_logo);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                GlideUtil.getInstance().glideLoad(activity, imageKeyLogo, tip.imageUrl);
                tvValue.setText(tip.title);
                if (tip.showTextType == 1) {
                    tvValue.setTextColor(ContextCompat.getColor(activity, R.color.personal_tx_color_zhima));
                } else {
                    tvValue.setTextColor(ContextCompat.getColor(activity, R.color.tx_color_gray));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tip == null) {
                            return;
                        }
                        // The "credit" key always goes to the activity's credit flow, whatever
                        // actionUrl holds. Other tips navigate through RouteTable only when
                        // actionUrl is non-empty; otherwise the tap does nothing.
                        if (TextUtils.equals(tip.key, "credit")) {
                            activity.toCreditRent();
                        } else if (!TextUtils.isEmpty(tip.actionUrl)) {
                            RouteTable.from(tip.actionUrl).build().navigate(activity);
                        }
                    }
                });
                llOrderAd.addView(view);
            }
        } else {
            llOrderAd.setVisibility(View.GONE);
        }

        //整个布局点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toOrderDetail(item, false);
            }
        });
    }

    /**
     * Empties the row first. An order with no buttons therefore shows an empty row instead of a
     * recycled holder's old buttons.
     */
    private void addActionButtons(LinearLayout llButtons, final OrderInfo info) {
        llButtons.removeAllViews();
        if (info == null || info.buttons == null || info.buttons.size() <= 0) {
            return;
        }

        for (int i = 0; i < info.buttons.size(); i ++) {
            final ButtonStyle button = info.buttons.get(i);
            View view = ViewGroup.inflate(activity, R.layout.layout_order_list_action_btn, null);
            TextView tvBtn = (TextView) view.findViewById(R.id.tv_action_btn_name);
            ImageView tipIcon = (ImageView) view.findViewById(R.id.iv_action_btn_tip);
            // The tip icon shows only when buttonIconUrl is set and the type is 4, 5 or 6, the
            // same types that open the add-evaluation screen. INVISIBLE keeps the icon's space in
            // the layout.
            if (TextUtils.isEmpty(buttonIconUrl)
                    || !(TextUtils.equals(button.type, "4")
                        || TextUtils.equals(button.type, "5")
                        || TextUtils.equals(button.type, "6"))) {
                tipIcon.setVisibility(View.INVISIBLE);
            } else {
                tipIcon.setVisibility(View.VISIBLE);
                Glide.with(activity).load(buttonIconUrl).into(tipIcon);
            }
            tvBtn.setText(button.title);
            // A buttonStyle of "1" gets the orange background and text; any other value, null
            // included, gets gray.
            if (TextUtils.equals(button.buttonStyle, "1")) {
                tvBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_order_list_action_btn_orange));
                tvBtn.setTextColor(ContextCompat.getColor(activity, R.color.order_btn_orange));
            } else {
                tvBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_order_list_action_btn_gray));
                tvBtn.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            }
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 4 to 6 open add evaluation, 7 opens the evaluation list and 9 opens
                    // the bill list, all keyed by orderId. Types 1, 2, 3, 8 and 10, and any
                    // unknown type, open order detail with true.
                    if (TextUtils.equals(button.type, "1")) {
                        activity.toOrderDetail(info, true);
                    } else if (TextUtils.equals(button.type, "2")) {
                        activity.toOrderDetail(info, true);
                    } else if (TextUtils.equals(button.type, "3")) {
                        activity.toOrderDetail(info, true);
                    } else if (TextUtils.equals(button.type, "4")) {
                        AddEvaluationRouter.newBuilder().setOrderId(info.orderId).build().navigate(activity);
                    } else if (TextUtils.equals(button.type, "5")) {
                        AddEvaluationRouter.newBuilder().setOrderId(info.orderId).build().navigate(activity);
                    } else if (TextUtils.equals(button.type, "6")) {
                        AddEvaluationRouter.newBuilder().setOrderId(info.orderId).build().navigate(activity);
                    } else if (TextUtils.equals(button.type, "7")) {
                        EvaluationListRouter.newBuilder().setOrderId(info.orderId).build().navigate(activity);
                    } else if (TextUtils.equals(button.type, "8")) {
                        activity.toOrderDetail(info, true);
                    } else if (TextUtils.equals(button.type, "9")) {
                        activity.toBillList(info);
                    } else if (TextUtils.equals(button.type, "10")) {
                        activity.toOrderDetail(info, true);
                    } else {
                        activity.toOrderDetail(info, true);
                    }
                }
            });
            llButtons.addView(view);
        }
    }

    public void setButtonIconUrl(String buttonIconUrl) {
        this.buttonIconUrl = buttonIconUrl;
    }

    // The older order list tabs' form of this list: pages of RoomOrderVo come in through their page
    // loader into pagedRows, each row shows the order a RoomOrderVo wraps, and the next page is
    // asked for when the attached list is scrolled to its end.

    private final BaseRecyclerAdapter<RoomOrderVo> pagedRows = new BaseRecyclerAdapter<RoomOrderVo>() {
        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
            return null;
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, RoomOrderVo item, int position) {
        }

        @Override
        public void setNewData(List<RoomOrderVo> data) {
            super.setNewData(data);
            showPagedRows();
        }

        @Override
        public void addData(Collection<? extends RoomOrderVo> newData) {
            super.addData(newData);
            showPagedRows();
        }

        @Override
        public void clearData() {
            super.clearData();
            showPagedRows();
        }
    };

    /**
     * Set by attachRecyclerView and cleared by release. Besides holding the scroll listener, it
     * decides whether showPagedRows may show the empty tip.
     */
    private RecyclerView pagedList;
    /**
     * Only the most recent paging setter's method is kept. While it is null, reaching the end of
     * the list requests nothing.
     */
    private Runnable nextPage;
    private String emptyTip;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning false
            // means the list cannot move further down, that is, the bottom is visible.
            if (dy > 0 && nextPage != null && !recyclerView.canScrollVertically(1)) {
                nextPage.run();
            }
        }
    };

    /**
     * Passes no button icon, so no tip icons appear until setButtonIconUrl is called.
     */
    public OrderListAdapter(OrderListActivity activity) {
        this(activity, null);
    }

    @Override
    public BaseRecyclerAdapter<RoomOrderVo> getPagedRows() {
        return pagedRows;
    }

    /**
     * Rebuilds from all of pagedRows, not just the newest page, and skips null rows and rows
     * without orderInfo. For example, three rows of which one lacks orderInfo give two cards. The
     * empty tip appears only when no card remains, a list is attached and emptyTip is non-empty.
     */
    private void showPagedRows() {
        List<OrderInfo> orders = new ArrayList<>();
        List<RoomOrderVo> rows = pagedRows.getData();
        for (RoomOrderVo vo : rows == null ? new ArrayList<RoomOrderVo>() : rows) {
            if (vo != null && vo.orderInfo != null) {
                orders.add(vo.orderInfo);
            }
        }
        addItems(orders);
        if (orders.isEmpty() && pagedList != null && !TextUtils.isEmpty(emptyTip)) {
            ToastUtils.showShort(emptyTip);
        }
    }

    public OrderListAdapter attachRecyclerView(RecyclerView recyclerView) {
        pagedList = recyclerView;
        recyclerView.addOnScrollListener(endListener);
        return this;
    }

    /**
     * Alias of attachRecyclerView.
     */
    public OrderListAdapter bindRecyclerView(RecyclerView recyclerView) {
        return attachRecyclerView(recyclerView);
    }

    /**
     * Stores only a method reference to the loader's nextPage; it replaces any callback set
     * earlier through either setter.
     */
    public OrderListAdapter setPagingAdapter(final paging.PagingAdapter pagingAdapter) {
        nextPage = pagingAdapter::nextPage;
        return this;
    }

    public OrderListAdapter setPaginationHandler(final BaseRecyclerAdapter.PaginationHandler handler) {
        nextPage = handler::nextPage;
        return this;
    }

    public OrderListAdapter setEmptyTip(String emptyTip) {
        this.emptyTip = emptyTip;
        return this;
    }

    public void setData(List<RoomOrderVo> orders) {
        pagedRows.setNewData(orders);
    }

    /**
     * Counts raw RoomOrderVo rows, which can exceed the number of cards when some rows lack
     * orderInfo.
     */
    public int getDataCount() {
        return pagedRows.getDataSize();
    }

    /** A first page that failed leaves the list empty and says so. */
    public void setLoadFailed(boolean failed) {
        // Clears the stored rows directly instead of through clearData, so showPagedRows and its
        // empty tip do not run. An empty list then goes to addItems and the load-error toast
        // shows. Passing false does nothing.
        if (failed) {
            if (pagedRows.getData() != null) {
                pagedRows.getData().clear();
            }
            addItems(new ArrayList<OrderInfo>());
            ToastUtils.showShort(activity.getString(R.string.load_error));
        }
    }

    /**
     * Removes the scroll listener and drops the page callback, so later scrolls request no pages.
     * A second call finds both already null and changes nothing more.
     */
    public void release() {
        if (pagedList != null) {
            pagedList.removeOnScrollListener(endListener);
            pagedList = null;
        }
        nextPage = null;
    }
}
