/*
 * Shows the after-sales entry screen: an add button and a tips line whose trailing service text
 * opens a browser screen through an intent action. The add button opens a ModulePickerDialog
 * filled from a string-array resource. When that dialog is cancelled, the module it reports picks
 * which screen starts: the repair form, the complaint form or the generic aftermarket action. An
 * empty selection starts nothing.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.component.activity.ModulePickerDialog;

public class AftermarketActivity extends BaseActivity implements View.OnClickListener {
    Button addButton;
    TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftermarket);
        initViews();
    }

    private void initViews() {
        initToolBar("售后", (Toolbar) findViewById(R.id.tool_bar));
        // The click listener is this activity, whose onClick dispatches on the view id, so the
        // button must keep the id btn_add to be handled.
        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsView.setClickable(true);
        tipsView.setText(buildTipsText());
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the service
        // text is drawn but taps on it do nothing.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildTipsText() {
        String firstText = getResources().getString(R.string.aftermarket_tips);
        String secondText = getResources().getString(R.string.aftermarket_service);
        // The span range is computed from the two string lengths. For example, a 10-char tip plus
        // a 4-char service label gives a 14-char string with the span over [10, 14).
        SpannableString spannableString = new SpannableString(firstText + secondText);

        // only the appended service text is clickable
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Intent intent = new Intent();
                // The action string is resolved by intent filters; if no activity declares it,
                // startActivity throws ActivityNotFoundException.
                intent.setAction("com.oblabex.renter.intent.action.reqbrowser");
                intent.putExtra("url", "oblabex-renter/securityH5/safeguard");
                startActivity(intent);
            }
        }, firstText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_add:
                showModulePicker();
                break;
        }
    }

    private void showModulePicker() {
        // The choice is read in the cancel listener, not a click listener, so the routing below
        // runs when the dialog is cancelled after a pick.
        ModulePickerDialog dialog = new ModulePickerDialog(this, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                String module = ((ModulePickerDialog) dialog).getSelectedModule();
                // A null or empty selection means nothing was chosen, so no screen is opened.
                if (TextUtils.isEmpty(module)) {
                    return;
                }
                // Selections are compared as literal strings, so these labels must match the
                // entries of after_sales_modules exactly. Any other non-empty label falls through
                // to the generic aftermarket action.
                if (TextUtils.equals(module, "报修")) {
                    Intent intent = new Intent();
                    intent.setAction("com.oblabex.renter.intent.action.addrepair");
                    startActivity(intent);
                } else if (TextUtils.equals(module, "投诉")) {
                    Intent intent = new Intent();
                    intent.setAction("com.oblabex.renter.intent.action.addcomplaint");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.oblabex.renter.intent.action.aftermarket");
                    startActivity(intent);
                }
            }
        }, R.array.after_sales_modules);
        dialog.show();
    }
}
