/*
 * Category item of type code 2 holding its viewType and a SalePage built with all given fields
 * null or false.
 */
package app.category.salepage

import salepage.SalePage as SalePage2

class ConfigItem(val viewType: Int) : CategoryItem<SalePage2> {
    override val type: Int = 2
    val item: SalePage2 = SalePage2(
        title = null,
        isDynamicPic = false,
        dynamicPicUrl = null,
        picList = null,
        picUrl = null,
        isComingSoon = false,
        isRestricted = false,
    )
}
