/*
 * Hosts three bottom tabs (home, download, mine) and switches between them through
 * TabFragmentManager. The chosen index is kept in selectPosition so it survives recreation and can
 * be changed by a new launch intent. During init it stores a default playback quality if none
 * exists and shows a privacy dialog while the agree flag is false. It also forwards SAVE_HISTORIES
 * bus events to the presenter. The presenter calls showUpdate to offer an APK download.
 */
package com.quanolio.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.azhon.appupdate.manager.DownloadManager;
import com.calmeto.base.BaseActivity;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.rxbus.RxBus;
import com.quanolio.app.bean.VersionBean;
import com.quanolio.app.constants.RxBusEvent;
import com.quanolio.app.databinding.ActivityMainBinding;
import com.quanolio.app.mvp.presenter.MainPresenter;
import com.quanolio.app.mvp.view.download.DownloadFragment;
import com.quanolio.app.mvp.view.home.HomeFragment;
import com.quanolio.app.mvp.view.interfaces.MainView;
import com.quanolio.app.mvp.view.mine.MineFragment;
import com.quanolio.app.utils.TabFragmentManager;
import com.quanolio.app.widget.PrivateDialog;
import com.quanolio.app.widget.UpdateDialog;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity<MainView, MainPresenter, ActivityMainBinding> implements MainView {

    private TabFragmentManager tabFragmentManager;
    private int selectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // When no quality is stored yet, the entry at index 2 of the quality array becomes the
        // default; an existing choice is left alone.
        if (TextUtils.isEmpty(PreferencesHelper.getData("QUALITY"))) {
            PreferencesHelper.saveData("QUALITY", getResources().getStringArray(R.array.quality)[2]);
        }
        // Icon order must match the fragments array: index 0 home, 1 download, 2 mine.
        List<View> viewList = Arrays.asList(binding.includeBottom.ivHome, binding.includeBottom.ivDownload, binding.includeBottom.ivMine);
        Fragment[] fragments = new Fragment[3];
        fragments[0] = new HomeFragment();
        fragments[1] = new DownloadFragment();
        fragments[2] = new MineFragment();
        tabFragmentManager = new TabFragmentManager(viewList.toArray(new View[0]), fragments, getSupportFragmentManager(), R.id.frameContent);
        // selectPosition is 0 on a fresh start, so home shows first.
        tabFragmentManager.showSelect(selectPosition);
        if (!PreferencesHelper.getBooleanData("agree")) {
            PrivateDialog privateDialog = new PrivateDialog(this);
            privateDialog.show();
        }

        // bindToLifecycle ties the subscription to this activity's lifecycle, so events stop
        // reaching the presenter once it ends.
        RxBus.getDefault().toObservable(RxBusEvent.SAVE_HISTORIES.class).compose(bindToLifecycle()).subscribe(new RxBusSubscriber<RxBusEvent.SAVE_HISTORIES>() {
            @Override
            public void receive(RxBusEvent.SAVE_HISTORIES data) {
                presenter.saveHistories(data.videoId, data.time);
            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }


    /**
     * Unlike setTab, also records the index so onSaveInstanceState preserves it.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        tabFragmentManager.showSelect(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", selectPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after init has built the tab manager, so the saved tab can be reselected here.
        selectPosition = savedInstanceState.getInt("position");
        tabFragmentManager.showSelect(selectPosition);
    }

    @Override
    public void showUpdate(VersionBean data) {
        // The lambda handed to UpdateDialog downloads data.appUrl as appupdate.apk, using the
        // launcher icon for the download notification.
        new UpdateDialog(this, () -> {
            DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
            manager.setApkName("appupdate.apk")
                    .setApkUrl(data.appUrl)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .download();
        }).show();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the current tab when the intent has no selectPosition extra.
        selectPosition = intent.getIntExtra("selectPosition", selectPosition);
        setSelectPosition(selectPosition);
    }

    /**
     * Pairs with onNewIntent, which reads this same selectPosition extra to switch tabs.
     */
    public static Intent getLaunchIntent(Context context, int selectPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selectPosition", selectPosition);
        return intent;
    }

    /**
     * Changes the visible tab without updating selectPosition, so a later save or recreation
     * returns to the previously recorded tab.
     */
    public void setTab(int position) {
        tabFragmentManager.showSelect(position);
    }

}
