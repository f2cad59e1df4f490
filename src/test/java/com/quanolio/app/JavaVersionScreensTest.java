/*
 * Robolectric tests for the Java screens under com.quanolio.app. One test launches each listed
 * activity with a shared set of extras and checks that a data-binding root sits in its content
 * view. The others each drive one part: the episode adapters, the profile presenter's city list,
 * the banner, the download manager's listener list, the episode download screen, the cast screen
 * and the web screen. Work posted to the main looper runs only when a test idles it through
 * idleFor, idleUntil or the shadow looper. Several tests reach private fields and methods through
 * ReflectionHelpers, so renaming those members breaks the tests at run time rather than at compile
 * time.
 */
package com.quanolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.banner.BannerBaseBean;
import com.calmeto.views.banner.BannerView;
import com.google.gson.Gson;
import com.quanolio.app.adapter.SelectDialogAdapter;
import com.quanolio.app.adapter.SelectEpisodeAdapter;
import com.quanolio.app.bean.SelectCityBean;
import com.quanolio.app.bean.VideoPlayBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.mvp.presenter.UserInfoPresenter;
import com.quanolio.app.mvp.view.download.DownLoadListItemActivity;
import com.quanolio.app.mvp.view.home.DownloadEpisodeActivity;
import com.quanolio.app.mvp.view.home.DownloadedActivity;
import com.quanolio.app.mvp.view.home.ForScreenActivity;
import com.quanolio.app.mvp.view.home.WebViewActivity;
import com.quanolio.app.mvp.view.mine.UserInfoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens each screen of the older Java version: its layout inflates and is bound. Then what of these screens runs
 * without their backend, which has no stand-in.
 */
public class JavaVersionScreensTest extends AppTest {
    /**
     * Class names relative to com.quanolio.app, resolved by Class.forName in everyJavaScreenOpens.
     * A name that no longer exists fails there with ClassNotFoundException, so moving or renaming
     * a screen means editing this list.
     */
    private static final String[] SCREENS = {"MainActivity", "mvp.view.LoginActivity", "mvp.view.MyDownloadActivity",
            "mvp.view.download.DownLoadListItemActivity", "mvp.view.download.DownloadingActivity",
            "mvp.view.home.AllCommentActivity", "mvp.view.home.CommentActivity", "mvp.view.home.DownloadEpisodeActivity",
            "mvp.view.home.DownloadedActivity", "mvp.view.home.ForScreenActivity", "mvp.view.home.MyCommentActivity",
            "mvp.view.home.TheatreActivity", "mvp.view.home.VideoPlayActivity", "mvp.view.home.WebViewActivity",
            "mvp.view.mine.AgreementActivity", "mvp.view.mine.BillActivity", "mvp.view.mine.ConnectUsActivity",
            "mvp.view.mine.PurchasedActivity", "mvp.view.mine.RecordActivity", "mvp.view.mine.SetNicknameActivity",
            "mvp.view.mine.SetupActivity", "mvp.view.mine.UserInfoActivity"};

    /**
     * Builds every screen through setup (create, start, resume and the rest) with one Intent that
     * carries the union of the extras the screens read. A screen that reads an extra not put here
     * gets null or its getter's default.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void everyJavaScreenOpens() throws Exception {
        // the extras the screens read, as their getLaunchIntent methods put them
        Intent intent = new Intent().putExtra("tvid", "tv1").putExtra("tvName", "name").putExtra("id", "1")
                .putExtra("PROGRAMID", "1").putExtra("videoId", "1").putExtra("domain", "1")
                .putExtra("WEB_TITLE", "title").putExtra("WEB_URL", "about:blank")
                .putExtra("VideoPlayBean", new Gson().fromJson("{\"id\":\"1\",\"programType\":\"1\",\"videoList\":[]}", VideoPlayBean.class));
        for (String name : SCREENS) {
            // The cast is unchecked even at run time: a listed class that is not an Activity fails
            // only when buildActivity uses it.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.quanolio.app." + name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // android.R.id.content is the frame that setContentView fills, so its first child is
            // the inflated layout root. getBinding returns null unless that root was bound, and
            // the screen's name becomes the assertion message, which shows which screen failed.
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(name, DataBindingUtil.getBinding(content.getChildAt(0)));
        }
    }

    /**
     * Shared by the fixtures below to turn JSON literals into beans; fields a literal leaves out
     * are not set by Gson.
     */
    private final Gson gson = new Gson();

    private VideoPlayBean.VideoListBean episode(String json) {
        return gson.fromJson(json, VideoPlayBean.VideoListBean.class);
    }

    /**
     * Two episodes: videoType 1 at sort 1 and videoType 0 at sort 2. Both adapters must leave the
     * iv_yu badge hidden on a cell whose last binding was the type-0 episode.
     */
    @Test
    public void episodeCellsShowTheBadgeOnlyForExtrasAndTrailers() {
        List<VideoPlayBean.VideoListBean> list = Arrays.asList(episode("{\"videoType\":\"1\",\"sort\":\"1\"}"),
                episode("{\"videoType\":\"0\",\"sort\":\"2\"}"));
        FrameLayout parent = new FrameLayout(getApp());
        // SelectDialogAdapter and SelectEpisodeAdapter share the RecyclerAdapter base, so the same
        // steps run against each one.
        for (RecyclerAdapter<VideoPlayBean.VideoListBean> adapter : Arrays.asList(new SelectDialogAdapter(getApp()), new SelectEpisodeAdapter(getApp()))) {
            adapter.replaceAll(list);
            // The holder is created directly with viewType 0 and a plain FrameLayout parent. No
            // RecyclerView is attached, so binding runs without any layout pass.
            BaseAdapterHelper cell = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(cell, 0);
            // The same cell is bound to position 0 and then to position 1. The test passes only if
            // binding position 1 sets the badge's visibility itself instead of keeping what
            // position 0 left.
            adapter.onBindViewHolder(cell, 1); // the extra's cell recycled for the main episode
            assertEquals(View.GONE, cell.getView(R.id.iv_yu).getVisibility());
        }
    }

    @Test
    public void profileCityPickerGetsEveryProvinceOnce() {
        List<SelectCityBean> rendered = new ArrayList<>();
        // A dynamic proxy over UserInfoView records only renderCityData calls and returns null
        // from every call. This lets the test count how many times the presenter renders.
        UserInfoView view = (UserInfoView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UserInfoView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("renderCityData")) rendered.add((SelectCityBean) args[0]);
                    return null;
                });
        UserInfoPresenter presenter = new UserInfoPresenter();
        // The private context field is filled by reflection, and the private getCityData is called
        // the same way; both names are checked only when the test runs.
        ReflectionHelpers.setField(presenter, "context", getApp());
        presenter.attachView(view);
        ReflectionHelpers.callInstanceMethod(presenter, "getCityData");
        // First waits up to 5000 ms for one render. Then 300 ms more of looper time lets any
        // second render that is still queued arrive, and that would break the size check.
        idleUntil(5000, () -> !rendered.isEmpty());
        idleFor(300);
        assertEquals(1, rendered.size());
        assertEquals(8, rendered.get(0).provinceList.size()); // the provinces of assets/city.json
    }

    @Test
    public void bannerEmptiedStaysBlank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView<BannerBaseBean> banner = new BannerView<>(activity);
        activity.setContentView(banner);
        // BannerBaseBean has a single abstract method, so one lambda gives three identical items.
        BannerBaseBean image = () -> "";
        banner.setData(Arrays.asList(image, image, image));
        // Lets 100 ms of main-looper time run with three items set before the list is replaced.
        idleFor(100);
        banner.setData(new ArrayList<>());
        // The idle spans two SCROLL_SPEED periods, taken as milliseconds. Any periodic scroll step
        // the banner has scheduled therefore gets to run before the page count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * BannerView.SCROLL_SPEED));
        // The pager's id comes from the library's R class, com.calmeto.R, not from the app's.
        assertEquals(0, ((ViewPager) banner.findViewById(com.calmeto.R.id.vp_banner)).getChildCount());
    }

    @Test
    public void downloadScreensStopListeningToTheManagerWhenDestroyed() {
        // The list object is read once and kept. The final size check holds only while the manager
        // keeps this same list instance. before records listeners left by earlier tests in the
        // same process, so only changes are counted.
        List<?> listeners = ReflectionHelpers.getField(AliyunDownloadManager.getInstance(getApp()), "listeners");
        int before = listeners.size();
        Intent intent = new Intent().putExtra("tvid", "tv1").putExtra("tvName", "name")
                .putExtra("VideoPlayBean", gson.fromJson("{\"id\":\"1\",\"programType\":\"1\",\"videoList\":[]}", VideoPlayBean.class));
        List<ActivityController<?>> screens = new ArrayList<>();
        for (Class<? extends Activity> cls : Arrays.asList(MainActivity.class, DownLoadListItemActivity.class, DownloadedActivity.class, DownloadEpisodeActivity.class)) {
            // Each screen gets its own copy of the shared extras, with its class set. The
            // controllers are kept so the loop at the end can take every screen down.
            screens.add(launch(cls, new Intent(intent).setClass(getApp(), cls)));
        }
        ((MainActivity) screens.get(0).get()).setSelectPosition(1); // its DownloadFragment
        // Four screens, each expected to add one listener within 5 s; the main screen's listener
        // comes from the page selected at position 1.
        assertTrue(idleUntil(5000, () -> listeners.size() == before + 4));
        // Each controller goes through pause, stop and destroy, the order an activity finish
        // takes. The list must then be back to its earlier size.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void downloadEpisodesWithoutCredentialsAndAfterAPurchase() {
        String json = "{\"id\":\"1\",\"programType\":\"1\",\"programName\":\"p\",\"videoList\":[{\"id\":\"11\",\"aliyunId\":\"v11\","
                + "\"sort\":\"1\",\"videoType\":\"0\",\"videoBuy\":true,\"userBuy\":false},{\"id\":\"12\",\"aliyunId\":\"v12\",\"sort\":\"2\",\"videoType\":\"0\"}]}";
        ActivityController<DownloadEpisodeActivity> screen = launch(DownloadEpisodeActivity.class,
                new Intent(getApp(), DownloadEpisodeActivity.class).putExtra("VideoPlayBean", gson.fromJson(json, VideoPlayBean.class)));
        RecyclerView grid = screen.get().findViewById(R.id.recycleView);
        // The grid's adapter must show both episodes of the JSON within 5 s before any button is
        // used.
        assertTrue(idleUntil(5000, () -> grid.getAdapter().getItemCount() == 2));
        // download all, confirmed before the credentials have come (here they never come): nothing is prepared
        screen.get().findViewById(R.id.tvAllDownload).performClick();
        // The confirm button is looked up in the latest dialog, the one the all-download tap just
        // opened. The test asks only that this path completes without an exception.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEnsure).performClick();
        // the first episode bought elsewhere, then back to this screen
        RxBus.getDefault().send(new RxBusEvent.REFRESH_BUY_STATE(gson.fromJson(json.replace("\"userBuy\":false", "\"userBuy\":true"), VideoPlayBean.class)));
        // stop then restart runs onRestart and onStart. Afterwards the first grid item must carry
        // userBuy true, whether the event or the return to the screen applied it.
        screen.stop().restart();
        assertTrue(((SelectEpisodeAdapter) grid.getAdapter()).getItem(0).getUserBuy());
    }

    @Test
    public void castScreenBeforeItsPlayerAndItsVolumeButton() {
        Intent intent = new Intent(getApp(), ForScreenActivity.class).putExtra("videoId", "1");
        // permissions not granted: no DLNA service and no player
        ForScreenActivity searching = launch(ForScreenActivity.class, intent).get();
        // Volume up and close must both work before any player exists; close must leave the screen
        // finishing.
        searching.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        searching.findViewById(R.id.iv_close).performClick();
        assertTrue(searching.isFinishing());
        // granted: one tap of volume up (the renderer at 31 of 100) sets the phone's music stream on its own scale
        shadowOf(getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ForScreenActivity cast = launch(ForScreenActivity.class, intent).get();
        // Gives the granted screen 200 ms of main-looper time before its volume button is tapped.
        idleFor(200);
        cast.findViewById(R.id.iv_large_volume).performClick();
        AudioManager audio = (AudioManager) getApp().getSystemService(Context.AUDIO_SERVICE);
        // The expected value uses integer arithmetic. If the music stream's maximum were 15, then
        // 31 × 15 = 465, and 465 / 100 = 4, so the stream would have to sit at 4.
        assertEquals(31 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void webPageBrokenImageAndRefusedCamera() {
        WebViewActivity web = launch(WebViewActivity.class, new Intent(getApp(), WebViewActivity.class)
                .putExtra("WEB_TITLE", "title").putExtra("WEB_URL", "about:blank")).get();
        WebView page = web.findViewById(R.id.webView);
        // a long press on an image whose data URL has nothing after its comma: nothing to save
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,"));
        // The hit test result is set on the shadow first. Then the listener the screen installed
        // is called directly, as a long press would call it. The toast text is compared exactly as
        // the app writes it.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        // the page's file chooser, the camera picked and its permission refused: the page is answered
        List<Object> answers = new ArrayList<>();
        // answers::add is the ValueCallback the page hands over, so every value the screen sends
        // back lands in the list. A null value also counts as an answer.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        web.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Exactly one entry: the chooser was answered once after the camera permission was denied.
        assertEquals(1, answers.size());
    }
}
