/*
 * Marks a template component as a flash-sale home entry; all behaviour, including the key, comes
 * from HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class FlashSaleComponent extends app.home.HomeComponentItem {
    public FlashSaleComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
