/*
 * Shows a list of ItemVo entries as a wrapping grid of inflated checkbox cells, each with an
 * optional delete icon, and reports clicks and deletes through PickListener. setData and the other
 * mutators change the shared items list and then call refreshLayout, which posts a rebuild that
 * clears checkBoxes, removes all children and adds a fresh LinearLineWrapLayout from createLayout.
 * Each cell's checkbox writes its state back into its ItemVo, so the getters read items rather
 * than views. In fixed mode with a width of zero, the first onMeasure that sees a positive width
 * derives the cell width and starts the first rebuild.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.oblabex.renter.model.ItemVo;
import com.garmetor.widget.mgitem.util.DensityUtils;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义类似checkbox 的 数据选择控件
 * 如果是固定宽度，宽可以填0
 */

public class ItemsPickerForm extends LinearLayout {

    /**
     * Shown as a toast by dispatchTouchEvent while touches are blocked; the one-argument
     * setEnabled sets it to null.
     */
    private String disabledTip;
    /**
     * Checkboxes of the current layout, appended by createItemView on every rebuild; the
     * single-pick click handler scans it to uncheck the other boxes.
     */
    private List<AppCompatCheckBox> checkBoxes;

    /**
     * Kept in dp and converted with dip2px when applied as padding on all four sides of each
     * checkbox.
     */
    private int itemPaddingWidth = 10;

    /**
     * Row spacing in dp, applied as top and bottom margins between rows but never on the outer
     * rows.
     */
    private int itemRowSpacing = 5;

    /**
     * Column spacing in dp, applied as left and right margins between columns but never on the
     * outer columns.
     */
    private int itemColSpacing = 3;

    /**
     * Passed to setTextSize on each checkbox.
     */
    private int itemFontSize = 14;

    private int itemValueMaxLength;

    /**
     * Cell width in pixels. In fixed mode it comes from the attribute in dp, and zero means
     * onMeasure derives it; outside fixed mode the constructor sets it to WRAP_CONTENT.
     */
    private int fixedItemWidth;

    private boolean isFixedMode;

    /**
     * When true, checking a box disables it and unchecks every other checked box, so at most one
     * item stays picked through clicks.
     */
    private boolean isSingleItem;

    public ItemsPickerForm(Context context) {
        this(context, null);
    }

    private Context context;

    private List<ItemVo> items;
    /**
     * Columns per row, used for margins and for the derived width; it must be above zero because
     * createLayout and onMeasure divide by it.
     */
    private int fixedColumnCount = 3;
    /**
     * Separate from the View enabled state; it only gates touch dispatch in dispatchTouchEvent.
     */
    private boolean enabled = true;
    private PickListener pickListener;

    public ItemsPickerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(VERTICAL);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemsPickerForm);
            if (a != null) {
                int indexCount = a.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int index = a.getIndex(i);

                    if (index == R.styleable.ItemsPickerForm_itemPaddingWidth) {
                        // Float attributes are truncated to int and stay in dp until they are
                        // used.
                        itemPaddingWidth = (int) a.getFloat(index, itemPaddingWidth);
                    } else if (index == R.styleable.ItemsPickerForm_fixedColumnCount) {
                        fixedColumnCount = a.getInt(index, 3);
                    } else if (index == R.styleable.ItemsPickerForm_itemValueMaxLength) {
                        itemValueMaxLength = a.getInt(index, itemValueMaxLength);
                    } else if (index == R.styleable.ItemsPickerForm_itemRowSpacing) {
                        itemRowSpacing = (int) a.getFloat(index, itemRowSpacing);
                    } else if (index == R.styleable.ItemsPickerForm_itemColSpacing) {
                        itemColSpacing = (int) a.getFloat(index, itemColSpacing);
                    } else if (index == R.styleable.ItemsPickerForm_itemFontSize) {
                        itemFontSize = (int) a.getFloat(index, itemFontSize);
                    } else if (index == R.styleable.ItemsPickerForm_fixedItemWidth) {
                        // Only this dimension is converted to pixels at read time.
                        fixedItemWidth = DensityUtils.dip2px(this.context, a.getFloat(index, fixedItemWidth));
                    } else if (index == R.styleable.ItemsPickerForm_isFixedMode) {
                        isFixedMode = a.getBoolean(index, isFixedMode);
                    } else if (index == R.styleable.ItemsPickerForm_isSingleItem) {
                        isSingleItem = a.getBoolean(index, isSingleItem);
                    }
                }
            }
        }

        // Outside fixed mode the attribute width is overwritten so cells size to their content;
        // WRAP_CONTENT is negative, so the zero check in onMeasure never fires then.
        if (!isFixedMode) {
            fixedItemWidth = LayoutParams.WRAP_CONTENT;
        }

        checkBoxes = new ArrayList<>();
    }

    /**
     * 根据数据，刷新布局
     */
    private void refreshLayout() {
        // Posted, so the rebuild runs on the UI thread after the current call returns; this also
        // keeps onMeasure from adding views in the middle of a measure pass.
        post(new Runnable() {
            @Override
            public void run() {
                // Cleared first because createItemView appends to it; otherwise the single-pick
                // handler would also walk checkboxes of removed cells.
                checkBoxes.clear();
                removeAllViews();
                LinearLineWrapLayout lineWrapLayout = createLayout(items);
                // createLayout returns null for a null or empty list, which leaves the form with
                // no children.
                if (lineWrapLayout != null) {
                    addView(lineWrapLayout);
                }
            }
        });
    }

    /**
     * 创建列view
     *
     * @param item
     * @param leftSpace
     * @param rightSpace
     * @param topSpace
     * @param bottomSpacing
     * @return
     */
    private View createItemView(final ItemVo item, int leftSpace, int rightSpace, int topSpace, int bottomSpacing) {
        // Inflated without a parent; the LayoutParams set below decide its size inside the wrap
        // layout.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_checkbox_form, null);
        final AppCompatCheckBox checkBox = inflate.findViewById(R.id.checkbox);
        ImageView ivDelete = inflate.findViewById(R.id.iv_delete);
        if (item.isShowDelete) {
            ivDelete.setVisibility(VISIBLE);
        } else {
            ivDelete.setVisibility(GONE);
        }
        // 单选模式下，已选中的项不可再点击
        if (isSingleItem) {
            if (item.isChecked) {
                inflate.setEnabled(false);
            } else {
                inflate.setEnabled(true);
            }
        }
        // The checkbox is 6 dp narrower than its cell and is pushed 6 dp down from the cell's top.
        RelativeLayout.LayoutParams checkboxParams = new RelativeLayout.LayoutParams(fixedItemWidth - DensityUtils.dip2px(context, 6), RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkboxParams.setMargins(0, DensityUtils.dip2px(context, 6), 0, 0);
        checkBox.setLayoutParams(checkboxParams);
        checkBox.setTextSize(itemFontSize);
        checkBox.setText(item.itemName);
        // The tag holds the item value; the cell view gets the same tag in createLayout.
        checkBox.setTag(item.itemValue);
        checkBox.setChecked(item.isChecked);
        checkBox.setPadding(DensityUtils.dip2px(context, itemPaddingWidth), DensityUtils.dip2px(context, itemPaddingWidth), DensityUtils.dip2px(context, itemPaddingWidth), DensityUtils.dip2px(context, itemPaddingWidth));

        checkBoxes.add(checkBox);
        final LinearLineWrapLayout.LayoutParams layoutParams = new LinearLineWrapLayout.LayoutParams(fixedItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftSpace, topSpace, rightSpace, bottomSpacing);
        inflate.setLayoutParams(layoutParams);
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked is the new
                // state. A box checked here is disabled, so it cannot be clicked again to uncheck
                // it; it is re-enabled only when another box is picked.
                if (isSingleItem) {
                    CheckBox tempCb = ((CheckBox) v);
                    if (tempCb.isChecked()) {
                        // 处理自己，将自己disable
                        tempCb.setEnabled(false);
                        // 处理其他，将其他enable
                        for (AppCompatCheckBox checkBox : checkBoxes) {
                            if (checkBox != tempCb) {
                                if (checkBox.isChecked()) {
                                    // setChecked fires that box's change listener, which clears
                                    // isChecked on its ItemVo too.
                                    checkBox.setChecked(false);
                                    checkBox.setEnabled(true);
                                }
                            }
                        }
                    }
                }
                // Called in both modes and for checking and unchecking clicks alike, after the
                // single-pick update.
                if (pickListener != null) {
                    pickListener.onItemClick(item.itemName, item.itemValue);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the ItemVo in step with the view; the getters and the next rebuild read
                // this flag.
                item.isChecked = isChecked;
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickListener != null) {
                    // Only reports the tap; the form changes neither items nor the layout here.
                    pickListener.onItemDelete(item.itemName, item.itemValue);
                }
            }
        });
        return inflate;
    }

    /**
     * 使用动态计算视图的控件 LineWrapLayout 布局
     *
     * @param itemList 数据源
     * @return
     */
    private LinearLineWrapLayout createLayout(List<ItemVo> itemList) {
        // Null or empty data gives no layout at all.
        if (itemList == null || itemList.size() < 1) {
            return null;
        }

        LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        LinearLineWrapLayout dynamicLineWrapLayout = new LinearLineWrapLayout(context);
        if (!isFixedMode) {
            dynamicLineWrapLayout.setAdjustChildWidthWithParent(true);
        }
        dynamicLineWrapLayout.setLayoutParams(lineLayoutParams);
        int itemSize = itemList.size();

        for (int i = 0; i < itemSize; i++) {
            ItemVo item = itemList.get(i);
            int leftSpace;
            int rightSpacing;
            int topMargin;
            int BottomSpacing;
            // Margins follow a grid of fixedColumnCount columns. With 3 columns and 7 items, index
            // 3 starts row 1 and gets no left margin, index 5 ends it and gets no right margin,
            // rows 1 and 2 get a top margin, and only row 2, since (7 - 1) / 3 = 2, gets no bottom
            // margin. Outer edges stay flush and inner gaps are twice the spacing.
            leftSpace = (i % fixedColumnCount == 0) ? 0 : DensityUtils.dip2px(context, itemColSpacing);
            rightSpacing = (i % fixedColumnCount == fixedColumnCount - 1) ? 0 : DensityUtils.dip2px(context, itemColSpacing);
            topMargin = (i / fixedColumnCount == 0) ? 0 : DensityUtils.dip2px(context, itemRowSpacing);
            BottomSpacing = (i / fixedColumnCount == (itemSize - 1) / fixedColumnCount) ? 0 : DensityUtils.dip2px(context, itemRowSpacing);

            final View view = createItemView(item, leftSpace, rightSpacing, topMargin, BottomSpacing);
            view.setTag(item.itemValue);
            dynamicLineWrapLayout.addView(view);
        }
        return dynamicLineWrapLayout;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled every touch is dropped before it reaches the children, with a toast only
        // when a tip is set.
        if (!enabled) {
            if (!TextUtils.isEmpty(disabledTip)) {
                Toast.makeText(context, disabledTip, Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 获取选中的集合
     *
     * @return
     */
    public List<ItemVo> getCheckedData() {
        // Collects items whose isChecked is set, in list order; returns a new empty list when
        // items is null or empty.
        List<ItemVo> temp = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }

    /**
     * 获取元数据系列
     *
     * @return
     */
    public List<ItemVo> getData() {
        // Returns the list given to setData itself, so changes to it or to its items change the
        // form's state.
        return items;
    }

    /**
     * 拿选中的项
     *
     * @return
     */
    public List<ItemVo> getPickedData() {
        // Selects the same items as getCheckedData, in list order.
        List<ItemVo> temp = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }

    /**
     * 单选
     *
     * @return
     */
    public String getSignleCheckedValue() {
        // Returns the value of the first checked item in list order, or null when none is checked
        // or there are no items.
        String value = null;
        if (items != null && items.size() > 0) {
            for (ItemVo item : items) {
                if (item.isChecked) {
                    return item.itemValue;
                }
            }
        }
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量自身的宽度
        if (isFixedMode && fixedItemWidth == 0) {
            int measuredWidth = getMeasuredWidth();
            int widthLimit = measuredWidth - getPaddingLeft() - getPaddingRight();
            // Skips measure passes that report no usable width.
            if (widthLimit > 0) {
                // Example: 330 px usable, 3 columns and 3 dp spacing at density 2 (6 px) give (330
                // - 2 * 2 * 6) / 3 = 102 px per cell, matching the two inner margins per gap that
                // createLayout applies.
                fixedItemWidth = (widthLimit - 2 * (fixedColumnCount - 1) * DensityUtils.dip2px(context, itemColSpacing)) / fixedColumnCount;
                refreshLayout();
            }
        }
    }

    public void setAllShowDelete(boolean visible) {
        if (items == null || items.size() < 1) {
            return;
        }
        for (ItemVo item : items) {
            item.isShowDelete = visible;
        }
        refreshLayout();
    }

    public void setAllUnCheck() {
        if (items == null || items.size() < 1) {
            return;
        }
        for (ItemVo item : items) {
            item.isChecked = false;
        }
        // Both branches rebuild, so the refresh happens in every mode.
        if (isFixedMode && fixedItemWidth > 0) {
            refreshLayout();
        } else {
            refreshLayout();
        }
    }

    /**
     * 选中一个单项（被定义成非多选才有用）
     *
     * @param itemStr
     */
    public void setChecked(String itemStr) {
        if (items == null || items.size() < 1) {
            return;
        }

        for (ItemVo item : items) {
            // itemStr must be non-null since equals is called on it; every item with that value is
            // checked and all others are cleared.
            if (itemStr.equals(item.itemValue)) {
                item.isChecked = true;
            } else {
                item.isChecked = false;
            }
        }

        if (isFixedMode && fixedItemWidth > 0) {
            refreshLayout();
        } else {
            refreshLayout();
        }
    }

    public void setData(List<ItemVo> data) {
        items = data;
        // In fixed mode with zero width nothing is drawn yet; onMeasure derives the width and
        // starts the rebuild later.
        if (isFixedMode && fixedItemWidth > 0) {
            refreshLayout();
        } else if (!isFixedMode) {
            refreshLayout();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passing null clears any earlier tip; View.setEnabled is not called, so only touch
        // dispatch changes.
        setEnabled(enabled, null);
    }

    public void setEnabled(boolean enabled, String disabledTip) {
        this.enabled = enabled;
        this.disabledTip = disabledTip;
    }

    public void setOnPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setShowDelete(String itemValue, boolean isShow) {
        if (items == null || items.size() < 1) {
            return;
        }
        for (ItemVo item : items) {
            // itemValue must be non-null; every item with that value is changed, then the whole
            // layout is rebuilt.
            if (itemValue.equals(item.itemValue)) {
                item.isShowDelete = isShow;
            }
        }
        refreshLayout();
    }

    public void setUnChecked(String value) {
        if (items == null || items.size() < 1) {
            return;
        }
        for (ItemVo item : items) {
            // value must be non-null; only matching items are cleared and other checked items stay
            // checked.
            if (value.equals(item.itemValue)) {
                item.isChecked = false;
            }
        }

        if (isFixedMode && fixedItemWidth > 0) {
            refreshLayout();
        } else {
            refreshLayout();
        }
    }

    /**
     * Callbacks carry the ItemVo's name and value; onItemClick fires on every checkbox click and
     * onItemDelete on a tap of the delete icon.
     */
    public interface PickListener {
        void onItemDelete(String itemName, String itemValue);
        void onItemClick(String itemName, String itemValue);
    }
}
