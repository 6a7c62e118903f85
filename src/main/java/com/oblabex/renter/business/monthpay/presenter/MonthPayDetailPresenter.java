/*
 * Drives the monthly-pay detail screen. start hands the view this presenter. loadMonthPayDetail
 * fetches the detail, shows its summary and puts every month's entries into one fresh adapter.
 * openAutoPay and closeAutoPay post the switch and report the outcome through the matching view
 * setter. Every request is added to one CompositeDisposable, and all callbacks run on the Android
 * main thread. destroy cancels the requests and drops the view, and callbacks that use the view
 * return early once it is null.
 */
package com.oblabex.renter.business.monthpay.presenter;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.monthpay.adapter.MonthPayDetailAdapter;
import com.oblabex.renter.business.monthpay.api.MonthpayApi;
import com.oblabex.renter.business.monthpay.contract.detail.MonthPayPresenter;
import com.oblabex.renter.business.monthpay.contract.detail.MonthPayView;
import com.oblabex.renter.model.monthpay.ReqAutoRepayBean;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailBean;
import com.oblabex.renter.model.monthpay.RespMonthPayDetailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks the server for the bill's monthly plan, shows the summary and lists every plan entry, and
 * sends the auto-repay switch; the view hears whether the switch went through.
 */
public class MonthPayDetailPresenter implements MonthPayPresenter {

    /**
     * This field is not final because destroy sets it to null, and the callbacks test for that.
     */
    private MonthPayView view;
    /**
     * clear, unlike dispose, leaves the container usable, so requests added after destroy are
     * still tracked.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public MonthPayDetailPresenter(MonthPayView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The view only receives its presenter through this call, so start must run before the
        // view calls back.
        view.setPresenter(this);
    }

    @Override
    public void loadMonthPayDetail(String billId, String loanContractId) {
        requests.add(ApiClient.create(MonthpayApi.class)
                .getMonthPayDetail(new ReqMonthPayDetailBean(billId, loanContractId))
                .compose(new ConfirmResponseTransformer<RespMonthPayDetailBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<RespMonthPayDetailBean>() {
                    @Override
                    public void onSuccess(RespMonthPayDetailBean result) {
                        // This returns early after destroy and for an empty reply, so the view is
                        // never touched in either case.
                        if (view == null || result == null) {
                            return;
                        }
                        view.showMonthPayDetail(result);
                        // A new adapter is built on every load and replaces the previous one, so a
                        // reload does not append to old rows.
                        MonthPayDetailAdapter adapter = new MonthPayDetailAdapter(view.getContext());
                        // Each month's planList goes to addData in month order, and months with a
                        // null list are skipped. Example: months holding 2, null and 3 entries
                        // lead to two addData calls, one with 2 entries and one with 3.
                        if (result.monthlyPlan != null) {
                            for (RespMonthPayDetailBean.MonthlyPlanBean plan : result.monthlyPlan) {
                                if (plan.planList != null) {
                                    adapter.addData(plan.planList);
                                }
                            }
                        }
                        view.setDetailAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the user only gets a toast. The view keeps whatever it showed
                        // before, so no null check is needed here.
                        ToastUtils.showShort(e.getMessage());
                    }
                }));
    }

    @Override
    public void openAutoPay(String loanContractId) {
        // openAutoPay and closeAutoPay differ only in the endpoint and the open flag passed to
        // switchAutoPay.
        switchAutoPay(ApiClient.create(MonthpayApi.class).openAutoRepay(autoRepayRequest(loanContractId)), true);
    }

    @Override
    public void closeAutoPay(String loanContractId) {
        switchAutoPay(ApiClient.create(MonthpayApi.class).closeAutoRepay(autoRepayRequest(loanContractId)), false);
    }

    /**
     * The request carries only the loan contract id.
     */
    private static ReqAutoRepayBean autoRepayRequest(String loanContractId) {
        ReqAutoRepayBean request = new ReqAutoRepayBean();
        request.loanContractId = loanContractId;
        return request;
    }

    /** Tells the view whether switching auto pay on (open) or off worked. */
    private void switchAutoPay(Observable<RespBase<Object>> call, final boolean open) {
        // Any reply that the transformer lets through counts as success, and its Object body is
        // never read.
        requests.add(call
                .compose(new ResponseTransformer<Object>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<RespBody<Object>>() {
                    @Override
                    public void onSuccess(RespBody<Object> result) {
                        showAutoPay(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure goes through the same setter as success, with false, so the view
                        // always learns the outcome, and the user also sees a toast.
                        showAutoPay(false);
                        ToastUtils.showShort(e.getMessage());
                    }

                    // open picks the setter and done carries the outcome. Example: a failed
                    // closeAutoPay calls setAutoPayDisabled(false).
                    private void showAutoPay(boolean done) {
                        if (view == null) {
                            return;
                        }
                        if (open) {
                            view.setAutoPayEnabled(done);
                        } else {
                            view.setAutoPayDisabled(done);
                        }
                    }
                }));
    }

    @Override
    public void destroy() {
        requests.clear();
        view = null;
    }
}
