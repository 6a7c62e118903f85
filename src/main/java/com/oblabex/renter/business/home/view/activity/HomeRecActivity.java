package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.ItemAnimationBuilder;
import com.oblabex.renter.base.adapter.recycler.listener.RecyclerItemClickListener;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.adapter.HomeRecDetailAdapter;
import com.oblabex.renter.business.home.contract.HomeRecContract;
import com.oblabex.renter.business.home.presenter.HomeRecPresenterImpl;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.model.homepage.HomeRecRoom;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the "/home/tagList" route. The tag ID comes from the saved-state bundle (via
 * Router.inject) or from the "id" intent extra.
 */
@Route(path = "/home/tagList")
public class HomeRecActivity extends BaseActivity implements HomeRecContract.HomeRecView{

    HomeRecContract.HomeRecPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_rec)
    RecyclerView rvRec;

    private Unbinder unbinder;

    //路由标签ID
    String tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBaseFeatureEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rec);
        // Views are bound before initToolbar uses toolbar. Router.inject fills tagId from saved
        // state before loadData reads it.
        unbinder = ButterKnife.bind(this);
        Router.inject(this);
        initToolbar(getString(R.string.room_recommend), toolbar);
        loadData();
    }

    /**
     * Resolves tagId in order: a value already injected, then the "id" extra. If it is still
     * empty, this shows a toast and finishes.
     */
    private void loadData() {
        if (TextUtils.isEmpty(tagId)){
            tagId = getIntent().getStringExtra("id");
        }
        if (TextUtils.isEmpty(tagId)){
            showToast(getString(R.string.request_parameter_error));
            finish();
        }
        // the presenter registers itself through setPresenter
        new HomeRecPresenterImpl(this);
        presenter.loadHomeRec(tagId);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity goes away.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * A null room list becomes an empty one, so the adapter always gets a list. With no rooms, the
     * header and the empty text show instead of rows.
     */
    private RecyclerView.Adapter buildAdapter(List<HotRoomInfo> roomsBeen, String tagName, String tagBrief){
        if (roomsBeen == null)
            roomsBeen = new ArrayList<>();
        HomeRecDetailAdapter mContentAdapter = new HomeRecDetailAdapter(this, roomsBeen);
        mContentAdapter.bindRecyclerView(this.rvRec)
                .addHeaderView(createHeaderView(tagName, tagBrief))
                .setEmptyText(getString(R.string.no_recommend_info))
                .setItemAnimation(new ItemAnimationBuilder(50L, 600L).build())
                .setOnItemClickListener(new RecyclerItemClickListener<HotRoomInfo>() {
                    @Override
                    public void onItemClick(View view, HotRoomInfo roomInfo, int position) {
                        // "HomeRecActivity" is passed to the detail page as the source of the
                        // visit.
                        RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, "HomeRecActivity", roomInfo.sourceType);
                    }
                });
        return mContentAdapter;
    }

    /**
     * Inflated without a parent. The title and description are the tag name and brief from the
     * response.
     */
    private View createHeaderView(CharSequence title, CharSequence desc){
        View headerView = View.inflate(this, R.layout.header_homerec, null);

        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        return headerView;
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing whatever was shown.
     * homeRecRoom must not be null.
     */
    @Override
    public void showHomeRec(HomeRecRoom homeRecRoom) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRec.setLayoutManager(layoutManager);
        rvRec.setAdapter(buildAdapter(homeRecRoom.hotHouse, homeRecRoom.tagName, homeRecRoom.tagBrief));
    }

    /**
     * Called from the presenter's constructor, which is how loadData gets its presenter.
     */
    @Override
    public void setPresenter(HomeRecContract.HomeRecPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmpty() {
    }

    /**
     * The activity itself serves as the view's Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
