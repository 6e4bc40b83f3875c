/*
 * Marks a template component as a video home entry; all behaviour, including the key, comes from
 * HomeComponentItem.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class VideoComponent extends app.home.HomeComponentItem {
    public VideoComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
