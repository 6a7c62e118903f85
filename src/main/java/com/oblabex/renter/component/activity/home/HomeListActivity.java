/*
 * One screen serves several kinds of room list, chosen by a HomeListEvent. The event sets the
 * title and code, builds a HomeListPresenter with that code when none is assigned, configures the
 * list and asks for a reload. Edit mode, selection and deletion are delegated to the presenter,
 * while the activity animates the edit and delete buttons and the select-all bar. Notes and scores
 * for a row arrive as AddDescEvent, either from the bus or from the evaluation callback. The code
 * also selects the tracked page name.
 */
package com.oblabex.renter.component.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.home.HomeListAdapter;
import com.oblabex.renter.contract.home.HomeListContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.home.HomeListPresenter;
import com.oblabex.renter.util.ApiCallback;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.SpaceItemDecoration;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.event.HomeListEvent;
import com.oblabex.renter.model.event.WishRefreshEvent;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.model.roomsearch.LandLord;
import com.oblabex.renter.model.roomsearch.ReqServiceEvaluate;

import de.greenrobot.event.EventBus;

public class HomeListActivity extends BaseActivity implements HomeListContract.HomeListView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list)
    RecyclerView list;

    /**
     * Assigned only in setPresenter. The HomeListEvent handler calls reload on it right after
     * setupList.
     */
    HomeListContract.HomeListPresenterContract presenter;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_edit_delete)
    TextView tvEditDelete;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.layout_checkAll)
    FrameLayout layoutCheckAll;


    /**
     * title and code come only from a HomeListEvent. Until one arrives they are null, so page
     * tracking matches nothing and the String handler does nothing.
     */
    String title;

    String code;

    HomeListAdapter adapter;
    /**
     * Follows the select-all box only after a user click. The programmatic setChecked(false) in
     * setCheckAllVisible does not fire onClick, so it does not change this field.
     */
    boolean allChecked;  //is all Item checked

    @BindString(R.string.room_desc_type1)
    String type1;
    @BindString(R.string.room_desc_type2)
    String type2;
    @BindString(R.string.room_desc_type3)
    String type3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableTransition(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The list is configured only when a
        // HomeListEvent arrives.
        EventBus.getDefault().register(this);
        cbAll.setOnClickListener(new View.OnClickListener() {   //选择全部按钮
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The box's state after the click goes to the presenter and is also kept for
                // isAllChecked.
                if (v instanceof CheckBox) {
                    presenter.selectAll(((CheckBox) v).isChecked());
                    allChecked = ((CheckBox) v).isChecked();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // release runs before super.onDestroy. The field is null when setPresenter was never
        // called.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //推荐房源列表关闭时，通知心愿单刷新数据
        if (!TextUtils.isEmpty(code) && "roomRecommendation".equals(code)) {
            EventBus.getDefault().post(new WishRefreshEvent(true));
        }
    }

    @Override
    public void setPresenter(HomeListContract.HomeListPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupList() {
        if (presenter == null) {
            new HomeListPresenter(this, code);
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        int space = CommonUtils.dpToPx(this, 16);
        list.a(new SpaceItemDecoration(space, space));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each event re-reads title and code, rebuilds the toolbar, hides the delete button and
     * reloads. A later event keeps the existing presenter, because setupList builds one only when
     * the field is null.
     */
    public void onEventMainThread(HomeListEvent event) {
        title = event.title;
        code = event.code;

        setupToolbar(title, toolbar, true);

        setupList();
        setEditDeleteVisible(false);
        presenter.reload();
    }

    public void onEventMainThread(AddDescEvent event) {
        applyDescription(event);
    }

    /**
     * Writes the note, score and score detail into the row at event.index, then redraws that row.
     * The adapter must already be set. A null desc changes nothing. Empty or non-integer score
     * text becomes 0: "" gives 0, "4" gives 4, and "4.5" throws NumberFormatException, so it gives
     * 0.
     */
    public void applyDescription(AddDescEvent event) {
        if (event.desc != null) {
            WishHistory item = (WishHistory) adapter.getItem(event.index);
            item.remark = event.desc.remark;
            try {
                item.score = TextUtils.isEmpty(event.desc.score) ? 0 : Integer.parseInt(event.desc.score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                item.score = 0;
            }
            item.scoreDtl = event.desc.scoreDtlDesc;
            refreshItem(event.index);
        }
    }

    public void onEventMainThread(String str) {
        // Acts only when both the current title and the message equal fixed strings. The selection
        // is cleared before the data reloads.
        if (title != null && TextUtils.equals(title, "收藏房源") && str != null && TextUtils.equals(str, "刷新收藏房源")) {
            presenter.clearSelection();
            presenter.loadData();
        }
    }

    @Override
    protected void trackPageStart(String name) {
        // The page name follows the code. Any other code, including null, tracks no page.
        // trackPageEnd uses the same mapping, so each start name pairs with its end name.
        if ("recentDialing".equals(code)) {
            EventTracker.startPage("HomeListActivityDial");
        } else if ("roomRecommendation".equals(code)) {
            EventTracker.startPage("HomeListActivityRecommend");
        } else if ("favoriteRoom".equals(code)) {
            EventTracker.startPage("HomeListActivityFavorite");
        } else if ("browsingRecord".equals(code)) {
            EventTracker.startPage("HomeListActivityHistory");
        }
    }

    @Override
    protected void trackPageEnd(String name) {
        if ("recentDialing".equals(code)) {
            EventTracker.endPage("HomeListActivityDial");
        } else if ("roomRecommendation".equals(code)) {
            EventTracker.endPage("HomeListActivityRecommend");
        } else if ("favoriteRoom".equals(code)) {
            EventTracker.endPage("HomeListActivityFavorite");
        } else if ("browsingRecord".equals(code)) {
            EventTracker.endPage("HomeListActivityHistory");
        }
    }

    @OnClick(R.id.fab)
    void refreshRooms() {
        list.c(0);
        presenter.pullToRefresh();
    }

    @OnClick(R.id.tv_edit)
    void edit() {
        // The edit button slides 56 px right while fading out over 160 ms. Only when that ends
        // does the delete button appear, starting 56 px left at 0.6 alpha and sliding into place.
        tvEdit.animate().translationX(56f).alpha(0f).setDuration(160)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) { // the delete button should be shown now
                        (tvEdit).setVisibility(View.GONE);
                        tvEditDelete.setVisibility(View.VISIBLE);
                        tvEditDelete.setAlpha(0.6f);
                        tvEditDelete.setTranslationX(-56f);
                        tvEditDelete.animate().translationX(0f).alpha(1f).setDuration(160).setListener(null).start();
                    }
                })
                .start();
        // The select-all bar and the presenter enter edit mode at once, without waiting for the
        // button animation.
        setCheckAllVisible(true);
        presenter.startEditMode();

        // The toolbar shows a fixed title with a close icon. Its click undoes edit mode: it clears
        // each row's editable flag, refreshes, empties adapter.items, restores the title, turns
        // editing off and brings back the edit button and hides the bar.
        setupToolbar("取消", toolbar, true, R.drawable.ic_clear_mtrl_alpha, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (int i = 0; i < adapter.getItemList().size(); i++) {
                    ((WishHistory) adapter.getItem(i)).editable = false;
                }
                adapter.notifyDataChanged();
                adapter.items.clear();
                setupToolbar(title, toolbar);
                presenter.setEditing(false);
                setEditVisible(true);
                setCheckAllVisible(false);
            }
        });
        // Pairs with the setEditing(false) call in the cancel handler above.
        presenter.setEditing(true);
    }


    @Override
    public void setCheckAllVisible(final boolean visible) {
        // The bar is made visible once and is then only moved: translationY 0 shows it in place,
        // and 56dp slides it down. isShown is also false when an ancestor is hidden.
        if (!layoutCheckAll.isShown())
            layoutCheckAll.setVisibility(View.VISIBLE);
        if (visible) {
            layoutCheckAll.animate().translationY(0).setInterpolator(new android.support.v4.view.b.b()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The box is unchecked as the bar starts sliding in. allChecked is not reset
                    // by this.
                    cbAll.setChecked(false);
                }

            }).start();
        } else {
            layoutCheckAll.animate().translationY(CommonUtils.dpToPx(getContext(), 56)).setInterpolator(new android.support.v4.view.b.a_2()).start();
        }
    }

    @OnClick(R.id.tv_edit_delete)
    void delete() {
        // Deletion goes to the presenter only when something is selected. Otherwise only a toast
        // appears.
        if (presenter.hasSelection()) {
            presenter.deleteSelected();
        } else {
            showToast("还没有选择哦");
        }
    }

    @Override
    public void setEditVisible(final boolean visible) {
        // Always fades the delete button out and hides it. The edit button returns only when
        // visible is true, using the same 0.6 alpha, 56 px slide as edit().
        tvEditDelete.animate().translationX(56f).alpha(0f).setDuration(160)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        (tvEditDelete).setVisibility(View.GONE);
                        if (visible) { // the edit button should appear again
                            tvEdit.setVisibility(View.VISIBLE);
                            tvEdit.setAlpha(0.6f);
                            tvEdit.setTranslationX(-56f);
                            tvEdit.animate().translationX(0f).alpha(1f).setDuration(160).setListener(null).start();
                        }
                    }
                })
                .start();
    }

    @Override
    public void setAdapter(HomeListAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }


    @Override
    public void showConfirmDialog(CharSequence title, CharSequence message, boolean isTouchable, CharSequence positiveButton, DialogInterface.OnClickListener positiveClick,
                                  CharSequence negativeButton, DialogInterface.OnClickListener negativeClick) {
        // Delegates to the nine-argument overload, with null for its last two arguments.
        showConfirmDialog(title, message, isTouchable, positiveButton, positiveClick, negativeButton, negativeClick, null, null);
    }


    /**
     * Redraws one row when an adapter is set. The index is not range-checked here.
     */
    public void refreshItem(int index) {
        if (adapter != null)
            adapter.notifyItemChanged(index);
    }

    /**
     * Switches visibility immediately with no animation, unlike setEditVisible.
     */
    public void setEditDeleteVisible(boolean visible) {
        tvEditDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEditButtonVisible(boolean visible) {
        tvEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only animates and never changes visibility, so a GONE button stays hidden.
     */
    @Override
    public void animateEditIn() {
        // show edit button with animation
        tvEdit.setAlpha(0.6f);
        tvEdit.setTranslationX(-56f);
        tvEdit.animate().translationX(0f).alpha(1f).setDuration(160).setListener(null).start();
    }

    @Override
    public void hideFab() {
        if (fab != null) fab.a();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void showEvaluateDialog(int status, LandLord landLord, final int index) {
        // The status is sent as text. On success, the result is wrapped in an AddDescEvent for the
        // given row and applied directly, following the same path as bus events.
        submitEvaluate(status + "", landLord, new ApiCallback<ReqServiceEvaluate>() {
            @Override
            public void onSuccess(ReqServiceEvaluate result) {
                AddDescEvent event = new AddDescEvent();
                event.desc = result;
                event.index = index;
                applyDescription(event);
            }
        });

    }

    @Override
    public void refreshTitle() {
        setupToolbar(title, toolbar);
    }

    @Override
    public boolean isAllChecked() {
        return allChecked;
    }

}
