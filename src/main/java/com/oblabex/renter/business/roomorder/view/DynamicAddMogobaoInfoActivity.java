/*
 * Builds a data-entry form at runtime from a JSON description in the app's assets, prefills it
 * from a parcelable info object passed in the intent, and hands the edited object back as the
 * activity result. Loading parses groups of items and numbers every group, item and photo option
 * with a view id. It then copies matching public fields of the info object into the items before
 * any view exists. Views are created from those items, and edits, picker results and photo events
 * write back into the same item objects. Saving validates every item, requires the contract
 * checkbox, and copies item values into the info object by field name through reflection.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.form.FormGroupVo;
import com.oblabex.renter.model.form.FormItemOptionVo;
import com.oblabex.renter.model.form.FormItemVo;
import com.oblabex.renter.model.form.RespFormVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.AssetJsonLoader;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.form.FormGroupTitleECLayout;
import com.oblabex.renter.widget.form.FormItem;
import com.oblabex.renter.widget.form.FormItemInputLayout;
import com.oblabex.renter.widget.form.FormItemSpinnerLayout;
import com.oblabex.renter.widget.form.ImageUploadLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基于配置动态加载表单
 */
public class DynamicAddMogobaoInfoActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in onCreate; scrolled to the bottom when the contract checkbox is left
     * unchecked at save time.
     */
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Holds one collapsible group layout per form group; emptied and refilled by buildFormViews.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.cb_contract)
    CheckBox cbContract;
    @BindView(R.id.tv_contract_link)
    TextView tvContractLink;

    /**
     * Divider width and height come from resources; a divider is placed after each item of a group
     * except the last.
     */
    @BindDimen(R.dimen.divider_size)
    int mItemDividerHeight;
    @BindDimen(R.dimen.divider_width)
    int mItemDividerWidth;
    /**
     * Fixed height used only for read-only (type 1) rows.
     */
    @BindDimen(R.dimen.item_h)
    int mItemHeight;
    /**
     * Left and right page paddings are applied to input and photo rows; photo rows reduce the
     * right one by itemSpacing.
     */
    @BindDimen(R.dimen.page_left_padding)
    int mItemPaddingLeft;
    @BindDimen(R.dimen.page_right_padding)
    int mItemPaddingRight;

    /**
     * Id of the first view that failed validation, reset to 0 before each full validation;
     * assigned ids start at 100, so 0 never names a form view and means none found yet.
     */
    private int firstInvalidViewId;

    // 表单控件类型
    private final int typeDisabledInput = 1, typeTextInput = 2, typeSpinner = 3, typeOptionRow = 4, typeReserved = 5;

    private Unbinder butterKnifeUnbinder;

    /**
     * Parsed form description shared by every method here; its item and option objects also hold
     * the current values, so it serves as the form's model. Stays null when the asset yields
     * nothing.
     */
    ArrayList<FormGroupVo> formGroups;

    /**
     * Created lazily by getPictureHelper; pictureWidth and pictureHeight stay 0 until then.
     */
    private PhotoPicker pictureHelper;
    int pictureWidth;
    int pictureHeight;
    /**
     * Id of the photo cell most recently tapped; onEventMainThread uses it to know which option a
     * received picture belongs to.
     */
    private int pendingViewId = 0;

    /**
     * Read from the intent with a default of 3 and passed to submit from the save menu item.
     */
    private int channel;

    /**
     * Object being edited; may be null when the caller sends none, in which case fillInfoFromForm
     * creates one at save time.
     */
    private MogoBaoInfoVo mogobaoInfo;

    private int screenWidth; // 屏幕宽度
    private int itemSpacing; // 两表单组件间距

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mogobao_info_dynamic);

        channel = getIntent().getIntExtra("bundle_key_intent_mogobao_channel", 3);
        mogobaoInfo = getIntent().getParcelableExtra("bundle_key_intent_mogobao_info");

        // Registered here and unregistered in onDestroy, so photo results arrive through
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);

        screenWidth = CommonUtils.getScreenWidth(this);
        // 10dp gap kept to the right of every photo cell and also taken off the photo row's right
        // padding.
        itemSpacing = CommonUtils.dp2px(this, 10.0F);

        // Binding has to come before initToolbar, which builds the form views into the bound
        // container using bound dimensions; loadForm touches only data.
        butterKnifeUnbinder = ButterKnife.bind(this);

        // Loading also prefills item values from mogobaoInfo; this must happen before the views
        // are built, because each view reads item.value only when it is created.
        loadForm();

        // Besides setting up the toolbar, this builds all form views.
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_mogobao_info, menu);
        return true;
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        VdsAgent.onOptionsItemSelected(this, item);
        // Only the save item is handled here; every selected item is still passed on to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_save_mogobao_info:
                submit(channel);
                break;
        }

        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    /**
     * Parses the asset form description; if parsing yields null, formGroups stays null and
     * buildFormViews adds no views.
     */
    private void loadForm() {
        RespFormVo formVo = AssetJsonLoader.loadJson(this, RespFormVo.class, "client_data_form_mogobao_info_jyc.json");
        if (formVo != null) {
            formGroups = formVo.formGroups;

            // Ids are assigned first so that prefilling and view building can rely on them.
            assignViewIds();
            fillFormFromInfo(mogobaoInfo);
        }
    }

    /**
     * Numbers groups from 100 and items from 10000 with one counter shared across all groups;
     * option-row items also hand the next numbers to their options. Example: a first group holding
     * a text item and an option row with two options gets group id 100, text item 10000, option
     * row 10001, options 10002 and 10003, and the next item 10004; the second group gets 101.
     * These ids become view ids and, for spinners, activity request codes.
     */
    private void assignViewIds() {
        if (formGroups != null) {
            int viewTag = 100; // viewTag从100开始
            int itemViewTag = 10000; // 子项itemViewTag从10000开始
            for (FormGroupVo formGroup : formGroups) {
                formGroup.viewId = viewTag++;
                for (FormItemVo formItem : formGroup.formItems) {
                    formItem.viewId = itemViewTag++;
                    // Only option rows (type 4) number their options; every other item takes a
                    // single id.
                    if (formItem.type != typeOptionRow) {
                        continue;
                    }

                    if (formItem.options == null) {
                        continue;
                    }

                    int optionCount = formItem.options.size();
                    if (optionCount <= 0) {
                        continue;
                    }

                    // Options draw from the item counter, so no option id equals an item id and
                    // findItemById can tell them apart by id alone.
                    for (FormItemOptionVo option : formItem.options) {
                        option.id = itemViewTag++;
                    }
                }
            }
        }
    }

    /**
     * Sets the title and a navigation click that asks for confirmation before leaving, then builds
     * the views.
     */
    private void initToolbar() {
        initToolBar(getString(R.string.renter_mogobao_info_title), toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirmExit();
            }
        });

        buildFormViews();
    }

    /**
     * Creates one collapsible titled group per form group and fills it with a vertical column of
     * item views; returns without touching the container when there are no groups.
     */
    private void buildFormViews() {
        if (formGroups == null) {
            return;
        }

        int len = formGroups.size();
        if (len <= 0) {
            return;
        }

        // Clears earlier views so a rebuild does not duplicate groups.
        llContainer.removeAllViews();

        for (int i = 0; i < len; i++) {
            final FormGroupVo group = formGroups.get(i);
            final FormGroupTitleECLayout groupLayout = new FormGroupTitleECLayout(this, group.groupName);
            // The group view takes the group's assigned id so validateAll can find it again with
            // findViewById.
            groupLayout.setId(group.viewId);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, (int) getResources().getDimension(R.dimen.group_space), 0, 0);
            groupLayout.setLayoutParams(p);

            // On expand the status is set to -1; on collapse the group is validated and marked 2
            // if valid or 1 if not, and validateAll later expands groups whose status is 1.
            groupLayout.setOnStatusChangeListener(new FormGroupTitleECLayout.StatusChangeListener() {
                @Override
                public void onExpand() {
                    groupLayout.updateStatus(-1);
                }

                @Override
                public void onCollapse() {
                    if (isGroupValid(group)) {
                        groupLayout.updateStatus(2);
                    } else {
                        groupLayout.updateStatus(1);
                    }
                }
            });

            if (group.formItems != null && group.formItems.size() > 0) {
                LinearLayout childContainer = new LinearLayout(this);
                LinearLayoutCompat.LayoutParams childParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                childContainer.setLayoutParams(childParams);
                childContainer.setOrientation(LinearLayout.VERTICAL);
                for (int j = 0; j < group.formItems.size(); j++) {
                    FormItemVo item = group.formItems.get(j);
                    TextView title = null;
                    // An option row with no options is skipped entirely, with no title and no
                    // view; otherwise its label is shown as a separate text line above the photo
                    // cells.
                    if (item.type == typeOptionRow) {
                        if (item.options == null || item.options.size() <= 0) {
                            continue;
                        }

                        title = new TextView(this);
                        title.setPadding(mItemPaddingLeft, CommonUtils.dp2px(this, 7.0F), 0, CommonUtils.dp2px(this, 7.0F));
                        title.setText(item.label);
                        title.setTextAppearance(this, R.style.item_text_style_for_title);
                        childContainer.addView(title);
                    }

                    // createItemView returns null for type 5, for unknown types and for a spinner
                    // with neither a dictionary type nor options; then neither a view nor a
                    // divider is added.
                    View view = createItemView(item);
                    if (view != null) {
                        childContainer.addView(view);
                        if (j < group.formItems.size() - 1) {
                            View divider = new View(this);
                            ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
                                    mItemDividerWidth, mItemDividerHeight);
                            divider.setLayoutParams(dividerParams);
                            divider.setBackgroundResource(R.color.white);
                            childContainer.addView(divider);
                        }
                    }
                }
                groupLayout.addView(childContainer);
            }

            llContainer.addView(groupLayout);
        }
    }

    /**
     * Chooses a view by item.type, gives it the item's id so validation and results can find it,
     * and wires it to write user changes back into item.value.
     */
    private View createItemView(final FormItemVo item) {
        View itemView = null;

        switch (item.type) {
            // Type 1 only displays its label and value, and validateItem accepts it without
            // checks.
            case typeDisabledInput:
                itemView = View.inflate(this, R.layout.layout_form_oblabex_item_input_disable, null);
                LinearLayout.LayoutParams disableInputParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
                itemView.setLayoutParams(disableInputParams);
                itemView.setId(item.viewId);

                ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.label);
                ((TextView) itemView.findViewById(R.id.tv_value)).setText(item.value);

                break;
            case typeTextInput:
                final FormItemInputLayout itemInputLayout = new FormItemInputLayout(
                        this, item.label, item.hints, item.errorTips, item.inputType, item.maxLength);
                itemInputLayout.setId(item.viewId);
                itemInputLayout.setPadding(mItemPaddingLeft, 0, mItemPaddingRight, 0);
                itemInputLayout.setBackgroundResource(R.drawable.selector_common_item);
                itemInputLayout.setEditText(item.value);
                // Each text change reported by the layout is copied into item.value, which
                // validation and fillInfoFromForm later read.
                itemInputLayout.setOnTextChangedListener(new FormItemInputLayout.TextChangeListener() {
                    @Override
                    public void onTextChange(String text) {
                        item.value = text;
                    }
                });

                itemView = itemInputLayout;
                break;
            case typeSpinner:
                final FormItemSpinnerLayout itemSpinnerLayout = new FormItemSpinnerLayout(this, item.label, item.hints);
                itemSpinnerLayout.setId(item.viewId);

                // A non-empty optionType means the choices come from a local dictionary lookup;
                // otherwise the item's own options list is used.
                boolean fromDict = !TextUtils.isEmpty(item.optionType); // 选项是否来自数据字典
                if (fromDict) {
                    // The current value is a dictionary key; its entry is looked up once here, and
                    // the click handler passes this entry to the picker as the preselection.
                    final CommDictionary selected = !TextUtils.isEmpty(item.value) ?
                            CityDictDao.queryDictionary(item.optionType, item.value) : null;
                    if (selected != null) {
                        itemSpinnerLayout.setItem(selected.keyPro, selected.value);
                    }

                    itemSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent("com.oblabex.renter.intent.action.commondictinfopicker");
                            intent.putExtra("bundle_key_intent_common_picker_dict_flag", item.optionType);
                            intent.putExtra("bundle_key_intent_common_picker_dict_data", selected);

                            // The item id is the request code, so onActivityResult can map the
                            // picker's result back to this item.
                            startActivityForResult(intent, item.viewId);
                        }
                    });

                    itemView = itemSpinnerLayout;
                } else if (item.options != null) {
                    FormItemOptionVo selectedOption = null;
                    if (!TextUtils.isEmpty(item.value)) {
                        for (FormItemOptionVo o : item.options) {
                            if (TextUtils.equals(item.value, o.key)) {
                                selectedOption = o;

                                itemSpinnerLayout.setItem(selectedOption.key, selectedOption.value);
                                break;
                            }
                        }
                    }

                    final FormItemOptionVo selectedOption2 = selectedOption;

                    itemSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(DynamicAddMogobaoInfoActivity.this, FormItemOptionsPickerActivity.class);
                            intent.putExtra("bundle_key_intent_picker_title", "选择" + item.label);
                            intent.putExtra("bundle_key_intent_picker_data_selected", selectedOption2);
                            intent.putExtra("bundle_key_intent_picker_data", item.options);

                            startActivityForResult(intent, item.viewId);
                        }
                    });

                    itemView = itemSpinnerLayout;
                }

                break;
            // Type 4 shows one photo cell per option inside a layout 100dp high.
            case typeOptionRow:
                final LinearLayout itemPhotosLayout = new LinearLayout(this);
                itemPhotosLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Right padding is reduced by itemSpacing because each cell already carries
                // itemSpacing as its right margin, so the last cell ends at the normal page
                // padding.
                itemPhotosLayout.setPadding(mItemPaddingLeft, 0, mItemPaddingRight - itemSpacing, 0);
                LinearLayoutCompat.LayoutParams linearLayoutParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(this, 100.0F));
                itemPhotosLayout.setLayoutParams(linearLayoutParams);
                addOptionRows(itemPhotosLayout, item.options);
                itemView = itemPhotosLayout;
                itemView.setId(item.viewId);
                break;
        }

        return itemView;
    }

    // 针对选项类表单元素, 构建行列布局
    private void addOptionRows(LinearLayout parent, ArrayList<FormItemOptionVo> options) {
        // Lays out photo cells two per row; a null parent is ignored, and a null or empty list
        // leaves the parent cleared.
        if (parent == null) {
            return;
        }

        parent.removeAllViews();

        // cellWidth is the screen width minus both page paddings; in the multi-row case each row
        // gets exactly this width.
        int rowSpacing = CommonUtils.dp2px(this, 5.0F);
        int cellWidth = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding)
                - getResources().getDimension(R.dimen.page_right_padding)); // 屏幕宽度减两侧边距

        if (options == null || options.size() <= 0) {
            return;
        }

        // Rows are the option count over two, rounded up: 3 options give 3 % 2 = 1, so 3 / 2 + 1 =
        // 2 rows; 4 options give 4 / 2 = 2 rows.
        int optionCount = options.size();

        // 每行显示两个选项
        int rowCount = optionCount % 2 > 0 ? optionCount / 2 + 1 : optionCount / 2;

        // With one or two options the cells go straight into the horizontal parent, which keeps
        // the 100dp height set in createItemView.
        if (rowCount == 1) { // 单行
            for (int i = 0; i < options.size(); i++) {
                FormItemOptionVo option = options.get(i);

                View view = createOptionView(option);
                parent.addView(view);
            }
        } else { // 多行
            // With more rows the parent turns vertical and wraps its content; each 100dp row after
            // the first gets a 5dp top gap.
            parent.setOrientation(LinearLayout.VERTICAL);
            LinearLayoutCompat.LayoutParams parentParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(parentParams);

            for (int i = 0; i < rowCount; i++) {
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                        cellWidth, CommonUtils.dp2px(this, 100.0F));
                if (i > 0) {
                    childParams.setMargins(0, rowSpacing, 0, 0);
                }

                LinearLayout child = new LinearLayout(this);
                child.setLayoutParams(childParams);
                child.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(child);

                // Row i holds options from i*2 up to the smaller of (i+1)*2 and the count: with 3
                // options, row 0 takes indexes 0 and 1, and row 1 takes index 2 alone.
                int count = (i + 1) * 2 >= optionCount ? optionCount : (i + 1) * 2;
                int start = i * 2;
                for (int j = start; j < count; j++) {
                    FormItemOptionVo option = options.get(j);
                    View view = createOptionView(option);
                    child.addView(view);
                }
            }
        }
    }

    /**
     * Builds one photo cell titled with the option's hints, shows the option's current value
     * through loadImage, and on tap records its id and opens the photo picker.
     */
    private View createOptionView(FormItemOptionVo option) {
        final ImageUploadLayout itemOptionLayout = new ImageUploadLayout(this,
                option.hints, "请上传" + option.hints);
        itemOptionLayout.setId(option.id);

        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        cellParams.setMargins(0, 0, itemSpacing, 0);
        // Equal weight makes the cells in a row share its width evenly.
        cellParams.weight = 1;
        itemOptionLayout.setLayoutParams(cellParams);

        // Two option keys get a gray default background; all others keep the layout's own default.
        if ("idPhotoURL".equals(option.key)) {
            itemOptionLayout.setDefBackground(R.color.bg_photo_gray);
        }

        if ("twoPartiesPhotoUrl".equals(option.key)) {
            itemOptionLayout.setDefBackground(R.color.bg_photo_gray);
        }

        itemOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                pendingViewId = itemOptionLayout.getId();
                // getPictureHelper() is evaluated before the width and height arguments, so even
                // the first tap passes the computed size rather than 0.
                getPictureHelper().showPicker(DynamicAddMogobaoInfoActivity.this, pictureWidth, pictureHeight);
            }
        });

        itemOptionLayout.loadImage(option.value);

        return itemOptionLayout;
    }

    /**
     * Keeps only the first id reported during a validation pass, so focus goes to the earliest
     * invalid view in form order.
     */
    private void markFirstInvalid(int viewTag) {
        if (firstInvalidViewId == 0) {
            firstInvalidViewId = viewTag;
        }
    }

    /**
     * Validates every group, expands invalid groups whose status is 1, and after 300ms shakes and
     * focuses the first invalid view; posting with a delay runs the focus after the current
     * expansion calls have returned.
     */
    private boolean validateAll() {
        firstInvalidViewId = 0; // 用于表单自动聚焦
        boolean valid = true;

        for (FormGroupVo group : formGroups) {
            if (!isGroupValid(group)) {
                if (valid) {
                    valid = false;
                }

                // The group view is found by the id given in assignViewIds.
                FormGroupTitleECLayout validGroup = (FormGroupTitleECLayout) findViewById(group.viewId);
                if (validGroup.getStatus() == 1) {
                    validGroup.expand();
                }
            }
        }

        if (!valid && firstInvalidViewId > 0) { // 聚焦至首个校验不合格的元素
            // The view found here is cast to FormItem, so input, spinner and photo-cell layouts
            // whose ids can be recorded must implement it.
            final FormItem item = (FormItem) findViewById(firstInvalidViewId);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    item.shakeAndFocus();
                }
            }, 300L);
        }
        return valid;
    }

    /**
     * Every item is validated with no early exit, so all invalid items in the group are marked in
     * one pass.
     */
    private boolean isGroupValid(FormGroupVo group) {
        boolean valid = true;

        for (FormItemVo formItem : group.formItems) {
            if (!validateItem(formItem)) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Returns whether the item passes the rule for its type and, on failure, records the first
     * invalid id and marks the view with a red hint or a placeholder.
     */
    private boolean validateItem(final FormItemVo item) {
        boolean valid = true;
        switch (item.type) {
            case typeTextInput: // 根据正则表达式校验输入内容
                FormItemInputLayout it = (FormItemInputLayout) findViewById(item.viewId);
                // The input layout itself checks emptiness against isNull and the content against
                // the pattern regExp.
                valid = it.validate(true, item.isNull, item.regExp);
                break;

            case typeSpinner:
                // A required spinner fails only when no value has been chosen; item.value is set
                // by prefill or by onActivityResult.
                if (!item.isNull && TextUtils.isEmpty(item.value)) {
                    valid = false;

                    FormItemSpinnerLayout spinner = (FormItemSpinnerLayout) findViewById(item.viewId);
                    spinner.setHintRed();
                }
                break;

            // When the row is required, each option without a value (no saved photo) shows a
            // placeholder and is recorded by its own id; returning directly skips recording the
            // row's id, so focus goes to the first empty photo cell.
            case typeOptionRow: // 选项类表单元素, 非空即可
                if (!item.isNull) {
                    for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
                        if (TextUtils.isEmpty(option.value)) {
                            ImageUploadLayout option2 = (ImageUploadLayout) findViewById(option.id);
                            option2.showPlaceholder();

                            markFirstInvalid(option.id);
                            valid = false;
                        }
                    }
                }
                return valid;
        }

        // Only text and spinner items can reach this point with valid set to false.
        if (!valid) {
            markFirstInvalid(item.viewId);
        }

        return valid;
    }

    /**
     * Maps an id back to its model object: options for option-row items and the item itself for
     * other types; returns null when nothing matches. Callers cast the result, so the id must
     * belong to the expected kind.
     */
    private Object findItemById(int itemViewTag) {
        for (FormGroupVo group : formGroups) {
            for (FormItemVo formItem : group.formItems) {
                if (formItem.type == typeOptionRow) {
                    for (FormItemOptionVo option : formItem.options != null ? formItem.options : new ArrayList<FormItemOptionVo>()) {
                        if (itemViewTag == option.id) {
                            return option;
                        }
                    }
                } else {
                    if (itemViewTag == formItem.viewId) {
                        return formItem;
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored, and resultCode is not checked, so any result carrying
        // data is processed.
        if (data != null) {
            switch (requestCode) {
                // Request codes 296 and 297 cannot equal item ids, which start at 10000; their
                // extras are forwarded unchanged to PictureImgActivity.
                case 296:
                case 297:
                    Intent intent = new Intent(DynamicAddMogobaoInfoActivity.this, PictureImgActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);

                    break;
                default:
                    // Any other code is matched against spinner item ids; the chosen entry's key
                    // goes into item.value, and its key and label are shown in the spinner.
                    for (FormGroupVo group : formGroups) {
                        for (FormItemVo item : group.formItems) {
                            if (requestCode == item.viewId && item.type == typeSpinner) {
                                FormItemSpinnerLayout itemLayout = (FormItemSpinnerLayout) findViewById(item.viewId);

                                // 回填选择结果
                                if (!TextUtils.isEmpty(item.optionType)) {
                                    CommDictionary dict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                                    if (dict != null) {
                                        item.value = dict.keyPro;
                                        itemLayout.setItem(dict.keyPro, dict.value);
                                    }
                                } else {
                                    if (item.options != null) {
                                        FormItemOptionVo option = (FormItemOptionVo) data.getSerializableExtra("bundle_key_intent_picker_data_selected");
                                        if (option != null) {
                                            item.value = option.key;
                                            itemLayout.setItem(option.key, option.value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    // 确认退出
    private void confirmExit() {
        // Confirming sets RESULT_CANCELED with no data and finishes; cancelling just closes the
        // dialog.
        DialogUtils.showConfirmDialog(DynamicAddMogobaoInfoActivity.this, getString(R.string.tips), getString(R.string.roomorder_save),
                true,
                getString(R.string.cancel), null,
                getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }, null, null);
    }

    /**
     * Gets the PhotoPicker instance on first use and computes the requested picture size: screen
     * width minus 30dp, by 300dp.
     */
    private PhotoPicker getPictureHelper() {
        if (pictureHelper == null) {
            pictureHelper = PhotoPicker.getInstance();
            pictureWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(this, 30.0F);
            pictureHeight = CommonUtils.dp2px(this, 300.0F);
        }
        return pictureHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) { // 图片结果回显
        // The layout is looked up by pendingViewId, so the picture goes to the most recently
        // tapped cell.
        ImageUploadLayout layout = (ImageUploadLayout) findViewById(pendingViewId);
        layout.setImage(event.bitmap);

        FormItemOptionVo option = (FormItemOptionVo) findItemById(pendingViewId);
        if (option != null) {
            // The picture is written to a file and its path becomes the value: a non-empty value
            // is what lets validateItem accept the option, and fillInfoFromForm later copies the
            // path into the info field.
            String path = getFilesDir().getPath() + File.separator + option.key + System.currentTimeMillis() + ".png";
            try {
                BitmapUtil.save(this, path, event.bitmap, 100);
                // If saving throws, option.value keeps its previous content.
                option.value = path;
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Steps run in order: hide the keyboard, validate all items, require the contract checkbox,
     * copy values into mogobaoInfo, and return it; either failing check stops with a toast.
     */
    public void submit(final int channel) {
        if (getCurrentFocus() != null) {
            CommonUtils.hideSoftInput(getCurrentFocus());
        }

        if (!validateAll()) {
            toast(getString(R.string.roomorder_information_less));
            return;
        }

        if (!cbContract.isChecked()) {
            // Scrolls so the unchecked contract checkbox comes into view.
            scrollToBottom();
            toast(getString(R.string.roomorder_information_pro));
            return;
        }

        fillInfoFromForm(formGroups);
        returnResult();
    }

    // 将滚动条滚动到最下方
    private void scrollToBottom() {
        // Posted to a handler so the scroll runs after the current event handling has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // 将结果返回给调用activity
    private void returnResult() {
        // The edited info is returned under the same extra key it was read from in onCreate.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_key_intent_mogobao_info", mogobaoInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Prefills items by reflection: for each non-primitive public field of info whose value is
     * non-null, each public field of that value is matched by name against item keys and, for
     * option rows, option keys. Example: a sub-field named idPhotoURL sets the value of the option
     * whose key is idPhotoURL. Every matching item or option receives the value, so a key used
     * twice fills both.
     */
    private void fillFormFromInfo(MogoBaoInfoVo info) {
        if (info != null) {
            java.lang.reflect.Field[] fields = info.getClass().getFields();
            for (java.lang.reflect.Field field : fields) {
                field.setAccessible(true);
                // Names containing & or $ are skipped, as are primitive fields, which have no
                // sub-fields to read.
                if (field.getName().contains("&") || field.getName().contains("$")) {
                    continue;
                }

                if (field.getType().isPrimitive()) {
                    continue;
                }

                try {
                    Object o = field.get(info);
                    if (o != null) {
                        // Writes back the value just read, so the field's content is unchanged.
                        field.set(info, o);

                        java.lang.reflect.Field[] fields2 = o.getClass().getFields();
                        for (java.lang.reflect.Field field2 : fields2) {
                            String key = field2.getName();

                            if (field.getName().contains("&") || field.getName().contains("$")) {
                                continue;
                            }

                            for (FormGroupVo group : formGroups) {
                                for (FormItemVo item : group.formItems) {
                                    if (item.type == typeOptionRow) {
                                        for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
                                            if (TextUtils.equals(option.key, key)) {
                                                // Values become text through String.valueOf, so
                                                // non-string sub-fields are stored in their string
                                                // form.
                                                option.value = String.valueOf(field2.get(o));
                                            }
                                        }
                                    } else {
                                        if (TextUtils.equals(item.key, key)) {
                                            item.value = String.valueOf(field2.get(o));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Rebuilds the info object from the form: for every non-primitive public field a new instance
     * of its type is created and set, replacing any existing sub-object, then each of its public
     * fields is filled from the item or option with the same key. Sub-fields with no matching key
     * keep the new instance's defaults. If newInstance throws, the exception is printed and that
     * field keeps its old value.
     */
    private void fillInfoFromForm(ArrayList<FormGroupVo> formGroups) {
        if (formGroups != null) {
            if (mogobaoInfo == null) {
                mogobaoInfo = new MogoBaoInfoVo();
            }

            java.lang.reflect.Field[] fields = mogobaoInfo.getClass().getFields();
            for (java.lang.reflect.Field field : fields) {
                field.setAccessible(true);
                if (field.getName().contains("&") || field.getName().contains("$")) {
                    continue;
                }

                if (field.getType().isPrimitive()) {
                    continue;
                }

                try {
                    // Requires the field's type to have an accessible no-argument constructor.
                    Object o = field.getType().newInstance();

                    field.set(mogobaoInfo, o);

                    java.lang.reflect.Field[] fields2 = o.getClass().getFields();
                    for (java.lang.reflect.Field field2 : fields2) {
                        String key = field2.getName();

                        if (field.getName().contains("&") || field.getName().contains("$")) {
                            continue;
                        }

                        for (FormGroupVo group : formGroups) {
                            for (FormItemVo item : group.formItems) {
                                if (item.type == typeOptionRow) {
                                    for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
                                        if (TextUtils.equals(option.key, key)) {
                                            // Form values are Strings, so a sub-field matched by a
                                            // key must accept a String; cast throws
                                            // ClassCastException for other types when the value is
                                            // non-null.
                                            field2.set(o, field2.getType().cast(option.value));
                                        }
                                    }
                                } else {
                                    if (TextUtils.equals(item.key, key)) {
                                        // When several items share a key, the one met last in form
                                        // order wins.
                                        field2.set(o, field2.getType().cast(item.value));
                                    }
                                }
                            }
                        }
                    }

                } catch (InstantiationException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IllegalAccessException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
}
