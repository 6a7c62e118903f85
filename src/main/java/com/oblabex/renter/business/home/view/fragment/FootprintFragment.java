/*
 * Shows one list of past records, chosen by the code argument, and lets the user refresh it, clear
 * it, or contact a landlord and then write a rating. onCreate reads the code and builds a
 * WishListPresenterImpl with this view, but keeps no reference to it; the presenter and adapter
 * fields are filled only through the setPresenter and setAdapter callbacks. onCreateView binds the
 * views, then onViewCreated runs init, which sets up the list and starts the presenter. Three
 * triggers reload from page 1: a pull-to-refresh, a posted NewHomeData event and onNetReConnected.
 * A successful rating patches the matching adapter row in place.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.common.call.CallServiceHelper;
import com.oblabex.renter.common.call.interfaces.ServiceEvaluateCallBack;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.home.contract2.HomeListPresenter;
import com.oblabex.renter.home.contract2.HomeListView;
import com.oblabex.renter.home.presenter2.WishListPresenterImpl;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.homepage.NewHomeData;
import com.oblabex.renter.model.homepage.WishHistory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintFragment extends BaseFragment implements HomeListView {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.rv_wishes)
    RecyclerView rvWishes;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the 16dp spacing decoration; once it is non-null, later init calls add no second
     * decoration.
     */
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * Stays null until setPresenter is called, which is why init and the reload paths check it.
     */
    HomeListPresenter presenter;
    /**
     * Set in setAdapter; showClearDialog and updateWishEvaluate use it without a null check.
     */
    HomeListAdapter adapter;
    private Unbinder unbinder;
    private CallServiceHelper callServiceHelper;
    /**
     * Taken from the "code" argument; it feeds the presenter and picks the record name in the
     * clear dialog.
     */
    private String code;

    /**
     * The key "code" must match the one read back in onCreate.
     */
    public static FootprintFragment newInstance(String code) {
        FootprintFragment fragment = new FootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onContactLandlord(final int i, String companyId, LandLord landLord, final int index) {
        // Created on first use and reused for later calls; onDestroyView dismisses its evaluation
        // dialog.
        if (callServiceHelper == null) {
            callServiceHelper = new CallServiceHelper(getActivity());
        }
        // The int id is passed as a string, for example 5 becomes "5". The list index is captured
        // so that a successful rating updates that same row.
        callServiceHelper.showCallService("" + i, companyId, landLord, new ServiceEvaluateCallBack<ReqServiceEvaluate>() {
            @Override
            public void success(ReqServiceEvaluate data) {
                AddDescEvent event = new AddDescEvent();
                event.desc = data;
                event.index = index;
                updateWishEvaluate(event);
            }
        });
    }

    @Override
    public void init() {
        if (rvWishes != null) {
            rvWishes.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorControlActivated);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // The same reset-then-load-page-1 pair is used by the NewHomeData handler and
                    // onNetReConnected.
                    presenter.resetPage();
                    presenter.loadPage(1);
                }
            });
        }
        if (presenter != null) {
            presenter.start();
        }

        // dpToPx turns the 16dp gap into pixels for the current screen density.
        int itemSpace = AppUtil.dpToPx(getContext(), 16);
        if (itemDecoration == null) {
            itemDecoration = new BlankItemDecoration(itemSpace);
            if (rvWishes != null) {
                rvWishes.addItemDecoration(itemDecoration);
            }
        }
    }

    public void showClearDialog() {
        // An empty list shows a toast and returns before any dialog is built.
        if (adapter.getDataSize() == 0) {
            Toast.makeText(activity, R.string.nocleardata, Toast.LENGTH_SHORT).show();
            return;
        }
        // confirm_clear is a format string; the record type name is put into its placeholder.
        String confirmText = getString(R.string.confirm_clear);
        String title = getString(R.string.warmth_prompt);
        // Stays empty when code matches neither case. code must be non-null here, because a switch
        // on a null String throws NullPointerException.
        String content = "";

        // The record type being cleared depends on the list code
        switch (code) {
            case "recentDialing":
                content = String.format(confirmText, getString(R.string.call_record));
                break;
            case "browsingRecord":
                content = String.format(confirmText, getString(R.string.browse_record));
                break;
        }

        // Cancel has no listener and only closes the dialog. Clear all asks the presenter to clear
        // everything and freezes the list's layout and scrolling.
        DialogUtils.showConfirmDialog(activity, title, content, true, getString(R.string.cancel), null, getString(R.string.clear_all), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.clearAll();
                rvWishes.setLayoutFrozen(true);
            }
        }, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString("code");
        }
        // code is read first because the presenter is built with it.
        new WishListPresenterImpl(this, code);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_footprint, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the event subscription, the presenter and any open
        // evaluation dialog are torn down.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.destroy();
        if (callServiceHelper != null) {
            callServiceHelper.dismissAddServiceEvaluateDialog();
        }
    }

    /**
     * The event payload is ignored; any NewHomeData post on the main thread just reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewHomeData data) {
        if (presenter != null) {
            presenter.resetPage();
            presenter.loadPage(1);
        }
    }

    public void onNetReConnected() {
        if (presenter != null) {
            presenter.resetPage();
            presenter.loadPage(1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public void updateWishEvaluate(AddDescEvent event) {
        // A null desc leaves the list unchanged. event.index must be a valid adapter position.
        if (null != event.desc) {
            WishHistory data = adapter.getItem(event.index);
            data.remark = event.desc.remark;
            try {
                // An empty score becomes 0, "4" becomes 4, and "4.5" throws NumberFormatException,
                // so the catch also gives 0.
                data.score = TextUtils.isEmpty(event.desc.score) ? 0 : Integer.parseInt(event.desc.score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                data.score = 0;
            }
            data.scoreDtl = event.desc.scoreDtlDesc;
            // Only the edited row is redrawn, not the whole list.
            adapter.notifyItemChanged(event.index);
        }
    }

    @Override
    public void setAdapter(HomeListAdapter adapter) {
        rvWishes.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void setPresenter(HomeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvWishes;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Guarded so the call is ignored when the refresh layout is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

}
