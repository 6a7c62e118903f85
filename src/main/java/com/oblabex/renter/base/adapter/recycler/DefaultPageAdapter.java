/*
 * Loads a list page by page into a BaseRecyclerAdapter. nextPage refuses to start while a request
 * is pending or once the last page is reached; otherwise it increments page and calls the
 * subclass's loadData. The response is later passed to setRespBody, which takes the current and
 * total page from it, converts the content with convertData, and replaces the list on page 1 or
 * appends to it on later pages. The isGetDataFinish flag is shared between these calls: it is
 * cleared when a request starts and set when a response arrives. resetPage only resets the
 * counters and neither clears data nor loads.
 */
package com.oblabex.renter.base.adapter.recycler;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.data.RespBody;
import com.oblabex.renter.base.data.RespPage;

import java.util.ArrayList;
import java.util.List;

/**
 * RecycleView集成自动分页加载数据
 * <p>
 * 使用方法：
 * 1、继承DefaultPageAdapter 实现loadData(),convertData()方法
 * 2、调用DefaultPageAdapter 实现nextPage(),resetPage()方法
 */
public abstract class DefaultPageAdapter<T, S> implements BaseRecyclerAdapter.PageAdapter<S> {
    String TAG = "DefaultPageAdapter";
    BaseRecyclerAdapter<T> baseRecyclerAdapter;
    /**
     * 1-based; setPage clamps smaller values to 1.
     */
    int page = 1;
    int totalPage = 1;
    /**
     * Starts false, so nextPage does nothing until setRespBody or setRequestFinish(true) has run
     * once.
     */
    boolean isGetDataFinish; //请求完成

    public DefaultPageAdapter(BaseRecyclerAdapter<T> baseRecyclerAdapter) {
        this.baseRecyclerAdapter = baseRecyclerAdapter;
    }

    /**
     * Nothing here calls setRespBody, so a loaded result reaches the adapter only when it is
     * passed there.
     */
    public abstract void loadData(int page);

    public abstract List<T> convertData(RespBody<S> response);

    private void getData(int page) {
        LogUtils2.logVerbose(TAG, "load page " + page + ",total page is " + totalPage);
        isGetDataFinish = false;
        loadData(page);
    }

    public void addData(List<T> newData) {
        // Page 1 replaces the list, with null turned into an empty list; later pages append, and
        // null is passed on unchanged.
        if (page == 1) {
            setData(newData == null ? new ArrayList<T>() : newData);
        } else {
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.addData(newData);
            }
        }
    }

    public void setData(List<T> newData) {
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.setNewData(newData);
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void nextPage() {
        if (!isGetDataFinish) {
            return; //正在请求数据 不做操作
        }

        // For example, page 3 of 3 hides the footer and issues no request.
        if (page >= totalPage) { //总共总页数小于等于当前页
            if (baseRecyclerAdapter.hasFooterView()) {
                baseRecyclerAdapter.showFooterView(false);
            }
            return; //没有更多数据了
        }

        if (!baseRecyclerAdapter.hasFooterView()) {
            baseRecyclerAdapter.showFooterView(true);
        }

        if (isGetDataFinish) {
            // Pre-increment, so page already holds the requested number before any response; page
            // 2 requests 3.
            getData(++page);
        }
    }

    @Override
    public void resetPage() {
        page = 1;
        totalPage = 1;
    }

    @Override
    public void setPage(int page) {
        this.page = page < 1 ? 1 : page;
    }

    public void setRequestFinish(boolean isRequest) {
        this.isGetDataFinish = isRequest;
    }

    @Override
    public void setRespBody(RespBody<S> respBody) {
        // Cleared before the null check, so even a null response unblocks nextPage.
        isGetDataFinish = true;
        if (baseRecyclerAdapter.hasFooterView()) {
            baseRecyclerAdapter.showFooterView(false);
        }

        if (respBody == null) {
            return;
        }

        if (respBody.page != null && respBody.content != null) {
            // A zero from the response counts as absent and keeps the local value.
            if (respBody.page.currentPage != 0) {
                page = respBody.page.currentPage;
            }

            if (respBody.page.totalPage != 0) {
                totalPage = respBody.page.totalPage;
            }

            if (page >= totalPage && baseRecyclerAdapter.hasFooterView()) {
                baseRecyclerAdapter.showFooterView(false);
            }

            List<T> list = convertData(respBody);
            addData(list);

            // Empty content with a total of 0 clears the adapter, whatever the current page.
            if (respBody.page.totalPage == 0 && (list == null || list.size() == 0)) {
                baseRecyclerAdapter.clearData();
                baseRecyclerAdapter.notifyDataSetChanged();
            }
        } else {
            // Reached when content or page info is missing: page 1 or lower shows an empty list,
            // and later pages append nothing.
            if (respBody.page != null) {
                if (respBody.page.currentPage <= 1) {
                    setData(new ArrayList<T>()); //空数据
                } else {
                    addData(new ArrayList<T>()); //到底没有数据
                }
            } else {
                setData(new ArrayList<T>()); //空数据
            }
        }
    }
}
