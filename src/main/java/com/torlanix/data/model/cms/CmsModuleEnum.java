/*
 * Lists the CMS module kinds as enum constants; code can look each one up by name, and declaration
 * order sets each one's ordinal.
 */
package com.torlanix.data.model.cms;

public enum CmsModuleEnum {
        HeaderA,
        HeaderB,
        BannerA,
        BannerB,
        BannerC,
        BannerD,
        BannerE,
        BannerF,
        ProductA,
        ProductB,
        ProductC,

        BlogA,
        BlogB,
        ActivityA,
        ActivityB,
        BoardA,
        QuickEntryA,
        SearchA,
        BuyAgainProductA,
        CateringReservation,
        CateringReservationOrders,

        MemberCard,

        ThirdPartyA
}
