/*
 * A settings row that shows only the mutable mTitle. Its key is always 0, its summary is empty,
 * and its summary and check setters are ignored.
 */
package app.settings.items

class TitlePreferenceItem : SettingItem {

    override fun getKey(): Int = 0

    override fun getTitle(): String {
        return mTitle
    }

    override fun getSummary(): String {
        return ""
    }

    override fun setSummary(summary: String?) {
    }

    override fun getType(): Int {
        return 21
    }

    override fun isChecked(): Boolean {
        return false
    }

    override fun setChecked(b: Boolean) {}

    var mTitle: String = ""
}
