/*
 * Places a body element across the parent's full width and vertically between two bar references,
 * or at fixed margins from the parent's edges when padding is set. The top and bottom are chosen
 * independently, so one side may follow a bar while the other uses a margin.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint

internal class BodyContentConstraint(
    private val bodyConstraint: BodyConstraint,
    private val appBar: ConstrainedLayoutReference,
    private val bottomBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // An explicit padding pins the body to the parent edge instead of the adjacent bar
            if (bodyConstraint.topPadding == null) {
                // With no top padding, the body starts directly under the app bar reference.
                top.linkTo(appBar.bottom)
            }
            else {
                top.linkTo(parent.top, margin = bodyConstraint.topPadding!!)
            }

            if (bodyConstraint.bottomPadding == null) {
                bottom.linkTo(bottomBar.top)
            }
            else {
                bottom.linkTo(parent.bottom, margin = bodyConstraint.bottomPadding!!)
            }

            // Both dimensions fill their constraints, so the body takes exactly the space between
            // its two vertical anchors.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
