/*
 * Lets the user type feedback text, attach up to maxPhotos pictures and send them as a
 * ReqAddEvaluation. Text is checked on every edit and again on commit. A valid commit builds a new
 * evaluation, may wait for storage permission, uploads the picked files through ImageUploader,
 * keeps the returned values in imageUrls, then submits through EvaluationService. The images list
 * is shared by the picker result, the thumbnail grid, the delete buttons and the uploader, and
 * refreshImageGrid rebuilds the grid from it after each change.
 */
package com.oblabex.renter.component.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import com.oblabex.renter.R;
import com.oblabex.renter.api.mydata.EvaluationService;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.upload.UploadCallback;
import com.oblabex.renter.model.ImageVo;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.mydata.ReqAddEvaluation;
import com.oblabex.renter.model.upload.UploadResponseDetailsVO;
import com.oblabex.renter.model.upload.UploadResponseInfoVO;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DialogUtils;
import com.oblabex.renter.util.ImageUploader;
import com.oblabex.renter.widget.picselector.model.PhotoItem;
import com.oblabex.renter.widget.picselector.util.PhotoPicker;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.oblabex.renter.widget.view.RoundProgressBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.content_et)
    EditText contentEt;
    @Bind(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @Bind(R.id.commit_btn)
    Button commitBtn;

    /**
     * Shorter side of the screen in pixels, set in onCreate and used as the base width for the
     * thumbnail grid.
     */
    private int screenMinSize;
    private final int baseCount = 0;
    private LinearLayout imageContainer;
    /**
     * Pictures shown in the grid: local paths from the picker or values restored from a saved
     * evaluation; null until the first one is added.
     */
    private ArrayList<ImageVo> images;
    /**
     * Cap on attached pictures; the grid hides the add button and the picker is not opened once
     * images holds this many.
     */
    private int maxPhotos = 6;
    private String content;

    private ReqAddEvaluation evaluation;
    /**
     * Values returned by the upload, or the restored list; copied into the evaluation only when
     * non-empty.
     */
    public ArrayList<String> imageUrls;
    /**
     * Subscription for the pending submit request, kept so a newer submit or onDestroy can
     * unsubscribe it.
     */
    ApiSubscriber<RespBody<Object>> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);

        setupToolbar("意见提交",toolbar);

        int screenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = CommonUtils.getScreenHeight(this);

        // Taking the smaller dimension gives the same grid width in portrait and landscape, e.g.
        // 1080×1920 and 1920×1080 both give 1080.
        screenMinSize = screenWidth > screenHeight ? screenHeight : screenWidth;

        if (savedInstanceState == null) {
            this.initListeners();
        } else {
            // The evaluation is only created by a valid commit, so before any commit nothing was
            // saved and nothing is restored here.
            evaluation = (ReqAddEvaluation) savedInstanceState.getSerializable("data");
            if (evaluation != null) {
                this.restoreEvaluation(evaluation);
            }
        }
        this.initListeners();
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These checks only warn with a toast and do not block the input; onClick runs the
                // same rules again before anything is sent.
                if (s.length() > 0 && containsIllegalChar(s.toString())) {
                    showToast("输入内容不能包含非法字符！");
                } else if (s.length() > 300) {
                    showToast("输入内容不能超过300字！");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commitBtn.setOnClickListener(this);

        // 初始化图片布局
        this.refreshImageGrid();
    }

    /**
     * 恢复评价结果
     */
    private void restoreEvaluation(ReqAddEvaluation evaluation) {
        // Puts back the saved text and rebuilds images from the saved list so the grid shows the
        // same pictures as before recreation.
        contentEt.setText(evaluation.content);

        // imageUrls takes the saved list itself, which may be null; images is only replaced when
        // that list has entries.
        imageUrls = evaluation.imageUrlList;
        if (imageUrls != null && imageUrls.size() > 0) {
            images = new ArrayList<>();
            for (String imageUrl : imageUrls) {
                ImageVo image = new ImageVo();
                image.imageUrl = imageUrl;
                images.add(image);
            }
        }

        this.refreshImageGrid();
    }

    @Override
    public void onClick(View v) {
        if (v == commitBtn) {
            // Trimmed text is what gets validated and sent, so whitespace-only input counts as
            // empty.
            content = contentEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                contentEt.setSelection(0);
                showToast("请输入您的宝贵意见");
            } else if (containsIllegalChar(content)){
                showToast("输入内容不能包含非法字符！");
            } else if (content.length() > 300) {
                contentEt.setSelection(content.length());
                showToast("输入内容不能超过300字");
            } else {
                if (evaluation != null) {
                    evaluation = null;
                }
                // A fresh request is built on every valid commit; only content is set now, and
                // image values are added later in submitEvaluation.
                evaluation = new ReqAddEvaluation();
                evaluation.content = content;
                // When needRuntimePermission reports true, the upload waits on a
                // WRITE_EXTERNAL_STORAGE request and runs only if it is granted; otherwise a toast
                // is shown and nothing is sent.
                if (needRuntimePermission()) {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.b(Manifest.permission.WRITE_EXTERNAL_STORAGE).d(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean hasPermission) {
                            handlePermission(hasPermission);
                        }

                        void handlePermission(boolean hasPermission) {
                            if (hasPermission) {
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
        }
    }

    /**
     * Uploads the attached pictures first when there are any, then submits; with no pictures it
     * submits straight away.
     */
    private void uploadImages() {
        //上传图片
        if (this.images != null && this.images.size() > 0) {
            // Each picture path becomes a File in the same order as images.
            ArrayList<File> files = new ArrayList<>();
            for (ImageVo m : this.images) {
                final String filePath = m.imageUrl;
                File file = new File(filePath);
                files.add(file);
            }
            if (files.size() > 0) {
                final android.support.v7.app.b dialog = DialogUtils.showProgressDialog(this, true, getResources().getString(R.string.data_commiting));
                // The round progress bar inside the dialog is what onProgress drives.
                final RoundProgressBar progressBar = (RoundProgressBar) dialog.findViewById(R.id.roundProgressBar);

                ImageUploader.upload(files, new UploadCallback<UploadResponseInfoVO>() {
                    @Override
                    public void onSuccess(UploadResponseInfoVO response) {
                        dialog.cancel();

                        // On success imageUrls is replaced by each resulturl value in response
                        // order; a null response keeps the earlier imageUrls and still submits.
                        if (response != null) {
                            imageUrls = new ArrayList<>();
                            List<UploadResponseDetailsVO> info = response.resulturl;
                            for (UploadResponseDetailsVO p : info) {
                                String resultKey = p.value;
                                imageUrls.add(resultKey);
                            }
                        }

                        submitEvaluation();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Values under 100 move the bar; 100 or more closes the dialog, which
                        // onSuccess then cancels again.
                        if (progress < 100) {
                            progressBar.setProgress(progress);
                        } else {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // A failed upload closes the dialog and shows a toast without submitting,
                        // so the user can press commit again.
                        dialog.cancel();
                        showToast(getResources().getString(R.string.commit_failed));
                    }
                });
            }
        } else {
            submitEvaluation();
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // Image values are attached only if the upload or restore produced any, so text-only
        // feedback is sent with no list set here.
        if (this.imageUrls != null && this.imageUrls.size() > 0) {
            this.evaluation.imageUrlList = this.imageUrls;
        }

        // Any earlier request still pending is dropped so only the newest submit's result is
        // handled.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onNext(RespBody<Object> data) {
                handleResult(data);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading(false);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors only hide the loading view; the screen stays open with its text and
                // pictures.
                hideLoading();
            }

            // On a successful response the pictures are cleared, the server's resultMsg is shown
            // for 3000 ms and the screen closes.
            void handleResult(RespBody<Object> data) {
                if (images != null) {
                    images.clear();
                }

                CommonUtils.showToast(FeedBackActivity.this, data.result.resultMsg, 3000);
                finish();
            }
        };
        // Sends the evaluation through EvaluationService.addEvaluation, with results passed
        // through ResponseTransformer before reaching subscriber.
        ServiceFactory.create(EvaluationService.class).addEvaluation(evaluation).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(subscriber);
    }

    /**
     * 刷新图片布局
     */
    private void refreshImageGrid() {
        // The whole grid is thrown away and rebuilt from images on every call, so it always
        // matches the list after an add or delete.
        llAddPhoto.removeAllViews();

        View view = View.inflate(this, R.layout.layout_feed_back_item_images, null);
        imageContainer = (LinearLayout) view.findViewById(R.id.ll_layout);

        if(imageContainer == null) {
            return;
        }
        imageContainer.removeAllViews();

        int verticalMargin = CommonUtils.dp2px(this, 5);
        int horizontalMargin = CommonUtils.dp2px(this, 5);

        int width = (int) (this.screenMinSize - this.getResources().getDimension(R.dimen.page_left_padding) - this.getResources().getDimension(R.dimen.page_right_padding));
        // Four cells share a row; e.g. 1000 px of usable width and a 15 px margin give 235 px
        // cells.
        int size = (width / 4) - horizontalMargin;

        if (images != null && images.size() > 0) {

            int imageCount = images.size();

            //图片显示行数
            int rowCount;
            // Rows are counted for the pictures plus one slot for the add button, except at the
            // cap. E.g. 3 pictures give 4 slots and 1 row, 5 give 6 slots and 2 rows, and 6 at the
            // cap give 2 rows.
            if (imageCount == maxPhotos) {
                rowCount = imageCount % 4 > 0 ? (imageCount / 4) + 1 : imageCount / 4;
            } else {
                rowCount = (imageCount + 1) % 4 > 0 ? ((imageCount + 1) / 4) + 1 : (imageCount + 1) / 4;
            }

            // One slot past the last picture is kept for the add button, so indexes run from 0 to
            // imageCount.
            int count = imageCount + 1;
            for (int i = 0; i < rowCount; i++) {
                //布局参数
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, size);
                if (i > 0) {
                    layoutParams.setMargins(0, verticalMargin, 0, 0);
                }
                //行布局
                LinearLayout layout = new LinearLayout(this);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                imageContainer.addView(layout);

                //本行结束位置
                int maxCount = (i + 1) * 4 >= count ? count : (i + 1) * 4;

                //循环设置行布局中的对象
                for (int j = i * 4; j < maxCount; j++) {
                    //item布局参数
                    LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(size, size);
                    itemLayoutParams.setMargins(0, 0, horizontalMargin, 0);

                    // The last slot holds the add button; at the cap createAddButton returns null
                    // and the slot stays empty.
                    if (j == count - 1) {//添加"添加"按钮
                        ImageView imageView = createAddButton(size, size, horizontalMargin);
                        if (imageView != null) {
                            layout.addView(imageView);
                        }
                    } else {
                        // Each cell keeps its index into images for preview and delete, and stays
                        // valid because any delete rebuilds every cell.
                        final int position = j;
                        final View viewImage = View.inflate(this, R.layout.layout_imageview, null);
                        viewImage.setLayoutParams(itemLayoutParams);

                        ImageView iv_image = (ImageView) viewImage.findViewById(R.id.iv_img);
                        iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv_image.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this).load(images.get(position).imageUrl).into(iv_image);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                // The preview gets the whole list plus the tapped index so it can
                                // open on that picture.
                                intent.putExtra("bundle_key_intent_images", images);
                                intent.putExtra("bundle_key_intent_images_index", position);
                                startActivity(intent);
                            }
                        });
                        Button deleteBtn = (Button) viewImage.findViewById(R.id.btn_delete);
                        deleteBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (images != null && images.size() > 0) {
                                    // Removes the tapped picture and rebuilds the grid, which
                                    // brings the add button back if the list drops below the cap.
                                    images.remove(position);
                                    refreshImageGrid();
                                }
                            }
                        });
                        layout.addView(viewImage);
                    }
                }
            }
        } else {
            //没有图片添加"添加"按钮
            ImageView imageView = createAddButton(size, size, horizontalMargin);
            if (imageView != null) {
                imageContainer.addView(imageView);
            }
        }

        this.llAddPhoto.addView(view);
    }

    /**
     * 创建添加图片按钮
     */
    private ImageView createAddButton(int width, int height, int horizontalMargin) {
        // Only builds the button while pictures remain below the cap; e.g. 4 of 6 leave room for
        // 2, while 6 of 6 return null.
        int maxCount = maxPhotos;
        if (this.images != null) {
            maxCount = maxCount - this.images.size();
        }
        if (maxCount <= 0) {
            return null;
        }

        int topMargin = (int) this.getResources().getDimension(R.dimen.image_margin_top);
        int rightMargin = (int) this.getResources().getDimension(R.dimen.image_margin_right) + horizontalMargin;
        // The button is made smaller than a cell by the top and right image margins and shifted by
        // them, so it lines up with the thumbnails.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width - (int) this.getResources().getDimension(R.dimen.image_margin_right), height - topMargin);
        layoutParams.setMargins(0, topMargin, rightMargin, 0);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.icon_image_add);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedBackActivity.this, PhotoSelectorActivity.class);
                // The room left is checked again at tap time and passed to the picker as maxcount,
                // so it cannot return more than the cap allows.
                int maxCount = maxPhotos;
                if (images != null) {
                    maxCount = maxPhotos - images.size();
                }
                if (maxCount <= 0) {
                    showToast("你最多只能选择" + maxPhotos + "张照片");
                } else {
                    intent.putExtra("maxcount", maxCount);
                    // Request code 0 is the one onActivityResult looks for.
                    PhotoPicker.startForResult(FeedBackActivity.this, intent, 0);
                }
            }
        });
        return imageView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // Picked photos come back as a serialized list under "photos"; each path is
                // appended to images and the grid is redrawn.
                List<PhotoItem> photos = (List<PhotoItem>) data.getExtras().getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    for (PhotoItem photo : photos) {
                        ImageVo imageTemp = new ImageVo();
                        imageTemp.imageUrl = photo.getPath();
                        images.add(imageTemp);

                        refreshImageGrid();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending submit from calling back into this activity once it is gone.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the last committed evaluation, which is null if commit has not passed validation
        // yet.
        outState.putSerializable("data", evaluation);
        super.onSaveInstanceState(outState);
    }

    /**
     * 判断是否有非法字符
     */
    public static boolean containsIllegalChar(String str) {
        // Returns true as soon as one char fails isValidXmlChar; an empty string returns false.
        boolean flag = false;
        int len = str.length();
        for(int i=0; i<len; i++){
            if (isValidXmlChar(str.charAt(i))){
                flag = false;
            } else {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private static boolean isValidXmlChar(char ch) {
        // Accepts 0x0, tab, line feed, carriage return and the ranges 0x20–0xD7FF and
        // 0xE000–0xFFFD; every other char, including lone surrogates and most control codes,
        // counts as illegal.
        return ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD
                || ( ch >= 0x20   && ch <= 0xD7FF )
                || ( ch >= 0xE000 && ch <= 0xFFFD )
                || ( ch >= 0x10000 && ch <= 0x10FFFF );
    }
}
