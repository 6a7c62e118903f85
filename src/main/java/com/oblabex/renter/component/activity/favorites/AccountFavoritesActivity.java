/*
 * Shows the signed-in user's favorite rooms in a list with sticky group headers, and lets the user
 * select rooms and delete them. Each resume leaves edit mode and reloads. Any favorites stored on
 * the device are first uploaded by a sync request. Only after that request succeeds are they
 * deleted locally and the full list fetched from the server. The fetched list feeds both the item
 * adapter and the header adapter, which keep item and header selection in step. Each request kind
 * keeps its subscriber in a field, so a new request cancels the previous one of that kind and
 * onDestroy cancels all three.
 */
package com.oblabex.renter.component.activity.favorites;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.OnHeaderClickListener;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.favorites.FavoritesAdapter;
import com.oblabex.renter.adapter.favorites.FavoritesHeaderAdapter;
import com.oblabex.renter.api.service.FavoritesService;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.db.FavoriteReader;
import com.oblabex.renter.db.FavoriteWriter;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.rx.ResponseTransformer;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.favorites.FavoriteListContent;
import com.oblabex.renter.model.favorites.FavoriteListContentTarget;
import com.oblabex.renter.model.favorites.FavoritesRoomDetailInfo;
import com.oblabex.renter.model.favorites.ReqFavoriteList;
import com.oblabex.renter.model.favorites.ReqRemoveFavorite;
import com.oblabex.renter.model.favorites.ReqSyncFavorite;
import com.oblabex.renter.model.favorites.ReqSyncFavoriteParam;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.widget.LoadingPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountFavoritesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnHeaderClickListener {

    /**
     * Holds the displayed items and their per-item selection and edit state; the header adapter
     * and the delete button read from it.
     */
    private FavoritesAdapter adapter;
    /**
     * Tracks selection per header id; its item list is replaced from adapter.getItems() after
     * every load.
     */
    private FavoritesHeaderAdapter selection;
    private StickyHeadersItemDecoration stickyDecoration;
    /**
     * Toggled by the menu item; reset to false on every resume and whenever the empty state is
     * shown.
     */
    private boolean editMode;
    /**
     * Null until onCreateOptionsMenu runs, so every later use checks for null first.
     */
    private Menu optionsMenu;
    private FavoritesService apiService;
    /**
     * Reused across loads: it is cleared and refilled on each list response, then handed to the
     * adapter.
     */
    private List<FavoriteListContentTarget> favoriteTargets;
    /**
     * The request subscribers are kept so that a repeated request can unsubscribe the one still
     * running, and onDestroy can cancel them.
     */
    private ApiSubscriber<RespBody<Object>> syncSubscriber;
    private ApiSubscriber<RespBody<FavoriteListContent>> listSubscriber;
    private ApiSubscriber<RespBody<Object>> removeSubscriber;
    /**
     * Read once when the activity is constructed; a later reassignment of UserSession.currentUser
     * is not seen by this instance.
     */
    private User user = UserSession.currentUser;

    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accoount_favorites);
        // Binding must come before initViews, which dereferences btnDelete, swipeRefreshLayout and
        // recyclerView.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        initToolBar("收藏", (Toolbar) findViewById(R.id.tool_bar));

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs at least one selected item; confirming the dialog sends the
                // adapter's selected ids in a single remove request.
                if (adapter.getSelectedCount() > 0) {
                    showDialog("提示", "确定要删除收藏的房间吗?", false, "取消", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeFavorites(adapter.getSelectedIds());
                        }
                    }, null, null);
                } else {
                    toast("请选择要删除的房间");
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //手动调整下拉刷新的起始位置
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FavoritesAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


        // Must run after the adapter is created, because the builder is given both the adapter and
        // the recycler view.
        initStickyHeaders();

        // The click listener handed to the pager runs the same load path as a pull-to-refresh.
        loadingPager.bindContent(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFavorites();
            }
        });

        loadingPager.setEmptyText("您还没有收藏房间哦！");
    }

    @Override
    public void onRefresh() {
        loadFavorites();
    }

    private void initStickyHeaders() {
        selection = new FavoritesHeaderAdapter();
        stickyDecoration = new StickyHeadersBuilder().setAdapter(adapter).setRecyclerView(recyclerView).setStickyHeadersAdapter(selection).setOnHeaderClickListener(this).build();
        recyclerView.addItemDecoration(stickyDecoration);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Edit mode is cleared before loading, so the delete button is hidden and the menu title
        // reset even while the request is in flight.
        editMode = false;
        updateEditMode();
        loadFavorites();
    }

    private void loadFavorites() {
        // With no user or no account there is nothing to request, so the empty state is shown
        // straight away.
        if (user != null && user.account != null) {
            final List<FavoritesRoomDetailInfo> localFavorites = FavoriteReader.getFavorites(this, user.account);
            // A null result means no local favorites, so the server list is fetched directly; any
            // non-null list, even an empty one, goes through the sync request first.
            if (localFavorites != null) {
                if (syncSubscriber != null && !syncSubscriber.isUnsubscribed()) {
                    syncSubscriber.unsubscribe();
                }
                syncSubscriber = new ApiSubscriber<RespBody<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed sync the local favorites are kept, so the next load uploads
                        // them again.
                        swipeRefreshLayout.setRefreshing(false);
                        loadingPager.setCurrentStatus(LoadingPager.State.LOADING);
                        loadingPager.showState(LoadingPager.State.ERROR);
                    }

                    @Override
                    public void onNext(RespBody<Object> body) {
                        // Local copies are deleted only after the server accepted the upload, then
                        // the merged list is fetched.
                        for (FavoritesRoomDetailInfo info : localFavorites) {
                            FavoriteWriter.deleteFavorite(AccountFavoritesActivity.this, user.account, info.roomId);
                        }
                        loadFavoriteList();
                    }
                };

                ReqSyncFavorite reqSyncFavorite = new ReqSyncFavorite();
                reqSyncFavorite.data = buildSyncParams(localFavorites);
                // The request runs on the io scheduler and delivers to the main thread, so the
                // callbacks can update views.
                getApiService().syncFavorites(reqSyncFavorite).compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(syncSubscriber);
            } else {
                loadFavoriteList();
            }
        } else {
            showEmptyState();
        }
    }

    private void showEditMenuItem() {
        if (optionsMenu != null) {
            // Item 0 is the edit toggle set up in onCreateOptionsMenu.
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    /**
     * Leaves edit mode and hides both the edit item and the delete button, since there is nothing
     * to edit.
     */
    public void showEmptyState() {
        if (optionsMenu != null) {
            optionsMenu.getItem(0).setVisible(false);
        }
        editMode = false;
        btnDelete.setVisibility(View.GONE);
        loadingPager.setCurrentStatus(LoadingPager.State.LOADING);
        loadingPager.showState(LoadingPager.State.EMPTY);
    }

    public void showSuccessState() {
        loadingPager.showState(LoadingPager.State.SUCCESS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        // Item 0 of this menu is reused as the edit toggle; it is shown only when the adapter
        // already holds items, and later loads show or hide it through the stored optionsMenu.
        menu.getItem(0).setTitle("编辑");
        optionsMenu = menu;
        if (adapter.getItemCount() > 0) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This menu id serves as the edit toggle; tapping it does nothing while the list is
            // empty.
            case R.id.action_all_read:
                if (adapter.getItemCount() > 0) {
                    editMode = !editMode;
                    updateEditMode();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateEditMode() {
        adapter.setEditMode(editMode);
        // The header adapter follows the adapter's resulting edit mode rather than the raw flag.
        selection.setEditMode(adapter.isEditMode());

        if (editMode) {
            btnDelete.setVisibility(View.VISIBLE);
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setTitle("取消编辑");
            }
        } else {
            btnDelete.setVisibility(View.GONE);
            if (optionsMenu != null) {
                optionsMenu.getItem(0).setTitle("编辑");
            }
        }
    }

    @Override
    public void onHeaderClick(View view, long headerId) {
        // a header click applies its selection state to every item under that header
        if (selection instanceof FavoritesHeaderAdapter) {
            FavoritesHeaderAdapter simpleSelection = ((FavoritesHeaderAdapter) selection);
            simpleSelection.select(headerId);
            // The header's state is read back after select and then copied to every item whose
            // computed header id matches.
            boolean selected = simpleSelection.isSelected(headerId);
            for (FavoriteListContentTarget item : adapter.getItems()) {
                    long id = simpleSelection.getHeaderId(item);
                    if (id == headerId) {
                        adapter.setSelected(item, selected);
                    }
            }

            // A full refresh is used because the matching items may sit anywhere in the list.
            adapter.notifyDataSetChanged();
            refreshRecyclerView();
        }
    }

    /**
     * Updates only the header's selection state and redraws; item selection is left as it is.
     */
    public void selectItem(long headerId) {
        selection.select(headerId);
        adapter.notifyDataSetChanged();
    }

    public void unselectItem(long headerId) {
        selection.unselect(headerId);
        adapter.notifyDataSetChanged();
    }

    public void refreshRecyclerView() {
        // Only below API 21: the calling thread sleeps 200 ms and then requests a redraw; on API
        // 21 and above this method does nothing.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recyclerView.postInvalidate();
        }
    }

    private FavoritesService getApiService() {
        // Created lazily on first use and reused for every later request.
        if (apiService == null) {
            apiService = ServiceFactory.create(FavoritesService.class);
        }
        return apiService;
    }

    private List<ReqSyncFavoriteParam> buildSyncParams(List<FavoritesRoomDetailInfo> localFavorites) {
        List<ReqSyncFavoriteParam> params = new ArrayList<>();

        for (FavoritesRoomDetailInfo info : localFavorites) {
            ReqSyncFavoriteParam param = new ReqSyncFavoriteParam();
            param.roomId = info.roomId;
            // info.time must be a decimal integer string, or parseLong throws
            // NumberFormatException and the whole sync build fails.
            param.favorateDate = DateUtils.formatDate(Long.parseLong(info.time));
            params.add(param);
        }
        return params;
    }

    private void loadFavoriteList() {
        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }
        listSubscriber = new ApiSubscriber<RespBody<FavoriteListContent>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The spinner is shown here and hidden in onCompleted or onError.
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
                loadingPager.showState(LoadingPager.State.SUCCESS);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
                loadingPager.setCurrentStatus(LoadingPager.State.LOADING);
                loadingPager.showState(LoadingPager.State.ERROR);
            }

            @Override
            public void onNext(RespBody<FavoriteListContent> body) {
                if (favoriteTargets == null) {
                    favoriteTargets = new ArrayList<>();
                }
                // Clearing first keeps results from an earlier load from piling up in the shared
                // list.
                favoriteTargets.clear();
                FavoriteListContent content = body.content;
                // body.content must be non-null; a null or empty target list leads to the empty
                // state instead.
                if ( content.target!= null && content.target.size() > 0) {
                    favoriteTargets.addAll(content.target);
                    Date date = new Date();
                    for (FavoriteListContentTarget listItem : favoriteTargets) {
                        // Every item from this load is given the same Date instance.
                        listItem.setTypeLong(date);
                    }
                    loadingPager.setCurrentStatus(LoadingPager.State.LOADING);
                    showEditMenuItem();
                } else {
                    favoriteTargets.clear();
                    showEmptyState();
                }

                // The header adapter gets the adapter's own item list, so header ids are computed
                // from exactly the items on screen.
                adapter.setData(user.account,favoriteTargets);
                selection.setItems(adapter.getItems());
            }
        };

        ReqFavoriteList list = new ReqFavoriteList();
        list.currentPage = 1;
        // Asks for page 1 with up to 10000 entries, so a single request is meant to cover the
        // whole list.
        list.showCount = 10000;
        getApiService().getFavoriteList(list).compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listSubscriber);
    }

    private void removeFavorites(List<String> ids) {
        if (removeSubscriber != null && !removeSubscriber.isUnsubscribed()) {
            removeSubscriber.unsubscribe();
        }
        removeSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                // While the removal runs the pager shows loading; onError only switches it back to
                // the list, leaving the items unchanged.
                loadingPager.showState(LoadingPager.State.LOADING);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingPager.showState(LoadingPager.State.SUCCESS);
            }

            @Override
            public void onNext(RespBody<Object> body) {
                // Shows the server's message when it is non-empty, then drops the selected items
                // from the adapter locally without fetching the list again.
                if (!TextUtils.isEmpty(body.result.resultMsg))
                    toast(body.result.resultMsg);
                adapter.removeSelected();
            }
        };

        ReqRemoveFavorite reqRemoveFavorite = new ReqRemoveFavorite();
        reqRemoveFavorite.ids = ids;
        getApiService().removeFavorites(reqRemoveFavorite).compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(removeSubscriber);
    }

    @Override
    protected void onDestroy() {
        // Cancelling all three subscriptions here keeps their callbacks from touching views after
        // the activity is destroyed.
        if (syncSubscriber != null && !syncSubscriber.isUnsubscribed()) {
            syncSubscriber.unsubscribe();
        }

        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }

        if (removeSubscriber != null && !removeSubscriber.isUnsubscribed()) {
            removeSubscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
