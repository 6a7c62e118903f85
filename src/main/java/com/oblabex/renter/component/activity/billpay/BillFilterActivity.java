/*
 * Lets the user choose bill filter items and hands the choice back to the activity that started
 * it. Filter groups and the current selection arrive as serializable intent extras. If no groups
 * arrive, they are fetched through BillApi and drawn once the response reaches the main thread.
 * Each group is drawn as a title TextView followed by a wrapping row of checkboxes, and every
 * checkbox change edits selectedFilters in place through toggleItemSelection. The confirm button
 * puts both lists back into the result intent under the same extra keys and finishes.
 */
package com.oblabex.renter.component.activity.billpay;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.api.bill.BillApi;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.api.model.ReqBase;
import com.oblabex.renter.model.billpay.FilterItemVo;
import com.oblabex.renter.model.billpay.FilterVo;
import com.oblabex.renter.model.billpay.RespFilterList;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.base.widget.LoadingPager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every filter group with its selectable items, filled from the intent or from the network and
     * returned unchanged on confirm.
     */
    ArrayList<FilterVo> filters = new ArrayList<>();
    /**
     * The current selection: toggleItemSelection keeps one entry per filterId it touches, each
     * holding only the chosen items.
     */
    ArrayList<FilterVo> selectedFilters = new ArrayList<>();

    LinearLayout filterContainer;
    Button confirmButton;
    /**
     * Kept so that a retry or onDestroy can cancel a filter request that is still pending.
     */
    private ApiSubscriber<RespFilterList> filterSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_filter);
        // The loading pager's retry click repeats the network fetch of the filter groups.
        mLoadingPager.generate(findViewById(R.id.sv_content), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadFilters();
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar("账单筛选", toolbar);
        filterContainer = (LinearLayout) findViewById(R.id.llFilterContainer);
        confirmButton = (Button) findViewById(R.id.btn_one);
        confirmButton.setText("确认");
        confirmButton.setOnClickListener(this);
        // Hidden until renderFilters runs, so nothing can be confirmed before the groups are on
        // screen.
        confirmButton.setVisibility(View.GONE);
        // Both extras are cast to ArrayList<FilterVo> and copied into this activity's lists; the
        // caller must supply both, since addAll throws on a null list.
        filters.addAll((ArrayList<FilterVo>) getIntent().getSerializableExtra("bundle_key_intent_bill_filters"));
        selectedFilters.addAll((ArrayList<FilterVo>) getIntent().getSerializableExtra("bundle_key_intent_bill_filters_selected"));

        // Groups passed in by the caller are drawn at once; an empty list makes the screen fetch
        // them from the server instead.
        if (filters != null && filters.size() > 0) {
            renderFilters(filters);
        } else {
            loadFilters();
        }
    }

    /**
     * Appends a title and an item row to filterContainer for each group that has items, then
     * reveals the bottom bar and the confirm button. Views are appended without clearing first.
     * Example: for groups A (2 items), B (0 items) and C (1 item), A's title gets no top margin, B
     * is skipped, and C's title gets a 10dp top margin.
     */
    private void renderFilters(ArrayList<FilterVo> filterVos) {
        boolean isFirst = true;
        int size = filterVos.size();
        for (int index = 0; index < size; index++) {
            if (filterVos.get(index).items.size() <= 0) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // isFirst is cleared only after a group is actually drawn, so a leading empty group
            // does not give the first drawn title a margin.
            if (!isFirst) {
                params.setMargins(0, CommonUtils.dp2px(this, 10.0F), 0, 0);
            }

            TextView titleText = new TextView(this);
            titleText.setLayoutParams(params);
            titleText.setBackgroundResource(R.color.white);
            titleText.setTextSize(18);
            titleText.setTextColor(ContextCompat.getColor(this, R.color.black));
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(filterVos.get(index).filterName);
            titleText.setPadding(
                    CommonUtils.dp2px(this, this.getResources().getDimension(R.dimen.page_left_padding)),
                    CommonUtils.dp2px(this, 20.0F),
                    CommonUtils.dp2px(this, this.getResources().getDimension(R.dimen.page_right_padding)),
                    CommonUtils.dp2px(this, 10.0F));
            filterContainer.addView(titleText);
            filterContainer.addView(buildFilterItemsView(filterVos.get(index)));
            isFirst = false;
        }

        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any pending request before subscribing a new one, so only the latest response is
     * drawn. The request runs on the io scheduler and its callbacks run on the main thread, where
     * the loading pager and the views are touched.
     */
    private void loadFilters() {
        if (filterSubscriber != null && !filterSubscriber.isUnsubscribed()) {
            filterSubscriber.unsubscribe();
        }

        filterSubscriber = new ApiSubscriber<RespFilterList>() {
            @Override
            public void onStart() {
                super.onStart();
                mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onNext(RespFilterList respFilterList) {
                if (respFilterList != null) {

                    // The response's groups are appended to filters, and the whole list is then
                    // drawn.
                    filters.addAll(respFilterList.filters);
                    renderFilters(filters);

                    mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
                } else {
                    // A null response body is shown as an error, the same as a failed request.
                    mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                }
            }
        };
        ReqBase reqBase = new ReqBase();
        ServiceFactory.create(BillApi.class).getBillFilters(reqBase)
                .map(new ResponseTransformer2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filterSubscriber);
    }

    /**
     * Builds a wrapping row with one checkbox per item of the group. setChecked runs before the
     * listener is attached, so restoring the initial checked state does not call
     * toggleItemSelection.
     */
    private LinearLineWrapLayout buildFilterItemsView(final FilterVo filter) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final LinearLineWrapLayout barRealName = new LinearLineWrapLayout(BillFilterActivity.this);
        barRealName.setAdjustChildWidthWithParent(true);
        barRealName.setLayoutParams(params);
        barRealName.setBackgroundResource(R.color.white);
        barRealName.setPadding(
                CommonUtils.dp2px(BillFilterActivity.this, 8.0F),
                0,
                CommonUtils.dp2px(BillFilterActivity.this, 8.0F),
                CommonUtils.dp2px(BillFilterActivity.this, 20.0F));

        for (final FilterItemVo item : filter.items) {
            CheckBox checkBox = buildItemCheckBox(item);
            checkBox.setChecked(isItemSelected(filter, item));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // isChecked is not consulted: each change flips the stored selection, so the
                    // box and selectedFilters stay in step only because both flip together.
                    toggleItemSelection(filter, item);
                }
            });
            barRealName.addView(checkBox);
        }
        return barRealName;
    }

    /**
     * Finds the selected entry with the same filterId. If that entry holds an item with the same
     * itemId, the item is removed and an entry left empty is dropped; otherwise the item is added.
     * A filterId with no entry gets a new FilterVo copying id and name, holding just this item.
     * Example: with selection {3:[7]}, toggling 3/7 empties and removes the entry; toggling 3/8
     * gives {3:[7,8]}; toggling 5/1 appends {5:[1]}.
     */
    public void toggleItemSelection(FilterVo filter, FilterItemVo item) {
        boolean existsFilter = false;
        boolean existsItem = false;

        for (FilterVo filterVo : selectedFilters) {
            if (filterVo.filterId != filter.filterId) {
                continue;
            } else {
                existsFilter = true;
            }

            for (FilterItemVo filtereditem : filterVo.items) {
                if (filtereditem.itemId != item.itemId) {
                    continue;
                } else {
                    existsItem = true;
                }

                //已经存在则删除
                filterVo.items.remove(filtereditem);
                break;
            }

            //不存在该 item，则进行添加
            if (!existsItem) {
                filterVo.items.add(item);
            } else {
                //如果判断完成后过滤置无item
                if (filterVo.items.size() <= 0) {
                    selectedFilters.remove(filterVo);
                }
            }

            // Only the first entry with a matching filterId is processed.
            break;
        }

        //不存在该filter，则添加新的filter以及item
        if (!existsFilter) {
            FilterVo newFilter = new FilterVo();
            newFilter.filterId = filter.filterId;
            newFilter.filterName = filter.filterName;
            newFilter.items = new ArrayList<>();
            // The new entry holds the same item object that sits in filters.
            newFilter.items.add(item);
            selectedFilters.add(newFilter);
        }
    }

    /**
     * Styles the item as a tag. The transparent button drawable hides the tick box, so the checked
     * state shows only through the selector background and the text color state list. Zero minimum
     * heights let the 12dp padding alone set the height.
     */
    private CheckBox buildItemCheckBox(FilterItemVo item) {
        LinearLineWrapLayout.LayoutParams params = new LinearLineWrapLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(CommonUtils.dp2px(this, 6.0F)
                , CommonUtils.dp2px(this, 6.0F)
                , CommonUtils.dp2px(this, 6.0F)
                , CommonUtils.dp2px(this, 6.0F));

        CheckBox checkBox = new CheckBox(this);
        checkBox.setMinHeight(0);
        checkBox.setMinimumHeight(0);
        checkBox.setBackgroundResource(R.drawable.selector_keyword);

        checkBox.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        checkBox.setTextSize(14);
        checkBox.setLayoutParams(params);
        checkBox.setTextColor(ContextCompat.getColorStateList(this, R.color.keyword_textcolor));
        checkBox.setText(item.itemName);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setPadding(
                CommonUtils.dp2px(this, 12.0F),
                CommonUtils.dp2px(this, 12.0F),
                CommonUtils.dp2px(this, 12.0F),
                CommonUtils.dp2px(this, 12.0F));

        return checkBox;
    }

    /**
     * Matches by filterId and then by itemId, and checks every entry that has the filterId.
     */
    private boolean isItemSelected(FilterVo filter, FilterItemVo item) {
        for (FilterVo filterVo : selectedFilters) {
            if (filterVo.filterId != filter.filterId) {
                continue;
            }
            for (FilterItemVo filtereditem : filterVo.items) {
                if (filtereditem.itemId == item.itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_one:
                //返回结果
                Intent retIntent = new Intent();
                // BillListActivity keeps the returned groups and passes them back on later
                // openings, so this screen fetches them only when it is opened without groups.
                retIntent.putExtra("bundle_key_intent_bill_filters", filters);
                retIntent.putExtra("bundle_key_intent_bill_filters_selected", selectedFilters);
                setResult(RESULT_OK, retIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so that a late response does not touch the views of a
        // destroyed activity.
        if (filterSubscriber != null && !filterSubscriber.isUnsubscribed()) {
            filterSubscriber.unsubscribe();
        }
    }
}
