/*
 * Marks a template component as a social home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class SocialComponent extends app.home.HomeComponentItem {
    public SocialComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
