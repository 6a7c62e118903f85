/*
 * Shows a paged, pull-to-refresh list of room orders requested with signType "1". The list reloads
 * when an UnSignListFragmentRefreshEvent is posted. onCreateView binds the views and subscribes to
 * the EventBus, onViewCreated wires the adapter, paging callback and swipe layout and then loads
 * page 1, and onDestroyView releases each of these. All loads go through loadOrders with a page
 * and a LoadingMode, and each call drops the previous request's observer, so only the newest
 * response is applied.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.api.ApiClient;
import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.PagingCallback;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.adapter.recycler.paging.PagingAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomorder.adapter.OrderListAdapter;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.model.event.UnSignListFragmentRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnSignListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Message the adapter shows when the list is empty; set in setupViews.
     */
    String emptyTip = null;
    private OrderListCommunication communication;
    private OrderListAdapter adapter;
    /**
     * Wraps adapter for paging: it requests more pages through loadOrders and is given each
     * response through onPageLoaded.
     */
    private PagingAdapter pagingAdapter;
    /**
     * Holds the active request's observer, so a new load or view destruction can dispose it.
     */
    private ApiObserver<RespBody<RespRoomOrderList>> listObserver;
    private ReqOrderListByPage orderRequest;
    private Unbinder unbinder;

    public static UnSignListFragment newInstance() {
        UnSignListFragment fragment = new UnSignListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(tag, "onAttach");
        try {
            // A host from BaseFragment that does not implement OrderListCommunication is rejected
            // here with a ClassCastException naming it.
            communication = (OrderListCommunication) host;
        } catch (ClassCastException e) {
            throw new ClassCastException(host.toString()
                    + " must implement IOrderListCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate");
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d(tag, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_un_sign_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This is paired with the unregister in onDestroyView, so a recreated view does not
        // register a second time, which EventBus would reject.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(tag, "onViewCreated");
        setupViews();
    }

    private void setupViews() {
        emptyTip = getResources().getString(R.string.tip_unsigned_order_empty);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        // The list_space dimension is cut to an int pixel gap between items.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) (getResources().getDimension(R.dimen.list_space)));
        recyclerView.addItemDecoration(decoration);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // This cast requires the activity to be an OrderListActivity; any other activity throws
        // ClassCastException.
        adapter = new OrderListAdapter((OrderListActivity) getActivity());
        // Page requests from the list come back here as PULLUP loads of that page, and getItems
        // takes the orders out of the response body.
        pagingAdapter = new PagingCallback<RoomOrderVo, RespRoomOrderList>(adapter) {
            @Override
            public void loadPage(int page) {
                loadOrders(page, LoadingMode.PULLUP);
            }

            @Override
            public List<RoomOrderVo> getItems(RespBody<RespRoomOrderList> response) {
                return response.content.orders;
            }

        };
        adapter.attachRecyclerView(recyclerView)
                .setPagingAdapter(pagingAdapter)
                .setEmptyTip(emptyTip);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner stops 24dp from the top, converted to pixels, for example 72 px at a density
        // of 3.0.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setAdapter(adapter);
        // The initial load is page 1 in INIT mode, so the refresh spinner stays off.
        loadOrders(1, LoadingMode.INIT);
    }

    public void loadOrders(final int page, final LoadingMode mode) {
        // Only one request's results should reach the list. Disposing the earlier observer stops,
        // for example, a pending page 2 from landing after a refresh.
        if (listObserver != null && !listObserver.isDisposed()) listObserver.dispose();
        listObserver = new ApiObserver(true, false) {

            @Override
            public void onSuccess(Object o) {
                // ApiObserver is used raw here, so the body is cast from Object.
                RespBody<RespRoomOrderList> response = (RespBody<RespRoomOrderList>) o;
                handleResponse(response);
            }

            public void handleResponse(final RespBody<RespRoomOrderList> response) {
                //code为2表示没有数据，清空列表
                if (response.result != null && TextUtils.equals(response.result.resultCode, "2")) {
                    // When the code is "2", the orders handed on are always an empty, non-null
                    // list.
                    if (response.content.orders == null) {
                        response.content.orders = new ArrayList<>();
                    } else {
                        response.content.orders.clear();
                    }
                }

                // On a pull-down the adapter is emptied first, so the refreshed page replaces the
                // old rows rather than being added to them.
                if (mode == LoadingMode.PULLDOWN) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    adapter.setData(new ArrayList<RoomOrderVo>());
                }

                pagingAdapter.onPageLoaded(response);
                if (getActivity() != null) {
                    // A toast appears only for a result code that is neither "1" nor "2" and has a
                    // non-empty message. For example, code "5" with a message shows it, and code
                    // "2" stays silent.
                    if (response.result != null && !TextUtils.equals(response.result.resultCode, "1") &&
                            !TextUtils.equals(response.result.resultCode, "2")
                            && !TextUtils.isEmpty(response.result.resultMsg)) {
                        ((BaseActivity) getActivity()).showToast(response.result.resultMsg);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (e != null)
                    Logger.d(tag, e.toString());
                // Once the activity is gone, nothing more than the log line happens.
                if (getActivity() != null) {
                    if (mode == LoadingMode.PULLDOWN && swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (e != null && e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        //若被挤下线，则跳转到首页，并发送ShowReLoginAlertDialog事件去显示提示框
                        if (apiException != null && TextUtils.equals(apiException.code, "20000")) {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.homepage");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            EventBus.getDefault().post("ShowReLoginAlertDialog");
                            // Leaving here means the list is not marked as failed.
                            return;
                        }

                        //2的话显示空页面
                        if (apiException != null && apiException.getResultBody() != null) {
                            // A code "2" failure empties the rows only when on page 1, and keeps
                            // rows already loaded otherwise; in neither case is the list marked as
                            // failed.
                            if (apiException.getResultBody().result != null && TextUtils.equals(apiException.getResultBody().result.resultCode, "2")) {
                                if (pagingAdapter.getCurrentPage() == 1) {
                                    //获取结果为空
                                    adapter.setData(new ArrayList<RoomOrderVo>());
                                }
                                return;
                            }
                        }
                    }

                    // Other failures mark the list failed only on page 1, so a failed next page
                    // keeps the pages already loaded.
                    if (pagingAdapter.getCurrentPage() == 1) {
                        //数据为空，加载失败
                        adapter.setLoadFailed(true);
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The null check covers views cleared by unbind. The spinner is shown only for
                // PULLDOWN and switched off in every other mode.
                if (swipeRefreshLayout != null) {
                    if (mode == LoadingMode.PULLDOWN) {
                        swipeRefreshLayout.setRefreshing(true);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onComplete() {
                // This hides the pull-down spinner again; onSuccess and onFailure hide it too, so
                // it stops however the request ends.
                if (getActivity() != null) {
                    if (mode == LoadingMode.PULLDOWN) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            }
        };
        // currentPage carries the page number as a string, for example page 2 becomes "2".
        // signType is "1" here, while SignedListFragment sends "2".
        orderRequest = new ReqOrderListByPage();
        orderRequest.currentPage = String.valueOf(page);
        orderRequest.signType = "1";
        // The request goes through RoomOrderApi, and its outcome arrives in the listObserver
        // callbacks.
        ApiClient.create(RoomOrderApi.class)
                .getOrderList(orderRequest)
                .compose(new ResponseTransformer<>())
                .subscribe(listObserver);
    }

    @Override
    public void onRefresh() {
        // A swipe gesture reloads page 1 as PULLDOWN, which empties the list before applying the
        // result.
        loadOrders(1, LoadingMode.PULLDOWN);
    }

    private void scrollToTop() {
        // Nothing is scrolled when the adapter has no rows.
        if (adapter != null && adapter.getDataCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The event is delivered on the main thread because the handler changes views. Nothing happens
     * unless the event is non-null and isNeedRefresh is true; then the list scrolls up and
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UnSignListFragmentRefreshEvent event) {
        if (event != null) {
            if (event.isNeedRefresh) {
                scrollToTop();
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The request is disposed before unbind nulls the views, so no late callback reaches them.
        // The event subscription from onCreateView is dropped last.
        super.onDestroyView();
        if (listObserver != null && !listObserver.isDisposed()) listObserver.dispose();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * How a load was triggered; it decides the spinner state and whether the list is emptied
     * before a page is applied.
     */
    enum LoadingMode {
        PULLDOWN, PULLUP, INIT, NONE
    }
}
