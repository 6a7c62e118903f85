/*
 * A personal-page view typed to EmptyPresenter, so it gets no presenter operations of its own. Its
 * five show methods each take one result model, among them RespPersonalItem, RenterInfo, LandLord
 * and BannerInfoResp, which HomeApi methods return.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.business.home.data.model.BannerInfoResp;
import com.oblabex.renter.business.home.data.model.RenterInfo;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.message.data.WhetherUnreadMessageVO;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.mvp.BaseView2;

public interface PersonalView extends BaseView2<EmptyPresenter> {
    void showPersonalItem(RespPersonalItem personalItem);

    void showUnreadMessage(WhetherUnreadMessageVO unreadMessage);

    void showRenterInfo(RenterInfo renterInfo);

    void showLandlord(LandLord landLord);

    void showBanner(BannerInfoResp bannerInfoResp);
}
