/*
 * Shows the state of one smart lock and lets the user refresh it, change its password, pay a bill
 * or open help. The lock comes from the fragment arguments in onCreate. loadLockFields copies it
 * into fields, and refreshViews turns those fields into text and visibility. Tapping the power
 * view asks the host activity, through SmartHomeLockRefreshListener, to refresh. The updated lock
 * comes back as a SmartHomeLockRefreshEvent on the main thread and is matched by lockKeyId. Then
 * the fields are reloaded, the views redrawn and the power view's progress set. loadLockFields
 * must always run before refreshViews, because refreshViews reads only the copied fields.
 */
package com.oblabex.renter.business.smarthome.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.event.SmartHomeLockRefreshEvent;
import com.oblabex.renter.model.smarthome.SmartHomeLock;
import com.oblabex.renter.widget.view.SmartHomePowerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartHomeLockStatusFragment extends BaseFragment {
    @BindView(R.id.shpv)
    SmartHomePowerView shpv;
    @BindView(R.id.tv_smart_lock_type)
    TextView tvSmartLockType;
    @BindView(R.id.tv_smart_lock_status)
    TextView tvSmartLockStatus;
    @BindView(R.id.tv_smart_lock_psw)
    TextView tvSmartLockPsw;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_use_help)
    TextView tvUseHelp;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields; that
     * is why view code checks each view for null.
     */
    Unbinder unbinder;
    /**
     * Taken from the host activity in onAttach and cleared in onDetach; a power-view tap only
     * starts a refresh while this is non-null.
     */
    private SmartHomeLockRefreshListener listener;

    private String orderId;

    /**
     * Mode passed to shpv.setProgress, derived in loadLockFields as 0, 1 or 2.
     */
    private int powerState;

    private SmartHomeLock lock;

    private String lockKeyId;

    private String lockName;

    private int power;

    private String powerDesc;

    private int lockStatus;

    private String statusDesc;

    private String pwdStatus;

    private String pwdStatusDesc;

    private String smartDescUrl;

    private boolean refreshPending = false;



    public interface SmartHomeLockRefreshListener {
        void smartHomeLockRefresh();
    }

    /**
     * Reads the fields copied by loadLockFields, not the lock itself, so it shows stale values
     * unless loadLockFields ran first. It does nothing while lock is null and skips any view that
     * is null after unbinding.
     */
    private void refreshViews() {
        if (lock != null) {
            if (tvSmartLockStatus != null && !TextUtils.isEmpty(pwdStatusDesc)) {
                tvSmartLockStatus.setText(pwdStatusDesc);
            }

            if (tvSmartLockPsw != null) {
                // The change-password entry and its divider show only when pwdStatus is "1" and
                // lockStatus is 1; every other combination hides both.
                if (TextUtils.equals("1", pwdStatus)) {
                    if (lockStatus == 1) {
                        tvSmartLockPsw.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                    } else {
                        tvSmartLockPsw.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    }


                } else if (TextUtils.equals("3", pwdStatus)) {
                    tvSmartLockPsw.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    tvSmartLockPsw.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }

            if (tvGoToPay != null) {
                // For pwdStatus "3", the pay link is shown and a full-width comma is appended to
                // the status text set above, so the status reads as a lead-in to the link.
                if (TextUtils.equals("3", pwdStatus)) {
                    tvGoToPay.setVisibility(View.VISIBLE);
                    tvSmartLockStatus.setText(tvSmartLockStatus.getText() + "，");
                } else {
                    tvGoToPay.setVisibility(View.GONE);
                }
            }
            if (tvSmartLockType != null && !TextUtils.isEmpty(lockName)) {
                tvSmartLockType.setText(lockName);
            }

            // Setting the listener on each refresh replaces the previous one. A tap starts the
            // refresh animation, stops the ripple and asks the host to refresh; the result arrives
            // through onEventMainThread.
            if (shpv != null) {
                shpv.setOnClickListener(new SmartHomePowerView.OnPowerClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (shpv != null) {
                                shpv.setRefreshAnimation(true);
                                shpv.setRippleAnimation(false);
                            }
                            listener.smartHomeLockRefresh();
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the lock into fields and derives powerState. Status 2 gives 0. Otherwise, pwdStatus
     * "1" gives 2 when status is 1 and 0 for any other status, and any other pwdStatus gives 1.
     * For example, status 1 with pwdStatus "3" gives 1, and status 1 with pwdStatus "1" gives 2.
     */
    private void loadLockFields() {
        if (lock != null) {

            lockKeyId = lock.lockKeyId;
            lockName = lock.name;
            power = lock.power;
            powerDesc = lock.powerDesc;
            lockStatus = lock.status;
            statusDesc = lock.statusDesc;
            pwdStatus = lock.pwdStatus;
            pwdStatusDesc = lock.pwdStatusDesc;

            if (lockStatus == 2) {
                powerState = 0;
            } else {
                if (TextUtils.equals("1", pwdStatus)) {
                    if (lockStatus == 1) {
                        powerState = 2;
                    } else {
                        powerState = 0;
                    }
                } else {
                    powerState = 1;
                }
            }

        }
    }


    /**
     * The bundle keys must match those read in onCreate; the lock is stored as a Serializable.
     */
    public static SmartHomeLockStatusFragment newInstance(SmartHomeLock lock, String orderId, String smartDescUrl) {
        SmartHomeLockStatusFragment fragment = new SmartHomeLockStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("smart_lock", lock);
        args.putString("orderId", orderId);
        args.putString("smrtDescUrl", smartDescUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens SMS code verification for setting a custom password, using the logged-in user's mobile
     * from AppConfig.mUser, type "1" and the current lock.
     */
    @OnClick(R.id.tv_smart_lock_psw)
    public void changeSmartLockPSW() {
        VerifySMSCodeRouter.builder()
                .withTitle(getString(R.string.custom_password))
                .withPhoneNumber(AppConfig.mUser.mobile)
                .withType("1")
                .withSmartHomeLock(lock)
                .build().navigate(getContext());
    }

    @OnClick(R.id.tv_go_to_pay)
    public void goToBillList() {
        // Opens the bill list for this fragment's orderId, tagged with "SmartHomeActivity".
        RefreshNavigator.refreshBillList(getContext(), "SmartHomeActivity", false, 0, orderId);
    }

    @OnClick(R.id.tv_use_help)
    public void gotoUseHelp(){
        // A tap is ignored when no help URL was passed in the arguments.
        if(!TextUtils.isEmpty(smartDescUrl)){
            RouterUtil.commonRouter(getContext(), smartDescUrl, "");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils2.logDebug(TAG, "onAttach");
        try {
            // Casts the activity field inherited from BaseFragment; a host that does not implement
            // the interface fails attachment with a ClassCastException.
            listener = (SmartHomeLockRefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IOrderListCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments carry no lock, lock stays null and both loadLockFields and
            // refreshViews do nothing.
            lock = (SmartHomeLock) getArguments().getSerializable("smart_lock");
            orderId = getArguments().getString("orderId");
            smartDescUrl = getArguments().getString("smrtDescUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_home_lock_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard prevents a second registration when the view is recreated; together with the
        // unregister in onDestroyView, events arrive only while the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Ignores events without the refresh flag or a lock, and locks with a different lockKeyId, so
     * fragments for different locks can share the bus. Unlike onViewCreated, it also pushes
     * powerState, statusDesc and power into the power view and restarts the ripple.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartHomeLockRefreshEvent event) {
        if (event != null && event.isNeedRefresh) {
            SmartHomeLock lock = event.smartHomeLock;
            if (lock != null) {
                if (TextUtils.equals(lock.lockKeyId, this.lock.lockKeyId)) {
                    this.lock = event.smartHomeLock;
                    loadLockFields();
                    refreshViews();
                    if (shpv != null) {
                        shpv.setProgress(powerState, statusDesc, power);
                        shpv.setRippleAnimation(true);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields are loaded before refreshViews reads them; the first display does not set
        // power-view progress, which happens only on a refresh event.
        loadLockFields();
        refreshViews();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page stops both power-view animations; showing it again does not restart
        // them.
        if (!isVisibleToUser) {
            if (shpv != null) {
                shpv.setRippleAnimation(false);
                shpv.setRefreshAnimation(false);
            }
        }
    }
}
