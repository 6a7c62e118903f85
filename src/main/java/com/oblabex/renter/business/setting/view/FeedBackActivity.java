/*
 * Runs the feedback form, which takes a text message and up to six photos. The user picks photos
 * on a picker screen, and they show in a four-column grid. When the commit button is pressed,
 * onClick checks the text and builds feedBackRequest, and on Android 6 it asks for storage
 * permission first. uploadImagesThenSubmit then uploads the photos through ImageUploader2, and its
 * callback calls submitFeedBack, which posts the request. Without photos it calls submitFeedBack
 * at once. selectedImages drives both the grid and the upload. feedBackRequest and localImageUrls
 * are saved across activity recreation, and feedBackRequest must be set by onClick before
 * submitFeedBack runs.
 */
package com.oblabex.renter.business.setting.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.mydata.ReqAddEvaluation;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;
import com.oblabex.renter.widget.common.helper.ActivityResultHelper;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置->意见反馈
 */
@Route("/x_60")
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rr_camera)
    RelativeLayout rrCamera;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Request code for the photo picker; onActivityResult accepts a result only when its
     * requestCode equals this value.
     */
    private final int initialIndex = 0;
    /**
     * Local paths of the chosen photos, in grid order. It is null until the first pick or restore,
     * and delete buttons remove entries by their grid position.
     */
    private ArrayList<ImageVo> selectedImages;
    private LinearLayout imageGridLayout;
    /**
     * The smaller screen side, so the grid width is the same in portrait and landscape.
     */
    private int minScreenSide;
    /**
     * Created on the first upload and reused after that, so its callbacks stay tied to this
     * activity instance.
     */
    private ImageUploader2 imageUploader;
    /**
     * Handle to the in-flight addSuggestion call. It is disposed before a new submit and in
     * onDestroy.
     */
    Disposable dispFeedBack;
    Disposable dispUpload;
    /**
     * Remote URLs returned by the upload; submitFeedBack copies them into the request only when
     * the list is non-empty.
     */
    public ArrayList<String> imageUrlList;
    /**
     * Snapshot of the local paths taken when an upload starts. It is saved in instance state so
     * restoreFromEvaluation can rebuild selectedImages.
     */
    public ArrayList<String> localImageUrls;

    /**
     * The camera tile hides only when exactly this many photos are selected. The picker is offered
     * the remainder, for example 6 - 4 = 2.
     */
    private int maxPhotoCount = 6;

    // 内容
    private String content;

    // request
    private ReqAddEvaluation feedBackRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.af_menu_feedback), toolBar);

        int width = AppUtil.getScreenWidth(this);
        int height = AppUtil.getScreenHeight(this);
        minScreenSide = width > height ? height : width;

        // Both values are read before restoreFromEvaluation because it reads the localImageUrls
        // field as well as its argument. Nothing is restored when the saved request is null.
        if (savedInstanceState != null) {
            feedBackRequest = (ReqAddEvaluation) savedInstanceState.getSerializable("data");
            localImageUrls = savedInstanceState.getStringArrayList("localImages");
            restoreFromEvaluation(feedBackRequest);
        }

        // Listeners are attached after the restore, so the setText in restoreFromEvaluation does
        // not fire the TextWatcher warnings.
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending submit so its callbacks do not run against a destroyed activity.
        if (dispFeedBack != null && !dispFeedBack.isDisposed()) {
            dispFeedBack.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The request and local paths are stored under "data" and "localImages", the same keys
        // onCreate reads back.
        outState.putSerializable("data", feedBackRequest);
        outState.putStringArrayList("localImages", localImageUrls);
        super.onSaveInstanceState(outState);
    }

    /**
     * Rebuilds the whole photo grid from selectedImages on every call, four photos per row. It
     * also shows or hides the camera tile.
     */
    private void refreshImageGrid() {
        if (selectedImages == null || selectedImages.size() != maxPhotoCount) {
            rrCamera.setVisibility(View.VISIBLE);
        } else {
            rrCamera.setVisibility(View.GONE);
        }

        // The previous grid is dropped and a fresh container is inflated, so no old item views or
        // listeners survive.
        llAddPhoto.removeAllViews();
        View layout = View.inflate(this, R.layout.layout_feed_back_item_images, null);
        imageGridLayout = (LinearLayout) layout.findViewById(R.id.ll_layout);
        if (imageGridLayout == null) {
            return;
        }

        imageGridLayout.removeAllViews();

        int imageInterval = AppUtil.dpToPx(this, 4.0F);
        int imageRightX = AppUtil.dpToPx(this, 4.0F);
        // Usable width is the short screen side minus the page paddings. For example, 1080 - 48 -
        // 48 = 984 gives 984 / 4 - 12 = 234 px per square image when the 4 dp gap converts to 12
        // px.
        int width = (int) (minScreenSide - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding));
        int perImageWidth = width / 4 - imageRightX;

        if (selectedImages != null && selectedImages.size() > 0) {
            // Snapshot of all paths handed to the preview screen, so a tap can open the gallery at
            // any photo.
            final List<String> urls = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                urls.add(selectedImages.get(i).imageUrl);
            }

            int size = selectedImages.size();

            int rowIndex = 0;
            // Ceiling division: 6 photos give 2 rows, 4 give 1, and 5 give 2.
            int rowCount = size % 4 == 0 ? size / 4 : size / 4 + 1;

            while (rowIndex < rowCount) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, perImageWidth);
                // Only rows after the first get a top gap, so the grid has no extra space above
                // it.
                if (rowIndex != 0) {
                    linearParams.setMargins(0, imageInterval, 0, 0);
                }

                LinearLayout lineLayout = new LinearLayout(this);
                lineLayout.setLayoutParams(linearParams);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageGridLayout.addView(lineLayout);

                int columnLoop = 0;
                while (columnLoop < 4) {
                    // Final so the click listeners capture it. Row 1, column 1 gives 1 * 4 + 1 =
                    // 5, the sixth photo.
                    final int position = rowIndex * 4 + columnLoop;
                    // Slots past the last photo in a partly filled row are skipped and leave empty
                    // space.
                    if (position < size) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(perImageWidth, perImageWidth);
                        layoutParams.setMargins(0, 0, imageRightX, 0);
                        View item = View.inflate(this, R.layout.layout_imageview, null);
                        item.setLayoutParams(layoutParams);

                        ImageView imageView = (ImageView) item.findViewById(R.id.iv_img);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder shows until Glide finishes loading the local path.
                        imageView.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this).load(selectedImages.get(position).imageUrl).into(imageView);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MGRouerConstants.toImagePreview(FeedBackActivity.this, "图片预览", urls, position);
                            }
                        });

                        Button deleteButton = (Button) item.findViewById(R.id.btn_delete);
                        deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedImages != null && selectedImages.size() > 0) {
                                    // Removing by the captured position is valid only because the
                                    // grid is rebuilt right after, which renumbers every position.
                                    selectedImages.remove(position);
                                    refreshImageGrid();
                                }
                            }
                        });

                        lineLayout.addView(item);
                    }
                    columnLoop++;
                }
                rowIndex++;
            }
        }

        llAddPhoto.addView(layout);
    }

    /**
     * Posts feedBackRequest through RenterAuthApi.addSuggestion. It needs onClick to have created
     * the request, and after an upload it adds the uploaded URLs. Any earlier pending call is
     * disposed first, so only one submit is active.
     */
    private void submitFeedBack() {
        if (dispFeedBack != null && !dispFeedBack.isDisposed()) {
            dispFeedBack.dispose();
        }

        // When there are no uploaded URLs, the request keeps whatever imageUrls it already holds.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            feedBackRequest.imageUrls = imageUrlList;
        }

        dispFeedBack = RenterAuthApi.getInstance().addSuggestion(feedBackRequest, new SimpleCallBack<Object>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();

                // An error with no message closes the spinner without showing any toast.
                if (e == null || TextUtils.isEmpty(e.getMessage())) {
                    return;
                }
                toast(e.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(false);
            }

            @Override
            public void onSuccess(Object result) {
                // On success the selection is cleared and the screen closes after a three-second
                // toast.
                cancelLoading();
                if (selectedImages != null) {
                    selectedImages.clear();
                }
                AppUtil.toast(getApplicationContext(), "提交成功", 3000);
                finish();
            }
        });
    }

    /**
     * Uploads the selected photos and then submits. It submits straight away when there are none.
     */
    private void uploadImagesThenSubmit() {
        if (selectedImages == null || selectedImages.size() <= 0) {
            //没有照片,直接提交
            imageUrlList = null;
            localImageUrls = null;
            submitFeedBack();
            return;
        }

        // 图片
        List<File> files = null;
        if (selectedImages != null && selectedImages.size() > 0) {
            files = new ArrayList<>();
            // Rebuilt from selectedImages on every attempt, so it matches the current grid; this
            // list is what gets uploaded.
            localImageUrls = new ArrayList<>();
            for (ImageVo imageVo : selectedImages) {
                files.add(new File(imageVo.imageUrl));
                localImageUrls.add(imageVo.imageUrl);
            }
        }
        if (files != null && files.size() > 0) {
            // The anonymous uploader is built once; later attempts reuse it and its callbacks.
            if (imageUploader == null) {
                imageUploader = new ImageUploader2() {
                    @Override
                    protected void onUploadStart() {
                        loading(false);
                    }

                    @Override
                    protected void onUploadError(String errorMsg) {
                        // On failure the error text is shown only if non-empty, and the spinner
                        // from onUploadStart is closed.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            toast(errorMsg);
                        }
                        cancelLoading();
                    }

                    @Override
                    protected void onUploadSuccess(List<ImageInfo> list) {
                        // Each ImageInfo contributes its url in list order. If the list is null,
                        // imageUrlList keeps its previous value and the submit still runs.
                        if (list != null) {
                            imageUrlList = new ArrayList<>();
                            for (ImageInfo imageInfo : list) {
                                String imageUrl = imageInfo.url;
                                imageUrlList.add(imageUrl);
                            }
                        }
                        // The loading spinner opened at upload start stays up until the submit
                        // callbacks close it.
                        submitFeedBack();
                    }

                    @Override
                    protected void onUploadCancel() {
                        cancelLoading();
                    }
                };
            }
            // 图片上传
            imageUploader.upload(this, localImageUrls);
        }

    }

    /**
     * Rebuilds the form from a saved request. Saved local image paths become the selected images so
     * the grid can show them again.
     */
    private void restoreFromEvaluation(ReqAddEvaluation feedBackRequest) {
        if (feedBackRequest == null) {
            return;
        }

        // Empty content and missing images are not checked here; only a null request skips the
        // restore.
        contentEt.setText(feedBackRequest.content);

        // Restores the remote URLs that were attached to the saved request.
        imageUrlList = feedBackRequest.imageUrls;
        // selectedImages is replaced only when saved paths exist, and then every path becomes one
        // ImageVo.
        if (localImageUrls != null && localImageUrls.size() > 0) {
            selectedImages = new ArrayList<ImageVo>();
            for (String imgUrl : localImageUrls) {
                ImageVo imgVo = new ImageVo();
                imgVo.imageUrl = imgUrl;
                selectedImages.add(imgVo);
            }
        }

        refreshImageGrid();
    }

    /**
     * 表情检查
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 chars one by one and reports true on the first char isLegalChar rejects.
        // Surrogate halves (0xD800 to 0xDFFF), used for emoji outside the basic plane, fall
        // outside every allowed range, and so do control chars such as 0x1.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isLegalChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 特殊字符检查
     */
    public static boolean hasIllegalString(String content) {
        // Empty or null text passes. Any '<' or '>' anywhere makes the text illegal.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (content.contains("<") || content.contains(">")) {
            return true;
        }
        return false;
    }

    private static boolean isLegalChar(char codePoint) {
        // Accepts NUL, tab, line feed and carriage return, plus the two BMP ranges that exclude
        // control chars and surrogates.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    private void initListener() {
        // While the finger moves, the parent is asked not to intercept, so a long message can
        // scroll inside a scrolling page. The block is lifted on up or cancel, and returning false
        // lets the EditText still handle the event.
        contentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // edittext
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only warns while typing; the text is neither blocked nor truncated, and onClick
                // repeats these checks on the trimmed text.
                if (s.length() > 0 && (containsEmoji(s.toString()) || hasIllegalString(s.toString()))) {
                    toast(getString(R.string.setting_string_tip));
                } else if (s.length() > 300) {
                    toast(getString(R.string.setting_string_length));
                }
            }
        });

        commitBtn.setOnClickListener(this);

        rrCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(FeedBackActivity.this, PhotoSelectorActivity.class);
                // The picker is offered only the remaining slots. With 6 already chosen, a toast
                // shows and no picker opens.
                int maxCount = maxPhotoCount;
                if (selectedImages != null) {
                    maxCount = maxCount - selectedImages.size();
                }
                if (maxCount <= 0) {
                    toast(String.format(getString(R.string.max_number_select_picture), maxPhotoCount));
                    return;
                }
                in.putExtra("maxcount", maxCount);
                ActivityResultHelper.startForResult(FeedBackActivity.this, in, initialIndex);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they come from the picker request, succeeded, and carry
        // extras.
        if (requestCode == initialIndex && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            List<PhotoModel> photoModels = (List<PhotoModel>) data.getExtras().getSerializable("photos");
            if (photoModels == null || photoModels.isEmpty()) {
                return;
            }
            if (selectedImages == null) {
                selectedImages = new ArrayList<ImageVo>();
            }
            // Picked paths are appended after the existing ones, and the grid is rebuilt after
            // each append.
            for (PhotoModel photo : photoModels) {
                ImageVo imgVo = new ImageVo();
                imgVo.imageUrl = photo.getOriginalPath();
                selectedImages.add(imgVo);
                refreshImageGrid();
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == commitBtn) {
            // Validation runs on the trimmed text in order: empty, then emoji or angle brackets,
            // then length over 300. The first failure shows a toast and stops the submit.
            content = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                contentEt.setSelection(0);
                toast(getString(R.string.setting_advice));
                return;
            }
            // 表情，特殊字符过滤
            if (containsEmoji(content) || hasIllegalString(content)) {
                toast(getString(R.string.setting_string_tip));
                return;
            }
            if (content.length() > 300) {
                contentEt.setSelection(content.length());
                toast(getString(R.string.setting_string_length));
                return;
            }

            // Each press builds a fresh request holding only the trimmed content; image URLs are
            // added later by submitFeedBack.
            if (feedBackRequest != null) {
                feedBackRequest = null;
            }
            feedBackRequest = new ReqAddEvaluation();
            feedBackRequest.content = content;

            // for android 6.0
            if (isAndroid6()) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            uploadImagesThenSubmit();
                        } else {
                            toast(getString(R.string.submit_required_permissions));
                        }
                    }
                });
            } else {
                uploadImagesThenSubmit();
            }
        }
    }
}
