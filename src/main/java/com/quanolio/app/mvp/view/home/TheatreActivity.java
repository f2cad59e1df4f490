/*
 * Shows a theatre page for the domain passed in the intent. init asks the presenter for the top
 * theatre, the bottom program list and two sidelight lists (positions 0 and 1), and the success
 * callbacks fill the header views and four adapters. The first sidelight list also drives a
 * preview: on Wi-Fi with a non-empty list, its first item's video id goes to getStsInfo, and
 * getStsInfoSuccess decrypts the credentials and starts looping playback in detailPlayer. Taps on
 * items, the play area or the detail block open VideoPlayActivity, and the player follows the
 * activity's resume, stop and destroy.
 */
package com.quanolio.app.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.AesUtils;
import com.calmeto.utils.DisplayUtil;
import com.calmeto.utils.ImageLoadUtils;
import com.quanolio.app.R;
import com.quanolio.app.adapter.TheatreSidelightsAdapter;
import com.quanolio.app.adapter.TheatreProgramAdapter;
import com.quanolio.app.adapter.TheatreSidelightsGridAdapter;
import com.quanolio.app.adapter.TheatreLabelAdapter;
import com.quanolio.app.bean.StsInfoBean;
import com.quanolio.app.bean.TheatreBean;
import com.quanolio.app.bean.TheatreBottomBean;
import com.quanolio.app.bean.TheatreSidelightsBean;
import com.quanolio.app.databinding.ActivityTheatreBinding;
import com.quanolio.app.mvp.presenter.TheatrePresneter;
import com.quanolio.app.mvp.view.interfaces.TheatreView;
import com.quanolio.app.utils.RecycleGridDivider;

import java.util.Arrays;
import java.util.List;

public class TheatreActivity extends BaseActivity<TheatreView, TheatrePresneter, ActivityTheatreBinding>
        implements TheatreView {

    /**
     * Intent extra key written by getLaunchIntent and read back in init.
     */
    private static String DOMAIN = "domain";
    private TheatreLabelAdapter theatreLabelAdapter;
    private TheatreSidelightsAdapter theatreSidelightsAdapter;
    private TheatreProgramAdapter theatreProgramAdapter;
    private TheatreSidelightsGridAdapter theatreSidelightsGridAdapter;

    /**
     * Builds the explicit intent; the domain is the only input init needs to load every section.
     */
    public static Intent getLaunchIntent(Context context, String domain) {
        Intent intent = new Intent();
        intent.putExtra(DOMAIN, domain);
        intent.setClass(context, TheatreActivity.class);
        return intent;
    }

    /**
     * Top program id as text; it stays null until getTheatreSuccess sets it, so play and detail
     * taps before then do nothing.
     */
    private String id;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.detailPlayer.getControlView().hidePartView();
        String domain = getIntent().getStringExtra(DOMAIN);
        presenter.getTopTheatre(domain);//获取剧场列表详情
        presenter.getBottomTheatre(domain);//获取底部剧场列表详情
        // The 0 or 1 here comes back as position in getTopTheatreSidelightsSuccess, where 0 fills
        // the horizontal list and any other value fills the grid.
        presenter.getTopTheatreSidelights(domain, 0);//获取第一个列表花絮列表详情
        presenter.getTopTheatreSidelights(domain, 1);//获取第二个列表花絮列表详情

        binding.recycleViewLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        theatreLabelAdapter = new TheatreLabelAdapter(this, R.layout.item_theatre_label);
        binding.recycleViewLabel.setAdapter(theatreLabelAdapter);

        binding.recycleView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        theatreSidelightsAdapter = new TheatreSidelightsAdapter(this);
        binding.recycleView1.setAdapter(theatreSidelightsAdapter);
        // Sidelight items pass the program id, 1 and their own video id, while program items below
        // pass their id and 0 with no video id.
        theatreSidelightsAdapter.setOnClickItemListener((item, position) -> startActivity(VideoPlayActivity.getLaunchIntent(TheatreActivity.this, item.programId + "", 1,item.aliyunId)));

        theatreProgramAdapter = new TheatreProgramAdapter(this);
        binding.recycleView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView2.setAdapter(theatreProgramAdapter);
        theatreProgramAdapter.setOnClickItemListener((item, position) ->
                startActivity(VideoPlayActivity.getLaunchIntent(TheatreActivity.this, item.id + "", 0)));

        binding.recycleView3.setLayoutManager(new GridLayoutManager(this, 2));
        theatreSidelightsGridAdapter = new TheatreSidelightsGridAdapter(this);
        binding.recycleView3.setAdapter(theatreSidelightsGridAdapter);
        // Gap between grid cells is 10dp converted to pixels for this screen.
        binding.recycleView3.addItemDecoration(new RecycleGridDivider(DisplayUtil.dip2px(getViewContext(), 10)));
        theatreSidelightsGridAdapter.setOnClickItemListener((item, position) -> startActivity(VideoPlayActivity.getLaunchIntent(TheatreActivity.this, item.programId + "", 1,item.aliyunId)));

        // The play area and the detail block below both open the top program; the empty check
        // covers taps that come before id is set.
        binding.rlPlay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(id)) {
                startActivity(VideoPlayActivity.getLaunchIntent(TheatreActivity.this, id, 0));
            }
        });
        binding.detailPlayer.getControlView().setClickable(false);
        binding.llDetial.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(id)) {
                startActivity(VideoPlayActivity.getLaunchIntent(TheatreActivity.this, id, 0));

            }
        });
    }


    @Override
    protected TheatrePresneter createPresenter() {
        return new TheatrePresneter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theatre;
    }

    @Override
    public void getTheatreSuccess(TheatreBean bean) {
        // Keeps the id for the play and detail taps set up in init, e.g. numeric 42 becomes "42".
        this.id = bean.id + "";
        binding.navTitle.setTitle(bean.theaterName);
        ImageLoadUtils.getInstance().loadImage(this, bean.hPoster, binding.ivImage);
        binding.tvProgramName.setText(bean.programName);
        // Score text is the resource string, one space, then the score.
        binding.tvScore.setText(getResString(R.string.score) + " " + bean.score);
        if (!TextUtils.isEmpty(bean.subjectNames))
            theatreLabelAdapter.replaceAll(Arrays.asList(bean.subjectNames.split(",")));
        // The episode format string is filled with bean.size.
        binding.tvEpisode.setText(String.format(getResString(R.string.episode), bean.size));
    }

    @Override
    public void getTheatreTwoSuccess(List<TheatreBottomBean> data) {
        theatreProgramAdapter.replaceAll(data);
    }

    @Override
    public void getTopTheatreSidelightsSuccess(List<TheatreSidelightsBean> data, int position) {
        // Null or empty data leaves the target list unchanged in both branches.
        if (position == 0) {
            if (data != null && data.size() > 0) {
                theatreSidelightsAdapter.replaceAll(data);
                // The preview is loaded only on Wi-Fi; otherwise the player keeps the visibility
                // set by the layout.
                if (NetWatchdog.isWifiConnected(this)) {
                    // With no presenter the list is still filled, but no credentials are requested
                    // and the player stays hidden.
                    if (presenter == null) {
                        return;
                    }
                    presenter.getStsInfo(data.get(0).aliyunId);
                    binding.detailPlayer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (data != null && data.size() > 0) {
                theatreSidelightsGridAdapter.replaceAll(data);
            }
        }
    }

    @Override
    public void getStsInfoSuccess(String encryptedSts, String id) {
        // encryptedSts carries AES-encrypted JSON holding STS credentials. id is the video id to play with
        // them.
        StsInfoBean stsInfoBean = JSON.parseObject(AesUtils.aesDecrypt(encryptedSts), StsInfoBean.class);
        // Builds an STS play source from the video id plus the decrypted key id, secret, token and
        // region.
        VidSts vidSts = new VidSts();
        vidSts.setVid(id);
        vidSts.setAccessKeyId(stsInfoBean.getAccessKeyId());
        vidSts.setAccessKeySecret(stsInfoBean.getAccessKeySecret());
        vidSts.setSecurityToken(stsInfoBean.getSecurityToken());
        vidSts.setRegion(stsInfoBean.getRegion());
        vidSts.setQuality(null, false);
        VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
        // The stream is HLS-encrypted, so the token from the same decrypted payload goes into the
        // play config.
        vidPlayerConfigGen.setEncryptType(VidPlayerConfigGen.EncryptType.HLSEncryption);
        vidPlayerConfigGen.setMtsHlsUriToken(stsInfoBean.getMtsHlsUriToken());
        vidSts.setPlayConfig(vidPlayerConfigGen);
        binding.detailPlayer.setVidSts(vidSts);
        // Looping and autoplay make the preview start at once and repeat.
        binding.detailPlayer.setCirclePlay(true);
        binding.detailPlayer.setAutoPlay(true);
        binding.detailPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.detailPlayer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.detailPlayer.onStop();
        // Autoplay is cleared on stop and is set again only in getStsInfoSuccess.
        binding.detailPlayer.setAutoPlay(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁回收播放器资源
        binding.detailPlayer.onDestroy();
    }
}
