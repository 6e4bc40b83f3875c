/*
 * Renders a tab layout element inside its style container, choosing the layout by section type.
 * Only SwitchBox draws anything: it passes the tab sections to SwitchTabLayout. The tab bar is
 * wrapped in an ElementWrapper built from the model's click events and action payload. The file
 * also defines testContent, a list of two keyed sample sections.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

val testContent =
    listOf<Pair<String, @Composable () -> Unit>>("1" to {
        Text(
            text = "Content A",
            modifier = Modifier
                .height(160.dp)
                .height(LocalDensity.current.run { 2000.toDp() })
                .background(color = Color.Red)
        )
    }, "2" to {
        Text(
            text = "Content A",
            modifier = Modifier
                .height(LocalDensity.current.run { 2000.toDp() })
                .background(color = Color.Blue)
        )
    })

@Composable
fun RenderTabLayoutElement(info: DCTabLayoutInfo) {
    DCStyleContainer(style = info.style) {
        when (info.sectionType) {
            // AnchorBox and Unknown add nothing inside the style container.
            DCTabLayoutSectionType.AnchorBox -> Unit
            DCTabLayoutSectionType.SwitchBox -> {
                // A null model or a null stickyHeader both count as a non-sticky header. In that
                // case the wrapper's default click does nothing, and only a sticky header makes it
                // call goToTop.
                SwitchTabLayout(
                    isHeaderSticky = info.model?.stickyHeader ?: false,
                    tabBar = {
                        ElementWrapper(
                            context = ElementWrapperContext.from(
                                model = info.model,
                                event = ElementWrapperContext.Event(
                                    clickEvents = info.model?.clickEvents,
                                    actionPayload = info.model?.actionPayload
                                )
                            ),
                            defaultClickBehavior = {
                                if (info.model?.stickyHeader == true)
                                    goToTop()
                            },
                        ) {
                            // The caller's tab bar is the wrapper's content.
                            info.tabBar()
                        }
                    },
                    tabSections = info.tabSections
                )
            }
            DCTabLayoutSectionType.Unknown -> Unit
        }
    }
}
