/*
 * Shows a paged list of orders filtered by a sign status taken from the arguments (default 1),
 * fetching ten per page from the signed-order API. Page 1 loads when the view is created, on
 * pull-down, on a FragmentRefreshEvent and when the host activity calls onViewRefreshed; later
 * pages are requested by the ListPageAdapter through loadPage. Each load builds a new subscriber
 * whose callbacks drive the swipe spinner, the adapter's empty and failed states, and a redirect
 * to the homepage for the not-logged-in code. The fragment registers with OrderListActivity in
 * onCreate and unregisters in onDestroyView, so it must be hosted by that activity.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.adapter.recycler.ListPageAdapter;
import com.oblabex.renter.api.order.SignedOrderApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.http.ApiException;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.FragmentRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListActivity.RefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private OrderListAdapter adapter;
    private BaseRecyclerAdapter.PageLoader loadMoreListener;
    ReqOrderListByPage request;
    ApiSubscriber<RespBody<RespRoomOrderList>> orderListSubscriber;
    /**
     * 1 and 2 choose the tracking event and the empty-list tip; the value is sent unchanged as
     * signType.
     */
    int signStatus = 1;
    /**
     * Sent as showCount with every page request.
     */
    int pageSize = 10;
    /**
     * Stays null when signStatus is neither 1 nor 2.
     */
    String emptyTip = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OrderListActivity)getActivity()).addRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            signStatus = bundle.getInt("bundle_key_orderlist_signstatus", 1);
            if (signStatus == 1) {
                EventTracker.trackEvent("OrderListActivity_UnsignedOrderEvent", null);
            } else if(signStatus == 2) {
                EventTracker.trackEvent("OrderListActivity_SignedOrderEvent", null);
            }
        }

        if (signStatus == 1) {
            emptyTip = getResources().getString(R.string.tip_unsigned_order_empty);
        } else if (signStatus == 2) {
            emptyTip = getResources().getString(R.string.tip_signed_order_empty);
        }

        View view = inflater.inflate(R.layout.fragment_order_list, null);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.a(new SpaceItemDecoration((int)getActivity().getResources().getDimension(R.dimen.list_space)));

        llm.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new OrderListAdapter((OrderListActivity) getActivity());
        // The page loader calls loadPage for further pages and reads each response's items from
        // content.orders.
        loadMoreListener = new ListPageAdapter<RoomOrderVo, RespRoomOrderList>(adapter) {
            @Override
            public void loadPage(int pageNo) {
                loadOrders(pageNo, LoadMode.PULLUP);
            }

            @Override
            public List<RoomOrderVo> getItems(RespBody<RespRoomOrderList> respo) {
                return respo.content.orders;
            }
        };

        adapter.bindRecyclerView(recyclerView).setPageLoader(loadMoreListener).setEmptyTip(emptyTip);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Sets where the refresh spinner ends: 24dp from the top, converted to pixels for the
        // screen density.
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // INIT leaves the swipe spinner hidden; only PULLDOWN shows it.
        loadOrders(1, LoadMode.INIT);
        return view;
    }

    @Override
    public void onRefresh() {
        loadOrders(1, LoadMode.PULLDOWN);
    }

    @Override
    public void onViewRefreshed() {
        Logger.d("OrderListFragment", "onViewRefreshed");
        onRefresh();
    }

    /**
     * Builds the request from pageNo, pageSize and signStatus. Example: pageNo 2 with status 1
     * sends currentPage "2", showCount "10", signType "1". mode affects only the swipe spinner.
     */
    public void loadOrders(final int pageNo, final LoadMode mode) {
        orderListSubscriber = new ApiSubscriber() {

            @Override
            public void onStart() {
                super.onStart();
                if (mode == LoadMode.PULLDOWN) {
                    swipeRefresh.setRefreshing(true);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFinish() {
                // The getActivity() checks skip UI work once the fragment is detached.
                if(getActivity() != null) {
                    if (mode == LoadMode.PULLDOWN) {
                        swipeRefresh.setRefreshing(false);
                    } else if (mode == LoadMode.PULLUP) {

                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if(e != null) {
                    Logger.d("OrderListFragment", e.toString());
                }
                if (getActivity() != null) {
                    if (mode == LoadMode.PULLDOWN) {
                        swipeRefresh.setRefreshing(false);
                    }

                    // For code "20000" the user is sent to the homepage with the activities above
                    // it cleared, and the method returns before any load-failed state is set.
                    if (e instanceof ApiException) {
                        ApiException exception = (ApiException) e;
                        if (exception != null && TextUtils.equals(exception.code, "20000")){ //20000-尚未登录
                            Intent intent = new Intent("com.oblabex.renter.intent.action.homepage");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            //弹出去登录的dialog
                            EventBus.getDefault().e("ShowReLoginAlertDialog");
                            return;
                        } else if (exception != null && exception.getResponse() != null && exception.getResponse().result != null) {
                            // resultCode "2" on a failure counts as no data: page 1 is emptied
                            // rather than shown as failed, and later pages are left as they are.
                            if (TextUtils.equals(exception.getResponse().result.resultCode, "2")) {
                                if (loadMoreListener.getCurrentPage() == 1) {
                                    adapter.setItems(new ArrayList<RoomOrderVo>());
                                }

                                return;
                            }
                        }
                    }

                    // Any other failure marks page 1 as failed; a failed later page keeps the
                    // items already loaded.
                    if (loadMoreListener.getCurrentPage() == 1) {
                        adapter.setLoadFailed(true);
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((RespBody) o);
            }

            public void handleResponse(RespBody<RespRoomOrderList> body) {
                // resultCode "2" in a successful body also means an empty page: orders become an
                // empty list before the page loader sees them.
                if (body.result != null && TextUtils.equals(body.result.resultCode, "2")) {
                    if (body.content.orders == null){
                        body.content.orders=new ArrayList<RoomOrderVo>();
                    } else {
                        body.content.orders.clear();;
                    }
                }

                // Passed to the page loader before the activity check, so the list data updates
                // even after detach.
                loadMoreListener.onPageLoaded(body);

                if (getActivity() != null) {
                    if(mode == LoadMode.PULLDOWN) {
                        swipeRefresh.setRefreshing(false);
                    } else if(mode == LoadMode.PULLUP) {

                    }

                    // A result code other than "1" or "2" with a non-empty message is shown as a
                    // tip; a null result shows nothing.
                    if (body.result != null && !TextUtils.equals(body.result.resultCode, "1")
                            && !TextUtils.equals(body.result.resultCode, "2")
                            && !TextUtils.isEmpty(body.result.resultMsg)) {
                        ((BaseActivity) getActivity()).showTip(body.result.resultMsg);
                    }
                }
            }
        };

        // Turns off the subscriber's own progress display; the swipe spinner is used instead.
        orderListSubscriber.setShowProgress(false);
        request = new ReqOrderListByPage();
        request.currentPage = String.valueOf(pageNo);
        request.showCount = String.valueOf(pageSize);
        request.signType = String.valueOf(signStatus);
        ServiceFactory.create(SignedOrderApi.class).getOrderList(request)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(orderListSubscriber);
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter, cancels the latest request and unregisters from the activity
        // before the view goes away.
        if (adapter != null) {
            adapter.release();
        }

        if (orderListSubscriber != null) {
            orderListSubscriber.unsubscribe();
        }

        if (getActivity() != null) {
            ((OrderListActivity) getActivity()).removeRefreshListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Reloads page 1 only when isNeedRefreshed is set.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (event != null && event.isNeedRefreshed) {
            onRefresh();
        }
    }

    /**
     * 设置条目间的间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, taken from the list_space dimension.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the gap below it.
            outRect.bottom = space;
            //不是第一个的条目再设一个顶部的间距
            if (parent.f(view) != 0) {
                outRect.top = space;
            }
        }
    }

    //下拉刷新的模式枚举
    enum LoadMode{
        PULLDOWN,
        /**
         * Used for pages requested by the page loader.
         */
        PULLUP,
        /**
         * Used for the first load in onCreateView.
         */
        INIT,
        NONE
    }
}
