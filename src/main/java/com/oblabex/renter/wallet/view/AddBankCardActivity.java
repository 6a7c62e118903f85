/*
 * Screen that collects a holder name, bank, province and city, branch, card number and account
 * type, then submits them with WalletApi.bindBankCard. Three picker dialogs for bank,
 * province/city and account type write their choices into text views, some holding ids and codes
 * rather than display text; the confirm handler reads those views back, validates them in a fixed
 * order and builds a ReqBindBankCard. The chosen bank code, province id and city id are kept in
 * int fields so a reopened picker marks and scrolls to the current choice. On success it posts a
 * String event on EventBus chosen by the "from" route argument and finishes; the in-flight request
 * is disposed on a repeat submit and in onDestroy.
 */
package com.oblabex.renter.wallet.view;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.db.CitiesVo;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.common.db.ProvincesVo;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.adapter.AccountTypeAdapter;
import com.oblabex.renter.wallet.adapter.BankSelectAdapter;
import com.oblabex.renter.wallet.adapter.CitySelectAdapter2;
import com.oblabex.renter.wallet.adapter.ProvinceSelectAdapter;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.data.model.ReqBindBankCard;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
@Route("/x_66")
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Read only in onSuccess: the value "SelectBankCardActivity" selects one String event, and any
     * other value, including null, selects the other.
     */
    @Arg("from")
    String fromActivity;//来自哪里

    private EditText accountNameEdit;// 开户人真实姓名
    private LinearLayout bankNameLayout;// 所属银行layout
    /**
     * Holds the chosen bank's fcode, sent as bankCode on confirm.
     */
    private TextView bankCodeText;// 银行代码TextView
    private TextView bankNameText;// 银行TextView
    /**
     * Holds the chosen bank's code as text, sent as bankId on confirm.
     */
    private TextView bankIdText;// Id

    private RecyclerView bankListView;// 银行列表
    private BankSelectAdapter bankAdapter; //适配器
    private AlertDialog bankDialog;//弹框
    /**
     * -1 means no bank chosen; any value at or above 0 makes the reopened picker mark that code
     * and scroll to its row.
     */
    private int selectedBankIndex = -1;// 选择的银行code
    //账户类型
    LinearLayout ll_account_type;
    /**
     * Holds the chosen account type's row position as text; confirm parses it with Integer.valueOf
     * into the request's accountType, so it must contain digits when confirm is tapped.
     */
    TextView tv_account_type;
    TextView tv_account_type_name;
    /**
     * Label of the selected account type, handed to AccountTypeAdapter so the current entry is
     * marked, and replaced by the tapped item's label.
     */
    private String accountType = "个人账户";
    private AlertDialog accountTypeDialog;
    private RecyclerView accountTypeListView;
    private AccountTypeAdapter accountTypeAdapter;

    private LinearLayout provinceCityLayout;// 省份城市layout
    private TextView provinceCityNameText;// 省份和城市TextView
    /**
     * The picker writes both ids and names into these views, but confirm reads only the names.
     */
    private TextView provinceIdText;// 省份ID
    private TextView provinceNameText;// 省份名称TextView
    private TextView cityIdText;// 城市ID
    private TextView cityNameText;// 城市名称TextView

    private AlertDialog provinceCityDialog; //省份城市弹框
    private RecyclerView provinceListView;
    private RecyclerView cityListView;
    private ProvinceSelectAdapter provinceAdapter;
    private CitySelectAdapter2 cityAdapter;

    /**
     * -1 until a province is picked; picking a province resets selectedCityId to -1 so a city from
     * the previous province cannot stay selected.
     */
    private int selectedProvinceId = -1;
    private int selectedCityId = -1;


    private EditText bankBranchEdit;// 支行name
    private EditText bankAccountNoEdit;// 银行卡号

    private Button confirmButton;// 确定

    /**
     * Rebuilt on every confirm tap that passes validation and read by bindBankCard.
     */
    private ReqBindBankCard bindRequest;

    /**
     * Handle of the current bind request, disposed before a new request starts and in onDestroy.
     */
    Disposable dispBindBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        // Fills @Arg fields such as fromActivity before any of them is read.
        RouteTable.inject(this);
        ButterKnife.bind(this);
        // initView must run first because initListener attaches listeners to the views it looks
        // up.
        initView();
        initListener();
        // For a verified user the name comes from the logged-in account and cannot be edited, and
        // the account type row no longer opens its picker; this must follow initListener, which
        // would otherwise set that listener again.
        if (TextUtils.equals("1", AppConfig.mUser.isVerified)) {
            ll_account_type.setOnClickListener(null);
            accountNameEdit.setText(AppConfig.mUser.userName);
            accountNameEdit.setEnabled(false);
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet_add_bank_card), toolbar);
        accountNameEdit = (EditText) findViewById(R.id.accountName_et);
        bankNameLayout = (LinearLayout) findViewById(R.id.bankName_layout);
        bankIdText = (TextView) findViewById(R.id.bankid_tv);
        bankCodeText = (TextView) findViewById(R.id.bankcode_tv);
        bankNameText = (TextView) findViewById(R.id.bankName_tv);
        ll_account_type = (LinearLayout) findViewById(R.id.ll_account_type);
        tv_account_type = (TextView) findViewById(R.id.tv_account_type);
        tv_account_type_name = (TextView) findViewById(R.id.tv_account_type_name);
        provinceCityLayout = (LinearLayout) findViewById(R.id.province_city_layout);
        provinceIdText = (TextView) findViewById(R.id.province_id_tv);
        provinceNameText = (TextView) findViewById(R.id.province_name_tv);
        cityIdText = (TextView) findViewById(R.id.city_id_tv);
        cityNameText = (TextView) findViewById(R.id.city_name_tv);

        provinceCityNameText = (TextView) findViewById(R.id.province_city_Name_tv);
        bankBranchEdit = (EditText) findViewById(R.id.bankBranch_et);
        bankAccountNoEdit = (EditText) findViewById(R.id.bankAccount_No_et);
        // The card number view therefore contains spaces, which confirm strips before sending.
        AppUtil.bankCardNumAddSpace(bankAccountNoEdit); // 卡号输入添加空格

        confirmButton = (Button) findViewById(R.id.confirm_btn);
    }


    private void showBankDialog() {
        // A fresh layout is inflated on every call while the dialog is built once and reused; the
        // new view is installed through the window after show.
        View view = LayoutInflater.from(this).inflate(R.layout.bank_select, null);
        if (bankDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            bankDialog = builder.create();
        }
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        bankListView = (RecyclerView) view.findViewById(R.id.bank_recylerview);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        bankListView.setLayoutManager(linearLayoutManager);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDialog.dismiss();
            }
        });
        // A new adapter each time receives the stored code so the current bank is marked.
        bankAdapter = new BankSelectAdapter(this, selectedBankIndex);
        bankListView.setAdapter(bankAdapter);
        // The stored value is a bank code, not a row, so findPositionByCode maps it back to a
        // position before scrolling.
        if (selectedBankIndex >= 0) {
            bankListView.scrollToPosition(bankAdapter.findPositionByCode(selectedBankIndex));
        }

        bankAdapter.setOnItemClickListener(new BankSelectAdapter.BankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bankDialog.dismiss();
                CommDictionary bank = bankAdapter.getData().get(position);
                // bank.code must be numeric; Integer.parseInt throws NumberFormatException
                // otherwise.
                selectedBankIndex = Integer.parseInt(bank.code);
                bankAdapter.setSelectedCode(selectedBankIndex);
                // Name, fcode and code are written together here and nowhere else, so whenever the
                // name view is filled the code and id views are filled too.
                bankNameText.setText(bank.value);
                bankCodeText.setText(bank.fcode);
                bankIdText.setText(bank.code);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // Showing first lets the inflated view replace the content AlertDialog installs when it is
        // first shown.
        bankDialog.show();

        Window dialogWindow = bankDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of the screen height in integer math, multiplying first: a 2001 px screen
        // gives 8004 / 5 = 1600.
        lp.height = AppUtil.getScreenHeight(this) * 4 / 5;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(view);

    }

    private void showProvinceCityDialog() {
        // Same pattern as the bank picker: a new layout per call inside one reused dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.province_city_select, null);
        if (provinceCityDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            provinceCityDialog = builder.create();
        }

        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        provinceListView = (RecyclerView) view.findViewById(R.id.province_recylerview);
        RecyclerView.LayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        provinceListView.setLayoutManager(linearLayoutManager);
        provinceListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        provinceAdapter = new ProvinceSelectAdapter(this, selectedProvinceId);
        provinceListView.setAdapter(provinceAdapter);
        // Scrolls to the previously picked province when there is one.
        if (selectedProvinceId >= 0) {
            provinceListView.scrollToPosition(provinceAdapter.findPositionByProvinceId(selectedProvinceId));
        }
        provinceAdapter.setOnItemClickListener(new ProvinceSelectAdapter.ProvinceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a province does not close the dialog: it records the province, clears
                // any city choice and loads that province's cities, so the dialog closes only when
                // a city is tapped.
                ProvincesVo.ProvincesBean province = provinceAdapter.getData().get(position);
                provinceIdText.setText(province.getProvinceId() + "");
                provinceNameText.setText(province.getProvinceName());
                selectedProvinceId = province.getProvinceId();
                provinceAdapter.setSelectedProvinceId(selectedProvinceId);
                selectedCityId = -1;
                cityIdText.setText("");
                cityNameText.setText("");
                // Until a city is chosen the summary shows only the province name.
                provinceCityNameText.setText(province.getProvinceName());
                cityListView.setVisibility(View.VISIBLE);
                // cityListView is assigned below, before show, so it is set by the time any
                // province can be tapped.
                cityAdapter = new CitySelectAdapter2(AddBankCardActivity.this, province.getProvinceId(), selectedCityId);
                cityListView.setAdapter(cityAdapter);
                cityAdapter.setOnItemClickListener(new CitySelectAdapter2.CityItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Closes the dialog, records the city and sets the summary to province and
                        // city joined by a slash, so "A" and "B" show as "A/B".
                        provinceCityDialog.dismiss();
                        CitiesVo.CityVo city = cityAdapter.getData().get(position);
                        selectedCityId = city.getCityId();
                        cityAdapter.setSelectedCityId(selectedCityId);
                        cityIdText.setText(city.getCityId() + "");
                        cityNameText.setText(city.getCityName());
                        provinceCityNameText.setText(provinceNameText.getText().toString() + "/" + cityNameText.getText().toString());
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        cityListView = (RecyclerView) view.findViewById(R.id.city_recylerview);
        WrapContentLinearLayoutManager cityLayoutManager = new WrapContentLinearLayoutManager(this);
        cityListView.setLayoutManager(cityLayoutManager);
        cityListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // When reopened with a province id above 0, the city list for that province is rebuilt and
        // scrolled to the saved city; otherwise the city list stays hidden until a province is
        // tapped.
        if (selectedProvinceId > 0) {
            cityListView.setVisibility(View.VISIBLE);
            cityAdapter = new CitySelectAdapter2(this, selectedProvinceId, selectedCityId);
            cityListView.setAdapter(cityAdapter);
            if (selectedCityId >= 0) {
                cityListView.scrollToPosition(cityAdapter.findPositionByProvinceId(selectedCityId));
            }
            // Same handling as the city listener attached after a province tap.
            cityAdapter.setOnItemClickListener(new CitySelectAdapter2.CityItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    provinceCityDialog.dismiss();
                    CitiesVo.CityVo city = cityAdapter.getData().get(position);
                    selectedCityId = city.getCityId();
                    cityAdapter.setSelectedCityId(selectedCityId);
                    cityIdText.setText(city.getCityId() + "");
                    cityNameText.setText(city.getCityName());
                    provinceCityNameText.setText(provinceNameText.getText().toString() + "/" + cityNameText.getText().toString());
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

        } else {
            cityListView.setVisibility(View.GONE);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceCityDialog.dismiss();
            }
        });


        provinceCityDialog.show();

        Window dialogWindow = provinceCityDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Same four-fifths height rule as the bank picker.
        lp.height = AppUtil.getScreenHeight(this) * 4 / 5;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(view);

    }


    /**
     * 账户类别 选择弹框
     */
    private void showAccountTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.bank_account_type_select, null);
        if (accountTypeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setView(view);
            accountTypeDialog = builder.create();
        }
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        accountTypeListView = (RecyclerView) view.findViewById(R.id.rv_account_type);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        accountTypeListView.setLayoutManager(linearLayoutManager);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountTypeDialog.dismiss();
            }
        });


        // Passing the current label lets the adapter mark the selected type.
        accountTypeAdapter = new AccountTypeAdapter(this, this.accountType);
        accountTypeListView.setAdapter(accountTypeAdapter);

        accountTypeAdapter.setOnItemClickListener(new AccountTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                accountTypeDialog.dismiss();
                // The label goes to accountType and the name view, while the row position goes to
                // tv_account_type and later becomes the integer accountType in the bind request.
                accountType = accountTypeAdapter.getData().get(position);
                accountTypeAdapter.setSelectedType(accountType);
                tv_account_type.setText(position + "");
                tv_account_type_name.setText(accountType);
            }

            @Override
            public void onItemLongClick(View view, int posotion) {

            }
        });


        accountTypeDialog.show();

    }

    private void initListener() {
        bankNameLayout.setOnClickListener(this);
        ll_account_type.setOnClickListener(this);
        provinceCityLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each picker row hides the soft keyboard before opening its dialog, so the keyboard does
        // not stay over the list.
        if (v == ll_account_type) {
            hideSoftkeyboard();
            showAccountTypeDialog();
        } else if (v == bankNameLayout) {
            hideSoftkeyboard();
            showBankDialog();
        } else if (v == provinceCityLayout) {
            hideSoftkeyboard();
            showProvinceCityDialog();
        } else if (v == confirmButton) {//确定
            // Validation runs as name, province, city, bank, branch, card number; the first
            // failure shows a toast and returns, so no request is built or sent.
            String accountName = accountNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(accountName)) {
                accountNameEdit.setSelection(0);
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_account_name));
                return;
            } else if (accountName.length() > 16) {
                accountNameEdit.setSelection(accountName.length());
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_name_tip));
                return;
            }

            // Province and city are checked through their name views, which only the picker fills.
            String provinceName = provinceNameText.getText().toString().trim();
            String cityName = cityNameText.getText().toString().trim();


            if (TextUtils.isEmpty(provinceName)) {
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_province));
                return;
            } else if (TextUtils.isEmpty(cityName)) {
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_city));
                return;
            }

            String bankCode = bankCodeText.getText().toString().trim();
            String bankName = bankNameText.getText().toString().trim();
            String bankId = bankIdText.getText().toString().trim();
            // Only the bank name is checked; code and id are set in the same pick, so they are
            // present whenever the name is.
            if (TextUtils.isEmpty(bankName)) {
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_bank));
                return;
            }

            String bankBranch = bankBranchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(bankBranch)) {
                bankBranchEdit.setSelection(0);
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_branch_bank));
                return;
            }

            // Removes every whitespace character, including the spaces added while typing, so
            // "1234 5678" is sent as "12345678".
            String bank_No = bankAccountNoEdit.getText().toString().trim().replaceAll("\\s*", "");
            if (TextUtils.isEmpty(bank_No)) {
                bankAccountNoEdit.setSelection(0);
                AppUtil.toast(AddBankCardActivity.this, getString(R.string.wallet_fillin_bank_id));
                return;
            }

            hideSoftkeyboard();


            if (bindRequest != null) {
                bindRequest = null;
            }
            // Each confirm builds a new request from the current form values.
            bindRequest = new ReqBindBankCard();

            bindRequest.accountName = accountName;
            bindRequest.bankId = bankId;
            bindRequest.bankCode = bankCode;
            bindRequest.bankName = bankName;
            // Province and city are sent by name; their id views are only written, never read
            // here.
            bindRequest.province = provinceName;
            bindRequest.city = cityName;
            bindRequest.bankAccount_No = bank_No;
            bindRequest.bankBranch = bankBranch;
            // Integer.valueOf throws NumberFormatException if this text is not a number.
            bindRequest.accountType = Integer.valueOf(tv_account_type.getText().toString().trim());
            bindBankCard();
        }
    }


    private void bindBankCard() {
        // Disposing an unfinished earlier request means a repeated confirm leaves only the newest
        // request delivering callbacks.
        if (dispBindBankCard != null && !dispBindBankCard.isDisposed()) {
            dispBindBankCard.dispose();
        }
        dispBindBankCard = WalletApi.getInstance().bindBankCard(bindRequest, new SimpleCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator started here is cleared in onCompleted and in onError.
                loading(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                // Only a non-empty error message is shown; otherwise the failure just hides the
                // loader and the form stays open.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object resp) {
                // Posts the String "SelectBankCardActivity" when opened with that from value and
                // "BankCardManageActivity" otherwise, on the default EventBus, then closes this
                // screen.
                if (!TextUtils.isEmpty(fromActivity) && "SelectBankCardActivity".equals(fromActivity)) {
                    EventBus.getDefault().post("SelectBankCardActivity");
                } else {
                    EventBus.getDefault().post("BankCardManageActivity");
                }
                finish();
            }


        });

    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps the callbacks, such as finish and the toasts, from running for a
        // destroyed activity.
        if (dispBindBankCard != null && !dispBindBankCard.isDisposed()) {
            dispBindBankCard.dispose();
        }
        super.onDestroy();
    }

    /*************************************     隐藏掉键盘 *********************************************************/

    public void hideSoftkeyboard() {
        try {
            // getCurrentFocus returns null when no view has focus; the resulting
            // NullPointerException is caught and logged, and the keyboard is left as it is.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException E) {
            E.printStackTrace();
        }
    }

}
