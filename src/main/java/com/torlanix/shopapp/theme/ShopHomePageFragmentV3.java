/*
 * Shows shop home sections in a six-column grid inside a swipe-refresh layout, with an icon group
 * and a scroll-to-top button. onCreateView builds the views, spacing and section decorations, the
 * adapter with its animation config, and the span lookup. showSections resets the decorations,
 * marks where layout-type and product-type sections start and end, and gives the list to the
 * adapter. Pause and resume stop and restart auto scroll in carousel rows on screen, and resume
 * reloads data when the adapter is empty. A snackbar stream slides the icon group up while a
 * snackbar shows.
 */
package com.torlanix.shopapp.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.layout.SpacingItemDecoration;
import com.torlanix.layout.HomeLayoutAdapter;
import com.torlanix.layout.LayoutSpanSizeLookup;
import com.torlanix.layout.SectionDecoration;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.home.viewholder.CarouselViewHolder;
import app.salepage3.DimenUtils;
import app.scroll.RecyclerScrollListener;
import app.shopmain.SnackbarResult;
import app.shopmain.SnackbarSubscriber;
import app.shophome2.ShopHomeItem;
import app.wallet.ui.IdResources;
import anim.ViewTrackerConfig;
import app.startup3.LayoutIds;
import app.text.LoadMoreScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ShopHomePageFragmentV3 extends AbsShopHomeDataDroidFragmentV2 implements
        SnackbarSubscriber {

    private static final String KEY_PAGE_HEIGHT = "com.shop.main.fragment.v3";

    public RecyclerView recyclerView;
    public HomeLayoutAdapter adapter;
    public SpacingItemDecoration itemDecoration;
    public SectionDecoration sectionDecoration;

    public View iconsView;
    /**
     * Read from the arguments in onCreate, or 0 when there are none; used as extra bottom margin
     * of the icon group, in pixels.
     */
    public int pageType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(KEY_PAGE_HEIGHT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the root it was given, the refresh
        // layout, which is why the cast below works.
        View view = inflater.inflate(LayoutIds.shop_homepage_v2, createRefreshLayout(inflater, container), true);
        onContentInflated();

        // Icons
        this.iconsView = view.findViewById(IdResources.shop_home_icons_viewgroup);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int spaceTop = pageType;
        int spaceBottom = DimenUtils.dpToPx(16.0F, getContext().getResources().getDisplayMetrics());
        // Bottom margin is pageType plus 16 dp; for example pageType 0 on a density of 2 gives 32
        // px.
        lp.setMargins(0, 0, 0, spaceTop + spaceBottom);
        this.iconsView.setLayoutParams(lp);

        NySwipeRefreshLayout swipeRefreshLayout = (NySwipeRefreshLayout) view;

        this.recyclerView = (RecyclerView) view.findViewById(IdResources.recycler_view);
        this.recyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setScrollableChild(this.recyclerView);

        FragmentActivity activity = this.getActivity();
        // Six spans divide evenly into two or three equal columns; each item's span comes from the
        // lookup set below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);

        this.recyclerView.setLayoutManager(gridLayoutManager);
        itemDecoration = new SpacingItemDecoration();
        sectionDecoration = new SectionDecoration();
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.addItemDecoration(sectionDecoration);

        HomeLayoutAdapter homeLayoutAdapter = new HomeLayoutAdapter();
        ViewTrackerConfig trackerConfig = new ViewTrackerConfig();
        // Synchronized wrappers, so the sets can be touched from more than one thread.
        trackerConfig.animatedPositions = Collections.synchronizedSet(new HashSet<>());
        trackerConfig.recoveredPositions = Collections.synchronizedSet(new HashSet<>());
        trackerConfig.initialDelay = 150;
        trackerConfig.itemDelay = 100;
        trackerConfig.duration = 500;
        trackerConfig.recyclerView = this.recyclerView;
        trackerConfig.startTime = -1L;
        // Position 0 is marked animated and recovered from the start, so it is never animated by
        // the adapter.
        trackerConfig.animatedPositions.add(0);
        trackerConfig.recoveredPositions.add(0);
        homeLayoutAdapter.trackerConfig = trackerConfig;
        // Starting with an empty list keeps clearItems and getItemCount from hitting null before
        // showSections runs.
        homeLayoutAdapter.items = new ArrayList<>();
        adapter = homeLayoutAdapter;
        this.recyclerView.setAdapter(adapter);

        LayoutSpanSizeLookup spanSizeLookup = new LayoutSpanSizeLookup();
        spanSizeLookup.adapter = adapter;
        // Lets the grid cache each position's span index instead of computing it again on every
        // layout.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        final ImageView btnScrollTop = (ImageView) view.findViewById(IdResources.top_btn);
        btnScrollTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this,
                new TopButtonHolder(btnScrollTop));
        this.recyclerView.addOnScrollListener(new RecyclerScrollListener(scrollListener));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Empties the adapter before the view goes, so a new view sees no items and onResume loads
        // again.
        this.clearItems();
        super.onDestroyView();
    }

    @Override
    public final void showSections(ArrayList<ShopHomeItem> sections) {
        // Seats and marked sections from a previous call are cleared so they do not carry into the
        // new list.
        this.itemDecoration.threeSeats.seats.clear();
        this.itemDecoration.twoSeats.seats.clear();
        this.sectionDecoration.decorations.clear();

        SectionDecoration.SectionInfo layoutSectionInfo = new SectionDecoration.SectionInfo();
        SectionDecoration.SectionInfo productSectionInfo = new SectionDecoration.SectionInfo();

        // Keeps the first and last index of each group, using -1 as unset; for view types [1001,
        // 1005, 1006, 1007, 1008, 1008] the layout range is 1 to 2 and the product range is 3 to
        // 5. Other types between two members of a group fall inside its range.
        for (int i = 0; i < sections.size(); ++i) {
            int viewType = sections.get(i).getViewType();

            switch (viewType) {
                case 1007:
                case 1008:
                    if (productSectionInfo.start.viewType == -1 || productSectionInfo.start.position == -1) {
                        productSectionInfo.start.position = i;
                        productSectionInfo.start.viewType = viewType;
                    }
                    productSectionInfo.end.position = i;
                    productSectionInfo.end.viewType = viewType;
                    break;
                case 1005:
                case 1006:
                    if (layoutSectionInfo.start.viewType == -1 || layoutSectionInfo.start.position == -1) {
                        layoutSectionInfo.start.position = i;
                        layoutSectionInfo.start.viewType = viewType;
                    }
                    layoutSectionInfo.end.position = i;
                    layoutSectionInfo.end.viewType = viewType;
                    break;
            }
        }
        // Both groups are passed even when no section of that kind was found, in which case its
        // start and end stay unset.
        this.sectionDecoration.markSections(layoutSectionInfo);
        this.sectionDecoration.markSections(productSectionInfo);

        adapter.activity = this.getActivity();
        // Requires the fragment to be attached, since getActivity() is used directly.
        adapter.viewPager = (ViewPager) this.getActivity().findViewById(IdResources.shop_main_pager);
        // The adapter keeps the caller's list object itself, so clearItems empties that same list.
        adapter.items = sections;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void clearItems() {
        this.adapter.items.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        super.onPause();
        RecyclerView list = this.recyclerView;
        // Only rows now attached are visited; carousels scrolled off screen stop themselves when
        // detached from the window.
        int size = list.getChildCount();
        for (int i = 0; i < size; ++i) {
            View itemView = list.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = list.getChildViewHolder(itemView);
            if (viewHolder instanceof CarouselViewHolder) {
                InfiniteAutoScrollViewPager viewPager = ((CarouselViewHolder) viewHolder).pager;
                if (viewPager != null && viewPager.canLoop()) {
                    // The runnable reposts itself after each run, so removing the pending post
                    // stops the whole cycle.
                    viewPager.handler.removeCallbacks(viewPager.autoScrollRunnable);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView list = this.recyclerView;
        int size = list.getChildCount();
        for (int i = 0; i < size; ++i) {
            View itemView = list.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = list.getChildViewHolder(itemView);
            if (viewHolder instanceof CarouselViewHolder) {
                InfiniteAutoScrollViewPager viewPager = ((CarouselViewHolder) viewHolder).pager;
                if (viewPager != null && viewPager.canLoop()) {
                    // startAutoScroll removes any pending post first, so this never queues a
                    // second cycle.
                    viewPager.startAutoScroll();
                }
            }
        }
        // An empty adapter here means no data yet or data cleared, for example after the view was
        // destroyed and created again.
        if (this.adapter.getItemCount() == 0) {
            this.loadHomeData();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before onCreateView, when no adapter exists yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setSnackbarSubject(ReplaySubject<SnackbarResult> subject) {
        if (subject == null) {
            return;
        }
        // A ReplaySubject sends its past results to this new observer, and observeOn keeps the
        // animations on the main thread.
        subject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<SnackbarResult>() {
                    @Override
                    public final void onNext(SnackbarResult result) {
                        if (!result.dismissed) {
                            // While a snackbar shows, the icons move up by its height, for example
                            // -144 px for a 144 px snackbar; once dismissed they rest at -16 px
                            // rather than at 0.
                            iconsView.animate().translationY(-result.snackbar.getView().getHeight()).setDuration(300).setInterpolator(
                                    new DecelerateInterpolator()).start();
                        } else {
                            iconsView.animate().translationY(-16.0F).setDuration(300).setInterpolator(
                                    new DecelerateInterpolator()).start();
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {

                    }

                    @Override
                    public final void onComplete() {

                    }
                });
    }

}
