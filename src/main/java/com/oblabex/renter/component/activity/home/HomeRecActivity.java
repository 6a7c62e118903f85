/*
 * Shows one recommendation set. onCreate reads an "id" extra, creates a HomeRecPresenterImpl and
 * asks it to load that recommendation; the presenter later calls showHomeRec with the result.
 * showHomeRec builds a vertical list whose header holds the set's tag name and brief and whose
 * rows are its rooms, and tapping a row opens the room detail screen through an intent action. The
 * presenter is detached in onDestroy.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.home.HomeRecDetailAdapter;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.adapter.recycler.DebounceBuilder;
import com.oblabex.renter.contract.home.HomeRecContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.home.HomeRecPresenterImpl;
import com.oblabex.renter.model.homepage.HomeRecRoom;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeRecActivity extends BaseActivity implements HomeRecContract.View {

    @Bind(R.id.toolbar)
    Toolbar    toolbar;
    @Bind(R.id.rv_rec)
    RecyclerView rvRec;

    HomeRecContract.Presenter presenter;

    String recId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setSwipeBackEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_rec);
        // Binding has to follow setContentView so that R.id.toolbar and R.id.rv_rec exist, and
        // precede setupToolbar, which uses the bound toolbar.
        ButterKnife.bind(this);
        setupToolbar("房源推荐", toolbar);
        loadData();
    }

    private void loadData() {
        recId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(recId)) {
            showMessage((CharSequence) "参数非法！");
            finish();
        }
        // The presenter hands itself back through setPresenter
        new HomeRecPresenterImpl(this);
        // The constructor call above must already have set presenter; otherwise this line throws a
        // NullPointerException.
        presenter.loadRecommend(recId);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * 创建房源列表适配器
     */
    private RecyclerView.Adapter buildAdapter(List<HotRoomInfo> items, String title, String desc) {
        // A null list becomes empty so the adapter can still be built and fall back to its empty
        // text instead of rows.
        if (items == null) {
            items = new ArrayList<>();
        }

        HomeRecDetailAdapter adapter = new HomeRecDetailAdapter(this, items);

        adapter.attachTo(rvRec)
                .addHeader(createHeader(title, desc))
                .setEmptyText("没有获取到推荐信息")
                .setItemDecoration(new DebounceBuilder(50L, 600L).build())
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotRoomInfo>() {
                    @Override
                    public void onItemClick(View view, HotRoomInfo data, int position) {
                        // The detail screen is reached by an implicit action string, with the
                        // room's roomId and this class's name passed as the "source" extra.
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        intent.putExtra("roomId", data.roomId);
                        intent.putExtra("source", "HomeRecActivity");
                        startActivity(intent);
                    }
                });
        return adapter;
    }

    private View createHeader(CharSequence title, CharSequence desc) {
        // Inflated with no parent, so the header takes no layout params from rvRec.
        View headerView = View.inflate(this, R.layout.header_homerec, null);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        final TextView tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);

        tvTitle.setText(title);
        tvDesc.setText(desc);

        return headerView;
    }

    @Override
    public void showHomeRec(HomeRecRoom rSet) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        rvRec.setLayoutManager(layoutManager);

        // Each call builds a fresh layout manager and adapter, replacing any list shown before;
        // hotHouse feeds the rows, while tagName and tagBrief feed the header title and
        // description.
        rvRec.setAdapter(buildAdapter(rSet.hotHouse, rSet.tagName, rSet.tagBrief));
    }

    @Override
    public void setPresenter(HomeRecContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {
    }

    @Override
    public Context getContext() {
        return this;
    }

}
