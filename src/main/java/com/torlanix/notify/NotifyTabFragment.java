/*
 * Hosts the notification tabs and their custom action bar. onCreate reads the requested starting
 * tab and clears the new-message flag, and onCreateView binds the tab strip, pager and progress
 * bar. While no tabs exist yet, onResume loads the shop introduction and the messages together and
 * passes the combined result to NotifyTabObserver. onAttach builds the action bar, and
 * trackTabSelected reports tab picks to analytics.
 */
package com.torlanix.notify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;


import analytics.AnalyticsTracker;

import app.message.MessageType;
import app.message.DeviceInfoLongClickListener;
import app.message.NotifyWrapperCombiner;
import app.message.NotifyTabObserver;
import app.message.MessagePagerAdapter;

import zenmetix.FragmentClickListener;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.resource.ids.ColorRes2;
import app.promotion.StringRes2;

import app.image.ArrayFinder;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.startup3.FlowableTransformers;

import app.salepage3.ThemeColors;
import app.salepage3.ThemeColorManager;
import app.salepage3.ElevationLevel;

import app.prefs.NotifyMessagePrefs;

import app.location.AccountGate;

public class NotifyTabFragment extends RetrofitActionBarFragment {

    public ViewPager pager;

    public SlidingTabLayout tabs;

    /** Set by NotifyTabObserver once the tabs are built. */
    public MessagePagerAdapter pagerAdapter;

    public ProgressBar progressBar;

    public static final int DEFAULT_TAB_INDEX = 0;
    /** Position of the shop announcement tab (after the shop and personal notification tabs). */
    public static final int ANNOUNCE_TAB_INDEX = 2;
    /**
     * The starting tab, which stays NormalMessage unless the arguments name another MessageType.
     */
    public MessageType tabType = MessageType.NormalMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.notify_list, container, false);

        tabs = rootView.findViewById(IdResources.notify_tabs);
        // Each tab is built from the dot view layout, with its badge text view as the label. This
        // is set here, before onResume can add any tabs.
        tabs.tabViewLayoutId = LayoutIds.dotview;
        tabs.tabViewTextViewId = IdResources.sidebar_card_badge_textview;

        pager = rootView.findViewById(IdResources.notify_viewpager);
        progressBar = rootView.findViewById(IdResources.notify_progressbar);

        return rootView;
    }

    @Override
    public final ElevationLevel getActionBarLevel() {
        return ElevationLevel.LevelZero;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The action bar is inflated with no parent and handed to the title helper, instead of
        // being part of this fragment's own layout.
        View actionbar = LayoutInflater.from(this.getContext()).inflate(LayoutIds.actionbar_notifytab_fragment, null);

        TextView actionbarTitleTextView = actionbar.findViewById(IdResources.actionbar_title);
        View actionBarDeviceInfo = actionbar.findViewById(IdResources.device_info_view);
        TextView markAllReadView = actionbar.findViewById(IdResources.mark_all_read_view);
        actionbarTitleTextView.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color));

        actionBarDeviceInfo.setOnLongClickListener(new DeviceInfoLongClickListener(this));

        // Mark-all-read is shown only when the config flag is on and a login session exists;
        // otherwise it is set to GONE.
        boolean shouldShowMarkAllReadView = ConfigManager.showMarkAllRead.getValue() && AccountGate.hasLoginSession();
        if (shouldShowMarkAllReadView) {
            markAllReadView.setVisibility(View.VISIBLE);
            markAllReadView.setTextColor(ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color));
            // The click ignores the tapped view and delegates to a FragmentClickListener built
            // with this fragment and 1.
            markAllReadView.setOnClickListener(v -> new FragmentClickListener(this, 1).onClick(null, 0));
        } else {
            markAllReadView.setVisibility(View.GONE);
        }

        // The action bar is attached only if the fragment is already added at this point.
        if (isAdded())
            titleHelper.setActionBarView(actionbar, activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null. The tab string is looked up among the MessageType
        // values by ArrayFinder.findIgnoreCase, and the result replaces the default.
        if (getArguments().containsKey("com.torlanix.notifytab.tab")) {
            tabType = ArrayFinder.findIgnoreCase(getArguments().getString("com.torlanix.notifytab.tab"), MessageType.values());
        }

        // Opening the screen clears the stored new-message flag; apply() writes it asynchronously.
        new NotifyMessagePrefs(getActivity()).prefs.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", false).apply();


        setHasOptionsMenu(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Loading runs only while the tab strip has no tabs, so resuming after the tabs are built
        // does not fetch again.
        if (tabs.getTabCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);

            Flowable shopIntroFlowable = FlowableTransformers.applySchedulers(
                    TorlaNixApiClient.instance.cdnService.getShopIntroduction(ConfigManager.getShopId())
            );
            Flowable messageFlowable = FlowableTransformers.applySchedulers(
                    TorlaNixApiClient.instance.webApiService.getFrontendList(ConfigManager.getShopId(), 0, 30)
            );
            // combineLatest emits only after both sources have emitted, and it merges the latest
            // value of each through NotifyWrapperCombiner. The observer is cast to Disposable so
            // it can be tracked.
            Disposable notifyWrapperDisposable = (Disposable) Flowable.combineLatest(shopIntroFlowable, messageFlowable, new NotifyWrapperCombiner())
                    .subscribeWith(new NotifyTabObserver(this));

            addDisposable(notifyWrapperDisposable);
        }

        // Raises the tab strip to level one on every resume, while getActionBarLevel keeps the
        // action bar at level zero.
        ElevationLevel.elevate(tabs, ElevationLevel.LevelOne);
    }

    @Override
    public final void onStart() {
        super.onStart();
        trackPage(getString(StringRes2.ga_screen_name_msg_notify));
    }

    /**
     * Maps positions 0 and 1 to the shop and personal notification labels and ANNOUNCE_TAB_INDEX
     * to the announcement label. Any other position logs an empty tab name.
     */
    public static void trackTabSelected(NotifyTabFragment context, int position) {
        String tabName;
        switch (position) {
            case 0:
                tabName = context.getString(StringRes2.fa_shop_notification);
                break;
            case 1:
                tabName = context.getString(StringRes2.fa_personal_notification);
                break;
            case ANNOUNCE_TAB_INDEX:
                tabName = context.getString(StringRes2.fa_shop_announcement);
                break;
            default:
                tabName = "";
        }

        AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(context.getString(StringRes2.fa_notification_list_item),
                null, tabName, context.getString(StringRes2.fa_notification_list),
                null, null);
    }

}
