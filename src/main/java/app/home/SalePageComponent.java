/*
 * Marks a template component as a sale-page home entry; all behaviour, including the key, comes
 * from HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class SalePageComponent extends app.home.HomeComponentItem {
    public SalePageComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
