/*
 * Lets the user pick which bank card a withdrawal uses. The card list arrives in the "BankCards"
 * intent extra and is shown without a network request. A fresh load happens only on a pager click
 * or a "SelectBankCardActivity" String event. Tapping a card marks it in the adapter and sends a
 * bind request with that card's id. On success, and also on back press, the String
 * "WithDrawalActivity" is posted on EventBus before the activity finishes. request is a shared
 * ReqAccount: the tap handler and the reload loop both write it, and bindSelectedCard sends it.
 */
package com.oblabex.renter.component.activity.wallet;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.wallet.SelectBankCardAdapter;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.rx.ApiSubscriber;
import com.oblabex.renter.http.rx.DataTransformer;
import com.oblabex.renter.http.rx.ResponseTransformer;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.wallet.BankCard;
import com.oblabex.renter.model.wallet.BankCards;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.widget.LoadingPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBankCardActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private RecyclerView cardRecyclerView;
    private LinearLayout parentLayout;
    private SelectBankCardAdapter cardAdapter;
    private List<BankCard> cardList;
    private BankCards bankCards;
    /**
     * Holds the card id that bindSelectedCard sends; a tap or a reload creates it on first use.
     */
    private ReqAccount request;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_select);
        EventBus.getDefault().register(this);
        initViews();
        initListeners();
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's navigation click goes through onBackPressed, so it also posts the refresh
        // event.
        setupToolbar("选择银行卡", toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        cardRecyclerView = (RecyclerView) findViewById(R.id.bandcard_recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(1);
        cardRecyclerView.setLayoutManager(mLayoutManager);
        parentLayout = (LinearLayout) findViewById(R.id.layout_parent);
        // A missing extra leaves cardList null, and initListeners then substitutes an empty list.
        bankCards = (BankCards) getIntent().getSerializableExtra("BankCards");
        if (bankCards != null) {
            cardList = bankCards.bankCardList;
        }
    }

    private void initListeners()
    {
        loadingPager.attachTo(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                loadBankCards();
            }
        });
        // With no cards the pager moves to EMPTY and the list is hidden, yet the adapter is still
        // attached so a later reload can fill it through setData.
        if (cardList == null) cardList = new ArrayList<BankCard>();
        if (cardList.size() == 0) {
            loadingPager.setState(LoadingPager.LoadingState.LOADING);
            loadingPager.setState(LoadingPager.LoadingState.EMPTY);
            loadingPager.setEmptyText("您还没有添加银行卡哦！");
            cardRecyclerView.setVisibility(View.GONE);
        }
        cardAdapter = new SelectBankCardAdapter(this, cardList);
        cardRecyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new SelectBankCardAdapter.OnItemClickListener() {
            // obj is the tapped position in cardList. The card id goes both into request and to
            // the adapter as the selected card before the bind is sent, so the mark stays even if
            // the request then fails.
            @Override public void onItemClick(View view, int obj)
            {
                if (request == null) request = new ReqAccount();
                request.bankCardId = cardList.get(obj).bankCardId;
                cardAdapter.setData(cardList, cardList.get(obj).bankCardId);
                bindSelectedCard();
            }

            // Long presses are ignored.
            @Override public void onItemLongClick(View view, int obj)
            {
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
     * Kept so onDestroy can cancel a load that is still in flight.
     */
    ApiSubscriber<BankCards> cardsSubscriber;

    private void loadBankCards()
    {
        cardsSubscriber = new ApiSubscriber<BankCards>() {
            @Override public void onPrepare()
            {
                super.onPrepare();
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
                // Replaces cardList with the server list, so positions from later taps index the
                // new data.
                cardList = bankCards.bankCardList;
                if (cardList != null && cardList.size() > 0) {
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    cardRecyclerView.setVisibility(View.VISIBLE);
                    // If several cards have employ "1", the last one wins. If none has it, request
                    // keeps its previous value, or is empty when there was none.
                    for (int i = 0; i < cardList.size(); i++) {
                        if (cardList.get(i).employ.equals("1")) {
                            if (request != null) request = null;
                            request = new ReqAccount();
                            request.bankCardId = cardList.get(i).bankCardId;
                        }
                    }
                    // initListeners always sets cardAdapter first, so normally the else branch
                    // runs and passes the id from request so the adapter marks that card.
                    if (cardAdapter == null) {
                        cardAdapter = new SelectBankCardAdapter(SelectBankCardActivity.this, cardList);
                        cardRecyclerView.setAdapter(cardAdapter);
                    } else {
                        if (request == null) request = new ReqAccount();
                        cardAdapter.setData(cardList, request.bankCardId);
                    }
                } else {
                    // Only the list view is hidden here; the adapter is not updated.
                    loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    loadingPager.setEmptyText("您还没有添加银行卡哦！");
                    cardRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        ReqBase reqBase = new ReqBase();
        ServiceFactory.create(WalletApi.class).getBankCards(reqBase).compose(new DataTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cardsSubscriber);
    }

    /**
     * The bind result is taken as the RespBody<Object> wrapper through ResponseTransformer, and
     * its content is never read.
     */
    ApiSubscriber<RespBody<Object>> bindSubscriber;

    private void bindSelectedCard()
    {
        bindSubscriber = new ApiSubscriber<RespBody<Object>>() {

            @Override public void onSuccess(RespBody<Object> result)
            {
                handleBindResult(result);
            }

            @Override public void onPrepare()
            {
                super.onPrepare();
                showProgress(true);
            }

            @Override public void onFinish()
            {
                hideProgress();
            }

            @Override public void onFailure(Throwable throwable)
            {
                hideProgress();
            }

            private void handleBindResult(RespBody<Object> result)
            {
                // Any result that reaches onSuccess closes the screen after posting
                // "WithDrawalActivity". A failure only hides progress and leaves the screen open
                // for another tap.
                EventBus.getDefault().post("WithDrawalActivity");
                finish();
            }
        };
        // Requires request to be set; the tap handler sets it right before calling.
        ServiceFactory.create(WalletApi.class).bindBankCard(request).compose(new ResponseTransformer()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bindSubscriber);
    }

    /**
     * Posted Strings are delivered here on the main thread; only "SelectBankCardActivity" reloads
     * the list.
     */
    public void onEventMainThread(String message)
    {
        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "SelectBankCardActivity")) {
            loadBankCards();
        }
    }

    @Override protected void onDestroy()
    {
        // Unregistering and cancelling both subscribers keeps late callbacks from touching the
        // destroyed views.
        EventBus.getDefault().unregister(this);
        if (cardsSubscriber != null && !cardsSubscriber.isUnsubscribed())
            cardsSubscriber.unsubscribe();
        if (bindSubscriber != null && !bindSubscriber.isUnsubscribed())
            bindSubscriber.unsubscribe();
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
            // pageName goes to the add-card screen under the "Activity" extra.
            intent.putExtra("Activity", pageName);
            startActivity(intent);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The refresh event is posted on every back press, whether or not a card was bound.
        EventBus.getDefault().post("WithDrawalActivity");
        finish();
    }
}
