/*
 * Provides static bitmap and drawable helpers for compositing overlays, rounding corners, scaling,
 * cropping, sampling, rotating and saving images, and for resolving a content Uri to a file path.
 * Path resolution runs from getImagePathFromUri: it first saves the decoded image into the app's
 * pictures folder, then falls back to getPathFromUri, which picks a branch with the authority
 * checks and queries through getDataColumn. Loading runs from decodeRotatedBitmap through
 * readPictureDegree, decodeSampledBitmap and rotateBitmap. The draw helpers take x and y as the
 * left and top and w and h as the right and bottom coordinates, so the drawn area is (w - x) by (h
 * - y).
 */
package com.syvetor.basis.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Has no fields besides the mode constants; every method is static, so calls share no state.
 */
public class ImageUtils {



    /**
     * The result has the background's intrinsic size; a drawable with no intrinsic size reports
     * -1, which Bitmap.createBitmap rejects.
     */
    public static Drawable overlayDrawableTopRight(Context context, Drawable backgroundDrawable, Drawable overlayDrawable) {
        int bgHeight = backgroundDrawable.getIntrinsicHeight();
        int bgWidth = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int overlayHeight = overlayDrawable.getIntrinsicHeight();
        int overlayWidth = overlayDrawable.getIntrinsicWidth();

        backgroundDrawable.setBounds(0,0,bgWidth,bgHeight);
        backgroundDrawable.draw(canvas);

        // Save and restore keep the translation from leaking past the overlay draw, though the
        // canvas is discarded afterwards.
        canvas.save();

        // Moves the origin so the overlay's right edge sits 5dp inside the background's right edge
        // and its top 5dp below the top. For example, a 100px background and 20px overlay at 2px
        // per dp gives an x of 70 and a y of 10.
        canvas.translate(bgWidth - overlayWidth - DimenUtils.dp2px(5.0F), DimenUtils.dp2px(5.0F));
        overlayDrawable.setBounds(0,0,overlayWidth,overlayHeight);
        overlayDrawable.draw(canvas);

        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(bitmap);
        // The single-argument constructor does not take the display's density, so it is set here
        // from the context's metrics.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Same as overlayDrawableTopRight but the overlay is drawn at the origin with no margin or
     * translation.
     */
    public static Drawable overlayDrawableTopLeft(Context context, Drawable backgroundDrawable, Drawable overlayDrawable) {
        int bgHeight = backgroundDrawable.getIntrinsicHeight();
        int bgWidth = backgroundDrawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int overlayHeight = overlayDrawable.getIntrinsicHeight();
        int overlayWidth = overlayDrawable.getIntrinsicWidth();
        backgroundDrawable.setBounds(0,0,bgWidth,bgHeight);
        backgroundDrawable.draw(canvas);

        overlayDrawable.setBounds(0,0,overlayWidth,overlayHeight);
        overlayDrawable.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }



    /**
     * Returns a path to a JPEG copy saved by saveBitmapToPictures when that works, otherwise a
     * path resolved from the Uri itself, or null.
     */
    public static String getImagePathFromUri(final Context context, final Uri uri) {
        String data = null;
        // 先尝试把图片另存到应用的图片目录
        try {
             // Decodes the full image and writes it under a decoded prefix plus the current time
             // in milliseconds. Any failure, including an out-of-memory-free exception from
             // decoding, is swallowed so the resolution below still runs.
             String filePath = saveBitmapToPictures(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis(), MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri));

            if (filePath != null){
                return filePath;
            }

        }catch (Exception e){

        }

        // From KitKat on, resolution is left entirely to getPathFromUri; the branches below run
        // only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            return getPathFromUri(context, uri);
        }else if (uri != null && uri.toString().substring(10,uri.toString().length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            data = null;

            return data;
        }else {
            // The fallback reads the data column of the first row returned by the resolver; a null
            // cursor gives null.
            String[] projection = new String[] { MediaStore.Images.ImageColumns.DATA };
            Cursor cursor = context.getContentResolver().query(uri,
                    projection, null, null,
                    null);

            if (cursor != null) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projection[0]);
                data = cursor.getString(index);
                cursor.close();
            }

            return data;

        }
    }


    /**
     * Reads the orientation before decoding, so the file is opened three times in all. Any
     * exception, including one from rotating a null decode result, is printed and turns into a
     * null return.
     */
    public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth, int reqHeight){
        try {

            int rotateDegree = readPictureDegree(filePath);
            Bitmap bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
            if (rotateDegree != 0){
                return rotateBitmap(rotateDegree,bitmap);
            }else {
                return bitmap;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Maps the orientation value to 90, 180 or 270; every other value, and any IOException while
     * reading, gives 0.
     */
    public static int readPictureDegree(String filePath){
        int digree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);

            // The attribute name comes from StringDecoder; ORIENTATION_NORMAL is the fallback when
            // the attribute is absent.
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Logs the degree on every call, including the fallback 0.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + digree);
        return digree;
    }


    /**
     * Builds a new filtered bitmap and leaves the source untouched. For 90 or 270 degrees the
     * width and height swap, so a 400x300 source gives 300x400.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Each of these four checks puts the decoded constant first in equals, so a Uri with a null
     * authority returns false rather than throwing.
     */
    public static boolean isExternalStorageDocument(Uri uri){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Queries a single decoded column and returns its value from the first row. It returns null
     * when there is no cursor or no row; getColumnIndexOrThrow throws if the provider lacks that
     * column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return with a
            // value.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * Document Uris are handled by authority, other Uris by scheme; any case that matches no
     * branch returns null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(final Context context, final Uri uri) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator; the first part is its type and
                // the second part is used as a relative path or an id.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Only a type matching the decoded constant resolves; other types fall out of
                    // the branch chain and reach the final null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }


            } else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // An id with the raw: prefix already holds the file path, so the four-character
                // prefix is cut off and returned directly.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                // Only all-digit ids go on to Long.valueOf, so a non-numeric id returns null
                // instead of throwing NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type selects one of the images, video or audio external content Uris; the
                // second part of the id is passed as the single selection argument.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For Uris matching isGooglePhotosUri, the last path segment is returned as the path
            // without any query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }

            return getDataColumn(context, uri, null, null);
        }

        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // This scheme branch returns the Uri's path component unchanged.
            return uri.getPath();
        }
        return null;
    }


    /**
     * Returns a new width-by-height bitmap whose content is the source scaled to cover the target,
     * center-cropped, and masked to rounded corners of radius pixels. A null input is returned as
     * is.
     */
    public static Bitmap getRoundedCornerBitmapWithSize(Bitmap bitmap, float pixels, int width, int height){
        if (bitmap == null){
            return bitmap;
        }

        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();

        Rect srcRect = new Rect(0,0,bmWidth, bmHeight);

        if (bmWidth != width || bmHeight != height) {
            // Despite their names, sx holds the height ratio and sy the width ratio. Whichever of
            // the two covers both dimensions is kept in sx, so the image is never letterboxed.
            float sx = height / (float) bmHeight;
            float sy = width / (float) bmWidth;
            if (sx * bmWidth < width){
                sx = sy;
            }

            if (sx * bmWidth - width > 0 || sx * bmHeight - height > 0) {
                // The crop is measured in source pixels. For a 400x200 source into 100x100, sx is
                // 0.5, dx is 400 - 200 = 200 and dy is 0, so srcRect becomes (100, 0, 300, 200),
                // the centered square.
                int dx = (int) (bmWidth - width / sx);
                int x = 0;
                if (dx > 0) {
                    x = dx / 2;
                } else {
                    x = 0;
                }

                int dy = (int) ((bmHeight - height / sx));
                int y = 0;
                if (dy > 0)
                    y = dy / 2;
                else y = 0;
                srcRect.set(x, y, bmWidth - x, bmHeight - y);
            }
        }


        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // The opaque rounded rectangle becomes the mask; with SRC_IN below, only the alpha of this
        // fill matters, so the color value does not show.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps bitmap pixels only where the mask was drawn, which leaves the corners
        // transparent.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, rect, paint);

        return output;
    }

    /**
     * Keeps the source size and masks it the same way as getRoundedCornerBitmapWithSize, without
     * any scaling or crop.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels){
        if (bitmap == null){
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Writes the bitmap as quality-100 JPEG into the app-specific external pictures folder under
     * fileName exactly as given, with no extension added. It returns the absolute path, or null if
     * the folder is unavailable or writing fails.
     */
    public static String saveBitmapToPictures(final Context context, String fileName, Bitmap bitmap){

        File file;
        FileOutputStream fileOutputStream = null;
        String saveFilePath = null;
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // mkdir creates only the last directory level, so its parent must already exist for a
            // missing folder to be made.
            if (dir != null && (dir.exists() || dir.mkdir())){

                file = new File(dir, fileName);

                fileOutputStream = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();

                saveFilePath  = file.getAbsolutePath();

            }

        }catch (Exception e){

            e.printStackTrace();
        }finally {
            // The stream is closed whether or not writing succeeded; errors from close are
            // ignored.
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                }catch (IOException e){

                }
            }
        }
        return saveFilePath;


    }


    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with the
     * largest power-of-two sample size that keeps both sides at or above the cut size. It returns
     * null on an IOException.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int cutWidth, int cutHeight){

        try {

            int inSampleSize = 1;

            File file = new File(pathName);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            Bitmap sampleBitmap;
            try (FileInputStream in = new FileInputStream(file)) {
                // With inJustDecodeBounds set, no pixels are allocated and only outWidth and
                // outHeight are filled.
                sampleBitmap = BitmapFactory.decodeStream(in, null, opt);
            }

            int fileWidth = opt.outWidth;
            int fileHeight = opt.outHeight;


            // The sample size doubles while halving again still covers both targets. For 4000x3000
            // with 1000x700 it goes 1, 2, 4 and then stops, because 500 is below 1000, giving a
            // 1000x750 result.
            while (fileWidth / inSampleSize / 2 >= cutWidth && fileHeight / inSampleSize / 2 >= cutHeight){

                inSampleSize *= 2;
            }

            BitmapFactory.Options sampleOpt = new BitmapFactory.Options();
            sampleOpt.inSampleSize = inSampleSize;

            try (FileInputStream in = new FileInputStream(file)) {
                sampleBitmap = BitmapFactory.decodeStream(in, null, sampleOpt);
            }

            return sampleBitmap;
        }catch (IOException e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Replaces any prior contents of the matrix. The scale is applied before the translation, so
     * drawable coordinates are first scaled to the box times 1.01 and then moved to (left, top).
     * For example, a 100px-wide drawable in a 0 to 200 box gets an x scale of 2.02.
     */
    public static void computeFitMatrix(Matrix matrix, int intrinsicWidth, int intrinsicHeight, int left, int top, int right, int bottom){
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / intrinsicWidth), (float) ((bottom - top) * 1.01 / intrinsicHeight));
    }

    /**
     * Values for the mode argument of drawDrawableWithMode; any other value draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;
    /**
     * 按给定模式在给定范围内画出图片
     */
    public static void drawDrawableWithMode(Canvas c, Drawable pic, int mode, int x, int y, int w, int h, Paint paint) {

        // Only BitmapDrawable and NinePatchDrawable are drawn; other drawable types, and null or
        // recycled bitmaps, are skipped silently.
        if (pic instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable)pic).getBitmap();
            if (bitmap == null || bitmap.isRecycled()){
                return;
            }
            switch (mode){
                case MODE_TILE:
                    // 如果图片不大于指定范围, 平铺填充, 如果图片大于指定范围, 拉伸图片
                    drawBitmapTiled(c, bitmap, x, y, w, h, paint);
                    break;
                case MODE_STRETCH:
                    //直接拉伸图片
                    drawBitmapStretched(c, bitmap, x, y, w, h, paint);
                    break;
                case MODE_CENTER:
                    // 图片居中, 放不下时等比缩小
                    drawBitmapFitInside(c, bitmap, x, y, w, h, paint);
                    break;
                default:
                    break;
            }
        }else if (pic instanceof NinePatchDrawable){
            //点9图片直接拉伸
            pic.setBounds(x, y, w, h);
            pic.draw(c);
        }
    }

    /**
     * 如果图片不大于指定范围, 平铺填充, 如果图片大于指定范围, 拉伸图片
     */
    public static void drawBitmapTiled(Canvas c, Bitmap pic, int x, int y, int w, int h, Paint paint){
        // Tiling applies only when the bitmap fits inside the area on both axes; otherwise it
        // falls back to drawBitmapStretched.
        if (pic.getWidth() <= w-x && pic.getHeight() <= h-y) {
            Rect rect = new Rect(0, 0, w - x, h - y);
            BitmapShader bitmapMap = new BitmapShader(pic, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is saved and put back, so the shared Paint leaves this method as
            // it came in.
            Shader origin = paint.getShader();
            paint.setShader(bitmapMap);
            c.save();
            // Translating before drawing aligns the shader's tiles with (x, y) rather than with
            // the canvas origin.
            c.translate(x, y);
            c.drawRect(rect, paint);
            paint.setShader(origin);
            c.restore();
        }else{
            drawBitmapStretched(c, pic, x, y, w, h, paint);
        }
    }

    /**
     * 缩放图片填充指定范围, 尽量填充指定范围, 同时尽量减少截取的内容
     */
    public static void drawBitmapCenterCrop(Canvas c, Bitmap pic, int x, int y, int w, int h, Paint paint){
        if (pic == null){
            return;
        }
        int pw = pic.getWidth();
        int ph = pic.getHeight();

        int rtw = w - x;
        int rth = h - y;
        c.save();
        // The clip removes whatever overflows the area after scaling, which produces the crop.
        c.clipRect(x, y, w, h);

        // Compares aspect ratios without dividing. When the area is relatively narrower than the
        // picture, it scales by height and the overflowing width is clipped. A 200x100 picture in
        // a 100x100 area gets a factor of 1 and an x offset of -50.
        if (rtw * ph < rth * pw){
            float factor = rth / (float)ph;
            c.translate(x + (rtw - (int)(pw * factor))/2, y + (rth - (int)(ph * factor)) / 2);
            c.scale(factor, factor);
        }else {
            float factor = rtw / (float)pw;
            c.translate(x + (rtw - (int)(pw * factor))/2, y + (rth - (int)(ph * factor)) / 2);
            c.scale(factor, factor);
        }
        c.drawBitmap(pic, 0, 0, paint);
        c.restore();
    }

    /**
     * Returns the source itself when it already has the target size; otherwise it returns a new
     * bitmap scaled to cover the target and center-cropped to desWidth by desHeight.
     */
    public static Bitmap scaleAndCropBitmap(Bitmap srcBitmap, int desWidth, int desHeight){
        if (srcBitmap == null){
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();

        if (srcWidth == desWidth && srcHeight == desHeight){
            return srcBitmap;
        }

        Matrix matrix = new Matrix();
        float scaleWidth;
        float scaleHeight;
        scaleHeight = desHeight / (float)srcHeight;

        // Starts from the height ratio and switches to the width ratio if that would leave the
        // width short, so both sides end up at or above the target. A 50x50 source into 100x100
        // gets 2 for both ratios and skips the crop.
        if (srcWidth * scaleHeight < desWidth){
            scaleWidth = desWidth / (float) srcWidth;
            scaleHeight = scaleWidth;
        }else {
            scaleWidth = scaleHeight;
        }

        matrix.postScale(scaleWidth, scaleHeight);

        if (scaleWidth * srcWidth - desWidth > 0 || scaleHeight * srcHeight - desHeight > 0) {
            Bitmap scaleBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);

            // For a 400x200 source into 100x100, the scale is 0.5, the scaled bitmap is 200x100,
            // dx is 100 and x is 50, so the crop is (50, 0, 100, 100).
            int dx = (int) (scaleWidth * (srcWidth) - desWidth);
            int x = 0;
            if (dx > 0) {
                x = dx / 2;
            } else {
                x = 0;
            }

            int dy = (int) ((scaleHeight * srcHeight - desHeight));
            int y = 0;
            if (dy > 0)
                y = dy / 2;
            else y = 0;

            return Bitmap.createBitmap(scaleBitmap, x, y, desWidth, desHeight);

        }

        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);

    }


    /**
     * 分别按宽高拉伸图片, 填满指定范围
     */
    public static void drawBitmapStretched(Canvas c, Bitmap pic, int x, int y, int w, int h, Paint paint){
        float factorX = (float)(w - x) / pic.getWidth();
        float factorY = (float)(h - y) / pic.getHeight();
        c.save();
        c.translate(x, y);
        c.scale(factorX, factorY);
        c.drawBitmap(pic, 0, 0, paint);
        c.restore();
    }

    /**
     * 缩放图片到图片小于指定范围, 刚好填充, 还有边和剩余空间, 画在指定范围居中处
     */
    public static void drawBitmapFitInside(Canvas c, Bitmap pic, int x, int y, int w, int h, Paint paint){
        int pw = pic.getWidth();
        int ph = pic.getHeight();

        int rtw = w - x;
        int rth = h - y;
        c.save();

        // Only shrinks: a picture that fits on both axes is centered at its natural size.
        if (pw > rtw || ph > rth) {

            // Scales by whichever side is tighter. A 200x100 picture in a 100x100 area uses
            // 100/200 = 0.5 and is offset 25 down to center its 50px height.
            if (rtw * ph > rth * pw){
                float factor = rth / (float)ph;
                c.translate(x + (rtw - (int)(pw * factor))/2, y + (rth - (int)(ph * factor)) / 2);
                c.scale(factor, factor);
            }else {
                float factor = rtw / (float)pw;
                c.translate(x + (rtw - (int)(pw * factor))/2, y + (rth - (int)(ph * factor)) / 2);
                c.scale(factor, factor);
            }
        }else {
            c.translate(x + (rtw - pw)/2, y + (rth - ph) / 2);
        }

        c.drawBitmap(pic, 0, 0, paint);
        c.restore();
    }


    /**
     * 根据图片url, 获取图片文件名
     */
    public static String getFileNameFromUrl(String fileUrl) {
        try {
            URI uri = new URI(fileUrl);
            String path = uri.getPath();
            int slash = path.lastIndexOf('/');
            int point = path.lastIndexOf('.');
            // Requires a slash and a dot, neither at the end and the dot after the slash. A path
            // /a/b/photo.jpg gives photo, while /a/b/photo or /a.b/c gives an empty string.
            if (slash != -1 && slash < path.length()-1
                    && point != -1 && point < path.length() -1
                    && slash < point) {
                return path.substring(slash + 1, point);
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }

}
