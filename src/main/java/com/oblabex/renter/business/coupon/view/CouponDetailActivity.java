/*
 * Lists the coupons in one coupon package, which is chosen by route arguments for its id, name and
 * status. onCreate binds the views, injects the arguments and creates the presenter, which returns
 * itself through setPresenter. It then builds the list and asks the presenter to load the package.
 * The presenter calls back with the coupons or with changes to the loading, error and empty
 * placeholders. Tapping a coupon opens a dialog with its QR code. The toolbar action opens a
 * usage-rules dialog with a tappable customer-service number.
 */
package com.oblabex.renter.business.coupon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.coupon.adapter.CouponDetailAdapter;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.coupon.contract.CouponListPresenter;
import com.oblabex.renter.coupon.contract.CouponListView;
import com.oblabex.renter.coupon.presenter.CouponListPresenterImpl;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import java.util.ArrayList;

/**
 * 类功能：优惠券详情
 */
@Route("/x_23")
public class CouponDetailActivity extends BaseActivity implements CouponListView,
        CouponDetailAdapter.DetailItemListener {

  private CouponDetailAdapter adapter;
  /**
   * These stay null when the route bundle lacks the matching key.
   */
  @Arg("coupPkgId")
  String coupPkgId;
  @Arg("coupPkgName")
  String coupPkgName;
  @Arg("coupPkgStatus")
  String coupPkgStatus;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.pb_loading)
  ContentLoadingProgressBar pbLoading;
  @BindView(R.id.image_loading_fail)
  ImageView imageLoadingFail;
  @BindView(R.id.tv_loading_tips)
  TextView tvLoadingTips;
  @BindView(R.id.ll_loading)
  LinearLayout llLoading;
  @BindView(R.id.bottom_layout)
  FrameLayout mBottomLayout;
  private CouponListPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon_detail);
    ButterKnife.bind(this);
    // Arguments are injected before init reads coupPkgName for the title.
    RouteTable.inject(this);
    // init must run before initView, because creating the presenter in init sets the presenter
    // field that initView uses.
    init();
    initView();
  }

  @Override
  public void init() {
    // An empty or missing package name falls back to the default title.
    initToolBar(TextUtils.isEmpty(coupPkgName) ? getString(R.string.coupon_detail) : coupPkgName, toolbar);
    // presenter 通过 setPresenter 回传
    new CouponListPresenterImpl(this);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
    MenuItem item = menu.findItem(R.id.action_operate);
    item.setTitle("   " + getString(R.string.check_use_rule) + "   ");
    menu.setGroupVisible(0, true);
    return true;
  }

  /**
   * Created on the first call dialog and dropped in onDestroy.
   */
  private CallUtil callUtil;

  @Override
  protected void onDestroy() {
    callUtil = null;
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    //点击查看使用规则
    if (item.getItemId() == R.id.action_operate) {
      showUseRulesDialog();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  private void initView() {
    LinearLayoutManager laymanager = new LinearLayoutManager(this);
    mRecyclerview.setLayoutManager(laymanager);
    ArrayList<Coupon> list = new ArrayList<>();
    adapter = new CouponDetailAdapter(this, list);
    mRecyclerview.setAdapter(adapter);
    adapter.setListener(this);
    // The load is requested only after the adapter exists, so the success callback has an adapter
    // to fill.
    presenter.loadCouponList(coupPkgId);
  }


  @Override
  public void setPresenter(CouponListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Context getContext() {
    return this;
  }

  public void updateUI(RespCouponList respCouponList) {
  }

  @Override
  public void getRespCouponListSuccess(RespCouponList respCouponList) {
    ArrayList<Coupon> couponList = respCouponList.coupons;
    // A null or empty result leaves both the list and the bottom layout untouched.
    if (null == couponList || couponList.isEmpty()) {
      return;
    }
    // Becomes true as soon as any one coupon has status "0". Example: statuses "1","0","1" set it,
    // and the bottom layout is shown.
    boolean isAllHaveUsed = false;
    for (Coupon coupon : couponList) {
      if (String.valueOf(0).equals(coupon.status)) {
        isAllHaveUsed = true;
      }
      //礼包状态为1时，全部优惠券标记为状态5（激活后可用）
      if (TextUtils.equals("1", coupPkgStatus)) {
        // The rewrite happens after the "0" check in the same pass, so the bottom layout still
        // depends on the original statuses. Status "5" later blocks the QR dialog.
        coupon.status = "5";
      }
    }


    if (isAllHaveUsed) {
      mBottomLayout.setVisibility(View.VISIBLE);
    } else {
      mBottomLayout.setVisibility(View.GONE);
    }

    // The adapter receives the list with the rewritten statuses.
    adapter.setData(couponList);
  }

  @Override
  public void getRespCouponListFailure(String err) {
  }

  @Override
  public void onItemClick(View view, int position, Coupon coupon) {
    //弹窗显示二维码
    showQrCodeDialog(coupon);
  }

  public void onItemLongClick(View view, int position) {

  }


  @OnClick(R.id.open_btn)
  void onOpenBtnClicked(View view) {
    // Opens the room list route with a payTypes query.
    RouteTable.from("mogorenter:///room/list?payTypes=[5]")
            .build()
            .navigate(this);
  }

  private void showUseRulesDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    View layout = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_use_rules,
            null);


    TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
    TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);

    // The number is appended to the end of the rules text so it can be highlighted.
    final String corpTel = MetaDataStorage.getCorpInfo().corpTele;

    // 高亮客服电话
    String content = getString(R.string.txt_coupon_use_rules_content) + corpTel;
    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
            content);
    // indexOf returns the first match, which is the appended number unless the rules text already
    // contains it. Example: 20 characters of rules and an 11-digit number give a span from 20 to
    // 31.
    int start = content.indexOf(corpTel);
    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(
            R.color.type_font_blue)), start, start + corpTel.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // 拨打电话
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    // The clickable span covers the same range as the colour span. The LinkMovementMethod set
    // above is what sends taps to it.
    spannableStringBuilder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        showCallDialog(MetaDataStorage.getCorpInfo().corpTele, getString(R.string.setting_time), MetaDataStorage
                .getCorpInfo().corpTele);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Keeps the default link styling and replaces only its colour.
        super.updateDrawState(ds);
        //设置链接颜色
        ds.setColor(getResources().getColor(R.color.type_font_blue));
      }
    }, start, start + corpTel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvContent.setText(spannableStringBuilder);
    builder.setView(layout);
    builder.setCancelable(true);

    Dialog dialog = builder.create();
    // The dialog is not shown once the activity is finishing.
    if (!isFinishing())
      dialog.show();
  }

  /**
   * 打电话组件
   */
  public void showCallDialog(String phoneNum, String beginTime, String endTime) {
    // One CallUtil is reused until onDestroy clears it.
    if (callUtil == null) {
      callUtil = new CallUtil(this);
    }
    callUtil.commonCall(2, "", beginTime, "", null, null, null, null);
  }


  private void hideLoadingView() {
    // Hiding the container hides the spinner, icon and tip together.
    llLoading.setVisibility(View.GONE);
  }

  private void showEmptyView() {
    // The empty and error views differ only in their tip text.
    llLoading.setVisibility(View.VISIBLE);
    pbLoading.setVisibility(View.GONE);
    imageLoadingFail.setVisibility(View.VISIBLE);
    tvLoadingTips.setText(getString(R.string.has_no_coupon));
  }

  private void showErrorView() {
    llLoading.setVisibility(View.VISIBLE);
    pbLoading.setVisibility(View.GONE);
    imageLoadingFail.setVisibility(View.VISIBLE);
    tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
  }

  private void showLoadingView() {
    llLoading.setVisibility(View.VISIBLE);
    // Only the loading view shows the spinner, and it hides the fail image.
    pbLoading.setVisibility(View.VISIBLE);
    imageLoadingFail.setVisibility(View.GONE);
    tvLoadingTips.setText(getString(R.string.txt_data_loading));
  }

  @Override
  public void hidePlaceHolderLoading() {
    hideLoadingView();
  }

  @Override
  public void showErrorPlaceHolderLoading() {
    showErrorView();

  }

  /**
   * The error text is ignored; the generic no-coupon tip is shown instead.
   */
  public void showNoDataPlaceHolderLoading(String err) {
    showEmptyView();
  }

  @Override
  public void showPlaceHolderLoading() {
    showLoadingView();
  }

  public void onQRCodeViewClicked(int position, Coupon coupon) {
  }

  private void showQrCodeDialog(Coupon coupon) {
    // A null coupon opens nothing.
    if (null == coupon) {
      return;
    }

    //未激活
    if (TextUtils.equals(coupon.status, "5")) {
      // Status "5" is set in getRespCouponListSuccess when the package status is "1"; such coupons
      // show a toast instead of a dialog.
      toast("激活后可用");
      return;
    }
    View root = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_qr_code, null);
    TextView tvAmount = (TextView) root.findViewById(R.id.amount_tv);
    // An amount containing a dot must parse as a double. The int cast drops the fraction, so "1.5"
    // and "1.00" both show as 1, while an amount without a dot is shown as it is.
    String s = coupon.amount;
    //1。5元转化成1元
    if (s.contains(".")) {
      //移除.0 1.00
      s = String.valueOf((int) Double.parseDouble(coupon.amount));
    }
    tvAmount.setText(s);
    TextView tvContent = (TextView) root.findViewById(R.id.content_tv);
    tvContent.setText(coupon.coupDesc);
    ImageView ivQr = (ImageView) root.findViewById(R.id.qr_iv);
    // Glide shows the placeholder until the QR image at matrixUrl has loaded.
    Glide.with(this)
            .load(coupon.matrixUrl)
            .placeholder(R.drawable.ic_img_loading_rect)
            .into(ivQr);
    AlertDialog.Builder b = new AlertDialog.Builder(this);
    b.setView(root);
    b.setCancelable(true);
    Dialog dialog = b.create();
    // The same finishing check as the rules dialog.
    if (!isFinishing()) {
      dialog.show();
    }
  }

}
