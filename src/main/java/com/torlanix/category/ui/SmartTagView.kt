/*
 * Shows tags as Material chips, either on one horizontally scrolling row or wrapped over several
 * rows, plus a separate "looking" chip group that can be shown and filled. The child views come
 * from the inflated layout and are looked up by id on first use. showTags fills only the group
 * that matches singleLine and hides the other container; once either group holds chips, later
 * calls return early. Every chip, on either path, is built by createChip and hands its clicks to
 * TagChipClickListener together with this view.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import app.startup3.LayoutIds
import app.promotion.ViewIds
import app.resource.ids2.ColorIds
import app.tagcategory.TagChipClickListener
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * With a root and attachToRoot set to true, inflate adds the layout under this view and
     * returns this view itself, so the lazy lookups below search this view's own children.
     */
    val inflatedView: View = LayoutInflater.from(context).inflate(LayoutIds.smart_tag_view, this, true)

    private val tagListSingleLineScrollView by lazy {
        inflatedView.findViewById<HorizontalScrollView>(ViewIds.smart_tag_scroll_view)
    }

    private val tagListSingleLine by lazy {
        inflatedView.findViewById<ChipGroup>(ViewIds.smart_tag_list)
    }

    private val tagListMultiLine by lazy {
        inflatedView.findViewById<ChipGroup>(ViewIds.smart_tag_list_multi_line)
    }

    private val lookingTagListView by lazy {
        inflatedView.findViewById<ChipGroup>(ViewIds.smart_looking_tag_list)
    }

    private val lookingView by lazy {
        inflatedView.findViewById<Group>(ViewIds.smart_tag_u_r_looking)
    }

    var tagText: String? = null
    var lookingText: String? = null

    /**
     * Wraps the context in a MaterialComponents theme because Chip needs such a theme to resolve
     * its styling; subTag is passed to the click listener unchanged.
     */
    fun createChip(text: String?, subTag: List<String?>?) =
        Chip(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)).apply {
            setText(text)
            setChipBackgroundColorResource(ColorIds.cms_color_black_350)
            setTextColor(
                ThemeColorManager.getInstance().resolveColorByKey(
                    ColorIds.cms_color_black_20,
                    ThemeColorKey.keyWordTagTextColor.name,
                ),
            )
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            setOnClickListener(TagChipClickListener(this, text, this@SmartTagView, subTag))
        }

    fun showTags(tags: List<Android_smartTagDataQuery.Tag>?, singleLine: Boolean) {
        if (tagListSingleLine.childCount > 0 || tagListMultiLine.childCount > 0) return

        // A null or empty list collapses this view to zero height. The params are replaced as a
        // whole, so any params set earlier are dropped.
        layoutParams =
            if (tags.isNullOrEmpty()) {
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    0,
                )
            } else {
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                )
            }

        if (singleLine) {
            tagListMultiLine.visibility = View.GONE
            tagListSingleLine.isSingleLine = singleLine
            tags?.forEach { tag ->
                tagListSingleLine.addView(createChip(tag.text, tag.textList))
            }
        } else {
            tagListSingleLineScrollView.visibility = View.GONE
            tags?.forEach { tag ->
                tagListMultiLine.addView(createChip(tag.text, tag.textList))
            }
        }
    }

    /**
     * Nothing guards this method: each call shows the group and appends one chip per string, with
     * that string as the chip's only sub tag, so repeated calls keep the chips added before.
     */
    fun setCurrentLook(input: List<String>) {
        lookingView.visibility = View.VISIBLE
        input.forEach { text ->
            lookingTagListView.addView(
                createChip(text, listOf(text)),
            )
        }
    }
}
