/*
 * A ViewPager of image banners configured in a chain: initBanner sets the list and the loop flag,
 * addPageMargin and addStartTimer are optional, and finishConfig installs the adapter.
 * Auto-turning posts one Runnable on a Handler every given number of seconds; the timer starts at
 * finishConfig or on attach, whichever finds the view attached, and stops on detach. A click on a
 * page reports its position to the listener.
 */
package com.yd.common.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {
    public interface ImageBean {
        String getImage();
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /**
     * The adapter reads this list directly for its count and images.
     */
    private List<? extends ImageBean> banners = new ArrayList<>();
    private boolean loop;
    /**
     * 0 turns off auto-turning.
     */
    private int seconds;
    private OnClickBannerListener listener;
    private final Handler handler = new Handler();
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the pending turn.
     */
    private final Runnable turn = this::turnPage;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager initBanner(List<? extends ImageBean> list, boolean loop) {
        banners = list;
        this.loop = loop;
        return this;
    }

    /** leftRight padding lets the neighbour pages show. */
    public BannerViewPager addPageMargin(int pageMargin, int leftRight) {
        setPageMargin(pageMargin);
        // Padding with clipToPadding off lets the neighbouring pages be drawn in the side padding.
        setPadding(leftRight, 0, leftRight, 0);
        setClipToPadding(false);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        this.seconds = seconds;
        return this;
    }

    public BannerViewPager finishConfig() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder shows at once and the image loads in the background.
                ImageUtils.setImageUrlDefaultPlaceholder(getContext(), iv, banners.get(position).getImage());
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClick(position);
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        // If the view is not yet attached, onAttachedToWindow starts the timer instead.
        if (isAttachedToWindow()) startTimer();
        return this;
    }

    public void addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
    }

    private void turnPage() {
        // With 3 banners the pages go 0, 1, 2, then back to 0 without animation (smooth is false
        // only for 0); without loop the last page stops the timer because nothing is re-posted.
        int next = getCurrentItem() + 1;
        if (next >= banners.size()) {
            if (!loop) return;
            next = 0;
        }
        setCurrentItem(next, next != 0);
        handler.postDelayed(turn, seconds * 1000L);
    }

    private void startTimer() {
        // Removing first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(turn);
        if (seconds > 0 && banners.size() > 1) handler.postDelayed(turn, seconds * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the view leaves the window, so no page turn runs while detached.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
