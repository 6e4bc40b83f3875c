/*
 * Two shop contract switches, both false by default; @Keep stops shrinking from renaming them.
 */
package app.cms2

import androidx.annotation.Keep

@Keep
data class ShopContract(
    val locationMember: Boolean = false,
    val memberModule: Boolean = false
)
