package helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of a tab pager fragment: one page per {@link TabItem}, created from its fragment
 * class, with the item title as the tab title. Pages live in the host's child fragment manager.
 * Callers add tabs to {@link #tabs} and then call notifyDataSetChanged.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<TabItem> tabs = new ArrayList<>();

    private final Fragment host;

    public TabPagerAdapter(@NonNull Fragment host) {
        super(host.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Class<? extends Fragment> fragmentClass = tabs.get(position).fragmentClass;
        return host.getChildFragmentManager().getFragmentFactory()
                .instantiate(fragmentClass.getClassLoader(), fragmentClass.getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    /** One tab: its title and the fragment class shown as its page. */
    public static final class TabItem {
        public final String title;
        public final Class<? extends Fragment> fragmentClass;

        public TabItem(String title, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }
    }
}
