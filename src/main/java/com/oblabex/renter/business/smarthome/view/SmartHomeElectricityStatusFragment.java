/*
 * Shows the status of one smart electricity meter on a pager page and routes its actions.
 * newInstance packs the meter data, the current lease and a help URL into arguments; onCreate
 * reads them back, and onViewCreated copies the meter fields into flat members before updateViews
 * sets texts and visibility. Tapping the meter widget starts its refresh animation and asks the
 * host activity, which must implement OnRefreshRequestListener, for new data. That data arrives as
 * a SmartHomeElectricityRefreshEvent on the main thread, is matched by hwKeyId, and redraws the
 * page. EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.oblabex.renter.business.smarthome.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.billpay.view.AddBillRouter;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.model.event.SmartHomeElectricityRefreshEvent;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.widget.view.SmartHomeElectricityView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartHomeElectricityStatusFragment extends BaseFragment {
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.shev)
    SmartHomeElectricityView shev;
    @BindView(R.id.tv_electricity_offline_tip)
    TextView tvElectricityOfflineTip;
    @BindView(R.id.ll_electricity_offline_tip)
    LinearLayout llElectricityOfflineTip;
    @BindView(R.id.tv_electricity_recharge)
    TextView tvElectricityRecharge;
    @BindView(R.id.tv_electricity_query)
    TextView tvElectricityQuery;
    @BindView(R.id.tv_electricity_update_time)
    TextView tvElectricityUpdateTime;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_use_help)
    TextView tvUseHelp;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * are null before binding and after unbinding, which is why updateViews checks them.
     */
    Unbinder unbinder;

    /**
     * Current meter snapshot; replaced whole when a matching refresh event arrives, then flattened
     * again into the fields below.
     */
    private SmartHomeElectricity electricity;
    private SmartHomeTopLease topLease;
    private int fragmentCount;
    /**
     * Set from the host activity in onAttach and cleared in onDetach, so taps after detaching
     * never reach it.
     */
    private OnRefreshRequestListener refreshListener;

    private int elemStatus;      // 电表状态
    private double elemBalance;  // 电表剩余电量或者欠费金额
    private int payMode;         // 充值方式
    private int onlineStatus;    // 电表在/离线状态（1：在线）
    private int balanceSign;     // 余额符号：0非负，1负

    private String updateTimeDesc; // 更新时间
    private String showMsg;        // 离线提示信息
    private String elemStatusDesc; // 状态描述
    private String onlineStatusDesc; // 在/离线描述
    private String hwKeyId;        // 电表钥匙ID

    private String startDate;
    private String endDate;
    private String electricPrice;
    private String elemBalanceDesc;
    private boolean initialized = false;
    private String descUrl;
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        LogUtils2.logDebug(TAG,"onAttach");
        try {
            refreshListener = (OnRefreshRequestListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement IOrderListCommunication");
        }
    }

    /**
     * State goes through the arguments Bundle rather than a constructor because arguments survive
     * fragment recreation; the two model objects must be Serializable.
     */
    public static SmartHomeElectricityStatusFragment newInstance(SmartHomeTopLease topLease, SmartHomeElectricity electricity,String descUrl) {
        SmartHomeElectricityStatusFragment fragment = new SmartHomeElectricityStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("smart_electricity", electricity);
        bundle.putSerializable("current_lease", topLease);
        bundle.putSerializable("smrtElemDescUrl",descUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three members stay null, and updateViews changes nothing.
        if (getArguments() != null) {
            electricity = (SmartHomeElectricity) getArguments().getSerializable("smart_electricity");
            topLease = (SmartHomeTopLease) getArguments().getSerializable("current_lease");
            descUrl=getArguments().getString("smrtElemDescUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_home_electricity_status, container, false);
        unbinder = ButterKnife.bind(this,view);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception, when the view is created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: updateViews reads the flat fields that loadElectricityFields fills.
        loadElectricityFields();
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when electricity is null, leaving earlier values in place.
     */
    private void loadElectricityFields() {
        if (electricity != null) {
            elemBalance = electricity.elemBalance;
            elemBalanceDesc = electricity.elemBalanceDesc;
            elemStatus = electricity.elemStatus;
            elemStatusDesc = electricity.elemStatusDesc;
            hwKeyId = electricity.hwKeyId;
            onlineStatus = electricity.onlineStatus;
            onlineStatusDesc = electricity.onlineStatusDesc;
            payMode = electricity.payMode;
            updateTimeDesc = electricity.updateTimeDesc;
            showMsg = electricity.showMsg;
            startDate = electricity.startDate;
            endDate = electricity.endDate;
            electricPrice = electricity.electricPrice;
            // Zero counts as non-negative: a balance of 0 gives balanceSign 0, and -3.5 gives 1.
            // The sign is passed to the meter widget together with elemStatus.
            if(elemBalance>=0){
                balanceSign = 0;
            }else{
                balanceSign = 1;
            }
        }
    }
    /**
     * 更新界面
     */
    private void updateViews() {
        // Each view is null-checked, so the method leaves views that are not bound untouched.
        if (electricity != null) {
            if (tvNetStatus != null) {
                if (!TextUtils.isEmpty(onlineStatusDesc)) {
                    tvNetStatus.setVisibility(View.VISIBLE);
                    tvNetStatus.setText(onlineStatusDesc);
                } else {
                    tvNetStatus.setVisibility(View.GONE);
                }
            }
            if(tvElectricityRecharge!=null){
                // payMode 2 hides the recharge entry and its divider, and 1 shows both. Any other
                // value leaves their visibility as the layout or an earlier call set it.
                if(payMode==2){
                    tvElectricityRecharge.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }else if(payMode==1){
                    tvElectricityRecharge.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
            // The offline tip row appears only when the message is non-empty.
            if (llElectricityOfflineTip != null) {
                if (!TextUtils.isEmpty(showMsg)) {
                    llElectricityOfflineTip.setVisibility(View.VISIBLE);
                    tvElectricityOfflineTip.setText(showMsg);
                } else {
                    llElectricityOfflineTip.setVisibility(View.GONE);
                }
            }
            if (tvElectricityUpdateTime != null) {
                if (!TextUtils.isEmpty(updateTimeDesc)) {
                    tvElectricityUpdateTime.setVisibility(View.VISIBLE);
                    tvElectricityUpdateTime.setText(updateTimeDesc);
                } else {
                    tvElectricityUpdateTime.setVisibility(View.GONE);
                }
            }
            if (shev != null) {
                // The listener is set again on each update. It acts only while a host listener is
                // attached, switching the widget from ripple to refresh animation before asking
                // the host to reload.
                shev.setOnClickListener(new SmartHomeElectricityView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(refreshListener!=null){
                            if(shev!=null){
                                shev.setRefreshAnimation(true);
                                shev.setRippleAnimation(false);
                            }
                            refreshListener.smartHomeElectricityRefresh();
                        }

                    }
                });

            }

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is no longer visible both animations stop, so a refresh spinner does not
        // keep running off-screen.
        if(!isVisibleToUser){
            if(shev!=null){
                shev.setRippleAnimation(false);
                shev.setRefreshAnimation(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the registration in onCreateView, so events stop arriving while there is no
        // view to update.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        refreshListener = null;
    }

    @OnClick(R.id.tv_electricity_query)
    public void goToElectricityQuery() {
        // Passes both the lease and the meter snapshot to the query screen.
        ElectricityLeaseRouter.builder().withLease(topLease).withElectricity(electricity).build().navigate(getContext());
    }

    @OnClick(R.id.tv_electricity_recharge)
    public void goToElectricityRecharge() {
        // Recharge needs the meter online (onlineStatus 1) and a price that is not negative;
        // otherwise a toast explains the reason and nothing opens.
        if(onlineStatus!=1){
            showToast("当前电表离线,无法充值");
            return;
        }

        // An empty price is rejected before parsing, and a parsed value below zero is rejected
        // too, so "0" passes.
        if (TextUtils.isEmpty(electricPrice) || ValueUtil.toRoundedDouble(electricPrice) < 0) {
            showToast("当前电表未设置单价，请联系房东");
            return;
        }
        // Opens the bill screen for this lease's order and this meter's key id, with TAG as the
        // source.
        AddBillRouter.builder().setTitle(getString(R.string.electricity_recharge))
            .setOrderId(topLease.orderId)
            .setFromActivity(TAG)
            .setHwKeyId(electricity.hwKeyId)
            .buildNavigator()
            .navigateFromFragment(this);
    }
    @OnClick(R.id.tv_use_help)
    public void gotoUseHelp(){
        // Without a description URL the help link does nothing.
        if(!TextUtils.isEmpty(descUrl)) {
            RouterUtil.commonRouter(getContext(), descUrl, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartHomeElectricityRefreshEvent event) {
        // Only events flagged for refresh whose meter hwKeyId equals this page's meter are
        // applied, so pages for other meters ignore them.
        if (event != null && event.isNeedRefresh && event.smartHomeElectricity!=null &&
                TextUtils.equals(event.smartHomeElectricity.hwKeyId,electricity.hwKeyId)) {
            fragmentCount = event.fragmentCount;
            // Replaces the snapshot, then flattens and redraws in the same order as onViewCreated.
            electricity = event.smartHomeElectricity;
            loadElectricityFields();
            updateViews();
            if(shev!=null) {
                // The progress call uses the freshly computed balanceSign and status text, and the
                // ripple restarts to show the new values.
                shev.setProgress(elemStatus, balanceSign, elemStatusDesc, elemBalanceDesc);
                shev.setRippleAnimation(true);
            }
        }
    }

    /**
     * Implemented by the host activity; called when the user taps the meter widget to request new
     * meter data.
     */
    public interface OnRefreshRequestListener {
        public void smartHomeElectricityRefresh();
    }
}
