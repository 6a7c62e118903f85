package com.oblabex.renter.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RespHandSignUrl;
import com.oblabex.renter.mvp.BaseView2;

/**
 * Submit and URL fetch each have their own success and error callbacks.
 */
public interface HandSignView   extends BaseView2<HandSignPresenter> {
    /**
     * 显示加载
     */
    void showLoading(String loadingTip);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 成功上传手签内容
     * @param handSignUrl
     */
    void successHandSignResult(RespHandSignUrl handSignUrl);

    /**
     * erroLoading
     * @param errMsg
     */
    void erroLoading(String errMsg);

    /**
     * 成功获取手签地址
     * @param handSignUrl
     */
    void successGetHandSignUrl(RespHandSignUrl handSignUrl);

    /**
     * 获取失败
     * @param errMsg
     */
    void erroGetHandSignUrl(String errMsg);
}
