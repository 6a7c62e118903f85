/*
 * Shows a list of evaluations in a dialog pinned to the bottom of the screen, full width and three
 * fifths of the screen tall. The constructor only stores the context, title and list and attaches
 * the cancel listener. The views are looked up and the adapter is attached later, in onCreate,
 * once setContentView has inflated the dialog layout.
 */
package com.oblabex.renter.business.evaluate.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.business.evaluate.adapter.EvaluationListAdapter;
import com.oblabex.renter.model.evaluation.Evaluation;

import java.util.List;

public class EvaluationListDialog extends Dialog {

    private EvaluationListAdapter adapter;
    private Context context;
    private TextView titleView;
    private String title;
    private RecyclerView recyclerView;

    private List<Evaluation> evaluations;

    public EvaluationListDialog(Context context, String title, List<Evaluation> evaluations, DialogInterface.OnCancelListener listener) {
        super(context, R.style.dialog_evaluation_list_style);
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(listener);
        this.context = context;
        this.evaluations = evaluations;
        this.title = title;
    }

    /**
     * Needs the layout already inflated, or the lookups return null and setLayoutManager fails;
     * that is why onCreate calls it last.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EvaluationListAdapter(context, evaluations);
        recyclerView.setAdapter(adapter);

        // A null or empty title leaves whatever text the layout already gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluation_list);
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

        // Multiplying before dividing keeps integer precision; a 1920-pixel-tall display gives
        // 1920 * 3 / 5 = 1152 pixels.
        lp.height = d.getHeight() * 3 / 5; // 高度设置为屏幕的3/5

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);

        initViews();
    }
}
