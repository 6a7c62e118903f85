/*
 * Displays one tab of room orders, unsigned (sign status 1) or signed (2), as a paged list with
 * pull-to-refresh. The sign status comes from the fragment arguments and picks the analytics
 * event, the empty-list tip and the signType sent with each request. Every load, whether first
 * page, pull-down or pull-up for more, goes through loadOrders. It builds a subscriber whose
 * callbacks adjust the refresh spinner and feed results to the pagination callback wrapped around
 * the adapter. The host must be an OrderListActivity, which calls onViewRefreshed; the callback is
 * registered in onCreate and removed in onDestroyView.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.adapter.recycler.PagedListCallback;
import com.oblabex.renter.business.roomorder.adapter.OrderListAdapter;
import com.oblabex.renter.business.roomorder.api.OrderApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.event.FragmentRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqOrderListByPage;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.api.ApiException;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.net.reactive.BodyTransformer;
import com.oblabex.renter.util.Analytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListActivity.OrderListCallback {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    private BaseRecyclerAdapter.PaginationHandler pageLoader;


    /**
     * Registers with the host so OrderListActivity can trigger onViewRefreshed; the cast throws
     * ClassCastException if the host is any other activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OrderListActivity) getActivity()).registerCallback(this);
    }

    /**
     * Defaults to 1 when the fragment has no arguments or the key is missing; any value other than
     * 1 or 2 leaves emptyTip null and sends no analytics event.
     */
    int signStatus = 1;
    String emptyTip = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            signStatus = args.getInt("bundle_key_orderlist_signstatus", 1);
            if (signStatus == 1){
                Analytics.trackEvent("OrderListActivity_UnsignedOrderEvent", null);
            } else if (signStatus == 2) {
                Analytics.trackEvent("OrderListActivity_SignedOrderEvent", null);
            }
        }


        if (signStatus == 1) {
            emptyTip = getResources().getString(R.string.tip_unsigned_order_empty);
        } else if (signStatus == 2) {
            emptyTip = getResources().getString(R.string.tip_signed_order_empty);
        }

        View v = inflater.inflate(R.layout.fragment_order_list, null);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // list_space is converted to whole pixels and used by SpaceItemDecoration as the gap
        // around each item.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getActivity().getResources().getDimension(R.dimen.list_space)));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderListAdapter((OrderListActivity) getActivity());
        // The pagination callback requests page n through onLoadMore, which reuses loadOrders as a
        // pull-up load. extractList takes the orders out of each response body before they reach
        // the adapter.
        pageLoader = new PagedListCallback<RoomOrderVo, RespRoomOrderList>(adapter) {
            @Override
            public void onLoadMore(int page) {
                loadOrders(page, LoadType.PULLUP);
            }

            @Override
            public List<RoomOrderVo> extractList(RespBody<RespRoomOrderList> respBody) {
                return respBody.content.orders;
            }
        };
        adapter.bindRecyclerView(recyclerView).setPaginationHandler(pageLoader).setEmptyTip(emptyTip);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner's end position is 24 dp converted to pixels, e.g. 48 px on a screen with
        // density 2.0, with its start at 0.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the view is built, so each recreation of the view sends
        // a fresh request.
        loadOrders(1, LoadType.INIT);
        return v;
    }

    @Override
    public void onRefresh() {
        loadOrders(1, LoadType.PULLDOWN);
    }

    /**
     * Called by OrderListActivity through the registered callback; handled exactly like a user
     * pull-down.
     */
    @Override
    public void onViewRefreshed() {
        Logger.d("OrderListFragment", "onViewRefreshed");
        onRefresh();
    }

    ReqOrderListByPage request;

    enum LoadType {
        PULLDOWN,
        PULLUP,
        INIT,
        NONE
    }

    /**
     * Holds only the subscriber of the latest loadOrders call, and that is the one onDestroyView
     * unsubscribes.
     */
    ApiSubscriber<RespBody<RespRoomOrderList>> subscriber;

    /**
     * Each call replaces subscriber and builds a request from currentPage and signStatus; e.g.
     * page 3 of signed orders sends currentPage "3" and signType "2". The call runs on the io
     * scheduler, with results delivered on the main thread.
     */
    public void loadOrders(int currentPage, final LoadType loadType) {

        subscriber = new ApiSubscriber<RespBody<RespRoomOrderList>>() {

            @Override
            public void onStart() {
                super.onStart();
                // Only a pull-down shows the spinner; initial and pull-up loads switch it off.
                if (loadType == LoadType.PULLDOWN) {
                    refreshLayout.setRefreshing(true);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFinish() {


                // getActivity() is null once the fragment is detached, so UI work is skipped for
                // responses that arrive late.
                if (getActivity() != null) {
                    if (loadType == LoadType.PULLDOWN) {
                        refreshLayout.setRefreshing(false);
                    } else if (loadType == LoadType.PULLUP) {

                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (e != null) {
                    Logger.d("OrderListFragment", e.toString());
                }

                if (getActivity() != null) {
                    if (loadType == LoadType.PULLDOWN) {
                        refreshLayout.setRefreshing(false);
                    }

                    // The ApiException's code and body decide between sending the user back to the
                    // home screen, showing an empty list or marking the load as failed.
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        // "20000": the login session is no longer valid
                        if (apiException != null && TextUtils.equals(apiException.code, "20000")) {
                            // CLEAR_TOP reuses an existing home screen instance and finishes
                            // activities above it; the posted string lets another event subscriber
                            // show the re-login dialog.
                            Intent intent = new Intent("com.oblabex.renter.intent.action.homepage");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            EventBus.getDefault().post("ShowReLoginAlertDialog");
                            return;
                        }

                        if (apiException != null && apiException.getBody() != null && apiException.getBody().result != null) {
                            // Result code "2" on page 1 replaces the list with an empty one
                            // instead of showing a failure; on later pages the already loaded rows
                            // are left untouched.
                            if (TextUtils.equals(apiException.getBody().result.resultCode, "2")) {
                                if (pageLoader.getCurrentPage() == 1) {
                                    adapter.setData(new ArrayList<RoomOrderVo>());
                                }

                                return;
                            }
                        }
                    }

                    // Other failures mark the list as failed only while the paginator is on page
                    // 1, so a failed pull-up keeps the rows already shown.
                    if (pageLoader.getCurrentPage() == 1) {
                        adapter.setLoadFailed(true);
                    }
                }
            }

            @Override
            public void onSuccess(RespBody<RespRoomOrderList> value) {

                // A "2" result is turned into an empty orders list before the paginator sees it,
                // so this page adds no rows; content must be non-null here.
                if (value.result != null && TextUtils.equals(value.result.resultCode, "2")) {
                    if (value.content.orders == null) value.content.orders = new ArrayList<>();
                    else {
                        value.content.orders.clear();
                    }
                }

                // The paginator gets the result before the activity check, so data still reaches
                // the adapter even when the fragment is detached.
                pageLoader.onDataLoaded(value);
                if (getActivity() != null) {
                    if (loadType == LoadType.PULLDOWN) {
                        refreshLayout.setRefreshing(false);
                    } else if (loadType == LoadType.PULLUP) {

                    }

                    if (value.result != null) {
                        // Codes "1" and "2" are handled silently; any other code with a non-empty
                        // message is shown as a toast through the host BaseActivity.
                        if (!TextUtils.equals(value.result.resultCode, "1") && !TextUtils.equals(value.result.resultCode, "2")) {
                            if (!TextUtils.isEmpty(value.result.resultMsg)) {
                                ((BaseActivity) getActivity()).showToast(value.result.resultMsg);
                            }
                        }
                    }

                }

            }
        };

        // Turns off the subscriber's progress option; loading feedback here comes from the refresh
        // spinner and the adapter's states.
        subscriber.setShowProgress(false);
        request = new ReqOrderListByPage();
        request.currentPage = String.valueOf(currentPage);
        request.signType = String.valueOf(signStatus);

        ServiceFactory.create(OrderApi.class).getOrderList(request)
                .compose(new BodyTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    public void onDestroyView() {
        // Releases the adapter, cancels the latest request and drops the host callback, so no
        // response or refresh reaches a fragment whose views are gone.
        if (adapter != null) {
            adapter.release();
        }

        if (subscriber != null) {
            subscriber.unsubscribe();
        }

        if (getActivity() != null) {
            ((OrderListActivity) getActivity()).unregisterCallback(this);
        }

        super.onDestroyView();
    }

    /**
     * Reloads from page 1 as a pull-down only when the event asks for it; a null event or
     * isNeedRefreshed false does nothing.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (null != event) {
            if (event.isNeedRefreshed) {
                onRefresh();
            }
        }
    }

    /**
     * Every item gets space below it. Items where parent.getChildAdapterPosition(view) isn't 0 also get space above, so
     * the gap between them is twice space, e.g. 16 px if list_space is 8 px.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;

            if (parent.getChildAdapterPosition(view) != 0)
                outRect.top = space;

        }

    }

}
