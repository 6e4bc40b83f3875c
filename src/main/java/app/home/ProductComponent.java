/*
 * Marks a template component as a product home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ProductComponent extends app.home.HomeComponentItem {
    public ProductComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
