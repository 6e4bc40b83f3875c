/*
 * Mutable holder whose getValue returns the template list field itself, so callers share and can
 * change that same list.
 */
package provider2;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

public final class LayoutTemplateListProvider<T extends ArrayList<LayoutTemplateData>> implements ValueProvider {

    public ArrayList<LayoutTemplateData> templates;

    @Override
    public final Object getValue() {
        return templates;
    }
}
