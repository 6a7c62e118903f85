/*
 * Shows rooms similar to one room, which is picked by the roomId and sourceType route arguments.
 * onCreate binds the views, injects those arguments, and then init builds a SimilarHousePresenter
 * and calls updateFavorite with them. The RoomListView callbacks control what is visible:
 * showLoading and hideLoading toggle the loading panel, setData fills the list or falls back to
 * showEmpty, and showErroLoading turns the loading panel into a failure notice. Tapping a RoomInfo
 * row opens that room's detail screen.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.adapter.RoomListMultiAdapter;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.home.contract2.FavoritePresenter;
import com.oblabex.renter.home.contract2.RoomListView;
import com.oblabex.renter.home.presenter2.SimilarHousePresenter;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;
import java.util.List;

@Route("/room/similar")
public class RoomSimilarActivity extends BaseActivity implements RoomListView {

    @Arg("roomId")
    String roomId;

    @Arg("sourceType")
    String sourceType;

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @BindView(R.id.tv_similar_room_title)
    TextView tvSimilarRoomTitle;

    @BindView(R.id.rl_similar_rooms_title)
    RelativeLayout rlSimilarRoomsTitle;

    @BindView(R.id.diliver_one)
    View diliverOne;

    @BindView(R.id.rv_similar)
    RecyclerView rvSimilar;

    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;

    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;

    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Set in init and replaceable through setPresenter; whichever instance is held last is the one
     * destroyed in onDestroy.
     */
    FavoritePresenter presenter;

    RoomListMultiAdapter mAdapter;

    private void initView() {
        // Builds a vertical list whose layout manager is cast to LinearLayoutManager so the
        // orientation can be set.
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvSimilar.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of by itself.
        rvSimilar.setNestedScrollingEnabled(false);

        // The adapter starts with no items and only receives rows when setData calls setNewData.
        mAdapter = new RoomListMultiAdapter(this, 0, null);
        mAdapter.bindToRecyclerView(rvSimilar);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.isFirstOnly(true);
        // Load-more is switched off because the similar rooms arrive as one complete list.
        mAdapter.setEnableLoadMore(false);
        mAdapter.disableLoadMoreIfNotFullPage();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, and so is any row that is not a RoomInfo.
        Object object = adapter.getItem(position);
        if (object == null) return;

        if (object instanceof RoomInfo) {
            RoomInfo roomInfo = (RoomInfo) object;
            // Opens the detail screen for the tapped room, with this activity's TAG as the source.
            RoomDetailRequest.newBuilder()
                    .setRoomId(roomInfo.roomId)
                    .setSourceType(roomInfo.sourceType)
                    .setSource(TAG)
                    .build().navigate(getContext());
        }
    }


    @Override
    public void init() {
        presenter = new SimilarHousePresenter(this);
        initToolBar(getString(R.string.roomsearch_similar_room), toolBar);
        // This runs before initView in onCreate, so the adapter is not yet created when the
        // request is made.
        presenter.updateFavorite(roomId, sourceType);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_rooms);
        // The views can only be bound after setContentView, and the arguments must be injected
        // before init reads roomId and sourceType.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        init();
        initView();

    }


    @Override
    protected void onDestroy() {
        // The presenter stays null if onCreate never got as far as init.
        if (null != presenter) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setData(ArrayList<RoomInfo> list) {

        if (list != null && list.size() > 0) {
            // The rooms are copied into a List<MultiItemEntity> for the adapter, and the title
            // shows the count, so 5 rooms format the similar-room string with 5.
            List<MultiItemEntity> tempList = new ArrayList<>(list);
            nsv.setVisibility(View.VISIBLE);
            rlSimilarRoomsTitle.setVisibility(View.VISIBLE);
            tvSimilarRoomTitle.setText(getString(R.string.roomsearch_similar, tempList.size()));
            mAdapter.setNewData(tempList);
        } else {
            // A null or empty list shows the title with a count of 0 and leaves the adapter's
            // earlier rows as they were.
            showEmpty();
        }

    }

    @Override
    public void showEmpty() {
        llLoading.setVisibility(View.GONE);
        nsv.setVisibility(View.VISIBLE);
        rlSimilarRoomsTitle.setVisibility(View.VISIBLE);
        tvSimilarRoomTitle.setText(getString(R.string.roomsearch_similar, 0));
    }

    @Override
    public void showErroLoading() {
        // The error state reuses the loading panel, hiding the spinner and showing the failure
        // image with the connection-failure text.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the presenter and for navigation.
        return this;
    }
}
