package com.oblabex.renter.base.presenter;

/**
 * 描述：BasePresenter接口
 * 任务：1.初始化资源
 */
public interface BasePresenter {
    /**
     * 初始化资源
     */
    void start();

    /**
     * 释放资源
     */
    void destroy();
}
