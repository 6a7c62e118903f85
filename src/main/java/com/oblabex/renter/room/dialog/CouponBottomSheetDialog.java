/*
 * Shows a bottom sheet with a title, a vertical list fed by a caller-supplied adapter, an optional
 * finish button and an optional close icon. Its height is capped at a fraction of the screen
 * height, 0.6 by default. The constructor inflates the layout, computes that cap, looks up the
 * views, sets up the list and installs the content, so every setter works right after construction
 * and returns the dialog for chaining. onCreate sizes the window to full width and the cap at the
 * bottom. show() then makes the sheet container transparent and sets its peek height to the same
 * cap before the sheet appears.
 */
package com.oblabex.renter.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.room.R;

import io.reactivex.disposables.Disposable;

/**
 * 底部对话框
 */
public class CouponBottomSheetDialog extends BottomSheetDialog {

    /**
     * Inflated once in the constructor; show() reaches the sheet container through its parent.
     */
    private View contentView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private Button finishButton;
    private ImageView closeView;
    /**
     * Pixels: screen height times percent, truncated by the int cast; used as both the window
     * height and the peek height.
     */
    private int maxHeight;
    /**
     * cancelRequest disposes this when it holds a live subscription; while it is null,
     * cancelRequest and reset do nothing.
     */
    private Disposable disposable;

    private BaseQuickAdapter adapter;

    public CouponBottomSheetDialog(@NonNull Context context) {
        this(context, 0.6f);
    }

    public CouponBottomSheetDialog(@NonNull Context context, float percent) {
        super(context);
        contentView = View.inflate(context, R.layout.layout_coupon_bottom_sheet, null);
        // Example: a 2000 px screen at 0.6 gives 1200 px.
        maxHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * percent);
        // findViews must run first, because initRecyclerView uses the recyclerView it looks up.
        findViews();
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);  //固定高度
        recyclerView.setNestedScrollingEnabled(true);
        // The 8 dp spacing is converted to pixels for the current screen density.
        BlankItemDecoration dividerItemDecoration = new BlankItemDecoration(DensityUtils.dp2px(context, 8), 0, true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The content is installed here, so the parent read in show() exists by the time show()
        // runs.
        setContentView(contentView);  //设置内容
    }

    private void findViews() {
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        finishButton = (Button) contentView.findViewById(R.id.btn_finish);
        closeView = (ImageView) contentView.findViewById(R.id.iv_close);
    }

    public CouponBottomSheetDialog setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        // The adapter is attached to this dialog's list; the dialog also keeps a reference to it.
        adapter.bindToRecyclerView(recyclerView);
        return this;
    }

    public CouponBottomSheetDialog setFinishButton(String string, View.OnClickListener onClickListener) {
        if (finishButton != null) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setText(string);
            finishButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    public CouponBottomSheetDialog setCloseButton(View.OnClickListener onClickListener) {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(onClickListener);
        }
        return this;
    }

    public void cancelRequest() {
        // Checking isDisposed avoids disposing a subscription that has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * This String overload sets the layout's title view, not the window title, and returns the
     * dialog for chaining.
     */
    public CouponBottomSheetDialog setTitle(String string) {
        if (titleView != null) {
            titleView.setText(string);
        }
        return this;
    }

    /** The title, under the name the older room detail's coupon sheet uses. */
    public CouponBottomSheetDialog setSheetTitle(String string) {
        return setTitle(string);
    }

    /** The finish button, under the name the older room detail's coupon sheet uses. */
    public CouponBottomSheetDialog setButton(String string, View.OnClickListener onClickListener) {
        return setFinishButton(string, onClickListener);
    }

    /** Drops a request still running for the sheet before it is hidden or released. */
    public void reset() {
        cancelRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window there is nothing to size, so the layout step is skipped.
        if (window == null) {
            return;
        }
        //设置弹出框的布局参数
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        if (contentView != null) {
            // The parent is the container BottomSheetDialog wraps around the content; its behavior
            // controls how far the sheet opens.
            View parent = (View) contentView.getParent();
            //设置父控件的背景为透明
            parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);
            // Peek height equal to the cap makes the sheet open straight to its full capped
            // height.
            mBehavior.setPeekHeight(maxHeight);

            //设置为顶部水平居中
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
            parent.setLayoutParams(layoutParams);

        }
        // The container is configured first, so the sheet appears with these settings.
        super.show();
    }

}
