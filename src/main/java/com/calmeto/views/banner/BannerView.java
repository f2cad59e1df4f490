/*
 * Shows a horizontally paged banner of images built from a list of beans, with one dot per item
 * and optional timed advance. setData rebuilds one image view and one dot per bean, then installs
 * an adapter on the ViewPager. With three or more items the adapter reports an effectively endless
 * page count and maps each page to an item by modulo, so the same views are reused. A handler
 * reposts a step-forward task after every page selection and on attach, and drops it on detach or
 * when the data is empty.
 */
package com.calmeto.views.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calmeto.R;
import com.calmeto.utils.DisplayUtil;
import com.calmeto.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T extends BannerBaseBean> extends FrameLayout {

    /**
     * Delay in milliseconds between automatic advances, passed to postDelayed.
     */
    public static final int SCROLL_SPEED = 4000;

    private ViewPager vpBanner;
    private ViewGroup vpIndicator;

    private List<T> bannerData;
    private List<ImageView> imageViewList;
    private List<View> indicatorList;
    /**
     * Number of items in the current data; every page position is reduced modulo this value.
     */
    private int bannerCount = 0;

    private Handler handler = new Handler();

    private OnClickedBannerListener<T> listener;

    private boolean autoScroll = true;

    /**
     * Moves one page forward. With the endless count this keeps going past the last item, which
     * maps back to item 0 by modulo.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            int item = vpBanner.getCurrentItem();
            vpBanner.setCurrentItem(item + 1);
        }
    };

    public List<T> getBannerData() {
        return bannerData;
    }

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_view, this);
        vpBanner = view.findViewById(R.id.vp_banner);
        vpIndicator = view.findViewById(R.id.vp_indicator);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Each call discards the old views and dots and builds fresh ones from the new list.
     */
    public void setData(List<T> list) {
        vpBanner.removeAllViews();

        this.bannerData = list;
        vpIndicator.removeAllViews();
        // Views and dots are already cleared; an empty list also drops the old pages and the
        // pending advance, so the banner stays blank.
        if (list.size() <= 0) {
            handler.removeCallbacks(runnable);
            vpBanner.setAdapter(null);
            return;
        }

        initViews();
        initViewPager();
    }

    public void setOnClickedBannerListener(OnClickedBannerListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Builds image views and dots in data order, so index i in both lists refers to item i of
     * bannerData.
     */
    private void initViews() {

        bannerCount = bannerData.size();

        imageViewList = new ArrayList<>();

        for (int i = 0; i < bannerCount; i++) {

            RoundImageView imageView = new RoundImageView(getContext());
            T bean = bannerData.get(i);
            String imageUrl = bean.getImageUrl();
            // Copy of the loop index for the lambda, reported to the listener together with the
            // bean.
            int finalI = i;
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClicked((ImageView) v, bean, finalI);
                }
            });

            Glide.with(getContext())
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCornerRadius(5);
            imageView.setType(1);
            imageViewList.add(imageView);

        }

        indicatorList = new ArrayList<>();
        for (int i = 0; i < bannerCount; i++) {
            View view = buildIndicatorView();
            vpIndicator.addView(view);
            indicatorList.add(view);

        }
    }

    /**
     * Starts at page 0, highlights the first dot, and schedules the first advance.
     */
    private void initViewPager() {

        vpBanner.setAdapter(new BannerAdapter());
        vpBanner.addOnPageChangeListener(new RecommendAdPageChangedListener());

        vpBanner.setCurrentItem(0);
        indicatorList.get(0).setBackgroundResource(R.drawable.banner_dot_select);

        if (autoScroll)
            handler.postDelayed(runnable, SCROLL_SPEED);
    }

    private View buildIndicatorView() {
        Context context = getContext();
        View view = new View(context);
        // Each dot is 7dp square with 5dp left and right margins, so neighbouring dots sit 10dp
        // apart.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 7), DisplayUtil.dip2px(context, 7));
        view.setBackgroundResource(R.drawable.selector_banner_indicator);

        lp.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Item index of the page most recently instantiated, read by destroyItem.
     */
    private int lastInstantiated = 0;

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Below three items the pager is finite. From three up, Integer.MAX_VALUE pages let
            // the banner scroll on almost without end.
            return bannerCount < 3 ? bannerCount : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Many pages share one view. For example, with 3 items, pages 1, 4 and 7 all use view
            // 1.
            position = position % bannerCount;
            lastInstantiated = position;

            // A reused view may still sit in a container, and addView rejects a child that already
            // has a parent, so the view is detached first.
            if (imageViewList.get(position).getParent() != null) {
                ((ViewPager) imageViewList.get(position).getParent()).removeView(imageViewList.get(position));
            }
            container.addView(imageViewList.get(position));

            return imageViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            position = position % bannerCount;

            // With exactly three items, a page being destroyed can map to the same view as the one
            // just instantiated; for example, pages 3 and 6 both map to view 0. Removal is skipped
            // so the freshly added view stays shown.
            if (bannerCount == 3 && Math.abs(lastInstantiated - position) == 0) return;

            container.removeView(imageViewList.get(position));
        }
    }

    class RecommendAdPageChangedListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Cancelling before reposting restarts the full delay after every selection, whether
            // it came from a swipe or from the timed advance.
            if (autoScroll)
                handler.removeCallbacks(runnable);

            // For example, page 7 with 3 items selects dot 1.
            position = position % bannerCount;

            for (int i = 0; i < bannerCount; i++) {
                // Resetting every background also replaces the fixed highlight set on the first
                // dot at start, leaving the selector to show the selected state.
                indicatorList.get(i).setBackgroundResource(R.drawable.selector_banner_indicator);
                indicatorList.get(i).setSelected(position == i);
            }

            if (autoScroll)
                handler.postDelayed(runnable, SCROLL_SPEED);
        }

    }

    public interface OnClickedBannerListener<T> {
        void onClicked(ImageView imageView, T entity, int position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timed advance when the view returns to a window. Detaching cancels it, so
        // the task stops once the view is gone.
        if (autoScroll)
            handler.postDelayed(runnable, SCROLL_SPEED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScroll)
            handler.removeCallbacks(runnable);
    }
}
