package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.common.TopAppBarComposables
import app.promotion.StringRes2

/**
 * Top bar of the store chooser (TeltaDorActivity): the coupon zone title with the menu glyph in
 * the left slot, which opens the side bar, as on the coupon main screen.
 */
@Composable
fun TeltaDorTopAppBar(
    modifier: Modifier,
    onNavigationClick: () -> Unit,
) {
    TopAppBarComposables.styleTopAppBar(
        modifier = modifier,
        title = stringResource(StringRes2.frontend_common_cytero_zone),
        // With no navigation icon the subtitle glyph (the menu icon) fills the left slot.
        subtitle = stringResource(StringRes2.ico_menu),
        onNavigationClick = onNavigationClick,
    )
}
