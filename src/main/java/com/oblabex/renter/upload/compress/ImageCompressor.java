/*
 * Shrinks an image file into a JPEG in a cache subdirectory, choosing one of four strategies by
 * mode: fixed-bound sampling, aspect-based scaling, size-tiered quality reduction (the default) or
 * EXIF-based rotation. Callers set the source for their thread with load2 and then call
 * compress(), which is synchronized, so one compression runs at a time per instance. The scale and
 * quality strategies decode a downsampled Bitmap, rotate it and re-encode it under a KB cap that
 * saveBitmapToFile meets by lowering JPEG quality in steps. getInstance hands out a lazily created
 * shared instance, while the public constructor with setTargetDir and compress(File) also copies
 * the result into a chosen directory.
 */
package com.oblabex.renter.upload.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import com.oblabex.renter.base.rx.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {

    /**
     * Subdirectory of the app cache dir that holds every output; the singleton and
     * constructor-made instances both use it.
     */
    private static String CACHE_DIR = "image_disk_cache";
    private static volatile ImageCompressor instance; // 单例
    private final File cacheDir;
    private final ThreadLocal<File> sourceFile = new ThreadLocal<>(); // 压缩源文件，每个线程各自一份
    private int mode = 3; // 压缩模式：0 采样，1 缩放，3 按质量，4 按EXIF旋转
    /**
     * JPEG quality read only by mode 0; modes 1 and 3 start at 100 and mode 4 uses 40.
     */
    private int quality = 85;

    private ImageCompressor(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Creates the instance on the first call from that context's cache dir; later calls ignore
     * their context and return the same instance.
     */
    public static ImageCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCompressor(getCacheDirectory(context, CACHE_DIR));
        }
        return instance;
    }

    /**
     * Returns the subdirectory when mkdirs creates it or it already exists as a directory, and
     * null if there is no cache dir or the path can't be used.
     */
    private static File getCacheDirectory(Context context, String subCacheDirName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            final File file = new File(cacheDir, subCacheDirName);
            if (file.mkdirs() || (file.exists() && file.isDirectory())) {
                return file;
            }
        }
        return null;
    }

    /**
     * 根据采样比例缩放，保证压缩后不过度失真
     *
     * @param file 源图片
     * @return 压缩后结果
     */
    private File compressWithScale(@NonNull File file) {
        // The output is named by the current millisecond inside the cache subdirectory.
        String output = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        int originWidth;
        int originHeight;
        int width;
        int height;
        long lessThan;

        String fromFile = file.getAbsolutePath();

        // 压缩到最后的大小
        lessThan = file.length() / 5;

        // lessThan starts as the file length divided by 5 and is kept for very elongated images;
        // balanced ratios replace it with 60.
        int angle = BitmapUtils.getImageDegree(fromFile);
        int[] dim = BitmapUtils.getImageSize(fromFile);
        originWidth = dim[0];
        originHeight = dim[1];

        int ww = 1280;
        int hh = 720;
        //源图为竖图
        if (originWidth <= originHeight) {
            // Portrait with ratio in (0.5625, 1]: e.g. 1000x1500 keeps ww = 1000 (under 1280) and
            // hh = 1000*1500/1000 = 1500, with a cap of 60.
            if ((double) originWidth / (double) originHeight <= 1 && (double) originWidth / (double) originHeight > 0.5625) {
                //若源图宽度小于容器，用源图的宽度
                if (originWidth <= ww) ww = originWidth;
                //高度按比例绽放
                hh = ww * originHeight / originWidth;
                lessThan = 60;//60kb
            } else if ((double) originWidth / (double) originHeight <= 0.5625) {
                // Tall portrait with ratio at most 0.5625: the height is capped at 720 and the
                // width follows, e.g. 900x2000 becomes 324x720 and keeps the length-based cap.
                hh = originHeight > hh ? hh : originHeight;
                ww = hh * originWidth / originHeight;
            } else {
                // Reached when neither ratio test holds, such as both dimensions 0, whose ratio is
                // NaN; every target becomes 0.
                ww = 0;
                hh = 0;
                lessThan = 0;
            }
            //源图为横图
        } else {
            // Landscape with height/width in (0.5625, 1]: ww first holds the height capped at
            // 1280, then becomes the scaled width, e.g. 1600x1200 gives hh = 1200 and ww =
            // 1200*1600/1200 = 1600.
            if ((double) originHeight / (double) originWidth <= 1 && (double) originHeight / (double) originWidth > 0.5625) {
                //若源图高度小于容器，用源图的高度
                if (originHeight <= ww) ww = originHeight;
                //宽度按比例绽放
                hh = ww;
                ww = hh * originWidth / originHeight;
                lessThan = 60;//60kb
            } else if ((double) originHeight / (double) originWidth <= 0.5625) {
                // Wide landscape: the width is capped at 720, e.g. 1920x1080 (ratio exactly
                // 0.5625) gives 720x405.
                ww = originWidth > 720 ? 720 : originWidth;
                hh = ww * originHeight / originWidth;
            } else {
                ww = 0;
                hh = 0;
                lessThan = 0;
            }
        }

        // 采样像素宽，采样像素高
        width = ww;
        height = hh;

        return compressToFile(fromFile, output, width, height, angle, lessThan);
    }

    /**
     * 按照指定的质量压缩
     *
     * @param file 源图片
     * @return 压缩后结果
     */
    private File compressWithQuality(@NonNull File file) {
        String fromFile = file.getAbsolutePath();
        String output = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        long lessThan;

        int angle = BitmapUtils.getImageDegree(fromFile);
        int srcWidth = BitmapUtils.getImageSize(fromFile)[0];
        int srcHeight = BitmapUtils.getImageSize(fromFile)[1];

        int dstWidth, dstHeight;
        // Odd dimensions are rounded up to even before a tier is chosen.
        if (srcWidth % 2 == 1) {
            srcWidth += 1;
        }
        if (srcHeight % 2 == 1) {
            srcHeight += 1;
        }

        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);

        // Tiers by shape: ratio above 0.5625, between 0.5 and 0.5625, or 0.5 and below. Within
        // each, the long side picks a divisor and a KB cap that grows with the output pixel count,
        // with a floor of 60 or 100.
        double pixelsRatio = (double) shortSide / (double) longSide;
        if (pixelsRatio <= 1 && pixelsRatio > 0.5625) {
            if (longSide < 1664) {
                if (file.length() / 1024 < 150) {
                    // Small inputs are returned as they are, without a copy into the cache dir, so
                    // the caller gets the source file back.
                    return file;
                }
                dstWidth = srcWidth;
                dstHeight = srcHeight;
                lessThan = (long) (dstWidth * dstHeight / Math.pow(1664, 2) * 150.0);
                lessThan = lessThan < 60 ? 60 : lessThan;
            } else if (longSide >= 1664 && longSide < 4990) {
                // Width always gets the short side and height the long side, whatever the source
                // orientation. E.g. 3000x4000 is halved to 1500x2000, cap = 3000000/6225025*300 =
                // 144 KB.
                dstWidth = shortSide / 2;
                dstHeight = longSide / 2;
                lessThan = (long) (dstWidth * dstHeight / Math.pow(2495, 2) * 300.0);
                lessThan = lessThan < 60 ? 60 : lessThan;
            } else if (longSide >= 4990 && longSide < 10240) {
                dstWidth = shortSide / 4;
                dstHeight = longSide / 4;
                lessThan = (long) (dstWidth * dstHeight / Math.pow(2560, 2) * 300.0);
                lessThan = lessThan < 100 ? 100 : lessThan;
            } else {
                // Here longSide is 10240 or more, so multiple is at least 8; e.g. a long side of
                // 12800 gives 10.
                int multiple = longSide / 1280 == 0 ? 1 : longSide / 1280;
                dstWidth = shortSide / multiple;
                dstHeight = longSide / multiple;
                lessThan = (long) (dstWidth * dstHeight / Math.pow(2560, 2) * 300.0);
                lessThan = lessThan < 100 ? 100 : lessThan;
            }
        } else if (pixelsRatio <= 0.5625 && pixelsRatio > 0.5) {
            // Small, light inputs are returned unchanged, as in the first tier.
            if (longSide < 1280 && file.length() / 1024 < 200) {
                return file;
            }
            int multiple = longSide / 1280 == 0 ? 1 : longSide / 1280;
            dstWidth = shortSide / multiple;
            dstHeight = longSide / multiple;
            // E.g. 1080x1920 (ratio 0.5625): multiple is 1920/1280 = 1, the size is kept, and the
            // cap is 2073600/3686400*400 = 225 KB.
            lessThan = (long) (dstWidth * dstHeight / 3686400.0 * 400.0);
            lessThan = lessThan < 100 ? 100 : lessThan;
        } else {
            // multiple is how many times the long side exceeds 1280/ratio, rounded up; e.g.
            // 1000x3000 gives 3000/3840, rounded up to 1, so the size is kept and the cap is
            // 3000000/4915200*500 = 305 KB.
            int multiple = (int) Math.ceil(longSide / (1280.0 / pixelsRatio));
            dstWidth = shortSide / multiple;
            dstHeight = longSide / multiple;
            lessThan = (long) (dstWidth * dstHeight / ((1280.0 / pixelsRatio) * 1280) * 500.0);
            lessThan = lessThan < 100 ? 100 : lessThan;
        }

        return compressToFile(fromFile, output, dstWidth, dstHeight, angle, lessThan);
    }

    /**
     * 压缩为EXIF消息旋转角度的图片文件
     *
     * @param file 源图片
     * @return 压缩后的图片文件
     */
    private File compressRotated(File file) {
        // Decodes the full-size bitmap, so unlike the other modes nothing is downsampled; the
        // output is always JPEG quality 40 with no size cap.
        int digree = readExifRotation(file.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (digree != 0) {
            // 旋转图片
            bitmap = rotateBitmap(digree, bitmap);
        }
        final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outStream);
        String filename = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filename);
            fos.write(outStream.toByteArray());
            fos.flush();
            fos.close();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, so the file may be missing or incomplete.
        return new File(filename);
    }

    /**
     * 获取exif中的图片旋转角度值
     *
     * @param filepath 文件路径
     * @return 图片旋转角度值
     */
    private int readExifRotation(String filepath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            // Only the three pure rotation values map to degrees; normal, flipped, transposed or
            // absent orientation gives 0, as does an IOException.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return rotation;
    }

    /**
     * 根据图片旋转角度值旋转图片的方向
     *
     * @param angle  图片旋转角度值
     * @param bitmap 源图片
     * @return 旋转方向后图片
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // 创建新的图片
        Bitmap resizedBitmap = null;

        try {
            resizedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true
            );
        } catch (OutOfMemoryError e) {
            // 内存不足时沿用原图
        }

        // On OutOfMemoryError the unrotated bitmap is returned instead.
        if (resizedBitmap == null) {
            resizedBitmap = bitmap;
        }

        // The input is recycled only when a new bitmap replaced it, so callers must use the
        // returned bitmap, not the one they passed.
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * 压缩采样方式
     *
     * @param file     源图片
     * @param thumbQ   压缩质量
     * @return 压缩结果
     */
    private File compressSampled(@NonNull File file, int thumbQ) {
        // Decodes with requested bounds of 400 and 800, rotates by the image's stored angle, and
        // saves at thumbQ with no size cap.
        Bitmap bmp = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), 400, 800);
        int angle = BitmapUtils.getImageDegree(file.getAbsolutePath());

        if (angle != 0) {
            // 旋转图片
            bmp = BitmapUtils.rotateImage(bmp, angle);
        }
        String thumbFilePath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        return saveBitmap(thumbFilePath, bmp, thumbQ);
    }

    /**
     * 生成压缩后图片文件
     *
     * @param thumbFilePath 保存路径
     * @param bitmap        要压缩的图片
     * @param quality       压缩质量
     * @return 文件
     */
    private File saveBitmap(String thumbFilePath, Bitmap bitmap, int quality) {
        // A lessThan of 0 turns off the size loop, so the image is encoded once at the given
        // quality.
        return saveBitmapToFile(thumbFilePath, bitmap, quality, 0);
    }

    /**
     * 生成压缩后图片文件
     *
     * @param thumbFilePath 保存路径
     * @param bitmap        要压缩的图片
     * @param quality       压缩质量
     * @param lessThan      压缩至多少kb
     * @return 文件
     */
    private File saveBitmapToFile(String thumbFilePath, Bitmap bitmap, int quality, long lessThan) {
        Preconditions.checkNotNull(bitmap, "ImageCompressorbitmap cannot be null");
        File result = null;
        // The parent directory is taken as everything before the last '/' in the path.
        File thumbFile = new File(thumbFilePath.substring(0, thumbFilePath.lastIndexOf("/")));

        // Returns null when the directory, taken as the path before the last '/', can't be
        // created. A write error also returns null.
        if (thumbFile.exists() || thumbFile.mkdirs()) {
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int options = quality;
            // 按指定质量压缩，超出目标大小时每次降低6直到满足
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
            if (lessThan > 0) {
                // Each retry lowers quality by 6 until the output fits or quality is 6 or lower;
                // from 100 the steps are 94, 88 ... 10, 4, so 4 is the lowest tried. The size is
                // compared in whole KB.
                while (stream.toByteArray().length / 1024 > lessThan && options > 6) {
                    stream.reset();
                    options -= 6;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
                }
            }
            // 释放原始 bitmap
            bitmap.recycle();
            // The bitmap was recycled above, so callers must not draw or reuse it after this call.
            FileOutputStream ostream;
            try {
                ostream = new FileOutputStream(thumbFilePath);
                ostream.write(stream.toByteArray());
                ostream.flush();
                ostream.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            result = new File(thumbFilePath);

        }
        return result;
    }

    /**
     * 压缩图片并生成文件
     *
     * @param fromFile      源图片
     * @param toFile        保存文件
     * @param reqWidth      压缩的宽度
     * @param reqHeight     压缩的高度
     * @param angle         旋转角度
     * @param maxFileSizeKB 最大文件大小
     * @return 压缩图片文件
     */
    private File compressToFile(String fromFile, String toFile, int reqWidth, int reqHeight, int angle, long maxFileSizeKB) {
        // Decodes the source scaled toward reqWidth x reqHeight, rotates it by angle, and starts
        // encoding at quality 100 under the maxFileSizeKB cap.
        Bitmap bmp = BitmapUtils.decodeSampledBitmap(fromFile, reqWidth, reqHeight);
        return saveBitmapToFile(toFile, BitmapUtils.rotateImage(bmp, angle), 100, maxFileSizeKB);
    }

    /**
     * 压缩后文件
     *
     * @return 压缩图片
     */
    public synchronized File compress() {
        // One compression at a time: outputs are named by the current millisecond, so two at
        // once could write the same file.
        File sourceFile = this.sourceFile.get();
        Preconditions.checkNotNull(sourceFile,
                "the image file cannot be null, please call .load() before this method!");
        File result = null;
        // Modes other than 0, 1, 3 and 4 match no case and return null.
        switch (mode) {
            case 4:
                result = compressRotated(sourceFile);
                break;
            case 0:
                result = compressSampled(sourceFile, quality);
                break;
            case 1:
                result = compressWithScale(sourceFile);
                break;
            case 3:
                result = compressWithQuality(sourceFile);
                break;
        }
        return result;
    }

    // 设置要压缩的源文件
    public ImageCompressor load2(File image) {
        // The source stays set for this thread after compress, until its next load2.
        this.sourceFile.set(image);
        return this;
    }

    /**
     * Destination folder for compress(File); if left null, the target is just the image's name as
     * a relative path.
     */
    private String targetDir;

    /** A compressor of its own, for the older screens that write into a target directory. */
    public ImageCompressor(Context context) {
        // Uses the same cache subdirectory as the singleton.
        this(getCacheDirectory(context, CACHE_DIR));
    }

    public ImageCompressor setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /** Compresses image as compress() does and copies the result to the target directory under the image's name. */
    public File compress(File image) throws IOException {
        // Goes through the per-thread source and the synchronized compress(), so this instance's
        // mode, never changed from 3 in this class, picks the strategy.
        File result = load2(image).compress();
        if (result == null) {
            throw new IOException("not compressed: " + image);
        }
        // The copy takes the source image's file name and overwrites any file of that name in
        // targetDir; in mode 3 a small image copies the untouched source.
        File target = new File(targetDir, image.getName());
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(result); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; try-with-resources closes
            // both streams even on failure.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }
}
