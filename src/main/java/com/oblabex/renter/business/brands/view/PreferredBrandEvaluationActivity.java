/*
 * Lets a user rate a brand, write up to 500 characters, choose anonymity and attach up to four
 * photos, then sends the evaluation. The commit button builds a ReqPreferredBrandEvaluation and
 * asks for storage permission on Android 6 and later. It then uploads any selected photos behind a
 * progress dialog, puts the returned image URLs into the request and posts it through
 * PreferredBrandApi. The request field is shared state: the commit handler fills it,
 * submitEvaluation sends it, and onSaveInstanceState stores it so onCreate can refill the form
 * after a restart. refreshImageGrid rebuilds the photo grid from scratch after every add, delete
 * or restore.
 */
package com.oblabex.renter.business.brands.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingod.antipyretic.library.AntipyreticInjector;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.observer.UploadCallback;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.model.UploadResponseDetailsVO;
import com.oblabex.api.model.UploadResponseInfoVO;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.brands.api.PreferredBrandApi;
import com.oblabex.renter.business.brands.contract.evaluation.PreferredBrandEvaluationPresenter;
import com.oblabex.renter.business.brands.contract.evaluation.PreferredBrandEvaluationView;
import com.oblabex.renter.business.brands.presenter.PreferredBrandEvaluationPresenterImpl;
import com.oblabex.renter.model.brands.ReqPreferredBrandEvaluation;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.LoadingDialogUtil;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.picselector.util.PhotoSelectorLauncher;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.widget.ratingbar.RatingChangeListener;
import com.oblabex.renter.widget.view.RoundProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of the evaluation contract; the presenter reaches it through setPresenter
 * and getContext.
 */
public class PreferredBrandEvaluationActivity extends BaseActivity implements PreferredBrandEvaluationView {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;
    @BindView(R.id.switch_cryptonym)
    SwitchCompat switchCryptonym;
    @BindView(R.id.btn_commit)
    AsyncButton btnCommit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.et_evaluation_content)
    EditText etEvaluationContent;
    @BindView(R.id.tv_content_limt)
    TextView tvContentLimt;

    /**
     * Rating that restoreForm applies when the saved request has no score.
     */
    private static final int initialValue = 0;
    /**
     * Upper limit on attached photos; the grid layout and the add button both subtract the current
     * selection from it.
     */
    private int maxImageCount = 4;
    /**
     * Shorter side of the screen in pixels, so grid cell sizes come out the same in either
     * orientation.
     */
    private int minScreenSize;
    private LinearLayout imageContainer;
    /**
     * Photos shown in the grid: local file paths from the selector, or URLs rebuilt from a saved
     * request; null until the first photo is added or restored.
     */
    private ArrayList<ImageVo> selectedImages;
    /**
     * Current upload subscription; it is disposed before each new upload and on destroy.
     */
    private UploadCallback<UploadResponseInfoVO> uploadObserver;
    /**
     * Current submit subscription, disposed the same way as uploadObserver.
     */
    ApiObserver<RespBody<Object>> commitObserver;
    private Unbinder unbinder;
    String brandId;
    public String isAnonymity;//是否匿名评价，匿名1不匿名0
    public String brandScore;//总体评分
    public String content;//文字评价
    /**
     * URLs returned by the upload, copied into the request before it is sent.
     */
    public ArrayList<String> imageUrls;
    /**
     * Built only when a commit passes validation, so it stays null until then and a restart before
     * that point restores nothing.
     */
    ReqPreferredBrandEvaluation request;

    PreferredBrandEvaluationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_evaluation);
        unbinder = ButterKnife.bind(this);
        // Runs before initPresenter, so any brandId set by this point is kept; initListeners reads
        // the plain 'brandId' intent extra only when the field is still empty.
        AntipyreticInjector.inject(this);
        // set toolbar
        initToolBar(getString(R.string.evaluation), toolBar);
        // Must be computed before initPresenter, because initListeners ends with refreshImageGrid,
        // which sizes its cells from this value.
        minScreenSize = Math.min(DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
        // Every start creates the presenter and wires the listeners. A restart also refills the form
        // from the saved request; restoreForm does nothing if that request is null.
        initPresenter();
        if (savedInstanceState != null) {
            // The key 'data' matches onSaveInstanceState; the value is null if no commit passed
            // validation before the restart.
            request = (ReqPreferredBrandEvaluation) savedInstanceState.getSerializable("data");
            restoreForm(request);
        }
    }


    /**
     * Resolves brandId, attaches the rating, text and commit listeners, then draws the initial
     * photo grid; it is called from initPresenter on every onCreate.
     */
    private void initListeners() {
        if (TextUtils.isEmpty(brandId)) {
            brandId = getIntent().getStringExtra("brandId");
        }

        ratinbarStar.setListener(new RatingChangeListener() {
            @Override
            public void onRatingChanged(ProperRatingBar view) {
                // restoreForm sets this same label from the evaluation_score string resource, not
                // from this suffix.
                tvNumber.setText(view.getRating() + ".0分");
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
                int length = s.length();
                // Beyond 500 characters the counter keeps the last value it showed; the commit
                // handler rejects such text.
                if (length >= 0 && length <= 500) {
                    tvContentLimt.setText(s.length() + "/500");
                }
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Anonymity is sent as the string '1' or '0', and restoreForm checks for '1'.
                if (switchCryptonym.isChecked()) {
                    isAnonymity = "1";
                } else {
                    isAnonymity = "0";
                }
                // Stored as the rating's string form; restoreForm later parses it back with
                // Integer.valueOf.
                brandScore = ratinbarStar.getRating() + "";
                // Trimmed first, so whitespace-only text counts as empty and the 500 limit applies
                // to the trimmed length.
                content = etEvaluationContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast(getString(R.string.input_remark_please));
                    etEvaluationContent.setSelection(0);
                } else if (content.length() > 500) {
                    toast(getString(R.string.input_remark_too_length));
                    // Puts the cursor one before the end of the trimmed text, e.g. index 500 for
                    // 501 characters.
                    etEvaluationContent.setSelection(content.length() - 1);
                } else {
                    // A new request is built on each valid press; submitEvaluation adds
                    // imageUrlList to it later.
                    request = new ReqPreferredBrandEvaluation();
                    request.brandId = brandId;
                    request.isAnonymity = isAnonymity;
                    request.content = content;
                    request.brandScore = brandScore;
                    // From Android 6 on, storage permission is asked first. Denial shows a toast and
                    // sends nothing.
                    if (isAndroid6()) {
                        RxPermissions rxPermission = new RxPermissions(PreferredBrandEvaluationActivity.this);
                        rxPermission.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    uploadImages();
                                } else {
                                    toast(getString(R.string.submit_required_permissions));
                                }
                            }
                        });
                    } else {
                        uploadImages();
                    }
                }
            }
        });
        // Drawn once here so the add button shows before any photo is picked.
        refreshImageGrid();
    }

    /**
     * Refills every form control from a saved request and rebuilds selectedImages from its image
     * list; a null request leaves the form untouched.
     */
    private void restoreForm(ReqPreferredBrandEvaluation data) {
        if (data != null) {
            brandId = data.brandId;
            etEvaluationContent.setText(data.content);
            if (TextUtils.equals("1", data.isAnonymity)) {
                switchCryptonym.setChecked(true);
            } else {
                switchCryptonym.setChecked(false);
            }
            if (!TextUtils.isEmpty(data.brandScore)) {
                tvNumber.setText(String.format(getString(R.string.evaluation_score), data.brandScore));
                // Integer.valueOf throws if the saved score is not a whole-number string.
                ratinbarStar.setRating(Integer.valueOf(data.brandScore));
            } else {
                tvNumber.setText(getString(R.string.evaluation_0_score));
                ratinbarStar.setRating(initialValue);
            }
            // Only a non-empty list replaces selectedImages; a null or empty list leaves the
            // current selection as it was.
            imageUrls = data.imageUrlList;
            if (imageUrls != null && imageUrls.size() > 0) {
                selectedImages = new ArrayList<>();
                for (String url : imageUrls) {
                    ImageVo item = new ImageVo();
                    item.imageUrl = url;
                    selectedImages.add(item);
                }
            }
            refreshImageGrid();
        }
    }

    /**
     * 刷新九宫格图片
     */
    private void refreshImageGrid() {
        // Discards the old grid and inflates a new container on every call, so each captured index
        // and listener matches the current selectedImages.
        llAddPhoto.removeAllViews();
        View rootViev = View.inflate(this, R.layout.layout_form_info_item_images, null);
        imageContainer = (LinearLayout) rootViev.findViewById(R.id.ll_layout);
        if (imageContainer != null) {
            imageContainer.removeAllViews();
        } else {
            // Without the ll_layout child nothing is drawn, and llAddPhoto stays empty because its
            // views were already removed.
            return;
        }
        int mTopMargin = (int) DisplayUtil.dp2px(this, 5.0F);
        int mLeftMargin = (int) DisplayUtil.dp2px(this, 5.0F);
        float scaledValueWidth = minScreenSize - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding);
        // Four cells per row. E.g. a 1080 px short side with 40 px padding on each side leaves
        // 1000 px, which is 250 px per cell; minus a 5 dp margin (15 px at 3x density) that gives
        // square 235 px cells.
        int mItemWidth = (int) (scaledValueWidth / (float) 4) - mLeftMargin;
        int mItemHeight = mItemWidth;
        if (selectedImages != null && selectedImages.size() > 0) {
            int selectImgNum = selectedImages.size();//已选图片数
            // Row count: at the limit the add cell is dropped, otherwise one extra cell is counted
            // for it. E.g. 2 photos give 3 cells in 1 row, 3 photos give 4 cells in 1 row, and 4
            // photos at the limit give 1 row of 4.
            int indexNum = (selectImgNum == maxImageCount) ? ((selectImgNum % 4 > 0) ? (selectImgNum / 4 + 1) : (selectImgNum / 4)) : (((selectImgNum + 1) % 4 > 0) ? ((selectImgNum + 1) / 4 + 1) : ((selectImgNum + 1) / 4));//创建几个LinearLayout
            // The last cell, index showImgNum - 1, is kept for the add button.
            int showImgNum = selectImgNum + 1;//显示图片数添加+
            for (int i = 0; i < indexNum; i++) {
                // Each row spans the full content width and is one cell tall.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) (minScreenSize - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding)), mItemWidth);
                if (i > 0) {
                    mParams.setMargins(0, mTopMargin, 0, 0);
                }

                LinearLayout mLayout = new LinearLayout(this);
                mLayout.setLayoutParams(mParams);
                mLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageContainer.addView(mLayout);

                // Covers cells i*4 up to the smaller of (i+1)*4 and showImgNum; with 4 photos the
                // single row stops at cell 3, so the add cell is never reached.
                for (int j = (i + 1) * 4 < showImgNum ? i * 4 : i * 4; j < ((i + 1) * 4 < showImgNum ? (i + 1) * 4 : showImgNum); j++) {
                    LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(mItemWidth, mItemHeight);
                    mParams2.setMargins(0, 0, mLeftMargin, 0);

                    // createAddImageButton returns null when no slots remain, and the cell is then
                    // left out.
                    if (j == showImgNum - 1) {
                        ImageView imgAdd = this.createAddImageButton(mItemWidth, mItemHeight, mLeftMargin);
                        if (imgAdd != null)
                            mLayout.addView(imgAdd);
                    } else {
                        View viewImg = View.inflate(this, R.layout.layout_imageview, null);
                        viewImg.setLayoutParams(mParams2);
                        ImageView imgItem = (ImageView) viewImg.findViewById(R.id.iv_img);
                        // Captured per cell so that preview and delete act on this cell's
                        // position.
                        final int index = j;
                        imgItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Placeholder shown until Glide loads the path or URL.
                        imgItem.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this)
                                .load(selectedImages.get(j).imageUrl)
                                .into(imgItem);
                        imgItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent mIntent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                // Passes the whole list together with the tapped index to the
                                // activity that handles the preview action.
                                mIntent.putExtra("bundle_key_intent_images", selectedImages);
                                mIntent.putExtra("bundle_key_intent_images_index", index);
                                startActivity(mIntent);
                            }
                        });

                        Button btnDelete = (Button) viewImg.findViewById(R.id.btn_delete);
                        btnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (selectedImages != null && selectedImages.size() > 0) {
                                    // Removes the photo by position and redraws, which rebuilds
                                    // every captured index for the shorter list.
                                    selectedImages.remove(index);
                                    refreshImageGrid();
                                }
                            }
                        });
                        mLayout.addView(viewImg);
                    }
                }
            }
        } else {
            // With no photos yet, only the add button is placed, directly in the container.
            ImageView imgAdd = this.createAddImageButton(mItemWidth, mItemHeight, mLeftMargin);
            if (imgAdd != null)
                imageContainer.addView(imgAdd);
        }
        llAddPhoto.addView(rootViev);
    }

    /**
     * Builds the tile that opens the photo selector, or returns null once the selection holds
     * maxImageCount photos. Its width shrinks and its right margin grows by image_margin_right,
     * and its height loses image_margin_top, which becomes its top margin.
     */
    private ImageView createAddImageButton(int itemWidth, int itemHeight, int leftMargin) {
        int imgMaxCount = maxImageCount;//最大数量
        if (selectedImages != null)
            imgMaxCount -= selectedImages.size();//还可选数量
        if (imgMaxCount <= 0) {
            return null;
        }
        int topMargin = (int) getResources().getDimension(R.dimen.image_margin_top);
        leftMargin += (int) getResources().getDimension(R.dimen.image_margin_right);
        itemWidth -= (int) getResources().getDimension(R.dimen.image_margin_right);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(itemWidth, itemHeight - topMargin);
        mParams.setMargins(0, topMargin, leftMargin, 0);
        ImageView img = new ImageView(this);
        img.setLayoutParams(mParams);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(R.mipmap.icon_image_add);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(PreferredBrandEvaluationActivity.this, PhotoSelectorActivity.class);
                // Checked again at click time because the selection can change after the tile is
                // built; the remaining count goes out as 'maxcount', e.g. 4 minus 1 selected gives
                // 3.
                int count = maxImageCount;
                if (selectedImages != null)
                    count -= selectedImages.size();
                if (count <= 0) {
                    toast(String.format(getString(R.string.max_number_select_picture), maxImageCount));
                } else {
                    intent.putExtra("maxcount", count);
                    // Request code 0 is the one onActivityResult handles.
                    PhotoSelectorLauncher.launch(PreferredBrandEvaluationActivity.this, intent, 0);
                }
            }
        });
        return img;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the photo selector (request code 0) that come with RESULT_OK are used;
        // a cancelled pick changes nothing.
        if (requestCode == 0) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null && data.getExtras() != null) {
                        List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                        if (photos != null && !photos.isEmpty()) {
                            if (selectedImages == null) {
                                selectedImages = new ArrayList<>();
                            }
                            for (PhotoModel photo : photos) {
                                ImageVo item = new ImageVo();
                                // Stores the local original path, which uploadImages later turns
                                // into a File.
                                item.imageUrl = photo.getOriginalPath();
                                selectedImages.add(item);
                                // Redraws after each appended photo; the last redraw shows the
                                // whole batch.
                                refreshImageGrid();//刷新图片
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 评价成功提示框
     */
    public void showCommitSuccessDialog() {
        // Shown once the submit succeeds; its single button closes this screen.
        DialogUtils.showConfirmDialog(this, getString(R.string.prompt), getString(R.string.dialog_content_evaluation_commit),
                false, null, null, getString(R.string.know), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        //发送事件通知PreferredBrandHomeActivity
                        EventBus.getDefault().post("PreferredBrandHomeActivity");
                        finish();
                    }
                }, null, null);
    }

    public void showLoading() {
        // Called from the submit observer's onStart; onComplete and onFailure undo it with
        // cancelLoading.
        loading(false);
    }

    @Override
    public void setPresenter(PreferredBrandEvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenter() {
        // The new instance is not kept here; the presenter field is set only through setPresenter.
        // initListeners follows, so the listeners are attached on every onCreate.
        new PreferredBrandEvaluationPresenterImpl(this);
        initListeners();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Uploads each selected photo as a File and submits once URLs come back; with no photos it
     * submits straight away.
     */
    private void uploadImages() {
        if (selectedImages != null && selectedImages.size() > 0) {
            ArrayList<File> selectedFiles = new ArrayList<>();
            for (ImageVo img : selectedImages) {
                File file = new File(img.imageUrl);
                selectedFiles.add(file);
            }
            if (selectedFiles.size() > 0) {
                // Cancelable progress dialog; cancelling it disposes the running upload, so no
                // submit follows.
                androidx.appcompat.app.AlertDialog dialog = LoadingDialogUtil.show(this, true, getResources().getString(R.string.data_commiting));
                final RoundProgressBar progressBar = (RoundProgressBar) dialog.findViewById(R.id.roundProgressBar);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (uploadObserver != null && !uploadObserver.isDisposed())
                            uploadObserver.dispose();
                    }
                });
                // An earlier upload that is still running is dropped, so only the newest upload
                // can go on to submit.
                if (uploadObserver != null && !uploadObserver.isDisposed())
                    uploadObserver.dispose();
                uploadObserver = new UploadCallback<UploadResponseInfoVO>() {
                    @Override
                    public void onProgress(int index, boolean isError) {
                        Log.d(TAG, "progress: " + index + ", " + isError);
                        // Values above 100 are logged but not shown.
                        if (index <= 100)
                            progressBar.setProgress(index);
                    }

                    @Override
                    public void onSuccess(UploadResponseInfoVO responseBody) {
                        //图片上传完成后继续提交
                        dialog.cancel();
                        // Because the selection is cleared, a retry after a failed submit skips
                        // the upload and reuses imageUrls.
                        selectedImages.clear();
                        if (responseBody != null) {
                            imageUrls = new ArrayList<>();
                            // Each returned entry's value becomes one URL, kept in response order;
                            // a null responseBody leaves imageUrls with its earlier contents.
                            for (UploadResponseDetailsVO item : responseBody.resulturl) {
                                String url = item.value;
                                imageUrls.add(url);
                            }
                        }
                        submitEvaluation();
                    }

                    @Override
                    public void onUploadFailed(Throwable e) {
                        // The selection is kept, so pressing commit again retries the whole
                        // upload.
                        dialog.cancel();
                        toast(getResources().getString(R.string.commit_failed));
                    }
                };
                ApiClient.upload(selectedFiles).subscribe(uploadObserver);
            }
        } else {
            submitEvaluation();
        }
    }

    /**
     * 提交评价数据
     */
    private void submitEvaluation() {
        // Images are attached only when at least one URL exists; otherwise the request is sent
        // without them.
        if (imageUrls != null && imageUrls.size() > 0) {
            request.imageUrlList = imageUrls;
        }
        // Disposing an unfinished earlier submit keeps only one response handler active.
        if (commitObserver != null && !commitObserver.isDisposed())
            commitObserver.dispose();
        commitObserver = new ApiObserver<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> value) {
                handleResponse(value);
            }

            public void handleResponse(RespBody<Object> responseBody) {
                showCommitSuccessDialog();
            }

            @Override
            public void onFailure(Throwable e) {
                cancelLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        };
        ReqPreferredBrandEvaluation req = new ReqPreferredBrandEvaluation();
        req = request;
        // Sends the request that the commit handler built, including any image URLs set above.
        ApiClient.create(PreferredBrandApi.class)
                .evaluateBrand(req)
                .compose(new ResponseTransformer<>())
                .subscribe(commitObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops their callbacks from reaching the views or dialogs of
        // a destroyed activity.
        if (commitObserver != null && !commitObserver.isDisposed())
            commitObserver.dispose();
        if (uploadObserver != null && !uploadObserver.isDisposed())
            uploadObserver.dispose();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before the superclass call; onCreate reads it back under the same key.
        outState.putSerializable("data", request);
        super.onSaveInstanceState(outState);
    }
}
