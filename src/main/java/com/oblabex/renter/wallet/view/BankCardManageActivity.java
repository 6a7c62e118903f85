/*
 * Shows the user's bank cards in a vertical list, lets a long press unbind a card after a
 * confirmation dialog, and offers an add-card menu action. onCreate builds the views, sets up the
 * retry pager and adapter, then calls loadBankCards. Each load stores the BankCards response,
 * gives its list to the adapter and sets the add item's visibility from showAddBtn. A successful
 * unbind posts the string "BankCardManageActivity" on the default EventBus, and this same activity
 * answers it in onEventMainThread with a reload. Each request keeps its Disposable so that a newer
 * call or onDestroy can cancel it.
 */
package com.oblabex.renter.wallet.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.adapter.BankCardManageAdapter;
import com.oblabex.renter.wallet.data.model.BankCard;
import com.oblabex.renter.wallet.data.model.BankCards;
import com.oblabex.renter.wallet.data.model.ReqAccount;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包-‘银行卡管理’
 *
 */
@Route("/x_2")
public class BankCardManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layoutParent;

    private RecyclerView recyclerView;

    private TextView messageView;

    /**
     * Backing list shared with the adapter; a long-press position indexes into it, so it has to be
     * the list the adapter last received.
     */
    private List<BankCard> cardList;

    private BankCardManageAdapter adapter;
    private Toolbar toolbar;

    /**
     * Last loaded response; onCreateOptionsMenu reads showAddBtn from it when the menu is built
     * after the data has arrived.
     */
    private BankCards bankCards;
    /**
     * Holds the id of the card picked for unbinding; deleteBankCard does nothing unless this is
     * set with a non-empty bankCardId.
     */
    private ReqAccount reqAccount;
    /**
     * Kept from onCreateOptionsMenu so a later load can toggle item 0; it stays null until the
     * menu is created, and a load before that skips the toggle.
     */
    private Menu menu;
    /**
     * Boxed so that null means the response carried no flag, in which case the menu item is left
     * as it is.
     */
    private Boolean showAddBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_manage);
        // Registration has to come before any unbind so the reload tag posted afterwards is
        // delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        RouteTable.inject(this);
        // initListener needs the RecyclerView found by initView, and loadBankCards needs the pager
        // generated in initListener, so these three calls must keep this order.
        initView();
        initListener();
        loadBankCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        // Only the exact tag triggers a reload; every other String event on the bus, e.g.
        // "MyWallentActivity", returns here without a request.
        if (TextUtils.isEmpty(tag) || !TextUtils.equals(tag, "BankCardManageActivity"))
            return;
        loadBankCards();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bankcard, menu);
        this.menu = menu;
        // The menu may be built before or after the first load; if data is already present the
        // flag is applied here, otherwise onSuccess applies it. Only the hide case is handled
        // here, and a true flag leaves the inflated item unchanged.
        if (bankCards != null) {
            showAddBtn = bankCards.showAddBtn;
            if (this.menu != null && showAddBtn != null) {
                if (!showAddBtn) {
                    // Index 0 assumes the add-card action is the first item of menu_add_bankcard.
                    this.menu.getItem(0).setEnabled(false);
                    this.menu.getItem(0).setVisible(false);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The add action opens the add-card route and passes this screen's TAG as its origin.
        if (id == R.id.action_add_bankcard) {
            //添加银行卡
            BankCardRoute.builder().from(TAG).build().navigate(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cancels both pending requests so their callbacks do not update this activity's views
        // after it is gone; null or already disposed handles are skipped.
        if (dispBankCard != null && !dispBankCard.isDisposed())
            dispBankCard.dispose();
        if (dispDeletBankCard != null && !dispDeletBankCard.isDisposed())
            dispDeletBankCard.dispose();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet_card_management), toolbar);
        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        recyclerView = (RecyclerView) findViewById(R.id.bandcard_manage_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        messageView = (TextView) findViewById(R.id.tv_message_show);
    }

    /**
     * Handle for the current unbind request, replaced on each call to deleteBankCard.
     */
    Disposable dispDeletBankCard;

    private void deleteBankCard() {
        // Needs a card chosen through the long-press dialog, which fills reqAccount just before
        // calling here.
        if (reqAccount == null || TextUtils.isEmpty(reqAccount.bankCardId)) {
            return;
        }

        // Cancels an unbind still in flight so that only the latest one can report back.
        if (dispDeletBankCard != null && !dispDeletBankCard.isDisposed())
            dispDeletBankCard.dispose();
        dispDeletBankCard = WalletApi.getInstance().unbindBankCard(reqAccount.bankCardId, new SimpleCallBack<BankCards>() {
            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onSuccess(BankCards data) {
                cancelLoading();
                // Instead of editing the list locally, success posts this activity's reload tag,
                // so onEventMainThread fetches a fresh list from the server.
                EventBus.getDefault().post("BankCardManageActivity");
            }
        });

    }

    Disposable dispBankCard;

    /**
     * Fetches the card list and drives the loading pager: LOADING on start, ERROR plus a message
     * toast on failure, and EMPTY or SUCCESS from the list size on success.
     */
    private void loadBankCards() {
        // Drops an earlier fetch, e.g. after a retry tap or an unbind reload, so a stale response
        // cannot overwrite the newer one.
        if (dispBankCard != null && !dispBankCard.isDisposed())
            dispBankCard.dispose();
        dispBankCard = WalletApi.getInstance().getBankCards(new SimpleCallBack<BankCards>() {
            @Override
            public void onError(ApiException e) {
                mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
            }

            @Override
            public void onStart() {
                super.onStart();
                mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onSuccess(BankCards data) {
                bankCards = data;
                cardList = bankCards.bankCardList;
                // A null list and a zero-size list both count as empty: the pager shows the
                // add-card hint, and the message text and the list are hidden.
                if (cardList == null || cardList.size() <= 0) {
                    mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
                    mLoadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
                    messageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
                    messageView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // initListener has normally made the adapter already, so later loads hand the
                    // new list to it through setData.
                    if (adapter == null) {
                        adapter = new BankCardManageAdapter(BankCardManageActivity.this, cardList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(cardList);
                    }
                }


                // Unlike onCreateOptionsMenu, this path both hides and restores the item, so the
                // latest response decides its state; a null menu or a null flag skips it.
                showAddBtn = bankCards.showAddBtn;
                if (menu != null && showAddBtn != null) {
                    if (!showAddBtn) {
                        menu.getItem(0).setEnabled(false);
                        menu.getItem(0).setVisible(false);
                    } else {
                        menu.getItem(0).setEnabled(true);
                        menu.getItem(0).setVisible(true);
                    }

                }
            }

        });

    }

    private void initListener() {

        // The pager wraps layout_parent; tapping it, e.g. in the error state, runs loadBankCards
        // again.
        mLoadingPager.generate(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankCards();
            }
        });

        // bankCards is still null during onCreate, so the adapter starts with an empty list until
        // the first load returns.
        if (bankCards == null) {
            cardList = new ArrayList<>();
        }

        adapter = new BankCardManageAdapter(this, cardList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new BankCardManageAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                //长按弹出删除提示
                DialogUtils.showConfirmDialog(mActivity, getString(R.string.wallet_unpacking_tips), getString(R.string.wallet_unpacking_confirm), true, getString(R.string.cancel), null, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reqAccount != null) {
                            reqAccount = null;
                        }
                        // Each confirm builds a fresh ReqAccount that takes its id from the card
                        // at the pressed position in the current cardList.
                        reqAccount = new ReqAccount();
                        reqAccount.bankCardId = cardList.get(position).bankCardId;
                        deleteBankCard();
                    }
                }, null, null);
            }
        });
    }
}
