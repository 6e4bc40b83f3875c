/*
 * Constrains an element to the top edge of its parent and stretches it across the whole width.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object AppBarConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            // fillToConstraints makes the width exactly span the start and end links instead of
            // following the content width.
            width = Dimension.fillToConstraints
        }
    }
}
