/*
 * Shows a Facebook page's posts in a pull-to-refresh list and turns taps on them into shares, web
 * pages, video playback or in-app routes. On a resume with no items loaded, it fetches a token,
 * stores it in mAccessTokenHolder, then fetches the feed of the configured page. bindContainer
 * filters the posts and installs a new FanpageAdapter. onRefresh repeats only the feed fetch,
 * using the stored token. Click and redirect events arrive through EventBus only between onStart
 * and onStop.
 */
package com.torlanix.fanpage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.YouTubeUrl;

import analytics.AnalyticsTracker;

import app.coupon.detail.CouponRedeemClickListener;
import app.coupon.detail.UseRangeClickListener;
import app.config2.ContentType;
import app.fanpage.ContextHolder;
import app.fanpage.FanpageAdapter;
import app.fanpage.RedirectResolver;
import app.modules.DeepLinkResolver;
import app.modules.ModuleHolder;
import app.resource.ids.DimenRes2;
import app.promotion.StringRes2;
import app.rx.ResultObserver;
import app.salepage3.DimenUtils;
import app.startup3.FlowableTransformers;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.login.StringIds;
import app.ui.AppUtils;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.facebook.model.FBLogin;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.fanpage.event.FanpageViewClickEvent;
import com.torlanix.utils.AppNavigator;
import com.torlanix.utils.NotifyMessageParser;
import com.torlanix.views.TorlanixEmptyView;
import com.torlanix.web.FanPageWebFragment;

import facebooksdk.FacebookManager;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import app.navigation.ActivityAction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FanPageFragment extends PullToRefreshFragmentV3 {

    public RecyclerView mRecyclerView;

    /**
     * Its target field holds the access token as an Object, cast to String wherever it is read.
     * The feed fetch, onRefresh and the photo viewer all share it.
     */
    public UseRangeClickListener mAccessTokenHolder;

    /**
     * Filtered posts for the current view. The adapter receives this same list object, and
     * onResume uses its size to decide whether to fetch.
     */
    public ArrayList<FBData> mFanPageItems;

    public TorlanixEmptyView mEmptyView;

    /**
     * Top-level spacing: 16dp on both sides, the mmiddle_space dimension above only the first
     * item, and 12dp below every item, so items are separated by the bottom gap alone.
     */
    public static final class RootItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalSpace;
        public final int topSpace;
        public final int bottomSpace;

        public RootItemDecoration(@NonNull Resources res) {
            this.horizontalSpace = DimenUtils.dpToPx(16.0f, res.getDisplayMetrics());
            // getDimension returns pixels as a float, and the cast truncates, so 10.5px becomes
            // 10.
            this.topSpace = (int) res.getDimension(DimenRes2.mmiddle_space);
            this.bottomSpace = DimenUtils.dpToPx(12.0f, res.getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view being removed can report NO_POSITION (-1). That case falls into the else
            // branch and gets no top gap.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.set(horizontalSpace, topSpace, horizontalSpace, bottomSpace);
            } else {
                outRect.set(horizontalSpace, 0, horizontalSpace, bottomSpace);
            }
        }
    }

    /**
     * Same spacing rules as RootItemDecoration. onCreateView uses this class when the fragment
     * sits inside a parent fragment.
     */
    public static final class ChildItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalSpace;
        public final int topSpace;
        public final int bottomSpace;

        public ChildItemDecoration(@NonNull Resources res) {
            this.horizontalSpace = DimenUtils.dpToPx(16.0f, res.getDisplayMetrics());
            this.topSpace = (int) res.getDimension(DimenRes2.mmiddle_space);
            this.bottomSpace = DimenUtils.dpToPx(12.0f, res.getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.set(horizontalSpace, topSpace, horizontalSpace, bottomSpace);
            } else {
                outRect.set(horizontalSpace, 0, horizontalSpace, bottomSpace);
            }
        }
    }

    public FrameLayout progressContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance rather than per view, so a stored token outlives a view
        // rebuild.
        mAccessTokenHolder = new UseRangeClickListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the refresh container from
        // createRefreshLayout, which is why root can be cast to NySwipeRefreshLayout below.
        View root = inflater.inflate(LayoutIds.fanpage_layout, createRefreshLayout(inflater, container), true);
        initRefreshLayout();

        mEmptyView = (TorlanixEmptyView) root.findViewById(IdResources.fanpage_emptyview);
        mRecyclerView = (RecyclerView) root.findViewById(IdResources.fanpage_recyclerview);
        ((NySwipeRefreshLayout) root).setScrollableChild(mRecyclerView);
        progressContainer = (FrameLayout) root.findViewById(IdResources.fan_page_progressbar_container);

        RecyclerView.LayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);

        // Starting empty makes onResume run the first fetch.
        mFanPageItems = new ArrayList<>();

        if (getParentFragment() == null) {
            mRecyclerView.addItemDecoration(new RootItemDecoration(getResources()));
        } else {
            mRecyclerView.addItemDecoration(new ChildItemDecoration(getResources()));
        }

        return root;
    }

    /**
     * Called by both fetch observers. It clears the list, then either shows the empty view or
     * binds the filtered posts, and it hides the progress overlay in both paths. It touches the
     * fragment's views, so it must only run while the view exists.
     */
    public static void bindContainer(FanPageFragment fragment, FBContainer container) {
        fragment.mFanPageItems.clear();

        // An empty feed hides the list and shows the empty view: centered when the fragment is
        // top-level, or positioned at 100 from the top when it is nested.
        if (container.data.size() == 0) {
            if (fragment.getParentFragment() == null) {
                fragment.mEmptyView.centerContent();
            } else {
                fragment.mEmptyView.setMarginTopWithGravityTop(100);
            }

            fragment.mEmptyView.setVisibility(View.VISIBLE);
            fragment.progressContainer.setVisibility(View.GONE);
            fragment.mRecyclerView.setVisibility(View.GONE);
        } else {
            fragment.mEmptyView.hide();
            for (int i = 0; i < container.data.size(); i++) {
                String type = container.data.get(i).getStatusType();
                // Posts with a null status type are dropped, so a feed of 5 with 2 null types
                // shows 3 rows. If every post is dropped, the list is shown empty and the empty
                // view stays hidden.
                if (type != null) {
                    fragment.mFanPageItems.add(container.data.get(i));
                }
            }
            // Each bind installs a new adapter instead of updating the old one.
            FanpageAdapter adapter = new FanpageAdapter();
            adapter.posts = fragment.mFanPageItems;
            adapter.tokenHolder = fragment.mAccessTokenHolder;
            fragment.mRecyclerView.setAdapter(adapter);
            fragment.progressContainer.setVisibility(View.GONE);
            fragment.mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView builds a new list, so a rebuilt view starts empty and refetches in
        // onResume.
        mFanPageItems = null;
    }

    /**
     * Fetches only the feed and reuses the token saved by the first load. stopRefreshing runs
     * before binding, so the pull indicator clears as soon as a result arrives.
     */
    @Override
    public void onRefresh() {
        addDisposable(FlowableTransformers.ioToMain(FacebookManager.getInstance().getFBData(ConfigManager.getSettings(ContentType.FacebookPage).getDisplayName(),
                (String) mAccessTokenHolder.target)).subscribeWith(new ResultObserver<FBContainer>() {

            @Override
            public void onNext(FBContainer container) {
                stopRefreshing();
                bindContainer(FanPageFragment.this, container);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracks the view only when the fragment is top-level, matching the check in onStart, so a
        // nested page is not counted as its own screen.
        if (getParentFragment() == null) {
            AnalyticsTracker.Helper.getInstance().trackView(getString(StringRes2.fa_fan_page), null, null);
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getArguments is used without a null check, so the fragment must be created with
        // arguments. A missing "bundle.ismodifytitle" key reads as false and leaves the title
        // unchanged.
        Bundle bundle = getArguments();
        if (bundle.getBoolean("bundle.ismodifytitle")) {
            setActionBarTitleRes(StringIds.sidebar_fanpage);
        }

        // An empty list means nothing has loaded for this view yet, so the token and then the feed
        // are fetched. Otherwise the existing rows are shown again without a network call.
        if (mFanPageItems.size() <= 0) {

            addDisposable(FlowableTransformers.ioToMain(FacebookManager.getInstance().getFBToken("YOUR_FACEBOOK_APP_ID",
                    "YOUR_FACEBOOK_APP_SECRET",
                    "client_credentials"))
                    .flatMap(new Function<FBLogin, Flowable<FBContainer>>() {

                        @Override
                        public Flowable<FBContainer> apply(
                                @NonNull FBLogin json)
                                throws Exception {

                            // The token is stored before the feed request, so later refreshes and
                            // the photo viewer can reuse it. Chaining inside flatMap starts the
                            // feed fetch only after the token arrives.
                            mAccessTokenHolder.target = json.getAccessToken();

                            return FlowableTransformers.ioToMain(FacebookManager.getInstance().getFBData(ConfigManager.getSettings(ContentType.FacebookPage).getDisplayName(),
                                    (String) mAccessTokenHolder.target));
                        }
                    }).subscribeWith(new ResultObserver<FBContainer>() {

                        @Override
                        public void onNext(FBContainer container) {
                            bindContainer(FanPageFragment.this, container);
                        }
                    }));
        } else {
            progressContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister are paired in onStart and onStop, which limits the
        // onEventMainThread handlers below to the visible period. greenrobot EventBus finds these
        // handlers by that method name and calls them on the main thread.
        EventBus.getDefault().register(this);

        if (getParentFragment() == null) {
            this.trackPage(getString(StringRes2.ga_fanpage_list_page));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FanpageTextLinkClickEvent e) {
        loadLink(e.url);
    }

    /**
     * Dispatches on event.position. 1 shares the post. shareViewId opens the page in a web
     * fragment. 4 routes the post link. 5 plays a YouTube link or opens the link in product mode.
     * 3 opens link or video posts, or the photo viewer for photo posts.
     */
    public void onEventMainThread(FanpageViewClickEvent event) {
        FBData data = event.data;
        String[] temp = data.getId().split("_");
        if (event.position == 1) {
            if (data.getType().equals("status")) {
                CouponRedeemClickListener couponRedeemClickListener = new CouponRedeemClickListener();
                String text = data.getMessage();
                // The pattern comes from the holder's target field. When it finds a match in the
                // message, the first matched text is shared in place of the post URL.
                Matcher matcher = ((Pattern) couponRedeemClickListener.target).matcher(text);

                if (matcher.find()) {
                    String url = data.getMessage().substring(matcher.start(), matcher.end());
                    FacebookManager.getInstance().shareLink(getActivity(), url);
                } else {
                    FacebookManager.getInstance().shareLink(
                            getActivity(), "https://www.facebook.com/" + temp[0] + "/posts/" + temp[1]);
                }

            } else if (data.getType().equals("link") || data.getType().equals("video")) {
                FacebookManager.getInstance().shareLink(getActivity(), data.getLink());
            } else {
                FacebookManager.getInstance().shareLink(getActivity(), data.getLink());
            }

        } else if (event.position == FanpageViewClickEvent.shareViewId) {

            String fanPageUrl = ConfigManager.getSettings(ContentType.FacebookPage).getDisplayName();
            String url = "http://www.facebook.com/" + fanPageUrl;

            FragmentActivity activity = getActivity();
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.url", url);
            AppNavigator.buildContentRedirect(FanPageWebFragment.class, bundle).navigate(activity);
        } else if (event.position == 4) {
            String link = data.getLink();
            loadLink(link);
        } else if (event.position == 5) {
            // A null link is treated as "" before the check. For a YouTube URL, the player opens
            // only when a non-null video id is found; otherwise nothing happens.
            if (new YouTubeUrl(data.getLink() != null ? data.getLink() : "").isYouTubeUrl()) {
                String videoId = new YouTubeUrl(data.getLink() != null ? data.getLink() : "").getVideoId();
                if (videoId != null) {
                    AppNavigator.openYoutubePlayer(getActivity(), videoId);
                }
            } else {
                openPostLink(data, true);
            }

        } else if (event.position == 3) {
            if (data.getType().equals("link") || data.getType().equals("video")) {
                if (new YouTubeUrl(data.getLink() != null ? data.getLink() : "").isYouTubeUrl()) {
                    String videoId = new YouTubeUrl(data.getLink() != null ? data.getLink() : "").getVideoId();
                    if (videoId != null) {
                        AppNavigator.openYoutubePlayer(getActivity(), videoId);
                    }
                } else {
                    openPostLink(data, false);
                }
            } else if (data.getType().equals("photo")) {

                // The photo viewer receives the stored token and the post id under the extras
                // "token" and "id".
                Intent intent = new Intent(getActivity(), FanPageLargePicActivity.class);

                intent.putExtra("token", (String) mAccessTokenHolder.target);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        }

    }

    /**
     * A route known to the resolver navigates in-app, a URL that NotifyMessageParser accepts opens
     * through AppUtils, and anything else loads in FanPageWebFragment. When no resolver is
     * registered, nothing navigates, but the overlay is still hidden.
     */
    public void onEventMainThread(FanPageRedirectEvent event) {

        String redirectUrl = event.getRedirectUrl();
        DeepLinkResolver deepLinkResolver = ModuleHolder.registry;
        if (deepLinkResolver != null) {
            ActivityAction intent = deepLinkResolver.resolveUrlRoute(redirectUrl);
            if (intent != null) {
                intent.navigate(getActivity());
            } else if (NotifyMessageParser.isRefUrl(redirectUrl)) {
                AppUtils.openUrl(getActivity(), redirectUrl);
            } else {
                FragmentActivity activity = getActivity();
                Bundle bundle = new Bundle();
                bundle.putString("com.torlanix.extra.url", redirectUrl);
                AppNavigator.buildContentRedirect(FanPageWebFragment.class, bundle).navigate(activity);
            }
        }
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Tries the deep-link registry first and navigates immediately on a match. Unmatched links go
     * to RedirectResolver on a new plain thread.
     */
    public void loadLink(String link) {
        // Shown first; the early return below hides it, and otherwise it is hidden when a
        // FanPageRedirectEvent arrives.
        progressContainer.setVisibility(View.VISIBLE);

        DeepLinkResolver deepLinkResolver = ModuleHolder.registry;
        if (deepLinkResolver == null) {
            progressContainer.setVisibility(View.GONE);
            return;
        }
        ActivityAction intent = deepLinkResolver.resolveUrlRoute(link);
        if (intent != null) {
            intent.navigate(getActivity());
        } else {
            // Resolve the redirect target off the main thread
            ContextHolder contextHolder = new ContextHolder(requireContext());
            new Thread(new RedirectResolver(contextHolder, link)).start();
        }
    }

    public void openPostLink(FBData data, boolean productMode) {
        FragmentActivity activity = getActivity();
        Bundle bundle = new Bundle();
        if (productMode) {
            bundle.putString("com.torlanix.extra.url", data.getLink());
        } else {
            bundle.putString("com.torlanix.extra.url", "https://www.facebook.com/" + data.getId());
        }
        AppNavigator.buildContentRedirect(FanPageWebFragment.class, bundle).navigate(activity);
    }
}
