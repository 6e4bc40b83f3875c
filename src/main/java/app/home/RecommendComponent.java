/*
 * Marks a template component as a recommend home entry; all behaviour, including the key, comes
 * from HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class RecommendComponent extends app.home.HomeComponentItem {
    public RecommendComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
