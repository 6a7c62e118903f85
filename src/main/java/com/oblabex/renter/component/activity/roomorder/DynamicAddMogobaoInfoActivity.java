/*
 * Builds a data-entry screen at run time from a JSON form definition, fills it from a serialized
 * info object passed in, and returns the edited object to the caller. onCreate loads the
 * definition into formGroups, gives every group, item and photo option a numeric view id, copies
 * matching info values into the model by reflection, and then builds one view per item. Typed
 * text, picker results and photo events write back into the same model objects. Save validates
 * every group, requires the agreement checkbox, copies the model back into the info object by
 * reflection, and finishes with RESULT_OK. Those view ids double as request codes and as the keys
 * that route results.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.form.FormGroupVo;
import com.oblabex.renter.model.form.FormItemOptionVo;
import com.oblabex.renter.model.form.FormItemVo;
import com.oblabex.renter.model.form.RespFormVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.JsonAssetLoader;
import com.oblabex.renter.widget.form.FormGroupTitleECLayout;
import com.oblabex.renter.widget.form.FormItemInputLayout;
import com.oblabex.renter.widget.form.FormItemLayout;
import com.oblabex.renter.widget.form.FormItemSpinnerLayout;
import com.oblabex.renter.widget.form.ImageUploadLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 支持动态布局的表单
 */
public class DynamicAddMogobaoInfoActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.cb_contract)
    CheckBox cbContract;
    @Bind(R.id.tv_contract_link)
    TextView tvContractLink;

    /**
     * These are pixel sizes resolved at bind time: the divider pair sizes the spacer views placed
     * between items, and the paddings inset every row.
     */
    @BindDimen(R.dimen.divider_width)
    int mItemDividerWidth;
    @BindDimen(R.dimen.divider_size)
    int mItemDividerHeight;
    @BindDimen(R.dimen.item_h)
    int mItemHeight;
    @BindDimen(R.dimen.page_left_padding)
    int mItemPaddingLeft;
    @BindDimen(R.dimen.page_right_padding)
    int mItemPaddingRight;

    private PhotoPicker photoPicker;
    /**
     * The parsed form model and the single source of values: views read their start values from it
     * and listeners write user input back into it.
     */
    ArrayList<FormGroupVo> formGroups;

    private int itemSpacing; // 并列显示的item之间的间隔
    private int screenWidth;
    /**
     * Holds the view id of the first failing item or photo in the current validation pass; 0 means
     * none was recorded, which is safe because assigned ids start at 10000.
     */
    private int firstInvalidId;
    /**
     * Both stay 0 until getPhotoPicker computes them on the first photo click.
     */
    int photoWidth, photoHeight;
    private int channel;

    /**
     * Arrives through the intent and may be null; buildInfoFromForm then creates a new one, and
     * this object is what finishWithResult sends back.
     */
    private MogoBaoInfoVo mogoBaoInfo;

    /**
     * These match FormItemVo.type; createItemView builds no view for typeExtra or any other
     * unlisted value, so such items are not shown.
     */
    private final int typeDisabled = 1;
    private final int typeInput = 2;
    private final int typeSpinner = 3;
    private final int typeOptions = 4;
    private final int typeExtra = 5;

    /**
     * Remembers which upload cell started the photo pick, because the result arrives later as an
     * event that does not carry the id.
     */
    private int pendingViewId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mogobao_info_dynamic);

        // Falls back to 3 when the caller supplies no channel; the value is only handed on to
        // submit.
        channel = getIntent().getIntExtra("bundle_key_intent_mogobao_channel", 3);
        mogoBaoInfo = (MogoBaoInfoVo) getIntent().getSerializableExtra("bundle_key_intent_mogobao_info");

        de.greenrobot.event.EventBus.getDefault().register(this);
        screenWidth = CommonUtils.getScreenWidth(this);
        itemSpacing = CommonUtils.dp2px(this, 10.0F);
        // Binding must come before initToolbar, since buildFormLayout adds views to llContainer
        // and reads the bound dimensions.
        ButterKnife.bind(this);

        // The model is loaded and filled before any view exists, so each created view starts from
        // the values fromInfo already put into the model.
        loadForm();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_mogobao_info, menu);// 加载menu文件到布局
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The save action runs submit and then still falls through to the superclass handler,
        // whose result is what gets reported.
        switch (item.getItemId()) {
            case R.id.action_save_mogobao_info:
                submit(channel);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 加载表单定义,并填入已有的蘑菇宝资料;
     */
    private void loadForm() {
        // If the asset cannot be loaded, formGroups stays null and buildFormLayout then adds
        // nothing.
        RespFormVo formResp = JsonAssetLoader.load(this, RespFormVo.class, "client_data_form_mogobao_info_jyc.json");
        if (formResp != null) {
            formGroups = formResp.formGroups;
            assignViewIds();
            fillFormFromInfo(mogoBaoInfo);
        }
    }

    /**
     * 为分组、表单项以及图片选项分配view id;
     */
    private void assignViewIds() {
        // Groups take ids from 100 upward, and items and options share one counter from 10000
        // upward. For example, an input item gets 10000, a photo item with two options gets 10001,
        // its options get 10002 and 10003, and the next item gets 10004. Because item ids start at
        // 10000, they cannot collide with the request codes 296 and 297 handled in
        // onActivityResult.
        if (formGroups != null) {
            int groupId = 100;
            int itemId = 10000;
            for (FormGroupVo group : formGroups) {
                group.viewId = groupId;
                groupId++;
                for (FormItemVo item : group.formItems) {
                    item.viewId = itemId;
                    itemId++;
                    // A photo-options item uses its own id for the row container and consumes one
                    // more id per option for each upload cell.
                    if (item.type == typeOptions) {
                        if (item.options != null && item.options.size() > 0) {
                            for (FormItemOptionVo option : item.options) {
                                option.id = itemId;
                                itemId++;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
    }

    private void initToolbar() {
        // The navigation button does not close the screen directly; it asks for confirmation
        // first.
        setupToolbar("蘑菇宝资料", toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirmExit();
            }
        });
        buildFormLayout();
    }

    /**
     * Each group becomes a title layout with a top margin, wrapping a vertical column of item
     * views. Items of the options type get a label row before their photo grid, and a spacer view
     * follows every item except the last in the group.
     */
    private void buildFormLayout() {
        if (formGroups != null && formGroups.size() > 0) {
            llContainer.removeAllViews();
            for (int i = 0; i < formGroups.size(); i++) {
                final FormGroupVo group = formGroups.get(i);
                final FormGroupTitleECLayout titleLayout = new FormGroupTitleECLayout(this, group.groupName);
                titleLayout.setId(group.viewId);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int space = (int) this.getResources().getDimension(R.dimen.group_space);
                params.setMargins(0, space, 0, 0);
                titleLayout.setLayoutParams(params);
                // The title layout calls back on reset and on validate. onValidate runs the same
                // full group check as save, so it also shows item errors: status 2 means the group
                // passed and status 1 means it failed.
                titleLayout.setOnStatusChangeListener(new FormGroupTitleECLayout.OnStatusChangeListener() {
                    @Override
                    public void onReset() {
                        titleLayout.setStatus(-1);
                    }

                    @Override
                    public void onValidate() {
                        if (isGroupValid(group)) {
                            titleLayout.setStatus(2);
                        } else {
                            titleLayout.setStatus(1);
                        }
                    }
                });
                if (group.formItems != null && group.formItems.size() > 0) {
                    LinearLayout layout = new LinearLayout(this);
                    layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                    layout.setOrientation(LinearLayout.VERTICAL);
                    for (int j = 0; j < group.formItems.size(); j++) {
                        FormItemVo item = group.formItems.get(j);
                        if (item.type == typeOptions) {
                            // An options item with no options is skipped completely, so it gets
                            // neither a label nor a grid.
                            if (item.options == null || item.options.size() <= 0) {
                                continue;
                            }
                            // 并列的选项,先显示一个label
                            TextView text = new TextView(this);
                            text.setPadding(mItemPaddingLeft, CommonUtils.dp2px(this, 7.0F), 0, CommonUtils.dp2px(this, 7.0F));
                            text.setText(item.label);
                            text.setTextAppearance(this, R.style.item_text_style_for_title);
                            layout.addView(text);
                        }
                        View view = createItemView(item);
                        if (view != null) {
                            layout.addView(view);
                            // The spacer goes after every item except the one at the last index,
                            // giving n-1 dividers for n items.
                            if (j < group.formItems.size() - 1) {
                                View v = new View(this);
                                v.setLayoutParams(new ViewGroup.LayoutParams(
                                        mItemDividerWidth, mItemDividerHeight));
                                v.setBackgroundResource(R.color.white);
                                layout.addView(v);
                            }
                        }
                    }
                    titleLayout.addView(layout);
                }
                llContainer.addView(titleLayout);
            }
        }
    }

    /**
     * Builds one view per item type and gives it the item's viewId so validation and results can
     * find it later with findViewById. Returns null for any type not handled here.
     */
    private View createItemView(final FormItemVo item) {
        View view = null;
        switch (item.type) {
            case typeInput:
                FormItemInputLayout inputLayout = new FormItemInputLayout(this, item.label, item.hints, item.errorTips, item.inputType, item.maxLength);
                inputLayout.setId(item.viewId);
                inputLayout.setPadding(mItemPaddingLeft, 0, mItemPaddingRight, 0);
                inputLayout.setBackgroundResource(R.drawable.selector_common_item);
                inputLayout.setEditText(item.value);
                // Every keystroke is copied into item.value, so the model already holds the
                // current text when validation or saving runs.
                inputLayout.setOnTextChangedListener(new FormItemInputLayout.OnTextChangedListener() {
                    @Override
                    public void onTextChanged(String text) {
                        item.value = text;
                    }
                });
                view = inputLayout;
                break;
            case typeSpinner:
                FormItemSpinnerLayout spinnerLayout = new FormItemSpinnerLayout(this, item.label, item.hints);
                spinnerLayout.setId(item.viewId);
                // A non-empty optionType means the choices come from the local dictionary table
                // rather than from the item's own options list.
                boolean isDict = !TextUtils.isEmpty(item.optionType);
                if (isDict) {
                    CommDictionary selected = null;
                    if (!TextUtils.isEmpty(item.value)) {
                        // The stored value is a dictionary key; if no matching entry is found, the
                        // spinner shows nothing although item.value stays set.
                        selected = CommDictionaryHelper.findByKey(this, item.optionType, item.value);
                        if (selected != null) {
                            spinnerLayout.setValue(selected.keyPro, selected.value);
                        }
                    }
                    final CommDictionary finalSelected = selected;
                    spinnerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(DynamicAddMogobaoInfoActivity.this, CommonDictInfoPickerActivity.class);
                            intent.putExtra("bundle_key_intent_common_picker_dict_flag", item.optionType);
                            intent.putExtra("bundle_key_intent_common_picker_dict_data", finalSelected);
                            // The item's viewId is the request code, and onActivityResult's
                            // default branch uses it to find which spinner to update.
                            startActivityForResult(intent, item.viewId);
                        }
                    });
                    view = spinnerLayout;
                    break;
                }
                // The initial selection is the first option whose key equals item.value.
                if (item.options != null) {
                    FormItemOptionVo selected = null;
                    if (!TextUtils.isEmpty(item.value)) {
                        for (FormItemOptionVo option : item.options) {
                            if (TextUtils.equals(item.value, option.key)) {
                                selected = option;
                                spinnerLayout.setValue(option.key, option.value);
                                break;
                            }
                        }
                    }
                    final FormItemOptionVo finalSelected = selected;
                    spinnerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(DynamicAddMogobaoInfoActivity.this, FormItemOptionsPickerActivity.class);
                            intent.putExtra("bundle_key_intent_picker_title", "选择" + item.label);
                            intent.putExtra("bundle_key_intent_picker_data_selected", finalSelected);
                            intent.putExtra("bundle_key_intent_picker_data", item.options);
                            startActivityForResult(intent, item.viewId);
                        }
                    });
                }
                // With no options list and no optionType, the spinner is built but has no click
                // listener, so it cannot be changed.
                view = spinnerLayout;
                break;
            case typeOptions:
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                // Each upload cell has a right margin of itemSpacing, so taking itemSpacing off
                // the right padding lines the last cell's edge up with the page padding.
                layout.setPadding(mItemPaddingLeft, 0, mItemPaddingRight - itemSpacing, 0);
                layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        CommonUtils.dp2px(this, 100.0F)));
                layoutOptions(layout, item.options);
                layout.setId(item.viewId);
                view = layout;
                break;
            case typeDisabled:
                // Disabled items are shown read-only; they are never validated and are skipped
                // when results are routed.
                view = View.inflate(this, R.layout.layout_form_oblabex_item_input_disable, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        mItemHeight));
                view.setId(item.viewId);
                TextView nameView = (TextView) view.findViewById(R.id.tv_name);
                nameView.setText(item.label);
                TextView valueView = (TextView) view.findViewById(R.id.tv_value);
                valueView.setText(item.value);
                break;
        }
        return view;
    }

    /**
     * 可视的option选项按2列布局;
     * 这样,一行显示两个;
     * 两列之间要求靠近;
     */
    private void layoutOptions(LinearLayout layout, ArrayList<FormItemOptionVo> options) {
        // Lays the upload cells out two per row. One or two options stay in this horizontal strip;
        // three or more switch it to a vertical stack of fixed-size rows.
        if (layout != null) {
            layout.removeAllViews();
            int imageHeight = CommonUtils.dp2px(this, 100.0F);
            int space = CommonUtils.dp2px(this, 5.0F);
            // The row width is the screen width minus both page paddings, so rows use the same
            // content width as the other items.
            int everyWidth = (int) (screenWidth
                    - this.getResources().getDimension(R.dimen.page_left_padding)
                    - this.getResources().getDimension(R.dimen.page_right_padding));
            if (options != null && options.size() > 0) {
                int count = options.size();
                // The row count is count divided by two, rounded up; for example, 3 options give 2
                // rows and 4 options give 2 rows.
                int total = count % 2 > 0 ? (count / 2 + 1) : (count / 2);
                // A single row needs no nesting, so the cells go straight into the 100 dp high
                // horizontal layout built by createItemView.
                if (total == 1) {
                    for (int k = 0; k < options.size(); k++) {
                        layout.addView(createImageUpload(options.get(k)));
                    }
                } else {
                    // With more than one row, the fixed 100 dp height set by createItemView is
                    // replaced by wrap_content so that the stack can grow.
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                    for (int i = 0; i < total; i++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                everyWidth, imageHeight);
                        if (i > 0) {
                            params.setMargins(0, space, 0, 0);
                        }
                        LinearLayout container = new LinearLayout(this);
                        container.setLayoutParams(params);
                        container.setOrientation(LinearLayout.HORIZONTAL);
                        layout.addView(container);
                        // Row i covers option indexes from 2i up to, but not including, min(2i+2,
                        // count); with 3 options, row 1 covers only index 2.
                        int end = (i + 1) * 2 >= count ? count : ((i + 1) * 2);
                        int start = i * 2;
                        for (int j = start; j < end; j++) {
                            FormItemOptionVo option = options.get(j);
                            container.addView(createImageUpload(option));
                        }
                    }
                }
            }
        }
    }

    /**
     * Each upload cell carries its option's id, so a photo result can later be matched back to
     * that option through pendingViewId and findOptionOrItem.
     */
    private View createImageUpload(FormItemOptionVo option) {
        final ImageUploadLayout upload = new ImageUploadLayout(this, option.hints, "请上传" + option.hints);
        upload.setId(option.id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, itemSpacing, 0);
        // Equal weights make the cells in a row share the row width evenly.
        params.weight = 1f;
        upload.setLayoutParams(params);
        if ("idPhotoURL".equals(option.key)) {
            upload.setDefBackground(R.mipmap.bg_photo_idcard);
        }
        if ("twoPartiesPhotoUrl".equals(option.key)) {
            upload.setDefBackground(R.mipmap.bg_photo_group);
        }
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Java evaluates getPhotoPicker() before it reads the photoWidth and photoHeight
                // arguments. On the first click the sizes are therefore already computed, not
                // still 0.
                pendingViewId = upload.getId();
                getPhotoPicker().pick(DynamicAddMogobaoInfoActivity.this, photoWidth, photoHeight);
            }
        });
        // This shows any existing value, such as a path filled in from the incoming info.
        upload.setImage(option.value);
        return upload;
    }

    /**
     * Only the first failure in a pass is kept, because the field is reset to 0 at the start of
     * validateForm and the ids are always positive.
     */
    private void recordFirstInvalid(int viewId) {
        if (firstInvalidId == 0) {
            firstInvalidId = viewId;
        }
    }

    /**
     * Checks every group without stopping early, so all failing items show their errors. After
     * that, focus moves to the first failing item.
     */
    private boolean validateForm() {
        boolean allValid = true;
        firstInvalidId = 0;
        for (FormGroupVo group : formGroups) {
            if (!isGroupValid(group)) {
                if (allValid) {
                    allValid = false;
                }
                FormGroupTitleECLayout layout = (FormGroupTitleECLayout) findViewById(group.viewId);
                // Groups whose title layout reports status 1 are toggled.
                if (layout.getStatus() == 1) {
                    layout.toggle();
                }
            }
        }
        // Focus is posted to run 300 ms later instead of right away after the toggles above;
        // nothing is posted when every failure leaves firstInvalidId at 0.
        if (!allValid && firstInvalidId > 0) {
            final FormItemLayout target = (FormItemLayout) findViewById(firstInvalidId);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    target.focus();
                }
            }, 300);
        }
        return allValid;
    }

    private boolean isGroupValid(FormGroupVo group) {
        boolean valid = true;
        // There is no early exit, so every item in the group shows its error state and
        // recordFirstInvalid sees the items in form order.
        for (FormItemVo item : group.formItems) {
            if (!isItemValid(item)) {
                valid = false;
            }
        }
        return valid;
    }

    private boolean isItemValid(FormItemVo item) {
        boolean valid = true;
        switch (item.type) {
            case typeInput:
                FormItemInputLayout inputLayout = (FormItemInputLayout) findViewById(item.viewId);
                // The input layout applies both checks: a value is required unless isNull is set,
                // and the text must match regExp.
                valid = inputLayout.validate(true, item.isNull, item.regExp);
                break;
            case typeSpinner:
                // A spinner fails only when it is required and no key has been stored yet; its
                // value comes from the picker results handled in onActivityResult.
                if (!item.isNull && TextUtils.isEmpty(item.value)) {
                    valid = false;
                    FormItemSpinnerLayout spinnerLayout = (FormItemSpinnerLayout) findViewById(item.viewId);
                    spinnerLayout.showError();
                }
                break;
            case typeOptions:
                // Each empty option in a required photo item is flagged on its own, and its own
                // id, not the item's, becomes the first invalid candidate.
                if (!item.isNull && item.options != null) {
                    for (FormItemOptionVo option : item.options) {
                        if (TextUtils.isEmpty(option.value)) {
                            valid = false;
                            ImageUploadLayout uploadLayout = (ImageUploadLayout) findViewById(option.id);
                            uploadLayout.showError();
                            recordFirstInvalid(option.id);
                        }
                    }
                }
                return valid; // 多须图上传比较特殊,已经记录了第一个无效项目;
        }
        if (!valid) {
            recordFirstInvalid(item.viewId);
        }
        return valid;
    }

    /**
     * For options items, only the option ids are searched and the item's own viewId never matches;
     * for all other types, the item's viewId is checked. Returns null when no id matches.
     */
    private Object findOptionOrItem(int viewId) {
        for (FormGroupVo group : formGroups) {
            for (FormItemVo item : group.formItems) {
                if (item.type == typeOptions) {
                    if (item.options == null) {
                        continue;
                    }
                    for (FormItemOptionVo option : item.options) {
                        if (viewId == option.id) {
                            return option;
                        }
                    }
                } else {
                    if (viewId == item.viewId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent, such as a picker closed without choosing, leave the form
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                // These two request codes are not form ids; their extras are forwarded unchanged
                // to PictureImgActivity.
                case 296:
                case 297:
                    Intent intent = new Intent(this, PictureImgActivity.class);
                    intent.putExtras(data);
                    startActivity(intent);
                    break;
                default:
                    for (FormGroupVo group : formGroups) {
                        for (FormItemVo item : group.formItems) {
                            // The request code is matched against spinner item ids only. The
                            // stored value is the chosen key, and the spinner shows that key
                            // together with its display value.
                            if (requestCode == item.viewId && item.type == typeSpinner) {
                                FormItemSpinnerLayout spinnerLayout = (FormItemSpinnerLayout) findViewById(item.viewId);
                                if (!TextUtils.isEmpty(item.optionType)) {
                                    CommDictionary selected = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                                    if (selected != null) {
                                        item.value = selected.keyPro;
                                        spinnerLayout.setValue(selected.keyPro, selected.value);
                                    }
                                } else {
                                    if (item.options != null) {
                                        FormItemOptionVo selected = (FormItemOptionVo) data.getSerializableExtra("bundle_key_intent_picker_data_selected");
                                        if (selected != null) {
                                            item.value = selected.key;
                                            spinnerLayout.setValue(selected.key, selected.value);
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

    private void confirmExit() {
        // Confirming throws away all edits: the screen closes with RESULT_CANCELED and no data.
        showConfirmDialog("提示",
                "您还没有保存当前内容,确定退出吗？",
                true, "取消", null, "确定",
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
     * Created lazily on the first photo click. The target size is the screen width minus 30 dp by
     * 300 dp, computed at the same moment.
     */
    private PhotoPicker getPhotoPicker() {
        if (photoPicker == null) {
            photoPicker = PhotoPicker.getInstance();
            photoWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(this, 30.0F);
            photoHeight = CommonUtils.dp2px(this, 300.0F);
        }
        return photoPicker;
    }

    /**
     * EventBus calls this on the main thread after a photo is picked. The bitmap goes to the cell
     * recorded in pendingViewId, so it relies on the click in createImageUpload having set that
     * id.
     */
    public void onEventMainThread(PhotoEvent event) {
        ImageUploadLayout upload = (ImageUploadLayout) findViewById(pendingViewId);
        upload.setBitmap(event.bitmap);
        Object o = findOptionOrItem(pendingViewId);
        if (o != null) {
            FormItemOptionVo option = (FormItemOptionVo) o;
            // The picture is written to a file and its path becomes the value, which makes a
            // required photo count as present and is what buildInfoFromForm copies into the info.
            String path = getFilesDir().getPath() + File.separator + option.key + System.currentTimeMillis() + ".png";
            // If saving fails, the cell still shows the bitmap but option.value keeps its old
            // content, so a required photo can still fail validation.
            try {
                BitmapUtil.save(this, path, event.bitmap, 100);
                option.value = path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validation runs before the agreement check, so field errors are shown first. The info object
     * is rebuilt only when both checks pass.
     */
    public void submit(int channel) {
        if (getCurrentFocus() != null) {
            CommonUtils.hideKeyboard(getCurrentFocus());
        }
        boolean isValid = validateForm();
        if (!isValid) {
            showToast("信息未完成");
            return;
        }
        // An unchecked agreement box stops the save and scrolls to the bottom, where the checkbox
        // is.
        if (!cbContract.isChecked()) {
            scrollToBottom();
            showToast("请勾选底部我同意蘑菇宝服务协议");
            return;
        }
        buildInfoFromForm(formGroups);
        finishWithResult();
    }

    private void scrollToBottom() {
        // Posted to the main looper so the scroll runs after the current event has been handled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The info goes back under the same key it arrived with, so the caller can read it the
        // same way it sent it.
        bundle.putSerializable("bundle_key_intent_mogobao_info", mogoBaoInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Copies values from the incoming info into the form model. Each public reference-typed field
     * of info is treated as a nested object, and each public field of that nested object fills
     * every item or option whose key equals its name. When a name repeats across nested objects,
     * the last one processed wins.
     */
    private void fillFormFromInfo(MogoBaoInfoVo info) {
        if (info == null) {
            return;
        }
        Field[] fields = info.getClass().getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String key = field.getName();
            // Primitive fields cannot hold a nested object, and names containing these characters
            // are skipped as generated members.
            if (key.contains("&") || key.contains("$") || field.getType().isPrimitive()) {
                continue;
            }
            // 要求的字段均为引用类型
            try {
                Object nested = field.get(info);
                if (nested == null) {
                    continue;
                }
                field.set(info, nested);
                Field[] itemFields = nested.getClass().getFields();
                for (Field itemField : itemFields) {
                    String itemKey = itemField.getName();
                    if (key.contains("&") || key.contains("$")) {
                        continue;
                    }
                    for (FormGroupVo group : formGroups) {
                        for (FormItemVo item : group.formItems) {
                            if (item.type == typeOptions) {
                                // A null options list is replaced by an empty list, so such items
                                // are simply skipped.
                                for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
                                    if (TextUtils.equals(option.key, itemKey)) {
                                        option.value = String.valueOf(itemField.get(nested));
                                    }
                                }
                            } else {
                                if (TextUtils.equals(item.key, itemKey)) {
                                    item.value = String.valueOf(itemField.get(nested));
                                }
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reverse of fillFormFromInfo: each public reference-typed field of mogoBaoInfo gets a new
     * nested object, and its public fields are set from the model entries with the same key.
     */
    private void buildInfoFromForm(ArrayList<FormGroupVo> formGroups) {
        if (formGroups == null) {
            return;
        }
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        Field[] fields = mogoBaoInfo.getClass().getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String key = field.getName();
            if (key.contains("&") || key.contains("$") || field.getType().isPrimitive()) {
                continue;
            }
            // 要求的字段均为引用类型
            try {
                // The nested object is always a fresh instance made with the no-argument
                // constructor, so nested fields that no form key matches are left at their default
                // values. If construction fails, the exception is printed and that field keeps its
                // old object.
                Object nested = field.getType().newInstance();
                field.set(mogoBaoInfo, nested);
                Field[] itemFields = nested.getClass().getFields();
                for (Field itemField : itemFields) {
                    String itemKey = itemField.getName();
                    if (key.contains("&") || key.contains("$")) {
                        continue;
                    }
                    for (FormGroupVo group : formGroups) {
                        for (FormItemVo item : group.formItems) {
                            if (item.type == typeOptions) {
                                for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
                                    if (TextUtils.equals(option.key, itemKey)) {
                                        // Values are Strings, so a matching nested field must be
                                        // able to hold a String; any other type makes cast throw
                                        // ClassCastException, which this method does not catch.
                                        Object value = itemField.getType().cast(option.value);
                                        itemField.set(nested, value);
                                    }
                                }
                            } else {
                                if (TextUtils.equals(item.key, itemKey)) {
                                    Object value = itemField.getType().cast(item.value);
                                    itemField.set(nested, value);
                                }
                            }
                        }
                    }
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
