/*
 * Supplies a CmsTitle built by a builder with no fields set.
 */
package cms;

import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class CmsTitleDefaults {

    public static CmsTitle defaultTitle() {
        return new CmsTitle.Builder().build();
    }
}
