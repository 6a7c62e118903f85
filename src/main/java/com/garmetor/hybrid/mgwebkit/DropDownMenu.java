/*
 * A popup that lists navigation sub-menu entries below an anchor view. setMenus turns each NavMenu
 * into an inflated row and binds its badge, title and icon. When a row is clicked, it hands itself
 * to the registered listener and then closes the popup. The listener is read only at click time,
 * so it can be set before or after setMenus, but it must be set before showAt if clicks are to be
 * reported.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.hybrid.mgwebkit.model.NavMenu;

import java.util.List;

class DropDownMenu extends PopupWindow {

    private Context context;
    private LinearLayout menuContainer;

    DropDownMenu(final Context context) {
        super(context);
        this.context = context;
        // The popup's layout must contain the llMenus container, because every row is added to it.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.mgwebkit_popup_dropdown, null);
        setContentView(contentView);
        menuContainer = contentView.findViewById(R.id.llMenus);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, together with outside-touchable, lets a tap outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DropDownMenu.this.dismiss();
            }
        });
    }

    public interface OnMenuItemSelectListener {
        void onItemSelected(MenuViewItem item);
    }

    /**
     * One row of the popup. It keeps the NavMenu it was bound to so that the listener can read the
     * item's url and callback.
     */
    class MenuViewItem extends RelativeLayout {

        TextView title;
        ImageView icon;
        BadgeView badge;
        NavMenu menu;

        public MenuViewItem(Context context) {
            super(context);
            initViews(context);
        }

        private void initViews(Context context) {
            inflate(context, R.layout.mgwebkit_layout_dropdown_menu, this);
            icon = findViewById(R.id.ivIcon);
            title = findViewById(R.id.tvTitle);
            badge = findViewById(R.id.tvBadge);
        }

        /**
         * The badge follows BadgeView rules: null hides it, and "" shows a dot. The icon is loaded
         * through the shared image loader.
         */
        public void bind(NavMenu navMenu) {
            this.menu = navMenu;
            badge.setBadge(navMenu.badge);
            title.setText(navMenu.text);
            BridgeFacade.loadImage(getContext(), icon, navMenu.icon);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it can still read the row and its menu.
                    if (listener != null) {
                        listener.onItemSelected(MenuViewItem.this);
                    }
                    DropDownMenu.this.dismiss();
                }
            });
        }

        public NavMenu getMenu() {
            return menu;
        }

    }

    void setMenus(List<NavMenu> subMenu) {
        // Clearing the container first means a second call replaces the rows instead of adding to
        // them. An empty list leaves the popup with no rows.
        menuContainer.removeAllViews();
        MenuViewItem view;
        for (NavMenu navMenu : subMenu) {
            view = new MenuViewItem(context);
            view.bind(navMenu);
            menuContainer.addView(view);
        }
    }

    OnMenuItemSelectListener listener;

    public void setOnMenuItemSelectListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    void showAt(View anchorView) {
        // The popup opens below the anchor, shifted 10 px to the right of its left edge.
        showAsDropDown(anchorView, 10, 0);
    }

}
