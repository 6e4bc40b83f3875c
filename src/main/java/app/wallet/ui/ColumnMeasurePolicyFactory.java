/*
 * Builds a Compose column measure policy from a vertical arrangement and the start horizontal
 * alignment, then opens a replaceable group on the composer under the caller's key.
 */
package app.wallet.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Factory for creating ColumnMeasurePolicy instances
 */
public final class ColumnMeasurePolicyFactory {
    
    /**
     * Build ColumnMeasurePolicy with arrangement and alignment
     */
    public static MeasurePolicy buildColumnMeasurePolicy(Alignment.Companion horizontalAlignment, Arrangement.Vertical verticalArrangement, Composer composer, int flags, int key) {
        // Only the companion's start alignment is used, so every column built here aligns children
        // to the start edge; flags pass through unchanged.
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment.getStart(), composer, flags);
        // The replaceable group opened here stays open on return, so the caller must end it to
        // keep the composer's groups balanced.
        composer.startReplaceableGroup(key);
        return policy;
    }
}
