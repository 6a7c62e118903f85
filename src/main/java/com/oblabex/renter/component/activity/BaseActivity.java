/*
 * Base activity that gives every screen a shared lifecycle, network handling, dialogs and two
 * background requests. onCreate optionally builds a LoadingPager, registers a connectivity
 * receiver and adds the activity to ActivityRegistry; onDestroy undoes all three and disposes any
 * in-flight requests. When onStop sees the app moving to the background it sets a flag, and the
 * next onResume then asks for storage permission and, if granted, refreshes the AppDD data through
 * fetchAppDD. The evaluation flow runs from showEvaluateDialog through the commit button to
 * submitEvaluate, whose success closes the dialog and hands the request to the caller's callback.
 */
package com.oblabex.renter.component.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.api.ApiFactory;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.core.AppLog;
import com.oblabex.library.DefaultActivity;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.api.HomeApiService;
import com.oblabex.renter.business.roomsearch.data.RoomSearchRepository;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.db.AppDDDao;
import com.oblabex.renter.model.buriedpoint.PointExtension;
import com.oblabex.renter.model.homepage.findappdd.ReqFindAppDDParam;
import com.oblabex.renter.model.homepage.findappdd.RespFindAppDD;
import com.oblabex.renter.model.roomsearch.LandLord;
import com.oblabex.renter.model.roomsearch.ReqServiceEvaluate;
import com.oblabex.renter.util.ActivityRegistry;
import com.oblabex.renter.util.AppStatus;
import com.oblabex.renter.util.DensityUtil;
import com.oblabex.renter.util.SimpleCallback;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.util.statistics.StatisticsKeys;
import com.oblabex.renter.util.statistics.StatisticsUtils;
import com.oblabex.renter.widget.LoadingPager;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.ratingbar.RatingListener;
import com.oblabex.renter.widget.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Screens extend this class and call super in each lifecycle override, because the registration
 * and release steps here run in pairs (onCreate/onDestroy, onResume/onPause).
 */
public class BaseActivity extends DefaultActivity {
    protected ProgressDialog progressDialog;
    /**
     * Keeps the tag within the 23 characters older Android log APIs accept; for example a
     * 30-character class name keeps only its first 23 characters, while a shorter name is used
     * unchanged.
     */
    protected String logTag = getClass().getSimpleName().length() > 23 ? getClass().getSimpleName().substring(0, 23) : getClass().getSimpleName();
    protected LoadingPager loadingPager;
    float dimAmount = 0.0F;
    /**
     * One Toast per activity, created lazily by showToast and then reused.
     */
    Toast toast;
    BroadcastReceiver networkReceiver;
    Disposable requestDisposable;
    Disposable searchDisposable;
    /**
     * Read only once, in onCreate, so a subclass must call setLoadingEnabled(false) before
     * super.onCreate for it to stop the LoadingPager from being built.
     */
    boolean loadingEnabled = true;
    /**
     * Observer of the current AppDD request, kept so a new fetch or onDestroy can dispose it.
     */
    private ApiObserver<RespFindAppDD> findAppDDCallback;
    /**
     * Set by onStop when the app goes to the background and cleared by the next onResume once it
     * has started the permission request, so each return to the foreground triggers at most one
     * refresh.
     */
    private boolean resumeUpdatePending = false;
    private Disposable evaluateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When disabled, loadingPager stays null, so subclasses must check it before use.
        if(loadingEnabled){
            loadingPager = new LoadingPager(this, R.layout.loadpage_loading, R.layout.loadpage_retry, R.layout.loadpage_empty);
            View progressPage = LayoutInflater.from(this).inflate(R.layout.progress, null);
            loadingPager.setLoadingView(progressPage);
        }
        // Paired with the unregister calls in onDestroy; the receiver and the registry entry live
        // exactly as long as the activity.
        registerNetworkReceiver();
        ActivityRegistry.from(this).register();
    }

    public void setLoadingEnabled(boolean isEnabled)
    {
        this.loadingEnabled =isEnabled;
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // CONNECTIVITY_ACTION fires on every change, including loss of network, so only
                // events that leave a network available go further.
                if (DensityUtil.isNetworkAvailable(context)) {
                    // Only the focused activity reacts, so activities further back in the stack do
                    // not reload when the network returns.
                    if (hasWindowFocus()){
                        onNetworkConnected();
                        refreshFragments();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Notifies only resumed BaseFragment instances among the manager's fragments; others, and
     * fragments of other types, are skipped.
     */
    public void refreshFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().d();
        if (fragmentList == null) return;
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.isResumed())
                    baseFragment.onNetworkReconnected();
            }
        }
    }

    /**
     * Empty hook; subclasses override it to reload their own data, and it runs before the
     * fragments are refreshed.
     */
    public void onNetworkConnected() {
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // Replacing the stored intent makes later getIntent() calls return this newest intent
        // instead of the one that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Each pending request is disposed so its callbacks cannot touch dialogs or views after
        // the activity is gone.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (findAppDDCallback != null && !findAppDDCallback.isDisposed()) {
            findAppDDCallback.dispose();
        }
        if (evaluateDisposable != null && !evaluateDisposable.isDisposed()) {
            evaluateDisposable.dispose();
        }
        // Closes a still-open evaluation dialog before the window is destroyed.
        dismissEvaluateDialog();
        ActivityRegistry.from(this).unregister();
        super.onDestroy();
        // The receiver is unregistered only if registerNetworkReceiver assigned it.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.b(this);
        Bugtags.onResume(this);
        // Consumes the flag set in onStop; the permission check is asynchronous, so the flag is
        // cleared whether or not the permission is granted.
        if (resumeUpdatePending) {
            requestStoragePermission();
            resumeUpdatePending = false;
            AppLog.log(logTag, "isForegroundGoToBackground---false---updateDB--->");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //判断app推到后台
        if (AppStatus.isForegroundGoToBackground) {
            // Only a stop caused by the app going to the background (per AppStatus) arms the
            // refresh; a stop from moving to another screen in the app does not.
            resumeUpdatePending = true;
            AppLog.log(logTag, "isForegroundGoToBackground---true");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.a(this);
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reusing one Toast means rapid calls replace its text instead of queuing separate toasts; the
     * application context keeps the Toast from holding this activity.
     */
    public void showToast(CharSequence message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);

        }
        // Needed on every call because a reused toast would otherwise still show its first
        // message.
        toast.setText(message);
        VdsAgent.showToast(toast);
    }

    /**
     * Builds a styled dialog in which each text part and each button is added only when its label
     * is non-empty, and each listener only when non-null; the cancelable setting is always
     * applied.
     */
    public void showAlertDialog(CharSequence title,
                                CharSequence message,
                                boolean isCancelable,
                                CharSequence btn1,
                                DialogInterface.OnClickListener listener1,
                                CharSequence btn2,
                                DialogInterface.OnClickListener listener2,
                                DialogInterface.OnCancelListener listener3,
                                DialogInterface.OnDismissListener listener4) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            builder.a(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.b(message);
        }
        builder.a(isCancelable);
        if (!TextUtils.isEmpty(btn1)) {
            builder.b(btn1, listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.a(btn2, listener2);
        }
        if (listener3 != null) {
            builder.setOnCancelListener(listener3);
        }
        if (listener4 != null) {
            builder.setOnDismissListener(listener4);
        }
        builder.b().show();
    }

    public void showListAlertDialog(CharSequence title,
                                    CharSequence[] content,
                                    boolean isCancelable,
                                    CharSequence btn1,
                                    DialogInterface.OnClickListener listener1,
                                    CharSequence btn2,
                                    DialogInterface.OnClickListener listener2,
                                    DialogInterface.OnCancelListener listener3,
                                    DialogInterface.OnDismissListener listener4) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        if (!TextUtils.isEmpty(title)) {
            builder.a(title);
        }

        if (content != null) {
            // The items are passed without a click listener, so tapping one calls no code here.
            builder.setItems(content, null);
        }

        builder.a(isCancelable);
        if (!TextUtils.isEmpty(btn1)) {
            builder.b(btn1, listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.a(btn2, listener2);
        }
        if (listener3 != null) {
            builder.setOnCancelListener(listener3);
        }
        if (listener4 != null) {
            builder.setOnDismissListener(listener4);
        }
        builder.b().show();
    }

    /**
     * With an empty first label, showAlertDialog skips that button, so the dialog shows only the
     * confirm button, which just dismisses it; the content is parsed as HTML.
     */
    public void showHtmlDialog(String title, String content, String confirm) {
        showAlertDialog(title, Html.fromHtml(content), true, "", null, confirm, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }, null, null);
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it; the caller's confirmListener
     * decides what happens.
     */
    public void showConfirmDialog(String title, String content, String confirm, DialogInterface.OnClickListener confirmListener) {
        showAlertDialog(title, Html.fromHtml(content), false, "", null, confirm, confirmListener, null, null);
    }

    /**
     * Cancelable setting and message are applied only if the shared dialog is not already showing;
     * a second call while shown changes nothing.
     */
    public void showProgressDialog(boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(BaseActivity.this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(isCancelable);
            progressDialog.setMessage("玩命加载中...");
            VdsAgent.showDialog(progressDialog);
        }
    }

    /**
     * Unlike showProgressDialog, this updates the cancelable flag and message even while the
     * dialog is showing, so it can change the text of a visible dialog.
     */
    public void showProgressMessage(boolean isCancelable, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(BaseActivity.this);
        }
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            VdsAgent.showDialog(progressDialog);
        }
    }

    /**
     * Does nothing if no progress dialog has ever been created.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Window.setStatusBarColor exists only from Lollipop (API 21), so the call is guarded by
     * canSetStatusBarColor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor2(int colorRes) {
        if (canSetStatusBarColor()) {
            getWindow().setStatusBarColor(colorRes);
        }
    }

    protected boolean canSetStatusBarColor() {
        return DensityUtil.isLollipopOrLater();
    }

    protected boolean isNetworkConnected() {
        return DensityUtil.isNetworkConnected();
    }

    /**
     * Unchecked cast: the view type is taken from the assignment target, so a wrong type fails
     * with ClassCastException at the call site.
     */
    protected <T extends View> T findView(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * A new RxPermissions is created on each call; the subscription gets a Boolean result, and
     * only a grant leads to fetchAppDD, while a denial does nothing.
     */
    public void requestStoragePermission() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.b(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            fetchAppDD();
                        }
                    }
                });
    }

    public void fetchAppDD() {

        // Disposing the earlier request first keeps at most one AppDD fetch running, so an older
        // response cannot overwrite a newer one.
        if (findAppDDCallback != null && !findAppDDCallback.isDisposed()) {
            findAppDDCallback.dispose();
        }

        // Sends the locally stored version with the request, and a successful response is saved
        // back through the same AppDDDao.
        String version = AppDDDao.getInstance().getVersion();
        ReqFindAppDDParam param = new ReqFindAppDDParam();
        param.appDDVersion = version;

        // Failures are ignored on purpose, leaving the stored data unchanged.
        findAppDDCallback = (new ApiObserver<RespFindAppDD>(false, false) {
            @Override
            public void onSuccess(RespFindAppDD data) {
                AppDDDao.getInstance().save(data);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

        ApiFactory.create(HomeApiService.class)
                .findAppDD(param)
                .compose(new ResponseTransformer<RespFindAppDD>())
                .subscribe(findAppDDCallback);
    }

    /**
     * Current evaluation dialog, kept so a successful submit or onDestroy can close it.
     */
    private AlertDialog evaluateDialog;
    /**
     * This is the rating sent on submit. Each new dialog resets it to the rating its bar shows,
     * and it then changes through the rating listener below.
     */
    int score = 5;

    /**
     * Builds and shows a rating dialog for one room and landlord; on commit it sends the rating,
     * the optional comment and the phone number of the session user, if any.
     */
    public void showEvaluateDialog(String roomId, String sourceType, LandLord landLord, SimpleCallback callback) {

        // Without a room id, a landlord or a landlord id, it returns silently: no dialog is shown
        // and the callback is never called.
        if (TextUtils.isEmpty(roomId) || landLord == null || TextUtils.isEmpty(landLord.landlordId)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        View evaluateView = LayoutInflater.from(this).inflate(R.layout.layout_call_evaluate_dialog, null);
        CircleImageView mUserIV = (CircleImageView) evaluateView.findViewById(R.id.iv_user);
        // With no photo URL, nothing is loaded and the image view keeps whatever its layout
        // provides.
        if (!TextUtils.isEmpty(landLord.landlordPhoto)) {
            Glide.with(this).load(landLord.landlordPhoto)
                    .e(R.mipmap.ic_user_logo_defalut)
                    .into(mUserIV);
        }
        TextView mUserNameTV = (TextView) evaluateView.findViewById(R.id.tv_loard_name);
        if (!TextUtils.isEmpty(landLord.landlordName)) {
            mUserNameTV.setText(landLord.landlordName);
        }
        TextView mJjrTV = (TextView) evaluateView.findViewById(R.id.tv_jjr);
        //1 代表经纪人
        if(TextUtils.equals(sourceType, "1")) {
            mJjrTV.setVisibility(View.VISIBLE);
        } else {
            mJjrTV.setVisibility(View.GONE);
        }

        ProperRatingBar ratingbarStar = (ProperRatingBar) evaluateView.findViewById(R.id.ratinbar_star);
        // Resetting score from the new bar keeps a rating chosen in an earlier dialog from
        // carrying over, since score is a shared field.
        score = ratingbarStar.getRating();
        ratingbarStar.setListener(new RatingListener() {
            @Override
            public void onRatingChanged(ProperRatingBar properRatingBar) {
                properRatingBar.setRating(properRatingBar.getRating());
                score = properRatingBar.getRating();
            }
        });
        final EditText commentET = (EditText) evaluateView.findViewById(R.id.et_comment);
        Button commitBtn = (Button) evaluateView.findViewById(R.id.commit_btn);

        builder.b(evaluateView);
        builder.a(true);
        // Stored in the field so that submitEvaluate's success handler and onDestroy can dismiss
        // this dialog.
        evaluateDialog = builder.b();
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideSoftkeyboard(commentET);
                ReqServiceEvaluate params = new ReqServiceEvaluate();
                params.roomId = roomId;
                params.landlordId = landLord.landlordId;
                // The phone number is sent only for a user in session who has a non-empty
                // cellphone; otherwise params.cellphone keeps its default.
                if (UserSession.userInfo != null
                        && !TextUtils.isEmpty(UserSession.userInfo.cellphone)) {
                    params.cellphone = UserSession.userInfo.cellphone;
                }
                // The integer rating is sent as text, for example a score of 4 becomes "4".
                params.score = score + "";
                // The comment is trimmed, so input made only of spaces leaves remark unset instead
                // of sending blanks.
                String remark = VdsAgent.trackEditTextSilent(commentET).toString().trim();
                if (!TextUtils.isEmpty(remark)) {
                    params.remark = remark;
                }
                //1 代表经纪人
                if(TextUtils.equals(sourceType, "1")) {
                    // Any sourceType other than "1", including null, is sent as "2".
                    params.sourceType = "1";
                } else {
                    params.sourceType = "2";
                }
                // The request runs asynchronously, so the statistics event below is recorded on
                // every tap whether or not the submission later succeeds.
                submitEvaluate(params, callback);

                PointExtension pointExtension = new PointExtension();
                pointExtension.roomId = params.roomId;
                pointExtension.remark = params.remark;
                pointExtension.renterId = UserSession.renterId;
                pointExtension.landlordId = params.landlordId;
                StatisticsUtils.onEvent(pointExtension, StatisticsKeys.EVALUATE_PAGE, StatisticsKeys.EVALUATE_SUBMIT);
            }
        });
        evaluateDialog.show();
    }

    /**
     * Disposes any earlier submission first, so repeated commit taps keep only the latest request
     * alive.
     */
    public void submitEvaluate(ReqServiceEvaluate params, SimpleCallback callback) {
        if (evaluateDisposable != null && !evaluateDisposable.isDisposed()) {
            evaluateDisposable.dispose();
        }
        evaluateDisposable = RoomSearchRepository.getInstance().submitServiceEvaluate(params, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // A cancelable progress dialog is shown while the request runs; both onError and
                // onCompleted close it.
                showProgressDialog(true);
            }

            @Override
            public void onError(ApiException e) {
                dismissProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object result) {
                // Only success closes the evaluation dialog and reports to the caller; after an
                // error the dialog stays open for another try.
                dismissEvaluateDialog();
                if (callback != null) {
                    callback.onResult(params);
                }
            }
        });
    }

    /**
     * Called from both a successful submit and onDestroy; clearing the field afterwards makes a
     * second call do nothing.
     */
    private void dismissEvaluateDialog() {
        if (evaluateDialog != null) {
            if (evaluateDialog.isShowing()) {
                evaluateDialog.dismiss();
            }
            evaluateDialog = null;
        }
    }

    /**
     * Clears the view's focus and hides the keyboard for that view's window; a null view causes a
     * NullPointerException that is caught and printed, not thrown.
     */
    public void hideSoftkeyboard(View v) {
        try {
            v.clearFocus();
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboardFromWindow() {
        // Uses the decor view's window token, so the keyboard is hidden without knowing which view
        // currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
