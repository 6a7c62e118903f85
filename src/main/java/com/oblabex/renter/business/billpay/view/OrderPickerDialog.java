/*
 * Presents a picker of orders anchored to the bottom of the screen, marking the order whose
 * orderId matches the current selection. Choosing a row stores it as selectedOrder and cancels the
 * dialog, so the cancel listener can read getSelectedOrder. Views and the adapter are created in
 * onCreate, so setSelectedOrder must not run before the dialog is first shown.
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
import com.oblabex.renter.business.billpay.adapter.OrderForBillPickerAdapter;
import com.oblabex.renter.model.billpay.OrderForBill;

import java.util.List;

public class OrderPickerDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    private OrderForBillPickerAdapter adapter;

    private List<OrderForBill> orderList;
    private OrderForBill selectedOrder;

    public OrderPickerDialog(Context context, List<OrderForBill> orderList, OrderForBill selectedOrder, DialogInterface.OnCancelListener listener) {
        super(context, R.style.dialog_picker);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setOnCancelListener(listener);

        this.context = context;
        this.orderList = orderList;
        this.selectedOrder = selectedOrder;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The orderId of selectedOrder is read here, so the order passed to the constructor must
        // be non-null by the time the dialog is created.
        adapter = new OrderForBillPickerAdapter(context, orderList, selectedOrder.orderId);
        adapter.setListener(new OrderForBillPickerAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped position indexes orderList, the same list given to the adapter, and
                // cancel() then notifies the listener.
                selectedOrder = orderList.get(position);
                cancel();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public OrderForBill getSelectedOrder() {
        return selectedOrder;
    }

    public void setSelectedOrder(OrderForBill selectedOrder) {
        this.selectedOrder = selectedOrder;
        // The adapter re-marks rows by the new order's id, so the argument must not be null.
        adapter.updateItems(orderList, this.selectedOrder.orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        Display dis = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Two fifths of the display height, e.g. 2400 px becomes 960 px, with integer division
        // rounding down.
        layoutParams.height = dis.getHeight() * 2 / 5;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        initRecyclerView();
    }
}
