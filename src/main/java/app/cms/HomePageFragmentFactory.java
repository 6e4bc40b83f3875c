/*
 * Builds a fragment for a given ShopHomePageFragmentV3 view.
 */
package app.cms;

import androidx.fragment.app.Fragment;

import com.torlanix.shopapp.theme.ShopHomePageFragmentV3;

public interface HomePageFragmentFactory {
    Fragment create(ShopHomePageFragmentV3 view);
}
