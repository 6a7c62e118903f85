/*
 * Collects what is needed to bind a bank card: holder name, province and city, bank, branch, card
 * number and account type. It checks these fields when the user confirms and then submits them
 * through WalletService. Three picker dialogs (bank, account type, province/city) write each
 * choice into id/code TextViews and visible name TextViews. The confirm handler reads the values
 * back from those views rather than from the selected-id fields, so the views are the state shared
 * between pickers and submission. The selected-id fields let a reopened picker mark and scroll to
 * the previous choice. After a successful bind, the activity sends one of two screen-name strings
 * through the event call and finishes.
 */
package com.oblabex.renter.business.wallet.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.wallet.api.WalletService;
import com.oblabex.renter.business.wallet.adapter.AccountTypeAdapter;
import com.oblabex.renter.business.wallet.adapter.BankListAdapter;
import com.oblabex.renter.business.wallet.adapter.CityListAdapter;
import com.oblabex.renter.business.wallet.adapter.ProvinceListAdapter;
import com.oblabex.renter.model.db.City;
import com.oblabex.renter.model.db.CityProvince;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.wallet.ReqBindBankCard;
import com.oblabex.renter.util.DisplayUtil;

/**
 * Dispatches clicks for the three picker rows and for the confirm button itself. Each dialog is
 * built the first time it is needed and then reused, but its adapter is rebuilt on every opening.
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountNameEt;
    private LinearLayout bankNameLayout;
    private TextView bankIdText, bankCodeText, bankNameText;
    private RecyclerView bankRecycler;
    private BankListAdapter bankAdapter;
    // 选中的银行Id
    private int selectedBankId = -1;
    private AlertDialog bankDialog;

    private RecyclerView accountTypeRecycler;
    private AccountTypeAdapter accountTypeAdapter;
    /**
     * Default label passed to AccountTypeAdapter so that row is marked; it is replaced by whatever
     * label the user taps.
     */
    private String accountType = "个人账户";
    private AlertDialog accountTypeDialog;

    private RecyclerView provinceRecycler, cityRecycler;
    private ProvinceListAdapter provinceAdapter;
    private CityListAdapter cityAdapter;
    private AlertDialog provinceCityDialog;
    // 选中的省ID, 市ID
    private int selectedProvinceId = -1;
    private int selectedCityId = -1;

    private LinearLayout provinceCityLayout;
    private TextView provinceIdText, provinceNameText, cityIdText, cityNameText;
    private TextView provinceCityNameText;
    private EditText bankBranchEt, bankAccountNoEt;
    private Button confirmButton;
    private Toolbar toolbar;
    /**
     * Rebuilt from the form on each confirm press and read by submitBindRequest, so it must be
     * assigned before that call.
     */
    private ReqBindBankCard request;
    /**
     * Name of the launching screen; it decides which string is sent on success. When it is still
     * empty after start-up, initViews falls back to the plain "Activity" intent extra.
     */
    String sourceActivity;
    /**
     * Holds the index of the chosen account type as text; the confirm handler parses it with
     * Integer.valueOf into request.accountType.
     */
    TextView accountTypeId;
    TextView accountTypeName;
    LinearLayout accountTypeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        cn.bingod.antipyretic.library.a.a(this);
        ButterKnife.a(this);

        // Views are looked up before listeners are attached, because initListeners dereferences
        // the layout and button fields and would throw on null ones.
        initViews();
        initListeners();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet_add_bank_card), toolbar);

        accountNameEt = (EditText) findViewById(R.id.accountName_et);
        bankNameLayout = (LinearLayout) findViewById(R.id.bankName_layout);
        bankIdText = (TextView) findViewById(R.id.bankid_tv);
        bankCodeText = (TextView) findViewById(R.id.bankcode_tv);
        bankNameText = (TextView) findViewById(R.id.bankName_tv);
        accountTypeLayout = (LinearLayout) findViewById(R.id.ll_account_type);
        accountTypeId = (TextView) findViewById(R.id.tv_account_type);
        accountTypeName = (TextView) findViewById(R.id.tv_account_type_name);
        provinceCityLayout = (LinearLayout) findViewById(R.id.province_city_layout);
        provinceIdText = (TextView) findViewById(R.id.province_id_tv);
        provinceNameText = (TextView) findViewById(R.id.province_name_tv);
        cityIdText = (TextView) findViewById(R.id.city_id_tv);
        cityNameText = (TextView) findViewById(R.id.city_name_tv);
        provinceCityNameText = (TextView) findViewById(R.id.province_city_Name_tv);
        bankBranchEt = (EditText) findViewById(R.id.bankBranch_et);
        bankAccountNoEt = (EditText) findViewById(R.id.bankAccount_No_et);
        // Shared bank-card input formatting; any whitespace in the number is stripped again on
        // confirm before it is sent.
        DisplayUtil.formatBankCardInput(bankAccountNoEt);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        // Only reads the plain extra when sourceActivity has not already been filled, for example
        // from the bundle extra.
        if (TextUtils.isEmpty(sourceActivity)) {
            sourceActivity = getIntent().getStringExtra("Activity");
        }
    }

    private void initListeners() {
        bankNameLayout.setOnClickListener(this);
        accountTypeLayout.setOnClickListener(this);
        provinceCityLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The tracking hook runs first, then the click is routed by comparing the view against the
        // stored field references.
        VdsAgent.onClick(this, view);
        // Each picker hides the soft keyboard before opening so the input does not stay up behind
        // the dialog.
        if (view == accountTypeLayout) {
            // 账户类型
            hideKeyboard();
            showAccountTypeDialog();
        } else if (view == bankNameLayout) {
            // 银行
            hideKeyboard();
            showBankDialog();
        } else if (view == provinceCityLayout) {
            // 省市
            hideKeyboard();
            showProvinceCityDialog();
        } else if (view == confirmButton) {
            // 确认
            String accountName = accountNameEt.getText().toString().trim();
            // Checks follow the form order and stop at the first failure with a toast, so each
            // press shows at most one message. A name of 16 characters after trimming passes; 17
            // is rejected.
            if (TextUtils.isEmpty(accountName)) {
                // Puts the cursor at the start of an empty field or, below, at the end of a name
                // that is too long.
                accountNameEt.setSelection(0);
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_account_name));
                return;
            } else if (accountName.length() > 16) {
                accountNameEt.setSelection(accountName.length());
                DisplayUtil.showToast(this, getString(R.string.wallet_name_tip));
                return;
            }

            // Read from the name views filled by the province/city picker. Choosing a new province
            // clears the city view, so picking only a province fails with the city message.
            String province = provinceNameText.getText().toString().trim();
            String city = cityNameText.getText().toString().trim();
            if (TextUtils.isEmpty(province)) {
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_province));
                return;
            } else if (TextUtils.isEmpty(city)) {
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_city));
                return;
            }

            // Only the name is checked here. The bank picker writes id, code and name together, so
            // a non-empty name means the other two were set in the same tap.
            String bankCode = bankCodeText.getText().toString().trim();
            String bankName = bankNameText.getText().toString().trim();
            String bankId = bankIdText.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_bank));
                return;
            }

            String bankBranch = bankBranchEt.getText().toString().trim();
            if (TextUtils.isEmpty(bankBranch)) {
                bankBranchEt.setSelection(0);
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_branch_bank));
                return;
            }

            // Removes all whitespace; for example "1234 5678 9012" becomes "123456789012".
            String bankAccountNo = bankAccountNoEt.getText().toString().trim().replaceAll("\\s*", "");
            if (TextUtils.isEmpty(bankAccountNo)) {
                bankAccountNoEt.setSelection(0);
                DisplayUtil.showToast(this, getString(R.string.wallet_fillin_bank_id));
                return;
            }
            hideKeyboard();
            if (request != null) {
                request = null;
            }
            // A fresh request is filled from the trimmed values on each valid press.
            request = new ReqBindBankCard();
            request.accountName = accountName;
            request.bankId = bankId;
            request.bankCode = bankCode;
            request.bankName = bankName;
            request.province = province;
            request.city = city;
            request.bankAccount_No = bankAccountNo;
            request.bankBranch = bankBranch;
            // Parses the index written by the account-type picker; for example, tapping the second
            // row stores "1" and sends 1.
            request.accountType = Integer.valueOf(accountTypeId.getText().toString().trim());
            submitBindRequest();
        }
    }

    private void submitBindRequest() {
        // Kept in a field so onDestroy can dispose a request that is still in flight.
        subscriber = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The loading indicator is shown at subscription start and hidden again on both
                // failure and completion.
                showLoading(true);
            }

            @Override
            public void onSuccess(RespBody<Object> bodyResponse) {
                // The string chosen depends on the caller: "SelectBankCardActivity" only when
                // sourceActivity equals it, and "BankCardManageActivity" in every other case,
                // including an empty sourceActivity.
                if (!TextUtils.isEmpty(sourceActivity) && "SelectBankCardActivity".equals(sourceActivity)) {
                    org.greenrobot.eventbus.c.a().d("SelectBankCardActivity");
                } else {
                    org.greenrobot.eventbus.c.a().d("BankCardManageActivity");
                }
                // Only success closes the screen; on failure the form stays filled so the user can
                // press confirm again.
                finish();
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };

        // The bind call goes through ResponseTransformer before subscribing, so the observer sees
        // the transformed response stream.
        ApiClient.create(WalletService.class).bindBankCard(request)
                .compose(new ResponseTransformer<>())
                .subscribe(subscriber);
    }

    private void showBankDialog() {
        // A new content view is inflated on every opening and installed at the end with
        // setContentView, so the reused dialog always shows a freshly wired list.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.bank_select, null);
        // Built once and kept in the field; later openings reuse this dialog instance.
        if (bankDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.a(true);
            bankDialog = dialogBuilder.b();
        }

        Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
        bankRecycler = (RecyclerView) dialogView.findViewById(R.id.bank_recylerview);
        WrapContentLinearLayoutManager wclm = new WrapContentLinearLayoutManager(this);
        bankRecycler.setLayoutManager(wclm);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                bankDialog.dismiss();
            }
        });

        // The adapter gets the current selection so the previous bank is marked; with -1, nothing
        // is marked and no scroll happens.
        bankAdapter = new BankListAdapter(this, selectedBankId);
        bankRecycler.setAdapter(bankAdapter);
        if (selectedBankId >= 0) {
            bankRecycler.scrollToPosition(bankAdapter.getPositionById(selectedBankId));
        }
        bankAdapter.setOnItemClickListener(new BankListAdapter.BankItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                bankDialog.dismiss();
                // Copies the tapped entry into the views the confirm handler reads: value becomes
                // the bank name, fcode the bank code and code the bank id.
                CommDictionary item = (CommDictionary) bankAdapter.getItems().get(position);
                // Remembered so the next opening can mark and scroll to this bank.
                selectedBankId = item.id;
                bankAdapter.setSelectedId(selectedBankId);
                bankNameText.setText(item.value);
                bankCodeText.setText(item.fcode);
                bankIdText.setText(item.code);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // The isRightClass checks call at most one VdsAgent method, because tracked skips the
        // remaining checks after the first match.
        bankDialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) bankDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) bankDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) bankDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) bankDialog);
        }
        // Window settings are applied after show(). The height is four fifths of the screen
        // height; for example, 1920 px gives 1536 px. The freshly inflated view then replaces the
        // window content.
        Window window = bankDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = DisplayUtil.getScreenHeight(this) * 4 / 5;
        window.setGravity(Gravity.CENTER);
        window.setContentView(dialogView);
    }

    private void showAccountTypeDialog() {
        // On the first opening this view is handed to the builder as the dialog content.
        View view = LayoutInflater.from(this).inflate(R.layout.bank_account_type_select, null);
        if (accountTypeDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.a(true);
            dialogBuilder.b(view);
            accountTypeDialog = dialogBuilder.b();
        }

        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        accountTypeRecycler = (RecyclerView) view.findViewById(R.id.rv_account_type);
        WrapContentLinearLayoutManager wclm = new WrapContentLinearLayoutManager(this);
        accountTypeRecycler.setLayoutManager(wclm);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                accountTypeDialog.dismiss();
            }
        });

        // The adapter gets the current label so the previously chosen type is marked.
        accountTypeAdapter = new AccountTypeAdapter(this, accountType);
        accountTypeRecycler.setAdapter(accountTypeAdapter);
        accountTypeAdapter.setOnItemClickListener(new AccountTypeAdapter.AccountTypeItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                accountTypeDialog.dismiss();
                // The label and its row index are kept separately: the label re-marks the row on
                // the next opening, and the index becomes the request's accountType.
                accountType = (String) accountTypeAdapter.getItems().get(position);
                accountTypeAdapter.setSelectedType(accountType);
                accountTypeId.setText(position + "");
                accountTypeName.setText(accountType);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // Same tracking sequence as the bank dialog; this dialog's window is not resized.
        accountTypeDialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) accountTypeDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) accountTypeDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) accountTypeDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) accountTypeDialog);
        }
    }

    private void showProvinceCityDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.province_city_select, null);
        if (provinceCityDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.a(true);
            provinceCityDialog = dialogBuilder.b();
        }

        Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
        provinceRecycler = (RecyclerView) dialogView.findViewById(R.id.province_recylerview);
        WrapContentLinearLayoutManager wclm = new WrapContentLinearLayoutManager(this);
        provinceRecycler.setLayoutManager(wclm);
        provinceRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter gets the current province so it is marked; with -1, nothing is marked and no
        // scroll happens.
        provinceAdapter = new ProvinceListAdapter(this, selectedProvinceId);
        provinceRecycler.setAdapter(provinceAdapter);
        if (selectedProvinceId >= 0) {
            provinceRecycler.scrollToPosition(provinceAdapter.getPositionById(selectedProvinceId));
        }
        provinceAdapter.setOnItemClickListener(new ProvinceListAdapter.ProvinceItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a province records it, clears any city and shows that province's cities.
                // The dialog stays open until a city is tapped.
                CityProvince province = (CityProvince) provinceAdapter.getItems().get(position);
                provinceIdText.setText(province.id + "");
                provinceNameText.setText(province.proName);
                selectedProvinceId = province.id;
                provinceAdapter.setSelectedId(selectedProvinceId);
                // The city is reset so a city from a different province can never be submitted
                // with this province.
                selectedCityId = -1;
                cityIdText.setText("");
                cityNameText.setText("");
                // Until a city is chosen, the combined label shows only the province name.
                provinceCityNameText.setText(province.proName);

                // cityRecycler is assigned further down in this method before the dialog is shown,
                // so it is already set by the time a row can be tapped.
                cityRecycler.setVisibility(View.VISIBLE);
                // The new city list gets -1 as its selection, so no city is marked.
                cityAdapter = new CityListAdapter(AddBankCardActivity.this, province.id, selectedCityId);
                cityRecycler.setAdapter(cityAdapter);

                cityAdapter.setOnItemClickListener(new CityListAdapter.CityItemListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // 关闭省市选择对话框
                        provinceCityDialog.dismiss();
                        City city = (City) cityAdapter.getItems().get(position);
                        selectedCityId = city.id;
                        cityAdapter.setSelectedId(selectedCityId);
                        cityIdText.setText(city.id + "");
                        cityNameText.setText(city.name);
                        // Joins the two names with a slash, for example "ProvinceA/CityB", as the
                        // summary shown on the form.
                        provinceCityNameText.setText(provinceNameText.getText().toString() + "/" + cityNameText.getText().toString());
                    }

                    @Override
                    public void onItemLongClick(View v, int position) {
                    }
                });
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });


        cityRecycler = (RecyclerView) dialogView.findViewById(R.id.city_recylerview);
        WrapContentLinearLayoutManager wclm1 = new WrapContentLinearLayoutManager(this);
        cityRecycler.setLayoutManager(wclm1);
        cityRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // On the first opening (selectedProvinceId is -1) the city list stays hidden until a
        // province is tapped. After an earlier pick, it shows that province's cities and scrolls
        // to the chosen city.
        if (selectedProvinceId <= 0) {
            cityRecycler.setVisibility(View.GONE);
        } else {
            cityRecycler.setVisibility(View.VISIBLE);
            cityAdapter = new CityListAdapter(this, selectedProvinceId, selectedCityId);
            cityRecycler.setAdapter(cityAdapter);
            if (selectedCityId >= 0) {
                cityRecycler.scrollToPosition(cityAdapter.getPositionById(selectedCityId));
            }

            // Same handling as the city listener set after a province tap, used when the dialog
            // reopens with a province already chosen.
            cityAdapter.setOnItemClickListener(new CityListAdapter.CityItemListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // 关闭省市选择对话框
                    provinceCityDialog.dismiss();
                    City city = (City) cityAdapter.getItems().get(position);
                    selectedCityId = city.id;
                    cityAdapter.setSelectedId(selectedCityId);
                    cityIdText.setText(city.id + "");
                    cityNameText.setText(city.name);
                    provinceCityNameText.setText(provinceNameText.getText().toString() + "/" + cityNameText.getText().toString());
                }

                @Override
                public void onItemLongClick(View v, int position) {
                }
            });
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                provinceCityDialog.dismiss();
            }
        });

        provinceCityDialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) provinceCityDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) provinceCityDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) provinceCityDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) provinceCityDialog);
        }
        // Same sizing as the bank dialog: four fifths of the screen height, centred, with the new
        // view as content.
        Window window = provinceCityDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = DisplayUtil.getScreenHeight(this) * 4 / 5;
        window.setGravity(Gravity.CENTER);
        window.setContentView(dialogView);
    }

    /**
     * Null until the first submission; it holds the most recent request's observer.
     */
    ApiObserver<RespBody<Object>> subscriber;

    @Override
    protected void onDestroy() {
        // Disposing a request that is still running stops its callbacks, such as finish() or
        // hideLoading(), from reaching this activity after it is destroyed.
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
        super.onDestroy();
    }

    public void hideKeyboard() {
        // getCurrentFocus() returns null when no view has focus; the resulting
        // NullPointerException is caught, so the call does nothing in that case.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }
}
