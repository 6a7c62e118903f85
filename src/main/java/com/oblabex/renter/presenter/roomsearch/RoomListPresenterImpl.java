/*
 * Loads room pages for the older list through a DistrictPresenter's loadRoomInfos and keeps track
 * of the page shown and the page count, so the list can ask for the next page. The page number is
 * written into the shared AppConfig.reqInfo before each request, so every other filter is whatever
 * that request holds at the time. After release, callbacks no longer touch the view.
 */
package com.oblabex.renter.presenter.roomsearch;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListPresenter;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListView;
import com.oblabex.renter.room.data.model.RoomInfos;

import java.util.ArrayList;

/**
 * Loads the shared request {@code AppConfig.reqInfo} page by page into the older room list page:
 * page 1 replaces the rows (or shows "no room"), later pages are appended.
 */
public class RoomListPresenterImpl implements RoomListPresenter {

    private final RoomListView view;
    /**
     * Destroyed before each request and again in release.
     */
    private final DistrictPresenter loader = new DistrictPresenter();
    /**
     * The last page shown with rows. It moves only when a request succeeds.
     */
    private int currentPage = 1;
    /**
     * Taken from the response; it keeps its old value when a response has no page info.
     */
    private int totalPage = 1;
    private boolean released;

    public RoomListPresenterImpl(RoomListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(final int page) {
        // The loader is destroyed before each new request, the same call that release makes to
        // stop it.
        loader.destroy();
        AppConfig.reqInfo.currentPage = String.valueOf(page);
        // The load-more flag is on only for pages after 1, and onFinish turns it off.
        view.setLoadingMore(page > 1);
        loader.loadRoomInfos(AppConfig.reqInfo, new DistrictPresenter.RequestCallback<RespBody<RoomInfos>>() {
            @Override
            public void onStart(DistrictPresenter presenter) {
                // Only the first page shows the full loading state.
                if (page == 1) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(DistrictPresenter presenter, RespBody<RoomInfos> body) {
                if (released) {
                    return;
                }
                // A null body, content or list all count as an empty page.
                RoomInfos infos = body == null ? null : body.content;
                ArrayList<RoomInfo> rooms = new ArrayList<>();
                if (infos != null && infos.list != null) {
                    rooms.addAll(infos.list);
                }
                if (infos != null && infos.page != null) {
                    totalPage = infos.page.totalPage;
                }
                view.hideLoading();
                // Page 1 resets the count. The tab shows the server's total, else the row count;
                // for example, 20 rows with a total of 135 shows 135.
                if (page == 1) {
                    currentPage = 1;
                    if (rooms.isEmpty()) {
                        view.setActivityTab(0);
                        view.showNoRoom();
                    } else {
                        view.setActivityTab(infos.page != null ? infos.page.total : rooms.size());
                        view.showRooms(rooms);
                    }
                } else if (!rooms.isEmpty()) {
                    currentPage = page;
                    view.appendRooms(rooms);
                }
                view.showLoadComplete();
            }

            @Override
            public void onError(DistrictPresenter presenter, Throwable throwable) {
                if (released) {
                    return;
                }
                // A failed first page shows the error view. A failed later page only ends
                // load-more, so the rows already shown stay.
                if (page == 1) {
                    view.showError();
                } else {
                    view.showLoadComplete();
                }
            }

            @Override
            public void onFinish(DistrictPresenter presenter) {
                if (!released) {
                    view.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void release() {
        released = true;
        loader.destroy();
    }
}
