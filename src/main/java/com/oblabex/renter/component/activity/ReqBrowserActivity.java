/*
 * Loads an H5 page chosen by the "url" intent extra. loadRequest maps the url to a RenterApi
 * request, or to a dynamic request when "isDynamic" is set, and subscribeRequest runs it and
 * passes the returned string to showContent. The monthly-pay contract preview url takes another
 * path: it calls MonthpayService with the "extra" payload and tracks that call in subscription.
 * That path sets the toolbar title and shows the contract image URL, and for a MonthpayApply
 * payload it pins an agree button below the web view. onCreate fixes the order: the request is
 * chosen before the parent's setup and subscribed after it.
 */
package com.oblabex.renter.component.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.api.RenterApi;
import com.oblabex.renter.business.monthpay.api.MonthpayService;
import com.oblabex.renter.network.ApiClient;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.subscriber.ContextSubscriber;
import com.oblabex.renter.network.subscriber.ResponseCallback;
import com.oblabex.renter.network.subscriber.ResponseMapper;
import com.oblabex.renter.network.subscriber.ResponseTransformer;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.ReqH5Params;
import com.oblabex.renter.model.event.AgreeMonthpayAgreementEvent;
import com.oblabex.renter.model.monthpay.ContractPreview;
import com.oblabex.renter.model.monthpay.MonthpayApply;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailProtocol;
import com.oblabex.renter.model.monthpay.RespContractPreview;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import rx.e_2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReqBrowserActivity extends BrowserActivity {
    /**
     * Tint for the agree button; ReqBrowserActivity_ViewBinding assigns it, this class never does.
     */
    @BindColor(R.color.colorControlActivated)
    int color;

    /**
     * Value of the "id" extra; only the sign, welcome, installment, budget and signByLandlord
     * requests send it, wrapped in ReqH5Params.
     */
    protected String targetId;
    /**
     * Request picked by loadRequest; it stays null for the contract preview url and for unknown
     * urls, and subscribeRequest then does nothing.
     */
    e_2<String> observable;
    ContextSubscriber<String> subscriber;
    /**
     * Holds the latest contract preview callback so onDestroy can unsubscribe it; each
     * requestContractPreview call replaces it.
     */
    ApiSubscriber<RespContractPreview> subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before loadRequest, whose default branch is the only place that sets it to true.
        urlInvalid = false;
        // Runs before super.onCreate so url, isDynamic, urlInvalid and observable already hold
        // their values when the parent's onCreate executes.
        loadRequest();
        super.onCreate(savedInstanceState);
        // Subscribes only after the parent's setup, so the callback's showContent is reached after
        // it.
        subscribeRequest();

        if ("oblabex-renter/monthlyPay/previewContract".equals(getIntent().getStringExtra("url"))) {
            Serializable extra = getIntent().getSerializableExtra("extra");
            // Only a MonthpayApply payload gets the agree button; a ReqMonthPayDetailProtocol
            // preview is shown without one, and nothing is added when lyWeb is null.
            if (extra != null && extra instanceof MonthpayApply && lyWeb != null) {
                final AppCompatButton button = new AppCompatButton(this);
                int height = CommonUtils.dpToPx(this, 48.0F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                // With RelativeLayout params the button spans the full width of lyWeb at 48 dp
                // tall and is pinned to its bottom edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                button.setLayoutParams(params);
                button.setSupportBackgroundTintList(ColorStateList.valueOf(color));
                button.setTextColor(Color.WHITE);
                button.setText("同意《分期付协议》");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onAgreeClicked(v);
                    }
                });
                lyWeb.addView(button);

                // Posted so it runs after layout, when getHeight returns the measured height
                // rather than 0. The web view's bottom margin is set to that height so the button
                // does not cover the end of the page. If wv has no layout params, new match-parent
                // RelativeLayout params are used.
                button.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wv.getLayoutParams();
                        if (params != null) {
                            params.bottomMargin = button.getHeight();
                        } else {
                            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.bottomMargin = button.getHeight();
                        }
                        wv.setLayoutParams(params);
                    }
                });
            }
        }
    }

    /**
     * Reads url, targetId and isDynamic from the intent and picks the request. With isDynamic, any
     * url goes through getDynamicH5. Otherwise url must match a listed path exactly, and any other
     * value leaves observable null and sets urlInvalid. In the non-dynamic path url must not be
     * null, since a switch on a null String throws NullPointerException.
     */
    public void loadRequest() {
        url = getIntent().getStringExtra("url");
        targetId = getIntent().getStringExtra("id");
        isDynamic = getIntent().getBooleanExtra("isDynamic", false);

        if (isDynamic) {
            observable = getApiService().getDynamicH5(url, new ReqBase());
        } else {
            switch (url) {
                case "oblabex-renter/securityH5/payment":
                    observable = getApiService().getPayment(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/book":
                    observable = getApiService().getBook(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/sign":
                    observable = getApiService().getSign(new ReqH5Params(targetId));
                    break;
                case "oblabex-renter/securityH5/welcome":
                    observable = getApiService().getWelcome(new ReqH5Params(targetId));
                    break;
                case "oblabex-renter/securityH5/installment":
                    observable = getApiService().getInstallment(new ReqH5Params(targetId));
                    break;
                case "oblabex-renter/securityH5/safeguard":
                    observable = getApiService().getSafeguard(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/faq":
                    observable = getApiService().getFaq(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/budget":
                    observable = getApiService().getBudget(new ReqH5Params(targetId));
                    break;
                case "oblabex-renter/securityH5/userterms":
                    observable = getApiService().getUserTerms(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/signByLandlord":
                    observable = getApiService().getSignByLandlord(new ReqH5Params(targetId));
                    break;
                case "oblabex-renter/securityH5/bookByLandlord":
                    observable = getApiService().getBookByLandlord(new ReqBase());
                    break;
                case "oblabex-renter/h5/protocol_ca ":
                    observable = getApiService().getProtocolCa(new ReqBase());
                    break;
                case "oblabex-renter/h5/getMonthlyPayHelp":
                    observable = getApiService().getMonthlyPayHelp(new ReqBase());
                    break;
                case "oblabex-renter/securityH5/mogoMonthlyHelp":
                    observable = getApiService().getMonthlyRentHelp(new ReqBase());
                    break;
                // No observable is set here; the request starts at once through
                // requestContractPreview, and the runtime type of the "extra" payload picks the
                // overload. A null payload or any other type starts no request and leaves
                // urlInvalid false.
                case "oblabex-renter/monthlyPay/previewContract":
                    Serializable extra = getIntent().getSerializableExtra("extra");
                    if (extra != null) {
                        if (extra instanceof MonthpayApply) {
                            requestContractPreview((MonthpayApply) extra);
                        } else if (extra instanceof ReqMonthPayDetailProtocol) {
                            requestContractPreview((ReqMonthPayDetailProtocol) extra);
                        }
                    }
                    break;
                default:
                    observable = null;
                    urlInvalid = true;
                    break;
            }
        }
    }

    /**
     * Closes the screen first, then hands an AgreeMonthpayAgreementEvent built with false to the
     * default EventBus.
     */
    private void onAgreeClicked(View view) {
        finish();
        EventBus.getDefault().d(new AgreeMonthpayAgreementEvent(false));
    }

    /**
     * Shows loading when the request starts and hides it on success or failure. On success a
     * non-empty contract name becomes the toolbar title and the contract image URL goes to
     * showContent. A null contractPreview leaves the page unchanged. The callback is stored in
     * subscription before the request is built.
     */
    private void requestContractPreview(MonthpayApply apply) {
        subscription = new ResponseCallback<RespContractPreview>() {
            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }

            @Override
            public void onSuccess(RespContractPreview respContractPreview) {
                hideLoading();
                ContractPreview contractPreview = respContractPreview.contractPreview;
                if (contractPreview != null) {
                    if (!TextUtils.isEmpty(contractPreview.contractName)) {
                        setToolbarTitle(contractPreview.contractName, toolbar);
                    }
                    showContent(contractPreview.contractImgURL);
                }
            }

            @Override
            public void onRequestStart() {
                showLoading(true);
            }
        };
        ApiClient.create(MonthpayService.class)
                .previewContract(apply)
                .d(new ResponseMapper())
                .a(new ResponseTransformer())
                .b(subscription);
    }

    /**
     * Same handling as the MonthpayApply overload; only the request differs, going through
     * previewDetailProtocol.
     */
    private void requestContractPreview(ReqMonthPayDetailProtocol reqMonthPayDetailProtocol) {
        subscription = new ResponseCallback<RespContractPreview>() {
            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }

            @Override
            public void onSuccess(RespContractPreview respContractPreview) {
                hideLoading();
                ContractPreview contractPreview = respContractPreview.contractPreview;
                if (contractPreview != null) {
                    if (!TextUtils.isEmpty(contractPreview.contractName)) {
                        setToolbarTitle(contractPreview.contractName, toolbar);
                    }
                    showContent(contractPreview.contractImgURL);
                }
            }

            @Override
            public void onRequestStart() {
                showLoading(true);
            }
        };
        ApiClient.create(MonthpayService.class)
                .previewDetailProtocol(reqMonthPayDetailProtocol)
                .d(new ResponseMapper())
                .a(new ResponseTransformer())
                .b(subscription);
    }

    /**
     * Does nothing when loadRequest left observable null. Otherwise the string response goes
     * straight to showContent, and ContextSubscriber gets this activity as its context.
     */
    public void subscribeRequest() {
        if (observable != null) {
            subscriber = new ContextSubscriber<>(this, new ContextSubscriber.Callback<String>() {
                @Override
                public void onSuccess(String resp) {
                    showContent(resp);
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
            observable.b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(subscriber);
        }
    }

    /**
     * Only the contract preview callback is unsubscribed here, and only while it is still
     * subscribed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Builds a new RenterApi from ApiClient on every call.
     */
    private RenterApi getApiService() {
        return ApiClient.create(RenterApi.class);
    }
}
