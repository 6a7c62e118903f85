/*
 * Shows the user's bank cards in a vertical list, lets a tapped card be unbound after
 * confirmation, and shows or hides an add-card menu item according to the server's showAddBtn
 * flag. onCreate registers on the EventBus, builds the views, attaches an adapter backed by an
 * empty list, then fires queryCards. The observer swaps the fetched list into the adapter, or
 * switches the LoadingPager to its empty state when there are no cards. An unbind sends the chosen
 * card id through unpackCard, and its response carries the updated list, which is rendered the
 * same way. Results land in cardsData, bankCards and showAddButton, which the menu callbacks also
 * read, since the menu may be created before or after the first response.
 */
package com.oblabex.renter.business.wallet.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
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
 * 银行卡管理
 */
public class BankCardManageActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout parentLayout;
    private RecyclerView cardRecyclerView;
    private BankCardAdapter cardAdapter;
    private TextView messageView;
    private Menu optionsMenu;

    /**
     * List the adapter shows and the tap handler indexes by position; each response replaces it,
     * so a confirmed unbind reads the card at that position in the latest list.
     */
    private List<BankCard> bankCards;

    private BankCards cardsData;

    /**
     * Built fresh for each confirmed unbind and read by refreshCards; it carries only the chosen
     * bankCardId.
     */
    private ReqAccount unpackRequest;

    /**
     * Server flag from the last response; while it is null the menu item keeps its inflated state.
     */
    private Boolean showAddButton;

    /**
     * Both observers are kept as fields so onDestroy can dispose of whichever requests are still
     * in flight.
     */
    ApiObserver<BankCards> cardListObserver;//获取银行卡列表
    ApiObserver<BankCards> cardRefreshObserver;//解绑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_manage);
        // Registered before the first load so a reload string posted while the screen is open
        // reaches onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        loadCards();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet_card_management), toolbar);
        parentLayout = (LinearLayout) findViewById(R.id.layout_parent);
        cardRecyclerView = (RecyclerView) findViewById(R.id.bandcard_manage_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardRecyclerView.setLayoutManager(layoutManager);
        messageView = (TextView) findViewById(R.id.tv_message_show);
    }

    private void initListeners() {
        // After an ERROR status, the retry control re-runs the full list query.
        loadingPager.setRetryListener(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCards();
            }
        });
        // cardsData is still null on the first call from onCreate, so the adapter starts on an
        // empty list instead of null, and later results reach it through setData.
        if (cardsData == null) {
            bankCards = new ArrayList<>();
        }
        cardAdapter = new BankCardAdapter(this, bankCards);
        cardRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BankCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Tapping a card only asks for confirmation; the cancel button has no listener, so
                // only confirm triggers an unbind.
                DialogUtils.show(dialogContext, getString(R.string.wallet_unpacking_tips), getString(R.string.wallet_unpacking_confirm), true, getString(R.string.cancel), null, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (unpackRequest != null) {
                            unpackRequest = null;
                        }
                        unpackRequest = new ReqAccount();
                        // position is captured at tap time but read against bankCards when confirm
                        // is pressed.
                        unpackRequest.bankCardId = bankCards.get(position).bankCardId;
                        refreshCards();
                    }
                }, null, null);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    private void loadCards() {

        // A new observer replaces the field on every call, so onDestroy disposes only the most
        // recent query.
        cardListObserver = new ApiObserver<BankCards>() {
            @Override
            public void onSuccess(BankCards value) {
                cardsData = value;
                bankCards = cardsData.bankCardList;
                // A null or empty list switches to the empty page with the add-card tip and hides
                // both the message and the list.
                if (bankCards != null && bankCards.size() > 0) {
                    loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                    messageView.setVisibility(View.VISIBLE);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    if (cardAdapter == null) {
                        cardAdapter = new BankCardAdapter(BankCardManageActivity.this, bankCards);
                        cardRecyclerView.setAdapter(cardAdapter);
                    } else {
                        cardAdapter.setData(bankCards);
                    }
                } else {
                    //设置空页面
                    loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                    loadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
                    messageView.setVisibility(View.GONE);
                    cardRecyclerView.setVisibility(View.GONE);
                }
                // On this path the add item is only ever hidden; a true flag leaves it as it was.
                // If the response arrives before onCreateOptionsMenu, optionsMenu is null and that
                // callback applies the flag itself.
                showAddButton = cardsData.showAddBtn;
                if (optionsMenu != null && showAddButton != null) {
                    if (!showAddButton) {
                        optionsMenu.getItem(0).setEnabled(false);
                        optionsMenu.getItem(0).setVisible(false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onComplete() {
                loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
            }
        };
        // queryCards is sent with an empty ReqBase, and its response passes through
        // ConfirmResponseTransformer before cardListObserver receives BankCards.
        ApiClient.create(WalletService.class).queryCards(new ReqBase())
                .compose(new ConfirmResponseTransformer<BankCards>())
                .subscribe(cardListObserver);
    }

    /**
     * Requires unpackRequest to be set; it is called only from the confirm handler, which builds
     * that request first.
     */
    private void refreshCards() {
        cardRefreshObserver = new ApiObserver<BankCards>() {
            @Override
            public void onSuccess(BankCards value) {
                // The unbind response is rendered exactly like a query result, so the list updates
                // without a second request.
                cardsData = value;
                bankCards = cardsData.bankCardList;
                if (bankCards != null && bankCards.size() > 0) {
                    loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                    messageView.setVisibility(View.VISIBLE);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    if (cardAdapter == null) {
                        cardAdapter = new BankCardAdapter(BankCardManageActivity.this, bankCards);
                        cardRecyclerView.setAdapter(cardAdapter);
                    }else{
                        cardAdapter.setData(bankCards);
                    }
                } else {
                    //设置空页面
                    loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                    loadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
                    messageView.setVisibility(View.GONE);
                    cardRecyclerView.setVisibility(View.GONE);
                }
                // Unlike the initial load, this toggles the add item both ways, so it reappears
                // when the server allows adding again after an unbind.
                showAddButton = cardsData.showAddBtn;
                if (optionsMenu != null && showAddButton != null) {
                    if (!showAddButton) {
                        optionsMenu.getItem(0).setEnabled(false);
                        optionsMenu.getItem(0).setVisible(false);
                    } else {
                        optionsMenu.getItem(0).setEnabled(true);
                        optionsMenu.getItem(0).setVisible(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onComplete() {
                loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
            }
        };
        ApiClient.create(WalletService.class).unpackCard(unpackRequest)
                .compose(new ConfirmResponseTransformer<BankCards>())
                .subscribe(cardRefreshObserver);
    }

    /**
     * Every String posted on the default EventBus arrives here on the main thread. Only the exact
     * text BankCardManageActivity reloads the list; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path1 = "BankCardManageActivity";
        if (TextUtils.equals(url, path1)) {
            loadCards();
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing keeps the callbacks from touching views and the LoadingPager after the
        // activity is gone.
        if (cardListObserver != null && !cardListObserver.isDisposed()) {
            cardListObserver.dispose();
        }
        if (cardRefreshObserver != null && !cardRefreshObserver.isDisposed()) {
            cardRefreshObserver.dispose();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bankcard, menu);
        optionsMenu = menu;
        // Covers the case where the list response arrived before the menu existed; getItem(0) is
        // the first item inflated from menu_add_bankcard.
        if (cardsData != null) {
            showAddButton = cardsData.showAddBtn;
            if (optionsMenu != null && showAddButton != null) {
                if (!showAddButton) {
                    optionsMenu.getItem(0).setEnabled(false);
                    optionsMenu.getItem(0).setVisible(false);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_bankcard) {
            // Starts the add-card flow through WalletRouter.addCard, handing it addCardCallback,
            // and consumes the menu event.
            cn.bingod.antipyretic.library.a.a().a(WalletRouter.class, this).addCard(addCardCallback);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
