/*
 * Collects the details needed to bind a bank card and sends them with WalletApi.bindBankCard:
 * holder name, account type, bank, province and city, branch and card number. Three pickers open
 * as dialogs: account type, bank, and province then city. Each picker writes its choice into a
 * selected-id field and into text views that hold the form's state. The confirm handler reads
 * those views back, checks them in a fixed order, builds a ReqBindBankCard and starts the request.
 * On success it gives the default EventBus a screen name chosen from the "Activity" intent extra
 * and finishes, and onDestroy unsubscribes a request still pending.
 */
package com.oblabex.renter.component.activity.wallet;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.wallet.AccountTypeAdapter;
import com.oblabex.renter.adapter.wallet.BankAdapter;
import com.oblabex.renter.adapter.wallet.CityAdapter;
import com.oblabex.renter.adapter.wallet.ProvinceAdapter;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.db.City;
import com.oblabex.renter.model.db.CityProvince;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.wallet.ReqBindBankCard;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText accountNameEt;
    private LinearLayout bankNameLayout;
    /**
     * The bank picker fills these three views from the chosen CommDictionary entry: code goes into
     * bankIdTv, fcode into bankCodeTv and value into bankNameTv. Confirm then reads the request's
     * bankId, bankCode and bankName back from them.
     */
    private TextView bankIdTv;
    private TextView bankCodeTv;
    private TextView bankNameTv;
    private RecyclerView bankRecyclerView;
    private BankAdapter bankAdapter;
    private AlertDialog accountTypeDialog;

    private AlertDialog bankSelectDialog;
    /**
     * Id of the chosen bank, or -1 until one is picked. It is passed to BankAdapter to mark the
     * row, and when it is at least 0 its position is looked up each time the dialog reopens.
     */
    private int selectedBankId = -1;

    LinearLayout accountTypeLayout;
    /**
     * accountTypeTv holds the list position of the chosen type as text, which confirm turns into
     * the request's accountType. accountTypeNameTv holds the type's label.
     */
    TextView accountTypeTv;
    TextView accountTypeNameTv;
    private RecyclerView accountTypeRecyclerView;
    private AccountTypeAdapter accountTypeAdapter;
    /**
     * Label of the current account type, passed to AccountTypeAdapter so the matching row is
     * marked. It starts as the personal-account label.
     */
    private String selectedAccountType = "个人账户";

    private LinearLayout provinceCityLayout;
    /**
     * Confirm requires both provinceNameTv and cityNameTv to be non-empty. provinceCityNameTv
     * shows the province alone, or "province/city" once a city is picked.
     */
    private TextView provinceIdTv;
    private TextView provinceNameTv;
    private TextView cityIdTv;
    private TextView cityNameTv;
    private TextView provinceCityNameTv;

    private RecyclerView provinceRecyclerView;
    private ProvinceAdapter provinceAdapter;
    private RecyclerView cityRecyclerView;
    private CityAdapter cityAdapter;

    private AlertDialog provinceCityDialog;
    /**
     * -1 means nothing chosen. Choosing a new province sets selectedCityId back to -1.
     */
    private int selectedProvinceId = -1;
    private int selectedCityId = -1;

    private EditText bankBranchEt;
    private EditText bankAccountNoEt;
    private Button confirmButton;

    /**
     * Rebuilt on each successful confirm and read by bindBankCard, so bindBankCard can only run
     * after onClick has filled it.
     */
    private ReqBindBankCard reqBindBankCard;
    /**
     * Value of the "Activity" intent extra, or null when absent. It decides which name goes to
     * EventBus after a successful bind.
     */
    private String sourceActivity;

    /**
     * Kept in a field so onDestroy can unsubscribe a request still in flight.
     */
    ApiSubscriber<RespBody<Object>> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bankcard);
        ButterKnife.bind(this);

        // initViews must run first, because setListeners attaches listeners to the views it looks
        // up.
        initViews();
        setListeners();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("添加银行卡", toolbar);

        accountNameEt = (EditText) findViewById(R.id.accountName_et);
        bankNameLayout = (LinearLayout) findViewById(R.id.bankName_layout);
        bankIdTv = (TextView) findViewById(R.id.bankid_tv);
        bankCodeTv = (TextView) findViewById(R.id.bankcode_tv);
        bankNameTv = (TextView) findViewById(R.id.bankName_tv);

        accountTypeLayout = (LinearLayout) findViewById(R.id.ll_account_type);
        accountTypeTv = (TextView) findViewById(R.id.tv_account_type);
        accountTypeNameTv = (TextView) findViewById(R.id.tv_account_type_name);
        provinceCityLayout = (LinearLayout) findViewById(R.id.province_city_layout);
        provinceIdTv = (TextView) findViewById(R.id.province_id_tv);
        provinceNameTv = (TextView) findViewById(R.id.province_name_tv);
        cityIdTv = (TextView) findViewById(R.id.city_id_tv);
        cityNameTv = (TextView) findViewById(R.id.city_name_tv);
        provinceCityNameTv = (TextView) findViewById(R.id.province_city_Name_tv);

        bankBranchEt = (EditText) findViewById(R.id.bankBranch_et);
        bankAccountNoEt = (EditText) findViewById(R.id.bankAccount_No_et);
        // Whatever spacing this field shows, confirm strips all whitespace from the number before
        // it goes into the request.
        CommonUtils.setBankCardFormat(bankAccountNoEt);
        confirmButton = (Button) findViewById(R.id.confirm_btn);

        // May be null when the opener passed no "Activity" extra. onSuccess then takes its default
        // branch.
        sourceActivity = getIntent().getStringExtra("Activity");
    }

    private void setListeners() {
        bankNameLayout.setOnClickListener(this);
        accountTypeLayout.setOnClickListener(this);
        provinceCityLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each picker first hides the soft keyboard, so the keyboard from the text fields is
        // closed when the dialog opens.
        if (v == accountTypeLayout) {
            hideSoftInput();
            showAccountTypeDialog();
        } else if (v == bankNameLayout) {
            hideSoftInput();
            showBankSelectDialog();
        } else if (v == provinceCityLayout) {
            hideSoftInput();
            /** 添加开户行所在省市 */
            showProvinceCityDialog();
        } else if (v == confirmButton) {

            // Fields are checked in this order: account name, province, city, bank, branch, card
            // number. The first failure shows a toast and returns without sending anything.
            String accountName = accountNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(accountName)) {
                accountNameEt.setSelection(0);
                CommonUtils.showToast(this, "请填写开户名");
                return;
            }

            // Length is measured after trim, so up to 16 characters pass. A 17-character name is
            // rejected and the cursor is moved to its end.
            if (accountName.length() > 16) {
                accountNameEt.setSelection(accountName.length());
                CommonUtils.showToast(this, "您输入的开户名太长");
                return;
            }

            String province = provinceNameTv.getText().toString().trim();
            String city = cityNameTv.getText().toString().trim();
            // These name views are set only by the province/city dialog. Picking a province clears
            // the city view, so a province alone fails the city check.
            if (TextUtils.isEmpty(province)) {
                CommonUtils.showToast(this, "请选择开户行所在省份");
                return;
            }

            if (TextUtils.isEmpty(city)) {
                CommonUtils.showToast(this, "请选择开户行所在城市");
                return;
            }

            // Only the bank name is checked. The code and id views are filled together with it by
            // the bank picker, so a chosen bank supplies all three.
            String bankCode = bankCodeTv.getText().toString().trim();
            String bankName = bankNameTv.getText().toString().trim();
            String bankId = bankIdTv.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                CommonUtils.showToast(this, "请选择开户行");
                return;
            }

            String bankBranch = bankBranchEt.getText().toString().trim();
            if (TextUtils.isEmpty(bankBranch)) {
                bankBranchEt.setSelection(0);
                CommonUtils.showToast(this, "请输入支行名称");
                return;
            }

            // All whitespace is removed, e.g. "6222 0000 1111 2222" becomes "6222000011112222". A
            // field holding only spaces ends up empty and fails the next check.
            String bankAccount_No = bankAccountNoEt.getText().toString().trim().replaceAll("\\s*", "");

            if (TextUtils.isEmpty(bankAccount_No)) {
                bankAccountNoEt.setSelection(0);
                CommonUtils.showToast(this, "请输入储蓄卡卡号");
                return;
            }

            hideSoftInput();

            // A new request object is built on every confirm, so no value from an earlier attempt
            // carries over.
            if (reqBindBankCard != null) {
                reqBindBankCard = null;
            }
            reqBindBankCard = new ReqBindBankCard();
            reqBindBankCard.accountName = accountName;
            reqBindBankCard.bankId = bankId;
            reqBindBankCard.bankCode = bankCode;
            reqBindBankCard.bankName = bankName;
            reqBindBankCard.province = province;
            reqBindBankCard.city = city;
            reqBindBankCard.bankAccount_No = bankAccount_No;
            reqBindBankCard.bankBranch = bankBranch;
            // This is the position text written by the account type picker, e.g. "1" for the
            // second row. Integer.valueOf throws NumberFormatException if the view's text is not
            // an integer.
            reqBindBankCard.accountType = Integer.valueOf(accountTypeTv.getText().toString().trim());

            bindBankCard();
        }
    }

    /**
     * Creates the subscriber for the bind call and subscribes it to WalletApi.bindBankCard with
     * the current reqBindBankCard. The chain applies ResponseTransformer and names Schedulers.io()
     * and AndroidSchedulers.mainThread().
     */
    private void bindBankCard() {
        subscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> data) {
                // The string given to EventBus is "SelectBankCardActivity" only when the extra
                // equals it exactly. In every other case, including a null extra, it is
                // "BankCardManageActivity".
                if (!TextUtils.isEmpty(sourceActivity) && "SelectBankCardActivity".equals(sourceActivity))
                    EventBus.getDefault().e("SelectBankCardActivity");
                else
                    EventBus.getDefault().e("BankCardManageActivity");
                // The screen closes only on success. On error the form stays filled so the user
                // can retry.
                finish();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading indicator shown here is hidden by both onRequestFinish and
                // onRequestError.
                showLoading(true);
            }

            @Override
            public void onRequestFinish() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }
        };
        ServiceFactory.create(WalletApi.class).bindBankCard(reqBindBankCard)
                .d(new ResponseTransformer<>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }

    /**
     * 账户类型选择
     */
    private void showAccountTypeDialog() {
        // A new layout is inflated on every call, while the dialog itself is created only once and
        // kept in accountTypeDialog. The list and cancel button below are wired on this new view.
        View view = LayoutInflater.from(this).inflate(R.layout.bank_account_type_select, null);
        if (accountTypeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a(true);
            builder.b(view);
            accountTypeDialog = builder.b();
        }

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        accountTypeRecyclerView = (RecyclerView) view.findViewById(R.id.rv_account_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddBankCardActivity.this);
        accountTypeRecyclerView.setLayoutManager(layoutManager);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                accountTypeDialog.dismiss();
            }
        });

        // A new adapter is made for each opening, seeded with selectedAccountType so the current
        // choice is marked.
        accountTypeAdapter = new AccountTypeAdapter(AddBankCardActivity.this, selectedAccountType);
        accountTypeRecyclerView.setAdapter(accountTypeAdapter);
        accountTypeAdapter.setOnItemClickListener(new AccountTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog closes first. Then the row's label becomes selectedAccountType and
                // its position goes to accountTypeTv as the type code.
                accountTypeDialog.dismiss();
                selectedAccountType = (String) accountTypeAdapter.getData().get(position);
                accountTypeAdapter.setSelectedType(selectedAccountType);
                accountTypeTv.setText(position + "");
                accountTypeNameTv.setText(selectedAccountType);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        accountTypeDialog.show();
    }


    /**
     * 银行选择
     */
    private void showBankSelectDialog() {
        // The dialog is created once with no content view. On each opening a fresh layout is
        // inflated, and the window's content is set to it after show().
        View view = LayoutInflater.from(this).inflate(R.layout.bank_select, null);
        if (bankSelectDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a(true);
            bankSelectDialog = builder.b();
        }

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        bankRecyclerView = (RecyclerView) view.findViewById(R.id.bank_recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddBankCardActivity.this);
        bankRecyclerView.setLayoutManager(layoutManager);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                bankSelectDialog.dismiss();
            }
        });

        bankAdapter = new BankAdapter(AddBankCardActivity.this, selectedBankId);
        bankRecyclerView.setAdapter(bankAdapter);
        // Only when a bank was chosen earlier is its position looked up with getPositionById and
        // passed to the list.
        if (selectedBankId >= 0) {
            bankRecyclerView.a(bankAdapter.getPositionById(selectedBankId));
        }
        bankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bankSelectDialog.dismiss();
                // The dialog closes before the views are updated. The entry's id becomes
                // selectedBankId, which marks the row next time.
                CommDictionary comDict = (CommDictionary) bankAdapter.getData().get(position);
                selectedBankId = comDict.id;
                bankAdapter.setSelectedId(selectedBankId);
                bankNameTv.setText(comDict.value);
                bankCodeTv.setText(comDict.fcode);
                bankIdTv.setText(comDict.code);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bankSelectDialog.show();

        // Height is 4/5 of the screen in integer arithmetic, with the multiply done first. A
        // 1920-pixel screen gives 1920*4/5 = 1536.
        Window window = bankSelectDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int height = CommonUtils.getScreenHeight(this);
        params.height = height * 4 / 5;//设置dialog高度为屏幕的4/5
        window.setGravity(Gravity.CENTER);//设置dialog居中显示
        // The freshly inflated layout reaches the dialog only through this call, made after show()
        // on each opening.
        window.setContentView(view);
    }

    /**
     * 开户行所在省市选择
     */
    private void showProvinceCityDialog() {
        // One dialog holds two lists: provinces always, and cities only once a province is known.
        // Choosing a province rebuilds the city list in place, and the dialog closes only when a
        // city is picked.
        View view = LayoutInflater.from(this).inflate(R.layout.province_city_select, null);
        if (provinceCityDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a(true);
            provinceCityDialog = builder.b();
        }

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        provinceRecyclerView = (RecyclerView) view.findViewById(R.id.province_recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddBankCardActivity.this);
        provinceRecyclerView.setLayoutManager(layoutManager);
        provinceRecyclerView.a(new DividerDecoration(AddBankCardActivity.this, 1));

        provinceAdapter = new ProvinceAdapter(AddBankCardActivity.this, selectedProvinceId);
        provinceRecyclerView.setAdapter(provinceAdapter);
        // A stored province id (at least 0) has its position looked up and passed to the province
        // list.
        if (selectedProvinceId >= 0) {
            provinceRecyclerView.a(provinceAdapter.getPositionById(selectedProvinceId));
        }
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityProvince cityProvince = (CityProvince) provinceAdapter.getData().get(position);
                provinceIdTv.setText(cityProvince.id + "");
                provinceNameTv.setText(cityProvince.proName);

                selectedProvinceId = cityProvince.id;
                provinceAdapter.setSelectedId(selectedProvinceId);
                // Resetting the city to -1 and clearing its views forces a fresh city pick for the
                // new province. Until then the combined label shows only the province name.
                selectedCityId = -1;
                cityIdTv.setText("");
                cityNameTv.setText("");
                provinceCityNameTv.setText(cityProvince.proName);
                // cityRecyclerView is looked up further down this method. This listener only runs
                // on a click after the dialog is shown, by which point the field is set.
                cityRecyclerView.setVisibility(View.VISIBLE);
                cityAdapter = new CityAdapter(AddBankCardActivity.this, cityProvince.id, selectedCityId);
                cityRecyclerView.setAdapter(cityAdapter);

                cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        provinceCityDialog.dismiss();
                        City city = (City) cityAdapter.getData().get(position);
                        selectedCityId = city.id;
                        cityAdapter.setSelectedId(selectedCityId);
                        cityIdTv.setText(city.id + "");
                        cityNameTv.setText(city.name);
                        // Builds the combined label from the two name views: province "A" and city
                        // "B" give "A/B".
                        provinceCityNameTv.setText(provinceNameTv.getText().toString() + "/" + cityNameTv.getText().toString());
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

        cityRecyclerView = (RecyclerView) view.findViewById(R.id.city_recylerview);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(AddBankCardActivity.this);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityRecyclerView.a(new DividerDecoration(AddBankCardActivity.this, 1));
        // On opening, the city list is built only when selectedProvinceId is greater than 0.
        // Otherwise it stays hidden until a province is clicked.
        if(selectedProvinceId>0){
            cityRecyclerView.setVisibility(View.VISIBLE);
            cityAdapter = new CityAdapter(AddBankCardActivity.this,selectedProvinceId, selectedCityId);
            cityRecyclerView.setAdapter(cityAdapter);
            if(selectedCityId>=0){
                cityRecyclerView.a(cityAdapter.getPositionById(selectedCityId));
            }
            // Same city handler as inside the province listener. It is needed here because that
            // one is attached only when a province is clicked during this opening.
            cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    provinceCityDialog.dismiss();
                    City city = (City) cityAdapter.getData().get(position);
                    selectedCityId = city.id;
                    cityAdapter.setSelectedId(selectedCityId);
                    cityIdTv.setText(city.id + "");
                    cityNameTv.setText(city.name);
                    provinceCityNameTv.setText(provinceNameTv.getText().toString() + "/" + cityNameTv.getText().toString());
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }else{
            cityRecyclerView.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                provinceCityDialog.dismiss();
            }
        });


        // Same sizing as the bank dialog: 4/5 of the screen height, centred, with the inflated
        // layout set as content after show().
        provinceCityDialog.show();
        Window window = provinceCityDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int height = CommonUtils.getScreenHeight(this);
        params.height = height * 4 / 5;//设置dialog高度为屏幕的4/5
        window.setGravity(Gravity.CENTER);//设置dialog居中显示
        window.setContentView(view);
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing stops callbacks such as finish() and hideLoading() from running after the
        // activity is destroyed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        super.onDestroy();
    }

    public void hideSoftInput() {
        // getCurrentFocus() returns null when no view has focus. The resulting
        // NullPointerException is caught, so the call then does nothing.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            // 没有获得焦点的控件时忽略
        }
    }
}
