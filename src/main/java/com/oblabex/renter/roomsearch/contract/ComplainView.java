/*
 * View contract driven by ComplainPresenter: loading, holder-loading and error states, complaint
 * content, tips, and loading with a canBack flag.
 */
package com.oblabex.renter.roomsearch.contract;

import com.oblabex.renter.mvp.BaseView2;
import com.oblabex.renter.room.data.detail.RespComplain;

public interface ComplainView extends BaseView2<ComplainPresenter> {


    void showHodlerLoading();
    void hideLoading();
    void erroLoading();
    void erroHodlerLoading(String msg);
    void showContent(RespComplain data);
    void showTip(String message);
    void showLoading(boolean canBack);
}
