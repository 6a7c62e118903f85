/*
 * Renders a share card into a bitmap. createShareImage inflates a layout, fills its image with a
 * copy of the given bitmap or a placeholder, and shows or hides the description row. It then lays
 * the view out at 80dp wide with height capped at 64dp, and captureView draws it onto an RGB_565
 * bitmap. The view is never attached to a window, so the explicit measure and layout calls are
 * what give it a size before drawing.
 */
package com.oblabex.renter.room.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.room.R;

/**
 * 将布局界面转换为图片
 */

public class ShareImageBuilder {
    // view转位图
    private static Bitmap captureView(View view) {
        // 创建位图
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        // 创建画布
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at its current bounds so it is positioned before it is drawn.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // 获取背景
        Drawable bgDrawable = view.getBackground();
        // RGB_565 has no alpha channel, so the background is painted first. Without a background,
        // white is painted so that areas the view leaves transparent do not keep the bitmap's
        // initial black.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // 白色区域
            canvas.drawColor(Color.WHITE);
        }
        // 把view的内容画到画布上
        view.draw(canvas);
        // 清除画图缓存
        view.destroyDrawingCache();
        // The new bitmap is handed to the caller, who owns it from here.
        return bitmap;
    }

    /**
     * 创建分享图片
     * @param context
     * @param bitmap 图片
     * @param desc  文字描述
     */
    public static Bitmap createShareImage(Context context, Bitmap bitmap, String desc){

        // 加载布局生成View
        LayoutInflater inflater = LayoutInflater.from(context);
        View shareLayout = inflater.inflate(R.layout.layout_share_imge, null, false);

        // 显示图片
        ImageView imageView = (ImageView) shareLayout.findViewById(R.id.imge_share);
        // With no bitmap, the placeholder is set as the background rather than the image.
        // Otherwise a mutable copy is shown, so the card does not share the caller's bitmap.
        if(bitmap == null){
            // 设置默认图片资源
            imageView.setBackgroundResource(R.mipmap.ic_no_img);
        }else {
            // 重新拷贝一份位图
            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap.copy(bitmap.getConfig(), true)));
        }
        // 显示文字
        TextView textView = (TextView) shareLayout.findViewById(R.id.tv_desc_share);
        LinearLayout descLayout = (LinearLayout) shareLayout.findViewById(R.id.ll_share_desc);
        // A null or empty description hides the whole row with GONE, so it takes no space in the
        // card.
        if(TextUtils.isEmpty(desc)){
            descLayout.setVisibility(View.GONE);
        }else {
            descLayout.setVisibility(View.VISIBLE);
            textView.setText(desc);
        }

        // 加载宽高
        int shareW = AppUtil.dpToPx(context, 80f);
        int shareH = AppUtil.dpToPx(context, 64f);
        // 首次设置大小
        shareLayout.layout(0, 0, shareW, shareH);
        // 根据设置的大小设置分享图片大小
        shareLayout.measure(View.MeasureSpec.makeMeasureSpec(shareW,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(shareH,
                View.MeasureSpec.AT_MOST));
        // 再次设置布局大小
        shareLayout.layout(0, 0, shareLayout.getMeasuredWidth(),
                shareLayout.getMeasuredHeight());

        return captureView(shareLayout);
    }
}
