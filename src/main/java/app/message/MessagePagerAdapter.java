/*
 * Pages a list of tab items, turning each one into a fragment from its class name and argument
 * bundle, and uses its title as the page title. The page count is taken from the list once, in the
 * constructor.
 */
package app.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MessagePagerAdapter extends FragmentStatePagerAdapter {

    public final List<NotifyTabItem> items;
    public final FragmentActivity activity;
    /**
     * getCount returns this stored number, not items.size(). Items added to the list after
     * construction are therefore not paged until count is updated too.
     */
    public int count = 0;

    public MessagePagerAdapter(FragmentActivity activity, FragmentManager fm, ArrayList<NotifyTabItem> items) {
        super(fm);
        this.activity = activity;
        this.count = items.size();
        this.items = items;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        String className = this.items.get(position).fragmentClassName;
        Bundle args = this.items.get(position).arguments;
        // Fragment.instantiate creates the fragment reflectively from its class name and attaches
        // args. The named class must be a Fragment with a public no-argument constructor.
        return Fragment.instantiate(activity, className, args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
