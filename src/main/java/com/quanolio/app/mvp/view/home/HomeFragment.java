/*
 * Shows the home tab. init sets up three RecyclerViews (vertical modules, horizontal theatres and
 * a three-column program grid) and asks HomePresenter for all data. The presenter's callbacks then
 * fill the banner and the adapters. setListener opens VideoPlayActivity for banner and program
 * taps and TheatreActivity for theatre taps.
 */
package com.quanolio.app.mvp.view.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.base.BaseFragment;
import com.calmeto.model.BannerBean;
import com.calmeto.model.HomeModuleBean;
import com.quanolio.app.R;
import com.quanolio.app.adapter.HomeAdapterModule;
import com.quanolio.app.adapter.HomeAdapterMoreProgram;
import com.quanolio.app.adapter.HomeAdapterMoreTheater;
import com.quanolio.app.bean.MoreProgramBean;
import com.quanolio.app.bean.MoreTheaterBean;
import com.quanolio.app.databinding.FragmentHomeBinding;
import com.quanolio.app.mvp.presenter.HomePresenter;
import com.quanolio.app.mvp.view.interfaces.HomeView;

import java.util.List;

/**
 * Home tab of the Java version: banner, program modules, more theatres and more programs.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter, FragmentHomeBinding> implements HomeView {
    private HomeAdapterModule moduleAdapter;
    private HomeAdapterMoreTheater theaterAdapter;
    private HomeAdapterMoreProgram programAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar(binding.stateView);
        moduleAdapter = new HomeAdapterModule(getContext());
        binding.recycleViewModule.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleViewModule.setAdapter(moduleAdapter);
        theaterAdapter = new HomeAdapterMoreTheater(getContext());
        binding.recycleViewTheater.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recycleViewTheater.setAdapter(theaterAdapter);
        programAdapter = new HomeAdapterMoreProgram(getContext());
        // Three programs per row.
        binding.recycleViewProgram.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recycleViewProgram.setAdapter(programAdapter);
        // Called last, so each adapter already exists when the presenter's results arrive.
        presenter.getHomeData();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setListener() {
        // Banner entities are cast to BannerBean, so the banner must only receive BannerBean
        // items, as getBannerSuccess gives it.
        binding.banner.setOnClickedBannerListener((imageView, entity, position) ->
                startActivity(VideoPlayActivity.getLaunchIntent(getContext(), ((BannerBean) entity).programId, 0)));
        // Reads the adapters created in init, so setListener has to run after init.
        theaterAdapter.setOnClickItemListener((item, position) ->
                startActivity(TheatreActivity.getLaunchIntent(getContext(), item.id)));
        programAdapter.setOnClickItemListener((item, position) ->
                startActivity(VideoPlayActivity.getLaunchIntent(getContext(), item.id, 0)));
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getBannerSuccess(List<BannerBean> data) {
        binding.banner.setData(data);
    }

    @Override
    public void getModuleSuccess(HomeModuleBean data) {
        // Only the module bean's columnList is shown; its other fields are not used here.
        moduleAdapter.replaceAll(data.columnList);
    }

    @Override
    public void getMoreTheaterSuccess(List<MoreTheaterBean> data) {
        theaterAdapter.replaceAll(data);
    }

    @Override
    public void getMoreProgramSuccess(List<MoreProgramBean> data, boolean isRefresh) {
        // A refresh replaces the grid and a later page is appended, e.g. page two's items go after
        // page one's.
        if (isRefresh) {
            programAdapter.replaceAll(data);
        } else {
            programAdapter.addAll(data);
        }
    }
}
