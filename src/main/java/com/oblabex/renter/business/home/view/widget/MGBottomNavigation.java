/*
 * A four-tab bottom bar whose tabs are bound from TabItem data that setTabs builds, optionally
 * restyled by skin entries. Clicks and setChecked walk every tab, checking the matching one and
 * unchecking the rest. Each check is first offered to the OnTabSelectedListener, which can refuse
 * it. No tab is checked or unchecked until setTabs has filled mData, and selectedIndex, which
 * starts at 0, is what setTabs marks again after rebinding.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.business.home.data.model.SkinInfo;

import java.util.ArrayList;
import java.util.List;

public class MGBottomNavigation extends RelativeLayout {
    /**
     * Tab titles in tab order; names[i - 1] is the title of tab i in setTabs.
     */
    public String[] names = {"首页", "心愿单", "消息", "我"};
    /**
     * Holds one TabItem per tab and is filled only by setTabs; its indices match tabs and the
     * selection positions.
     */
    public List<TabItem> mData = new ArrayList<>();
    @BindViews({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    MGBottomNavigationItem[] tabs;
    @BindView(R.id.container)
    ConstraintLayout mContainer;
    private OnTabSelectedListener navListener;
    /**
     * Zero-based index of the last tab whose check was accepted.
     */
    private int selectedIndex = 0;

    public MGBottomNavigation(Context context) {
        super(context);

        initView(context);
    }

    public MGBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MGBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation, this);
        ButterKnife.bind(this);
    }

    private void setTabChecked(int index, boolean isChecked) {
        // Before setTabs there is no item to hand to the listener, so the call is ignored.
        if (mData.isEmpty()) return;

        if (isChecked) {
            // the listener may veto the selection
            if (navListener != null) {
                // A false return leaves this tab unchecked and selectedIndex unchanged; the other
                // tabs are still unchecked by the same loop in onTabClicked or setChecked.
                if (!navListener.onTabSelected(index, mData.get(index))) {
                    return;
                }
            }
            tabs[index].setCheckStatus(true);
            selectedIndex = index;
        } else {
            tabs[index].setCheckStatus(false);
        }
    }

    public View getContainer() {
        return mContainer;
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    void onTabClicked(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are matched to the clicked view by identity.
            boolean isChecked = (tabs[i] == v);
            setTabChecked(i, isChecked);
        }
    }

    public void setChecked(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // An index outside 0 to 3 unchecks every tab without calling the listener.
            setTabChecked(i, i == index);
        }
    }

    public void setOnNavigationItemSelectedListener(OnTabSelectedListener listener) {
        this.navListener = listener;
    }

    public void setTabs(List<SkinInfo.SkinItem> list) {
        mData.clear();
        // i is the one-based tab position, used both for the default icons and for matching a skin
        // item's subLocation.
        for (int i = 1; i <= 4; i++) {
            int defaultIcon = getNormalIcon(i);
            int selectedIcon = getCheckedIcon(i);
            TabItem tabItem = new TabItem(names[i - 1], defaultIcon, selectedIcon, false);
            // apply the first skin item configured for this tab position
            if (list != null && !list.isEmpty()) {
                for (SkinInfo.SkinItem item : list) {
                    if (item.getSubLocation() == i) {
                        // Skin images and colours are stored on the item as strings; the default
                        // icon ids stay set alongside them.
                        tabItem.normalImage = item.getDefaultImage();
                        tabItem.selectedImage = item.getSelectedImage();
                        tabItem.normalTextColor = item.getDefaultWordsColor();
                        tabItem.selectedTextColor = item.getSelectedWordsColor();
                        break;
                    }
                }
            }
            tabs[i - 1].bind(tabItem);
            mData.add(tabItem);
        }

        // Marks the current selection again directly, without asking the listener.
        if (selectedIndex > -1) {
            tabs[selectedIndex].setCheckStatus(true);
        }
    }

    /**
     * Maps a one-based tab position to its unselected icon; any other position yields 0.
     */
    private int getNormalIcon(int index) {
        int res = 0;
        switch (index) {
            case 1:
                res = R.mipmap.ic_tab1_normal;
                break;
            case 2:
                res = R.mipmap.ic_tab2_normal;
                break;
            case 3:
                res = R.mipmap.ic_bottombar_message;
                break;
            case 4:
                res = R.mipmap.ic_tab4_normal;
                break;
        }

        return res;
    }

    /**
     * Maps a one-based tab position to its selected icon; any other position yields 0.
     */
    private int getCheckedIcon(int index) {
        int res = 0;
        switch (index) {
            case 1:
                res = R.mipmap.ic_tab1_checked;
                break;
            case 2:
                res = R.mipmap.ic_tab2_checked;
                break;
            case 3:
                res = R.mipmap.ic_bottombar_message_checked;
                break;
            case 4:
                res = R.mipmap.ic_tab4_checked;
                break;
        }

        return res;
    }

    /**
     * index is zero-based, as in tabs.
     */
    public void showMark(int index, boolean show) {
        tabs[index].showMark(show);
    }

    public interface OnTabSelectedListener {
        /**
         * Returning true accepts the selection; returning false vetoes it.
         */
        boolean onTabSelected(int position, TabItem item);
    }

    /**
     * Display state for one tab; the skin fields stay null when no skin item matches its position.
     */
    public class TabItem {
        public int normalIconRes;
        public int checkedIconRes;
        public String title;
        public boolean checked;

        public String normalTextColor;
        public String selectedTextColor;
        public String normalImage;
        public String selectedImage;

        public TabItem(String title, @IdRes int normalIconRes, @IdRes int checkedIconRes, boolean checked) {
            this.title = title;
            this.normalIconRes = normalIconRes;
            this.checkedIconRes = checkedIconRes;
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
