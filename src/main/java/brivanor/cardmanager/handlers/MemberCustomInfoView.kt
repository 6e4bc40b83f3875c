package brivanor.cardmanager.handlers

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import app.startup3.LayoutIds
import com.torlanix.R

/**
 * One row of the member's custom columns on the member-card screens: the column title and its
 * value, one under the other.
 */
class MemberCustomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val valueView: TextView

    init {
        orientation = VERTICAL
        inflate(context, LayoutIds.member_custom_info_view, this)
        titleView = findViewById<TextView>(R.id.member_custom_list_item_title)!!
        valueView = findViewById<TextView>(R.id.member_custom_list_item_value)!!
    }

    fun setTitleAndValue(title: String?, value: String?) {
        titleView.text = title.orEmpty()
        valueView.text = value.orEmpty()
    }

    /** Same as [setTitleAndValue]. */
    fun setCustomColumn(columnName: String?, value: String?) = setTitleAndValue(columnName, value)

    /** Sets the space above the row (the last row of a list stands apart from the others). */
    fun applyTopMargin() {
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_MARGIN_DP, resources.displayMetrics).toInt()
        val params = layoutParams as? MarginLayoutParams
            ?: MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
        params.topMargin = margin
        layoutParams = params
    }

    private companion object {
        const val TOP_MARGIN_DP = 12f
    }
}
