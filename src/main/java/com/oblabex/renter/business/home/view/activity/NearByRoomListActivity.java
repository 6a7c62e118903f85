/*
 * Lists rooms near the user in pages, with pull-to-refresh and load-more. initData creates the
 * presenter, starts it and requests page 1, stamped with the current time. showRooms and showError
 * are the presenter's callbacks. currentPage and searchTimeStamp change only when a non-null
 * result arrives, and later refresh and load-more requests reuse the stamp from the last response.
 * The nested adapter binds each RoomsBean to a row and sends a tap to that room's skip URL through
 * the router.
 */
package com.oblabex.renter.business.home.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.contract.NearByRoomContract;
import com.oblabex.renter.business.home.presenter.NearByRoomListPresenter;
import com.oblabex.renter.business.home.data.model.RespNearbyRooms;
import com.oblabex.renter.business.home.data.model.RoomsBean;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/room/nearRooms")
public class NearByRoomListActivity extends BaseActivity implements NearByRoomContract.NearByRoomView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.status_layout)
    MGMultiStatusRelativeLayout statusLayout;

    private NearByRoomListAdapter adapter;
    /**
     * This is the last page that was applied. Load-more asks for currentPage + 1, and only
     * showRooms advances the value.
     */
    private int currentPage = 1;
    /**
     * Holds the stamp from the last applied response, and both refresh and load-more send it. It
     * stays 0 until the first result arrives, because the initial request passes the clock time
     * directly.
     */
    private long searchTimeStamp;

    /**
     * Assigned in initData, which runs after initViews has installed the refresh and load-more
     * listeners that call it.
     */
    private NearByRoomContract.NearByRoomPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_room_list);
        // Must precede initViews, which uses all the bound views.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        initToolBar("附近房源", mToolbar);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new NearByRoomListAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one shown, with the stored stamp. For example,
                // once page 2 has been applied, this requests page 3.
                presenter.loadRooms(currentPage + 1, searchTimeStamp);
            }
        }, mRecyclerView);

        mRefreshLayout.setColorSchemeResources(R.color.colorControlActivated);
        // A refresh restarts at page 1 with the last stamp, so showRooms will replace the data
        // rather than append to it.
        mRefreshLayout.setOnRefreshListener(() -> presenter.loadRooms(1, searchTimeStamp));
    }

    public void initData() {
        this.presenter = new NearByRoomListPresenter(this);
        presenter.start();
        // The first request is stamped with the clock time; the value stored afterwards comes from
        // the response.
        presenter.loadRooms(currentPage, System.currentTimeMillis());
        // Status 1 stays on screen until showRooms calls showContent, or until showError switches
        // to status 3 while the list is empty.
        statusLayout.show(1);
    }

    @Override
    public void showRooms(int page, RespNearbyRooms roomList) {
        if (roomList != null && roomList.getRooms() != null) {
            if (page == 1) {
                adapter.setNewData(roomList.getRooms());
                adapter.disableLoadMoreIfNotFullPage();
                mRefreshLayout.setRefreshing(false);
                statusLayout.showContent();
            } else {
                List<RoomsBean> rooms = roomList.getRooms();
                // For a later page, an empty result ends paging with loadMoreEnd. A non-empty one
                // is appended, and loadMoreComplete lets the next load-more fire.
                if (rooms == null || rooms.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(rooms);
                    adapter.loadMoreComplete();
                }
            }
            // Recorded for every non-null response, including an empty later page. If page 3 comes
            // back empty, currentPage becomes 3.
            currentPage = page;
            searchTimeStamp = roomList.getSearchTimeStamp();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        // The refresh spinner is stopped in every error case. A failed load-more marks the footer
        // as failed. Otherwise status 3 appears only when no rows exist, so rows already on screen
        // stay visible after a failed refresh.
        mRefreshLayout.setRefreshing(false);
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        } else if (adapter.getData().isEmpty()) {
            statusLayout.show(3);
        }
    }

    /**
     * Row adapter over RoomsBean using the item_home_room_list layout. Rows are built as
     * NearByRoomViewHolder so that bindRoom can use its bound fields.
     */
    public static class NearByRoomListAdapter extends BaseQuickAdapter<RoomsBean, NearByRoomListAdapter.NearByRoomViewHolder> {

        private List<RoomsBean> roomList = new ArrayList<>();

        public NearByRoomListAdapter() {
            super(R.layout.item_home_room_list);
        }

        @Override
        protected void convert(NearByRoomViewHolder helper, RoomsBean item) {
            bindRoom(helper, item);
        }

        /**
         * Fills one row from a room. The tag and click listener are set before the null check, so
         * a null room still gets a listener whose tap does nothing. Each optional field either
         * shows its value or hides or blanks its view. Every branch sets the view explicitly,
         * because holders are recycled and would otherwise keep the previous room's content.
         */
        protected void bindRoom(NearByRoomViewHolder holder, RoomsBean room) {
            holder.itemView.setTag(room);
            holder.itemView.setOnClickListener(NearByRoomListAdapter::onRoomClick);
            if (room == null) {
                return;
            }
            if (!TextUtils.isEmpty(room.getPictureUrl())) {
                // Sets a 4dp corner radius, converted to pixels for the current density.
                holder.mImgIcon.setRectAdius(DisplayUtil.dip2px(mContext, 4.0F));
                Glide.with(mContext).load(room.getPictureUrl()).into(holder.mImgIcon);
            } else {
                // Loading a null URL replaces whatever image a recycled row was still showing.
                Glide.with(mContext).load((String) null).into(holder.mImgIcon);
            }
            if (TextUtils.isEmpty(room.getTitle())) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(room.getTitle());
            }
            if (!TextUtils.isEmpty(room.getDetailDesc())) {
                holder.mTxtDesc.setText(room.getDetailDesc());
                holder.mTxtDesc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtDesc.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(room.getSubTitle())) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(room.getSubTitle());
            }

            if (!TextUtils.isEmpty(room.getLocation())) {
                holder.mTxtSubwayInfo.setText(room.getLocation());
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(room.getAdIconUrl())) {
                holder.ivAd.setVisibility(View.GONE);
            } else {
                holder.ivAd.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(room.getAdIconUrl()).into(holder.ivAd);
            }

            // getHotLabel may be null. The badge appears only when the label and its picture URL
            // are both present.
            if (room.getHotLabel() != null && !TextUtils.isEmpty(room.getHotLabel().getIconPicUrl())) {
                Glide.with(mContext).load(room.getHotLabel().getIconPicUrl()).into(holder.ivCouponReduction);
                holder.ivCouponReduction.setVisibility(View.VISIBLE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }

            if (room.getLabels() == null || room.getLabels().isEmpty()) {
                // Label icons are rebuilt on every bind, so both branches clear the container
                // first to drop a recycled row's old icons.
                holder.mLayoutAttrType.removeAllViews();
            } else {
                holder.mLayoutAttrType.removeAllViews();
                ImageView label;
                for (RoomsBean.RoomLabel item : room.getLabels()) {
                    // Each label icon wraps its content (-2 is WRAP_CONTENT) and is capped at 16dp
                    // high. Adjusted bounds let its width follow the image's aspect ratio, and it
                    // has a 4dp gap on the right.
                    label = new ImageView(mContext);
                    label.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 16.0F));
                    label.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4.0F);
                    label.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(item.getIconPicUrl()).into(label);
                    holder.mLayoutAttrType.addView(label);
                }
            }

            if (!TextUtils.isEmpty(room.getShowPrice())) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The formatted price is bold, and the "元/月" suffix after it is drawn at 75% size.
                // The span boundary is the length of the formatted price, not of the raw
                // getShowPrice string. For example, if the formatted price has 4 characters, bold
                // covers 0 to 4 and the smaller size covers 4 to the end.
                builder.append(DisplayUtil.formatPrice(room.getShowPrice())).append("元/月");
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(room.getShowPrice()).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(room.getShowPrice()).length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(builder);
            } else {
                holder.mTxtPrice.setText("");
            }

            View divider = holder.getView(R.id.divider_view);
            if (holder.getAdapterPosition() == roomList.size() - 1) {
                // INVISIBLE rather than GONE keeps the row the same height as the others.
                divider.setVisibility(View.INVISIBLE);
            } else {
                if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * One listener is shared by all rows. It reads the room back from the tag set in bindRoom
         * and navigates to its skip URL. Taps on null rooms, or on rooms with an empty URL, do
         * nothing.
         */
        static final void onRoomClick(View v) {
            RoomsBean room = (RoomsBean) v.getTag();
            if (room != null && !TextUtils.isEmpty(room.getClickSkipUrl())) {
                Router.getInstance().build(room.getClickSkipUrl()).navigate(v.getContext());
            }
        }

        /**
         * Fields are bound with ButterKnife once per holder, at construction, rather than looked
         * up on each bind.
         */
        public static class NearByRoomViewHolder extends BaseViewHolder {

            @BindView(R.id.img_icon)
            RoundImageView mImgIcon;
            @BindView(R.id.txt_title)
            TextView mTxtTitle;
            @BindView(R.id.txt_desc)
            TextView mTxtDesc;
            @BindView(R.id.txt_info)
            TextView mTxtInfo;
            @BindView(R.id.img_loc)
            ImageView mImgLoc;
            @BindView(R.id.txt_subway_info)
            TextView mTxtSubwayInfo;
            @BindView(R.id.layout_attr_type)
            LinearLayout mLayoutAttrType;
            @BindView(R.id.txt_price)
            TextView mTxtPrice;
            @BindView(R.id.iv_coupon_reduction)
            ImageView ivCouponReduction;
            @BindView(R.id.iv_ad)
            ImageView ivAd;
            @BindView(R.id.view_place_holder_bottom)
            View bottomHoldrView;

            public NearByRoomViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
