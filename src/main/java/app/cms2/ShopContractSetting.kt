/*
 * One CRM switch that defaults to false, so ShopContractSetting() means disabled.
 */
package app.cms2

data class ShopContractSetting(
    val isCrmEnable: Boolean = false
)
