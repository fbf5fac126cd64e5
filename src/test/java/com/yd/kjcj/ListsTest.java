/*
 * Walks the list screens (more cases, online search, the two-level laws list) and the feedback
 * form with and without photos. It asserts on screen text and on the class of the activity each
 * tap opens.
 */
package com.yd.kjcj;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.yd.kjcj.activity.home.LawsStairListActivity;
import com.yd.kjcj.activity.web.BannerWebViewActivity;
import com.yd.kjcj.run.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static com.yd.kjcj.Steps.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Test
    public void casesSearchAndLawsOpenPages() {
        App a = loggedIn().tap("更多 ›");
        a.tap("企业存货盘亏未及时处理，导致账实不符。");
        assertTrue(a.current() instanceof BannerWebViewActivity);
        shows(a, "存货盘亏未处理案");
        // Two backs return to the home screen from the case page. Search must then list every case
        // containing the keyword and none of those that lack it.
        a.back().back().tap("学习").tap("在线搜索").type("et_search", "会计").enter("et_search");
        shows(a, "会计档案", "隐匿账簿", "伪造原始凭证");
        assertFalse(a.screen().contains("出纳"));
        // A top-level law opens LawsStairListActivity. One of its children opens a web page.
        a.back().tap("法律法规").tap("规范会计行为，保证会计资料真实、完整。");
        assertTrue(a.current() instanceof LawsStairListActivity);
        shows(a.tap("各单位必须依法设置会计账簿，并保证其真实、完整。"), "总则");
        assertTrue(a.current() instanceof BannerWebViewActivity);
    }

    @Test
    public void feedbackWithTextAndPhotos() throws Exception {
        App a = loggedIn().tap("我的").tap("关于我们");
        shows(a, "版本号：V");
        a.back().tap("意见反馈").type("et_content", "题目太少").tap("提交");
        shows(a, "toast: 反馈成功");
        shows(a.tap("历史反馈"), "题目太少");
        // An 8x8 PNG written to a temp file stands in as the photo returned by the picker or the
        // camera.
        File f = File.createTempFile("pic", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        a.back().grant().tap("iv_image").tap("从相册选择").result(true, f);
        RecyclerView g = a.current().findViewById(R.id.rv_upload_pic);
        // The grid holds one more child than there are chosen photos: 2 with one photo, 1 after
        // iv_close removes it, 3 with two photos.
        assertEquals(2, g.getChildCount());
        a.tap("iv_close");
        assertEquals(1, g.getChildCount());
        a.tap("iv_image").tap("拍照").result(true, f);
        assertEquals(2, g.getChildCount());
        a.tap("iv_image 2").tap("从相册选择").result(true, f);
        assertEquals(3, g.getChildCount());
        a.type("et_content", "有图").tap("提交");
        shows(a, "toast: 反馈成功");
        // ApiServer.upload names stored files u1, u2 and so on in upload order, keeping the sent
        // file's extension. The history row shows both paths joined by a comma.
        shows(a.tap("历史反馈"), "有图", "/uploads/u1.jpg,/uploads/u2.jpg");
    }
}
