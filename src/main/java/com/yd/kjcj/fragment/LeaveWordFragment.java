/*
 * Collects a feedback message with optional photos and submits it to the server. The images list
 * backs a four-column grid and holds chosen file paths plus the DEFAULT_ADD marker, which shows as
 * the add tile; the picker, camera and close-event handlers all edit that list and then refresh
 * mAdapter. Tapping a tile opens a popup whose camera or album choice goes through takePhoto,
 * which checks permissions first. On submit, photos are compressed and uploaded one by one on a
 * worker thread, and the values returned are joined into imgStr. submitFeedBack then posts the
 * text and imgStr; text-only feedback skips the upload step.
 */
package com.yd.kjcj.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.SolveEditTextScrollClash;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.FileUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.IntentUtil;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.mine.FeedBackListActivity;
import com.yd.kjcj.adapter.AddImgAdapter;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.event.CloseImageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LeaveWordFragment extends BaseLazyFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_upload_pic)
    RecyclerView rvUploadPic;

    private PopupWindow popupWindow;

    /**
     * Grid data: photo paths in display order, plus DEFAULT_ADD, which most edits put back at the
     * end while the list has fewer than four entries. Each change is followed by
     * mAdapter.notifyDataSetChanged().
     */
    List<String> images = new ArrayList<>();
    /**
     * Values the server returns for each uploaded photo; the upload thread fills this list and
     * then joins it into imgStr.
     */
    List<String> uploadImgs = new ArrayList<>();

    private AddImgAdapter mAdapter;

    /**
     * Grid position the camera result should replace, or ADD_PHOTO to append. It is kept in a
     * field because the result arrives later, in onActivityResult.
     */
    private int changePos;


    /**
     * Marker entry for the add tile. Handlers find it with equals and remove(Object), so no real
     * path may equal it.
     */
    public static final String DEFAULT_ADD = "DEFAULT_ADD";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        etContent.setOnTouchListener(new SolveEditTextScrollClash(etContent));

        // onResume registers again only if this subscriber is absent, so this call and later
        // resumes don't register it twice.
        EventBusUtil.register(this);
        tv_right.setText("历史反馈");
        tv_right.setVisibility(View.VISIBLE);
        tvTitle.setText("意见反馈");

        ivBack.setVisibility(View.GONE);

        initAdapter();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    void initAdapter() {

        // Starts with just the add tile, so an untouched form has images.size() == 1, which
        // onViewClicked reads as having no photos.
        images.add(DEFAULT_ADD);

        mAdapter = new AddImgAdapter(getContext(), images, R.layout.item_add_image);

        // Four columns match the size < 4 checks that decide whether the add tile is shown.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        rvUploadPic.setLayoutManager(gridLayoutManager);

        rvUploadPic.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                // The add tile opens the popup in append mode through ADD_PHOTO; a photo tile
                // passes its own position so the chosen image replaces it.
                if (images.get(position).equals(DEFAULT_ADD)) {

                    showPhotoPopupWindow(ADD_PHOTO);
                } else {
                    showPhotoPopupWindow(position);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });


    }

    /**
     * Shows a full-screen popup at the bottom offering camera or album for tile pos, and dims the
     * page while it is open. Each choice passes pos to takePhoto and dismisses the popup; tapping
     * the backdrop view dismisses it too, and the dismiss listener restores full brightness on any
     * dismissal.
     */
    private void showPhotoPopupWindow(final int pos) {


        backgroundAlpha(0.5f);

        View popupWindow_view = getLayoutInflater().inflate(R.layout.photo, null, false);

        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(R.style.popWindowAnimation);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        //初始化
        TextView tv_paizhao = popupWindow_view.findViewById(R.id.tv_paizhao);
        TextView tv_huan = popupWindow_view.findViewById(R.id.tv_huan);
        tv_huan.setText("添加图片");
        tv_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto(1, pos);

                backgroundAlpha(1f);
                popupWindow.dismiss();
                // Clearing the field lets the backdrop handler's null check skip a second dismiss.
                popupWindow = null;
            }
        });
        TextView tv_xiangce = popupWindow_view.findViewById(R.id.tv_xiangce);
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto(2, pos);
                backgroundAlpha(1f);
                popupWindow.dismiss();
                popupWindow = null;

            }
        });
        popupWindow_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    backgroundAlpha(1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Dims the page behind the photo popup (1 restores it).
     */
    void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * index 1 means camera and 2 means album, matching the popup buttons. Both need CAMERA and
     * WRITE_EXTERNAL_STORAGE. If either is missing, both permissions are requested with code 1 and
     * nothing is opened, so the user must tap again after granting them.
     */
    void takePhoto(int index, int pos) {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if (index == 1) {
                camera(pos);
            } else if (index == 2) {
                photo(pos);
            }

        } else {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }

    }

    /**
     * Opens the multi-pick gallery with a limit of 5 - images.size(). With only the add tile (size
     * 1) up to four can be picked; with three photos plus the tile (size 4), just one.
     */
    void photo(final int pos) {

        new PhotoPickConfig.Builder(getActivity())
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(5 - images.size())
                .showCamera(false)
                .setOriginalPicture(true)

                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean result) {
                        // A cancelled or empty pick leaves the grid unchanged.
                        if (result.getPhotoLists() == null || result.getPhotoLists().isEmpty()) {
                            return;
                        }

                        // Append mode: the marker is taken out so the new paths land after
                        // existing photos, then put back if room remains. Example: [a, ADD] plus
                        // picks b and c gives [a, b, c], then [a, b, c, ADD].
                        if (pos == ADD_PHOTO) {

                            images.remove(DEFAULT_ADD);

                            images.addAll(result.getPhotoLists());

                            if (images.size() < 4) images.add(DEFAULT_ADD);

                            mAdapter.notifyDataSetChanged();

                        } else {

                            // Replace mode: the tapped photo is removed and the picks are inserted
                            // at its position; removing the marker first keeps it from ending up
                            // between photos. Example: [a, b, ADD] with x replacing position 0
                            // gives [b, ADD], then [b], then [x, b], then [x, b, ADD].
                            images.remove(pos);

                            images.remove(DEFAULT_ADD);

                            images.addAll(pos, result.getPhotoLists());

                            if (images.size() < 4) images.add(DEFAULT_ADD);

                            mAdapter.notifyDataSetChanged();

                        }


                    }
                }).build();

    }


    /**
     * Position value meaning append. It lies outside the grid's index range, so it cannot be
     * mistaken for a real tile.
     */
    static final int ADD_PHOTO = 2001;

    void camera(int pos) {

        // Saved because onActivityResult handles the capture later and has no other way to know
        // the target tile.
        changePos = pos;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri is kept in fileUri so the result handler can find the photo when the
        // camera returns no data Uri.
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();  //get url
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_PICK);
    }

    Uri fileUri;
    private File file;
    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    public static final int REQUEST_PICK = 0x23CA;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {

            // A camera given EXTRA_OUTPUT may return no data Uri, so the path is resolved from
            // fileUri. Otherwise the returned content Uri is queried for its file path through the
            // MediaStore DATA column.
            if (data == null || data.getData() == null) {

                String path = FileUtil.getPath(getContext(), fileUri);
                file = new File(path);

            } else {

                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String imagePath = c.getString(columnIndex);
                file = new File(imagePath);
                c.close();

            }

            // Append mode mirrors the picker: the marker comes out, the path is added, and the
            // marker goes back if fewer than four entries remain. Replace mode swaps the entry at
            // changePos in place and leaves the marker where it was.
            if (changePos == ADD_PHOTO) {

                images.remove(DEFAULT_ADD);
                images.add(file.getPath());

                if (images.size() < 4) images.add(DEFAULT_ADD);
                mAdapter.notifyDataSetChanged();

            } else {

                images.remove(changePos);
                images.add(changePos, file.getPath());
                mAdapter.notifyDataSetChanged();

            }
        }
    }


    /**
     * Delivered on the main thread, so the list and adapter are changed on the UI thread. Drops
     * the entry given by event.pos and restores the add tile if it was missing, for example after
     * removing one of four photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {

        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD)) images.add(DEFAULT_ADD);
        mAdapter.notifyDataSetChanged();

    }


    /**
     * onViewClicked passes images itself, so removing the marker here also strips it from
     * imagePaths before the loop. Each photo is compressed to a fresh output file, announced to
     * the media scanner and posted with the user id; the loop stops at the first failure.
     */
    void upload(final List<String> imagePaths) {

        images.remove(DEFAULT_ADD);

        // Both are reset so values from an earlier attempt are not submitted again.
        imgStr = "";
        uploadImgs.clear();
        showBlackLoading();

        // Compression and upload run off the main thread; grid and toast changes are posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String filesrc : imagePaths) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", PrefsUtil.getUserId(getContext()));
                    Uri fileUri = CameraPhotoUtil.getOutputMediaFileUri();
                    String targetPath = fileUri.getPath();
                    String compressImage = ImageUtils.compressImage(filesrc, targetPath);
                    File file = new File(compressImage);
                    Uri uri = Uri.fromFile(file);
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    String result = UploadUtil.uploadFile(file, Global.HeaderHOST + "/api/Index/upload", map);
                    Log.e("TAG", "run: " + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Code 200 means success, and data carries the value kept for submission.
                        // Any other code, or a reply that fails to parse, stops the remaining
                        // uploads.
                        if (json.getInt("code") == 200) {
                            uploadImgs.add(json.getString("data"));
                        } else {
                            hideProgressDialog();
                            imgStr = "";
                            // The grid and toasts are changed on the UI thread; the add tile comes
                            // back so the grid again offers adding after a failed attempt.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (images.size() < 4) images.add(DEFAULT_ADD);
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showToast(getContext(), "图片上传失败");
                                }
                            });
                            return;
                        }
                    } catch (Exception e) {
                        hideProgressDialog();
                        imgStr = "";
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (images.size() < 4) images.add(DEFAULT_ADD);
                                mAdapter.notifyDataSetChanged();
                                MyToast.showToast(getContext(), "图片上传失败");
                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                }
                //上传完成之后
                hideProgressDialog();
                // Joins the values with commas and trims the last one: [p1, p2] builds "p1,p2,"
                // and then "p1,p2". If nothing was uploaded, submitFeedBack is not called.
                if (uploadImgs.size() != 0) {
                    for (String str : uploadImgs) {
                        imgStr = imgStr + str + ",";
                    }
                    imgStr = imgStr.substring(0, imgStr.length() - 1);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitFeedBack();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Comma-separated upload results sent with the feedback; empty for text-only feedback.
     */
    String imgStr = "";

    /**
     * Posts the typed text and imgStr. On success the form resets to a single add tile, empty
     * lists and an empty text box.
     */
    void submitFeedBack() {

        showBlackLoading();

        APIManager.getInstance().submitFeedBack(getContext(), etContent.getText().toString(), imgStr, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object model) {
                hideProgressDialog();
                MyToast.showToast(context, "反馈成功");
                images.clear();
                images.add(DEFAULT_ADD);
                uploadImgs.clear();
                imgStr = "";
                mAdapter.notifyDataSetChanged();
                etContent.setText("");
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                // On failure the typed text is left in place and the add tile comes back.
                hideProgressDialog();
                if (images.size() < 4 && !images.contains(DEFAULT_ADD)) images.add(DEFAULT_ADD);
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    @OnClick({R.id.btn_submit, R.id.tv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:

                // A single entry means only the add tile, so text-only feedback is submitted at
                // once. Otherwise the photos are uploaded first, and the upload thread then calls
                // submitFeedBack.
                if (images.size() == 1) {

                    submitFeedBack();
                } else {

                    upload(images);
                }

                break;
            case R.id.tv_right:
                IntentUtil.get().goActivity(getContext(), FeedBackListActivity.class);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBusUtil.isRegistered(this)) EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusUtil.isRegistered(this)) EventBusUtil.unregister(this);
    }
}
