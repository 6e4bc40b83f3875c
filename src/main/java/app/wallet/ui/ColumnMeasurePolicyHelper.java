/*
 * Supplies the column measure policy factory with fixed arguments, so callers pass only alignment,
 * arrangement and composer.
 */
package app.wallet.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Helper for generating ColumnMeasurePolicy instances
 */
public final class ColumnMeasurePolicyHelper {
    
    /**
     * Create ColumnMeasurePolicy with specified alignment and arrangement
     */
    public static MeasurePolicy createColumnMeasurePolicy(Alignment.Companion alignment, Arrangement.Vertical arrangement, Composer composer) {
        // Zero flags and one constant group key are used every time, so each call opens a
        // replaceable group with the same key that the caller must close.
        return ColumnMeasurePolicyFactory.buildColumnMeasurePolicy(alignment, arrangement, composer, 0, -1323940314);
    }
}
