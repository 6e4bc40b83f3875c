/*
 * Marks a template component as a brand home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class BrandComponent extends app.home.HomeComponentItem {
    public BrandComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
