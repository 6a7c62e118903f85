/*
 * View callbacks for the repay list: showContent and loadMoreSuccess deliver results separately,
 * with a toggle for the load-more indicator plus hide, error and loading states.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespRepayList;
import com.oblabex.renter.mvp.BaseView2;

public interface RepayListView extends BaseView2<RepayListPresenter> {
    void showContent(RespRepayList data);
    void loadMoreSuccess(RespRepayList data);
    void setLoadingMoreVisable(boolean visable);
    void hideContent();
    void erroLoading(String error);
    void showLoading();
}
