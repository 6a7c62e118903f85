/*
 * View callback that receives the loaded RespScratchInfo to update the scratch view.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespScratchInfo;
import com.oblabex.renter.mvp.BaseView2;

public interface ScratchView2 extends BaseView2<ScratchPresenter> {
    void updateScratchView(RespScratchInfo data);
}
