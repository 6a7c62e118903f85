/*
 * Shows a list of home items whose title and list code arrive in a sticky HomeListEvent, and lets
 * the user switch into an edit mode with select-all and batch delete. Loading, selection, deletion
 * and edit-state bookkeeping go to HomeListContract.Presenter, and this activity only animates the
 * toolbar buttons, the check-all bar and list rows. The sticky event has to be delivered before
 * the presenter exists, because initView creates it from the received event code. Evaluation
 * results reach applyDesc from an AddDescEvent on the bus or from the evaluate dialog callback,
 * and both update one adapter row in place.
 */
package com.oblabex.renter.business.home.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.business.home.contract.HomeListContract;
import com.oblabex.renter.business.home.presenter.HomeListPresenter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.event.HomeListEvent;
import com.oblabex.renter.room.data.model.WishRefreshEvent;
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
 * Shows a titled list of home items; title and list code arrive with a sticky HomeListEvent.
 * Offers an edit mode with select-all and batch delete.
 */
public class HomeListActivity extends BaseActivity implements HomeListContract.View {
    /**
     * Assigned only through setPresenter, so it stays null until the presenter created in initView
     * hands itself over.
     */
    HomeListContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_edit_delete)
    TextView tvEditDelete;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.layout_checkAll)
    FrameLayout layoutCheckAll;
    @BindString(R.string.room_desc_type1)
    String type1;
    @BindString(R.string.room_desc_type2)
    String type2;
    @BindString(R.string.room_desc_type3)
    String type3;

    private Unbinder unbinder;
    HomeListAdapter adapter;
    /**
     * Mirrors the last state the user clicked on the check-all box; isAllChecked reports it to the
     * presenter.
     */
    boolean allChecked;

    /**
     * Both stay null until the sticky HomeListEvent arrives; onDestroy and the String event
     * handler depend on them.
     */
    String title;
    String eventCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        // Binding must come before EventBus registration, because a pending sticky HomeListEvent
        // is delivered during register and its handler immediately uses toolbar and list.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    // The presenter is told first so row check states change, then allChecked
                    // records the new state for later isAllChecked queries.
                    presenter.checkAll(cb.isChecked());
                    allChecked = cb.isChecked();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.destroy();

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the room recommendation list posts a WishRefreshEvent when closed, so other screens
        // can refresh their wish data; every other code posts nothing.
        if (!TextUtils.isEmpty(eventCode) && "roomRecommendation".equals(eventCode)) {
            EventBus.getDefault().post(new WishRefreshEvent(true));
        }
    }

    @Override
    public void setPresenter(HomeListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        // The new presenter is not stored here; presenter is only set when setPresenter is called,
        // and a second sticky delivery skips creation once it is set.
        if (presenter == null) new HomeListPresenter(this, eventCode);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // 16dp is converted to pixels and used for both spacing values of the item decoration.
        int padding = DensityUtil.dpToPx(this, 16);
        list.addItemDecoration(new SpaceItemDecoration(padding, padding));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Drives the whole screen setup: the toolbar title, the list view and presenter, a hidden
     * delete button, and then presenter.start() to load data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(HomeListEvent event) {
        title = event.title;
        eventCode = event.code;
        initToolbarWithNav(title, toolbar, true);
        initView();
        setEditDeleteVisible(false);
        presenter.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddDescEvent event) {
        applyDesc(event);
    }

    /**
     * Writes a finished evaluation into the adapter item at event.index and redraws only that row,
     * and a null desc leaves the list untouched.
     */
    public void applyDesc(AddDescEvent event) {
        if (event.desc != null) {
            WishHistory m = adapter.getItem(event.index);
            m.remark = event.desc.remark;
            try {
                // An empty score becomes 0 and a non-numeric one also falls back to 0 through the
                // catch, so "4" gives 4 while "abc" gives 0.
                m.score = TextUtils.isEmpty(event.desc.score) ? 0 : Integer.parseInt(event.desc.score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                m.score = 0;
            }
            m.scoreDtl = event.desc.scoreDtlDesc;
            refreshItem(event.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String string) {
        // Reacts only on the collected-rooms list and only to the collect_room_refresh message,
        // and any other string posted on the bus is ignored.
        if (title != null && TextUtils.equals(title, getString(R.string.collect_room)) && string != null && TextUtils.equals(string, getString(R.string.collect_room_refresh))) {
            // reset comes before load, so the list is reloaded from scratch rather than appended
            // to.
            presenter.reset();
            presenter.load();
        }
    }

    /**
     * Bound to the fab click by the view binding class, which jumps to the top before asking the
     * presenter to refresh.
     */
    @OnClick
    void refreshRooms() {
        list.scrollToPosition(0);
        presenter.refresh();
    }

    @OnClick
    void edit() {
        // The edit button slides 56 units right while fading out over 160 ms, and only when that
        // ends does the delete button appear at -56 with alpha 0.6 and slide in to 0 with full
        // alpha.
        tvEdit.animate().translationX(56.0F).alpha(0).setDuration(160).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvEdit.setVisibility(View.GONE);
                tvEditDelete.setVisibility(View.VISIBLE);
                tvEditDelete.setAlpha(0.6f);
                tvEditDelete.setTranslationX(-56.0F);
                tvEditDelete.animate().translationX(0).alpha(1).setDuration(160).setListener(null).start();
            }
        }).start();

        showCheckAll(true);

        presenter.startEdit();
        // Swaps the toolbar navigation icon for a cancel action that undoes edit mode: it clears
        // every item's editable flag and the adapter selection, then restores the title toolbar,
        // brings the edit button back and hides the check-all bar.
        initToolbarNavIcon(getString(R.string.cancel), toolbar, true, R.drawable.ic_clear_mtrl_alpha, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getItem(i).editable = false;
                }
                adapter.notifyDataSetChanged();
                adapter.selectedItems.clear();
                initToolbar(title, toolbar);
                presenter.setEditMode(false);
                exitEditMode(true);
                showCheckAll(false);

            }
        });
        presenter.setEditMode(true);
    }

    @Override
    public void showCheckAll(boolean show) {
        // The bar may still be hidden from layout, so it is made visible before being animated,
        // and hiding works only by sliding it off-screen.
        if (!layoutCheckAll.isShown()) {
            layoutCheckAll.setVisibility(View.VISIBLE);
        }

        if (show) {
            layoutCheckAll.animate().translationY(0).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Each time the bar slides in, the check-all box starts unchecked.
                    cbAll.setChecked(false);
                }
            }).start();
        } else {
            // Slides the bar down by 56dp, its off-screen position, instead of changing its
            // visibility.
            layoutCheckAll.animate().translationY(DensityUtil.dpToPx(getContext(), 56)).setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator()).start();
        }
    }

    @OnClick
    void delete() {
        // With nothing selected, a toast is shown instead of calling deleteSelected.
        if (presenter.hasSelection()) {
            presenter.deleteSelected();
        } else {
            showToast(getString(R.string.has_no_select));
        }
    }

    @Override
    public void exitEditMode(final boolean restoreEdit) {
        // Fades the delete button out over 160 ms, and only when restoreEdit is true does the edit
        // button slide back in the same way restoreEditButton does.
        tvEditDelete.animate().translationX(56.0F).alpha(0).setDuration(160).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvEditDelete.setVisibility(View.GONE);
                if (restoreEdit) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvEdit.setAlpha(0.6f);
                    tvEdit.setTranslationX(-56.0F);
                    tvEdit.animate().translationX(0).alpha(1).setDuration(160).setListener(null).start();
                }
            }
        }).start();


    }

    @Override
    public void setAdapter(HomeListAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(this.adapter);
    }

    @Override
    public void showDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence positiveText, DialogInterface.OnClickListener positiveListener, CharSequence negativeText, DialogInterface.OnClickListener negativeListener) {
        // Forwards to the nine-argument showDialog overload, passing null for its last two
        // arguments.
        showDialog(title, content, cancelable, positiveText, positiveListener, negativeText, negativeListener, null, null);
    }

    public void refreshItem(int position) {
        // Calls before setAdapter are ignored rather than failing.
        if (adapter != null)
            adapter.notifyItemChanged(position);
    }

    public void setEditDeleteVisible(boolean visible) {
        tvEditDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEditVisible(boolean visible) {
        tvEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void restoreEditButton() {
        tvEdit.setAlpha(0.6f);
        tvEdit.setTranslationX(-56.0F);
        tvEdit.animate().translationX(0).alpha(1).setDuration(160).setListener(null).start();
    }

    @Override
    public void showFab() {
        if (fab != null)
            fab.show();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void requestServiceEvaluate(int landlordId, String roomName, LandLord landUser, final int position) {
        // The landlord id is converted to a string for the dialog, and the result is applied
        // directly through applyDesc at the given row, the same path an AddDescEvent from the bus
        // takes.
        showEvaluateDialog(landlordId + "", roomName, landUser, new SimpleCallback<ReqServiceEvaluate>() {
            @Override
            public void onResult(ReqServiceEvaluate desc) {
                AddDescEvent event = new AddDescEvent();
                event.desc = desc;
                event.index = position;
                applyDesc(event);
            }
        });
    }

    @Override
    public void resetToolbar() {
        initToolbar(title, toolbar);
    }

    @Override
    public boolean isAllChecked() {
        return allChecked;
    }
}
