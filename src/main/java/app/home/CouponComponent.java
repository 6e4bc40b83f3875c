/*
 * Marks a template component as a coupon home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class CouponComponent extends app.home.HomeComponentItem {
    public CouponComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
