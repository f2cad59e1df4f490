package com.quanolio.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.quanolio.app.bean.VideoPlayBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opens each screen of the older Java version: its layout inflates and is bound.
 */
public class JavaVersionScreensTest extends AppTest {
    private static final String[] SCREENS = {"MainActivity", "mvp.view.LoginActivity", "mvp.view.MyDownloadActivity",
            "mvp.view.download.DownLoadListItemActivity", "mvp.view.download.DownloadingActivity",
            "mvp.view.home.AllCommentActivity", "mvp.view.home.CommentActivity", "mvp.view.home.DownloadEpisodeActivity",
            "mvp.view.home.DownloadedActivity", "mvp.view.home.ForScreenActivity", "mvp.view.home.MyCommentActivity",
            "mvp.view.home.TheatreActivity", "mvp.view.home.VideoPlayActivity", "mvp.view.home.WebViewActivity",
            "mvp.view.mine.AgreementActivity", "mvp.view.mine.BillActivity", "mvp.view.mine.ConnectUsActivity",
            "mvp.view.mine.PurchasedActivity", "mvp.view.mine.RecordActivity", "mvp.view.mine.SetNicknameActivity",
            "mvp.view.mine.SetupActivity", "mvp.view.mine.UserInfoActivity"};

    @Test
    @SuppressWarnings("unchecked")
    public void everyJavaScreenOpens() throws Exception {
        // the extras the screens read, as their getLaunchIntent methods put them
        Intent intent = new Intent().putExtra("tvid", "tv1").putExtra("tvName", "name").putExtra("id", "1")
                .putExtra("PROGRAMID", "1").putExtra("videoId", "1").putExtra("domain", "1")
                .putExtra("WEB_TITLE", "title").putExtra("WEB_URL", "about:blank")
                .putExtra("VideoPlayBean", new Gson().fromJson("{\"id\":\"1\",\"programType\":\"1\",\"videoList\":[]}", VideoPlayBean.class));
        for (String name : SCREENS) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.quanolio.app." + name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(name, DataBindingUtil.getBinding(content.getChildAt(0)));
        }
    }
}
