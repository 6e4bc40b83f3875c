/*
 * Marks a template component as a banner home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class BannerComponent extends app.home.HomeComponentItem {
    public BannerComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
