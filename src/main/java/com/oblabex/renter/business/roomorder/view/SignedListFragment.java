/*
 * Shows a paged, pull-to-refresh list of room orders requested with signType "2". The list reloads
 * when a SignedListFragmentRefreshEvent arrives on the EventBus. onCreateView inflates and binds
 * the views and registers for events, onViewCreated builds the adapter chain and starts loading
 * page 1, and onDestroyView undoes all of this. Every load goes through loadOrders, whether it is
 * the initial load, a pull-down refresh or a next page asked for by the paging callback; only the
 * page number and LoadingMode differ. Each call replaces listObserver, so only the latest
 * request's results reach the adapter.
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
import com.oblabex.renter.model.event.SignedListFragmentRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Empty-list message, read from resources in setupViews and handed to the adapter.
     */
    String emptyTip = null;
    private OrderListCommunication communication;
    private OrderListAdapter adapter;
    /**
     * Paging wrapper around adapter: it asks loadOrders for further pages and receives each
     * response through onPageLoaded.
     */
    private PagingAdapter pagingAdapter;
    /**
     * Observer of the request now in flight; it is disposed before a new request starts and when
     * the view is destroyed.
     */
    private ApiObserver<RespBody<RespRoomOrderList>> listObserver;
    private ReqOrderListByPage orderRequest;
    private Unbinder unbinder;

    public static SignedListFragment newInstance() {
        SignedListFragment fragment = new SignedListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(tag, "onAttach");
        try {
            // host comes from BaseFragment; a host that does not implement OrderListCommunication
            // fails here, with a ClassCastException that names it.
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
        View rootView = inflater.inflate(R.layout.fragment_signed_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // onDestroyView undoes this registration, so each created view registers once; EventBus
        // rejects registering the same subscriber twice.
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
        emptyTip = getResources().getString(R.string.tip_signed_order_empty);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        // The list_space dimension is cut to whole pixels and used as the gap between items.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) (getResources().getDimension(R.dimen.list_space)));
        recyclerView.addItemDecoration(decoration);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The hosting activity must be an OrderListActivity, or this cast throws
        // ClassCastException.
        adapter = new OrderListAdapter((OrderListActivity) getActivity());
        // When the list needs page N, this callback loads it through loadOrders in PULLUP mode,
        // and getItems takes the orders out of each response body.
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
        // The spinner's end offset is 24dp converted to pixels, for example 48 px at a display
        // density of 2.0.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setAdapter(adapter);

        // The first load asks for page 1 in INIT mode, which keeps the refresh spinner hidden (see
        // onStart).
        loadOrders(1, LoadingMode.INIT);

    }

    public void loadOrders(final int page, final LoadingMode mode) {
        // Disposing the old observer stops an earlier, slower response from overwriting a newer
        // one, for example a PULLUP for page 3 still pending when a pull-down refresh starts.
        if (listObserver != null && !listObserver.isDisposed()) listObserver.dispose();
        listObserver = new ApiObserver(true, false) {

            @Override
            public void onSuccess(Object o) {
                // The observer is created raw, so the result arrives as Object and is cast back
                // here.
                RespBody<RespRoomOrderList> response = (RespBody<RespRoomOrderList>) o;
                handleResponse(response);
            }

            public void handleResponse(final RespBody<RespRoomOrderList> response) {
                //code为2表示没有数据，清空列表
                if (response.result != null && TextUtils.equals(response.result.resultCode, "2")) {
                    // For code "2" the paging adapter always gets a non-null, empty order list,
                    // whether the server sent null or some rows.
                    if (response.content.orders == null) {
                        response.content.orders = new ArrayList<>();
                    } else {
                        response.content.orders.clear();
                    }
                }

                // A refresh empties the adapter before the page is delivered, so the new page 1
                // replaces the old rows instead of being added after them.
                if (mode == LoadingMode.PULLDOWN) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    adapter.setData(new ArrayList<RoomOrderVo>());
                }

                pagingAdapter.onPageLoaded(response);
                if (getActivity() != null) {
                    // Only a result code other than "1" and "2" that has a non-empty message shows
                    // a toast, and only while an activity is attached. Code "3" with a message
                    // shows that message; code "1" shows nothing.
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
                // If the fragment has no activity any more, the failure is only logged.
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
                            // Returning here skips the load-failed marking below.
                            return;
                        }
                        //2的话显示空页面
                        if (apiException != null && apiException.getResultBody() != null) {
                            // For code "2" the rows are emptied only on page 1, and later pages
                            // keep what is already shown; in both cases no failure is marked.
                            if (apiException.getResultBody().result != null && TextUtils.equals(apiException.getResultBody().result.resultCode, "2")) {
                                if (pagingAdapter.getCurrentPage() == 1) {
                                    //获取结果为空
                                    adapter.setData(new ArrayList<RoomOrderVo>());
                                }
                                return;
                            }
                        }
                    }

                    // Any other failure marks the list as failed only on page 1, so a failed later
                    // page leaves the earlier pages visible.
                    if (pagingAdapter.getCurrentPage() == 1) {
                        //数据为空，加载失败
                        adapter.setLoadFailed(true);
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // unbind sets swipeRefreshLayout to null, so these callbacks check for null. Only
                // PULLDOWN shows the spinner; PULLUP and INIT turn it off.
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
                // This also hides the spinner after a pull-down; the success and failure paths do
                // the same, so it is cleared whichever callback runs.
                if (getActivity() != null) {
                    if (mode == LoadingMode.PULLDOWN) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else if (mode == LoadingMode.PULLUP) {
                    }
                }
            }
        };
        // A new request is built on each call. currentPage is the page as text, for example 1
        // becomes "1", and signType is "2" here, while UnSignListFragment sends "1".
        orderRequest = new ReqOrderListByPage();
        orderRequest.currentPage = String.valueOf(page);
        orderRequest.signType = "2";
        // The call is made through RoomOrderApi, and listObserver receives its result through the
        // callbacks above.
        ApiClient.create(RoomOrderApi.class)
                .getOrderList(orderRequest)
                .compose(new ResponseTransformer<>())
                .subscribe(listObserver);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads from page 1 in PULLDOWN mode, which empties the list before the new page
        // is applied.
        loadOrders(1, LoadingMode.PULLDOWN);
    }

    private void scrollToTop() {
        // Scrolling is skipped while the adapter holds no data.
        if (adapter != null && adapter.getDataCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The handler runs on the main thread because it touches views. Only an event with
     * isNeedRefresh set scrolls to the top and reloads; a null event or a false flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SignedListFragmentRefreshEvent event) {
        if (event != null) {
            if (event.isNeedRefresh) {
                scrollToTop();
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The request is disposed first, so no callback runs against views that unbind has just
        // nulled. Unregistering then matches the registration in onCreateView.
        super.onDestroyView();
        if (listObserver != null && !listObserver.isDisposed()) listObserver.dispose();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells how a load was started; the callbacks use it to set the spinner and to decide whether
     * to empty the list before applying a page.
     */
    enum LoadingMode {
        PULLDOWN, PULLUP, INIT, NONE
    }
}
