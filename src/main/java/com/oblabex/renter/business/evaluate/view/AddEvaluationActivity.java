/*
 * Fields are filled by view binding and route injection in onCreate. Then init builds the
 * presenter and asks it for the room info and the tags of this order. The tag data arrives in
 * updateTag, which decides whether the form and the service section show. Each star pick then
 * chooses a grade group, whose tags fill a three-column grid. commit checks the ratings and
 * gathers the selected tags, the comment and the picked photo paths into one request, and the
 * presenter reports back through the view methods, ending in commitSuccess.
 */
package com.oblabex.renter.business.evaluate.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.evaluate.adapter.EvaluationLabelAdapter;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.evaluation.contract.AddEvaluationPresenter;
import com.oblabex.renter.evaluation.contract.AddEvaluationView;
import com.oblabex.renter.evaluation.presenter.AddEvaluationPresenterImpl;
import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.EvaluationTagGruop;
import com.oblabex.renter.model.evaluation.RespAddEvaluation;
import com.oblabex.renter.model.evaluation.RespEvaluationTag;
import com.oblabex.renter.room.data.detail.EvaluationTagItem;
import com.oblabex.renter.room.data.detail.ReqAddEvaluation;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.common.helper.ActivityResultHelper;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates the room of a lease and its service with stars; each star count offers the tags of its
 * grade, and the comment is optional. On success the thanks screen opens.
 */
@Route("/evaluation/addevaluation")
public class AddEvaluationActivity extends BaseActivity implements AddEvaluationView {

    /**
     * RouteTable.inject fills this from the route argument orderId. It keys the room info, tag and
     * commit requests.
     */
    @Arg("orderId")
    String orderId;

    Toolbar toolBar;
    RoundImageView ivRoomDetail;
    TextView tvRoomTitle;
    TextView tvRoomSubTitle;
    TextView tvRoomPrice;
    RelativeLayout rrRoomInfo;
    ProperRatingBar roomRatinbarStar;
    TextView tvRoomEvluationDesc;
    RecyclerView rvRoomEvaluationLabel;
    ProperRatingBar serviceRatinbarStar;
    TextView tvServiceEvaluationDesc;
    RecyclerView rvServiceEvaluationLabel;
    EditText etComment;
    TextView tvCount;
    LinearLayout llAddPhoto;
    LinearLayout llEvaluationContent;
    TextView tvErrroEmpty;
    NestedScrollView nsv;
    AsyncButton btnCommit;
    LinearLayout llCommit;
    ContentLoadingProgressBar pbLoading;
    ImageView imageLoadingFail;
    TextView tvLoadingTips;
    LinearLayout llLoading;
    LinearLayout llServiceEvaluationContent;

    AddEvaluationPresenter presenter;
    /**
     * Stays null until updateTag runs. While it is null, commit does nothing and the star
     * listeners find no grade group.
     */
    private RespEvaluationTag respTag;
    private EvaluationLabelAdapter roomLabelAdapter;
    private EvaluationLabelAdapter serviceLabelAdapter;
    /**
     * The grade groups last picked by each rating bar. Each is null until a rating matches a
     * group, and tag taps read their tags.
     */
    private EvaluationTagGruop roomGroup;
    private EvaluationTagGruop serviceGroup;
    /**
     * Request code that onActivityResult matches for the photo picker.
     */
    private final int pickPhotos = 0;
    /**
     * At most six photos in total across all picks; the picker is only asked for the room that is
     * left.
     */
    private final int maxPhotoCount = 6;
    /**
     * Local file paths of the picked photos, in pick order. commit copies them and derives each
     * file extension from them.
     */
    private final ArrayList<String> localPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluation);
        ButterKnife.bind(this);
        // Injection must run before init, which reads orderId.
        RouteTable.inject(this);
        initToolBar("评价房间", toolBar);
        initView();
        // init runs after initView, so the listeners and adapters exist before any data callback
        // arrives.
        init();
    }

    private void initView() {
        // Both adapters start empty with no selected name; showGrade supplies their data.
        roomLabelAdapter = new EvaluationLabelAdapter(this, false, "", new ArrayList<EvaluationTagItem>());
        serviceLabelAdapter = new EvaluationLabelAdapter(this, false, "", new ArrayList<EvaluationTagItem>());
        setupLabels(rvRoomEvaluationLabel, roomLabelAdapter);
        setupLabels(rvServiceEvaluationLabel, serviceLabelAdapter);
        roomRatinbarStar.setListener(new ProperRatingBar.RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                // respTag may still be null if the user rates before the tags load. showGrade then
                // returns null and the group is cleared.
                roomGroup = showGrade(respTag == null ? null : respTag.roomEvaluateTags, ratingBar.getRating(),
                        tvRoomEvluationDesc, roomLabelAdapter);
            }
        });
        serviceRatinbarStar.setListener(new ProperRatingBar.RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                serviceGroup = showGrade(respTag == null ? null : respTag.serviceEvaluateTags, ratingBar.getRating(),
                        tvServiceEvaluationDesc, serviceLabelAdapter);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against 200, for example 57/200 after 57 characters. The
                // counter itself does not cut the text.
                tvCount.setText(s.length() + "/200");
            }
        });
        llAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With six photos already picked, a toast shows the limit (formatted with 6) and
                // the picker does not open.
                if (localPhotos.size() >= maxPhotoCount) {
                    toast(String.format(getString(R.string.max_number_select_picture), maxPhotoCount));
                    return;
                }
                Intent in = new Intent(AddEvaluationActivity.this, PhotoSelectorActivity.class);
                // The picker is told only the remaining room: with 2 photos picked, it may return
                // up to 4.
                in.putExtra("maxcount", maxPhotoCount - localPhotos.size());
                ActivityResultHelper.startForResult(AddEvaluationActivity.this, in, pickPhotos);
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for this request code, with RESULT_OK and extras, is read; a cancelled
        // pick changes nothing.
        if (requestCode == pickPhotos && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The photos come back as a serialized list under the key photos.
            List<PhotoModel> photoModels = (List<PhotoModel>) data.getExtras().getSerializable("photos");
            if (photoModels == null) {
                return;
            }
            for (PhotoModel photo : photoModels) {
                // Each path is kept, and a 64dp thumbnail is appended to the add-photo row, which
                // is also the tap target for picking more.
                localPhotos.add(photo.getOriginalPath());
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dpToPx(this, 64), AppUtil.dpToPx(this, 64)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(photo.getOriginalPath()).placeholder(R.mipmap.ic_no_img).into(imageView);
                llAddPhoto.addView(imageView);
            }
        }
    }

    /** A tap on a tag toggles it: the adapter flips the row named by selectedName on rebinding. */
    private void setupLabels(RecyclerView recyclerView, final EvaluationLabelAdapter adapter) {
        // Three tags per row, with nested scrolling off so the grid scrolls along with the page's
        // NestedScrollView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EvaluationLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Comparing adapters tells which section was tapped. The tapped tag's keyName is
                // passed as the selected name, together with the same tag list.
                EvaluationTagGruop group = adapter == roomLabelAdapter ? roomGroup : serviceGroup;
                adapter.setData(false, group.evaluateTags.get(position).keyName, group.evaluateTags);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /** The tag group of the grade the stars pick ("1" to "5"); its tags replace those shown. */
    private EvaluationTagGruop showGrade(List<EvaluationTagGruop> groups, int rating, TextView descView,
                                         EvaluationLabelAdapter adapter) {
        if (groups != null) {
            for (EvaluationTagGruop group : groups) {
                // The rating is compared as text with evaluateGradeType: a 4-star pick matches the
                // group whose grade type is "4".
                if (TextUtils.equals(String.valueOf(rating), group.evaluateGradeType)) {
                    descView.setText(group.evaluateGradeTypeDesc);
                    // A newly picked grade starts with nothing selected.
                    adapter.clearSelection();
                    adapter.setData(false, "", group.evaluateTags);
                    return group;
                }
            }
        }
        // If there are no groups or no matching grade, the description and tags stay as they were
        // and null is returned.
        return null;
    }

    private void commit() {
        // Without tag data there is nothing to submit against, so the tap is ignored silently.
        if (respTag == null) {
            return;
        }
        if (roomRatinbarStar.getRating() <= 0) {
            toast("请为房间打分");
            return;
        }
        // A service rating is required only when updateTag showed the service section, that is,
        // when the service tags are non-empty.
        boolean rateService = llServiceEvaluationContent.getVisibility() == View.VISIBLE;
        if (rateService && serviceRatinbarStar.getRating() <= 0) {
            toast("请为服务打分");
            return;
        }
        ReqAddEvaluation req = new ReqAddEvaluation();
        req.rentOrderId = orderId;
        req.evaluateType = respTag.evaluateType;
        // Scores are sent as strings of the star count, for example "5". The grade types come from
        // the picked groups, or are null if a rating matched none.
        req.roomEvluationScore = String.valueOf(roomRatinbarStar.getRating());
        req.roomEvaluateGradeType = roomGroup == null ? null : roomGroup.evaluateGradeType;
        // The selected tags are copied into new lists that the request owns.
        req.roomEvaluateTags = new ArrayList<>(roomLabelAdapter.getSelectedTags());
        if (rateService) {
            req.serviceEvluationScore = String.valueOf(serviceRatinbarStar.getRating());
            req.serviceEvaluateGradeType = serviceGroup == null ? null : serviceGroup.evaluateGradeType;
            req.serviceEvaluateTags = new ArrayList<>(serviceLabelAdapter.getSelectedTags());
        }
        // An empty or blank comment is replaced by the server's defaultContext, which updateTag
        // also shows as the hint.
        String comment = etComment.getText().toString().trim();
        req.context = TextUtils.isEmpty(comment) ? respTag.defaultContext : comment;
        if (!localPhotos.isEmpty()) {
            req.localPicPath = new ArrayList<>(localPhotos);
            req.picExts = new ArrayList<>();
            for (String path : localPhotos) {
                // The extension is the text after the last dot: /a/b.photo.jpg gives jpg, and a
                // path with no dot gives the whole path.
                req.picExts.add(path.substring(path.lastIndexOf('.') + 1));
            }
        }
        presenter.commitEvaluation(req);
    }

    @Override
    public void init() {
        // presenter is only assigned in setPresenter, so the two loads below need that call to
        // have happened during construction.
        new AddEvaluationPresenterImpl(this);
        presenter.loadRoomInfo(orderId);
        presenter.loadTags(orderId);
    }

    @Override
    public void updateTag(RespEvaluationTag respEvaluationTag) {
        respTag = respEvaluationTag;
        // Missing or empty room tags hide the form and the commit bar and show the empty notice
        // instead.
        if (respEvaluationTag == null || respEvaluationTag.roomEvaluateTags == null
                || respEvaluationTag.roomEvaluateTags.isEmpty()) {
            llEvaluationContent.setVisibility(View.GONE);
            llCommit.setVisibility(View.GONE);
            tvErrroEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvErrroEmpty.setVisibility(View.GONE);
        llEvaluationContent.setVisibility(View.VISIBLE);
        llCommit.setVisibility(View.VISIBLE);
        boolean hasService = respEvaluationTag.serviceEvaluateTags != null && !respEvaluationTag.serviceEvaluateTags.isEmpty();
        // The service section, and with it the required service rating, appears only when service
        // tags exist.
        llServiceEvaluationContent.setVisibility(hasService ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(respEvaluationTag.defaultContext)) {
            etComment.setHint(respEvaluationTag.defaultContext);
        }
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Reuses the loading area for the error. The spinner hides and the fail image and tips show,
     * using the connection-failure string when the message is empty.
     */
    @Override
    public void erroLoading(String message) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(TextUtils.isEmpty(message) ? getString(R.string.toast_service_connect_fail) : message);
    }

    @Override
    public void updateRoomInfo(EvaluationRoomInfo evaluationRoomInfo) {
        if (evaluationRoomInfo == null) {
            rrRoomInfo.setVisibility(View.GONE);
            return;
        }
        rrRoomInfo.setVisibility(View.VISIBLE);
        Glide.with(this).load(evaluationRoomInfo.roomPicUrl).placeholder(R.mipmap.ic_no_img).into(ivRoomDetail);
        tvRoomTitle.setText(evaluationRoomInfo.title);
        tvRoomSubTitle.setText(evaluationRoomInfo.subTitle);
        if (!TextUtils.isEmpty(evaluationRoomInfo.rentPrice)) {
            tvRoomPrice.setVisibility(View.VISIBLE);
            // An empty rentPrice hides the price view rather than showing only the suffix.
            tvRoomPrice.setText(evaluationRoomInfo.rentPrice + "元/月");
        } else {
            tvRoomPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitSuccess(RespAddEvaluation addEvaluation) {
        // A null response still opens the thanks screen, with this screen's orderId and no
        // description or prize link.
        EvaluationSuccessRouter.newBuilder()
                .withOrderId(addEvaluation == null ? orderId : addEvaluation.orderId)
                .withEvaluationDesc(addEvaluation == null ? null : addEvaluation.evaluationSuccessDesc)
                .withPrizeUrl(addEvaluation == null ? null : addEvaluation.prizeUrl)
                .build().navigate(this);
        // Finishing here means pressing back on the thanks screen does not return to this form.
        finish();
    }

    @Override
    public void showBaseLoading(boolean cancelable) {
        // Maps to the base activity's loading calls, which are separate from the llLoading area
        // used for page loads.
        loading(cancelable);
    }

    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }

    @Override
    public void setPresenter(AddEvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter uses.
        return this;
    }
}
