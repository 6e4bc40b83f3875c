/*
 * Wraps one layout template fixed at construction, returns it from getValue and exposes its
 * picture URL.
 */
package provider2;

import com.torlanix.data.model.layout.LayoutTemplateData;

public final class LayoutTemplateProvider<T extends LayoutTemplateData> implements ValueProvider {

    public final LayoutTemplateData template;

    public LayoutTemplateProvider(LayoutTemplateData template) {
        this.template = template;
    }

    @Override
    public final Object getValue() {
        return template;
    }


    /**
     * Falls back to an empty string when either the picture path or its full URL is null, so
     * callers never get null here.
     */
    public final String getPictureUrl() {
        if (template.getPicturePath()!=null && template.getPicturePath().getFullUrl()!=null)
            return template.getPicturePath().getFullUrl();
        else
            return "";
    }
}
