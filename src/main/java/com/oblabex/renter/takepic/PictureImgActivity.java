/*
 * Shows a photo delivered by PicBridgeActivity, lets the user place it under an optional frame,
 * and posts the fetched bitmap as a PhotoEvent on EventBus. onCreate reads the source type and the
 * path or URI, then builds the views. On the first window focus a LoadBitmapTask decodes a
 * downsampled bitmap off the main thread and sizes the zoom view from the frame. The first user
 * interaction passes the frame and parcel bounds to the zoom view; submit asks it for the bitmap,
 * and its callback deletes the camera temp file, finishes and posts the event. The temp file is
 * also deleted on return and in onDestroy, at most once.
 */
package com.oblabex.renter.takepic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.model.event.PhotoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

public class PictureImgActivity extends BaseActivity {
    public static final String PICKEY = "PicKey";
    public static final String BYTEARRAY = "ByteArray";


    private FetchZoomImageView zoomImageView;
    private ImageView frameImageView;
    private LinearLayout parcelLayout;
    private View upView;
    private View downView;
    private Button returnButton;
    private Button submitButton;

    private int screenWidth;
    private int screenHeight;

    private RelativeLayout contentLayout;

//数据存储变量
    private Context appContext;
    /**
     * 1000 for camera, with the path in tempOriginPath; 1001 for gallery, with the URI in
     * pictureUri.
     */
    private int pictureType;
    private String tempOriginPath;
    private Uri pictureUri;

    /**
     * View bounds captured on the first user interaction; -1 until then.
     */
    private int parcelTop = -1;
    private int frameLeft = -1;
    private int frameWidth = -1;
    private int frameHeight = -1;
    private int frameRight = -1;
    private int parcelBottom = -1;
    private boolean isSetFrame;
    /**
     * Requested frame size in pixels, applied to the frame ImageView only when isSetFrame is true.
     */
    private int frameLayoutWidth;
    private int frameLayoutHeight;


    /**
     * 解析照片Intent
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires extras from PicBridgeActivity, since the bundle is used without a null check.
        isSetFrame = bundle.getBoolean(PicBridgeActivity.ISSETFRAME);
        if (isSetFrame) {
            frameLayoutWidth = bundle.getInt(PicBridgeActivity.PICWIDTH);
            frameLayoutHeight = bundle.getInt(PicBridgeActivity.PICHEIGH);
        }
        // Defaults to -1 when missing, in which case neither the path nor the URI is read.
        pictureType = bundle.getInt("Picture_Type", -1);
        if (pictureType == PicBridgeActivity.PICCAMERA *1000) {
            tempOriginPath = bundle.getString("ImageValue");
        } else if (pictureType == 1001) {
            pictureUri = (Uri) bundle.getParcelable("ImageValue");
        }
        bundle.clear();
    }

    /**
     * 开始装载图片
     */
    private void startLoadTask() {
        LoadBitmapTask bitmapTask = null;
        if (pictureType ==  PicBridgeActivity.PICCAMERA *1000) {
            bitmapTask = new LoadBitmapTask(this, tempOriginPath);
        } else if (pictureType == 1001) {
            bitmapTask = new LoadBitmapTask(this, pictureUri);
        }

        // Runs from the first window focus, when views have sizes for onPostExecute to read.
        bitmapTask.execute();
    }

    /**
     * 绑定必要事件
     */
    private void bindListeners() {
        zoomImageView.setOnFetchBitmapEvent(new FetchZoomImageView.OnFetchBitmapListener() {
            @Override
            public void onBitmapFetched(Bitmap sourceBitmap) {
                PhotoEvent photoEvent = new PhotoEvent();
                photoEvent.bitmap = sourceBitmap;
                photoEvent.type = pictureType;
                // The temp file is deleted and the activity finished before the event is posted.
                deleteTempOrigin();
                finish();
                EventBus.getDefault().post(photoEvent);
            }
        });
        returnButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private void deleteTempOrigin() {
        // Gallery images are never deleted; the flag is set only after a real file is removed, so
        // later calls try again if none was found.
        if (pictureType != 1001 && !isTempOriginImgDeleted) {
            File file = new File(tempOriginPath);
            if (file.isFile()) {
                file.delete();
                isTempOriginImgDeleted = true;
            }
            LogUtils2.logDebug(TAG, "image_temp_origin_photo deleted !");
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        appContext = getApplicationContext();
        // The screen size is what decodeScaledBitmap compares image edges against.
        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        setContentView(R.layout.utp_pictureimage_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.utp_pictureActivity_content_rl);
        returnButton = (Button) findViewById(R.id.utp_pictureActivity_return_BN);
        submitButton = (Button) findViewById(R.id.utp_pictureAcitivity_submit_BN);
        zoomImageView = (FetchZoomImageView) findViewById(R.id.utp_pictureActivity_zoom_img);
        frameImageView = (ImageView) findViewById(R.id.utp_pictureActivity_frame_img);
        upView = findViewById(R.id.utp_pictureActivity_up_V);
        downView = findViewById(R.id.utp_pictureActivity_down_V);
        parcelLayout = (LinearLayout) findViewById(R.id.utp_pictureActivity_parcel_lly);
        if (isSetFrame) {
            LinearLayout.LayoutParams frameImgLayoutParams = (LinearLayout.LayoutParams) frameImageView
                    .getLayoutParams();
            // Overrides the layout's frame size in place before the first layout pass.
            frameImgLayoutParams.width = frameLayoutWidth;
            frameImgLayoutParams.height = frameLayoutHeight;
        }

    }

    @Deprecated
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public String getPathNew(Uri uri) {
        // Used by the gallery branch of LoadBitmapTask to turn the picked URI into a file path.
        String uripath = UriPathUtils.getPath(this, uri);
        LogUtils2.logDebug(TAG, "uripath=" + uripath);
        return uripath;
    }

    /**
     * 对图片进行压缩，减少内存的耗费
     */
    private Bitmap decodeScaledBitmap(String filepath) {
        Bitmap scale = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int rate = 1;
        // The first decode reads only the dimensions into options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inJustDecodeBounds = false;
        int originHeight = options.outHeight;
        int originWidth = options.outWidth;
        int shortEdgeSize = originHeight > originWidth ? originWidth
                : originHeight;
        int longEdgeSize = originHeight > originWidth ? originHeight
                : originWidth;
        int shortDevice = screenWidth;
        // Integer ratios compare the short edge with screen width and the long edge with screen
        // height, and the smaller becomes the sample size; e.g. 3000x4000 on a 1080x1920 screen
        // gives 2 and 2, so rate 2.
        int shortRate = shortEdgeSize / shortDevice;
        int longDevice = screenHeight;
        int longRate = longEdgeSize / longDevice;
        rate = shortRate > longRate ? longRate : shortRate;

        // An image smaller than the screen yields 0, raised to 1.
        if (rate <= 0) {
            rate = 1;
        }
        if (shortDevice != 0 && longDevice != 0) {
            // Each side over 4096 adds one to the sample size, e.g. rate 2 becomes 3 for a
            // 5000-pixel height.
            if(originHeight>4096){
                rate=rate+1;
                LogUtils2.logDebug(TAG,"bitmap height too large rate="+rate);
            }
            if(options.outWidth>4096){
                rate=rate+1;
                LogUtils2.logDebug(TAG,"bitmap width too large rate="+rate);
            }
            options.inSampleSize = rate;
            scale = BitmapFactory.decodeFile(filepath, options);
        } else {
            scale = BitmapFactory.decodeFile(filepath, options);
        }
        // A decoded bitmap still over 4096 on either side is replaced by a thumbnail of half its
        // width and height.
        if(scale!=null&&(scale.getHeight()>4096||scale.getWidth()>4096)){
            Bitmap bitmap=ThumbnailUtils.extractThumbnail(scale, scale.getWidth()/2, scale.getHeight()/2);
            LogUtils2.logDebug(TAG,"bitmap too large bitmap"+"height="+scale.getHeight());
            LogUtils2.logDebug(TAG,"bitmap too large bitmap"+"width="+scale.getWidth());
            scale=bitmap;
        }
        return scale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Extras are read first because initView needs isSetFrame and the frame size.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {     //设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (zoomImageView != null) {
            // Detaches the bitmap from the view before the temp file is deleted.
            zoomImageView.setImageBitmap(null);
        }

        deleteTempOrigin();
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The frame view's tag records whether the bounds were sent, so they are captured and
        // passed to the zoom view only on the first touch or key press.
        Boolean isDraw = (Boolean) frameImageView.getTag();
        if (isDraw == null) {
            isDraw = Boolean.FALSE;
        }
        if (!isDraw) {
            parcelTop = parcelLayout.getTop();
            frameLeft = frameImageView.getLeft();
            frameWidth = frameImageView.getWidth();
            frameHeight = frameImageView.getHeight();
            frameRight = frameImageView.getRight();
            parcelBottom = parcelLayout.getBottom();
            zoomImageView.loadFetchPictureIMG(parcelTop, frameLeft, frameWidth, frameHeight, frameRight, parcelBottom);
            isDraw = true;
        }
        frameImageView.setTag(isDraw);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == returnButton) {
                deleteTempOrigin();
                finish();
                // Return deletes the camera temp file and closes with RESULT_CANCELED.
                setResult(RESULT_CANCELED);
            } else if (v == submitButton) {
                // Submit only asks for the bitmap; the rest happens in onBitmapFetched.
                zoomImageView.fetchPic2Bitmap();
            }
        }
    };

    /**
     * Makes the load task start on the first focus gain only.
     */
    boolean isFirst;
    boolean isTempOriginImgDeleted = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!isFirst) {
                startLoadTask();
                isFirst = true;
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 针对多线程加载Image的转化为Bitmap的异步类（由于图片质量过高，导致加载进内存发生OOM）并进行一系列图片的操作
     */
    private class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A weak reference lets the activity be collected while a decode is still running.
         */
        private final WeakReference<PictureImgActivity> pictureImgActivity;
        private String filePath;
        private Uri uri;
        private int sourceType;// 1000：图片来自照相机，1001：图片来自相册

        /**
         * 此构造函数适合于当跳转的来源是相册时进行异步加载的类的调用
         */
        public LoadBitmapTask(PictureImgActivity pictureImgActivity, Uri uri) {
            this.pictureImgActivity = new WeakReference<>(pictureImgActivity);
            this.uri = uri;
            this.sourceType = 1001;

        }

        /**
         * 此构造函数适合于当跳转的来源是拍照的activity时，进行异步加载的类的调用
         */
        public LoadBitmapTask(PictureImgActivity pictureImgActivity, String filePath) {
            this.pictureImgActivity = new WeakReference<>(pictureImgActivity);
            this.filePath = filePath;
            this.sourceType = 1000;
        }

        /**
         * 在这里进行图片的计算，返回值是所压缩得到的Bitmap实体，用来在OnPostExecute中进行相关数据的改变
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            // Returns null when the activity is gone or the type is unknown; onPostExecute then
            // finishes the activity if it still exists.
            if (pictureImgActivity.get() != null) {
                if (sourceType == 1000) {
                    return pictureImgActivity.get().decodeScaledBitmap(filePath);
                } else if (sourceType == 1001) {
                    String path = pictureImgActivity.get().getPathNew(uri);
                    return pictureImgActivity.get().decodeScaledBitmap(path);
                } else {
                    return null;
                }
            } else{
                return null;
            }
        }

        /**
         * 在这里对doInBackground所制造的Bitmap实体进行对应的处理
         * 总归来说就是加载到界面中去
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            PictureImgActivity activity = pictureImgActivity.get();
            if (activity != null && result != null) {
                RelativeLayout.LayoutParams linearLayoutParam = (RelativeLayout.LayoutParams) activity.zoomImageView.getLayoutParams();
                // Landscape or square: height matches the frame and width follows the aspect
                // ratio, e.g. 2000x1000 with a 600-pixel frame gives width 1200; if that exceeds
                // the content width, width fills the parent and height is recomputed from it.
                if (result.getWidth() >= result.getHeight()) {  //若宽>=高，根据高的比例来调节宽
                    linearLayoutParam.height = activity.frameImageView.getHeight();
                    linearLayoutParam.width = (result.getWidth() * linearLayoutParam.height) / result.getHeight();
                    float rate = (float) linearLayoutParam.width / activity.contentLayout.getWidth();
                    if (rate > 1) { //此为必须适配屏幕宽度
                        linearLayoutParam.height = (activity.contentLayout.getWidth() * result.getHeight()) / result.getWidth();
                        linearLayoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    }
                    activity.zoomImageView.setImageBitmap(result);
                } else {    //宽<高，根据宽的比例来调节高
                    // Portrait: width matches the frame and height follows the ratio; if that
                    // exceeds the content height, height fills the parent and width is recomputed
                    // from it.
                    linearLayoutParam.width = activity.frameImageView.getWidth();
                    linearLayoutParam.height = (result.getHeight() * linearLayoutParam.width) / result.getWidth();
                    float rate = (float) linearLayoutParam.height / activity.contentLayout.getHeight();
                    if (rate > 1) { //此为必须适配屏幕高度
                        linearLayoutParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                        linearLayoutParam.width = (activity.contentLayout.getHeight() * result.getWidth()) / result.getHeight();
                    }
                    activity.zoomImageView.setImageBitmap(result);
                }
            } else if (activity != null) {
                // A null bitmap finishes the activity.
                activity.finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
