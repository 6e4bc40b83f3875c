/*
 * Adapter item of type 6 whose data is its nullable text.
 */
package app.adapter.item

class LegacyStringDataItem : MultiTypeItem<Any?> {
    override fun getData(): Any? {
        return text;
    }

    override fun getType(): Int {
        return 6;
    }

    var text: String? = null
}
