/*
 * Static helpers with no state of their own except the last-click time. The first-run flags, JSON
 * strings, push switch and fallback device id all live in the one SharedPreferences file named by
 * APP_CONFIG. Each call opens that file afresh through SharedPreferencesUtil, so a value written
 * by one helper is read back by its partner: setFirstDo then isFirstDo, saveJson2SP then
 * parseJsonFromSP, enablePush then isPushOpen. The other helpers convert sizes from the display
 * metrics, mask or format text for display, attach input rules to EditText fields, and reach
 * system services for the keyboard, clipboard and process list.
 */
package com.oblabex.renter.base.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.oblabex.renter.base.config.AppConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * App-wide helpers: first-run flags and small stores in SharedPreferences "app_config", sizes,
 * text masks, clipboard and keyboard.
 */
public class AppUtil {

    /**
     * Name of the preferences file that every stored helper here reads and writes; changing it
     * leaves values already saved under the old name unread.
     */
    private static final String APP_CONFIG = "app_config";
    /**
     * Static, so one value is shared by every caller of isFastDoubleClick across all views and
     * screens.
     */
    private static long lastClickTime;

    /** True until setFirstDo (or a putInt(key, 1) on "app_config") has stored the key. */
    public static boolean isFirstDo(Context context, String key) {
        // Any stored value other than 1 counts as not done yet, including the default 0 returned
        // when the key was never written.
        return SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG).getInt(key, 0) != 1;
    }

    public static void setFirstDo(Context context, String key) {
        // The write is applied asynchronously, but SharedPreferences updates its in-memory copy at
        // once, so an isFirstDo straight after this already returns false.
        SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG).putInt(key, 1);
    }

    /** True when the first password setup was not yet offered for this phone number. */
    public static boolean isFirstSetPsw(Context context, String cellPhone) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG);
        // Both parts must hold for false: the flag must be 1 and the saved phone must equal
        // cellPhone, so switching to a different number makes this true again.
        return sp.getInt("firstSetPsw", 0) != 1 || !TextUtils.equals(sp.getString("firstCellPhone", ""), cellPhone);
    }

    public static void saveJson2SP(Context context, String key, String json) {
        // Overwrites any earlier value under key; the text is stored as given and is never checked
        // as JSON.
        SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG).putString(key, json);
    }

    public static String parseJsonFromSP(Context context, String key) {
        // Gives an empty string when the key was never saved, and never parses the text it
        // returns.
        return SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG).getString(key, "");
    }

    public static boolean isPushOpen(Context context) {
        // Opens the same private file directly instead of through SharedPreferencesUtil; push
        // counts as on until enablePush(context, false) has been stored.
        return context.getSharedPreferences(APP_CONFIG, Context.MODE_PRIVATE).getBoolean("PushOpen", true);
    }

    public static void enablePush(Context context, boolean open) {
        SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG).putBoolean("PushOpen", open);
    }

    /** ANDROID_ID, or a UUID kept in "app_config" where the device gives none. */
    public static String getDeviceUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back empty, so only then does the stored fallback take over.
        if (TextUtils.isEmpty(id)) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.newInstance(context).setSharedPreferences(APP_CONFIG);
            id = sp.getString("DeviceUniqueId", null);
            // A UUID is created once and saved, so later calls read the same value back and the id
            // stays stable until the app's data is cleared.
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sp.putString("DeviceUniqueId", id);
            }
        }
        return id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return AppConfig.VERSION_NAME;
        }
    }

    public static String getCurrentProcessName(Context context) {
        // The name is found by matching this process's pid against the running app processes; it
        // differs from the package name in a secondary process.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // If the process list is unavailable or lacks this pid, the package name is assumed, so
        // isMainProcess then reports true.
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // True only when the process name equals the package name exactly.
        return TextUtils.equals(context.getPackageName(), getCurrentProcessName(context));
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the screen density and the cast truncates: 1.5 dp at
        // density 2.625 is 3.9375 px and returns 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        // Unlike dp, sp uses the scaled density, so the user's font size setting changes the
        // result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        // Read from the current display metrics, so width and height swap when the orientation
        // changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; a missing resource gives
        // id 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAndroid5() {
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAndroid6() {
        // M is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout params yet or its params carry no margins; all
        // four values are in pixels.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            // Changing the params object alone does not move the view; requestLayout makes the new
            // margins take effect.
            view.requestLayout();
        }
    }

    /** True for a second click within 500 ms of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // Every call moves lastClickTime forward, fast or not, so clicks arriving steadily 400 ms
        // apart all count as fast.
        lastClickTime = now;
        return fast;
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A duration above 2000 ms gives a long toast. */
    public static void toast(Context context, String msg, int duration) {
        // Toast takes only its two constants, so 3000 becomes LENGTH_LONG and both 1500 and 2000
        // become LENGTH_SHORT.
        Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The price without its decimals, e.g. "2500.00" gives "2500". */
    public static String getIntegerPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        int dot = price.indexOf('.');
        // Cuts at the first dot with no rounding: "2500.99" gives "2500", and ".5" gives an empty
        // string.
        return dot < 0 ? price : price.substring(0, dot);
    }

    /** "13812345678" gives "138****5678"; other lengths are returned as they are. */
    public static String hiddenPhoneNumber(String phone) {
        // Only strings of exactly 11 characters are masked; null is returned as null.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps indexes 0 to 2 and 7 onward, so exactly four characters are replaced by the four
        // asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Keeps the first and last four characters of an id number and masks the rest. */
    public static String hiddenNumber(String number) {
        // At least 9 characters are needed so that one is masked; an 18-character id keeps 4 + 4
        // and gets 10 asterisks.
        if (number == null || number.length() <= 8) {
            return number;
        }
        StringBuilder sb = new StringBuilder(number.substring(0, 4));
        for (int i = 4; i < number.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    /** Shows an extension number: "4001234567,123" reads "4001234567转123". */
    public static String filterCallConent(String tel) {
        return tel == null ? null : tel.replace(",", "转");
    }

    /** 6 to 15 characters holding both letters and digits. */
    public static boolean isLegalPassWord(String password) {
        // The two lookaheads require at least one digit and one letter anywhere, and the class
        // then allows only ASCII letters and digits: "abc123" passes, "abcdef" and "abc 123" fail.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,15}$");
    }

    /** A coupon code is letters and digits only. */
    public static boolean isMogoCouponCode(String code) {
        // matches needs the whole string to fit the pattern, so "AB12-3" fails.
        return !TextUtils.isEmpty(code) && code.matches("[0-9A-Za-z]+");
    }

    /** Groups a card number in fours while typing: "6222020200112233" shows "6222 0202 0011 2233". */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: s.replace below fires afterTextChanged again, and that
            // nested call must return at once.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                // Strips the spaces first so the grouping is rebuilt from the raw characters on
                // every change, including deletions in the middle.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Puts a space before index 4, 8, 12 and so on, never before the first
                    // character.
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Replacing only when the text differs also ends the recursion once the text is
                // already grouped.
                if (!sb.toString().equals(s.toString())) {
                    s.replace(0, s.length(), sb.toString());
                }
                formatting = false;
            }
        });
    }

    /** Limits a money field to two decimals and maxIntegers integer digits, then calls back. */
    public static void setPricePoint(final EditText editText, final int maxIntegers, final EditTextChangedCallBack callBack) {
        // setFilters replaces any filters the field already had, such as a maxLength from the
        // layout.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept prefix, the inserted
                // characters and the kept suffix.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                String integers = dot < 0 ? result : result.substring(0, dot);
                // Returning an empty string rejects the whole edit and null accepts it. With
                // maxIntegers 5, a sixth integer digit in "12345" is refused, and so is a third
                // decimal after "12.34". Only the first dot is looked at.
                if (integers.length() > maxIntegers || (dot >= 0 && result.length() - dot - 1 > 2)) {
                    return "";
                }
                return null;
            }
        }});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change the filter let through; a null callBack just skips it.
                if (callBack != null) {
                    callBack.afterTextChanged(s);
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to the window that holds
            // the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces whatever was on the clipboard with a single plain-text item; label is a
            // description of the clip, not its content.
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty string stands for no service, no clip, or a clip with no items.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first item is read, and getText is null for a clip holding a URI or an intent,
        // which also gives an empty string.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void toWXLaunchMiniProgram(Context context, String userName, String path) {
        // A new API object is created on each call from AppConfig.WX_AppId and the request is sent
        // at once.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WX_AppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Asks for the released mini program, not a test or preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
