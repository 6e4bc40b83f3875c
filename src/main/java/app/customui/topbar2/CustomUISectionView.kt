/*
 * Declares the single setup call that fills a section view.
 */
package app.customui.topbar2

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

interface CustomUISectionView {
    fun setup(sectionWrapper: CustomUISectionWrapper)
}
