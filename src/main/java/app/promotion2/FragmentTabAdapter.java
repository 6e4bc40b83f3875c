package app.promotion2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * {@link FragmentPagerAdapter} that instantiates one {@link Fragment} per page
 * from a list of fragment class names, with a matching list of tab titles.
 */
public final class FragmentTabAdapter extends FragmentPagerAdapter {

    /** Fragment class names, one per page. */
    public final ArrayList<String> fragmentClassNames = new ArrayList<>();

    /** Tab labels, one per page. */
    public final ArrayList<String> titles = new ArrayList<>();

    /** Context used to instantiate page fragments. */
    public final Context context;

    public FragmentTabAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The page count follows fragmentClassNames alone. titles must be kept the same length, or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragmentClassNames.size();
    }

    @Override
    public final Fragment getItem(int position) {
        String className = fragmentClassNames.get(position);
        // Each call creates a new fragment by reflection, so the named class needs a public
        // no-argument constructor.
        return Fragment.instantiate(context, className);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
