/*
 * Builds a dropdown filter bar: a row of tabs, each a title and an arrow, above a content area.
 * setFilterDownView creates one tab per title, a popup container holding one popup per tab, and a
 * mask that closes the menu when tapped. Clicking a tab shows its popup with a height animation
 * and highlights it, while clicking it again, tapping the mask or calling setTabText closes it.
 * Dividers sit between the tabs, so tab k is bar child 2k while its popup is container child k.
 * openedTab stores the child index and selectedTab the tab number.
 */
package com.garmetor.widget.mgfilterdownview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmetor.widget.mgfilterdownview.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterDownView extends LinearLayout {

    private int tabCount;  //tab的个数
    private FrameLayout rootLayout; //内容区域的容器
    private FrameLayout popupContainer; //PopupView的容器
    /**
     * Tab number counted from 0, not the tab bar child index.
     */
    private int selectedTab; //记录选中的position
    private int dividerColor;
    private int textSelectedColor;
    private int textUnselectedColor;
    private int maskColor;
    /**
     * Applied with COMPLEX_UNIT_PX, so the default of 14 means 14 pixels.
     */
    private int menuTextSize;
    /**
     * setTabText shows at most this many characters plus an ellipsis. With 4, "Price range" shows
     * as "Pric...".
     */
    private int maxTabLength;
    private List<String> tabTexts;//tab上的文字
    private List<String> defaultTexts; //默认tab上显示文字
    /**
     * Both lists start as copies of the titles. A tab looks unselected when its current text
     * equals either its default or its original title.
     */
    private List<String> currentTexts; //当前tab上的文字
    /**
     * Per tab, whether the caller marked the current text as a chosen option. When true, closeMenu
     * keeps the tab highlighted even if the text equals the default.
     */
    private SparseArray<Boolean> tabChecked;
    int menuBackgroundColor;
    int underlineColor;
    private int selectedIcon;
    private int unselectedIcon;
    private int animationDuration; //filter Menu动画时长
    /**
     * Multiplies ScreenUtils.getScreenSize(...).y to size the popup container and popupHeight, so
     * 0.5 with 2000 gives 1000 pixels.
     */
    private float menuHeightPercent;
    private LinearLayout tabBar;
    private OnTabPositionListener tabPositionListener;
    /**
     * Upper bound in pixels for the popup open and close animations.
     */
    private int popupHeight;
    private int openedTab = -1; //当前打开的tab，-1代表当前没有打开的tab
    private View maskView; //底部阴影部分
    /**
     * Set only by the Activity overload, and it makes every open re-position popupContainer.
     */
    private boolean attachedToActivity;

    /**
     * This constructor builds the view through the attribute constructor and then sets the
     * defaults again. Keep them in step with the attribute constructor below.
     */
    public FilterDownView(Context context) {
        this(context, null);
        dividerColor = ContextCompat.getColor(getContext(), R.color.divider_background);
        textSelectedColor = ContextCompat.getColor(getContext(), R.color.text_color_selected);
        textUnselectedColor = ContextCompat.getColor(getContext(), R.color.text_color_unselected);
        maskColor = ContextCompat.getColor(getContext(), R.color.mask_background);
        menuTextSize = 14;
        maxTabLength = 4;
        menuBackgroundColor = ContextCompat.getColor(getContext(), R.color.white);
        underlineColor = ContextCompat.getColor(getContext(), R.color.divider_background);
        selectedIcon = R.mipmap.ic_arrow_spinner_up;
        unselectedIcon = R.mipmap.ic_arrow_spinner_down;
        animationDuration = 300;
        menuHeightPercent = 0.5f;

        // These reassignments replace the lists built by the attribute constructor with new empty
        // ones.
        defaultTexts = new ArrayList<>();
        currentTexts = new ArrayList<>();
        tabChecked = new SparseArray<>();
    }

    public FilterDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dividerColor = ContextCompat.getColor(getContext(), R.color.divider_background);
        textSelectedColor = ContextCompat.getColor(getContext(), R.color.text_color_selected);
        textUnselectedColor = ContextCompat.getColor(getContext(), R.color.text_color_unselected);
        maskColor = ContextCompat.getColor(getContext(), R.color.mask_background);
        menuTextSize = 14;
        maxTabLength = 4;
        menuBackgroundColor = ContextCompat.getColor(getContext(), R.color.white);
        underlineColor = ContextCompat.getColor(getContext(), R.color.divider_background);
        selectedIcon = R.mipmap.ic_arrow_spinner_up;
        unselectedIcon = R.mipmap.ic_arrow_spinner_down;
        animationDuration = 300;
        menuHeightPercent = 0.5f;

        defaultTexts = new ArrayList<>();
        currentTexts = new ArrayList<>();
        tabChecked = new SparseArray<>();

        setOrientation(VERTICAL);

        // Each attribute falls back to the default set just above when the XML leaves it out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterDownView);
        underlineColor = a.getColor(R.styleable.FilterDownView_underlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.FilterDownView_dividerColor, dividerColor);
        textSelectedColor = a.getColor(R.styleable.FilterDownView_textSelectedColor, textSelectedColor);
        textUnselectedColor = a.getColor(R.styleable.FilterDownView_textUnselectedColor, textUnselectedColor);
        menuBackgroundColor = a.getColor(R.styleable.FilterDownView_menuBackgroundColor, menuBackgroundColor);
        maskColor = a.getColor(R.styleable.FilterDownView_maskColor, maskColor);
        menuTextSize = a.getDimensionPixelSize(R.styleable.FilterDownView_menuTextSize, menuTextSize);
        maxTabLength = a.getInteger(R.styleable.FilterDownView_tabMaxLength, maxTabLength);
        selectedIcon = a.getResourceId(R.styleable.FilterDownView_menuSelectedIcon, selectedIcon);
        unselectedIcon = a.getResourceId(R.styleable.FilterDownView_menuUnselectedIcon, unselectedIcon);
        menuHeightPercent = a.getFloat(R.styleable.FilterDownView_menuMenuHeightPercent, menuHeightPercent);
        animationDuration = a.getInteger(R.styleable.FilterDownView_animationDuration, animationDuration);
        a.recycle();

        tabBar = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(menuBackgroundColor);
        tabBar.setLayoutParams(params);
        tabBar.setPadding(dpTpPx(5f), dpTpPx(12f), dpTpPx(5f), dpTpPx(12f));
        // Children are added at fixed indexes (tab bar 0, underline 1, content area 2), so the
        // order is bar, line, content.
        addView(tabBar, 0);

        View tabUnderline = new View(getContext());
        tabUnderline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTpPx(1f)));
        tabUnderline.setBackgroundColor(underlineColor);
        addView(tabUnderline, 1);

        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // rootLayout later stacks the caller's content, the mask and the popup container.
        addView(rootLayout, 2);
    }

    /**
     * 根据下标添加tab
     *
     * @param position
     */
    private void addTab(@NonNull List<String> tabTexts, final int position) {
        // closeMenu unboxes this value, so every tab needs an entry before it can be closed.
        tabChecked.put(position, false);
        LinearLayout tabItem = new LinearLayout(getContext());
        tabItem.setOrientation(LinearLayout.HORIZONTAL);
        tabItem.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives each tab an equal share of the bar.
        tabItem.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
        );

        TextView tabTitle = new TextView(getContext());
        tabTitle.setSingleLine();
        tabTitle.setEllipsize(TextUtils.TruncateAt.END);
        tabTitle.setGravity(Gravity.CENTER);
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tabTitle.setLayoutParams(layoutParams);
        tabTitle.setTextColor(textUnselectedColor);
        tabTitle.setText(tabTexts.get(position));
        tabTitle.setPadding(dpTpPx(5f), 0, dpTpPx(5f), dpTpPx(0f));

        ImageView arrow = new ImageView(getContext());
        arrow.setImageResource(unselectedIcon);

        // measure(0, 0) passes UNSPECIFIED specs, which gives the natural size of the title and
        // arrow before they are attached.
        tabTitle.measure(0, 0);
        arrow.measure(0, 0);

        int maxWidth = tabTitle.getMeasuredWidth() - arrow.getMeasuredWidth();
        tabTitle.setMaxWidth(dpTpPx(maxWidth));

        tabItem.addView(tabTitle);
        tabItem.addView(arrow);

        // The listener passes the tab itself, so onTabClicked can find its index by identity among
        // the bar's children.
        final LinearLayout tab = tabItem;
        tabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });

        tabBar.addView(tabItem);

        // A divider follows every tab but the last. With 3 tabs the children are tab, divider,
        // tab, divider, tab.
        if (position < tabTexts.size() - 1) {
            final View mDivider = new View(getContext());
            mDivider.setLayoutParams(new LinearLayout.LayoutParams(
                    dpTpPx(0.5f),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mDivider.setBackgroundColor(dividerColor);
            tabBar.addView(mDivider);
        }
    }

    /**
     * 处理tab的切换逻辑
     *
     * @param view tab被点击了
     */
    private void onTabClicked(View view) {
        // Steps by 2 to visit only tabs and skip dividers.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            //切换tab字体变颜色
            if (view == tabBar.getChildAt(i)) {
                // openedTab holds a child index, so matching i means the open tab was clicked
                // again, and the menu closes.
                if (openedTab == i) {
                    closeMenu();
                } else {
                    if (attachedToActivity) {
                        int tabBarLocation[] = ScreenUtils.getLocation(tabBar);
                        FrameLayout.LayoutParams tabContainLayoutParams = (FrameLayout.LayoutParams) popupContainer.getLayoutParams();
                        // The margin is recomputed on each open from what ScreenUtils.getLocation
                        // returns for the tab bar at that moment.
                        tabContainLayoutParams.setMargins(0, tabBarLocation[1] - tabBar.getHeight(), 0, 0);
                        popupContainer.setLayoutParams(tabContainLayoutParams);
                    }
                    popupContainer.setVisibility(View.VISIBLE);
                    maskView.setVisibility(View.VISIBLE);
                    // For example, child index 4 maps to tab 2 and its popup.
                    selectedTab = i / 2;
                    popupContainer.getChildAt(selectedTab).setVisibility(View.VISIBLE);
                    // The popup grows from 0 to its content height, capped at popupHeight.
                    animateToggle(popupContainer.getChildAt(selectedTab), true);

                    if (tabPositionListener != null) {
                        tabPositionListener.onTabPosition(selectedTab);
                    }

                    openedTab = i;
                    LinearLayout tabItem = ((LinearLayout) tabBar.getChildAt(i));
                    ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
                    ((ImageView) tabItem.getChildAt(1)).setImageResource(selectedIcon);
                }
            } else if (popupContainer.getChildAt(i / 2).getVisibility() == View.VISIBLE) {
                popupContainer.getChildAt(i / 2).setVisibility(View.GONE);
                animateToggle(popupContainer.getChildAt(i / 2), false);
                if (tabBar.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout tabItem = ((LinearLayout) tabBar.getChildAt(i));
                    // The tab turns unselected only when its current text equals the default or
                    // the original title, and any other chosen text keeps it highlighted.
                    boolean flag = TextUtils.equals(currentTexts.get(i / 2), defaultTexts.get(i / 2))
                            || TextUtils.equals(currentTexts.get(i / 2), tabTexts.get(i / 2));
                    if (flag) {
                        ((TextView) tabItem.getChildAt(0)).setTextColor(textUnselectedColor);
                    } else {
                        ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
                    }
                    ((ImageView) tabItem.getChildAt(1)).setImageResource(unselectedIcon);
                }
            }
        }
    }

    /**
     * Writes into the existing params, so the view needs layout params already, and requestLayout
     * makes the new height take effect.
     */
    public static void setViewHeight(View v, int h) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = h;
        v.requestLayout();
    }

    public void animateToggle(final View view, final boolean show) {
        // Unspecified specs give the popup's full content height.
        view.measure(0, 0);
        int hh = view.getMeasuredHeight();

        final int max;
        // The height is capped. Content of 1400px with popupHeight 1000 animates to 1000px, and
        // 600px content animates to 600px.
        if (hh > popupHeight) {
            max = popupHeight;
        } else {
            max = view.getMeasuredHeight();
        }
        ValueAnimator animator;
        if (show) {
            animator = ValueAnimator.ofFloat(0f, max);
        } else {
            animator = ValueAnimator.ofFloat(max, 0f);
        }

        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                // Each frame writes the current value, truncated to int, as the view's layout
                // height.
                setViewHeight(view, (int) height);
            }
        });

        animator.start();
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Has no effect when no tab is open, so repeated calls change nothing.
        if (openedTab != -1) {
            LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(openedTab);
            // Text lists are indexed by selectedTab and the bar child by openedTab. The tab is
            // unselected only if its text equals the default or original title and it is not
            // marked checked.
            boolean flag = (TextUtils.equals(currentTexts.get(selectedTab), defaultTexts.get(selectedTab)) || TextUtils.equals(currentTexts.get(selectedTab), tabTexts.get(selectedTab)))
                    && !tabChecked.get(selectedTab);
            if (flag) {
                ((TextView) tabItem.getChildAt(0)).setTextColor(textUnselectedColor);
            } else {
                ((TextView) tabItem.getChildAt(0)).setTextColor(textSelectedColor);
            }
            ((ImageView) tabItem.getChildAt(1)).setImageResource(unselectedIcon);
            popupContainer.setVisibility(View.GONE);
            // The popup is hidden at once, without the shrink animation.
            popupContainer.getChildAt(selectedTab).setVisibility(GONE);
            maskView.setVisibility(View.GONE);

            // -1 tells onTabClicked and setTabText that no tab is open.
            openedTab = -1;
        }
    }

    /**
     * dp 2 px
     *
     * @param dpVal .
     */
    public int dpTpPx(float dpVal) {
        //noinspection ResourceType
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, this.getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * 根据选中的tab 判断是否是选中的
     *
     * @param tabText         根据选中的字符串切换tab的名称
     * @param tabPosition     那个tab需要切换文字  tab下标
     * @param isCHeckedOption 是否是选中的option
     */
    public void setDefaultTabText(String tabText, int tabPosition, boolean isCHeckedOption) {

        // Before setFilterDownView, tabCount is 0, so every call throws here.
        if (tabPosition >= tabCount) {
            throw new IllegalArgumentException("params not match, tabPosition should be less than tabCount");
        }
        // This tab also becomes the target of later closeMenu and setTabText calls.
        selectedTab = tabPosition;

        // Remove then add at the same index replaces the entry and keeps the list size and order.
        currentTexts.remove(tabPosition);
        currentTexts.add(tabPosition, tabText);
        tabChecked.put(tabPosition, isCHeckedOption);

        // The text is set in full here, and only setTabText shortens it to maxTabLength.
        LinearLayout tabItem = (LinearLayout) tabBar.getChildAt(tabPosition * 2);
        ((TextView) (tabItem.getChildAt(0))).setText(tabText);
        // A checked option always shows selected, whatever its text.
        if (isCHeckedOption) {
            ((TextView) (tabItem.getChildAt(0))).setTextColor(textSelectedColor);
            return;
        }
        // Otherwise the tab looks unselected only while its text equals its default or original
        // title.
        boolean flag = TextUtils.equals(tabText, defaultTexts.get(tabPosition)) || TextUtils.equals(tabText, tabTexts.get(tabPosition));
        if (flag) {
            ((TextView) (tabItem.getChildAt(0))).setTextColor(textUnselectedColor);
        } else {
            ((TextView) (tabItem.getChildAt(0))).setTextColor(textSelectedColor);
        }
    }

    /**
     * 设置默认的tabText
     *
     * @param titles 默认的字符串
     */
    public void setDefaultTexts(@NonNull List<String> titles) {
        // A size mismatch is only printed and the previous defaults stay, so the exception never
        // reaches the caller.
        try {
            if (titles.size() != tabCount) {
                throw new IllegalArgumentException("defaultTexts.size() should be equal tabCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Keeps the caller's list itself, so later changes to that list change which texts count
        // as default.
        defaultTexts = titles;
    }

    /**
     * Builds the tabs and places the popups inside this view, over the given content view. The
     * Activity overload instead attaches the popups to the activity's content view.
     */
    public void setFilterDownView(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View actitvityView) {
        // A size mismatch prints a stack trace and returns before any state changes.
        try {
            if (tabTexts.size() != popupViews.size()) {
                throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        tabCount = tabTexts.size();
        this.tabTexts = tabTexts;
        // Titles are appended to whatever the lists already hold.
        currentTexts.addAll(tabTexts);
        defaultTexts.addAll(tabTexts);

        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts, i);
        }

        // The content goes at index 0, so the mask and popup container at higher indexes draw
        // above it.
        rootLayout.addView(actitvityView, 0);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        rootLayout.addView(maskView, 1);
        maskView.setVisibility(GONE);

        // Clears any view already at index 2 before the new popup container takes that slot.
        if (rootLayout.getChildAt(2) != null) {
            rootLayout.removeViewAt(2);
        }

        popupContainer = new FrameLayout(getContext());
        // Uses the same height that is stored as popupHeight below.
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenSize(getContext()).y * menuHeightPercent)));
        popupContainer.setVisibility(View.GONE);
        rootLayout.addView(popupContainer, 2);

        for (int i = 0; i < popupViews.size(); i++) {
            // Each popup wraps its content and starts hidden, and its list position is its tab
            // number.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupViews.get(i).setVisibility(View.GONE);
            popupContainer.addView(popupViews.get(i), i);
        }

        popupHeight = (int) (ScreenUtils.getScreenSize(getContext()).y * menuHeightPercent);
    }

    public void setFilterDownView(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, Activity activity) {
        try {
            if (tabTexts.size() != popupViews.size()) {
                throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // This flag makes onTabClicked re-position the popup container on every open.
        attachedToActivity = true;

        tabCount = tabTexts.size();
        this.tabTexts = tabTexts;
        currentTexts.addAll(tabTexts);
        defaultTexts.addAll(tabTexts);

        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts, i);
        }

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // The mask takes index 0 here because this overload adds no content view to rootLayout.
        rootLayout.addView(maskView, 0);
        maskView.setVisibility(GONE);

        if (rootLayout.getChildAt(2) != null) {
            rootLayout.removeViewAt(2);
        }

        // This container is attached to the activity's content view instead of to rootLayout.
        popupContainer = new FrameLayout(getContext());
        popupContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenSize(getContext()).y * menuHeightPercent)));
        popupContainer.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(popupContainer);

        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupViews.get(i).setVisibility(View.GONE);
            popupContainer.addView(popupViews.get(i), i);
        }

        popupHeight = (int) (ScreenUtils.getScreenSize(getContext()).y * menuHeightPercent);
    }

    /**
     * @param listener {@link OnTabPositionListener }
     *                 设置tab位置监听器
     */
    public void setOnTabPositionListener(OnTabPositionListener listener) {
        tabPositionListener = listener;
    }

    /**
     * 设置当前展开的tag显示文字
     *
     * @param text 当前展开的tag显示文字
     */
    public void setTabText(String text) {
        // Acts only while a tab is open and the defaults match the tab count, and otherwise the
        // call is ignored.
        if (defaultTexts != null && defaultTexts.size() == tabCount && openedTab != -1) {
            // selectedTab indexes the text list and openedTab the bar child, both for the open
            // tab.
            currentTexts.remove(selectedTab);
            currentTexts.add(selectedTab, text);

            ((TextView) (((LinearLayout) tabBar.getChildAt(openedTab)).getChildAt(0)))
                    .setText(text.length() > maxTabLength ? text.substring(0, maxTabLength) + "..." : text);
            // Closing afterwards recolours the tab, because closeMenu compares the new current
            // text with the defaults.
            FilterDownView.this.closeMenu();
        }
    }

    /**
     * Called with the tab number each time a tab's popup opens, and never on close.
     */
    public interface OnTabPositionListener {
        void onTabPosition(int selectedTab);
    }
}
