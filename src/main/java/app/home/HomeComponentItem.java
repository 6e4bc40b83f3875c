/*
 * Base for home page entries, each wrapping one template component and keyed by its ad code or its
 * name.
 */
package app.home;

import app.image.StringUtils;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public abstract class HomeComponentItem {
    public final ShopHomeTemplateComponent component;

    public HomeComponentItem(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    /**
     * Returns AdCode unless StringUtils.isNullOrBlank rejects it, and ComponentName otherwise; a
     * null component throws NullPointerException.
     */
    public String getKey() {
        return !StringUtils.isNullOrBlank(component.AdCode)
                ? component.AdCode
                : component.ComponentName;
    }
}
