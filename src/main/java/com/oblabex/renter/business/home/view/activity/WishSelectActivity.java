/*
 * Lets the user pick rooms from a list of wish histories passed in through the intent, and reports
 * the chosen room ids through a WishSelectEvent. onCreate binds the views and intent data, then
 * builds an adapter that preselects up to five items and shows them in a two-column grid. Each
 * check change in the adapter calls back into onWishChecked, which refreshes the counter and the
 * submit button. submit sends the ids and closes the screen only when more than one room is
 * selected.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.bingod.antipyretic.library.AntipyreticInjector;

import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.adapter.MyWishSelectAdapter;
import com.oblabex.renter.business.home.event.WishSelectEvent;
import com.oblabex.renter.model.homepage.WishHistory;

import java.util.ArrayList;
import java.util.List;

public class WishSelectActivity extends BaseActivity implements MyWishSelectAdapter.OnWishCheckListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_count)
    TextView tvCount;

    // filled from the launching intent by WishSelectActivity_Binder
    ArrayList<WishHistory> wishHistories;

    @BindColor(R.color.colorControlActivated)
    int colorControlActivated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_select);
        // Views must be bound and wishHistories filled before buildAdapter runs, since it reads
        // the list and updateCount touches btnSubmit and tvCount.
        ButterKnife.bind(this);
        AntipyreticInjector.bind(this);
        initToolBar(getString(R.string.title_select_wish), toolbar, ContextCompat.getDrawable(this, R.drawable.ic_clear_mtrl_alpha));
        MyWishSelectAdapter adapter = buildAdapter(5);
        list.setAdapter(adapter);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new BlankItemDecoration(DensityUtil.dp2px(this, 4.0F), false));
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        MyWishSelectAdapter adapter = (MyWishSelectAdapter) list.getAdapter();
        ArrayList<Integer> result = adapter.getSelectedRoomIds();
        // At least two rooms are required; with zero or one selected, the screen stays open and
        // only a toast is shown.
        if (result.size() > 1) {
            AntipyreticInjector.getInstance().create(WishSelectEvent.class, this).onWishSelected(result);
            onBackPressed();
        } else {
            toast(getString(R.string.wish_selected_min));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 means none, while the closing activity slides out with
        // activity_close_out_bottom.
        overridePendingTransition(0, R.anim.activity_close_out_bottom);
    }

    @Override
    public void onWishChecked(View view, WishHistory wishHistory, List<Integer> list) {
        // A null list is ignored, leaving the counter unchanged.
        if (list != null)
            updateCount(list.size());
    }

    /**
     * Checks the first min(selectCount, size) items and adds their room ids to the list returned
     * by getSelectedRoomIds, skipping ids already in it. Example: five requested with three
     * histories gives three checked items and a count of 3. A selectCount of zero or less leaves
     * everything unchecked and the counter untouched.
     */
    public MyWishSelectAdapter buildAdapter(int selectCount) {
        MyWishSelectAdapter adapter = new MyWishSelectAdapter(wishHistories, this);
        if (selectCount > 0) {
            List<WishHistory> data = adapter.getItemList();
            selectCount = Math.min(selectCount, data.size());
            List<Integer> selections = adapter.getSelectedRoomIds();
            for (int i = 0; i < selectCount; i++) {
                WishHistory wh = data.get(i);
                wh.isChecked = true;
                if (!selections.contains(wh.roomId)) {
                    selections.add(wh.roomId);
                }
            }
            updateCount(selectCount);
        }
        return adapter;
    }

    /**
     * Formats the count with room_count_compare. A positive count enables submit and colours the
     * text from index 3 up to three characters before the end, so the formatted string needs at
     * least six characters; a 10-character string gets indices 3 to 6 coloured. A count of zero
     * disables submit and shows the text plain.
     */
    private void updateCount(int count) {
        String c = getString(R.string.room_count_compare, count);
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (count > 0) {
            btnSubmit.setEnabled(true);
            span.append(c).setSpan(new ForegroundColorSpan(colorControlActivated), 3, c.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            btnSubmit.setEnabled(false);
            span.append(c);
        }
        tvCount.setText(span);
    }
}
