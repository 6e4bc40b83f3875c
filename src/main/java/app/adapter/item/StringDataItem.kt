/*
 * Adapter item of type 7 whose data is its nullable text.
 */
package app.adapter.item

class StringDataItem : MultiTypeItem<Any?> {
    override fun getData(): Any? {
        return text;
    }

    override fun getType(): Int {
        return 7;
    }

    var text: String? = null
}
