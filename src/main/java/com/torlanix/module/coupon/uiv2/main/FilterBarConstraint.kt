/*
 * Constraint lambda that stretches content across the parent's width and fills the height from the
 * given top bar's bottom edge down to the parent's bottom.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FilterBarConstraint(
        private val topBar: ConstrainedLayoutReference,
        private val bottomBar: Dp
    ) : (ConstrainScope) -> Unit {

        override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(topBar.bottom)
            scope.start.linkTo(scope.parent.start)
            scope.end.linkTo(scope.parent.end)
            // The bottom margin equals bottomBar, so the content ends that many dp above the
            // parent's edge and leaves room for a bar of that height.
            scope.bottom.linkTo(scope.parent.bottom, margin = bottomBar)
            scope.height = Dimension.fillToConstraints
            scope.width = Dimension.fillToConstraints
        }
    }
