/*
 * Base for presenters that page one kind of room list, picked by the type string, into a
 * HomeListAdapter and remove rooms from it. createAdapter must run first: it builds the adapter
 * and the DefaultPageAdapter whose loadData calls loadPage, and every later method uses them.
 * loadPage sends the request that fits type, and each success is reshaped into WishHistory rows
 * and a page for deliver, which hands them to the page adapter and calls onLoaded. Failures go to
 * fail and then onLoadFailed. Requests sit either in requests or in model, and destroy drops both.
 */
package com.oblabex.renter.business.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.adapter.recycler.DefaultPageAdapter;
import com.oblabex.renter.base.data.RespBody;
import com.oblabex.renter.base.data.RespPage;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.business.startup.model.WishModel;
import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.homepage.ReqWishList;
import com.oblabex.renter.model.homepage.ReqWishPage;
import com.oblabex.renter.model.homepage.RespBrowsingRecordList;
import com.oblabex.renter.model.homepage.RespCallRecordList;
import com.oblabex.renter.model.homepage.WishCode;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.room.data.FavoriteDataSource;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.favorites.BehaviorRcord;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;
import com.oblabex.renter.room.data.model.RespRoomRecommend;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one wish list (a WishCode: favourites, browsed, dialled or recommended rooms) page by page
 * into a HomeListAdapter, and removes rooms from it on the server. The list screens' presenters
 * share it.
 */
abstract class WishRecordsPresenter {
    /**
     * Page size sent only with the favourites request; the other lists send no size.
     */
    private static final String PAGE_SIZE = "10";

    /**
     * Compared with the WishCode constants in loadPage and remove; any other value loads an empty
     * list, and its removals only touch the adapter.
     */
    final String type;
    final WishModel model = new WishModel();
    final CompositeDisposable requests = new CompositeDisposable();
    HomeListAdapter adapter;
    DefaultPageAdapter<WishHistory, List<WishHistory>> pageAdapter;
    /** The number of rooms of the list on the server, as the last page reported it. */
    int total;

    WishRecordsPresenter(String type) {
        this.type = type;
    }

    /** The view asked for the review of a dialled room's landlord. */
    abstract void onEvaluate(WishHistory history, int position);

    /** A page arrived (already in the adapter). */
    abstract void onLoaded();

    /**
     * Called after fail has already put the adapter into its error or footer state.
     */
    abstract void onLoadFailed();

    void createAdapter(Context context, RecyclerView list) {
        adapter = new HomeListAdapter(context, type);
        // The page adapter asks for pages through loadData, and the RespBody that deliver builds
        // comes back to it through convertData, which takes the content list as it is.
        pageAdapter = new DefaultPageAdapter<WishHistory, List<WishHistory>>(adapter) {
            @Override
            public void loadData(int page) {
                loadPage(page);
            }

            @Override
            public List<WishHistory> convertData(RespBody<List<WishHistory>> response) {
                return response.content;
            }
        };
        adapter.openFirstLoadAnimation(list).openPageMode(pageAdapter);
        // Row clicks are used only to ask for a review: every click goes to onEvaluate with the
        // row's history and position.
        adapter.setClickListener((view, history, position) -> onEvaluate(history, position));
    }

    void loadPage(int page) {
        // The page is stored first and then read back, so the request uses the page adapter's
        // value; fail lowers it again when a later page fails.
        pageAdapter.setPage(page);
        ReqWishPage req = new ReqWishPage();
        req.currentPage = pageAdapter.getPage();
        // Every list request is scoped to the city code that GDMapUtil holds when the request is
        // built.
        req.cityId = String.valueOf(GDMapUtil.cityCode);
        switch (type) {
            case WishCode.BrowsingHistory:
                // Browsed and dialled records already arrive as WishHistory; a null reply delivers
                // an empty list with no page.
                model.loadBrowsingRecords(req, new RecordCallback<RespBrowsingRecordList>() {
                    @Override
                    public void onSuccess4(WishModel m, RespBrowsingRecordList data) {
                        deliver(data == null ? null : data.dataList, data == null ? null : data.page);
                    }
                });
                break;
            case WishCode.DialingHistory:
                model.loadCallRecords(req, new RecordCallback<RespCallRecordList>() {
                    @Override
                    public void onSuccess4(WishModel m, RespCallRecordList data) {
                        deliver(data == null ? null : data.dataList, data == null ? null : data.page);
                    }
                });
                break;
            case WishCode.Favorvites:
                // Favourites are paged by page number and PAGE_SIZE, and each BehaviorRcord is
                // copied into a WishHistory.
                requests.add(FavoriteDataSource.getInstance().reqFavoriteList(String.valueOf(req.currentPage), PAGE_SIZE,
                        new SimpleCallBack<RespFavoriteList>() {
                            @Override
                            public void onSuccess(RespFavoriteList data) {
                                List<WishHistory> list = new ArrayList<>();
                                if (data != null && data.dataList != null) {
                                    for (BehaviorRcord record : data.dataList) {
                                        list.add(toHistory(record));
                                    }
                                }
                                deliver(list, data == null ? null : data.page);
                            }

                            @Override
                            public void onError(ApiException e) {
                                fail();
                            }
                        }));
                break;
            case WishCode.RecommendRooms:
                // Recommendations take a JSON body; if put fails, the exception is only logged and
                // the request still goes out with whatever params holds.
                JSONObject params = new JSONObject();
                try {
                    params.put("cityId", req.cityId);
                    params.put("currentPage", String.valueOf(req.currentPage));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requests.add(RoomFindDataSource.getInstance().wishRoomRecommodList(params, new SimpleCallBack<RespRoomRecommend>() {
                    @Override
                    public void onSuccess(RespRoomRecommend data) {
                        List<WishHistory> list = new ArrayList<>();
                        if (data != null && data.list != null) {
                            for (RoomRecommend room : data.list) {
                                list.add(toHistory(room));
                            }
                        }
                        deliver(list, data == null ? null : data.page);
                    }

                    @Override
                    public void onError(ApiException e) {
                        fail();
                    }
                }));
                break;
            default:
                // An unknown type gets an empty page at once, so the list finishes without any
                // request.
                deliver(new ArrayList<WishHistory>(), null);
        }
    }

    /**
     * With a page, total follows the server's count; without one, it falls back to the size of
     * this page. Example: a favourites page reporting total 23 sets total to 23 even though only
     * 10 rooms arrived, while a null reply sets it to 0.
     */
    void deliver(List<WishHistory> list, PageNew page) {
        RespBody<List<WishHistory>> body = new RespBody<>();
        // A null list becomes empty, so convertData never hands the adapter null.
        body.content = list == null ? new ArrayList<WishHistory>() : list;
        if (page != null) {
            RespPage respPage = new RespPage();
            respPage.currentPage = page.pageNum;
            respPage.totalPage = page.totalPage;
            respPage.totalAccount = page.total;
            body.page = respPage;
            total = page.total;
        } else {
            total = body.content.size();
        }
        pageAdapter.setRespBody(body);
        // onLoaded runs after setRespBody, so subclasses see the page already in the adapter.
        onLoaded();
    }

    /**
     * On the first page the error view replaces the list. On a later page the footer is hidden and
     * the page number steps back to the last page that loaded; for example, a failed page 3 leaves
     * the page at 2.
     */
    void fail() {
        pageAdapter.setRequestFinish(true);
        if (pageAdapter.getPage() <= 1) {
            adapter.showErrorView(true);
        } else {
            if (adapter.hasFooterView()) {
                adapter.showFooterView(false);
            }
            pageAdapter.setPage(pageAdapter.getPage() - 1);
        }
        onLoadFailed();
    }

    /**
     * Removes the rooms from the list on the server (all of them when all is set) and from the
     * adapter.
     */
    void remove(List<WishHistory> rooms, boolean all) {
        // recordId is what the browsed and dialled removals send; favourites are removed by roomId
        // and sourceType instead.
        List<Integer> ids = new ArrayList<>();
        for (WishHistory history : rooms) {
            ids.add(history.recordId);
        }
        switch (type) {
            case WishCode.BrowsingHistory:
                // Browsed rooms pass 1 and dialled rooms pass 2 as the first argument; with all
                // set, the ids are sent as null.
                model.loadWishList(new ReqWishList(1, all ? null : ids, all), new RemoveCallback());
                break;
            case WishCode.DialingHistory:
                model.loadWishList(new ReqWishList(2, all ? null : ids, all), new RemoveCallback());
                break;
            case WishCode.Favorvites:
                if (all) {
                    // rooms holds only the loaded pages and the server has no call that clears the
                    // favourites, so all of them are listed on one page and each is removed.
                    requests.add(FavoriteDataSource.getInstance().reqFavoriteList("1", String.valueOf(Math.max(total, rooms.size())),
                            new SimpleCallBack<RespFavoriteList>() {
                                @Override
                                public void onSuccess(RespFavoriteList data) {
                                    // The whole list comes back as one page sized by the larger of
                                    // total and the loaded rooms; for example, total 23 with 10
                                    // loaded asks for 23. Each record is then removed by calling
                                    // remove again without all.
                                    if (data != null && data.dataList != null) {
                                        List<WishHistory> list = new ArrayList<>();
                                        for (BehaviorRcord record : data.dataList) {
                                            list.add(toHistory(record));
                                        }
                                        remove(list, false);
                                    }
                                }

                                // If the listing fails, no favourite is removed on the server,
                                // though the loaded rows are still taken out of the adapter below.
                                @Override
                                public void onError(ApiException e) {
                                }
                            }));
                    break;
                }
                // One request goes out per room; the replies are ignored, and the rows are removed
                // from the adapter below without waiting for them.
                for (WishHistory history : rooms) {
                    requests.add(FavoriteDataSource.getInstance().removeFavorite(String.valueOf(history.roomId), history.sourceType,
                            new SimpleCallBack<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                }

                                @Override
                                public void onError(ApiException e) {
                                }
                            }));
                }
                break;
            default:
        }
        // The adapter is updated at once for every type; rooms is copied first since it may be the
        // adapter's own list, and removeAll matches rows by equals.
        List<WishHistory> data = adapter.getData();
        if (data != null) {
            data.removeAll(new ArrayList<>(rooms));
            adapter.notifyDataSetChanged();
        }
        // Clamped at zero: removing 3 rooms when total is 2 leaves 0, not -1.
        total = Math.max(0, total - rooms.size());
    }

    void destroy() {
        model.destroy();
        requests.clear();
    }

    /**
     * Copies a favourite record field by field. A null price becomes empty and sourceType becomes
     * its text. score is set only when it is all digits, so "4" gives 4, while "4.5" or an empty
     * string leaves the default.
     */
    private static WishHistory toHistory(BehaviorRcord record) {
        WishHistory history = new WishHistory();
        history.recordId = record.recordId;
        history.roomId = record.roomId;
        history.bkgrdImgUrl = record.bkgrdImgUrl;
        history.rentStatus = record.rentStatus;
        history.metroInfo = record.metroInfo;
        history.remark = record.remark;
        history.titleRoomInfo = record.titleRoomInfo;
        history.titleTime = record.titleTime;
        history.titlePrice = record.titlePrice == null ? "" : record.titlePrice;
        history.titleComment = record.titleComment;
        history.landlord = record.landlord;
        history.sourceType = String.valueOf(record.sourceType);
        if (!TextUtils.isEmpty(record.score) && TextUtils.isDigitsOnly(record.score)) {
            history.score = Integer.valueOf(record.score);
        }
        return history;
    }

    /**
     * Recommended rooms carry roomId as a string, which becomes a number only when it is all
     * digits; recordId is left unset.
     */
    private static WishHistory toHistory(RoomRecommend room) {
        WishHistory history = new WishHistory();
        if (!TextUtils.isEmpty(room.roomId) && TextUtils.isDigitsOnly(room.roomId)) {
            history.roomId = Integer.valueOf(room.roomId);
        }
        history.bkgrdImgUrl = room.pictureUrl;
        history.titlePrice = room.showPrice == null ? "" : room.showPrice;
        history.titleRoomBasicInfo = room.title;
        history.titleRoomOtherInfo = room.subTitle;
        history.sourceType = room.sourceType;
        return history;
    }

    /** Failures of the browsed and dialled lists; success is the caller's. */
    abstract class RecordCallback<T> implements WishModel.RecordCallback<T> {
        @Override
        public void onStart4(WishModel m) {
        }

        @Override
        public void onCompleted4(WishModel m) {
        }

        /**
         * Errors of the browsed and dialled lists take the same path as the favourites and
         * recommendation failures.
         */
        @Override
        public void onError4(WishModel m, Throwable e) {
            fail();
        }
    }

    /**
     * Replies to browsed and dialled removals are ignored; remove has already updated the adapter.
     */
    private static class RemoveCallback implements WishModel.WishListCallback<Object> {
        @Override
        public void onStart3(WishModel m) {
        }

        @Override
        public void onSuccess3(WishModel m, Object data) {
        }

        @Override
        public void onError3(WishModel m, Throwable e) {
        }

        @Override
        public void onCompleted3(WishModel m) {
        }
    }
}
