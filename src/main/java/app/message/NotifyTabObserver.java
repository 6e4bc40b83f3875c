/*
 * Receives the combined shop introduction and message list and builds the three tabs of the
 * notification screen from them. Messages are split between an activity tab and a member-only tab.
 * Each of these is badged when its first message is newer than a time kept in preferences, and a
 * third tab carries the shop note. The tab list then feeds a new pager adapter, the tab strip is
 * bound to the pager and styled tab by tab in that same order, and the fragment's tab type picks
 * the opening page before the progress bar is hidden.
 */
package app.message;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.torlanix.badge.DotTextView;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.notify.NotifyAnnounceFragment;
import com.torlanix.notify.NotifyFragment;
import com.torlanix.notify.NotifyTabFragment;
import com.torlanix.notify.NotifyWrapper;

import java.util.ArrayList;

import app.payment2.OrderEntryType;
import app.prefs.NotifyMessagePrefs;
import app.resource.ids.ColorRes2;
import app.resources.ResourceProviderHolder;
import app.rx.ResultObserver;
import app.promotion.StringRes2;

public final class NotifyTabObserver extends ResultObserver<NotifyWrapper> {

    /**
     * The fragment whose pager, tab strip, adapter field and progress bar are all written by
     * onNext, so its views must exist before a result arrives.
     */
    public final NotifyTabFragment fragment;

    public NotifyTabObserver(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNext(NotifyWrapper notifyWrapper) {

        ArrayList<NotifyTabItem> tabItemList = new ArrayList<>();

        String storeTabFragmentName = NotifyFragment.class.getName();
        String storeTabTitle = fragment.getString(StringRes2.notify_notify_message);
        boolean storeTabShowBadge;

        // Both message tabs store their list under this one key, so the receiving fragment reads
        // the same key whichever tab it backs.
        String bundlePrefKey = "com.torlanix.notify.bundle";
        ArrayList<NotifyMessage> storeNotifyMessages = new ArrayList<>();
        String storeMessagePrefKey = "com.torlanix.notify.last.notify.time";

        NotifyMessagePrefs notifyMessagePrefs;
        long latestNotifyMessageTimestamp;
        long lastNotifyMessageTimestamp;
        ArrayList<NotifyMessage> shopMessages = new ArrayList<>();
        String shopTabFragmentName = NotifyFragment.class.getName();
        String shopTabTitle = fragment.getString(StringRes2.notify_notify_member_only);
        boolean shopTabShowBadge;
        String shopMessagePrefKey = "com.torlanix.notify.last.member.notify.time";
        NotifyMessagePrefs shopPrefs;

        int announcementTabIndex = NotifyTabFragment.ANNOUNCE_TAB_INDEX;
        String announcementFragmentName = NotifyAnnounceFragment.class.getName();
        String announcementTabTitle = fragment.getString(StringRes2.notify_notify_store_announcement);
        boolean announcementTabShowBadge = false;

        ShopIntroduction shopIntroduction = notifyWrapper.shopIntroduction;
        // Activity messages go to the first tab, all other messages to the member-only tab
        for (NotifyMessage msg : notifyWrapper.messages) {
            // Matching ignores case and compares against the enum names; every message that is not
            // one of the two activity types lands in the member-only list.
            if (msg.Type.equalsIgnoreCase(OrderEntryType.AllAct.toString()) ||
                    msg.Type.equalsIgnoreCase(OrderEntryType.ShopAct.toString())) {
                storeNotifyMessages.add(msg);
            } else {
                shopMessages.add(msg);
            }
        }
        // A badge is shown when the newest message is newer than the last stored time
        if (storeNotifyMessages.isEmpty()) {
            storeTabShowBadge = false;
        } else {
            notifyMessagePrefs = new NotifyMessagePrefs(fragment.getActivity());
            // The first message is taken as the newest. For example, with no saved time the
            // default is 0, so a first message at 1000 shows the badge and saves 1000; reloading
            // the same list then gives 1000 > 1000, which is false, so there is no badge.
            latestNotifyMessageTimestamp = storeNotifyMessages.get(0).DateTime.getTimeLong();
            lastNotifyMessageTimestamp = notifyMessagePrefs.prefs.getLong(storeMessagePrefKey, 0L);
            if (latestNotifyMessageTimestamp > lastNotifyMessageTimestamp) {
                // The time is saved as soon as the badge is decided, so the badge appears on one
                // load only, whether or not the tab is ever opened.
                notifyMessagePrefs.prefs.edit().putLong(storeMessagePrefKey, latestNotifyMessageTimestamp).apply();
                storeTabShowBadge = true;
            } else {
                storeTabShowBadge = false;
            }
        }
        // With no activity messages the tab is still added, holding an empty list and no badge.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(bundlePrefKey, storeNotifyMessages);
        tabItemList.add(new NotifyTabItem(storeTabFragmentName, bundle, storeTabTitle, storeTabShowBadge));

        if (shopMessages.isEmpty()) {
            shopTabShowBadge = false;
        } else {
            // Same check as the first tab, but under its own preference key, so the two tabs track
            // their seen times separately.
            shopPrefs = new NotifyMessagePrefs(fragment.getActivity());
            latestNotifyMessageTimestamp = shopMessages.get(0).DateTime.getTimeLong();
            lastNotifyMessageTimestamp = shopPrefs.prefs.getLong(shopMessagePrefKey, 0L);
            if (latestNotifyMessageTimestamp > lastNotifyMessageTimestamp) {
                shopPrefs.prefs.edit().putLong(shopMessagePrefKey, latestNotifyMessageTimestamp).apply();
                shopTabShowBadge = true;
            } else {
                shopTabShowBadge = false;
            }
        }
        bundle = new Bundle();
        bundle.putParcelableArrayList(bundlePrefKey, shopMessages);
        tabItemList.add(new NotifyTabItem(shopTabFragmentName, bundle, shopTabTitle, shopTabShowBadge));

        // The announcement tab carries only the shop note under its own key and never shows a
        // badge.
        bundle = new Bundle();
        bundle.putString("com.torlanix.notify.announce.bundle",
                shopIntroduction.ShopIntroduceEntity.ShopNote);
        tabItemList.add(new NotifyTabItem(announcementFragmentName, bundle, announcementTabTitle, announcementTabShowBadge));

        MessagePagerAdapter adapter = new MessagePagerAdapter(fragment.getActivity(), fragment.getChildFragmentManager(), tabItemList);
        fragment.pagerAdapter = adapter;
        fragment.pager.setAdapter(adapter);
        fragment.tabs.setViewPager(fragment.pager);
        for (int i = 0; i < tabItemList.size(); ++i) {
            // Tab view i is cast to DotTextView and paired with item i, so the strip's tabs must
            // follow the list order and use that view type.
            DotTextView tabView = (DotTextView) fragment.tabs.getTabView(i);
            NotifyTabItem tabItem = tabItemList.get(i);

            tabView.setText(tabItem.title);
            // The first matching state wins: selected tabs take the resource color, and the empty
            // state array matches every other tab, which gets the fixed parsed color.
            tabView.getTextView().setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{
                            ResourceProviderHolder.getInstance().getResources().getColor(ColorRes2.font_tab_seg_selected),
                            Color.parseColor("#666666")}
            ));
            if (tabItem.showBadge) {
                tabView.badgeImageView.setVisibility(View.VISIBLE);
            } else {
                tabView.badgeImageView.setVisibility(View.GONE);
            }
        }

        // The listener reports later page changes, and the opening page is reported directly two
        // lines below.
        fragment.tabs.setOnPageChangeListener(new NotifyPageChangeListener(fragment));
        fragment.pager.setCurrentItem(fragment.tabType.getPosition());
        NotifyTabFragment.trackTabSelected(fragment, fragment.tabType.getPosition());
        fragment.progressBar.setVisibility(View.GONE);
    }
}
