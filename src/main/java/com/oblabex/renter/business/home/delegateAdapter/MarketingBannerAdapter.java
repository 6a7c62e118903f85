/*
 * BaseDelegateAdapter for RespMarketing, built with layout id 0 and a null layout helper. Its
 * banner click handler does nothing, and convert throws AbstractMethodError whenever it is called.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.oblabex.renter.business.home.data.model.RespMarketing;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

/**
 * 首页banner
 */

public class MarketingBannerAdapter extends BaseDelegateAdapter<RespMarketing> implements OnBannerListener {

    protected MarketingBannerAdapter() {
        super(0, null);
    }

    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    protected void convert(BaseViewHolder helper, RespMarketing item, int itemPosition) {
        throw new AbstractMethodError();
    }
}
