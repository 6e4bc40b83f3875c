/*
 * Constraint lambda that pins content to the parent's bottom, start and end edges, with height
 * sized to its content and width stretched across the parent.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomBarConstraint : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
            scope.bottom.linkTo(scope.parent.bottom)
            scope.height = Dimension.wrapContent
            scope.width = Dimension.fillToConstraints
        }
    }
