/*
 * A background worker that rewrites the stored state of barcode widgets and redraws them. Input
 * data names a barcode mode and optionally one app widget id. With an id, it updates only that
 * widget; without one, it updates every placed widget of the class mapped from the mode, in
 * parallel. Each update stores a new state under ElneLorStateDefinition, using NotLoggedInState
 * when there is no login session, and then redraws through the mode's Glance widget. Any exception
 * is logged and reported as failure.
 */
package com.torlanix.widget.worker

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.image.CrashLogger
import app.location.AccountGate
import barcode2.BarcodeType
import barcode2.ElneLorState
import barcode2.ElneLorStateDefinition
import elnelor.UpdateWidgetStateCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import widget.toGlanceWidget
import widget.toWidgetClass

internal class RefreshElneLorWorker(context: Context, workerParameters: WorkerParameters): CoroutineWorker(
    context,
    workerParameters
) {

    /**
     * Keeps the constructor's context for the suspend helpers below.
     */
    private val appContext = context

    /**
     * State is written before update() so that the redraw reads the new value.
     */
    private suspend fun updateWidget(glanceId: GlanceId, isLoggedIn: Boolean, barcodeMode: BarcodeType) {
        updateAppWidgetState(
            appContext,
            ElneLorStateDefinition,
            glanceId
        ) { currentState ->
            // Without a login session the widget shows the logged-out state
            if (isLoggedIn) UpdateWidgetStateCoroutine(isLoggedIn, this, barcodeMode).run() else ElneLorState.NotLoggedInState
        }
        barcodeMode.toGlanceWidget().update(appContext, glanceId)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            try {
                // -2 marks that no widget id was given, which selects the refresh-all branch.
                val appWidgetId = inputData.getInt("appWidgetId", -2)
                val barcodeModeName = inputData.getString("barcodeMode")
                    ?: return@coroutineScope Result.failure()
                // valueOf throws IllegalArgumentException for an unknown name, and the catch below
                // turns that into failure.
                val barcodeMode = BarcodeType.valueOf(barcodeModeName)
                    ?: return@coroutineScope Result.failure()

                // The session is checked once per run, so every widget updated in this run gets
                // the same login result.
                val isLoggedIn = AccountGate.hasLoginSession()
                val glanceAppWidgetManager = GlanceAppWidgetManager(appContext)
                if (appWidgetId != -2) {
                    // getGlanceIdBy throws IllegalArgumentException for an id not bound to this
                    // app's widgets. Mapping that to null makes the run end as success without
                    // updating anything.
                    val glanceId = try {
                        glanceAppWidgetManager.getGlanceIdBy(appWidgetId)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    if (glanceId != null) {
                        updateWidget(glanceId, isLoggedIn, barcodeMode)
                    }
                } else {
                    val widgetClass = barcodeMode.toWidgetClass()
                    // Each widget updates in its own async child of coroutineScope. awaitAll waits
                    // for all of them, and a failure in one cancels the rest and reaches the
                    // catch.
                    glanceAppWidgetManager.getGlanceIds(widgetClass)
                        .map { glanceId ->
                            async {
                                updateWidget(glanceId, isLoggedIn, barcodeMode)
                            }
                        }
                        .awaitAll()
                }

                Result.success()
            } catch (e: Exception) {
                // Failure is returned after logging, and WorkManager does not retry a failure
                // result.
                CrashLogger.instance.recordException(e)
                e.printStackTrace()
                Result.failure()
            }
        }
    }
}
