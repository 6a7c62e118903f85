/*
 * Shows a picker dialog anchored to the bottom of the screen that lists fee types, marking the
 * current choice by its code. Tapping a row records that fee as the selection and cancels the
 * dialog, so the caller's cancel listener reads the result through getSelectedFee. The list and
 * adapter are built in onCreate, so setSelectedFee may only be called after the dialog has been
 * shown at least once.
 */
package com.oblabex.renter.business.billpay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.business.billpay.adapter.BillExesTypePickerAdapter;
import com.oblabex.renter.model.billpay.FeeInfo;

import java.util.List;

public class FeeTypePickerDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    private BillExesTypePickerAdapter adapter;

    private List<FeeInfo> feeList;
    private FeeInfo selectedFee;

    public FeeTypePickerDialog(Context context, List<FeeInfo> feeList, FeeInfo selectedFee, DialogInterface.OnCancelListener listener) {
        super(context, R.style.dialog_picker);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The cancel listener fires both when a row is tapped and when the user dismisses the
        // dialog without choosing; in the second case selectedFee keeps its previous value.
        setOnCancelListener(listener);

        this.context = context;
        this.feeList = feeList;
        this.selectedFee = selectedFee;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // A null selection reaches the adapter as an empty code rather than null.
        if (selectedFee != null) {
            adapter = new BillExesTypePickerAdapter(context, feeList, selectedFee.code);
        } else {
            adapter = new BillExesTypePickerAdapter(context, feeList, "");
        }
        adapter.setListener(new BillExesTypePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position is used as an index into feeList, the same list handed to the adapter.
                selectedFee = feeList.get(position);
                cancel();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public FeeInfo getSelectedFee() {
        return selectedFee;
    }

    public void setSelectedFee(FeeInfo selectedFee) {
        this.selectedFee = selectedFee;
        if (selectedFee == null) {
            adapter.updateItems(feeList, "");
        } else {
            adapter.updateItems(feeList, selectedFee.code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        Display dis = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Height is two fifths of the display height, e.g. 1920 px gives 768 px, and the width
        // spans the screen.
        layoutParams.height = dis.getHeight() * 2 / 5;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        initRecyclerView();
    }
}
