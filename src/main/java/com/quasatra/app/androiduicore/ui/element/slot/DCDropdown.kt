/*
 * Renders a dropdown as a column whose clickable header slot toggles whether the option slot is
 * shown below it. RenderDropdownElement unpacks a DCDropdownInfo into the parameters of
 * DCDropdown, and the preview drives that same path with an empty model and empty slots.
 */
package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.morpheus.model.valueobject.DropdownElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun DCDropdown(
    model: DropdownElementModel? = null,
    style: Style? = null,
    valueContent: @Composable () -> Unit,
    optionContent: @Composable () -> Unit
) {
    // Starts true, so the options show on first composition; remember keeps the flag across
    // recompositions but not after the dropdown leaves composition.
    var showOption by remember { mutableStateOf(true) }
    // Height is capped at the screen height in dp, read from the current configuration, so a long
    // option list cannot make the column taller than the screen.
    Column(
        modifier = Modifier
            .heightIn(
                min = 1.dp,
                max = LocalConfiguration.current.screenHeightDp.dp
            )
            .wrapContentSize(Alignment.CenterStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.wrapContentSize(Alignment.Center).clickable {
                // Each tap on the header flips visibility: shown, then hidden, then shown again.
                showOption = !showOption
            }
        ) {
            valueContent()
        }
        if (showOption) {
            optionContent()
        }
    }
}

@Preview
@Composable
fun DCDropdownPreview() {
    RenderDropdownElement(
        DCDropdownInfo(
            model = DropdownElementModel(),
            valueContent = {},
            optionContent = {}
        )
    )
}

@Composable
fun RenderDropdownElement(info: DCDropdownInfo) {
    DCDropdown(
        model = info.model,
        style = info.style,
        valueContent = info.valueContent,
        optionContent = info.optionContent
    )
}
