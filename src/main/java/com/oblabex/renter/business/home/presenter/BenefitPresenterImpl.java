/*
 * Sets the adapter and its click handling up on the first start, while every start sends the list
 * request again, cancelling one that is still pending. The tap handler hands the Benefit to the
 * next screen through a sticky EventBus post rather than through intent extras. destroy drops the
 * pending request so its callback no longer fills the adapter.
 */
package com.oblabex.renter.business.home.presenter;

import android.content.Intent;
import android.view.View;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.home.adapter.HomeBenefitAdapter;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.business.home.view.activity.BenefitDetailActivity;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.model.homepage.ReqBenefitList;
import com.oblabex.renter.model.homepage.RespBenefitList;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * Loads the topics (benefits) of the city into the list; a tapped topic opens its content, which
 * reads the topic from the sticky event.
 */
public class BenefitPresenterImpl implements HomeContract.BenefitListPresenter {

    private final HomeContract.BenefitListView view;
    private HomeBenefitAdapter adapter;
    private Disposable disposable;

    public BenefitPresenterImpl(HomeContract.BenefitListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (adapter == null) {
            adapter = new HomeBenefitAdapter(view.getContext());
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickAdapter<Benefit>() {
                @Override
                public void onItemClick(View v, Benefit benefit, int position) {
                    // Posted before the activity starts, so the sticky event already exists when
                    // the new screen subscribes. Sticky events keep only the latest one per type,
                    // so a later tap replaces the earlier Benefit.
                    EventBus.getDefault().postSticky(benefit);
                    view.getContext().startActivity(new Intent(view.getContext(), BenefitDetailActivity.class));
                }
            });
            view.setAdapter(adapter);
        }
        // Cancels a pending request, so repeated starts (for example on every resume) leave only
        // the latest one running.
        destroy();
        // The city is read from GDMapUtil.cityCode at each start, so a city changed since the last
        // start is picked up.
        disposable = HomeContentApi.getInstance().getBenefitList(new ReqBenefitList(GDMapUtil.cityCode), new SimpleCallBack<RespBenefitList>() {
            @Override
            public void onSuccess(RespBenefitList list) {
                // A null response passes null to the adapter instead of keeping the old items.
                adapter.setNewData(list == null ? null : list.subjects);
            }

            @Override
            public void onError(ApiException e) {
                // Failures only show a toast when a message is present, and the current list stays
                // as it is.
                if (e != null && e.getMessage() != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
