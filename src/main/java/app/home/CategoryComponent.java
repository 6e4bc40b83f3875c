/*
 * Marks a template component as a category home entry; all behaviour, including the key, comes
 * from HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class CategoryComponent extends app.home.HomeComponentItem {
    public CategoryComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
