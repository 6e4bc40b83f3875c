/*
 * Anchors an element to the bottom edge of its parent and spans its full width, while its height
 * wraps its content.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomBarConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.wrapContent
            // The width spans the start and end links rather than the content.
            width = Dimension.fillToConstraints
        }
    }

}
