/*
 * Bottom-anchored picker dialog that lists leases in a vertical RecyclerView and reports the
 * chosen one through cancellation. The caller supplies the list, the current lease and a cancel
 * listener. Tapping a row stores that lease in selectedLease and cancels the dialog, so the
 * listener calls getSelectedLease() to learn the choice. A back-press cancel reaches the same
 * listener with the selection unchanged.
 */
package com.oblabex.renter.business.smarthome.view;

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
import com.oblabex.renter.business.smarthome.adapter.SmartHomeTopLeaseAdapter;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

import java.util.List;

public class TopLeasePickerDialog extends Dialog {
    private Context context;
    private List<SmartHomeTopLease> leases;
    private SmartHomeTopLease selectedLease;
    private RecyclerView recyclerView;
    private SmartHomeTopLeaseAdapter adapter;


    public TopLeasePickerDialog(Context context, List<SmartHomeTopLease> leases, SmartHomeTopLease selectedLease, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.dialog_picker);
        // Requested here, before onCreate calls setContentView, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(cancelListener);
        this.context = context;
        this.leases = leases;
        this.selectedLease = selectedLease;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // selectedLease must be non-null by the time onCreate runs, because its roomId is handed
        // to the adapter as the current room.
        adapter = new SmartHomeTopLeaseAdapter(context, leases, selectedLease.roomId);
        adapter.setOnItemClickListener(new SmartHomeTopLeaseAdapter.OnLeaseClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedLease = leases.get(position);
                cancel();
            }
        });
        recyclerView.setAdapter(adapter);
    }


    public SmartHomeTopLease getSelectedLease() {
        return selectedLease;
    }

    /**
     * Works only after onCreate, since adapter is created in initRecyclerView; the same leases
     * list is pushed back together with the new roomId.
     */
    public void setSelectedLease(SmartHomeTopLease lease) {
        this.selectedLease = lease;
        adapter.updateLeases(leases, lease.roomId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_picker);

        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Two fifths of the display height in integer math: a 1920-pixel display gives 3840 / 5 =
        // 768 pixels.
        p.height = display.getHeight() * 2 / 5;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        initRecyclerView();
    }
}
