/*
 * Shows the details of one repair request: progress nodes, grouped information rows with image
 * thumbnails, message groups, and a bottom bar of action buttons. onCreate takes the RepairVo, set
 * by injection or read from the intent extra, and calls loadDetail. loadDetail fetches the detail
 * by aftermarketId and, on success, merges the lists into the held repair. renderContent then
 * rebuilds the bar and calls renderSchedule, renderInfoList and renderMessages, each of which
 * clears its container first, so a reload replaces views instead of stacking them. Bar buttons
 * either open the landlord call dialog or, after a confirm dialog, post the button's action
 * through submitAction, which closes the page on success. Observers are kept in fields so a new
 * request disposes the previous one and onDestroy disposes all of them.
 */
package com.oblabex.renter.business.aftermarket.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.aftermarket.api.RepairApi;
import com.oblabex.renter.model.ButtonAction;
import com.oblabex.renter.model.CommonSchedule;
import com.oblabex.renter.model.TipBox;
import com.oblabex.renter.model.aftermarket.RepairDetailInfoItemVo;
import com.oblabex.renter.model.aftermarket.RepairDetailInfoVo;
import com.oblabex.renter.model.aftermarket.RepairDetailMessageItemVo;
import com.oblabex.renter.model.aftermarket.RepairDetailMessageVo;
import com.oblabex.renter.model.aftermarket.RepairVo;
import com.oblabex.renter.model.aftermarket.ReqRepairDetail;
import com.oblabex.renter.model.event.AftermarketListRefreshEvent;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 维修申请详情页.
 * <p/>
 */
public class RepairDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.ll_schedule_Info)
    LinearLayout llScheduleInfo;
    @BindView(R.id.ll_contentInfo)
    LinearLayout llContentInfo;
    @BindView(R.id.ll_message_Info)
    LinearLayout llMessageInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Package-private so the binder in this package can set it. It also holds the landlord name
     * and phone used by the call dialog, which the detail response does not overwrite.
     */
    RepairVo repair;
    /**
     * Screen width in pixels, read once in onCreate and used to size image thumbnails.
     */
    private int screenWidth;

    /**
     * Kept so a new load, or onDestroy, can dispose the request still in flight.
     */
    private ApiObserver<RepairVo> detailObserver;
    private ApiObserver<RespBody<Object>> pendingObserver;
    private ApiObserver<RespBody<Object>> actionObserver;
    /**
     * Created on the first call dialog and reused afterwards.
     */
    private CallUtil alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        // Runs the injection that may already fill repair from the intent's bundle, which is why
        // the fallback below reads the plain extra only when repair is still null.
        cn.bingod.antipyretic.library.AntipyreticInjector.inject(this);
        initToolBar(getString(R.string.repair_detail), toolBar);

        screenWidth = DisplayUtil.getScreenWidth(this);

        if (repair == null) {
            repair = (RepairVo) getIntent().getSerializableExtra("bundle_key_intent_aftermarket");
        }

        // Without a repair no request is made, and the views keep their layout defaults.
        if (repair != null) {
            loadDetail();
        }
    }

    /**
     * 加载
     */
    private void loadDetail() {
        // Disposing the previous observer first stops an older response from rendering over a
        // newer one.
        if (detailObserver != null && !detailObserver.isDisposed()) {
            detailObserver.dispose();
        }

        detailObserver = new ApiObserver<RepairVo>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(RepairVo result) {
                // Only the four detail lists (tip boxes, info, messages, schedule) are copied into
                // the existing repair, so fields that came with the intent, such as aftermarketId
                // and the landlord details, are kept.
                if (result != null) {
                    hideLoading();
                    if (repair != null) {
                        repair.tipBox = result.tipBox;
                        repair.aftermarketDtlList = result.aftermarketDtlList;
                        repair.aftermarketDtlMessageList = result.aftermarketDtlMessageList;
                        repair.aftermarketDtlScheduleList = result.aftermarketDtlScheduleList;
                    } else {
                        repair = result;
                    }
                    // hideLoading only hides the loading panel; renderContent is what makes the
                    // scroll view visible again.
                    renderContent();
                } else {
                    // A null result counts as empty data and shows the error panel instead of
                    // rendering.
                    showLoadError(getString(R.string.toast_no_data));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showLoadError(getString(R.string.toast_service_busy));
            }
        };

        ReqRepairDetail request = new ReqRepairDetail();
        // The request needs an id. With an empty one only a toast appears and nothing is
        // subscribed, so onStart never runs and the loading panel is not shown.
        if (!TextUtils.isEmpty(repair.aftermarketId)) {
            request.aftermarketId = repair.aftermarketId;
            ApiClient.create(RepairApi.class)
                    .getRepairDetail(request)
                    .compose(new ConfirmResponseTransformer<>())
                    .subscribe(detailObserver);
        } else {
            toast(getString(R.string.request_parameter_error));
        }
    }

    /**
     * Rebuilds every section from repair. renderSchedule, renderInfoList and renderMessages call
     * isEmpty() or size() on their lists without a null check, so all three lists must be
     * non-null, while tipBox may be null or empty.
     */
    private void renderContent() {
        // The bar starts hidden and is shown again only when there is at least one tip box.
        nsv.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);

        // Each tip box becomes one button, and entries with a null type are skipped. A list made
        // only of untyped entries therefore leaves the bar and placeholder visible but empty.
        if (repair.tipBox != null && repair.tipBox.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
            viewPlaceHolder.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from adding a second set of buttons.
            llBottom.removeAllViews();
            for (final TipBox tipBox : repair.tipBox) {
                if (tipBox.tipBoxType != null) {
                    View tipView = LayoutInflater.from(this).inflate(R.layout.layout_repair_detail_button, null);
                    Button btnAction = (Button) tipView.findViewById(R.id.btn_action);
                    btnAction.setText(tipBox.buttonTitle);
                    // Type 0 gets the white button with orange text and, in onTipBoxClick, opens
                    // the call dialog. Every other type gets the orange filled button and goes
                    // through a confirm dialog.
                    if (tipBox.tipBoxType == 0) {
                        btnAction.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_oval_pure_white));
                        btnAction.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                    } else {
                        btnAction.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_oval_pure_orange));
                        btnAction.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Reads the repair field at click time, while tipBox is captured per
                            // loop pass, so each button acts on its own entry.
                            onTipBoxClick(repair, tipBox);
                        }
                    });
                    // Width 0 with weight 1 lets the parent share width by weight rather than by
                    // text length. There are 5dp of margin on each side, and the params go on the
                    // button found in the inflated view.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    params.leftMargin = DisplayUtil.dip2px(this, 5f);
                    params.rightMargin = DisplayUtil.dip2px(this, 5f);
                    btnAction.setLayoutParams(params);
                    llBottom.addView(tipView);
                }
            }
        } else {
            llBottom.removeAllViews();
            llBottom.setVisibility(View.GONE);
            viewPlaceHolder.setVisibility(View.GONE);
        }

        //画之前先清空之前画面残留的view
        renderSchedule();
        renderInfoList();
        renderMessages();
    }

    private void renderInfoList() {
        // Clearing first stops a reload from appending duplicate groups.
        llContentInfo.removeAllViews();

        for (int k = 0; k < repair.aftermarketDtlList.size(); k++) {
            RepairDetailInfoVo detailInfo = repair.aftermarketDtlList.get(k);

            // Each detail group becomes a titled block. Its items are a row of image thumbnails, a
            // name/value row, or a value-only row when the name is empty.
            View parentView = View.inflate(this, R.layout.layout_form_info_parent, null);
            View viewBottomLine = parentView.findViewById(R.id.bootom_line);
            TextView titleView = (TextView) parentView.findViewById(R.id.tv_parent_name);
            titleView.setText(detailInfo.groupName);
            LinearLayout subLayout = (LinearLayout) parentView.findViewById(R.id.ll_parent);

            // A group with null items still shows its title.
            if (detailInfo.items != null) {
                for (int j = 0; j < detailInfo.items.size(); j++) {
                    final RepairDetailInfoItemVo item = detailInfo.items.get(j);

                    View childView = null;
                    if (item.itemImages != null && item.itemImages.size() > 0) {
                        childView = View.inflate(this, R.layout.layout_form_info_child_images, null);
                        LinearLayout layout_images = (LinearLayout) childView.findViewById(R.id.ll_layout_images);

                        // Thumbnails are 60dp high and sized so three fit across the page width
                        // less the page paddings, each with a 10dp right margin.
                        int height = DisplayUtil.dip2px(this, 60f);
                        int rightmagin = DisplayUtil.dip2px(this, 10f);
                        // The int cast applies to the width after paddings, and the division by
                        // three is then integer division. For example, a 1080px screen with 45px
                        // paddings on each side and 30px for 10dp gives (1080 − 90) / 3 − 30 = 330
                        // − 30 = 300px per thumbnail.
                        int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding)) / 3 - rightmagin;
                        int counts = item.itemImages.size();

                        for (int i = 0; i < counts; i++) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                            lp.setMargins(0, 0, rightmagin, 0);
                            ImageView imageview = new ImageView(this);
                            imageview.setLayoutParams(lp);
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The placeholder shows until Glide replaces it with the loaded image.
                            imageview.setImageResource(R.mipmap.ic_no_img);
                            Glide.with(this).load(item.itemImages.get(i).imageUrl).into(imageview);
                            // The listener needs a final copy of i, since the loop variable keeps
                            // changing.
                            final int index = i;
                            imageview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Opens the preview by action string rather than class,
                                    // passing the title, the item's full image list and the tapped
                                    // index.
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                    intent.putExtra("bundle_key_intent_title", getString(R.string.picture_browse));
                                    intent.putExtra("bundle_key_intent_images", item.itemImages);
                                    intent.putExtra("bundle_key_intent_images_index", index);
                                    startActivity(intent);
                                }
                            });
                            layout_images.addView(imageview);
                        }
                    } else {
                        // 单行信息：文字信息。
                        if (!TextUtils.isEmpty(item.itemName)) {
                            // A non-empty itemName uses the two-column key/value layout; otherwise
                            // only itemValue is shown.
                            childView = View.inflate(this, R.layout.layout_form_info_child_key_value, null);
                            TextView tvKey = (TextView) childView.findViewById(R.id.tv_name);
                            TextView tvValue = (TextView) childView.findViewById(R.id.tv_value);

                            tvKey.setText(item.itemName);
                            tvValue.setText(item.itemValue);
                        } else {
                            childView = View.inflate(this, R.layout.layout_form_info_child_value, null);
                            TextView tvValue = (TextView) childView.findViewById(R.id.tv_value);
                            tvValue.setText(item.itemValue);
                        }
                    }

                    subLayout.addView(childView);
                }
            }

            // With three groups, k = 0 and 1 keep the divider with no extra margin, and only k = 2
            // hides it and gets the 10dp bottom margin.
            if (k == repair.aftermarketDtlList.size() - 1) {
                //是否最后一个，最后一个需要在横线的上面多加些空隙
                viewBottomLine.setVisibility(View.GONE);
                // These new params replace whatever ll_parent had in its layout file, so only
                // width, height and this bottom margin remain.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                llp.bottomMargin = DisplayUtil.dip2px(this, 10f);
                subLayout.setLayoutParams(llp);
            } else {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                llp.bottomMargin = DisplayUtil.dip2px(this, 0f);
                subLayout.setLayoutParams(llp);
                viewBottomLine.setVisibility(View.VISIBLE);
            }
            llContentInfo.addView(parentView);
        }
    }

    private void renderSchedule() {
        // Clearing first means an empty list leaves no old nodes behind when the section is
        // hidden.
        llScheduleInfo.removeAllViews();
        //没有进度信息时，不显示进度条
        if (repair.aftermarketDtlScheduleList.isEmpty()) {
            llScheduleInfo.setVisibility(View.GONE);
            return;
        }

        llScheduleInfo.setVisibility(View.VISIBLE);
        //进度信息
        View scheduleInfoParent = View.inflate(this, R.layout.layout_form_info_schedule, null);
        LinearLayout llParent = (LinearLayout) scheduleInfoParent.findViewById(R.id.ll_parent);
        View bgLine = scheduleInfoParent.findViewById(R.id.view_bg_line);
        // Clears the node row of the freshly inflated layout before nodes are added.
        llParent.removeAllViews();

        // A single node shows its scheduleImageUrl with a default-point placeholder and keeps the
        // title's default colour. Several nodes instead use the local checked or unchecked circle
        // and an orange or dark gray title, depending on currenSchedule.
        if (repair.aftermarketDtlScheduleList.size() == 1) {
            bgLine.setVisibility(View.INVISIBLE); // 1个节点，无下载横线
            //只有一个节点
            CommonSchedule schedule = repair.aftermarketDtlScheduleList.get(0);
            View scheduleView = View.inflate(this, R.layout.layout_form_info_schedule_item, null);
            ImageView imgSchedule = (ImageView) scheduleView.findViewById(R.id.img_schedule);
            Glide.with(this)
                    .load(schedule.scheduleImageUrl)
                    .placeholder(R.mipmap.ic_point_default)
                    .into(imgSchedule);

            TextView tvTitle = (TextView) scheduleView.findViewById(R.id.tv_title);
            tvTitle.setText(schedule.scheduleTitle);
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            scheduleView.setLayoutParams(vlp);
            llParent.addView(scheduleView);
        } else {
            bgLine.setVisibility(View.VISIBLE);
            // The background line is inset from both sides by half of ((screen width − 24dp) /
            // node count − 24dp) and pushed 15dp down. For example, 1080px at 3 pixels per dp with
            // three nodes gives ((1080 − 72) / 3 − 72) / 2 = (336 − 72) / 2 = 132px per side and a
            // 45px top margin.
            int schedule_circle_size = DisplayUtil.dip2px(this, 24f);
            int marginSize = DisplayUtil.dip2px(this, 15f);
            int width = DisplayUtil.getScreenWidth(this);
            int itemWidth = (width - schedule_circle_size) / repair.aftermarketDtlScheduleList.size() - schedule_circle_size;
            itemWidth = itemWidth / 2;
            setViewMargins(bgLine, itemWidth, marginSize, itemWidth, 0);

            for (int j = 0; j < repair.aftermarketDtlScheduleList.size(); j++) {
                CommonSchedule schedule = repair.aftermarketDtlScheduleList.get(j);
                View scheduleView = View.inflate(this, R.layout.layout_form_info_schedule_item, null);
                ImageView imgSchedule = (ImageView) scheduleView.findViewById(R.id.img_schedule);
                Drawable circlePositive = ContextCompat.getDrawable(RepairDetailActivity.this, R.mipmap.ic_schedule_checked);
                Drawable circleNegative = ContextCompat.getDrawable(RepairDetailActivity.this, R.mipmap.ic_schedule_uncheck);
                if (schedule.currenSchedule) {
                    imgSchedule.setBackground(circlePositive);
                } else {
                    imgSchedule.setBackground(circleNegative);
                }
                TextView tvTitle = (TextView) scheduleView.findViewById(R.id.tv_title);
                tvTitle.setText(schedule.scheduleTitle);
                int grayDark = ContextCompat.getColor(RepairDetailActivity.this, R.color.tx_color_gray_dark);
                int orange = ContextCompat.getColor(RepairDetailActivity.this, R.color.orange_light);
                int textColor;
                if (schedule.currenSchedule) {
                    textColor = orange;
                } else {
                    textColor = grayDark;
                }
                tvTitle.setTextColor(textColor);

                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                scheduleView.setLayoutParams(vlp);
                llParent.addView(scheduleView);
            }
        }
        // The whole schedule block is added once, after all its nodes are in ll_parent.
        llScheduleInfo.addView(scheduleInfoParent);
    }

    /**
     * Applies the margins only when the view's params support them; otherwise the call does
     * nothing. requestLayout makes the change take effect on the next layout pass.
     */
    private void setViewMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    /**
     * Each message group becomes a titled block of rows showing a message's title, time and
     * content.
     */
    private void renderMessages() {
        llMessageInfo.removeAllViews();
        // The container was cleared just before, so a hidden section keeps no old rows.
        if (repair.aftermarketDtlMessageList.isEmpty()) {
            llMessageInfo.setVisibility(View.GONE);
            return;
        }

        llMessageInfo.setVisibility(View.VISIBLE);
        for (int k = 0; k < repair.aftermarketDtlMessageList.size(); k++) {
            RepairDetailMessageVo detailMessage = repair.aftermarketDtlMessageList.get(k);

            View parentView = View.inflate(this, R.layout.layout_form_info_parent, null);
            TextView titleView = (TextView) parentView.findViewById(R.id.tv_parent_name);
            titleView.setText(detailMessage.groupName);
            LinearLayout subLayout = (LinearLayout) parentView.findViewById(R.id.ll_parent);

            // A group with null items shows only its title.
            if (detailMessage.items != null) {
                for (int j = 0; j < detailMessage.items.size(); j++) {
                    RepairDetailMessageItemVo item = detailMessage.items.get(j);
                    View childView = View.inflate(this, R.layout.layout_form_info_child_message, null);

                    //消息类型
                    TextView tvMessageType = (TextView) childView.findViewById(R.id.tv_message_type);
                    tvMessageType.setText(item.title);
                    //消息时间
                    TextView tvMessageTime = (TextView) childView.findViewById(R.id.tv_message_time);
                    tvMessageTime.setText(item.time);
                    //消息内容
                    TextView tvMessageContent = (TextView) childView.findViewById(R.id.tv_message_content);
                    tvMessageContent.setText(item.content);

                    View viewBottomLine = childView.findViewById(R.id.view_bottom_line);
                    // Only the last row of each group hides its divider; with three items, rows 0
                    // and 1 show it.
                    if (j == detailMessage.items.size() - 1) {
                        viewBottomLine.setVisibility(View.GONE);
                    } else {
                        viewBottomLine.setVisibility(View.VISIBLE);
                    }
                    subLayout.addView(childView);
                }
            }

            llMessageInfo.addView(parentView);
        }
    }

    /**
     * Handles only the view with id tv_tips, opening the same landlord call dialog as a type-0 tip
     * box.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_tips:
                // The landlord name is formatted into the dialog title, and the landlord phone is
                // passed as both the main and the backup number.
                showCallDialog(String.format(getString(R.string.call_dailog_landlord), repair.landlordName), repair.landlordPhoneNum, repair.landlordPhoneNum);
                break;
        }
    }

    /**
     * The repair parameter shadows the field; the button listener passes the field's current
     * value. A null repair, tip box or type makes the click do nothing.
     */
    private void onTipBoxClick(final RepairVo repair, final TipBox tipBox) {
        if (repair != null && tipBox != null && tipBox.tipBoxType != null) {
            if (tipBox.tipBoxType == 0) {
                showCallDialog(String.format(getString(R.string.call_dailog_landlord), repair.landlordName), repair.landlordPhoneNum, repair.landlordPhoneNum);
            } else {
                // The confirm dialog shows the tip box's alertName and alertContent. Cancel has no
                // listener, so only confirm submits the action.
                DialogUtils.showConfirmDialog(
                        mActivity
                        , tipBox.alertName
                        , tipBox.alertContent
                        , true,
                        getString(R.string.cancel),
                        null,
                        getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                submitAction(tipBox.action);
                            }
                        }, null, null
                );
            }
        }
    }

    /**
     * The unchecked warning comes from the raw ApiObserver below, whose result is cast to RespBody
     * in onSuccess.
     */
    @SuppressWarnings("unchecked")
    private void submitAction(final ButtonAction action) {
        // A null action sends nothing. Without paramMap an empty ReqBase is sent; otherwise the
        // request is built from the map.
        if (action != null) {
            ReqBase request;
            if (action.paramMap == null) {
                request = new ReqBase();
            } else {
                request = new ReqBase(action.paramMap);
            }

            // Disposing the previous action observer stops callbacks from an earlier submission.
            if (actionObserver != null && !actionObserver.isDisposed()) {
                actionObserver.dispose();
            }
            actionObserver = new ApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    onActionSuccess((RespBody) result);
                }

                @Override
                protected void onStart() {
                    // Shows the base activity's loading indicator; onComplete and onFailure both
                    // cancel it.
                    loading(true);
                }

                @Override
                public void onComplete() {
                    cancelLoading();
                }

                public void onActionSuccess(RespBody<Object> result) {
                    // reloadList is a Boolean, so null counts as false. When it is true, an
                    // AftermarketListRefreshEvent tagged with this class's simple name is posted
                    // before the page closes.
                    if (action.reloadList != null && action.reloadList) {
                        EventBus.getDefault().post(new AftermarketListRefreshEvent(RepairDetailActivity.class.getSimpleName(), false, true));
                    }
                    // The page closes after every successful action, whether or not a refresh
                    // event was posted.
                    finish();
                }

                @Override
                public void onFailure(Throwable e) {
                    cancelLoading();
                }
            };
            ApiClient.create(RepairApi.class)
                    .executeAction(request)
                    .compose(new ResponseTransformer<>())
                    .subscribe(actionObserver);
        }
    }

    /**
     * Creates the CallUtil on first use and reuses it for later dialogs.
     */
    public void showCallDialog(String title, String strPhone, String strBackupPhone) {
        if (alertDialog == null) {
            alertDialog = new CallUtil(this);
        }

        int diableDirectCall = 1;
        alertDialog.commonCall(
                diableDirectCall
                , title
                , strPhone
                , strBackupPhone
                , null
                , null
                , null
                , null
        );
    }

    /**
     * Loading state: content and bar are hidden, the spinner and loading text are shown, and the
     * error image is hidden.
     */
    private void showLoading() {
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Only hides the loading panel; the caller must make the content visible, as renderContent
     * does.
     */
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Uses the same panel as loading, but swaps the spinner for the failure image and shows the
     * given message.
     */
    private void showLoadError(String message) {
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    @Override
    protected void onDestroy() {
        // Disposing each observer still active keeps late responses from rendering into, or
        // finishing, a destroyed page.
        super.onDestroy();
        if (detailObserver != null && !detailObserver.isDisposed()) {
            detailObserver.dispose();
        }

        if (pendingObserver != null && !pendingObserver.isDisposed()) {
            pendingObserver.dispose();
        }

        if (actionObserver != null && !actionObserver.isDisposed()) {
            actionObserver.dispose();
        }

        // Drops the CallUtil, which holds a reference to this activity.
        alertDialog = null;
    }
}
