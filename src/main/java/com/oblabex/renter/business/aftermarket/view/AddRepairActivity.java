/*
 * Builds a repair form at runtime from the groups passed in by the list screen, checks what the
 * renter entered, and submits it. onCreate inflates one group view per RepairFormInfoVo and adds
 * one input per item to the inputs list. onClick walks the same groups in the same order and
 * copies each input back into item.value. Only when every item passes does onClick call submit,
 * which sends the mutated forms list itself. On success, submit posts a refresh event and closes
 * the screen.
 */
package com.oblabex.renter.business.aftermarket.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.aftermarket.api.RepairApi;
import com.oblabex.renter.model.aftermarket.RepairDetailInfoItemOptionVo;
import com.oblabex.renter.model.aftermarket.RepairFormInfoItemVo;
import com.oblabex.renter.model.aftermarket.RepairFormInfoVo;
import com.oblabex.renter.model.aftermarket.ReqAddRepair;
import com.oblabex.renter.model.event.AftermarketListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修: the server's form groups, a choice for an item with options and a text field otherwise;
 * each item is checked against its empty flag and regExp before the form is sent.
 */
public class AddRepairActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in onCreate from the intent; onClick writes each item's chosen value back into these
     * same objects.
     */
    private ArrayList<RepairFormInfoVo> forms;
    /**
     * Holds one input per form item, in group-then-item order; onClick relies on this order to
     * pair the inputs with the items again.
     */
    private final List<View> inputs = new ArrayList<>();
    /**
     * Kept so a newer submission can dispose the previous one and onDestroy can drop a pending
     * one.
     */
    private ApiObserver<RespBody<Object>> submitObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repair);
        initToolBar(getString(R.string.repair_add), (Toolbar) findViewById(R.id.tool_bar));
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // The key must match the one RepairListActivity uses; that screen only starts this one
        // when the list is non-empty.
        forms = getIntent().getParcelableArrayListExtra("bundle_key_intent_aftermarketformdata");
        LinearLayout llForm = (LinearLayout) findViewById(R.id.ll_form);
        for (RepairFormInfoVo group : forms) {
            View groupView = View.inflate(this, R.layout.layout_form_info_parent, null);
            ((TextView) groupView.findViewById(R.id.tv_parent_name)).setText(group.groupName);
            LinearLayout llParent = (LinearLayout) groupView.findViewById(R.id.ll_parent);
            for (RepairFormInfoItemVo item : group.formItems) {
                View itemView = View.inflate(this, R.layout.layout_form_info_child_key_value, null);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.label);
                llParent.addView(itemView);
                View input;
                // An item with options gets a Spinner whose entries are the option values in list
                // order, so a selected position indexes straight into item.options.
                if (item.options != null && item.options.size() > 0) {
                    List<String> names = new ArrayList<>();
                    for (RepairDetailInfoItemOptionVo option : item.options) {
                        names.add(option.value);
                    }
                    Spinner spinner = new Spinner(this);
                    spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
                    input = spinner;
                } else {
                    EditText editText = new EditText(this);
                    editText.setHint(item.hints);
                    // Prefills the field with an existing value's text, if the server sent one.
                    if (item.value != null) {
                        editText.setText(item.value.value);
                    }
                    input = editText;
                }
                // A disabled input still takes part in validation and submission in onClick.
                input.setEnabled(item.enabled);
                llParent.addView(input);
                inputs.add(input);
            }
            llForm.addView(groupView);
        }
    }

    @Override
    public void onClick(View v) {
        // This running index works only while the loops mirror onCreate's loops exactly; changing
        // either loop's order would pair inputs with the wrong items.
        int index = 0;
        for (RepairFormInfoVo group : forms) {
            for (RepairFormInfoItemVo item : group.formItems) {
                View input = inputs.get(index++);
                if (input instanceof Spinner) {
                    // The whole option object becomes the value, and Spinner items skip the empty
                    // and regExp checks.
                    item.value = item.options.get(((Spinner) input).getSelectedItemPosition());
                    continue;
                }
                String text = ((EditText) input).getText().toString().trim();
                // An empty field passes only when item.empty allows it; otherwise the hint is
                // shown, or the label if there is no hint, and nothing is sent.
                if (TextUtils.isEmpty(text) && !item.empty) {
                    toast(TextUtils.isEmpty(item.hints) ? item.label : item.hints);
                    return;
                }
                // String.matches checks the whole text, so with regExp "\\d+" the input "12a"
                // fails and shows ruleHints. Empty text never reaches this check.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(item.regExp) && !text.matches(item.regExp)) {
                    toast(item.ruleHints);
                    return;
                }
                // Every passing text item gets a new value, so values written before an earlier
                // failed pass are replaced on the next pass.
                item.value = new RepairDetailInfoItemOptionVo();
                item.value.key = item.key;
                item.value.value = text;
            }
        }
        submit();
    }

    private void submit() {
        ReqAddRepair request = new ReqAddRepair();
        // The request carries the whole group structure with the values onClick just filled in.
        request.infoList = forms;
        // Disposing an earlier observer means only the latest submission's callbacks run, so a
        // double tap cannot toast or finish twice.
        if (submitObserver != null && !submitObserver.isDisposed()) {
            submitObserver.dispose();
        }
        submitObserver = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                loading(false);
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                cancelLoading();
                toast(getString(R.string.repair_add_success));
                // RepairListActivity subscribes to this event type and reloads or finishes
                // according to the event's flags.
                EventBus.getDefault().post(new AftermarketListRefreshEvent(AddRepairActivity.class.getSimpleName(), false, true));
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                cancelLoading();
                // Falls back to the generic busy text when the error has no message.
                toast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.toast_service_busy) : e.getMessage());
            }
        };
        ApiClient.create(RepairApi.class)
                .addRepair(new ReqBase(request))
                .compose(new ResponseTransformer<>())
                .subscribe(submitObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from toasting on or finishing an activity that is
        // already destroyed.
        if (submitObserver != null) {
            submitObserver.dispose();
        }
    }
}
