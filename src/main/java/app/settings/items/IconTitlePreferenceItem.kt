/*
 * A settings row with an icon and a title but no summary or checked state. Its icon resource also
 * serves as its key.
 */
package app.settings.items

import androidx.annotation.DrawableRes

class IconTitlePreferenceItem(@DrawableRes val iconRes: Int, private val title: String) : SettingItem {

    override fun getKey(): Int = iconRes

    override fun getTitle(): String = title

    override fun getSummary(): String = ""

    override fun getType(): Int = 22

    override fun setChecked(checked: Boolean) {
        // Do nothing.
    }

    override fun setSummary(summary: String?) {
        // Do nothing.
    }

    override fun isChecked(): Boolean = false
}
