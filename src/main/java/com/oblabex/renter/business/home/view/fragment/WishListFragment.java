/*
 * Shows one kind of room list, picked by the "code" argument, and hands loading to a presenter
 * that is stored only through setPresenter. The data is reset and page 1 is reloaded on resume, on
 * pull-to-refresh, on network reconnect and on any NewHomeData event. The presenter calls back
 * through the View methods to set the adapter, count, refresh spinner and header. The header
 * button either asks for new recommendations or confirms and clears the records. Evaluation
 * results from the host activity are written into the adapter item at a given index.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.business.home.contract.WishListContract;
import com.oblabex.renter.business.home.presenter.WishListPresenter;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.homepage.NewHomeData;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.util.SimpleCallback;
import com.oblabex.renter.util.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 愿望清单
 */
public class WishListFragment extends BaseFragment implements WishListContract.View {
    /**
     * Filled only by setPresenter; the lifecycle callbacks check it for null before use.
     */
    WishListContract.Presenter presenter;
    /**
     * Value of the "code" argument, or null when there are no arguments. "roomRecommendation"
     * changes the button, count text and refresh behaviour; clearAll picks the dialog text from
     * the other values.
     */
    private String type;
    private Unbinder unbinder;
    /**
     * Kept so applyDescEvent can read and refresh items by position.
     */
    HomeListAdapter adapter;
    /**
     * Built on the first initView only; the null check stops the same spacing from being added
     * twice.
     */
    SpaceItemDecoration itemDecoration;

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.rv_wishes)
    RecyclerView rvWishes;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_room_count)
    TextView tvRoomCount;
    @BindView(R.id.tv_room_clear)
    AppCompatButton tvRoomClear;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    /**
     * Drops loaded data and fetches page 1 again once the network is back.
     */
    @Override
    public void onNetworkReconnected() {
        if (presenter != null) {
            presenter.resetData();
            presenter.loadData(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("code");
        }
        // No reference is kept here; the field is filled only when setPresenter is called.
        new WishListPresenter(this, type);

        // EventBus throws if the same subscriber registers twice, and onViewCreated registers too,
        // so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        View view = View.inflate(getContext(), R.layout.fragment_wishlist, null);
        // Keeps the unbinder so onDestroyView can null out the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters, so a view recreated while the fragment lives must subscribe
        // again to keep getting NewHomeData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen always restarts the list from page 1.
        if (presenter != null) {
            presenter.resetData();
            presenter.loadData(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null, so no view method may run until the view is
        // bound again.
        unbinder.unbind();

        // Pairs with the registration in onViewCreated so no events reach a fragment without a
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPresenter(WishListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        if (rvWishes != null) {
            rvWishes.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorControlActivated);
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            presenter.resetData();
                            presenter.loadData(1);
                        }
                    });
        }
        // start comes after the layout manager and refresh listener are set.
        if (presenter != null) {
            presenter.start();
        }

        // In recommendation mode the button relabels to a swap action, the header gets a fixed
        // title and pull-to-refresh is turned off.
        if ("roomRecommendation".equals(type)) {
            tvRoomClear.setText(getString(R.string.change_for_change));
            tvRoomCount.setText(getString(R.string.preferences_for_you));
            swipeRefreshLayout.setEnabled(false);
        }

        // 16 dp is converted to pixels for the current screen density and used for both horizontal
        // and vertical gaps.
        int horizontalSpace = DensityUtil.dp2px(getContext(), 16.0F);
        int verticalSpace = DensityUtil.dp2px(getContext(), 16.0F);
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration(horizontalSpace, verticalSpace);
            if (rvWishes != null) {
                rvWishes.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // These early returns skip the transition when the header already has the requested state.
        if (visible && layoutHeader.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!visible && layoutHeader.getVisibility() == View.GONE) {
            return;
        }

        layoutHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Fade and ChangeBounds together animate the header's appearance and the shift of its
        // siblings inside parent.
        TransitionSet transitionSet = new TransitionSet();
        Fade firstTransition = new Fade();
        ChangeBounds secondTransition = new ChangeBounds();
        transitionSet.addTransition(firstTransition).addTransition(secondTransition);
        TransitionManager.beginDelayedTransition(parent, transitionSet);
    }

    @Override
    public void showConfirmDialog(CharSequence title, CharSequence message, CharSequence trueFalg, DialogInterface.OnClickListener listener) {
        // The cancel button has no listener, so it only dismisses; the positive button uses the
        // caller's label and listener.
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(trueFalg, listener)
                .create()
                .show();
    }

    @Override
    public void setAdapter(HomeListAdapter adapter) {
        // Stored as well as attached so applyDescEvent can reach the same adapter.
        rvWishes.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public RecyclerView clearChildFragmentManager() {
        return rvWishes;
    }

    @Override
    public void requestServiceEvaluate(int serviceId, String type, LandLord landLord, int index) {
        // The service id is passed as a string, and the result is wrapped in an AddDescEvent with
        // the row index and applied directly rather than posted on EventBus.
        hostActivity.showServiceEvaluateDialog(serviceId + "", type, landLord, new SimpleCallback<ReqServiceEvaluate>() {
            @Override
            public void onResult(ReqServiceEvaluate desc) {
                AddDescEvent event = new AddDescEvent();
                event.desc = desc;
                event.index = index;
                applyDescEvent(event);
            }
        });
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setRoomCount(int count) {
        // Recommendation mode keeps its fixed title; otherwise a count of 3 shows "3套房源".
        if (!"roomRecommendation".equals(type)) {
            tvRoomCount.setText(count + "套房源");
        }
    }

    @OnClick({R.id.tv_room_clear})
    void clearAll() {
        if ("roomRecommendation".equals(type)) {
            // Recommendation mode swaps the list with no confirmation.
            presenter.changeRecommendations();
        } else {
            // confirm_clear is a format string filled with the record kind; a type matching no
            // case leaves the message empty.
            String t = getString(R.string.confirm_clear);
            String oper = "";
            switch (type) {
                case "browsingRecord": {
                    oper = String.format(t, getString(R.string.browse_record));
                    break;
                }
                case "recentDialing": {
                    oper = String.format(t, getString(R.string.call_record));
                    break;
                }
                case "favoriteRoom": {
                    oper = String.format(t, getString(R.string.collect_room));
                    break;
                }
            }
            hostActivity.showDialog(getString(R.string.warmth_prompt), oper, true, getString(R.string.cancel), null, getString(R.string.clear_all),
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the click to the GrowingIO agent before acting on it.
                            VdsAgent.onClick(this, dialog, which);
                            presenter.clearRecords();
                            // Freezes the list after the clear request, which stops its layout and
                            // scroll updates.
                            rvWishes.setLayoutFrozen(true);
                        }
                    },
                    null, null
            );
        }
    }

    /**
     * 应用点评
     */
    public void applyDescEvent(AddDescEvent event) {
        // A null desc changes nothing; event.index must be a valid adapter position.
        if (event.desc != null) {
            WishHistory listBean = adapter.getItem(event.index);
            listBean.remark = event.desc.remark;
            try {
                // An empty score becomes 0 and "4" becomes 4; a non-integer such as "4.5" throws,
                // is caught below and also gives 0.
                listBean.score = TextUtils.isEmpty(event.desc.score) ? 0 : Integer.parseInt(event.desc.score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                listBean.score = 0;
            }
            listBean.scoreDtl = event.desc.scoreDtlDesc;
            // Only the edited row is rebound.
            adapter.notifyItemChanged(event.index);
        }
    }


    /**
     * Delivered on the main thread; the payload is ignored and any NewHomeData triggers a reset
     * and reload of page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewHomeData newHomedata) {
        if (presenter != null) {
            presenter.resetData();
            presenter.loadData(1);
        }
    }
}
