/*
 * Loads images for chat message items: avatars, room-card pictures and message pictures. A message
 * picture is fetched as a bitmap through Glide, and the listener then works out a display box kept
 * between 60 and 200 dp on each side. It resizes the ImageView to that box and sets a bitmap
 * scaled to it. Avatars and room cards go through ImageLoader2 with a placeholder. Avatars can
 * also be given as a drawable name, which is resolved by name from the app's resources. The pixel
 * bounds come from the screen density, read once in the constructor, so one instance suits the
 * density of the Context it was built with.
 */
package com.oblabex.renter.business.im.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calroria.messagelist.commons.ImageLoader;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.oblabex.renter.R;

public class ImMessageImageLoader implements ImageLoader {

    private String TAG = "ImMessageImageLoader";

    private Context context;
    /**
     * density converts dp to pixels; at density 2.0 the bounds are 120 to 400 px on each side.
     */
    private float density;
    private float minWidth;
    private float maxWidth;
    private float minHeight;
    private float maxHeight;

    public ImMessageImageLoader(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        minWidth = 60 * density;
        maxWidth = 200 * density;
        minHeight = 60 * density;
        maxHeight = 200 * density;
    }

    @Override
    public void loadAvatarImage(ImageView avatarImageView, String string) {

        // string must be non-null here. A value such as "R.drawable.foo" is reduced to "foo" and
        // looked up as a drawable in the app package.
        if (string.contains("R.drawable")) {
            int resId = context.getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable"
                    , context.getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists, so the default head
            // icon is shown instead.
            if (resId != 0) {
                avatarImageView.setImageResource(resId);
            } else {
                avatarImageView.setImageResource(R.drawable.aurora_headicon_default);
            }
        } else {

            // Any other string is handed to ImageLoader2 as an image source, with the default head
            // icon while it loads.
            ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(avatarImageView, string)
                    .setPlaceholder(R.drawable.aurora_headicon_default)
                    .build());
        }

    }

    @Override
    public void loadImage(final ImageView imageView, String string) {
        // A null or empty source shows the not-found picture at once, without starting a request.
        if (TextUtils.isEmpty(string)) {
            imageView.setImageResource(R.drawable.aurora_picture_not_found);
            return;
        }

        // asBitmap makes the listener receive a Bitmap, whose pixel width and height drive the
        // sizing below.
        Glide.with(context).asBitmap().load(string).fitCenter()
                .placeholder(R.drawable.aurora_picture_not_found)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        float imageScaledWidth;
                        float imageScaledHeight;

                        // 生成规则
                        // 1. 宽或者高大于最大值，则取最大值为固定值，按比例生成另外一个值，且不小于最小值
                        // 2. 宽或者高小于最小值，则取最小值为固定值，按比例生成另外一个值，且不大于最大值
                        // 3. 宽或者高在最大最小值之间，则保持原始宽高
                        if (imageWidth > imageHeight) {
                            // Landscape example at density 2: an 800x200 image exceeds 400, so the
                            // width becomes 400 and the height 400/800*200 = 100, which is raised
                            // to the 120 minimum.
                            if (imageWidth > maxWidth) {
                                imageScaledWidth = maxWidth;
                                imageScaledHeight = maxWidth / imageWidth * imageHeight;
                                if (imageScaledHeight < minHeight) {
                                    imageScaledHeight = minHeight;
                                }
                            } else if (imageWidth < minWidth) {
                                // A 50x20 image at density 2 gets width 120 and height 120/50*20 =
                                // 48. Only the other side's maximum is checked here, so 48 stays
                                // below the 120 minimum.
                                imageScaledWidth = minWidth;
                                imageScaledHeight = minWidth / imageWidth * imageHeight;
                                if (imageScaledHeight > maxHeight) {
                                    imageScaledHeight = maxHeight;
                                }
                            } else {
                                imageScaledWidth = imageWidth;

                                float ratio = imageWidth / imageHeight;
                                if (ratio > 3.0f) {
                                    ratio = 3.0f;
                                }

                                imageScaledHeight = imageHeight;
                            }

                        } else {
                            // Square images land in this branch because the width test is strict.
                            // A 50x90 image at density 2 is under the 120 minimum, so the height
                            // becomes 120 and the width 120/90*50 ≈ 66.7.
                            if (imageHeight > maxHeight) {
                                imageScaledHeight = maxHeight;
                                imageScaledWidth = maxHeight / imageHeight * imageWidth;
                                if (imageScaledWidth < minWidth) {
                                    imageScaledWidth = minWidth;
                                }
                            } else if (imageHeight < minHeight) {
                                imageScaledHeight = minHeight;
                                imageScaledWidth = minHeight / imageHeight * imageWidth;
                                if (imageScaledWidth > maxWidth) {
                                    imageScaledWidth = maxWidth;
                                }
                            } else {
                                imageScaledHeight = imageHeight;

                                float ratio = imageHeight / imageWidth;

                                if (ratio > 3.0f) {
                                    ratio = 3.0f;
                                }

                                imageScaledWidth = imageWidth;
                            }
                        }

                        // resize layout
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Casting truncates, so 66.7 becomes 66. The view is resized before the
                        // scaled bitmap is set.
                        params.width = (int) imageScaledWidth;
                        params.height = (int) imageScaledHeight;
                        imageView.setLayoutParams(params);

                        Matrix matrix = new Matrix();
                        // The factors map the original pixel size onto the box. When one side was
                        // clamped, the two factors differ and the picture's proportions change;
                        // 800x200 scales by 0.5 and 0.6.
                        matrix.postScale(imageScaledWidth / imageWidth, imageScaledHeight / imageHeight);
                        imageView.setImageBitmap(Bitmap.createBitmap(resource, 0, 0,
                                imageWidth, imageHeight, matrix, true));
                        // Returning false lets Glide still hand the loaded bitmap to the ImageView
                        // target after this listener runs.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; with no error drawable
                        // set, the not-found placeholder stays shown.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void loadVideo(ImageView imageCover, String uri) {
    }

    @Override
    public void loadRoomCardPic(ImageView imageView, String url) {
        // A null or empty URL shows the no-image room-card picture without starting a load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.aurora_room_card_pic_no_img);
            return;
        }

        ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(imageView, url)
                .setPlaceholder(R.drawable.aurora_room_card_pic_no_img)
                .build());
    }
}
