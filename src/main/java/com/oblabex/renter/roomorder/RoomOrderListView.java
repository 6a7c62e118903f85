package com.oblabex.renter.roomorder;

import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.mvp.BaseView2;

/**
 * @desc 自动签约列表View
 */
public interface RoomOrderListView extends BaseView2<RoomOrderListPresenter> {

    /**
     * 更新banner图
     * @param banner
     */
    void updateBanner(BannerInfos banner);

    /**
     * 更新自动签约列表
     * @param orderList
     */
    void updateOrderList(boolean noMore, RespRoomOrderList orderList);

    /**
     * 空状态
     * @param msg
     */
    void showEmptyLoading(String msg);

    /**
     * 错误状态
     * @param msg
     */
    void showErroLoading(String msg);

    /**
     * 评价tips
     * @param tips
     */
    void setEvluationTip(String tips);
}
