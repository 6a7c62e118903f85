// Stand-in for GrowingIO's VdsAgent: the calls its build plugin injected beside plain Android calls.
// The plain call has already run where each of these is called, so nothing here tracks or changes what it did.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    /**
     * Whether the class a call was made on (slash-separated name) is the target class or extends it: the
     * plugin guards each cast-and-report with this, so a wrong type never reaches the report.
     */
    public static boolean isRightClass(String className, String methodName, String methodDesc, String targetClass) {
        try {
            ClassLoader loader = VdsAgent.class.getClassLoader();
            Class<?> target = Class.forName(targetClass.replace('/', '.'), false, loader);
            Class<?> called = Class.forName(className.replace('/', '.'), false, loader);
            return target.isAssignableFrom(called);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void clickOn(View view) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onOptionsItemSelected(Object owner, MenuItem item) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    /** Shows the dialog if the plain show() before it did not. */
    public static void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
    }

    /** The text of an edit field, read without reporting it. */
    public static CharSequence trackEditTextSilent(TextView editText) {
        return editText.getText();
    }
}
