/*
 * Shows the user's bound bank cards in a vertical list so one can be picked, and reports the pick
 * back through an EventBus string event before closing. onCreate injects the route argument
 * bankCards, then initView reads it and initListener builds the adapter. A
 * "SelectBankCardActivity" string event, or a retry tap on the loading pager, runs loadBankCards,
 * which refetches the cards and refreshes the list, the selected card and the add-card menu item.
 * The add-card item is hidden when showAddBtn is false; this is checked in three places because
 * the menu, the route argument and the network result can be ready in any order.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.adapter.BankCardSelectAdapter;
import com.oblabex.renter.wallet.data.model.BankCard;
import com.oblabex.renter.wallet.data.model.BankCards;
import com.oblabex.renter.wallet.data.model.ReqAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

@Route(value = "/x_67")
public class SelectBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ============================== Attr ============================================
     */
    private Toolbar toolbar;
    private RecyclerView bankCardRecyclerView;
    private LinearLayout layoutParent;
    private BankCardSelectAdapter adapter;
    /**
     * Card list shown by the adapter: taken from the route argument in initView, set to an empty
     * list in initListener if still null, and replaced by the fetched list in loadBankCards.
     */
    private List<BankCard> bankCardList;
    /**
     * Filled from the Bundle key "BankCards" by RouteTable.inject in onCreate; it is
     * package-visible so the binder in the same package can assign it.
     */
    @Arg("BankCards")
    BankCards bankCards;
    /**
     * Saved in onCreateOptionsMenu and null before that, which is why every showAddBtn check tests
     * it first.
     */
    private Menu menu;
    /**
     * Boxed, so a missing value (null) leaves the add-card item shown; only an explicit false
     * hides it.
     */
    private Boolean showAddBtn;
    /**
     * Null when no card is marked in use and none has been tapped.
     */
    private ReqAccount reqAccount;//被选中银行卡的id

    //Net
    Disposable dispBankCard;

    /**
     * ============================== Obtain bankcard ============================================
     */
    private void loadBankCards() {
        //1、先取消掉前面的网络任务
        if (dispBankCard != null && !dispBankCard.isDisposed()) {
            // Cancelling the earlier request keeps a slower, older response from overwriting the
            // list after a newer one.
            dispBankCard.dispose();
        }

        //2、获取用户绑定的银行卡
        dispBankCard = WalletApi.getInstance().getBankCards(new SimpleCallBack<BankCards>() {
            @Override
            public void onStart() {
                super.onStart();

                mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
            }

            @Override
            public void onSuccess(BankCards result) {
                // Replaces the route argument with the fresh result, so a later
                // onCreateOptionsMenu reads the current showAddBtn.
                bankCards = result;
                bankCardList = bankCards.bankCardList;

                if (bankCardList != null && bankCardList.size() > 0) {
                    mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
                    bankCardRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bankCardList.size(); i++) {
                        // A card whose employ is "1" becomes the selected one; if several match,
                        // the last in list order wins. For example, matches at index 0 and 2 leave
                        // index 2's bankCardId.
                        if (bankCardList.get(i).employ.equals("1")) {
                            //被选中的银行卡
                            if (reqAccount != null) {
                                reqAccount = null;
                            }
                            reqAccount = new ReqAccount();
                            reqAccount.bankCardId = bankCardList.get(i).bankCardId;
                        }
                    }
                    // The adapter is normally already built by initListener, so the else path is
                    // the usual one; it passes the selected id so the adapter can mark that card.
                    if (adapter == null) {
                        adapter = new BankCardSelectAdapter(SelectBankCardActivity.this, bankCardList);
                        bankCardRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.setBankCards(bankCardList, reqAccount != null ? reqAccount.bankCardId : null);
                    }
                } else {
                    // A null or empty list switches the pager to its empty state with the add-card
                    // tip and hides the list.
                    mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
                    mLoadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
                    bankCardRecyclerView.setVisibility(View.GONE);
                }

                showAddBtn = bankCards.showAddBtn;
                // Only hides the item; no branch here shows it again, so once hidden it stays
                // hidden for this screen.
                if (menu != null && showAddBtn != null && !showAddBtn) {
                    menu.getItem(0).setEnabled(false);
                    menu.getItem(0).setVisible(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed fetch leaves the list and selection as they were; the message is
                // toasted only if it has text.
                mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }
        });
    }

    /**
     * ============================== Operator ============================
     */
    /*
     * 通知“提现”页面并关闭自身
     * */
    private void returnToWithdrawal() {
        //1、通知提现页面
        EventBus.getDefault().post("WithDrawalActivity");

        //2、关闭自身
        finish();
    }

    /**
     * ============================== 初始化 ============================================
     */
    private void initListener() {

        //网络加载状态的显示
        mLoadingPager.generate(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the pager's error or empty view refetches the cards.
                loadBankCards();
            }
        });

        // Gives the adapter a non-null list when the route argument supplied no cards.
        if (bankCardList == null) {
            bankCardList = new ArrayList<>();
        }
        if (bankCardList.size() == 0) {
            // The pager ends in its empty state with the add-card tip until a fetch brings cards.
            mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
            mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
            mLoadingPager.setEmptyText(getString(R.string.wallet_add_card_tip));
            bankCardRecyclerView.setVisibility(View.GONE);
        }

        //设置recyclerView的adapter
        adapter = new BankCardSelectAdapter(this, bankCardList);
        bankCardRecyclerView.setAdapter(adapter);

        // A tap stores the card's id, tells the adapter to mark it, then notifies the withdrawal
        // screen and finishes.
        adapter.setOnItemClickListener(new BankCardSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //被选中的银行卡id
                if (reqAccount == null) {
                    reqAccount = new ReqAccount();
                }
                // position indexes bankCardList, so the adapter must always be given this same
                // list, as both adapter setups here do.
                reqAccount.bankCardId = bankCardList.get(position).bankCardId;
                adapter.setBankCards(bankCardList, bankCardList.get(position).bankCardId);
                returnToWithdrawal();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initView() {
        //Tool bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar arrow goes through onBackPressed, so it posts the same event as the back
        // key.
        initToolBar(getString(R.string.wallet_selecte_card), toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //recycler view
        bankCardRecyclerView = (RecyclerView) findViewById(R.id.bandcard_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bankCardRecyclerView.setLayoutManager(layoutManager);

        //layout parent
        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);

        // Uses the route argument when present, so cards show without a network call; otherwise
        // bankCardList stays null until initListener.
        if (bankCards != null) {
            bankCardList = bankCards.bankCardList;

            showAddBtn = bankCards.showAddBtn;
            // menu is normally still null here because the options menu is created after onCreate,
            // so onCreateOptionsMenu repeats this check.
            if (menu != null && showAddBtn != null && !showAddBtn) {
                menu.getItem(0).setEnabled(false);
                menu.getItem(0).setVisible(false);
            }
        }

    }

    /**
     * ============================== Override ============================================
     */
    @Override
    public void onBackPressed() {
        // Posts the "WithDrawalActivity" string event; subscribers that compare against that text
        // can react whether the user leaves by the back key or by the toolbar arrow.
        super.onBackPressed();
        //通知提现页面
        EventBus.getDefault().post("WithDrawalActivity");

        //退出本activity
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_select);
        // Must run before initView, which reads the injected bankCards.
        RouteTable.inject(this);
        // Registering is needed for onEventMainThread to receive events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // initView must come first: it finds bankCardRecyclerView and sets bankCardList, and
        // initListener uses both.
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加银行卡
        getMenuInflater().inflate(R.menu.menu_add_bankcard, menu);
        this.menu = menu;

        // bankCards is either the route argument or, after a fetch, the latest server result.
        if (bankCards != null) {
            showAddBtn = bankCards.showAddBtn;
            if (this.menu != null && showAddBtn != null && !showAddBtn) {
                this.menu.getItem(0).setEnabled(false);
                this.menu.getItem(0).setVisible(false);
            }
        }
        // Returning true makes the inflated add-card item appear.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);

        if (dispBankCard != null && !dispBankCard.isDisposed()) {
            dispBankCard.dispose();
        }

        super.onDestroy();
    }

    /*
    * 收到刷新通知后重新加载银行卡
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        // Only the exact text "SelectBankCardActivity" triggers a reload; other string events on
        // the bus are ignored.
        if (!TextUtils.isEmpty(s) && TextUtils.equals(s, "SelectBankCardActivity")) {
            loadBankCards();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //1、添加银行卡时，跳转到银行卡绑定界面
        if (item.getItemId() == R.id.action_add_bankcard) {
            // Opens the card-binding screen, passing this activity's TAG as its origin.
            BankCardRoute.builder().from(TAG).build().navigate(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
