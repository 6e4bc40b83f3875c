/*
 * Inflates the pop-up ad layout and looks up its views by id once, so CalleNix and its handlers
 * reach them as fields. inflate is the only way to build one, and it must run before the binding
 * is read.
 */
package com.torlanix.callenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.startup3.LayoutIds
import com.torlanix.R

/**
 * Views of the main page pop-up ad (dialog_fragment_main_page_ad): the ad image, the close button
 * of manually closed ads and the count-down of ads that close themselves.
 */
class CalleNixBinding private constructor(
    private val rootView: View,
    val contentView: ImageView,
    val manualLayout: View,
    val closeButton: View,
    val countDownLayout: View,
    val timeText: TextView,
    val secondText: TextView,
) : ViewBinding {

    /**
     * The inflated layout's root, which CalleNix returns from onCreateView as the dialog's view.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CalleNixBinding {
            // attachToRoot is false: the parent only supplies layout params, and the dialog adds
            // the root itself.
            val root = inflater.inflate(LayoutIds.dialog_fragment_main_page_ad, parent, false)
            // Views are passed in constructor order, e.g. second_text becomes secondText.
            return CalleNixBinding(
                root,
                root.findViewById(R.id.main_page_ad_image),
                root.findViewById(R.id.main_page_ad_manual_layout),
                root.findViewById(R.id.main_page_ad_close),
                root.findViewById(R.id.main_page_ad_count_down_layout),
                root.findViewById(R.id.main_page_ad_time_text),
                root.findViewById(R.id.second_text),
            )
        }
    }
}
