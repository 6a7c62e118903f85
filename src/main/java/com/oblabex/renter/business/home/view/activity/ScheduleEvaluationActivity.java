/*
 * Lists the viewing experience's comment items, one rating row each, lets the user rate and write
 * the open rows, and sends the result. onCreate binds the views, fills scheduledReserveInfo from
 * the route arguments, copies the order id and a clone() of its comment experience, and then
 * builds the rows. Listeners on each row write straight into the Comment objects of that
 * experience. submitEvaluation later reads those objects to build the request. On success it posts
 * two refresh events and closes the screen; on error it rebuilds the rows from the same, already
 * edited, objects.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.model.event.ScheduleHistoryRefreshEvent;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.model.homepage.schedule.Comment;
import com.oblabex.renter.model.homepage.schedule.CommentExperience;
import com.oblabex.renter.model.homepage.schedule.CommentPara;
import com.oblabex.renter.model.homepage.schedule.ReqAddScheduleEvaluate;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.home.api.HomeApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看房评价
 */
@Route("/x_33")
public class ScheduleEvaluationActivity extends BaseActivity {
    @BindView(R.id.tv_schedule_evaluation_title)
    TextView tvScheduleEvaluationTitle;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * RouteTable.inject fills this from the "scheduledReserveInfo" bundle entry, and it stays null
     * when that entry is missing.
     */
    @Arg("scheduledReserveInfo")
    ScheduledReserveInfo scheduledReserveInfo;
    //订单id
    String orderId;

    /**
     * Holds what clone() returned for the passed experience; every row listener and both
     * hasRatedComment and submitEvaluation work on the Comment list inside it.
     */
    CommentExperience commentExperience;

    /**
     * Handle of the running submit request, disposed before a new submit starts and when the
     * activity is destroyed.
     */
    Disposable disAddEvaluation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_evaluation);
        ButterKnife.bind(this);
        // Injection must run before loadScheduleInfo, which reads the injected field, and binding
        // must run before initView, which fills the bound views.
        RouteTable.inject(this);

        loadScheduleInfo();
        initView();
    }

    private void loadScheduleInfo() {
        // Without reserve info only a toast is shown here; commentExperience stays null, so
        // initView then shows its own toast and finishes.
        if (scheduledReserveInfo == null) {
            toast(getString(R.string.no_schedule_tip));
            return;
        }

        orderId = scheduledReserveInfo.orderId;
        if (scheduledReserveInfo.commentExperience != null) {
            commentExperience = (CommentExperience) scheduledReserveInfo.commentExperience.clone();
        }
    }

    /**
     * 初始化界面控件内容
     */
    private void initView() {
        // A missing experience, or one with no items, gives nothing to rate, so the screen closes.
        if (commentExperience == null || commentExperience.experienceInfo == null || commentExperience.experienceInfo.isEmpty()) {
            toast("暂无评价数据！");
            finish();
            return;
        }
        final String commentName = commentExperience.commentName;
        final List<Comment> experienceInfo = commentExperience.experienceInfo;

        tvScheduleEvaluationTitle.setText(commentName);

        // Clearing first keeps rows from doubling when onError calls initView again.
        llInputContent.removeAllViews();

        // Becomes true once any item has no warning title, and that decides whether the confirm
        // button is shown.
        boolean canWrite = false;
        for (final Comment comment : experienceInfo) {
            View view = View.inflate(this, R.layout.item_schedule_evaluation_commit, null);

            TextView tvCommentTitle = view.findViewById(R.id.tv_comment_title);
            final ProperRatingBar ratingbarStar = view.findViewById(R.id.ratinbar_star);
            final TextView tvWarningTitle = view.findViewById(R.id.tv_warning_title);
            final EditText etComment = view.findViewById(R.id.et_comment);

            tvCommentTitle.setText(comment.title);

            if (TextUtils.isEmpty(comment.level)) {
                ratingbarStar.setRating(0);
            } else {
                // A stored level of "3" shows three stars; an empty level shows none.
                ratingbarStar.setRating(Integer.valueOf(comment.level));
            }
            if (!TextUtils.isEmpty(comment.comment)) {
                etComment.setText(comment.comment);
            }
            if (!TextUtils.isEmpty(comment.commentPlaceHolder)) {
                etComment.setHint(comment.commentPlaceHolder);
            }
            // An empty warningTitle marks the item as open for rating; a non-empty one marks it as
            // blocked and shows the warning instead.
            if (TextUtils.isEmpty(comment.warningTitle)) {//可评论
                tvCommentTitle.setTextColor(ContextCompat.getColor(this, R.color.tx_color_black_light));

                // Only items with no level or a level of 0 or less take input. An item already at
                // "4" shows its stars read-only, yet it still counts toward canWrite.
                if (TextUtils.isEmpty(comment.level)
                        || Integer.valueOf(comment.level) <= 0) {
                    ratingbarStar.setListener(new ProperRatingBar.RatingListener() {
                        @Override
                        public void onRatePicked(ProperRatingBar ratingBar) {
                            // The pick is stored as text, so a rating of 3 becomes "3", the form
                            // that hasRatedComment compares against "0".
                            comment.level = "" + ratingBar.getRating();
                        }
                    });

                    etComment.setEnabled(true);
                    etComment.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String comText = editable.toString();
                            // Every edit overwrites the item's remark with the whole current text,
                            // so the Comment always holds what the box shows.
                            comment.comment = comText;
                        }
                    });
                } else {
                    ratingbarStar.removeRatingListener();
                    etComment.setEnabled(false);
                }
                canWrite = true;
            } else {
                // Blocked items are dimmed to half alpha, take no input, and show their warning
                // text.
                ratingbarStar.removeRatingListener();
                ratingbarStar.setAlpha(0.5f);
                etComment.setEnabled(false);
                tvCommentTitle.setTextColor(ContextCompat.getColor(this, R.color.gray));
                tvWarningTitle.setVisibility(View.VISIBLE);
                tvWarningTitle.setText(comment.warningTitle);
            }

            llInputContent.addView(view);
        }

        if (canWrite) {
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
    }


    /**
     * 取消
     */
    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        finish();
    }

    /**
     * 确定
     */
    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        // Submitting needs at least one item with a nonzero level; otherwise a toast asks for a
        // star and nothing is sent.
        if (!hasRatedComment()) {
            toast("留颗星再走呗！");
            return;
        }

        submitEvaluation();
    }

    /**
     * Scans every item and returns true if any level is neither empty nor "0". For levels "", "0"
     * and "2" the result is true. A pre-filled read-only level counts as well.
     */
    private boolean hasRatedComment() {
        boolean hasComment = false;

        if (commentExperience != null) {
            List<Comment> experienceInfo = commentExperience.experienceInfo;
            if (experienceInfo != null && !experienceInfo.isEmpty()) {

                for (Comment comment : commentExperience.experienceInfo) {
                    if (TextUtils.isEmpty(comment.level) || TextUtils.equals(comment.level, "0")) {

                    } else {
                        hasComment = true;
                    }
                }
            }
        }

        return hasComment;
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // Fills the request from the order id, the room, its landlord, and the logged-in user's
        // mobile number; each of these is skipped when its source is null.
        ReqAddScheduleEvaluate reqAddEvaluation = new ReqAddScheduleEvaluate();
        reqAddEvaluation.scheduleOrderId = orderId;

        final ScheduledRoomInfo room = scheduledReserveInfo.room;
        if (room != null) {
            reqAddEvaluation.roomId = room.roomId;
            reqAddEvaluation.sourceType = room.sourceType;
            if (room.landlordInfo != null) {
                reqAddEvaluation.landlordId = room.landlordInfo.landlordId;
            }
        }
        if (AppConfig.mUser != null) {
            reqAddEvaluation.cellphone = AppConfig.mUser.mobile;
        }

        if (commentExperience != null) {
            List<Comment> experienceInfo = commentExperience.experienceInfo;
            if (experienceInfo != null && !experienceInfo.isEmpty()) {
                try {
                    String para = "";
                    // Each item becomes a one-key object, commentKey mapped to the Gson form of
                    // its level and remark. Its outer braces are cut off, and the pieces are
                    // joined with commas. For keys a and b the result reads {"a":{…},"b":{…}}. A
                    // repeated key would appear twice in the string.
                    for (int i = 0; i < commentExperience.experienceInfo.size(); i++) {
                        JSONObject jo = new JSONObject();

                        Comment comment = commentExperience.experienceInfo.get(i);
                        String key = comment.commentKey;
                        CommentPara commentPara = new CommentPara();
                        commentPara.level = comment.level;
                        commentPara.remark = comment.comment;
                        jo.put(key, new JSONObject(GsonHelper.getInstance().toJson(commentPara)));

                        if (i == 0) {
                            para = jo.toString().substring(1, jo.toString().length() - 1);
                        } else {
                            para += "," + jo.toString().substring(1, jo.toString().length() - 1);
                        }
                    }
                    // If nothing was built, para stays unset on the request.
                    if (!TextUtils.isEmpty(para)) {
                        para = "{" + para + "}";
                        reqAddEvaluation.para = para;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any earlier request is disposed first, so its callbacks can no longer change this
        // screen.
        if (disAddEvaluation != null && !disAddEvaluation.isDisposed()) {
            disAddEvaluation.dispose();
        }
        disAddEvaluation = HomeApi.getInstance().addScheduleEvaluate(reqAddEvaluation, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                llContent.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                // Rows are rebuilt from the same Comment objects, so the typed text and picked
                // ratings come back. Items rated in this session now count as already rated and
                // show read-only.
                initView();
                toast(e.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                // While the request runs, the form is hidden behind the loading view.
                llContent.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o) {
                llContent.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
                //更新状态通知 首页 和历史订单页面更新订单状态
                EventBus.getDefault().post(new ScheduleRefreshEvent(ScheduleEvaluationActivity.class.getSimpleName(), true));
                // Both events carry this class's simple name and true, so the home and history
                // screens refresh the order state.
                EventBus.getDefault().post(new ScheduleHistoryRefreshEvent(ScheduleEvaluationActivity.class.getSimpleName(),true));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a request still running when the activity goes away, so its callbacks cannot touch
        // released views.
        if (disAddEvaluation != null && !disAddEvaluation.isDisposed()) {
            disAddEvaluation.dispose();
        }
    }
}
