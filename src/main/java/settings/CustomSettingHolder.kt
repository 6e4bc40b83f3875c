/*
 * Lets an implementer receive a CustomSetting through one setter call.
 */
package settings

interface CustomSettingHolder {
    fun setCustomSetting(customSetting: CustomSetting)
}
