package com.torlanix.data.model.brand

/**
 * The shop's customised brand identity block: two custom link groups shown in the O2O brand view
 * and the link used to read the member's outer point balance.
 */
data class CustomizeBrandData(
    @JvmField val VipMemberCustomLinkGroup01: BrandIdentityConfig,
    @JvmField val VipMemberCustomLinkGroup02: BrandIdentityConfig,
    @JvmField val OuterUserPoint: BrandIdentityConfig?,
)

/**
 * One configured brand link: the text to show and the URL it opens.
 */
data class BrandIdentityConfig(
    @JvmField val DisplayText: String?,
    @JvmField val Url: String?,
)
