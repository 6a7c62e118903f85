/*
 * Connects a RenterHomeFragment to the views of its layout and sends taps on six views to the
 * fragment's click methods. The constructor finds each view by id in the source view and stores it
 * in the matching fragment field. It also keeps each clickable view in its own field here, so
 * unbind can later detach that view's listener. unbind clears the fragment's view fields, removes
 * every listener and may run only once.
 */
package com.oblabex.renter.business.home.view.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CircleImageView;

public class RenterHomeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that null is also the sign that the bindings
     * are already cleared.
     */
    private RenterHomeFragment target;

    /**
     * This and the next five view fields are kept only so unbind can remove each view's click
     * listener.
     */
    private View viewLayoutHead;

    private View viewMenu;

    private View viewLayoutZd;

    private View viewLayoutDd;

    private View viewLayoutQb;

    private View viewLayoutSh;

    public RenterHomeFragment_ViewBinding(final RenterHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another class. The
        // quoted text names the field in that error.
        target.nsHome = Utils.findRequiredViewAsType(source, R.id.ns_home, "field 'nsHome'", NestedScrollView.class);
        target.statusbar = Utils.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        // The head layout is looked up once and used both as the layoutHead field and as a click
        // target, so its error text names both.
        view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'clickHead'");
        target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        viewLayoutHead = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes before the main
        // thread re-enables clicks after an earlier one, so a rapid double tap calls clickHead
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHead();
            }
        });
        target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
        target.tvZdDesc = Utils.findRequiredViewAsType(source, R.id.tv_zd_desc, "field 'tvZdDesc'", TextView.class);
        target.tvDd = Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tvDd'", TextView.class);
        target.tvDdDesc = Utils.findRequiredViewAsType(source, R.id.tv_dd_desc, "field 'tvDdDesc'", TextView.class);
        target.tvQb = Utils.findRequiredViewAsType(source, R.id.tv_qb, "field 'tvQb'", TextView.class);
        target.tvQbDesc = Utils.findRequiredViewAsType(source, R.id.tv_qb_desc, "field 'tvQbDesc'", TextView.class);
        target.tvSh = Utils.findRequiredViewAsType(source, R.id.tv_sh, "field 'tvSh'", TextView.class);
        target.tvShDesc = Utils.findRequiredViewAsType(source, R.id.tv_sh_desc, "field 'tvShDesc'", TextView.class);
        // The menu view has no field on the fragment. Only its listener is bound, so viewMenu is
        // its only reference.
        view = Utils.findRequiredView(source, R.id.menu, "method 'clickMenu'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu();
            }
        });
        // Each of the four layouts forwards taps to its own click method. The text views inside
        // them were bound as fields above.
        view = Utils.findRequiredView(source, R.id.layout_zd, "method 'clickZd'");
        viewLayoutZd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickZd();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_dd, "method 'clickDd'");
        viewLayoutDd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDd();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qb, "method 'clickQb'");
        viewLayoutQb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQb();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sh, "method 'clickSh'");
        viewLayoutSh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSh();
            }
        });
    }

    @Override
    public void unbind() {
        RenterHomeFragment target = this.target;
        // A second unbind fails here instead of touching already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views, so it does not hold the view tree after
        // unbinding.
        target.nsHome = null;
        target.statusbar = null;
        target.ivHead = null;
        target.tvHead = null;
        target.layoutHead = null;
        target.tvZd = null;
        target.tvZdDesc = null;
        target.tvDd = null;
        target.tvDdDesc = null;
        target.tvQb = null;
        target.tvQbDesc = null;
        target.tvSh = null;
        target.tvShDesc = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        viewLayoutHead.setOnClickListener(null);
        viewLayoutHead = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewLayoutZd.setOnClickListener(null);
        viewLayoutZd = null;
        viewLayoutDd.setOnClickListener(null);
        viewLayoutDd = null;
        viewLayoutQb.setOnClickListener(null);
        viewLayoutQb = null;
        viewLayoutSh.setOnClickListener(null);
        viewLayoutSh = null;
    }
}
