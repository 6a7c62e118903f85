/*
 * A full-screen, non-cancellable tip dialog that shows one rounded image with a close button. The
 * image is sized from the screen width, tapping it routes to pageUrl and closes the dialog, and
 * the close button only closes it.
 */
package com.oblabex.renter.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.R;

import java.util.Objects;

public class CommonTipDialog extends Dialog {
    private Context mContext;
    private String pageUrl;
    private Drawable pic;

    public CommonTipDialog(@NonNull Context context,Drawable pic, String pageUrl) {
        super(context, R.style.TransparentDialogStyle);
        mContext = context;
        this.pic = pic;
        this.pageUrl = pageUrl;
    }

    /**
     * Called from onCreate after setContentView, because the views it looks up exist only once the
     * layout is inflated.
     */
    private void init(){
        RoundImageView iv_banner = findViewById(R.id.iv_image);
        ImageView iv_close = findViewById(R.id.iv_close);

        iv_banner.setRectAdius(DensityUtils.dp2px(mContext,6.0f));
        iv_banner.setImageDrawable(pic);
        // Width is the screen width minus 40dp on each side, and the height follows by a fixed
        // ratio. A 1080-pixel screen at density 3 gives 1080 - 240 = 840 wide and 840 × 1.3356 ≈
        // 1121 high after truncation.
        int itemWidth = ScreenUtil.getScreenWidth(mContext) - 2 * DensityUtils.dp2px(mContext, 40.0f);
        double dItemHeight = itemWidth * 1.335593220338983;
        // The cast needs the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_banner.getLayoutParams();
        layoutParams.height = (int) dItemHeight;
        layoutParams.width = itemWidth;
        iv_banner.setLayoutParams(layoutParams);

        iv_banner.setOnClickListener(v -> {
            // With an empty or null pageUrl the tap does nothing and the dialog stays open.
            if (!TextUtils.isEmpty(pageUrl)){
                RouteTable.from(pageUrl).build().navigate(mContext);
                dismiss();
            }
        });

        iv_close.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_tip_dialog);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are both ignored, so only the two click handlers
        // dismiss the dialog.
        setCancelable(false);
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sizes the window to the whole screen on every start; requireNonNull throws if the dialog
        // has no window.
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenWidth(mContext);
        attributes.height = ScreenUtil.getScreenHeight(mContext);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);

    }

    @Override
    public void show() {
        super.show();

    }
}
