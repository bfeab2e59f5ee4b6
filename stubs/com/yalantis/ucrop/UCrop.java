// Stand-in for the image cropper (not served): start() centre-crops the image to the asked ratio, scales it to the max result size, writes it to the destination and returns it as the fragment's activity result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class UCrop {
    // Result extras, read by the picker that started the crop.
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    private static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    private static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    private static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    private static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    private static final String EXTRA_OUTPUT_OFFSET_X = EXTRA_PREFIX + ".OffsetX";
    private static final String EXTRA_OUTPUT_OFFSET_Y = EXTRA_PREFIX + ".OffsetY";
    private static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    private static final int RESULT_ERROR = 96;
    private static final int JPEG_QUALITY = 90;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private int maxResultWidth;
    private int maxResultHeight;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options == null ? new Options() : options;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        this.maxResultWidth = width;
        this.maxResultHeight = height;
        return this;
    }

    /**
     * The engine is stored, but nothing in this stub reads it; the library's crop screen uses it
     * to load the image it shows.
     */
    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * Crops at once (no crop screen) and delivers the result to {@code fragment.onActivityResult} on the main
     * thread after this call returns, as a crop screen's result would arrive.
     */
    @SuppressWarnings("deprecation") // the picker reads crop results in Fragment.onActivityResult
    public void start(Context context, Fragment fragment, int requestCode) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        float ratioX = options.aspectRatioX;
        float ratioY = options.aspectRatioY;
        int maxW = maxResultWidth;
        int maxH = maxResultHeight;
        // The decode, crop and file write all run on the main thread inside this posted task,
        // whereas the library crops in background tasks behind its own crop screen and returns the
        // result through that screen's activity result.
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                Result r = crop(appContext.getContentResolver(), source, destination, ratioX, ratioY, maxW, maxH);
                data.putExtra(EXTRA_OUTPUT_URI, destination);
                data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, r.width / (float) r.height);
                data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, r.width);
                data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, r.height);
                data.putExtra(EXTRA_OUTPUT_OFFSET_X, r.offsetX);
                data.putExtra(EXTRA_OUTPUT_OFFSET_Y, r.offsetY);
                resultCode = Activity.RESULT_OK;
            } catch (Exception | OutOfMemoryError e) {
                data.putExtra(EXTRA_ERROR, new Throwable("image crop error: " + e.getMessage()));
                resultCode = RESULT_ERROR;
            }
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    private static final class Result {
        int width;
        int height;
        int offsetX;
        int offsetY;
    }

    private static Result crop(ContentResolver resolver, Uri source, Uri destination, float ratioX, float ratioY,
                               int maxW, int maxH) throws IOException {
        if (source == null || destination == null) {
            throw new FileNotFoundException("no source or destination");
        }
        // Size first, then decode with a sample size that keeps the crop area at least as big as the result.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int orientation = readOrientation(resolver, source);
        boolean swapped = orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270
                || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                || orientation == ExifInterface.ORIENTATION_TRANSVERSE;
        int srcW = swapped ? bounds.outHeight : bounds.outWidth;
        int srcH = swapped ? bounds.outWidth : bounds.outHeight;

        // The crop area is always the centred rectangle of the asked ratio, whereas the library
        // lets the user move and zoom the image on its crop screen to choose the area.
        int[] area = cropArea(srcW, srcH, ratioX, ratioY);
        int[] out = fit(area[2], area[3], maxW, maxH);
        int sample = 1;
        while (area[2] / (sample * 2) >= out[0] && area[3] / (sample * 2) >= out[1]) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(resolver, source)) {
            decoded = BitmapFactory.decodeStream(in, null, decode);
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        Bitmap upright = applyOrientation(decoded, orientation);
        // The decoded image may be a little off the bounds / sample size; scale the area into it.
        float sx = upright.getWidth() / (float) srcW;
        float sy = upright.getHeight() / (float) srcH;
        int ax = Math.round(area[0] * sx);
        int ay = Math.round(area[1] * sy);
        int aw = Math.max(1, Math.min(upright.getWidth() - ax, Math.round(area[2] * sx)));
        int ah = Math.max(1, Math.min(upright.getHeight() - ay, Math.round(area[3] * sy)));
        Matrix scale = new Matrix();
        scale.setScale(out[0] / (float) aw, out[1] / (float) ah);
        Bitmap result = Bitmap.createBitmap(upright, ax, ay, aw, ah, scale, true);
        if (result.getWidth() != out[0] || result.getHeight() != out[1]) {
            result = Bitmap.createScaledBitmap(result, out[0], out[1], true);
        }

        String name = String.valueOf(destination.getLastPathSegment()).toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = openOutput(resolver, destination)) {
            if (!result.compress(format, JPEG_QUALITY, os)) {
                throw new IOException("cannot write " + destination);
            }
        }
        Result r = new Result();
        r.width = result.getWidth();
        r.height = result.getHeight();
        r.offsetX = area[0];
        r.offsetY = area[1];
        return r;
    }

    /** The largest centred rectangle of the ratio inside the image: {x, y, width, height}. No ratio: the whole image. */
    private static int[] cropArea(int w, int h, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new int[] {0, 0, w, h};
        }
        float ratio = ratioX / ratioY;
        int cw = w;
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        cw = Math.max(1, Math.min(w, cw));
        ch = Math.max(1, Math.min(h, ch));
        return new int[] {(w - cw) / 2, (h - ch) / 2, cw, ch};
    }

    /** The area's size scaled down (never up) to fit in max width x max height, keeping its shape. */
    private static int[] fit(int w, int h, int maxW, int maxH) {
        float scale = 1f;
        if (maxW > 0 && w > maxW) {
            scale = Math.min(scale, maxW / (float) w);
        }
        if (maxH > 0 && h > maxH) {
            scale = Math.min(scale, maxH / (float) h);
        }
        return new int[] {Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale))};
    }

    private static int readOrientation(ContentResolver resolver, Uri source) {
        try (InputStream in = open(resolver, source)) {
            return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    private static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        Matrix m = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: m.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: m.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: m.setScale(1, -1); break;
            case ExifInterface.ORIENTATION_TRANSPOSE: m.setRotate(90); m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: m.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: m.setRotate(-90); m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: m.setRotate(-90); break;
            default: return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private static boolean isFile(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme);
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        if (isFile(uri)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private static OutputStream openOutput(ContentResolver resolver, Uri uri) throws IOException {
        if (isFile(uri)) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            return new FileOutputStream(file);
        }
        OutputStream os = resolver.openOutputStream(uri);
        if (os == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return os;
    }

    /** Crop settings. The status-bar and circle-overlay settings only concern a crop screen, which this has not. */
    public static final class Options {
        private float aspectRatioX;
        private float aspectRatioY;
        private boolean darkStatusBarBlack;
        private boolean circleDimmedLayer;

        public void withAspectRatio(float x, float y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
        }

        public void isDarkStatusBarBlack(boolean value) {
            this.darkStatusBarBlack = value;
        }

        public void setCircleDimmedLayer(boolean value) {
            this.circleDimmedLayer = value;
        }
    }
}
