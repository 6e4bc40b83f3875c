/*
 * Display data for a stored-value switch row; every instance reports itself as valid.
 */
package app.wallet.ui

data class StoredValueSwitchData(
    val iconSource: String,
    val title: String,
    val info: String,
) : Validatable<String> {
    override fun isValid(): Boolean {
        return true
    }
}
