/*
 * Turns a loading status into UI: a centered progress spinner while the status is Empty, an error
 * toast on Failure, and nothing for any other status. Reading status.value here subscribes this
 * composable to the caller's State, so it recomposes when the status changes.
 */
package productbrand.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.image.DataErrorToaster
import productbrand.category.ui.LoadingStatus

@Composable
fun LoadingStatusView(status: State<LoadingStatus>) {
    when (val pageState = status.value) {
        is LoadingStatus.Empty -> {
            // The box fills all available space so the spinner sits in the middle of it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                ProgressBar()
            }
        }

        is LoadingStatus.Failure -> {
            // Shown once each time the state becomes this Failure, not on every recomposition.
            val context = LocalContext.current
            LaunchedEffect(pageState) {
                DataErrorToaster.showDataError(context, pageState.error)
            }
        }

        else -> {
            // do nothing
        }
    }
}

@Composable
fun ProgressBar() {
    // Spinner color comes from the Material theme's secondaryVariant.
    CircularProgressIndicator(
        color = MaterialTheme.colors.secondaryVariant,
    )
}
