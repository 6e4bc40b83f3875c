/*
 * Display model of one member card; only isSelected can change after creation.
 */
package loyaltypoint2

data class MemberCardWrapper(
    val title: String,
    val code: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val isOnlineCard: Boolean,
    var isSelected: Boolean
)
