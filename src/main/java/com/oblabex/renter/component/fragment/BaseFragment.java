/*
 * Base for the app's support-library fragments: attach, resume, pause, detach and view destruction
 * are logged under a per-class tag, and resume, pause, hidden and visibility changes are also
 * reported to the GrowingIO and Umeng agents. onAttach records the host BaseActivity that
 * showToast and launchActivityForResult pass to their helpers, and onDestroy hands the fragment to
 * the application's LeakCanary watcher.
 */
package com.oblabex.renter.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.AppLog;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.engine.ActivityLauncher;
import com.oblabex.renter.util.DensityUtil;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

@Instrumented
public class BaseFragment extends Fragment {

    /**
     * Class simple name cut to its first 23 characters, so a 30-character name keeps only
     * characters 0 through 22.
     */
    protected String logTag;
    /**
     * Starts as the fragment's own class name and is replaced by the host activity's class name in
     * onAttach.
     */
    protected String activityName;
    /**
     * Assigned only when the attaching context is a BaseActivity; otherwise it keeps its previous
     * value, null on first attach, and that value goes to the toast and launcher helpers.
     */
    protected BaseActivity hostActivity;

    /**
     * When true, onDetach nulls the support Fragment's mChildFragmentManager by reflection; false
     * by default.
     */
    boolean clearChildFragmentsOnDetach;

    public BaseFragment() {
        logTag = getClass().getSimpleName().length()>23 ? getClass().getSimpleName().substring(0,23) : getClass().getSimpleName();
        activityName = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.log(logTag, "onAttach");
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
            activityName = hostActivity.getClass().getSimpleName();
        }
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        AppLog.log(logTag, "onResume");
        MobclickAgent.onPageStart(logTag); //统计页面
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        AppLog.log(logTag, "onPause");
        MobclickAgent.onPageEnd(logTag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.log(logTag, "onDetach");
        if (clearChildFragmentsOnDetach) {
            clearChildFragmentManager();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.log(logTag, "onDestroyView");
    }

    public void onNetworkReconnected() {
        AppLog.logInfo(logTag, "网络重新连接");
    }

    public void showToast(CharSequence msg) {
        DensityUtil.showToast(hostActivity, msg);
    }

    public void launchActivityForResult(int requestCode, Intent intent) {
        ActivityLauncher.startActivityForResult(requestCode, hostActivity, intent);
    }

    private void clearChildFragmentManager() {
        Field childFMField;
        try {
            // If the field is missing, the trace is printed and a RuntimeException thrown; an
            // access failure is only printed and detach carries on.
            childFMField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFMField.setAccessible(true);
            childFMField.set(this, null);
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The fragment is watched only while a host activity is recorded and not finishing, and
        // only if the application returns a non-null watcher.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            RefWatcher refWatcher = MogoApplication.getRefWatcher(hostActivity);
            if (refWatcher != null) {
                refWatcher.watch(this);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
