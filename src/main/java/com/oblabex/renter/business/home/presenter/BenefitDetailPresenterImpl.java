/*
 * Works through one adapter and one pending request. start must run before a load succeeds,
 * because the adapter that onSuccess fills is created only there. loadDetail cancels any earlier
 * request before sending a new one, and destroy cancels the pending one. The constructor registers
 * the presenter with the view, so building it is enough to wire them.
 */
package com.oblabex.renter.business.home.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.home.adapter.BenefitDetailAdapter;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.model.homepage.RespBenefitDetail;

import io.reactivex.disposables.Disposable;

/**
 * Loads one topic's content (texts, pictures, rooms) into the list and its title into the bar.
 */
public class BenefitDetailPresenterImpl implements HomeContract.BenefitDetailPresenter {

    private final HomeContract.BenefitDetailView view;
    private BenefitDetailAdapter adapter;
    private Disposable disposable;

    public BenefitDetailPresenterImpl(HomeContract.BenefitDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The null check keeps a repeated start from replacing an adapter the view already shows.
        if (adapter == null) {
            adapter = new BenefitDetailAdapter(view.getContext());
            view.setAdapter(adapter);
        }
    }

    @Override
    public void loadDetail(int contextId) {
        // Cancelling first means that when loadDetail is called twice quickly, the older response
        // cannot arrive after the newer one and overwrite it.
        destroy();
        disposable = HomeContentApi.getInstance().getBenefitDetail(contextId, new SimpleCallBack<RespBenefitDetail>() {
            @Override
            public void onSuccess(RespBenefitDetail detail) {
                // A null body leaves the title and the list as they were.
                if (detail == null) {
                    return;
                }
                view.showTitle(detail.title);
                adapter.setItems(detail.contexts);
            }

            @Override
            public void onError(ApiException e) {
                // The only error feedback is a toast, and only when there is a message; an error
                // without a message is silent.
                if (e != null && e.getMessage() != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The disposable is kept after it is disposed, so calling destroy again, or again from
        // loadDetail, does nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
