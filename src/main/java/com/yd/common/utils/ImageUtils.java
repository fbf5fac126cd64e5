/*
 * Loads images from URLs into ImageViews on the shared APIManager executor, and downscales photos
 * into JPEG files. Both public setters share one loader, which shows a placeholder, fetches in the
 * background and sets the bitmap on the UI thread only if the view still wants that URL.
 */
package com.yd.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yd.kjcj.R;
import com.yd.kjcj.api.APIManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
    // Tag key (any app id): the URL the view wants now, so a late load into a reused view is dropped.
    private static final int KEY = R.drawable.ic_placeholder;

    public static void setImageUrlDefaultPlaceholder(Context context, ImageView view, String url) {
        load(view, url);
    }

    public static void setHeaderImage(Context context, ImageView view, String url) {
        load(view, url);
    }

    private static void load(final ImageView view, final String url) {
        // The placeholder shows at once and stays if the load fails.
        view.setImageResource(R.drawable.ic_placeholder);
        view.setTag(KEY, url);
        APIManager.EXECUTOR.execute(() -> {
            try {
                // Any failure to connect, read or decode is ignored, which leaves the placeholder.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    final Bitmap bm = BitmapFactory.decodeStream(in);
                    if (bm != null) view.post(() -> {
                        // Runs on the UI thread; a view re-tagged with another URL meanwhile keeps
                        // its newer image.
                        if (url.equals(view.getTag(KEY))) view.setImageBitmap(bm);
                    });
                }
            } catch (Exception ignored) {
            }
        });
    }

    public static String compressImage(String srcPath, String targetPath) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(srcPath, o);
        File target = new File(targetPath);
        // Creates the target directory first so the file can be written.
        target.getParentFile().mkdirs();
        // Unreadable source: no file, so its upload fails.
        if (bm != null) try (FileOutputStream out = new FileOutputStream(target)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception ignored) {
        }
        // The path is returned whether or not a file was written.
        return targetPath;
    }
}
