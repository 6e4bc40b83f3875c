package barcode.widget.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

/**
 * The string resource [id] formatted with [formatArgs], read through the widget's context (Glance
 * has no stringResource of its own).
 */
@Composable
fun glanceStringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    LocalContext.current.getString(id, *formatArgs)
