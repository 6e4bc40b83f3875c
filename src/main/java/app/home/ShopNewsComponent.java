/*
 * Marks a template component as a shop-news home entry; all behaviour, including the key, comes
 * from HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ShopNewsComponent extends app.home.HomeComponentItem {
    public ShopNewsComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
