/*
 * Lets a tenant add a custom bill to an order: it loads the fee types, amount limits and
 * electricity-fee data for the order, collects a fee type, an amount, a remark and up to three
 * photos, then submits the bill and hands the result to the payment flow. onCreate binds views,
 * reads the routed arguments, wires listeners and starts the data request; that request's reply
 * fills the fee list, the default fee and the amount range. On confirm, any selected photos are
 * uploaded first and their server records attached before the bill request is sent. On success it
 * clears the photos, posts a list-refresh event, starts payment and closes. The last built request
 * is saved with the instance state and restored from it on recreation.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.DialogInterface;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.EditTextChangedCallBack;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.helper.FileHeaderUtil;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.model.billpay.BillAdd;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.ElecFeeInfo;
import com.oblabex.renter.model.billpay.FeeInfo;
import com.oblabex.renter.model.billpay.ReqAddBill;
import com.oblabex.renter.model.billpay.RespAddBill;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.room.data.detail.EvaluationPictureItem;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;
import com.oblabex.renter.widget.common.helper.ActivityResultHelper;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 自定义账单
 * 提交成功后发送通知刷新账单列表
 */
@Route("/bill/addBill")
public class AddBillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.imge_exes_type_arrow)
    ImageView imgeExesTypeArrow;
    @BindView(R.id.tv_exes_type)
    TextView tvExesType;
    @BindView(R.id.et_exes_amount)
    EditText etExesAmount;
    @BindView(R.id.ll_exes_type)
    LinearLayout llExesType;
    @BindView(R.id.tv_current_e_price)
    TextView tvCurrentEPrice;
    @BindView(R.id.tv_arrears)
    TextView tvArrears;
    @BindView(R.id.tv_real_recharge_amount)
    TextView tvRealRechargeAmount;
    @BindView(R.id.tv_real_recharge_electricity)
    TextView tvRealRechargeElectricity;
    @BindView(R.id.ll_electricity_detail)
    LinearLayout llElectricityDetail;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Routed argument; an empty value makes initView show a toast and call finish, and it is sent
     * as the order id in both the data request and the submitted bill.
     */
    @Arg("orderId")
    String orderId;
    @Arg("title")
    String title;
    /**
     * Only its emptiness is used: a non-empty value turns the flag sent to showAddBill from "0"
     * into "1".
     */
    @Arg("hwKeyId")
    String hwKeyId;
    @Arg("fromActivity")
    String fromActivity;

    private PayHelper payHelper;

    /**
     * Built once on first use and reused afterwards, so it keeps the fee list that was present
     * when it was first created.
     */
    private FeeTypePickerDialog feeTypeDialog;
    /**
     * Raw "min,max" string from the server; it is parsed into minAmount and maxAmount only when it
     * contains a comma.
     */
    private String amountLimit;
    private FeeInfo selectedFee;
    /**
     * Kept apart from selectedFee so that a code restored from saved state can later be resolved
     * against the fee list by findFeeByCode.
     */
    private String selectedFeeCode;
    /**
     * Both bounds stay 0 until a limit string with a comma arrives, and until then only an amount
     * of 0 passes the range check in confirmBill.
     */
    private double minAmount;
    private double maxAmount;
    /**
     * The shorter screen side, used to size photo thumbnails the same in either orientation.
     */
    private int contentWidth;
    private LinearLayout imagesLayout;
    /*选择要添加的图片*/
    private ArrayList<ImageVo> selectedImages;
    /**
     * Request code for the photo picker; onActivityResult only handles results that carry this
     * code.
     */
    private final int initialIndex = 0;
    private int maxImageCount = 3;
    public List<EvaluationPictureItem> imageUrlList;
    ImageUploader2 mUpLoadImageManager;
    /**
     * Built only in confirmBill and saved in onSaveInstanceState, so before the first confirm the
     * saved value is null and restoreBill does nothing.
     */
    private ReqAddBill billRequest;

    //服务返回数据
    private BillAdd billAddInfo;
    private ElecFeeInfo electricFeeInfo;
    private ArrayList<FeeInfo> feeList;
    Disposable dispShowAddBill;

    Disposable dispAddCustomBill;
    /*充值金额*/
    private String amountText;
    /*备注*/
    private String remarkText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initView and initListener, which use the bound views,
        // and RouteTable.inject fills orderId, title and the other @Arg fields that initView and
        // loadAddBillData read.
        setContentView(R.layout.activity_add_bill);
        ButterKnife.bind(this);
        RouteTable.inject(this);

        payHelper = new PayHelper(this);
        initView();
        initListener();
        loadAddBillData();
        // Restoring runs after the data request has started, so the restored code is resolved
        // against whatever feeList holds at that moment.
        if (savedInstanceState != null) {
            ReqAddBill temp = (ReqAddBill) savedInstanceState.getSerializable("data");
            billRequest = temp;
            restoreBill(temp);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing both pending requests stops their callbacks from updating views of an activity
        // that is being destroyed.
        if (dispShowAddBill != null && !dispShowAddBill.isDisposed()) {
            dispShowAddBill.dispose();
        }
        if (dispAddCustomBill != null && !dispAddCustomBill.isDisposed()) {
            dispAddCustomBill.dispose();
        }
        if (payHelper != null) {
            payHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", billRequest);
        super.onSaveInstanceState(outState);
    }

    /**
     * Swaps the form for the loading panel with the spinner showing; showLoadingErro uses the same
     * panel but shows the failure image instead of the spinner.
     */
    public void showLoading(String message) {
        nsvContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(message);
    }

    public void showLoadingErro(String message) {
        nsvContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    private void initListener() {
        llExesType.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        // 限制金额输入格式
        setPricePoint(etExesAmount, 10, new EditTextChangedCallBack() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateElectricityDetail();
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //无操作
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns with a toast and does not change the text; the 100-character limit is
                // enforced again in confirmBill before anything is submitted.
                if (s.length() > 0 && containsEmoji(s.toString())) {
                    toast(getString(R.string.input_contains_illegal_str));
                } else if (s.length() > 100) {
                    toast(getString(R.string.input_content_100_length_erro));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etRemark.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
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
        // Draws the photo area at startup; with no photos selected it holds only the add button.
        refreshImageGrid();
    }

    // 禁止输入表情和某些字符
    public static boolean containsEmoji(String source) {
        // Checks one UTF-16 unit at a time and returns true at the first unit that isValidChar
        // rejects; an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidChar(char codePoint) {
        // Accepts 0x0, tab, newline, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD.
        // Surrogate halves (0xD800–0xDFFF) fall outside every range, so any character stored as a
        // surrogate pair, such as most emoji, is flagged, as are other control characters and
        // 0xFFFE or 0xFFFF.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||                            // 编码: 0x9 制表符
                (codePoint == 0xA) ||                            // 编码: 0xA 换行
                (codePoint == 0xD) ||                            // 编码: 0xD 回车
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10ffff));
    }

    private void initView() {
        int screenWidth = AppUtil.getScreenWidth(this);
        int screenHeight = AppUtil.getScreenHeight(this);
        // 默认contentWidth为竖屏content宽度
        contentWidth = screenWidth <= screenHeight ? screenWidth
                : screenHeight;
        // Without an order id nothing can be billed, so the screen warns and closes; the toolbar
        // is set up only when an id is present.
        if (TextUtils.isEmpty(orderId)) {
            toast(getString(R.string.cant_add_bill));
            finish();
            return;
        }
        initToolBar(title, toolbar);
    }

    public static void setPricePoint(final EditText editText, final int maxLength, final EditTextChangedCallBack callBack) {
        // Every setText call below fires this watcher again with the corrected text, so each rule
        // is applied to the text it produced.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //超过最大长度时截断，直接返回
                int len = s.toString().trim().length();
                if (len > maxLength) {
                    editText.setText(s.subSequence(0, maxLength));
                    editText.setSelection(maxLength);
                    return;
                }
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot; for "12.345" that is 3, so the
                    // text is cut to index of dot plus 3, giving "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is left as it is.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback fires on every edit, including the edits made by the rules above.
                if (callBack != null) {
                    callBack.afterTextChanged(s);
                }
            }
        });
    }

    private void refreshImageGrid() {
        // The whole grid is rebuilt from selectedImages on each call, so the positions captured by
        // the click handlers below always match the current list.
        llAddPhoto.removeAllViews();
        View view = View.inflate(this, R.layout.layout_feed_back_item_images, null);
        imagesLayout = view.findViewById(R.id.ll_layout);
        if (imagesLayout != null) {
            imagesLayout.removeAllViews();
            int paddingM = AppUtil.dpToPx(this, 5);
            int contentPadding = (int) (contentWidth - getResources().getDimension(R.dimen.page_left_padding) -
                    getResources().getDimension(R.dimen.page_right_padding));
            // Four cells fit in a row. For example, 1080 px of content with 30 px page padding on
            // each side leaves 1020 px, so each cell is 255 px minus the 5 dp gap.
            int widthM = contentPadding / 4 - paddingM;
            if (selectedImages != null && selectedImages.size() > 0) {
                final List<String> urls = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    urls.add(selectedImages.get(i).imageUrl);
                }
                int count;
                int size = selectedImages.size();
                // Rows are counted for the photos plus one add slot, except at the limit of 3
                // photos, where the slot is left out. Two photos give 3 cells in 1 row; three
                // photos give 1 row.
                if (size == maxImageCount) {
                    count = size % 4 > 0 ? size / 4 + 1 : size / 4;
                } else {
                    count = (size + 1) % 4 > 0 ? (size + 1) / 4 + 1 : (size + 1) / 4;
                }

                for (int i = 0; i < count; i++) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(contentPadding, widthM);
                    if (i > 0) {
                        param.setMargins(0, paddingM, 0, 0);
                    }
                    LinearLayout line = new LinearLayout(this);
                    line.setLayoutParams(param);
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    imagesLayout.addView(line);
                    int startPosition = i * 4;
                    // The last index in the loop is size, the add slot; at the photo limit
                    // createAddImageView returns null there, so no add button is drawn.
                    int stopPosition = (i + 1) * 4 < (size + 1) ? (i + 1) * 4
                            : (size + 1);
                    for (int j = startPosition; j < stopPosition; j++) {
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(widthM, widthM);
                        itemParams.setMargins(0, 0, paddingM, 0);
                        if (j == (size + 1) - 1) {
                            ImageView image = createAddImageView(widthM, widthM, paddingM);
                            if (image != null) {
                                line.addView(image);
                            }
                        } else {
                            View itemView = View.inflate(this, R.layout.layout_imageview, null);
                            itemView.setLayoutParams(itemParams);
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_img);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The placeholder shows until Glide finishes loading the local file
                            // path into the view.
                            imageView.setImageResource(R.mipmap.ic_no_img);
                            Glide.with(this)
                                    .load(selectedImages.get(j).imageUrl)
                                    .into(imageView);
                            final int position = j;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The preview gets every selected path with the tapped index,
                                    // so it can open on that photo.
                                    MGRouerConstants.toImagePreview(AddBillActivity.this, "图片预览", urls, position);
                                }
                            });
                            Button btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
                            btnDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selectedImages != null && selectedImages.size() > 0) {
                                        // Removes by the index captured when the grid was built;
                                        // the rebuild that follows gives every remaining cell its
                                        // new index.
                                        selectedImages.remove(position);
                                        refreshImageGrid();
                                    }
                                }
                            });
                            line.addView(itemView);
                        }
                    }
                }
            } else {
                final ImageView image = createAddImageView(widthM, widthM, paddingM);
                if (image != null) {
                    imagesLayout.addView(image);
                }
            }
            llAddPhoto.addView(view);

        }
    }

    private ImageView createAddImageView(int itemWidth, int itemHeight, int paddingM) {
        // Remaining slots are 3 minus the number of selected photos; zero or fewer means no add
        // button.
        int count = maxImageCount;
        if (selectedImages != null) {
            count = maxImageCount - selectedImages.size();
        }
        if (count <= 0) {
            // 已达到最大图片数量，不显示添加按钮
            return null;
        }
        int imgPaddingTop = (int) getResources().getDimension(R.dimen.image_margin_top);
        int imgPaddingRight = (int) getResources().getDimension(R.dimen.image_margin_right) + paddingM;
        // The button is smaller than a cell by the right and top image margins and gets extra
        // margin, so it lines up with the thumbnails.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth - (int) getResources().getDimension(R.dimen.image_margin_right),
                itemHeight - imgPaddingTop);
        params.setMargins(0, imgPaddingTop, imgPaddingRight, 0);
        final ImageView image = new ImageView(this);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.mipmap.icon_image_add);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBillActivity.this, PhotoSelectorActivity.class);
                // Counted again at tap time because the selection can change after the button was
                // made; the picker is told how many more photos it may return.
                int count = maxImageCount;
                if (selectedImages != null) {
                    count = maxImageCount - selectedImages.size();
                }
                if (count <= 0) {
                    toast(String.format(getString(R.string.max_number_select_picture), maxImageCount));
                    return;
                }
                intent.putExtra("maxcount", count);
                ActivityResultHelper.startForResult(AddBillActivity.this, intent, initialIndex);
            }
        });
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add button's request code with RESULT_OK are taken; cancelled
        // picks change nothing.
        if (requestCode == initialIndex && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras()
                        .getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    if (selectedImages == null) {
                        selectedImages = new ArrayList<>();
                    }
                    // Each returned photo is appended by its original path; the grid is redrawn
                    // after each append, so the result matches the final list.
                    for (PhotoModel photoModel : photos) {
                        ImageVo imageItem = new ImageVo();
                        imageItem.imageUrl = photoModel.getOriginalPath();
                        selectedImages.add(imageItem);
                        refreshImageGrid();
                    }
                }
            }
        }
    }

    /**
     * 获取费用类型选择对话框
     */
    private FeeTypePickerDialog getFeeTypeDialog() {
        // First use builds the dialog with the current list and selection; later uses only move
        // its highlight to selectedFee.
        if (this.feeTypeDialog == null) {
            feeTypeDialog = new FeeTypePickerDialog(this, feeList, selectedFee, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // A choice is taken when the dialog is cancelled, and only if its code differs
                    // from the current one, so picking the same fee again does not re-run the
                    // electricity update.
                    if (feeTypeDialog.getSelectedFee() != null && !TextUtils.equals(selectedFeeCode, feeTypeDialog.getSelectedFee().code)) {
                        selectedFee = feeTypeDialog.getSelectedFee();
                        selectedFeeCode = feeTypeDialog.getSelectedFee().code;
                        tvExesType.setText(feeTypeDialog.getSelectedFee().name);
                        updateElectricityDetail();
                    }
                }
            });
        } else {
            this.feeTypeDialog.setSelectedFee(selectedFee);
        }
        return feeTypeDialog;
    }

    @Override
    public void onClick(View v) {
        if (v == llExesType) {
            // The picker opens only when there are at least two fees, matching the arrow that is
            // hidden when exactly one fee exists.
            if (feeList != null && feeList.size() > 1) {
                getFeeTypeDialog().show();
            }
        } else if (v == btnAction) {
            confirmBill();
        }

    }

    private void confirmBill() {
        // Checks run in order: amount present, amount within range, fee type chosen, remark no
        // longer than 100 characters; the first failure shows a toast and stops.
        amountText = etExesAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            etExesAmount.setSelection(0);//光标移到首部
            toast(getString(R.string.input_exes_amount_please));
            return;
        }
        double amoutValue = DataUtil.getDouble(amountText);
        // With a limit of "10,5000", an amount of 9.99 or 5000.01 is rejected and the toast shows
        // both bounds formatted by fmtMicrometer.
        if (amoutValue < minAmount || amoutValue > maxAmount) {
            toast(String.format(getString(R.string.input_exes_amount_range), DataUtil.fmtMicrometer("" + minAmount), DataUtil.fmtMicrometer("" + maxAmount)));
            return;
        }

        if (selectedFee == null) {
            toast(getString(R.string.input_exes_type_please));
            return;
        }

        remarkText = etRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remarkText)) {
            if (remarkText.length() > 100) {
                toast(getString(R.string.input_remark_100_length_erro));
                return;
            }
        }

        // A fresh request is built on each confirm, replacing the one kept in saved state.
        billRequest = new ReqAddBill();
        billRequest.orderId = orderId;
        billRequest.feeTypeId = selectedFee.code;
        billRequest.amount = amountText;

        if (!TextUtils.isEmpty(remarkText)) {
            billRequest.remark = remarkText;
        }
        // The electricity data is attached only when the selected fee code is 105600, the same
        // code that shows the electricity panel.
        if (electricFeeInfo != null && TextUtils.equals(selectedFeeCode, "105600")) {
            billRequest.electricFeeFacadeDTO = electricFeeInfo;
        }

        String feeName = selectedFee.name;

        //提交对话框
        DialogUtils.showConfirmDialog(this, getString(R.string.prompt),
                String.format(getString(R.string.dailog_add_bill_content), feeName, amountText), true,
                getString(R.string.think_again), null,
                getString(R.string.go_to_pay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Runs only after the user confirms in the dialog. Paths are collected for
                        // every photo, but extensions only where FileHeaderUtil finds one, so
                        // three photos with no known extension leave picExts empty and the bill is
                        // sent without uploading.
                        if (selectedImages != null && selectedImages.size() > 0) {
                            ArrayList<String> list = new ArrayList<>();
                            ArrayList<String> extensions = new ArrayList<>();
                            for (int i = 0; i < selectedImages.size(); i++) {
                                ImageVo imageItem = selectedImages.get(i);
                                String fileExtensionName = FileHeaderUtil.getImageExtension(imageItem.imageUrl);
                                if (!TextUtils.isEmpty(fileExtensionName)) {
                                    extensions.add(fileExtensionName);
                                }
                                list.add(imageItem.imageUrl);
                            }
                            billRequest.picExts = extensions;
                            billRequest.localPicPath = list;
                            billRequest.picGroupId = "2";
                            billRequest.bizType = "37";
                            uploadImagesThenSubmit();
                        } else {
                            submitAddBill();
                        }
                    }
                }, null,
                null);
    }

    /***
     * 提交自定义账单请求
     */
    private void submitAddBill() {
        // A request still in flight is dropped so that only the latest submission can call back.
        if (dispAddCustomBill != null && !dispAddCustomBill.isDisposed()) {
            dispAddCustomBill.dispose();
        }
        dispAddCustomBill = BillApi.getInstance().addCustomBill(billRequest, new SimpleCallBack<RespAddBill>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(false);
            }

            @Override
            public void onCompleted() {
                cancelLoading();

            }

            @Override
            public void onSuccess(RespAddBill acctBill) {
                cancelLoading();
                //清空已选图片
                if (selectedImages != null) {
                    selectedImages.clear();
                }
                //刷新账单列表
                EventBus.getDefault().post(
                        new BillListRefreshEvent("AddBillActivity", false, true, false, 0, orderId));
                //生成支付参数
                List<BillPaymentParameter> listBillPaymentParameter = payHelper.buildPaymentParams(acctBill.acctBillId, acctBill.billType, acctBill.amount);
                PayStatusEvent payStatusEvent = payHelper.buildPayStatusEvent("BillDetailActivity", "BillDetailActivity", true,
                        true, "0", orderId, "", null, listBillPaymentParameter);
                //发送去支付事件
                payHelper.startPay(payStatusEvent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                // Errors with no message close the loading dialog silently.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }

            }
        });

    }

    /**
     * 服务请求获取被添加账单的数据信息
     */
    private void loadAddBillData() {
        if (dispShowAddBill != null && !dispShowAddBill.isDisposed()) {
            dispShowAddBill.dispose();
        }
        // Sent as "1" when a hwKeyId argument was routed in, otherwise "0".
        String hwFlag = "0";
        if (!TextUtils.isEmpty(hwKeyId)) {
            hwFlag = "1";
        }
        dispShowAddBill = BillApi.getInstance().showAddBill(orderId, hwFlag, new SimpleCallBack<BillAdd>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(getString(R.string.txt_data_loading));
            }

            @Override
            public void onSuccess(BillAdd billAdd) {
                billAddInfo = billAdd;
                // A null reply leaves the form hidden and shows the no-data message in the loading
                // panel.
                if (billAddInfo == null) {
                    nsvContent.setVisibility(View.GONE);
                    showLoadingErro(getString(R.string.no_add_bill_data));
                } else {
                    nsvContent.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    tvLease.setText(billAddInfo.title);
                    electricFeeInfo = billAddInfo.electricFeeServiceDTO;
                    feeList = billAddInfo.feeList;
                    // The arrow tells the user that the fee row opens a picker; a single fee hides
                    // it because onClick will not open the dialog.
                    if (feeList != null && feeList.size() == 1) {
                        imgeExesTypeArrow.setVisibility(View.GONE);
                    } else {
                        imgeExesTypeArrow.setVisibility(View.VISIBLE);
                    }
                    // The default must be chosen before updateElectricityDetail, which decides
                    // from selectedFeeCode whether to show the electricity panel.
                    selectDefaultFee();
                    if (selectedFee != null) {
                        tvExesType.setText(selectedFee.name);
                    }
                    updateElectricityDetail();
                    amountLimit = billAddInfo.amountLimit;
                    if (!TextUtils.isEmpty(amountLimit) && amountLimit.contains(",")) {
                        // For "10,5000", minAmount becomes 10, maxAmount 5000 and the hint reads
                        // "10-5000"; without a comma the bounds and hint are left unchanged.
                        String[] amountLimitSplit = amountLimit.split(",");
                        minAmount = DataUtil.getDouble(amountLimitSplit[0].toString().trim()); //费用充值最小金额
                        maxAmount = DataUtil.getDouble(amountLimitSplit[1].toString().trim()); //费用充值最大金额
                        etExesAmount.setHint(amountLimitSplit[0].toString().trim() + "-" + amountLimitSplit[1].toString().trim());
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    // Shows the exception's message when an exception is given, otherwise a
                    // generic service error text.
                    showLoadingErro(e.getMessage());
                } else {
                    showLoadingErro(getString(R.string.toast_service_erro));
                }

            }
        });
    }

    /**
     * 发送自定义账单图片上传请求
     */
    private void uploadImagesThenSubmit() {
        // Uploading happens only when at least one extension was found; otherwise the bill goes
        // straight to submitAddBill.
        if (billRequest.picExts != null && !billRequest.picExts.isEmpty()) {
            if (mUpLoadImageManager == null) {
                // Created once and reused for later confirms; its callbacks read billRequest at
                // call time, so they always work on the latest request.
                mUpLoadImageManager = new ImageUploader2() {
                    @Override
                    protected void onUploadStart() {
                        loading(false);
                    }

                    @Override
                    protected void onUploadError(String msg) {
                        cancelLoading();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    protected void onUploadCancel() {
                        cancelLoading();
                    }

                    @Override
                    protected void onUploadSuccess(List<ImageInfo> imageInfos) {
                        // Each uploaded record is copied into the request's picture list by group
                        // id, url and id before the bill is sent; if no request exists the loading
                        // dialog is simply closed.
                        if (billRequest != null) {
                            List<EvaluationPictureItem> evaluationPictureItem = new ArrayList<>();
                            for (int i = 0; i < imageInfos.size(); i++) {
                                EvaluationPictureItem item = new EvaluationPictureItem();
                                ImageInfo imageInfo = imageInfos.get(i);
                                item.picGroupId = imageInfo.picGroupId;
                                item.url = imageInfo.url;
                                item.id = imageInfo.id;
                                evaluationPictureItem.add(item);
                            }
                            billRequest.pictureList = evaluationPictureItem;
                            submitAddBill();
                        } else {
                            cancelLoading();
                        }
                    }
                };
            }
            // Uploads the local paths gathered in confirmBill.
            mUpLoadImageManager.upload(this, billRequest.localPicPath);
        } else {
            submitAddBill();
        }
    }

    private void updateElectricityDetail() {
        // The breakdown panel is shown only for fee code 105600 when electricity data was loaded,
        // and it is hidden for any other fee.
        if (TextUtils.equals(selectedFeeCode, "105600") && electricFeeInfo != null) {   // 只有电费有余额
            llElectricityDetail.setVisibility(View.VISIBLE);
            double e_price;
            // An empty price or overdraw value counts as 0, and an empty amount field counts as a
            // recharge of 0.
            if (!TextUtils.isEmpty(electricFeeInfo.electricPrice)) {
                e_price = Double.valueOf(electricFeeInfo.electricPrice);
            } else {
                e_price = 0.0;
            }
            tvCurrentEPrice.setText(DataUtil.formatDouble(e_price) + this.getString(R.string.yuan_per_degree));
            double arrears_amount;
            if (!TextUtils.isEmpty(electricFeeInfo.overdrawCharge)) {
                arrears_amount = Double.valueOf(electricFeeInfo.overdrawCharge);
            } else {
                arrears_amount = 0.0;
            }

            double recharge_amount;
            String s_recharge_amount = etExesAmount.getText().toString().trim();
            if (!TextUtils.isEmpty(s_recharge_amount)) {
                recharge_amount = Double.valueOf(s_recharge_amount);
            } else {
                recharge_amount = 0.0;
            }
            double arrears;
            double real_recharge_amount;
            double real_recharge_e;

            // The debt in money is the overdrawn units times the unit price: 20 units at 0.5 gives
            // 10.
            arrears = arrears_amount * e_price;
            // When the recharge does not exceed the debt, all of it goes to the debt: a recharge
            // of 8 against a debt of 10 shows 8 as arrears and 0 money and 0 units actually
            // credited.
            if (recharge_amount <= arrears) {  // 填写充值金额小于等于欠款
                if (recharge_amount <= 0.000000) {
                    tvArrears.setText("0" + this.getString(R.string.per_yuan));
                } else {
                    tvArrears.setText(recharge_amount + this.getString(R.string.per_yuan));
                }
                tvRealRechargeAmount.setText("0" + this.getString(R.string.per_yuan));
                tvRealRechargeElectricity.setText("0" + this.getString(R.string.per_degree));
            } else {
                tvArrears.setText(DataUtil.formatDouble(arrears) + this.getString(R.string.per_yuan));
                // Otherwise the whole debt is paid first and the rest buys electricity: a recharge
                // of 30 against a debt of 10 leaves 20, which at 0.5 per unit buys 40 units.
                real_recharge_amount = DataUtil.sub(recharge_amount, arrears);
                tvRealRechargeAmount.setText(DataUtil.formatDouble(real_recharge_amount) + this.getString(R.string.per_yuan));
                real_recharge_e = real_recharge_amount / e_price;
                tvRealRechargeElectricity.setText(DataUtil.formatDouble(real_recharge_e) + this.getString(R.string.per_degree));
            }
        } else {
            llElectricityDetail.setVisibility(View.GONE);
        }

    }

    /***
     * 获取默认选中费用类型
     */
    private void selectDefaultFee() {
        // With one fee it is selected. With several, the first one the server marked as checked
        // wins; if none is marked, a code already held (for example from restored state) is
        // resolved against the list. An empty or null list leaves the selection unchanged.
        if (feeList != null && feeList.size() > 0) {
            if (feeList.size() == 1) {
                //只有一个默认选中
                selectedFee = feeList.get(0);
                selectedFeeCode = selectedFee.code;
            } else {
                for (FeeInfo feeInfo : feeList) {
                    if (feeInfo.isChecked) {
                        selectedFee = feeInfo;
                        selectedFeeCode = selectedFee.code;
                        break;
                    }
                }
                if (selectedFee == null && selectedFeeCode != null) {
                    selectedFee = findFeeByCode(selectedFeeCode);
                }
            }
        }
    }

    /***
     * 根据费用code，查找费用信息
     */
    private FeeInfo findFeeByCode(String code) {
        // Scans the whole list with no early exit, so if codes repeat the last match is returned;
        // null is returned when nothing matches or the list is empty.
        FeeInfo fee = null;
        if (feeList != null && feeList.size() > 0) {
            for (FeeInfo feeInfo : feeList) {
                if (TextUtils.equals(feeInfo.code, code)) {
                    fee = feeInfo;
                }
            }
        }
        return fee;
    }


    /**
     * 恢复之前填写的数据
     */
    private void restoreBill(ReqAddBill req) {
        if (req == null) {
            return;
        }
        //填写的图片信息
        imageUrlList = req.pictureList;
        if (imageUrlList != null) {
            if (imageUrlList.size() > 0) {
                selectedImages = new ArrayList<>();
                for (EvaluationPictureItem item : imageUrlList) {
                    ImageVo imageItem = new ImageVo();
                    imageItem.imageUrl = item.url;
                    selectedImages.add(imageItem);
                }
            }
        }

        //费用类型code
        selectedFeeCode = req.feeTypeId;
        selectedFee = findFeeByCode(selectedFeeCode);
        //电费账单特有数据
        ElecFeeInfo newElecFeeInfo = req.electricFeeFacadeDTO;
        // Saved electricity data replaces the current data only when the saved request carried it.
        if (newElecFeeInfo != null) {
            electricFeeInfo = newElecFeeInfo;
        }

        if (feeList != null && feeList.size() == 1) {
            imgeExesTypeArrow.setVisibility(View.GONE);
        } else {
            imgeExesTypeArrow.setVisibility(View.VISIBLE);
        }
        //刷新电费详情信息
        updateElectricityDetail();
        // The grid is redrawn so restored photos appear, together with an add button if fewer than
        // 3 were restored.
        refreshImageGrid();
    }
}
