/*
 * Wires SmartHomeElectricityStatusFragment's layout to its view fields and three click handlers.
 * The constructor finds each view by id in source, casts it into the target's field, and attaches
 * debounced listeners that call goToElectricityRecharge, goToElectricityQuery and gotoUseHelp.
 * unbind nulls all nine fields and detaches the three listeners. It may run only once, after which
 * the fragment's view fields are null.
 */
package com.oblabex.renter.business.smarthome.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.SmartHomeElectricityView;

public class SmartHomeElectricityStatusFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value is how a second call is detected.
     */
    private SmartHomeElectricityStatusFragment target;

    /**
     * This member and the two below keep the clickable views for recharge, query and help, so
     * unbind can detach their listeners.
     */
    private View view2131298646;

    private View view2131298645;

    private View view2131298951;

    @UiThread
    public SmartHomeElectricityStatusFragment_ViewBinding(final SmartHomeElectricityStatusFragment target,
            View source) {
        this.target = target;

        View view;
        target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
        target.shev = Utils.findRequiredViewAsType(source, R.id.shev, "field 'shev'", SmartHomeElectricityView.class);
        target.tvElectricityOfflineTip = Utils.findRequiredViewAsType(source, R.id.tv_electricity_offline_tip, "field 'tvElectricityOfflineTip'", TextView.class);
        target.llElectricityOfflineTip = Utils.findRequiredViewAsType(source, R.id.ll_electricity_offline_tip, "field 'llElectricityOfflineTip'", LinearLayout.class);
        // Clickable views are fetched as a plain View and then cast, so the same object can be
        // stored for listener removal. A missing id or wrong type throws an exception naming the
        // field.
        view = Utils.findRequiredView(source, R.id.tv_electricity_recharge, "field 'tvElectricityRecharge' and method 'goToElectricityRecharge'");
        target.tvElectricityRecharge = Utils.castView(view, R.id.tv_electricity_recharge, "field 'tvElectricityRecharge'", TextView.class);
        view2131298646 = view;
        // Debouncing collapses rapid repeated taps, so a quick double tap does not open the bill
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToElectricityRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_electricity_query, "field 'tvElectricityQuery' and method 'goToElectricityQuery'");
        target.tvElectricityQuery = Utils.castView(view, R.id.tv_electricity_query, "field 'tvElectricityQuery'", TextView.class);
        view2131298645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToElectricityQuery();
            }
        });
        target.tvElectricityUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_electricity_update_time, "field 'tvElectricityUpdateTime'", TextView.class);
        // viewLine stays an untyped View because the fragment only toggles its visibility.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.tv_use_help, "field 'tvUseHelp' and method 'gotoUseHelp'");
        target.tvUseHelp = Utils.castView(view, R.id.tv_use_help, "field 'tvUseHelp'", TextView.class);
        view2131298951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoUseHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartHomeElectricityStatusFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNetStatus = null;
        target.shev = null;
        target.tvElectricityOfflineTip = null;
        target.llElectricityOfflineTip = null;
        target.tvElectricityRecharge = null;
        target.tvElectricityQuery = null;
        target.tvElectricityUpdateTime = null;
        target.viewLine = null;
        target.tvUseHelp = null;

        // Removing the listeners drops their captured reference to the fragment.
        view2131298646.setOnClickListener(null);
        view2131298646 = null;
        view2131298645.setOnClickListener(null);
        view2131298645 = null;
        view2131298951.setOnClickListener(null);
        view2131298951 = null;
    }
}
