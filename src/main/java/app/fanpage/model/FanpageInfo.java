/*
 * Plain data holder with six public, mutable fields and no behaviour; each field stays null until
 * assigned.
 */
package app.fanpage.model;

import app.cms.CmsRecommendProductRepo;
import app.cms.CmsView;
import app.cms.PageType;
import app.memberprofile.BrivaNorPreferences;

public final class FanpageInfo {

    public String label;
    public BrivaNorPreferences     image;

    public ComposeMarker tracker;
    public CmsRecommendProductRepo link;
    public PageType     settings;
    public CmsView      style;
}
