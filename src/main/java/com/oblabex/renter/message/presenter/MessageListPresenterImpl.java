/*
 * Pages through the messages of one group for a list view and deletes single messages, keeping the
 * current page and total pages as shared state. loadMessages records the requested page, fetches
 * it, and either replaces or appends to the view's list. deleteMessage reuses that page, takes the
 * group type and page size from the view, and clamps the page to the new total. A failed load
 * resets both counters to 1.
 */
package com.oblabex.renter.message.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.message.contract.MessageListPresenter;
import com.oblabex.renter.message.contract.MessageListView;
import com.oblabex.renter.message.data.MessageDepository;
import com.oblabex.renter.message.data.MessageInfo;
import com.oblabex.renter.message.data.MessageInfoList;
import com.oblabex.renter.message.data.ReqDeleteMessage;
import com.oblabex.renter.message.data.ReqOneGroup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 消息列表 Presenter
 */

public class MessageListPresenterImpl implements MessageListPresenter {

    MessageListView view;

    /**
     * Starts at 1 and is set from each load request, so getCurrentPage reports the page last asked
     * for even before its response arrives.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private List<MessageInfo> messageList = new ArrayList<>();
    private Disposable loadDisposable;
    private Disposable deleteDisposable;
    private Disposable pendingDisposable;

    public MessageListPresenterImpl(MessageListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMessages(final ReqOneGroup req) {
        // Stored before the request runs, so a delete issued while this load is pending already
        // uses the new page number.
        currentPage = req.currentPage;
        loadDisposable = MessageDepository.getInstance().getOneMessageGroup(req, new SimpleCallBack<MessageInfoList>() {

            @Override
            public void onSuccess(MessageInfoList data) {
                view.loadingSucess();
                PageNew page = data.page;
                if (page != null) {
                    totalPages = page.totalPage;
                }
                if (data.getMessageinfos() != null && data.getMessageinfos().size() > 0) {
                    List<MessageInfo> list = data.getMessageinfos();
                    // Page 1 replaces the list and later pages append to it; requests for page 1
                    // and then page 2 end with setData followed by addData.
                    if (req.currentPage == 1) {
                        view.setData(list);
                    } else {
                        view.addData(list);
                    }

                } else {

                    // An empty first page shows the empty state, while an empty later page leaves
                    // the list as it is.
                    if (req.currentPage == 1) {
                        view.loadingEmpty();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                view.loadingError();
                // After a failed load both counters return to 1, so getCurrentPage and
                // getTotalPage report 1.
                resetPage();
            }
        });
    }

    @Override
    public void deleteMessage(int id, final int position) {
        ReqDeleteMessage reqDeleteMessage = new ReqDeleteMessage();
        reqDeleteMessage.id = id;
        // The page comes from the last load, and the group type and page size come from the view,
        // matching the paging of the list being shown.
        reqDeleteMessage.currentPage = currentPage;
        reqDeleteMessage.groupType = view.getGroupType();
        reqDeleteMessage.showCount = view.getShowCount();
        deleteDisposable = MessageDepository.getInstance().removeOneMessage(reqDeleteMessage, new SimpleCallBack<MessageInfoList>() {
            @Override
            public void onSuccess(MessageInfoList data) {
                PageNew page = data.page;
                if (page != null) {
                    totalPages = page.totalPage;
                    // The page is pulled back when the deletion shrinks the total; a current page
                    // of 3 with a new total of 2 becomes 2.
                    if (currentPage >= totalPages) {
                        currentPage = totalPages;
                    }
                }

                // The row is removed locally by position; the message list the server returns is
                // not applied to the view.
                view.deleteMsg(position);
                view.toast("消息删除成功！");
            }

            @Override
            public void onError(ApiException e) {
                view.toast("消息删除失败！");
            }
        });
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void destroy() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (deleteDisposable != null && !deleteDisposable.isDisposed()) {
            deleteDisposable.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
    }

    @Override
    public int getTotalPage() {
        return totalPages;
    }

    @Override
    public void resetPage() {
        currentPage = 1;
        totalPages = 1;
    }

}
