/*
 * Shows the intro screen for an exam in one of two modes, chosen by the "type" extra. In mode 0
 * the time and pass mark are fixed texts. In mode 1 they come from a server call for the "tid"
 * extra, and the result is kept in introModel. The start button either opens a VideoView prompt or
 * opens TestActivity directly and closes this screen. The prompt's callback copies type, tid and
 * introModel into static fields of TTAdManagerHolder and then plays the reward video held there.
 */
package com.yd.kjcj.activity.newac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.TTAdManagerHolder;
import com.yd.kjcj.R;
import com.yd.kjcj.activity.policetest.TestActivity;
import com.yd.kjcj.api.APIManager;
import com.yd.kjcj.model.TestIntroModel;
import com.yd.kjcj.utils.immersionbar.ImmersionBar;
import com.yd.kjcj.view.VideoView;

import org.json.JSONObject;

public class SimulationTestActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_kssj)
    TextView tvKssj;
    @BindView(R.id.tv_hgbz)
    TextView tvHgbz;
    @BindView(R.id.tv_to_test)
    TextView tv_to_test;
    @BindView(R.id.tv_ctgz)
    TextView tvCtgz;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;

    /**
     * Read from the "type" extra in initView, defaulting to 0. The labels treat 0 as the mock exam
     * and any other value as online. initData fetches from the server only when it is exactly 1.
     */
    private int type = 0;
    /**
     * Stays "" unless initData reads the extra in online mode. As "" it is passed on to
     * TestActivity and TTAdManagerHolder.
     */
    private String tid = "";

    /**
     * Null until getTestIntro succeeds, and it stays null after a failure. In online mode the
     * start button does nothing while this is null.
     */
    private TestIntroModel introModel = null;
    /**
     * Created on the first showview call and reused afterwards, so the callback is set only once.
     */
    private VideoView videoView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_simulation_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initData and onViewClicked both branch on this value.
        type = getIntent().getIntExtra("type", 0);
        title_text.setText(type == 0 ? "会计初级全真模拟考试" : "在线考试");
        tv_to_test.setText(type == 0 ? "进入模拟考试" : "进入在线考试");
        tvUsername.setText(PrefsUtil.getString(this, "username"));
        ImageUtils.setHeaderImage(this, civHeader, Global.HeaderHOST + PrefsUtil.getString(this, "avatar"));
        TTAdManagerHolder.adShow(this,2,null,null,"kaoshi_video_ad");
        TTAdManagerHolder.adShow(this,3,null,null,"kaoshi_chaping_ad");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (type == 1) {//在线考试
            // The tid extra is read only in online mode, even though newInstance always puts it.
            tid = getIntent().getStringExtra("tid");
            getTestIntro();
        } else {
            tvKssj.setText("考试时间：60分钟");
            tvHgbz.setText("合格标准：90分");
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Shows the loading overlay and hides it on both outcomes. On success it stores the model and
     * fills the labels, so exam_time 90 and exam_score 60 become "考试时间：90分钟" and "合格标准：60分". On
     * failure the labels keep their layout text and introModel stays null.
     */
    private void getTestIntro() {
        showBlackLoading();
        APIManager.getInstance().getTestIntro(this, tid, new APIManager.APIManagerInterface.common_object<TestIntroModel>() {
            @Override
            public void Success(Context context, TestIntroModel bean) {
                hideProgressDialog();
                introModel = bean;
                tvKssj.setText("考试时间：" + bean.getExam_time() + "分钟");
                tvHgbz.setText("合格标准：" + bean.getExam_score() + "分");
            }

            @Override
            public void Failure(Context context, JSONObject response) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Always puts both extras. For type 0 the tid travels along but is never read.
     */
    public static void newInstance(Activity activity, int type, String tid) {
        Intent intent = new Intent(activity, SimulationTestActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tid", tid);
        activity.startActivity(intent);
    }


    @OnClick({R.id.ll_back, R.id.tv_to_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_to_test:
                // Mock mode does not need introModel: without a loaded ad it opens TestActivity
                // with a null model.
                if (type == 0) {
                    if (TTAdManagerHolder.mttRewardVideoAd != null) {
                        showview();
                    } else {
                        TestActivity.newInstance(this, type, tid, introModel);
                        finish();
                    }
                } else {
                    // Online mode needs the loaded intro for both paths. With no ad and no intro,
                    // the click is ignored.
                    if (TTAdManagerHolder.mttRewardVideoAd != null&& introModel!=null) {
                        showview();
                    } else {
                        if (introModel!=null) {
                            TestActivity.newInstance(this, type, tid, introModel);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The callback reads type, tid and introModel when it runs, not when it is created, so it
     * always hands over their latest values.
     */
    private void showview() {
        if (videoView == null) {
            videoView = new VideoView(this);
            videoView.setCallBack(new VideoView.CallBack() {
                @Override
                public void callBack() {
                    TTAdManagerHolder.testType = type;
                    TTAdManagerHolder.tid = tid;
                    TTAdManagerHolder.introModel = introModel;
                    TTAdManagerHolder.mttRewardVideoAd.showRewardVideoAd(SimulationTestActivity.this);
                    videoView.dismiss();
                }
            });
        }
        videoView.show();
    }
}
