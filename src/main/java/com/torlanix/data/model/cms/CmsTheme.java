package com.torlanix.data.model.cms;

/**
 * Body of the REST call cms/v1/theme/{shopId}/{pageName}/{device} (CmsService). The app reads the
 * CMS theme through GraphQL (GetCmsHeaderQuery.CmsTheme) and nothing reads this response, so no
 * field is mapped.
 */
public class CmsTheme {

    public CmsTheme() {
    }
}
