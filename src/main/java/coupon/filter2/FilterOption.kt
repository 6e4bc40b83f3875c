/*
 * Models one selectable filter choice as one of four immutable data classes: custom catalog, sort,
 * channel or coupon type, each with a display name and a selection flag. Changing selection goes
 * through withSelected, which returns a copy and leaves the original untouched. The kind and
 * choice checks let callers match an option against a group or against another option while
 * ignoring name and selection state.
 */
package coupon.filter2

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType

sealed interface FilterOption {

    fun withSelected(selected: Boolean): FilterOption =
        when (this) {
            is CouponChannelFilterOption -> copy(isSelected = selected)
            is CouponCustomFilterOption -> copy(isSelected = selected)
            is CouponSortFilterOption -> copy(isSelected = selected)
            is CouponTypeFilterOption -> copy(isSelected = selected)
        }

    val isSelected: Boolean

    val name: String

    /**
     * The group's kind is read from its first option, so an empty group makes first() throw
     * NoSuchElementException.
     */
    fun belongsTo(group: FilterOptionGroup): Boolean = isSameKind(group.options.first())

    fun isSameKind(option: FilterOption): Boolean =
        when (this) {
            is CouponChannelFilterOption -> option is CouponChannelFilterOption
            is CouponCustomFilterOption -> option is CouponCustomFilterOption
            is CouponSortFilterOption -> option is CouponSortFilterOption
            is CouponTypeFilterOption -> option is CouponTypeFilterOption
        }

    /**
     * Identity comes from the kind-specific field, so a selected and an unselected copy of the
     * same option count as the same choice.
     */
    fun isSameChoice(option: FilterOption): Boolean =
        option === this || this.isSameKind(option) && when (this) {
            is CouponChannelFilterOption -> key == (option as CouponChannelFilterOption).key
            is CouponCustomFilterOption -> catalogId == (option as CouponCustomFilterOption).catalogId
            is CouponSortFilterOption -> sort == (option as CouponSortFilterOption).sort
            is CouponTypeFilterOption -> {
                option as CouponTypeFilterOption
                // custom coupon types are told apart by their id, the others by their key
                if (key == CouponType.CyteRoCustom) customId == option.customId else key == option.key
            }
        }

    data class CouponCustomFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val catalogId: Long,
    ) : FilterOption

    data class CouponSortFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val sort: CouponSort,
    ) : FilterOption

    data class CouponChannelFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val key: CouponChannel,
    ) : FilterOption

    data class CouponTypeFilterOption(
        override val name: String,
        override val isSelected: Boolean,
        val key: CouponType,
        val customId: Long,
    ) : FilterOption
}
