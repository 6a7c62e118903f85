/*
 * Lets a user edit a monthly-payment application by picking an ID card front photo, an ID card
 * back photo and up to six contract photos, and hands them to a presenter on submit. Each ID photo
 * goes from the photo selector through a 16:9 UCrop step. The cropped file's URI is routed back to
 * the front or back slot by whether it contains "front" or "back". Contract photos are compressed
 * off the main thread, appended to selectedImages and drawn as a FlexboxLayout grid with an add
 * tile. The presenter and MonthpayInfoRequester call back through the MonthpayModifyView methods
 * to show stored images, errors, upload progress and the final refresh.
 */
package com.oblabex.renter.business.monthpay.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.business.monthpay.contract.modify.MonthpayModifyPresenter;
import com.oblabex.renter.business.monthpay.contract.modify.MonthpayModifyView;
import com.oblabex.renter.business.monthpay.presenter.MonthpayInfoRequester;
import com.oblabex.renter.model.event.BillDetailMonthPayRefreshEvent;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.upload.compress.ImageCompressor;
import com.oblabex.renter.widget.foregroundview.ForegroundImageView;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MonthpayModifyActivity extends BaseActivity implements MonthpayModifyView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_idcard_front)
    FrameLayout layoutIdcardFront;
    @BindView(R.id.layout_idcard_back)
    FrameLayout layoutIdcardBack;
    @BindView(R.id.img_idcard_front)
    ForegroundImageView imgIdcardFront;
    @BindView(R.id.img_idcard_back)
    ForegroundImageView imgIdcardBack;
    @BindView(R.id.img_error_front)
    ImageView imgErrorFront;
    @BindView(R.id.img_error_back)
    ImageView imgErrorBack;
    @BindView(R.id.layout_frontIdcard)
    LinearLayout layoutFrontIdcard;
    @BindView(R.id.layout_backIdcard)
    LinearLayout layoutBackIdcard;
    @BindView(R.id.layout_contract)
    LinearLayout layoutContract;
    @BindView(R.id.layout_contractPic)
    FlexboxLayout layoutContractPic;
    @BindView(R.id.txt_errorinfo)
    TextView txtErrorinfo;
    @BindView(R.id.tv_error_back)
    TextView tvErrorBack;
    @BindView(R.id.tv_error_front)
    TextView tvErrorFront;
    @BindView(R.id.tv_error_contract)
    TextView tvErrorContract;

    /**
     * Assigned only through setPresenter; submit and the delete buttons call it, so it must be set
     * before the user can tap either.
     */
    MonthpayModifyPresenter presenter;
    ProgressDialog progressDialog;
    /**
     * The "add photo" tile, built once in the grid's first pre-draw pass and re-added by
     * refreshContractPics and the delete handler; it is never rebuilt.
     */
    FrameLayout addImageLayout;

    /**
     * Contract images in display order, created lazily on first use; its size drives both the
     * remaining picker quota and whether the add tile shows.
     */
    ArrayList<ImageVo> selectedImages;
    /**
     * Cropped front and back image URIs as strings; they stay null until a crop finishes, and
     * submit passes them as they are.
     */
    String frontImageUrl;
    String backImageUrl;
    //合同最多图片张数
    int maxImageCount = 6;
    String monthpayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthpay_modify);
        ButterKnife.bind(this);
        // Constructed with this activity right after view binding and before setupViews, so the
        // bound views exist when setupViews runs.
        new MonthpayModifyActivity_Binder<>(this);

        initToolBar(getString(R.string.monthpay_edit_pay), toolbar);
        setupViews();
    }

    @Override
    public void setPresenter(MonthpayModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {

        // Both card slots show placeholder artwork until a cropped photo or a stored URL from
        // showFrontIdcard/showBackIdcard replaces it.
        Glide.with(this).load(R.mipmap.ic_id_card_bg_one).centerCrop().into(imgIdcardFront);
        Glide.with(this).load(R.mipmap.ic_id_card_bg_two).centerCrop().into(imgIdcardBack);

        // The requester is given this view so it can call the show* and addImageUrls callbacks
        // once the record identified by monthpayId is loaded.
        MonthpayInfoRequester requester = new MonthpayInfoRequester(this);
        requester.loadInfo(monthpayId);

        // Each pre-draw listener removes itself first, so it sizes its view once on the first
        // frame and does not run again on later frames.
        imgIdcardFront.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgIdcardFront.getViewTreeObserver().removeOnPreDrawListener(this);
                // Each card takes half the screen width minus 24dp. For example, on a 1080px-wide
                // screen at density 3 this gives 540 - 72 = 468px wide and 468 * 9 / 16 = 263px
                // high, a 16:9 box.
                int layoutW = (DensityUtil.getScreenWidth(MonthpayModifyActivity.this) >> 1) - DensityUtil.dp2px(getContext(), 24);
                int layoutH = layoutW * 9 / 16;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutW, layoutH);
                layoutParams.gravity = Gravity.CENTER;
                int x = DensityUtil.dp2px(getContext(), 16);
                // The front card gets a 16dp margin on the outer left edge and 8dp toward the
                // centre; the back card mirrors this, so the two sit 16dp apart.
                layoutParams.setMargins(x, x, DensityUtil.dp2px(getContext(), 8), x);
                imgIdcardFront.setLayoutParams(layoutParams);
                return true;
            }
        });
        imgIdcardBack.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgIdcardBack.getViewTreeObserver().removeOnPreDrawListener(this);
                int layoutW = (DensityUtil.getScreenWidth(MonthpayModifyActivity.this) >> 1) - DensityUtil.dp2px(getContext(), 24);
                int layoutH = layoutW * 9 / 16;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutW, layoutH);
                layoutParams.gravity = Gravity.CENTER;
                int x = DensityUtil.dp2px(getContext(), 16);
                layoutParams.setMargins(DensityUtil.dp2px(getContext(), 8), x, x, x);
                imgIdcardBack.setLayoutParams(layoutParams);
                return true;
            }
        });

        // The error overlays get the same size and margins as the cards so that each one covers
        // its card exactly.
        imgErrorFront.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgErrorFront.getViewTreeObserver().removeOnPreDrawListener(this);
                int layoutW = (DensityUtil.getScreenWidth(MonthpayModifyActivity.this) >> 1) - DensityUtil.dp2px(getContext(), 24);
                int layoutH = layoutW * 9 / 16;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutW, layoutH);
                layoutParams.gravity = Gravity.CENTER;
                int x = DensityUtil.dp2px(getContext(), 16);
                layoutParams.setMargins(x, x, DensityUtil.dp2px(getContext(), 8), x);
                imgErrorFront.setLayoutParams(layoutParams);
                return true;
            }
        });

        imgErrorBack.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imgErrorBack.getViewTreeObserver().removeOnPreDrawListener(this);
                int layoutW = (DensityUtil.getScreenWidth(MonthpayModifyActivity.this) >> 1) - DensityUtil.dp2px(getContext(), 24);
                int layoutH = layoutW * 9 / 16;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutW, layoutH);
                layoutParams.gravity = Gravity.CENTER;
                int x = DensityUtil.dp2px(getContext(), 16);
                layoutParams.setMargins(DensityUtil.dp2px(getContext(), 8), x, x, x);
                imgErrorBack.setLayoutParams(layoutParams);
                return true;
            }
        });

        layoutContractPic.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layoutContractPic.getViewTreeObserver().removeOnPreDrawListener(this);

                int y = DensityUtil.dp2px(getBaseContext(), 12);
                layoutContractPic.setPadding(0, y, 0, y);

                // Each grid cell is a third of the padded inner width, so three cells fit per row.
                // For example, an inner width of 1000px gives 333px cells.
                int widthAdd = layoutContractPic.getWidth() - layoutContractPic.getPaddingLeft() - layoutContractPic.getPaddingRight();
                int add = widthAdd / 3;
                FlexboxLayout.LayoutParams lpAdd = new FlexboxLayout.LayoutParams(add, add);
                addImageLayout = new FrameLayout(getBaseContext());
                addImageLayout.setLayoutParams(lpAdd);

                int addPadding = DensityUtil.dp2px(getBaseContext(), 12);
                // The icon inside a cell is inset by 12dp on each side. At density 3 a 333px cell
                // holds a 333 - 72 = 261px icon; addImageView uses the same sizes for photo cells.
                int addIconSize = add - addPadding * 2;

                FrameLayout.LayoutParams lpAddIcon = new FrameLayout.LayoutParams(addIconSize, addIconSize);
                lpAddIcon.gravity = Gravity.CENTER;
                ImageView addIcon = new ImageView(getBaseContext());
                addIcon.setLayoutParams(lpAddIcon);
                addIcon.setImageResource(R.mipmap.icon_image_add);
                addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getBaseContext(), PhotoSelectorActivity.class);
                        // Asks the picker for only the slots still free. For example, with 4 of 6
                        // images already chosen it passes 2, and with none chosen it passes the
                        // full 6.
                        intent.putExtra("maxcount", maxImageCount - (selectedImages == null ? 0 : selectedImages.size()));
                        startActivityForResult(intent, 66);
                    }
                });
                addImageLayout.addView(addIcon);
                // The tile is added once here; after that refreshContractPics and the delete
                // handler decide whether it is present.
                layoutContractPic.addView(addImageLayout);

                return true;
            }
        });
    }

    /**
     * Request code 67 marks a front-card pick; onActivityResult uses it to name the crop output
     * "frontidphoto…".
     */
    @OnClick(R.id.img_idcard_front)
    void clickFrontImg() {
        Intent intent = new Intent(getBaseContext(), PhotoSelectorActivity.class);
        intent.putExtra("maxcount", 1);
        // A single photo is requested because only one image fills each card slot.
        startActivityForResult(intent, 67);
    }

    @OnClick(R.id.img_idcard_back)
    void clickBackImg() {
        Intent intent = new Intent(getBaseContext(), PhotoSelectorActivity.class);
        intent.putExtra("maxcount", 1);
        startActivityForResult(intent, 68);
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Passes the current fields as they stand; any of them may still be null if the user has
        // not picked that image.
        presenter.submit(frontImageUrl, backImageUrl, selectedImages);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66 && data != null) {
            //合同图片
            setContractErrorVisible(false);
            Bundle bundle = data.getExtras();
            // The picker returns its selection as a serializable list under "photos"; an empty or
            // missing list leaves the state unchanged.
            List<PhotoModel> photoModels = (List<PhotoModel>) bundle.getSerializable("photos");

            if (photoModels != null && !photoModels.isEmpty()) {
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                loadSelectedPhotos(photoModels);
            }
        } else if (requestCode == 67 && data != null) {
            //身份证正面图片
            hideFrontError();
            Bundle bundle = data.getExtras();
            List<PhotoModel> photoModels = (List<PhotoModel>) bundle.getSerializable("photos");
            if (photoModels != null && !photoModels.isEmpty()) {

                PhotoModel photoModel = photoModels.get(0);
                // The "front" in the file name is what the crop branch below matches on to route
                // the result back to the front slot; the timestamp gives each crop a distinct
                // file.
                String name = "frontidphoto" + System.currentTimeMillis();
                // A PNG source keeps a .png name and PNG compression in buildCropOptions; anything
                // else is written as JPEG.
                String extsion = photoModel.getOriginalPath().endsWith(".png") ? ".png" : ".jpg";
                File outfileFile = new File(getCacheDir(), name + extsion);

                UCrop uCrop = UCrop.of(
                        Uri.fromFile(new File(photoModel.getOriginalPath())),
                        Uri.fromFile(outfileFile));
                UCrop.Options options = buildCropOptions(photoModel.getOriginalPath().endsWith(".png"));
                // Crop output is capped at 1080x1920 pixels and written into the app cache
                // directory.
                uCrop.withMaxResultSize(1080, 1920).withOptions(options)
                        .start(MonthpayModifyActivity.this);
            }
        } else if (requestCode == 68 && data != null) {
            //身份证反面图片
            hideBackError();
            Bundle bundle = data.getExtras();
            List<PhotoModel> photoModels = (List<PhotoModel>) bundle.getSerializable("photos");
            if (photoModels != null && !photoModels.isEmpty()) {
                PhotoModel photoModel = photoModels.get(0);
                // The "back" prefix routes the cropped result to the back slot. The check for
                // "front" runs first, so a URI containing both words would go to the front slot.
                String name = "backidphoto" + System.currentTimeMillis();
                String extsion = photoModel.getOriginalPath().endsWith(".png") ? ".png" : ".jpg";
                File outfileFile = new File(getCacheDir(), name + extsion);

                UCrop uCrop = UCrop.of(
                        Uri.fromFile(new File(photoModel.getOriginalPath())),
                        Uri.fromFile(outfileFile));
                UCrop.Options options = buildCropOptions(photoModel.getOriginalPath().endsWith(".png"));
                uCrop.withMaxResultSize(1080, 1920).withOptions(options).start(MonthpayModifyActivity.this);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped file's URI is told apart only by its text; a URI matching neither
            // "front" nor "back" is logged and otherwise ignored.
            final Uri resultUri = UCrop.getOutput(data);
            Logger.log(TAG, "onActivityResult: " + resultUri);
            if (resultUri != null) {
                String url = resultUri.toString();
                Logger.log(TAG, "onActivityResult: " + url);
                if (url != null) {
                    if (url.contains("front")) {
                        frontImageUrl = url;
                        Glide.with(this).load(resultUri).centerCrop().into(imgIdcardFront);
                        // The overlay foreground and the hidden hint layout mark the slot as
                        // filled; showFrontIdcard does the same for stored URLs.
                        imgIdcardFront.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ic_monthpay_overlay));
                        layoutFrontIdcard.setVisibility(View.GONE);
                        hideFrontError();
                    } else if (url.contains("back")) {
                        backImageUrl = url;
                        Glide.with(this).load(backImageUrl).centerCrop().into(imgIdcardBack);
                        imgIdcardBack.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ic_monthpay_overlay));
                        layoutBackIdcard.setVisibility(View.GONE);
                        hideBackError();
                    }
                }
            }
        }
    }

    private void loadSelectedPhotos(List<PhotoModel> photoModels) {

        if (photoModels != null) {
            // observeOn(Schedulers.io()) moves the map step, which does file compression, off the
            // main thread; results come back on the main thread after toList.
            io.reactivex.Observable.fromIterable(photoModels).observeOn(Schedulers.io())
                    .map(new Function<PhotoModel, ImageVo>() {
                        @Override
                        public ImageVo apply(PhotoModel photoModel) throws Exception {
                            // Compressed copies go to an "img" folder under the app directory on
                            // external storage and keep the source file name, so the same source
                            // always maps to the same target path.
                            String imageCompressPath = Environment.getExternalStorageDirectory().getPath() + UserSession.APP_DIR + "img" + File.separator;

                            File mImageFile = new File(photoModel.getOriginalPath());
                            ImageVo imageVo = null;
                            String targetName = imageCompressPath + mImageFile.getName();
                            // A photo whose compressed path is already in selectedImages is not
                            // compressed again.
                            if (!containsUrl(targetName)) {
                                ImageCompressor compressor = new ImageCompressor(getContext());
                                try {
                                    compressor.setTargetDir(imageCompressPath).compress(mImageFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Rethrowing makes the whole batch fail through onError, so
                                    // the user gets the retry toast and none of the batch is
                                    // added.
                                    throw e;
                                }
                                imageVo = new ImageVo(imageCompressPath + mImageFile.getName());
                            }
                            return imageVo;
                        }
                    }).filter(new Predicate<ImageVo>() {
                @Override
                public boolean test(ImageVo imageVo) throws Exception {
                    return imageVo != null;
                }
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<List<ImageVo>>() {
                @Override
                public void onStart() {
                    // loading and cancelLoading bracket the batch; every terminal path in this
                    // observer calls cancelLoading.
                    loading(true);
                }

                @Override
                public void onSuccess(List<ImageVo> loadedImages) {
                    if (selectedImages == null) {
                        selectedImages = new ArrayList<>();
                    }
                    // New images are appended after the existing ones, so grid order follows
                    // selection order.
                    selectedImages.addAll(loadedImages);
                    cancelLoading();
                    refreshContractPics();
                }

                @Override
                public void onError(Throwable e) {
                    cancelLoading();
                    toast("图片处理有误，请重新选择");
                }
            });
        }
    }

    /**
     * Compares by ImageVo.equals; it reads selectedImages directly, so callers must create the
     * list first, as addImageUrls does.
     */
    private boolean containsImage(ImageVo imageVo) {
        for (ImageVo image : selectedImages) {
            if (image.equals(imageVo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike containsImage, this tolerates a null list and null entries and matches on imageUrl
     * text.
     */
    private boolean containsUrl(String imageUrl) {
        if (selectedImages != null) {
            for (ImageVo image : selectedImages) {
                //图片不为空 且 路径相同
                if (image != null && image.imageUrl.equals(imageUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void refreshContractPics() {
        // When the list has grown past six, only the toast is shown and the grid keeps its earlier
        // contents.
        if (selectedImages.size() > maxImageCount) {
            toast(String.format(getString(R.string.monthpay_select_pic), maxImageCount));
        } else {
            // The grid is rebuilt from scratch so the cells always match the list order. The add
            // tile goes last, and only while fewer than six cells exist; exactly six images means
            // no add tile.
            layoutContractPic.removeAllViews();
            for (ImageVo v : selectedImages) {
                addImageView(v);
            }
            if (layoutContractPic.getChildCount() < maxImageCount) {
                layoutContractPic.addView(addImageLayout);
            }
        }
    }

    private void addImageView(final ImageVo imageVo) {
        if (imageVo != null) {

            // Cell and icon sizes repeat the add tile's arithmetic, so photo cells and the add
            // tile line up in the same three-column grid.
            int widthAdd = layoutContractPic.getWidth() - layoutContractPic.getPaddingLeft() - layoutContractPic.getPaddingRight();
            int add = widthAdd / 3;
            FlexboxLayout.LayoutParams lpAdd = new FlexboxLayout.LayoutParams(add, add);

            int addPadding = DensityUtil.dp2px(this, 12);
            final int addIconSize = add - addPadding * 2;

            final FrameLayout layout = new FrameLayout(this);
            layout.setLayoutParams(lpAdd);

            FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(addIconSize, addIconSize);
            lps.gravity = Gravity.CENTER;
            final ForegroundImageView iv = new ForegroundImageView(this);
            iv.setLayoutParams(lps);
            iv.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ic_monthpay_overlay));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //查看大图
                    Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                    // The preview opens at the first image whose imageUrl equals this one, or at
                    // index 0 if none matches.
                    intent.putExtra("bundle_key_intent_images", selectedImages);
                    int index = 0;
                    for (int i = 0; i < selectedImages.size(); i++) {
                        if (selectedImages.get(i).imageUrl.equals(imageVo.imageUrl)) {
                            index = i;
                            break;
                        }
                    }
                    intent.putExtra("bundle_key_intent_images_index", index);
                    startActivity(intent);
                }
            });

            Logger.log(TAG, "addImg: " + imageVo.imageUrl);
            Glide.with(this).load(imageVo.imageUrl).fitCenter().into(iv);

            //删除按钮
            int size = DensityUtil.dp2px(this, 24);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = Gravity.END;
            ImageView del = new ImageView(this);
            del.setLayoutParams(lp);
            del.setImageResource(R.mipmap.icon_image_del);
            // The ImageVo is kept as the view tag so the click handler can remove that exact
            // object and pass its URL to the presenter.
            del.setTag(imageVo);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedImages != null && selectedImages.size() > 0) {
                        selectedImages.remove(view.getTag());

                        // The presenter is told which URL was removed, and the cell for this image
                        // is taken out of the grid without rebuilding it.
                        presenter.deleteImage(((ImageVo) view.getTag()).imageUrl);

                        layoutContractPic.removeView(layout);
                    }
                    int count = layoutContractPic.getChildCount();
                    if (count < maxImageCount) {
                        // The add tile is put back at the end of the grid once a slot is free,
                        // unless it is already shown.
                        if (!addImageLayout.isShown()) {
                            layoutContractPic.addView(addImageLayout, count);
                        }
                    }
                }
            });

            layout.addView(iv);
            layout.addView(del);
            layoutContractPic.addView(layout);
        }
    }

    @SuppressWarnings("deprecation")
    private UCrop.Options buildCropOptions(boolean isPng) {
        UCrop.Options options = new UCrop.Options();
        // A single 16:9 ratio at index 0 is the only aspect choice offered, matching the ID card
        // box shape used in setupViews.
        AspectRatio aspectRatio = new AspectRatio(getString(R.string.scaleorrotate), 16, 9);
        options.setAspectRatioOptions(0, aspectRatio);

        options.setCompressionFormat(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        // Quality 75 applies to the JPEG or PNG format chosen from the source file extension.
        options.setCompressionQuality(75);
        options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        return options;
    }

    @Override
    public void showFrontError() {
        // Called by the presenter; the overlay and message cover the card at the size set in
        // setupViews.
        imgErrorFront.setVisibility(View.VISIBLE);
        tvErrorFront.setVisibility(View.VISIBLE);
    }

    private void hideFrontError() {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout, so the card row does
        // not shift.
        imgErrorFront.setVisibility(View.INVISIBLE);
        tvErrorFront.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showBackError() {
        imgErrorBack.setVisibility(View.VISIBLE);
        tvErrorBack.setVisibility(View.VISIBLE);
    }

    private void hideBackError() {
        imgErrorBack.setVisibility(View.INVISIBLE);
        tvErrorBack.setVisibility(View.INVISIBLE);
    }


    @Override
    public void showFrontIdcard(String url) {
        // A null or empty URL leaves the placeholder in place; a real URL fills the slot the same
        // way a fresh crop does.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).centerCrop().into(imgIdcardFront);
            imgIdcardFront.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ic_monthpay_overlay));
            layoutFrontIdcard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBackIdcard(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).centerCrop().into(imgIdcardBack);
            imgIdcardBack.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.ic_monthpay_overlay));
            layoutBackIdcard.setVisibility(View.GONE);
        }
    }

    /**
     * Adds stored contract image URLs, skipping any already present, and rebuilds the grid after
     * each URL is handled.
     */
    @Override
    public void addImageUrls(List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            if(selectedImages == null){
                selectedImages = new ArrayList<>();
            }
            for (String url : urlList) {
                ImageVo imageVo = new ImageVo();
                imageVo.imageUrl = url;
                if(!containsImage(imageVo)) selectedImages.add(imageVo);
                refreshContractPics();
            }
        }
    }

    @Override
    public void showErrorInfo(CharSequence errorInfo) {
        txtErrorinfo.setVisibility(View.VISIBLE);
        txtErrorinfo.setText(errorInfo);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused. It is a horizontal bar from 0 to 100 that
        // updateProgress moves.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
        }
        progressDialog.show();
    }

    @Override
    public void updateProgress(int progressValue) {
        // Progress updates and hiding do nothing until showProgress has created the dialog.
        if (progressDialog != null) {
            progressDialog.setProgress(progressValue);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finishAndRefresh() {
        finish();
        // After finishing, it posts two EventBus events tagged with TAG so the bill detail and
        // bill list screens reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BillDetailMonthPayRefreshEvent(TAG, false, true));
        org.greenrobot.eventbus.EventBus.getDefault().post(new BillListRefreshEvent(TAG, false, false, true, 0, null));
    }

    @Override
    public void setContractVisible(boolean visible) {
        // Guarded against a null view because the presenter may call this while the views are not
        // bound.
        if (layoutContract != null) {
            layoutContract.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setContractErrorVisible(boolean visible) {
        // GONE removes the contract error from the layout; the card errors use INVISIBLE instead.
        if (tvErrorContract != null) {
            tvErrorContract.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isContractVisible() {
        // Reads the visibility of the bound view without a null check, so it expects binding to
        // have happened in onCreate.
        return layoutContract.getVisibility() == View.VISIBLE;
    }
}
