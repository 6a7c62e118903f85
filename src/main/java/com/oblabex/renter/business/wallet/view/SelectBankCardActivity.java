/*
 * Lets the user choose which bank card a withdrawal goes to. The card list and the add-card flag
 * normally arrive with the launch in bankCards and are shown at once. The list is fetched from
 * WalletService only when the loading pager is tapped or a "SelectBankCardActivity" string event
 * arrives. Tapping a card stores its id in reqAccount, hands it to the adapter and sends
 * selectBankCard; on success the screen closes. The add-card menu item is hidden from three
 * places, because the menu may not exist yet when the data arrives.
 */
package com.oblabex.renter.business.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.wallet.adapter.BankCardAdapter;
import com.oblabex.renter.business.wallet.api.WalletService;
import com.oblabex.renter.business.wallet.router.WalletRouter;
import com.oblabex.renter.model.wallet.BankCard;
import com.oblabex.renter.model.wallet.BankCards;
import com.oblabex.renter.model.wallet.ReqAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desction:银行卡列表
 */
public class SelectBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private so it can be filled before initViews runs, as SelectBankCardActivity_Binder
     * does from the intent bundle; initViews reads the "BankCards" intent extra only while this is
     * still null.
     */
    BankCards bankCards;
    private List<BankCard> bankCardList;
    private Toolbar toolbar;
    private RecyclerView cardRecyclerView;
    private BankCardAdapter cardAdapter;
    private LinearLayout layoutParent;

    /**
     * Kept as fields so onDestroy can dispose whichever request is still in flight.
     */
    ApiObserver<BankCards> bankCardsCallback;
    ApiObserver<RespBody<Object>> withdrawCallback;
    private ReqAccount reqAccount;
    /**
     * Boxed, so null means the flag was not sent; only an explicit false hides the add-card item,
     * and true or null leave it visible.
     */
    private Boolean showAddBtn;//true:显示添加银行卡按钮，false隐藏
    /**
     * Null until onCreateOptionsMenu runs, which can come after initViews, so every place that
     * hides the add-card item checks it first.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_select);
        cn.bingod.antipyretic.library.a.a(this);
        EventBus.getDefault().a(this);
        initViews();
        // 初始化适配器
        setupAdapter();
    }

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation icon calls onBackPressed, so the icon and the system back button take the
        // same exit path.
        initToolbarWithNavigation(getString(R.string.wallet_selecte_card), toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });

        cardRecyclerView = (RecyclerView) findViewById(R.id.bandcard_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        cardRecyclerView.setLayoutManager(layoutManager);

        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);

        if (bankCards == null) {
            bankCards = (BankCards) getIntent().getSerializableExtra("BankCards");
        }

        // With no data passed in, bankCardList stays null here and setupAdapter replaces it with
        // an empty list, which brings up the empty page.
        if (bankCards != null) {
            bankCardList = bankCards.bankCardList;
            showAddBtn = bankCards.showAddBtn;
            if (null != optionsMenu && null != showAddBtn && !showAddBtn) {
                optionsMenu.getItem(0).setEnabled(false);
                optionsMenu.getItem(0).setVisible(false);
            }
        }
    }

    private void setupAdapter() {
        // Tapping the pager is one of the two paths that call loadBankCards; the other is
        // onEventMainThread.
        loadingPager.attach(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                loadBankCards();
            }
        });

        if (bankCardList == null) {
            bankCardList = new ArrayList<>();
        }

        // An empty list shows the empty page with the add-card tip and hides the list. The adapter
        // is still created below, so a later loadBankCards can call setData on it instead of
        // building a new one.
        if (bankCardList.size() == 0) {
            loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
            loadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
            cardRecyclerView.setVisibility(View.GONE);
        }

        cardAdapter = new BankCardAdapter(this, bankCardList);
        cardRecyclerView.setAdapter(cardAdapter);

        // The position indexes bankCardList, the same list given to the adapter, so position 2
        // picks the third card. reqAccount is reused and only bankCardId is overwritten. The
        // adapter is refreshed with that id before withdraw() sends it.
        cardAdapter.setOnItemClickListener(new BankCardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (reqAccount == null) {
                    reqAccount = new ReqAccount();
                }
                reqAccount.bankCardId = bankCardList.get(position).bankCardId;
                cardAdapter.setData(bankCardList, bankCardList.get(position).bankCardId);

                withdraw();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Nothing in this screen is wired to this listener, so it only reports the click to VdsAgent.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    /**
     * Fetches the cards with an empty ReqBase. onStart shows the loading page and onFailure the
     * error page. onSuccess picks between the list and the empty page, chooses the preselected
     * card and rechecks the add-card item.
     */
    private void loadBankCards() {
        bankCardsCallback = new ApiObserver<BankCards>() {
            @Override
            public void onSuccess(BankCards bankcards) {
                bankCards = bankcards;
                // bankCardList is replaced by the server's list, so item clicks from here on index
                // the new list.
                bankCardList = bankCards.bankCardList;
                if (null != bankCardList && bankCardList.size() > 0) {
                    loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    // The loop does not stop at the first match. If the second and fourth cards
                    // both have employ "1", reqAccount ends up with the fourth card's id. If no
                    // card matches, reqAccount keeps whatever was picked before.
                    for (int i = 0; i < bankCardList.size(); i++) {
                        if (bankCardList.get(i).employ.equals("1")) {//默认账号
                            if (reqAccount != null) {
                                reqAccount = null;
                            }
                            reqAccount = new ReqAccount();
                            reqAccount.bankCardId = bankCardList.get(i).bankCardId;
                        }
                    }

                    // setupAdapter normally has set cardAdapter already, so the else branch runs.
                    // It passes the chosen card's id, or null when nothing has been picked.
                    if (cardAdapter == null) {
                        cardAdapter = new BankCardAdapter(SelectBankCardActivity.this, bankCardList);
                        cardRecyclerView.setAdapter(cardAdapter);
                    } else {
                        cardAdapter.setData(bankCardList, reqAccount != null ? reqAccount.bankCardId : null);
                    }
                } else {
                    loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                    loadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
                    cardRecyclerView.setVisibility(View.GONE);
                }

                // Runs here too because the menu may already exist by the time the response
                // arrives.
                showAddBtn = bankCards.showAddBtn;
                if (null != optionsMenu && null != showAddBtn && !showAddBtn) {
                    optionsMenu.getItem(0).setEnabled(false);
                    optionsMenu.getItem(0).setVisible(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onComplete() {
                loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
            }
        };
        ReqBase req = new ReqBase();
        ApiClient.create(WalletService.class)
                .getBankCards(req)
                .compose(new ConfirmResponseTransformer<BankCards>())
                .subscribe(bankCardsCallback);
    }

    /**
     * Sends reqAccount, which the item click has just filled with a bankCardId, to selectBankCard.
     * A progress dialog shows from onStart until onComplete or onFailure. Success finishes the
     * activity; a failure only dismisses the dialog, so the user can pick again.
     */
    private void withdraw() {

        withdrawCallback = new ApiObserver<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> modelRespBody) {
                handleResponse(modelRespBody);
            }

            public void handleResponse(RespBody<Object> modelRespBody) {
                EventBus.getDefault().d("WithDrawalActivity");
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                dismissProgress();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showProgress(true);
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        };

        ApiClient.create(WalletService.class)
                .selectBankCard(reqAccount)
                .compose(new ResponseTransformer<RespBody<Object>>())
                .subscribe(withdrawCallback);
    }

    /**
     * Only the exact string "SelectBankCardActivity" reloads the list; any other String event is
     * ignored. Main-thread delivery lets the reload touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String obj) {
        if (!TextUtils.isEmpty(obj) && TextUtils.equals(obj, "SelectBankCardActivity")) {
            loadBankCards();
        }
    }

    /**
     * Disposing both observers stops a late response from updating the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().c(this);
        if (bankCardsCallback != null && !bankCardsCallback.isDisposed()) {
            bankCardsCallback.dispose();
        }

        if (withdrawCallback != null && !withdrawCallback.isDisposed()) {
            withdrawCallback.dispose();
        }
        super.onDestroy();
    }

    /**
     * Repeats the add-card check from initViews and loadBankCards, because optionsMenu may have
     * been null when those ran. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bankcard, menu);
        optionsMenu = menu;

        if (bankCards != null) {
            showAddBtn = bankCards.showAddBtn;
            if (null != optionsMenu && null != showAddBtn && !showAddBtn) {
                optionsMenu.getItem(0).setEnabled(false);
                optionsMenu.getItem(0).setVisible(false);
            }
        }

        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        // The add-card action calls WalletRouter's toAddBankCard with this activity's tag and
        // reports true. Any other item goes to the superclass, and its result is both passed to
        // VdsAgent and returned.
        if (id == R.id.action_add_bankcard) {

            cn.bingod.antipyretic.library.a.a()
                    .a(WalletRouter.class, this)
                    .toAddBankCard(tag);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().d("WithDrawalActivity");
        finish();
    }
}
