/*
 * Shows the user's wish list of favorited rooms and, when that list is empty, a paged list of
 * recommended rooms in a separate container, switching visibility between the two. Loads start
 * from onResume, from becoming visible, or from a WishRefreshEvent, and each of these calls
 * presenter.loadRecommend(1). showFavoriteList either displays the favorites or resets currentPage
 * and requests recommendations with buildParams, and showRoomRecommend rebuilds or extends that
 * list page by page. Removing a favorite goes from the adapter's favorite click to
 * presenter.loadRooms, and showLoadMore removes the row or falls back to recommendations when the
 * last row goes. The presenter field is set only through setPresenter, and the EventBus
 * registration in onCreate is paired with the unregister in onDestroy.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.adapter.WishAdapter;
import com.oblabex.renter.business.home.view.activity.FootprintRouter;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.home.contract2.RecommendListView;
import com.oblabex.renter.home.contract2.RecommendPresenter;
import com.oblabex.renter.home.presenter2.FavoritesPresenterImpl;
import com.oblabex.renter.room.data.favorites.BehaviorRcord;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;
import com.oblabex.renter.room.data.model.RespRoomRecommend;
import com.oblabex.renter.room.data.model.WishRefreshEvent;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.room.view.viewcontroller.RoomRecommendViewController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WishFragment extends ScrollFragment implements RecommendListView {
    @BindView(R.id.btn_footprint)
    Button btnFootprint;
    @BindView(R.id.list_wish)
    RecyclerView listWish;
    @BindView(R.id.ll_room_recommend)
    LinearLayout llRoomRecommend;
    RoomRecommendViewController roomRecommendController;
    RecommendPresenter presenter;
    WishAdapter adapter;
    Unbinder unbinder;
    /**
     * Page number sent by buildParams. It is reset to 1 before each fresh recommendation request
     * and overwritten with the page number that each non-empty recommendation response reports.
     */
    int currentPage = 1;

    /**
     * Builds the recommendation request body with the current city code and page, both as strings.
     * A JSONException is only printed, so the caller still gets the object with whatever was put
     * before the failure.
     */
    private JSONObject buildParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", GDMapUtil.cityCode + "");
            json.put("currentPage", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void showRoomRecommend(RespRoomRecommend result) {
        // The view fields are nulled when the view is unbound in onDestroyView, so a response
        // arriving after that is dropped.
        if (llRoomRecommend == null || listWish == null) {
            return;
        }
        // An empty or missing result keeps the wish list visible and leaves currentPage and any
        // existing recommendation list unchanged.
        if (result == null || result.list == null || result.list.size() == 0) {
            llRoomRecommend.setVisibility(View.GONE);
            listWish.setVisibility(View.VISIBLE);
            return;
        }
        currentPage = result.page.pageNum;
        // Page 1 replaces the recommendation list with a new controller and shows it in place of
        // the wish list; later pages append to the controller built for page 1.
        if (currentPage == 1) {
            llRoomRecommend.setVisibility(View.VISIBLE);
            listWish.setVisibility(View.GONE);
            llRoomRecommend.removeAllViews();
            roomRecommendController = new RoomRecommendViewController(getContext(), 1, null);
            roomRecommendController.attachTo(llRoomRecommend);
            roomRecommendController.bindData(result.list);
            roomRecommendController.setEmptyHeaderContent(R.mipmap.ic_wish_empty, "暂无心愿单");
            if (roomRecommendController.getAdapter() != null) {
                roomRecommendController.getAdapter().setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clicks on an empty adapter, or on an item that is not a RoomRecommend,
                        // are ignored.
                        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
                            return;
                        }
                        if (!(adapter.getData().get(position) instanceof RoomRecommend)) {
                            return;
                        }
                        RoomRecommend room = (RoomRecommend) adapter.getData().get(position);
                        RoomDetailRequest.newBuilder()
                                .setRoomId(room.roomId)
                                .setSourceType(room.sourceType)
                                .setSource("WishFragment")
                                .build().navigate(getContext());

                        // contentType is 1 when the room's ad icon is recognised as an
                        // advertisement, and 0 otherwise, including when neither icon is set. The
                        // icon comes from adLabel when present and otherwise from adIconUrl.
                        int contentType = 0;
                        if (room.adLabel != null)
                            contentType = AdvertisementUtils.isAdvertisement(room.adLabel.iconPicUrl) ? 1 : 0;
                        else if (!TextUtils.isEmpty(room.adIconUrl)) {
                            contentType = AdvertisementUtils.isAdvertisement(room.adIconUrl) ? 1 : 0;
                        }

                        JSONObject object = new GrowingIOEvent().click()
                                .sourceType("wish_recommend")
                                .position(position + 1)
                                .roomId(room.roomId)
                                .contentType(contentType)
                                .landlordType(!TextUtils.isEmpty(room.sourceType) ? Integer.parseInt(room.sourceType) : 0)
                                .toJson();
                        // The click event is recorded against the hosting activity, so
                        // getContext() is cast to Activity here.
                        GIOUtil.getIntance().addGIOEvent((Activity) getContext(), "recommend_house", 1, object);
                    }
                });
            }
        } else {
            // A later page that arrives with no page-1 controller, for example after onDestroy
            // cleared it, is discarded.
            if (roomRecommendController != null) {
                roomRecommendController.getAdapter().addData(result.list);
                roomRecommendController.getAdapter().loadMoreComplete();
            }
        }

    }

    @Override
    public void showLoadMore(boolean success, int position) {
        if (success) {
            // Handles the outcome of removing the favorite at position; the bounds check skips
            // positions that are already gone.
            if (adapter != null && adapter.getItemCount() > position) {
                // When the last remaining row is removed, recommendations are requested from page
                // 1 first. For example, one row at position 0 gives a count of 1, which triggers
                // the request; then the row is removed and the list becomes empty.
                if (adapter.getItemCount() == 1) {
                    currentPage = 1;
                    presenter.onJsonResponse(buildParams());
                }
                adapter.remove(position);
            }
        } else {
            // On failure the row stays in place and only a short toast is shown.
            ToastUtils.showShort("取消收藏失败");
        }
    }

    @Override
    public void cancelLoading() {
        // Forwards to the host activity only while it is attached and not finishing; the host must
        // be a BaseActivity for the cast to succeed.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.cancelLoading();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setRecommendRefreshing(boolean isRefresh) {
        // Shows or hides the wish adapter's error view according to isRefresh.
        adapter.showErrorView(isRefresh);
    }

    @OnClick(R.id.btn_footprint)
    void goFootprint() {
        FootprintRouter.newBuilder().build().navigate(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is constructed with this view and is not kept here; the field is filled by
        // setPresenter.
        new FavoritesPresenterImpl(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // This registration is undone in onDestroy, not onDestroyView, so refresh events keep
        // arriving across view recreation for as long as the fragment lives.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife binds the fields before init runs, because init
        // needs listWish.
        View view = inflater.inflate(R.layout.fragment_wish, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void init() {
        // The adapter is created once per fragment instance; the list setup below runs for each
        // new view, since a recreated view brings a new listWish.
        if (adapter == null) {
            adapter = new WishAdapter(getContext());
            adapter.openFirstLoadAnimation(listWish)
                    .setEmptyText(getString(R.string.txt_wish_empty))
                    .setEmptySubText(getString(R.string.txt_wish_empty_sub));
            adapter.setFavoriteClickListener(new WishAdapter.OnFavoriteClickListener() {
                @Override
                public void onFavoriteClick(View v, int position, BehaviorRcord record) {
                    // Passes the room id and source type as strings, together with the row
                    // position.
                    presenter.loadRooms("" + record.roomId, "" + record.sourceType, position);
                }
            });
        }
        if (listWish != null) {
            listWish.setLayoutManager(new LinearLayoutManager(getContext()));
            listWish.setAdapter(adapter);

            // Leaves a 16dp gap between rows and 56dp below the last row; each init call on a new
            // view adds one decoration to that view's list.
            int itemSpace = AppUtil.dpToPx(getContext(), 16);
            int lastSpace = AppUtil.dpToPx(getContext(), 56);
            listWish.addItemDecoration(new BlankItemDecoration(itemSpace).lastItemBottomSpace(lastSpace));
        }
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WishRefreshEvent event) {
        if (presenter != null) {
            // Reloads from page 1 whenever a WishRefreshEvent is posted; the null check covers
            // events that arrive before setPresenter.
            presenter.loadRecommend(1);
        }
    }

    @Override
    public void loading(boolean pullToRefresh) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.loading(pullToRefresh);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is what showRoomRecommend checks for; the presenter
        // is released together with the view.
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops the recommendation controller so that no later page can append to it.
        if (roomRecommendController != null) {
            roomRecommendController = null;
        }
        super.onDestroy();
    }

    @Override
    public void showFavoriteList(RespFavoriteList list) {
        // A non-empty favorite list replaces the adapter data and hides the recommendations.
        if (list != null && list.dataList != null && !list.dataList.isEmpty()) {
            llRoomRecommend.setVisibility(View.GONE);
            listWish.setVisibility(View.VISIBLE);
            adapter.setNewData(list.dataList);
            return;
        }
        // An empty or missing list clears the adapter and restarts recommendations from page 1.
        adapter.setNewData(null);
        currentPage = 1;
        presenter.onJsonResponse(buildParams());
    }

    @Override
    public void scroll2Top() {
        if (listWish != null) {
            listWish.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes.
        presenter.loadRecommend(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Also reloads from page 1 each time the fragment becomes visible to the user.
            presenter.loadRecommend(1);
        }
    }
}
