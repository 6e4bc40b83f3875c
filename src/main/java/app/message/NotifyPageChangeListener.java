/*
 * Forwards each page selection of the notification pager to the fragment's tab tracking; the
 * scroll callbacks are left empty.
 */
package app.message;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.notify.NotifyTabFragment;

public final class NotifyPageChangeListener implements ViewPager.OnPageChangeListener {

    public final NotifyTabFragment fragment;

    public NotifyPageChangeListener(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Receives the new page index, which follows the tab order built in NotifyTabObserver:
        // activity, member-only, then announcement.
        NotifyTabFragment.trackTabSelected(fragment, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
