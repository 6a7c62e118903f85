package com.oblabex.renter.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RespQBBUrl;
import com.oblabex.renter.mvp.BaseView2;

/**
 * Pairs a success callback and an error callback for each of the two QbbPresenter requests.
 */
public interface QbbView  extends BaseView2<QbbPresenter> {
    /**
     * 显示加载
     */
    void showLoading();
    /**
     * 隐藏加载
     */
    void hideLoading();

    void successQBBResult(RespQBBUrl qbbUrl);

    void erroLoading(String err);

    void erroGetQBBUrl(String errMsg);

    void successGetQBBUrl(RespQBBUrl respQBBUrl);
}
