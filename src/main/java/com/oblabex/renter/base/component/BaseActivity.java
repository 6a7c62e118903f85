package com.oblabex.renter.base.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.oblabex.renter.base.R;
import com.oblabex.renter.common.call.CallServiceHelper;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.util.SimpleCallback;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.utils.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends DefaultActivity {

	protected ProgressDialog mProgressDialog;
	protected LoadingPager mLoadingPager;
	/** The older screens' name for mLoadingPager (the same pager). */
	protected LoadingPager loadingPager;
	protected Activity mActivity;
	/** This screen, under the name the older screens use. */
	protected final Activity activity = this;
	/** This screen as a Context, under the name the financing forms use. */
	protected final Context mContext = this;
	/**
	 * Android's Log rejects tags longer than 23 characters on older API levels, so the simple
	 * class name is cut to its first 23 characters.
	 */
	protected String TAG = getClass().getSimpleName().length() > 23 ? getClass().getSimpleName().substring(0, 23) : getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This flag is read only here, so setLoadingPager must be called before this method runs
		// to have any effect.
		if (hasLoadingPager) {
			mLoadingPager = new LoadingPager(this, R.layout.loadpage_loading, R.layout.loadpage_retry, R.layout.loadpage_empty);
			View v = LayoutInflater.from(this).inflate(R.layout.progress, null);
			mLoadingPager.setLoadingView(v);
			loadingPager = mLoadingPager;
		}
		mActivity = this;

		GIOUtil.getIntance().addGIO(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		onPageStart(TAG);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Without this, getIntent keeps returning the intent that first started the activity.
		setIntent(intent);
	}

	public void toast(CharSequence msg) {
		// No toast is shown once the activity is finishing.
		if (isFinishing()) {
			return;
		}
		ToastUtils.showShort(msg);
	}

	/** Whether the screen can be laid out behind a coloured status bar (Android 5 and up). */
	public boolean isImmersiveSupported() {
		return isAndroid5();
	}

	/** A back arrow in the given colour. */
	public Drawable getBackIcon(int color) {
		DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
		arrow.setProgress(1f);
		arrow.setColor(color);
		return arrow;
	}

	public void cancelLoading() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	public void loading(boolean cancelable) {
		// One dialog is created on first use and reused. If it is already showing, this overload
		// changes neither its cancelable state nor its message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setCancelable(cancelable);
			mProgressDialog.setMessage("玩命加载中...");

			mProgressDialog.show();
		}
	}

	public void loading(boolean cancelable, DialogInterface.OnCancelListener canceListener) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setCancelable(cancelable);
			// The listener and cancelable state apply only when the dialog is not already showing.
			// The message stays whatever was set last.
			mProgressDialog.setOnCancelListener(canceListener);
			mProgressDialog.show();
		}
	}

	public void loading(boolean cancelable, String msg) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		// Unlike the other overloads, this updates the cancelable state and the message even while
		// the dialog is showing.
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.setMessage(msg);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * 默认显示loadingPager
	 */
	boolean hasLoadingPager = true;

	/**
	 * 设置是否显示默认pager
	 */
	public void setLoadingPager(boolean has) {
		hasLoadingPager = has;
	}


	public ProgressDialog getSimpleLoadingDialog() {
		return mProgressDialog;
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPageEnd(TAG);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);

	}

	protected boolean isAndroid5() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	protected boolean isAndroid6() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/**
	 * 设置状态栏背景状态
	 */
	@TargetApi(21)
	protected void setStatusBarColor(int color) {
		if (isAndroid5()) {
			getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * 设置状底部背景状态
	 */
	@TargetApi(21)
	protected void setNavigationBarColor(int color) {
		if (isAndroid5()) {
			getWindow().setNavigationBarColor(color);
		}
	}

	/**************************************************************
	 * 侧滑栏动画
	 */

	float arrowProgress = 0;
	Disposable arrow2MenuDisposable;
	Disposable menu2ArrowDisposable;

	private void unsubscribeMenuArrow() {
		// Both animations share arrowProgress, so any running one is stopped before another
		// starts.
		if (menu2ArrowDisposable != null && !menu2ArrowDisposable.isDisposed()) {
			menu2ArrowDisposable.dispose();
		}
		if (arrow2MenuDisposable != null && !arrow2MenuDisposable.isDisposed()) {
			arrow2MenuDisposable.dispose();
		}
	}

	/**
	 * 返回箭头 到  三条杠
	 */
	public void arrow2Menu() {
		unsubscribeMenuArrow();
		// dad stays null until getDrawerDrawable or getArrowDrawable has run, so the animation is
		// skipped.
		if (dad == null) {
			return;
		}
		arrowProgress = dad.getProgress();
		// Each 16 ms tick moves progress by 0.04, so a full 0 to 1 sweep takes 25 ticks, about 400
		// ms.
		arrow2MenuDisposable = Observable.interval(16, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				arrowProgress -= 0.04;
				// Float steps may never land exactly on 0. The value is clamped so the last frame
				// gets exactly 0 before the stream is disposed.
				if (arrowProgress <= 0) {
					arrowProgress = 0;
					dad.setProgress(getInterpolation(arrowProgress));
					arrow2MenuDisposable.dispose();
				} else {
					dad.setProgress(getInterpolation(arrowProgress));
				}
			}
		}).subscribe();
	}

	/**
	 * 三条杠  到  返回箭头
	 */
	public void menu2Arrow() {
		unsubscribeMenuArrow();
		if (dad == null) {
			return;
		}
		arrowProgress = dad.getProgress();
		menu2ArrowDisposable = Observable.interval(16, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				arrowProgress += 0.04;
				// The value is clamped to 1 for the same reason, so the last frame gets exactly 1.
				if (arrowProgress >= 1.0) {
					arrowProgress = 1;
					dad.setProgress(getInterpolation(arrowProgress));
					menu2ArrowDisposable.dispose();
				} else {
					dad.setProgress(getInterpolation(arrowProgress));
				}
			}
		}).subscribe();

	}

	public float getInterpolation(float t) {
		// Cosine ease-in-out that maps 0 to 0, 0.5 to 0.5 and 1 to 1. For example, t = 0.25 gives
		// about 0.146.
		return (float) (Math.cos((t + 1) * Math.PI) / 2.0f) + 0.5f;
	}

	/**
	 * The older screens' dialog: title, message and each button only where not empty; the
	 * listeners as given.
	 */
	public void showDialog(CharSequence title, CharSequence message, boolean isCancelable,
						   CharSequence btn1, DialogInterface.OnClickListener listener1,
						   CharSequence btn2, DialogInterface.OnClickListener listener2,
						   DialogInterface.OnCancelListener cancelListener,
						   DialogInterface.OnDismissListener dismissListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!TextUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		builder.setCancelable(isCancelable);
		if (!TextUtils.isEmpty(btn1)) {
			builder.setNegativeButton(btn1, listener1);
		}
		if (!TextUtils.isEmpty(btn2)) {
			builder.setPositiveButton(btn2, listener2);
		}
		if (cancelListener != null) {
			builder.setOnCancelListener(cancelListener);
		}
		if (dismissListener != null) {
			builder.setOnDismissListener(dismissListener);
		}
		builder.create().show();
	}

	/**
	 * The older screens' confirm dialog: the same as showDialog, the first button negative and
	 * the second positive.
	 */
	public void showConfirmDialog(CharSequence title, CharSequence message, boolean isCancelable,
								  CharSequence btn1, DialogInterface.OnClickListener listener1,
								  CharSequence btn2, DialogInterface.OnClickListener listener2,
								  DialogInterface.OnCancelListener cancelListener,
								  DialogInterface.OnDismissListener dismissListener) {
		showDialog(title, message, isCancelable, btn1, listener1, btn2, listener2, cancelListener, dismissListener);
	}

	/**
	 * The older screens' toolbar title: the first call makes the toolbar the action bar (with a
	 * back arrow), later calls change only its title.
	 */
	protected void setToolbarTitle(String title, androidx.appcompat.widget.Toolbar toolbar) {
		if (getSupportActionBar() == null) {
			initToolBar(title, toolbar);
		} else {
			getSupportActionBar().setTitle(title == null ? "" : title);
		}
	}

	/**
	 * The older screens' swipe-back switch. The built screens have no swipe-back gesture, so
	 * there is nothing to turn on or off.
	 */
	protected void setSwipeBackEnable(boolean enable) {
	}

	/** The older screens' one-button dialog; it closes only through its button. */
	public void showDialog(CharSequence title, CharSequence message, CharSequence button,
						   DialogInterface.OnClickListener listener) {
		showDialog(title, message, false, null, null, button, listener, null, null);
	}

	/** The older screens' typed findViewById. */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int viewId) {
		return (T) findViewById(viewId);
	}

	/**
	 * Mode 0 draws the content under a translucent status bar; any other mode gives the status bar
	 * its own space.
	 */
	protected void setStatusBarMode(int mode) {
		setTranslucentStatus(mode == 0);
	}

	public void showToast(CharSequence message) {
		ToastUtils.showShort(message);
	}

	// The older screens' names: a progress dialog shown and hidden, a toolbar with a back action.

	public void showLoading(boolean cancelable) {
		loading(cancelable);
	}

	public void hideLoading() {
		cancelLoading();
	}

	public void dismissLoading() {
		cancelLoading();
	}

	/** This screen as a Context, under the name the signing screen uses. */
	protected Context context = this;

	protected void initToolbar(String title, androidx.appcompat.widget.Toolbar toolbar, View.OnClickListener listener) {
		initToolBar(title, toolbar, listener);
	}

	/** The older screens' name for setLoadingPager; call it before super.onCreate. */
	public void setLoadingEnabled(boolean enabled) {
		setLoadingPager(enabled);
	}

	/** The older screens' toolbar set-up: title and a back arrow that goes back. */
	protected void initToolbar(String title, androidx.appcompat.widget.Toolbar toolbar) {
		initToolBar(title, toolbar);
	}

	protected void initToolbarWithNav(String title, androidx.appcompat.widget.Toolbar toolbar, boolean hasNav) {
		initToolBar(title, toolbar, hasNav);
	}

	protected void initToolbarNavIcon(String title, androidx.appcompat.widget.Toolbar toolbar, boolean hasNav, int iconRes, View.OnClickListener listener) {
		initToolBar(title, toolbar, hasNav, iconRes, listener);
	}

	/**
	 * The older screens' landlord review dialog: rates the landlord of a room and hands the
	 * submitted review to the callback once the server took it.
	 */
	public void showEvaluateDialog(String roomId, String sourceType, LandLord landLord, final SimpleCallback<ReqServiceEvaluate> callback) {
		new CallServiceHelper(this).showCallService(roomId, sourceType, landLord, result -> {
			if (callback != null) {
				callback.onResult((ReqServiceEvaluate) result);
			}
		});
	}

	/** The older screens' page-view hooks, called with TAG when the screen shows and when it hides. */
	protected void onPageStart(String page) {
	}

	protected void onPageEnd(String page) {
	}

	/** The older screens' notice: title, message and one button that closes it. */
	public void showTipDialog(String title, String message, String button) {
		showDialog(title, message, true, button, null, null, null, null, null);
	}

	/** Whether permissions are asked at run time (Android 6 and later). */
	protected boolean needRuntimePermission() {
		return isAndroid6();
	}

	/** The older screens' step before they finish: the loading dialog goes. */
	protected void prepareExit() {
		cancelLoading();
	}

	/** The fragments' name for showEvaluateDialog. */
	public void showServiceEvaluateDialog(String roomId, String sourceType, LandLord landLord, SimpleCallback<ReqServiceEvaluate> callback) {
		showEvaluateDialog(roomId, sourceType, landLord, callback);
	}

	/** The older screens' names for the loading dialog. */
	public void showProgressDialog(boolean isCancelable) {
		showLoading(isCancelable);
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	/** The older screens' short message. */
	public void showMessage(String message) {
		showToast(message);
	}

	/** Hides the soft keyboard the given view has open. */
	public void hideSoftkeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** The older room detail's name for showEvaluateDialog, for a room of the room search. */
	public void fetchServiceEvaluate(String roomId, LandLord landLord, final ResponseCallback<ReqServiceEvaluate> callback) {
		showEvaluateDialog(roomId, "1", landLord, result -> callback.onResponse(result));
	}
}
