/*
 * Gives a file URI for a new camera photo in the app's external Pictures directory.
 */
package com.yd.common.utils;

import android.net.Uri;
import android.os.Environment;

import com.yd.kjcj.app.MyApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraPhotoUtil {
    private static int counter;

    public static synchronized Uri getOutputMediaFileUri() {
        File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The counter tells apart names made in the same second (…_0.jpg, …_1.jpg), and
        // synchronized keeps each number unique.
        return Uri.fromFile(new File(dir, "IMG_" + time + "_" + counter++ + ".jpg"));
    }
}
