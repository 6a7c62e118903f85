/*
 * Collects a star rating, a text review, an anonymity choice and up to four photos for a brand,
 * uploads any photos, then submits the review and shows a thank-you dialog. onCreate binds views,
 * sizes the photo grid from the shorter screen side and calls initPresenter, which wires the
 * rating, text and commit listeners. A commit validates the text, builds request, asks for storage
 * permission where needed and calls uploadImages. That method reaches submitEvaluation either
 * directly or after the upload swaps the photos for server URLs. The images list is shared by
 * refreshImageGrid, the add tile, onActivityResult and the upload, and request is saved in the
 * instance state and refilled by fillForm.
 */
package com.oblabex.renter.component.activity.brands;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.api.service.PreferredBrandService;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.contract.base.core.BasePresenter;
import com.oblabex.renter.contract.base.core.BaseView;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.upload.UploadCallback;
import com.oblabex.renter.presenter.impl.BrandEvaluationPresenter;
import com.oblabex.renter.utils.DialogUtils;
import com.oblabex.renter.utils.ImageUploader;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.model.ImageVo;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.brands.ReqPreferredBrandEvaluation;
import com.oblabex.renter.model.upload.UploadResponseDetailsVO;
import com.oblabex.renter.model.upload.UploadResponseInfoVO;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.picselector.model.PhotoItem;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.oblabex.renter.widget.picselector.util.PhotoPicker;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.ratingbar.ProperRatingBarListener;
import com.oblabex.renter.widget.view.RoundProgressBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PreferredBrandEvaluationActivity extends BaseActivity implements BaseView{

    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;
    @Bind(R.id.switch_cryptonym)
    SwitchCompat switchCryptonym;
    @Bind(R.id.btn_commit)
    AsyncButton btnCommit;
    /**
     * Shows the score followed by ".0分", written by the rating listener and by fillForm.
     */
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @Bind(R.id.et_evaluation_content)
    EditText etEvaluationContent;
    /**
     * Shows the character count out of 500, updated by the text watcher.
     */
    @Bind(R.id.tv_content_limt)
    TextView tvContentLimt;

    /*选取图片*/
    private int maxImages = 4;
    /*至少选取图片*/
    private final int minCount = 0;
    /*已选择图片容器*/
    private ArrayList<ImageVo> images;
    /**
     * Id of the brand under review; read from the "brandId" intent extra in setupListeners, then
     * overwritten by fillForm on restore.
     */
    private String brandId;
    /**
     * Shorter of screen width and height in pixels; refreshImageGrid derives the tile size from
     * it, so it must be set before setupListeners first draws the grid.
     */
    private int contentWidth;
    /**
     * Built only when a commit passes validation, so it is null until then; it is what
     * submitEvaluation sends and onSaveInstanceState stores.
     */
    ReqPreferredBrandEvaluation request;
    /**
     * Filled on commit: isAnonymity is "1" when the switch is on and "0" otherwise, brandScore is
     * the rating as text, and content is the trimmed text.
     */
    public String isAnonymity,brandScore,content;
    /**
     * Server URLs from the upload result, or the list from a restored request.
     */
    public ArrayList<String> imageUrls;
    /**
     * Row container of the most recently inflated grid layout, replaced on each refreshImageGrid.
     */
    private LinearLayout imageContainer;
    /**
     * Kept so onDestroy can unsubscribe a submission still in flight.
     */
    ApiSubscriber<RespBody<Object>> subscriber;
    BasePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_evaluation);
        ButterKnife.bind(this);
        initToolbar("评价",toolBar);
        // Taking the smaller side keeps the grid the same size in portrait and landscape; a 1920
        // by 1080 screen gives 1080.
        int scereenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = CommonUtils.getScreenHeight(this);
        if (scereenWidth > screenHeight) {
            contentWidth = screenHeight;
        } else {
            contentWidth = scereenWidth;
        }
        // Listeners and brandId are set up through initPresenter. On restore, the form is then
        // refilled from the saved request, if one was saved.
        initPresenter();
        // fillForm runs after initPresenter so the saved brandId and photos replace what
        // setupListeners took from the intent and the empty grid it drew.
        if (savedInstanceState != null) {
            request = (ReqPreferredBrandEvaluation) savedInstanceState.getSerializable("data");
            if (request != null) {
                fillForm(request);
            }
        }

    }


    /**
     * Views must already be bound, since each listener is attached to a bound field and the grid
     * is drawn at the end.
     */
    private void setupListeners() {
        brandId = getIntent().getStringExtra("brandId");     //品牌id
        ratinbarStar.setListener(new ProperRatingBarListener() {
            @Override
            public void onRatingChanged(ProperRatingBar properRatingBar) {
                // Same text format that fillForm writes for a restored score.
                tvNumber.setText(properRatingBar.getRating() + ".0分");
            }
        });
        etEvaluationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 500 characters leaves the counter at its last value; the hard length
                // check happens on commit.
                if (s.length() >= 0 && s.length() <= 500) {
                    tvContentLimt.setText(s.length() + "/500");
                }

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Anonymity is sent as the string "1" or "0", the same values fillForm checks.
                if (switchCryptonym.isChecked()) {
                    isAnonymity = "1";
                } else {
                    isAnonymity = "0";
                }
                brandScore = ratinbarStar.getRating() + "";   //分数
                content = etEvaluationContent.getText().toString().trim();   //评价内容
                // The text is trimmed first, so whitespace-only input counts as empty and is
                // rejected before any request is built.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入您的评价");
                    etEvaluationContent.setSelection(0);
                    return;
                }
                // The limit uses the trimmed length, so 505 characters that end in 10 spaces still
                // pass.
                if (content.length() > 500) {
                    showToast("您的评价内容超过限制了");
                    etEvaluationContent.setSelection(content.length() - 1);
                    return;
                }
                // A new request is built on every commit that passes validation; photo URLs are
                // attached later in submitEvaluation.
                request = new ReqPreferredBrandEvaluation();
                request.brandId = brandId;
                request.isAnonymity = isAnonymity;
                request.content = content;
                request.brandScore = brandScore;
                // When needsStoragePermission is true the upload waits for the permission result,
                // which is cast to Boolean; a refusal shows a toast and nothing is sent.
                if (needsStoragePermission()) {
                    new RxPermissions(PreferredBrandEvaluationActivity.this).b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                            .d(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    handlePermissionResult((Boolean) o);
                                }

                                public void handlePermissionResult(Boolean granted) {
                                    if (granted) {
                                        uploadImages();
                                    } else {
                                        showToast("您需要开启权限才能提交信息！");
                                    }
                                }
                            });
                } else {
                    uploadImages();
                }
            }

        });
        // Drawing the grid here shows the add tile before any photo is chosen.
        refreshImageGrid();
    }

    /**
     * Restores a saved request into the form: brandId, text, switch, score and, when the URL list
     * is non-empty, a fresh images list with one ImageVo per URL, then redraws the grid.
     */
    private void fillForm(ReqPreferredBrandEvaluation request) {
        brandId = request.brandId;
        etEvaluationContent.setText(request.content);
        if (TextUtils.equals("1", request.isAnonymity)) {
            switchCryptonym.setChecked(true);
        } else {
            switchCryptonym.setChecked(false);
        }
        // An empty or null score shows "0分" with zero stars; otherwise the text is parsed with
        // Integer.valueOf, which throws NumberFormatException for text that is not a whole number.
        if (!TextUtils.isEmpty(request.brandScore)) {
            tvNumber.setText(request.brandScore + ".0分");
            ratinbarStar.setRating(Integer.valueOf(request.brandScore));
        }else{
            tvNumber.setText("0分");
            ratinbarStar.setRating(0);
        }
        imageUrls = request.imageUrlList;
        // A null or empty list leaves images as it was.
        if (imageUrls != null && imageUrls.size() > 0) {
            images = new ArrayList<>();
            for (String img:imageUrls){
                ImageVo imageVo = new ImageVo();
                imageVo.imageUrl = img;
                images.add(imageVo);
            }
        }
        refreshImageGrid();
    }
    /**
     * Rebuilds the grid from images in rows of four, with an add tile after the photos while fewer
     * than maxImages are chosen; it runs after every change to images.
     */
    private void refreshImageGrid() {
        llAddPhoto.removeAllViews();
        View view = View.inflate(this, R.layout.layout_form_info_item_images, null);
        imageContainer = (LinearLayout) view.findViewById(R.id.ll_layout);
        // Returns without adding anything when the inflated layout lacks ll_layout, with
        // llAddPhoto already emptied.
        if (imageContainer == null) {
            return;
        }
        imageContainer.removeAllViews();
        int marginBottom = CommonUtils.dp2px(this, 5.0F);
        int itemMarginRight = CommonUtils.dp2px(this, 5.0F);
        // itemHeight is the usable row width, contentWidth minus both page paddings, and each tile
        // is a quarter of it minus the right margin: 1020 px usable with a 15 px margin gives 255
        // - 15 = 240 px tiles.
        int itemHeight = (int) (contentWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding));
        int itemWidth = itemHeight / 4 - itemMarginRight;
        // With no photos the grid holds just the add tile.
        if (images == null || images.size() <= 0) {
            // 没有图片显示一个添加按钮
            ImageView addBtn = createAddImageButton(itemWidth, itemWidth, itemMarginRight);
            if (addBtn != null) {
                imageContainer.addView(addBtn);
            }
        } else {
            // 多加一个用于显示添加按钮
            int imageSize = images.size();
            int layoutCount;
            // Rows needed: at maxImages photos no add slot is counted, otherwise one extra slot
            // is. Two photos give 3 slots and one row, 3 photos give 4 slots and one row, and 4
            // photos give 4 slots and one row.
            if (imageSize == maxImages) {
                if ((imageSize % 4) > 0) {
                    layoutCount = (imageSize / 4) + 1;
                } else {
                    layoutCount = imageSize / 4;
                }
            } else {
                if ((imageSize + 1) % 4 > 0) {
                    layoutCount = ((imageSize + 1) / 4) + 1;
                } else {
                    layoutCount = (imageSize + 1) / 4;
                }
            }
            // imageCount counts an add slot even when images is full, but rows then stop at the
            // fourth photo: with 4 photos imageCount is 5, yet the single row covers indices 0 to
            // 3.
            int imageCount = imageSize + 1;
            for (int layout = 0; layout < layoutCount; layout++) {
                // Each row is the full usable width wide and one tile high, and rows after the
                // first get a top margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemWidth);
                if (layout > 0) {
                    layoutParams.setMargins(0, marginBottom, 0, 0);
                }
                LinearLayout linearlayout = new LinearLayout(this);
                linearlayout.setLayoutParams(layoutParams);
                linearlayout.setOrientation(LinearLayout.HORIZONTAL);
                imageContainer.addView(linearlayout);
                // Exclusive end index for this row: the next multiple of four, capped at
                // imageCount.
                int imageSize1 = (layout + 1) * 4 >= imageCount ? imageCount : (layout + 1) * 4;
                for (int i = layout * 4; i < imageSize1; i++) {
                    LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                    imgLayoutParams.setMargins(0, 0, itemMarginRight, 0);
                    // The last slot is the add tile, and createAddImageButton may still return
                    // null there.
                    if (i == imageCount - 1) {
                        // 添加添加按钮
                        ImageView addBtn = createAddImageButton(itemWidth, itemWidth, itemMarginRight);
                        if (addBtn != null) {
                            linearlayout.addView(addBtn);
                        }
                    } else {
                        // 否则显示照片
                        final int position = i;
                        View iv = View.inflate(this, R.layout.layout_imageview, null);
                        iv.setLayoutParams(imgLayoutParams);
                        ImageView imageView = (ImageView) iv.findViewById(R.id.iv_img);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageResource(R.mipmap.ic_no_img);
                        // A placeholder is set first, then Glide loads the path or URL into the
                        // tile.
                        Glide.with(this).load(images.get(i).imageUrl).into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Opens the preview screen by action string, passing the whole
                                // list and the tapped index.
                                Intent i = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                i.putExtra("bundle_key_intent_images", images);
                                i.putExtra("bundle_key_intent_images_index", position);
                                startActivity(i);
                            }
                        });
                        Button deleteBtn = (Button) iv.findViewById(R.id.btn_delete);
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Removing an item shifts later indices, so the grid is rebuilt to
                                // give every tile its new position.
                                if (images != null && images.size() > 0) {
                                    images.remove(position);
                                    refreshImageGrid();
                                }

                            }
                        });
                        linearlayout.addView(iv);
                    }
                }
            }
        }
        llAddPhoto.addView(view);
    }

    /**
     * Builds the add tile, or returns null once images holds maxImages items; a null list leaves
     * all four slots free. The tile is narrowed by image_margin_right and shortened by
     * image_margin_top, with that margin added back on its right side. Tapping it opens the photo
     * selector with request code 0 and the remaining count as "maxcount".
     */
    private ImageView createAddImageButton(int width, int height, int margin) {
        ImageView addBtn = null;
        int count = maxImages;
        if (images != null) {
            count = count - images.size();
        }
        if (count <= 0) {
            return addBtn;
        }

        int marginTop = (int) getResources().getDimension(R.dimen.image_margin_top);
        int marginRight = (int) getResources().getDimension(R.dimen.image_margin_right) + margin;
        width = width - (int) getResources().getDimension(R.dimen.image_margin_right);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height - marginTop);
        layoutParams.setMargins(0, marginTop, marginRight, 0);
        addBtn = new ImageView(this);
        addBtn.setLayoutParams(layoutParams);
        addBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        addBtn.setImageResource(R.mipmap.icon_image_add);

        // 点回调添加照片
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View arg0) {
                VdsAgent.onClick(this, arg0);
                Intent intent = new Intent(PreferredBrandEvaluationActivity.this, PhotoSelectorActivity.class);
                // The remaining count is worked out again at tap time from the current images, so
                // the selector never gets zero or less.
                int count = maxImages;
                if (images != null) {
                    count = count - images.size();
                }
                if (count <= 0) {
                    showToast("你最多只能选择" + maxImages + "张照片");
                } else {
                    intent.putExtra("maxcount", count);
                    PhotoPicker.startSelector(PreferredBrandEvaluationActivity.this, intent, 0);
                }
            }
        });
        return addBtn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0){
            if (resultCode == Activity.RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    return;
                }
                List<PhotoItem> selectPhotos = (List<PhotoItem>) data.getExtras().getSerializable("photos");
                if (selectPhotos == null || selectPhotos.isEmpty()) {
                    return;
                }

                if (images == null) {
                    images = new ArrayList<>();
                }
                for (PhotoItem item : selectPhotos) {
                    ImageVo imageVo = new ImageVo();
                    imageVo.imageUrl = item.getImageUrl();
                    images.add(imageVo);
                    refreshImageGrid();
                }
            }
        }
    }

    /**
     * 显示提交成功框
     */
    public void showSubmitSuccessDialog() {
        showDialog("提示", "感谢您的反馈，我们会尽快受理！\n同时，如果我们与您联系，还请谅解。我们会尽量避免再次打扰您，除非您的帮助对我们核查相关信息具有重要意义。", false, null, null,
                "知道了", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Closing the dialog also passes "PreferredBrandHomeActivity" to the
                        // default EventBus and finishes this screen.
                        dialog.dismiss();
                        EventBus.getDefault().e("PreferredBrandHomeActivity");
                        finish();
                    }
                }, null, null);
    }

    public void hideLoading() {
        // Calls showProgress with false; the submission subscriber calls this when it starts.
        showProgress(false);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenter() {
        // The presenter is built with this view and not kept in this method; setupListeners
        // follows, so views must be bound and the intent available by now.
        new BrandEvaluationPresenter(this);
        setupListeners();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /*提交图片*/
    private void uploadImages() {
        // Without photos the request goes straight to submitEvaluation. Otherwise every ImageVo
        // path is wrapped as a File and uploaded behind a progress dialog whose RoundProgressBar
        // shows the percentage.
        if (images != null && images.size() > 0) {
            ArrayList<File> files = new ArrayList<>();
            for (ImageVo item : images) {
                files.add(new File(item.imageUrl));
            }
            if (files.size() > 0) {
                final android.support.v7.app.b progressDialog = DialogUtils.showProgressDialog(this, true, getResources().getString(R.string.data_commiting));
                final RoundProgressBar progress = (RoundProgressBar) progressDialog.findViewById(R.id.roundProgressBar);
                UploadCallback<UploadResponseInfoVO> uploadCallback = new UploadCallback<UploadResponseInfoVO>() {
                    @Override
                    public void onSuccess(UploadResponseInfoVO result) {
                        // On success the local list is cleared and imageUrls is rebuilt from the
                        // value of each result entry before the review is sent; a null result
                        // keeps any earlier imageUrls.
                        progressDialog.cancel();
                        images.clear();
                        if (result != null) {
                            imageUrls = new ArrayList<>();
                            for (UploadResponseDetailsVO detailsVO : result.resulturl) {
                                String imageUrl = detailsVO.value;
                                imageUrls.add(imageUrl);
                            }
                        }
                        submitEvaluation();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure nothing is sent and images keeps its photos, so another
                        // commit tries the upload again.
                        progressDialog.cancel();
                        showToast(getResources().getString(R.string.commit_failed));
                    }

                    @Override
                    public void onProgress(int progress1) {
                        // Only values below 100 are shown; at the end the dialog is cancelled in
                        // onSuccess.
                        if (progress1 < 100) {
                            progress.setProgress(progress1);
                        }
                    }
                };
                ImageUploader.upload(files, uploadCallback);
            }
        } else {
            submitEvaluation();
        }
    }

    private void submitEvaluation() {
        // A null or empty imageUrls leaves request.imageUrlList as it was, such as a restored
        // list.
        if (imageUrls != null && imageUrls.size() > 0) {
            request.imageUrlList = imageUrls;
        }
        // A response reaching onNext shows the success dialog, while an error only hides the
        // progress view and shows no message.
        subscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onNext(RespBody<Object> respBody) {
                handleResponse(respBody);
            }

            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
            }

            public void handleResponse(RespBody<Object> data) {
                showSubmitSuccessDialog();
            }
        };
        ReqPreferredBrandEvaluation r = new ReqPreferredBrandEvaluation();
        r = request;
        // The request goes to the PreferredBrandService from ServiceFactory through
        // ResponseTransformer, with Schedulers.io and the main-thread scheduler passed into the
        // chain and subscriber at its end.
        ServiceFactory.create(PreferredBrandService.class).submitEvaluation(r).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io())
                .a(AndroidSchedulers.mainThread()).b(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing a submission still running stops its callbacks from reaching this
        // destroyed activity.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // request is null until a commit passes validation, and onCreate calls fillForm on restore
        // only when this "data" entry is non-null.
        outState.putSerializable("data", this.request);
        super.onSaveInstanceState(outState);
    }

}
