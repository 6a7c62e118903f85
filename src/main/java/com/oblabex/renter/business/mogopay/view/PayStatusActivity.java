/*
 * Shows the result screen after a payment: the amount and payment method, an optional evaluation
 * button, an advert banner and reward dialogs. onCreate reads the routed arguments and then picks
 * a path by pay type. The pay_ByThird-9 type only loads banners. Any other type syncs bill status,
 * which on success requests the sale win prize and the banners, and also asks whether to show the
 * evaluation button. Each request keeps its Disposable in a field so a repeat call or onDestroy
 * can cancel it. Leaving through the finish button, back or the evaluation button runs complete(),
 * which posts refresh events and then finishes.
 */
package com.oblabex.renter.business.mogopay.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.base.SimpleTarget;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.NoDoubleClickListener;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.evaluate.view.AddEvaluationRouter;
import com.oblabex.renter.business.evaluate.view.EvaluationListRouter;
import com.oblabex.renter.common.model.BannerInfo;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.domain.BannerModel;
import com.oblabex.renter.common.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.widget.CommonTipDialog;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.pay.api.PayApi;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.ReqSaleWinPrize;
import com.oblabex.renter.model.paytype.RespSaleWinPrize;
import com.oblabex.renter.model.roomorder.Resp.PrizeTip;
import com.oblabex.renter.model.roomorder.Resp.RespEvalBtn;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@com.garmetor.android.aladdin.annotation.Route("/x_43")
public class PayStatusActivity extends BaseActivity implements OnBannerListener {

    @com.garmetor.android.aladdin.annotation.Arg("bizType")
    String bizType;
    @com.garmetor.android.aladdin.annotation.Arg("payStatusEvent")
    PayStatusEvent payStatusEvent;// 支付状态event对象
    @com.garmetor.android.aladdin.annotation.Arg("tradeLogIdList")
    ArrayList<String> tradeLogIdList;// 交易流水id列表
    @com.garmetor.android.aladdin.annotation.Arg("price")
    String price;
    @com.garmetor.android.aladdin.annotation.Arg("payType")
    PayType payType;// 支付方式

    private List<BillPaymentParameter> orderList;

    @BindView(com.oblabex.renter.R.id.tv_price)
    TextView tvPrice;//支付价格
    @BindView(com.oblabex.renter.R.id.tv_pay_wait_msg)
    TextView tvPayWaitMsg;//支付等待提示
    @BindView(com.oblabex.renter.R.id.tv_pay_type)
    TextView tvPayType;//支付方式
    @BindView(com.oblabex.renter.R.id.btn_finish)
    Button btnFinish;//完成
    @BindView(com.oblabex.renter.R.id.btn_add_evaluate)
    Button btnAddEvaluate;// 添加评价
    @BindView(com.oblabex.renter.R.id.banner)
    Banner banner;//banner

    /**
     * Created with the activity and destroyed in onDestroy; loadBanners sends its request through
     * it.
     */
    BannerModel mBannerModel = new BannerModel();
    /**
     * Banner list currently on screen; OnBannerClick reads it to find the jump URL of the tapped
     * slide.
     */
    private BannerInfos bannerInfos;

    /**
     * Handles for running requests. syncBillStatus, reqEvalBtn and loadPrizeTip dispose their
     * previous handle before starting again, and onDestroy disposes all four.
     */
    Disposable dispSyncBillStatus;
    Disposable dispEvalBtn;
    Disposable dispPrizeTip;
    Disposable dispSaleWinPrize;

    /**
     * 加载广告
     */
    private void loadBanners() {

        // Concatenating with an empty string turns the city code into text, whatever its type.
        String cityCode = GDMapUtil.cityCode + "";
        // Start, complete and error are ignored, so a failed request leaves the banner view
        // untouched.
        mBannerModel.getBanners(cityCode, "zhangdanzfwc", new BannerModel.RxBannerModel<BannerInfos>() {

            @Override
            public void doStart(BannerModel model) {
            }

            @Override
            public void doComplete(BannerModel model) {
            }

            @Override
            public void doError(BannerModel model, Throwable e) {
            }

            @Override
            public void doNext(BannerModel model, BannerInfos rst) {
                // Only a non-empty list reaches showBanners; a null or empty result changes
                // nothing here.
                if (rst != null && rst.banners != null && rst.banners.size() > 0) {
                showBanners(rst);
                }
            }
        });

    }

    /**
     * 加载奖励提示并弹窗显示
     */
    private void loadPrizeTip() {
        // Cancels a prize tip request still in flight, so only the latest callback can open a
        // dialog.
        if (dispPrizeTip != null && !dispPrizeTip.isDisposed()) {
            dispPrizeTip.dispose();
        }
        dispPrizeTip = OrderHttpApi.getInstance().queryTernaryCeremony(new SimpleCallBack<PrizeTip>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(PrizeTip o) {
                // A dialog opens only when the tip has an image URL and Glide delivers a drawable;
                // request errors are silent.
                if (o != null && !TextUtils.isEmpty(o.tipsUrl)) {
                    Glide.with(PayStatusActivity.this).load(o.tipsUrl)
                            .into(new SimpleTarget() {
                                @Override
                                public void onReady(Drawable resource) {
                                    if (resource != null) {
                                        // An empty third argument goes in the place where
                                        // loadSaleWinPrize passes the check URL.
                                        new CommonTipDialog(PayStatusActivity.this, resource, "").show();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 同步账单状态
     */
    private void syncBillStatus() {
        // Without trade log ids there is nothing to sync, so no loading state, prize dialog or
        // banners follow from this path.
        if (tradeLogIdList == null || tradeLogIdList.size() == 0) {
            return;
        }
        if (dispSyncBillStatus != null && !dispSyncBillStatus.isDisposed()) {
            dispSyncBillStatus.dispose();
        }

        ReqPay pay = new ReqPay();
        pay.tradeLogIdList = tradeLogIdList;
        dispSyncBillStatus = PayApi.getInstance().syncBillStatus(pay, new SimpleCallBack<RespBillStatus>() {
            @Override
            public void onStart() {
                super.onStart();
                // This loading state is dismissed by either callback of loadSaleWinPrize, by
                // onError here or by complete().
                loading(true);
            }

            @Override
            public void onError(ApiException cause) {
                cancelLoading();
            }

            @Override
            public void onSuccess(RespBillStatus data) {
                //请求中奖信息
                ReqSaleWinPrize reqSaleWinPrize = new ReqSaleWinPrize();
                // The order id from the bill status response links the prize query to this
                // payment, together with the same trade log ids.
                reqSaleWinPrize.orderId = data.orderId;
                reqSaleWinPrize.tradeLogIdList = tradeLogIdList;
                loadSaleWinPrize(reqSaleWinPrize);
                //拉取广告
                loadBanners();
            }
        });

    }


    /**
     * Called only after a successful bill sync. On either outcome it clears the loading state that
     * the sync started, and on success it shows the prize background image in a dialog tied to
     * data.checkUrl.
     */
    private void loadSaleWinPrize(ReqSaleWinPrize reqSaleWinPrize) {

        dispSaleWinPrize = PayApi.getInstance().fetchSaleWinPrize(reqSaleWinPrize, new SimpleCallBack<RespSaleWinPrize>() {
            @Override
            public void onError(ApiException cause) {
                cancelLoading();
            }

            @Override
            public void onSuccess(RespSaleWinPrize data) {
                //显示中奖弹窗
                cancelLoading();
                // dontAnimate makes Glide deliver the image without a transition before it goes
                // into the dialog.
                Glide.with(PayStatusActivity.this).load(data.prizeBackgroundImg).dontAnimate().into(new SimpleTarget() {
                    @Override
                    public void onReady(Drawable resource) {
                        new CommonTipDialog(PayStatusActivity.this, resource, data.checkUrl).show();
                    }
                });
            }
        });
    }

    /**
     * 显示广告
     */
    private void showBanners(BannerInfos bannerInfos) {
        // A null or empty list hides the banner view completely instead of showing an empty
        // slider.
        if (bannerInfos == null || bannerInfos.banners == null || bannerInfos.banners.size() <= 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        this.bannerInfos = bannerInfos;
        // The height is set once, just before the first draw, when the real width is known. The
        // listener removes itself so later draws do not resize the banner again.
        banner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
               banner.getViewTreeObserver().removeOnPreDrawListener(this);
                int w = banner.getWidth();
                // Height follows width by a fixed factor: a banner 1080 px wide gets 1080 ×
                // 0.28358… ≈ 306.27, truncated to 306 px.
                banner.getLayoutParams().height = (int) (w * 0.2835820895522388d);
                return true;
            }
        });
        // The slides are BannerInfo objects, so displayImage casts the path back and loads its
        // cover image. Autoplay runs only when there is more than one banner.
        banner
                .setImages(this.bannerInfos.banners)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public ImageView createImageView(Context context) {
                        RoundImageView image = new RoundImageView(context);
                        image.setRectAdius(10);
                        return image;
                    }

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        BannerInfo info = (BannerInfo) path;
                        // Glide is given the application context here, so these loads follow the
                        // application lifecycle rather than this activity's.
                        Glide.with(context.getApplicationContext()).load(info.coverImage).into(imageView);
                    }
                })
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setOnBannerListener(this)
                .isAutoPlay(this.bannerInfos.banners != null && this.bannerInfos.banners.size() > 1)
                .start();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // “完成”
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same exit path as back and the evaluation button, so refresh events and
                // clearing the loading state happen in complete().
                complete();
            }
        });
    }

    /**
     * banner onclick
     */
    @Override
    public void OnBannerClick(int position) {
        // The position comes from the banner listener and indexes the list saved in showBanners;
        // the router gets the jump URL and an empty third argument.
        if (bannerInfos != null && bannerInfos.banners != null && bannerInfos.banners.size() > 0) {
            RouterUtil.commonRouter(this, bannerInfos.banners.get(position).jumpUrl, "");
        }

    }


    /**
     * 完成支付
     * <p>
     * 发送订单list刷新的消息
     * 刷新订单详情页
     * 刷新账单详情页
     */
    public void complete() {
        // Refresh events go out only when the event carries a non-empty order list and the screen
        // to return to is the same one the payment started from; otherwise the activity just
        // closes.
        if (payStatusEvent != null && payStatusEvent.orderList != null && !payStatusEvent.orderList.isEmpty()) {
            if (TextUtils.equals(payStatusEvent.fromActivity, payStatusEvent.toActivity) == true) {

                //这里刷新
                LogUtils2.logDebug(TAG, "支付成功；toActivity ==" + payStatusEvent.toActivity);
                // Each target gets events for the data it may show. OrderListActivity and
                // OrderDetailActivity get order list and detail refreshes. BillListActivity also
                // gets a bill list refresh, and BillDetailActivity gets bill list and bill detail
                // refreshes. AddBillActivity gets only a bill list refresh, and any other name
                // gets none.
                if (TextUtils.equals(payStatusEvent.toActivity, "OrderListActivity")) {
                    //刷新订单列表
                    EventBus.getDefault().post(new OrderListRefreshEvent("PayStatusActivity", false, true));
                    //刷新详情
                    EventBus.getDefault().post(new OrderDetailRefreshEvent("PayStatusActivity", false, true, "", ""));
                } else if (TextUtils.equals(payStatusEvent.toActivity, "OrderDetailActivity")) {
                    //刷新订单列表
                    EventBus.getDefault().post(new OrderListRefreshEvent("PayStatusActivity", false, true));
                    //刷新详情
                    EventBus.getDefault().post(new OrderDetailRefreshEvent("PayStatusActivity", false, true, "", ""));
                } else if (TextUtils.equals(payStatusEvent.toActivity, "BillListActivity")) {
                    //刷新订单列表
                    EventBus.getDefault().post(new OrderListRefreshEvent("PayStatusActivity", false, true));
                    //刷新详情
                    EventBus.getDefault().post(new OrderDetailRefreshEvent("PayStatusActivity", false, true, "", ""));
                    //刷新账单列表
                    EventBus.getDefault().post(new BillListRefreshEvent("PayStatusActivity", false, true, false, 1, null));
                } else if (TextUtils.equals(payStatusEvent.toActivity, "BillDetailActivity")) {
                    //刷新订单列表
                    EventBus.getDefault().post(new OrderListRefreshEvent("PayStatusActivity", false, true));
                    //刷新详情
                    EventBus.getDefault().post(new OrderDetailRefreshEvent("PayStatusActivity", false, true, "", ""));
                    EventBus.getDefault().post(new BillListRefreshEvent("PayStatusActivity", false, true, false, 1, null));
                    EventBus.getDefault().post(new BillDetailRefreshEvent("PayStatusActivity", false, true));
                } else if (TextUtils.equals(payStatusEvent.toActivity, "AddBillActivity")) {
                    //刷新账单列表
                    EventBus.getDefault().post(new BillListRefreshEvent("PayStatusActivity", false, true, false, 1, null));
                }
            }
        }
        // finish and cancelLoading run on every path, even when no event was posted, so a loading
        // state left by syncBillStatus is cleared on exit.
        finish();
        cancelLoading();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; complete() then posts any refresh events and
        // clears loading.
        super.onBackPressed();
        complete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));

        this.setContentView(R.layout.activity_pay_status);
        // Views must be bound before initView and the text setters below use them.
        ButterKnife.bind(this);

        // The argument fields used below, such as price, payType and tradeLogIdList, are read only
        // after this call.
        RouteTable.inject(this);
        initView();//view

        // orderList stays null when no event was passed.
        if (payStatusEvent != null) {
            orderList = payStatusEvent.orderList;
        }

        // The amount is not formatted: price "120.00" shows as ¥120.00.
        tvPrice.setText("¥" + price);//金额
        // The method label is set only when both title and id are non-empty; the id pay_ByThird-9
        // shows a fixed label instead of its title.
        if (payType != null && !TextUtils.isEmpty(payType.title) && !TextUtils.isEmpty(payType.id)) {
            if (TextUtils.equals(payType.id, "pay_ByThird-9")) {
                tvPayType.setText("信用租分期");
            } else {
                tvPayType.setText(payType.title);
            }
        }
        // That id skips the bill sync and the evaluation button and only loads banners. Any other
        // or missing pay type syncs the bill, which loads banners on success, and queries the
        // button.
        if (payType != null && TextUtils.equals(payType.id, "pay_ByThird-9")) {
            loadBanners();
        } else {
            syncBillStatus();
            reqEvalBtn();

        }
        // The prize tip is requested for every pay type.
        loadPrizeTip();
    }

    @Override
    protected void onDestroy() {
        // All request handles and the banner model are released before the base class tears down,
        // so their callbacks stop first.
        if (dispSyncBillStatus != null && !dispSyncBillStatus.isDisposed()) {
            dispSyncBillStatus.dispose();
        }

        if (mBannerModel != null) {
            mBannerModel.destroy();
        }
        if (dispEvalBtn != null && !dispEvalBtn.isDisposed()) {
            dispEvalBtn.dispose();
        }
        if (dispPrizeTip != null && !dispPrizeTip.isDisposed()) {
            dispPrizeTip.dispose();
        }
        if (dispSaleWinPrize != null && !dispSaleWinPrize.isDisposed()) {
            dispSaleWinPrize.dispose();
        }
        super.onDestroy();
    }

    /**
     * 查询评价按钮
     */
    public void reqEvalBtn() {
        // With no trade log ids it returns without a request, leaving the button as it is in the
        // layout.
        if (tradeLogIdList == null || tradeLogIdList.size() <= 0
                ) {
            return;
        }
        if (dispEvalBtn != null && !dispEvalBtn.isDisposed()) {
            dispEvalBtn.dispose();
        }
        // Only the last trade log id is queried: for ["a", "b", "c"] the request uses "c".
        dispEvalBtn = OrderHttpApi.getInstance().getEvalButton(tradeLogIdList.get(tradeLogIdList.size() - 1), new SimpleCallBack<RespEvalBtn>() {
            @Override
            public void onError(ApiException errorMsg) {
            }

            @Override
            public void onSuccess(RespEvalBtn data) {
                // The button stays hidden unless the response has a button and a non-empty order
                // id; request errors leave it unchanged.
                if (data == null || data.button == null || TextUtils.isEmpty(data.orderId)) {
                    btnAddEvaluate.setVisibility(View.GONE);
                    return;
                } else {
                    btnAddEvaluate.setVisibility(View.VISIBLE);
                }
                btnAddEvaluate.setText(data.button.title);
                // Style "1" gets the orange background and text colour; any other value, null
                // included, gets the gray ones.
                if (TextUtils.equals(data.button.buttonStyle, "1")) {
                    btnAddEvaluate.setBackground(ContextCompat.getDrawable(PayStatusActivity.this, R.drawable.rect_orange_radius_2));
                    btnAddEvaluate.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.orange_light));
                } else {
                    btnAddEvaluate.setBackground(ContextCompat.getDrawable(PayStatusActivity.this, R.drawable.rect_gray_radius_2));
                    btnAddEvaluate.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.font_dark));
                }
                btnAddEvaluate.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Type "7" opens the evaluation list for the order, and any other type
                        // opens the add evaluation screen; complete() then posts refresh events
                        // and closes this screen.
                        if (TextUtils.equals(data.button.type, "7")) {
                            EvaluationListRouter.newBuilder()
                                    .setOrderId(data.orderId)
                                    .build().navigate(PayStatusActivity.this);
                        } else {
                            AddEvaluationRouter.newBuilder()
                                    .setOrderId(data.orderId)
                                    .build().navigate(PayStatusActivity.this);
                        }
                        complete();
                    }
                });
            }
        });
    }
}
