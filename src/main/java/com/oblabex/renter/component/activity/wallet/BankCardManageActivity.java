/*
 * Shows the user's bank cards in a vertical list and lets each one be unbound after a confirmation
 * dialog. onCreate registers on EventBus, builds the views, wires the LoadingPager retry and the
 * adapter, and only then requests the card list. The unbind request answers with a BankCards
 * value, and its subscriber renders it exactly as a fresh load does. Both requests run on the io
 * scheduler and deliver on the main thread, and their subscribers are kept in fields so onDestroy
 * can cancel them. A String event equal to the class name triggers a reload, and the menu opens
 * the add-card screen.
 */
package com.oblabex.renter.component.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.wallet.BankCardAdapter;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.rx.ApiSubscriber;
import com.oblabex.renter.http.rx.DataTransformer;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.wallet.BankCard;
import com.oblabex.renter.model.wallet.BankCards;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.widget.LoadingPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardManageActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private LinearLayout parentLayout;
    private RecyclerView cardRecyclerView;
    private TextView messageView;
    private BankCardAdapter cardAdapter;
    private List<BankCard> cardList;
    private BankCards bankCards;
    private ReqAccount reqAccount;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_manage);
        // Registration must be in place before anyone posts "BankCardManageActivity", or
        // onEventMainThread never sees the event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
        // Runs after initListeners, so the adapter and the retry handler exist before any result
        // arrives.
        loadBankCards();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("银行卡管理", toolbar);
        parentLayout = (LinearLayout) findViewById(R.id.layout_parent);
        cardRecyclerView = (RecyclerView) findViewById(R.id.bandcard_manage_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        mLayoutManager.setOrientation(1);
        cardRecyclerView.setLayoutManager(mLayoutManager);
        messageView = (TextView) findViewById(R.id.tv_message_show);
    }

    private void initListeners()
    {
        // A click on the pager's view runs loadBankCards again, which serves as the retry after a
        // failed load.
        loadingPager.attachTo(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                loadBankCards();
            }
        });
        // initListeners runs before loadBankCards, so bankCards is still null here and the adapter
        // starts on an empty list that onSuccess later replaces through setData.
        if (bankCards == null) cardList = new ArrayList<BankCard>();
        cardAdapter = new BankCardAdapter(this, cardList);
        cardRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnUnbindClickListener(new BankCardAdapter.OnUnbindClickListener() {
            @Override public void onUnbindClick(View v, final int position)
            {
                // Only the positive button has a listener, so cancelling just closes the dialog.
                showAlertDialog("解绑提示", "确定要解绑该银行卡吗？", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which)
                    {
                        VdsAgent.onClick(this, dialog, which);
                        if (reqAccount != null) reqAccount = null;
                        // Each confirmation builds a fresh request that carries only the chosen
                        // card's id. position indexes cardList, which is the list last handed to
                        // the adapter.
                        reqAccount = new ReqAccount();
                        reqAccount.bankCardId = cardList.get(position).bankCardId;
                        unbindBankCard();
                    }
                }, null, null);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
    }

    /**
     * Kept as a field so onDestroy can cancel a load that is still in flight.
     */
    ApiSubscriber<BankCards> cardsSubscriber;

    private void loadBankCards()
    {
        cardsSubscriber = new ApiSubscriber<BankCards>() {
            @Override public void onStart()
            {
                super.onStart();
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override public void onFinish()
            {
                loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
            }

            @Override public void onFailure(Throwable e)
            {
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
            }

            // Stores the response and swaps cardList for its bankCardList. A null or empty list
            // switches the pager to EMPTY and hides both the list and the message view. Otherwise
            // both are shown and the adapter receives the new list.
            @Override public void onSuccess(BankCards bankCards)
            {
                BankCardManageActivity.this.bankCards = bankCards;
                cardList = BankCardManageActivity.this.bankCards.bankCardList;
                if (cardList != null && cardList.size() > 0) {
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    messageView.setVisibility(View.VISIBLE);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    // initListeners has already set cardAdapter, so the else branch is the one
                    // normally taken.
                    if (cardAdapter == null) {
                        cardAdapter = new BankCardAdapter(BankCardManageActivity.this, cardList);
                        cardRecyclerView.setAdapter(cardAdapter);
                    } else {
                        cardAdapter.setData(cardList);
                    }
                } else {
                    loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    loadingPager.setEmptyText("您还没有添加银行卡哦！");
                    messageView.setVisibility(View.GONE);
                    cardRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        ReqBase reqBase = new ReqBase();
        // Subscribing and unsubscribing happen on io, while callbacks are observed on the main
        // thread so they may touch views.
        ServiceFactory.create(WalletApi.class).getBankCards(reqBase).compose(new DataTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cardsSubscriber);
    }

    /**
     * The unbind endpoint returns a BankCards value, so onSuccess below shows the remaining cards
     * the same way loadBankCards does.
     */
    ApiSubscriber<BankCards> unbindSubscriber;

    private void unbindBankCard()
    {
        unbindSubscriber = new ApiSubscriber<BankCards>() {
            @Override public void onStart()
            {
                super.onStart();
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override public void onFinish()
            {
                loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
            }

            @Override public void onFailure(Throwable e)
            {
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override public void onSuccess(BankCards bankCards)
            {
                BankCardManageActivity.this.bankCards = bankCards;
                cardList = BankCardManageActivity.this.bankCards.bankCardList;
                if (cardList != null && cardList.size() > 0) {
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    messageView.setVisibility(View.VISIBLE);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    if (cardAdapter == null) {
                        cardAdapter = new BankCardAdapter(BankCardManageActivity.this, cardList);
                        cardRecyclerView.setAdapter(cardAdapter);
                    } else {
                        cardAdapter.setData(cardList);
                    }
                } else {
                    loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    loadingPager.setEmptyText("您还没有添加银行卡哦！");
                    messageView.setVisibility(View.GONE);
                    cardRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        // Sends the ReqAccount built in the dialog listener, so reqAccount must be set before this
        // call.
        ServiceFactory.create(WalletApi.class).unbindBankCard(reqAccount).compose(new DataTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(unbindSubscriber);
    }

    /**
     * EventBus delivers posted Strings here on the main thread. Only the exact text
     * "BankCardManageActivity" reloads; any other string is ignored.
     */
    public void onEventMainThread(String message)
    {
        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "BankCardManageActivity")) {
            loadBankCards();
        }
    }

    @Override protected void onDestroy()
    {
        // Cancelling pending requests stops their callbacks from touching views after the screen
        // is gone.
        if (cardsSubscriber != null && !cardsSubscriber.isUnsubscribed())
            cardsSubscriber.unsubscribe();
        if (unbindSubscriber != null && !unbindSubscriber.isUnsubscribed())
            unbindSubscriber.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bankcard, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item)
    {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add_bankcard) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.addbankcard");
            // Passes this screen's pageName to the add-card screen under the "Activity" extra.
            intent.putExtra("Activity", pageName);
            startActivity(intent);
            // VdsAgent is told the outcome of the click, and that value matches what is returned
            // below.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
