/*
 * Builds the catering reservation CMS module from the module attributes plus brand data carried in
 * the response. Spacing, title and content come from the attributes. The title reuses the finished
 * spacing, so spacing is computed first. Brands from response.data are grouped into
 * table-reservation and takeout-or-delivery services. The result is a one-element list tagged
 * CateringReservation.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.CmsModuleItem
import cms.CmsTitleDefaults.defaultTitle
import catering.reservation.CateringReservationAttributesResponse
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBackgroundImage
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsReservationService
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

/**
 * 解析CMS餐飲預約資料。
 */
class CmsCateringReservationParser(
        private val imageRoutePath: String?
) : ICmsDataParser<Any?, Any?, CmsCateringReservation> {

    override fun parse(response: CmsModuleItem<Any?, Any?>): List<CmsModuleWrapper<CmsCateringReservation>> {

        // The cast throws if the module's attributes are of another type.
        val attr = response.attributes as CateringReservationAttributesResponse

        // The background image URL is imageRoutePath joined directly to the mobile image path:
        // route "img/" and path "a.png" give "img/a.png". If either is null the URL is "". Missing
        // image sizes become 0, and a missing backgroundType becomes "color".
        val spaceInfo = attr.spaceInfo?.let {
            CmsSpaceInfo(
                    spacingSetting = it.spacingSetting ?: "default",
                    backgroundColor = it.backgroundColor,
                    backgroundType = it.backgroundType ?: "color",
                    backgroundImage = CmsBackgroundImage(
                            height = it.backgroundImage?.mobileImageInfo?.height ?: 0,
                            width = it.backgroundImage?.mobileImageInfo?.width ?: 0,
                            url = imageRoutePath?.let { routePath ->
                                it.backgroundImage?.imageUrlMobile?.let { mobileUrl -> "$routePath$mobileUrl" }
                            } ?: ""
                    ),
                    paddingTop = it.paddingTop,
                    paddingBottom = it.paddingBottom,
                    paddingLeft = it.paddingLeft,
                    paddingRight = it.paddingRight,
            )
        } ?: CmsSpaceInfo()

        // The title copies every spacing field of the module. For a built-in title it replaces the
        // background colour with "#00000000", a fully transparent ARGB value, so the title does
        // not repaint the module background.
        val title = attr.title?.let {
            CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.isTurnOn)
                    .textStyle(
                            CmsTitleTextStyle(
                                    heading = it.textStyle.heading,
                                    color = it.textStyle.color,
                                    align = it.textStyle.align,
                            )
                    )
                    .cmsSpaceInfo(
                            CmsSpaceInfo(
                                    spacingSetting = spaceInfo.spacingSetting,
                                    backgroundColor = if (!it.isBuildIn) spaceInfo.backgroundColor else "#00000000",
                                    backgroundType = spaceInfo.backgroundType,
                                    backgroundImage = spaceInfo.backgroundImage,
                                    paddingTop = spaceInfo.paddingTop,
                                    paddingBottom = spaceInfo.paddingBottom,
                                    paddingLeft = spaceInfo.paddingLeft,
                                    paddingRight = spaceInfo.paddingRight,
                            )
                    )
                    .isBuildIn(it.isBuildIn)
                    .build()
        } ?: defaultTitle()

        // contentInfo is read without a null check. A null text becomes an empty string and a null
        // isFirstView becomes false.
        val contentInfo = attr.contentInfo.let {
            CmsContentInfo(
                    textStyle = it.textStyle,
                    text = it.text.orEmpty(),
                    isFirstView = it.isFirstView ?: false
            )
        }

        // response.data is cast to a nullable CateringReservation, so null data leaves this list
        // empty, while data of another type throws. When both services are present, table
        // reservation is always added before takeout-or-delivery.
        val reservationServices = mutableListOf<CmsReservationService>()

        (response.data as CateringReservation?)?.let {
            // The emptiness check runs before store filtering. If every brand has no stores, the
            // service is still added, with an empty brand list.
            if (it.tableReservationBrands.isNotEmpty()) {
                reservationServices.add(
                        CmsReservationService(
                                CateringServiceType.TableReservation,
                                it.tableReservationBrands.filter { it.stores.isNotEmpty() }
                        )
                )
            }
            // Same rule as for table reservation: an empty brand list after filtering can still be
            // added.
            if (it.takeoutOrDeliveryBrands.isNotEmpty()) {
                reservationServices.add(
                        CmsReservationService(
                                CateringServiceType.TakeoutOrDelivery,
                                it.takeoutOrDeliveryBrands.filter { it.stores.isNotEmpty() }
                        )
                )
            }
        }

        // title is force-unwrapped and throws if defaultTitle() returns null; a missing moduleKey
        // becomes "".
        val data = CmsCateringReservation(
                title = title!!,
                moduleKey = response.moduleKey ?: "",
                spaceInfo = spaceInfo,
                contentInfo = contentInfo,
                reservationServices = reservationServices,
        )

        return listOf(
                CmsModuleWrapper(
                        cmsModuleData = data,
                        cmsModuleEnum = CmsModuleEnum.CateringReservation,
                )
        )
    }
}
