/*
 * Constraint lambda that pins content to the parent's top, start and end edges, with height sized
 * to its content and width stretched across the parent.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopBarConstraint : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(scope.parent.top)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
            scope.height = Dimension.wrapContent
            scope.width = Dimension.fillToConstraints
        }
    }
