// Stand-in for the photopick library's picker: hands on to the system's image picker (ACTION_GET_CONTENT).
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickConfig {
    public static final int MODE_MULTIP_PICK = 2;

    public static class Builder {
        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }

        private final Activity activity;
        private int maxPickSize = 1;
        private OnPhotoResultCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // The system picker has no mode, camera or original-size options; multiple follows maxPickSize.
        public Builder pickMode(int mode) {
            return this;
        }

        public Builder showCamera(boolean show) {
            return this;
        }

        public Builder setOriginalPicture(boolean original) {
            return this;
        }

        public Builder maxPickSize(int size) {
            maxPickSize = size;
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public void build() {
            PickFragment f = new PickFragment();
            f.builder = this;
            activity.getFragmentManager().beginTransaction().add(f, "photo_pick").commit();
        }
    }

    public static class PickFragment extends Fragment {
        Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxPickSize > 1), 0x7001);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    String path = path(uri);
                    // The system picker puts no limit on how many images are chosen, so any beyond
                    // maxPickSize are dropped here without notice, unlike the library's own
                    // picker, which limits the choice while picking.
                    if (path != null && paths.size() < builder.maxPickSize) paths.add(path);
                }
            }
            if (builder.callback != null) builder.callback.onResult(new PhotoResultBean(paths));
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private String path(Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            try (Cursor c = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                return c != null && c.moveToFirst() ? c.getString(0) : null;
            }
        }
    }
}
