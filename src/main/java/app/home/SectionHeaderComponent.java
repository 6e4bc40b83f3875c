/*
 * Home entry for a section header that carries its section key, index and collapsible flag, and
 * whose key depends only on the component name.
 */
package app.home;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class SectionHeaderComponent extends app.home.HomeComponentItem {
    public final String sectionKey;
    public final boolean collapsible;
    public final int sectionIndex;

    /**
     * The index comes before the collapsible flag in the arguments, unlike the field order, so
     * callers must pass them in this order.
     */
    public SectionHeaderComponent(ShopHomeTemplateComponent component,
                                  String sectionKey,
                                  int sectionIndex,
                                  boolean collapsible) {
        super(component);
        this.sectionKey = sectionKey;
        this.collapsible = collapsible;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public String getKey() {
        return "SectionHeader_" + component.ComponentName;
    }
}
