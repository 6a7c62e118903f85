/*
 * Builds the sheet once, on first show, from the section list and keeps it for later shows. Each
 * checkbox writes its state straight into its FilterInternalKey, so the selection lives in the
 * shared sections that getFilterSections and getSelectedCount read. showWithFilter copies the keys
 * back onto the boxes before showing. confirm turns the keys into request values. After release,
 * the next show builds a new sheet.
 */
package com.oblabex.renter.business.roomsearch.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.model.FilterInternalKey;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.ReqRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more filters" sheet of the map search: each section lists its options, several may be
 * chosen; confirming writes the chosen values into a copy of the request (comma separated under
 * each option's paraKey) and hands it to the listener.
 */
public class FilterSectionDialog {

    /**
     * Receives the request that confirm builds from roomPara.clone(), or from a new ReqRoomInfo
     * when roomPara is null.
     */
    public interface FilterSectionListener {
        void onFilterConfirmed(ReqRoomInfo roomPara);
    }

    private final Context context;
    private final List<FilterInternalSection> filterSections;
    private ReqRoomInfo roomPara;
    private FilterSectionListener listener;
    private Dialog dialog;
    /**
     * boxes and boxKeys are parallel lists: boxes.get(i) shows boxKeys.get(i). createDialog fills
     * them in the same order and release clears them together.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<FilterInternalKey> boxKeys = new ArrayList<>();

    public FilterSectionDialog(Context context, List<FilterInternalSection> filterSections, ReqRoomInfo roomPara) {
        this.context = context;
        // A null list becomes an empty one, so no loop needs a null check; the sheet then holds
        // only the two buttons.
        this.filterSections = filterSections != null ? filterSections : new ArrayList<FilterInternalSection>();
        this.roomPara = roomPara;
    }

    public void setFilterSectionListener(FilterSectionListener listener) {
        this.listener = listener;
    }

    public List<FilterInternalSection> getFilterSections() {
        return filterSections;
    }

    /**
     * Counts every key with isSelected set, including ticks the user has not confirmed yet,
     * because the checkboxes write through at once. Example: sections with 2 and 1 ticked keys
     * give 3.
     */
    public int getSelectedCount() {
        int count = 0;
        for (FilterInternalSection section : filterSections) {
            if (section.internalArray == null) continue;
            for (FilterInternalKey key : section.internalArray) {
                if (key.isSelected) count++;
            }
        }
        return count;
    }

    /**
     * Only the first call builds the sheet. The loop resyncs each box with its key, since the keys
     * can change outside the dialog between shows. Each setChecked fires the box listener, which
     * writes the same value back.
     */
    public void showWithFilter(ReqRoomInfo roomPara) {
        this.roomPara = roomPara;
        if (dialog == null) {
            dialog = createDialog();
        }
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setChecked(boxKeys.get(i).isSelected);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Leaves dialog null and both lists empty, so a later showWithFilter builds a fresh sheet. The
     * listener must be set again after this.
     */
    public void release() {
        listener = null;
        dialog = null;
        boxes.clear();
        boxKeys.clear();
    }

    /**
     * A section's title is added before its null check, so a section without options still shows
     * its name.
     */
    private Dialog createDialog() {
        Dialog sheet = new Dialog(context);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (FilterInternalSection section : filterSections) {
            TextView title = new TextView(context);
            title.setText(section.sectionName);
            content.addView(title);
            if (section.internalArray == null) continue;
            for (final FilterInternalKey key : section.internalArray) {
                CheckBox box = new CheckBox(context);
                box.setText(key.value);
                box.setChecked(key.isSelected);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The key changes the moment the box changes. Closing the sheet without
                        // confirming keeps these changes in the keys.
                        key.isSelected = isChecked;
                    }
                });
                boxes.add(box);
                boxKeys.add(key);
                content.addView(box);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        // Height 0 with weight 1 gives the scroll area the height left above the button row.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText(R.string.filter_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking each box goes through its listener and clears its key. Nothing is
                // sent until confirm is pressed.
                for (CheckBox box : boxes) {
                    box.setChecked(false);
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        sheet.setContentView(root);
        Window window = sheet.getWindow();
        if (window != null) {
            // Anchors the sheet to the bottom edge at full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return sheet;
    }

    /**
     * For each section, first collects its distinct non-empty paraKeys in order, then sets each
     * one once. Example: keys (type, 1, ticked), (type, 2, ticked) and (type, 3, unticked) give
     * setValueByKey("type", "1,2").
     */
    private void confirm() {
        ReqRoomInfo result = roomPara != null ? roomPara.clone() : new ReqRoomInfo();
        for (FilterInternalSection section : filterSections) {
            if (section.internalArray == null) continue;
            List<String> keys = new ArrayList<>();
            for (FilterInternalKey key : section.internalArray) {
                if (!TextUtils.isEmpty(key.paraKey) && !keys.contains(key.paraKey)) keys.add(key.paraKey);
            }
            for (String paraKey : keys) {
                List<String> values = new ArrayList<>();
                for (FilterInternalKey key : section.internalArray) {
                    if (key.isSelected && paraKey.equals(key.paraKey) && key.paraValue != null) {
                        values.add(String.valueOf(key.paraValue));
                    }
                }
                // If no option of that paraKey is ticked, null is written, clearing the value.
                // When two sections share a paraKey, the later section's write wins.
                result.setValueByKey(paraKey, values.isEmpty() ? null : TextUtils.join(",", values));
            }
        }
        // The sheet closes before the listener runs. Without a listener, the built request is
        // dropped.
        dismiss();
        if (listener != null) {
            listener.onFilterConfirmed(result);
        }
    }
}
