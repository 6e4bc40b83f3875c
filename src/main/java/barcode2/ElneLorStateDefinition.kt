/*
 * Tells Glance where and how each barcode widget keeps its state: getDataStore builds a DataStore
 * over the file getLocation names, and the nested serializer turns the stored JSON into an
 * ElneLorState and back, reporting unreadable content as corruption.
 */
package barcode2

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.google.gson.JsonParseException
import com.torlanix.widget.adapter.MemberBarcodeUiStateTypeAdapter
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Widget state of the barcode widgets, one DataStore file per widget, stored as JSON through
 * MemberBarcodeUiStateTypeAdapter. A widget with no stored state starts as LoadingState.
 */
object ElneLorStateDefinition : GlanceStateDefinition<ElneLorState> {

    /**
     * A new DataStore is built on each call, and no corruption handler is given, so a
     * CorruptionException from readFrom reaches whoever reads the state.
     */
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<ElneLorState> =
        DataStoreFactory.create(
            serializer = ElneLorStateSerializer,
            produceFile = { getLocation(context, fileKey) },
        )

    /**
     * dataStoreFile places the file in the datastore folder of the app's files directory, named by
     * fileKey.
     */
    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile(fileKey)

    private object ElneLorStateSerializer : Serializer<ElneLorState> {
        // Used while the widget's file does not exist yet.
        override val defaultValue: ElneLorState = ElneLorState.LoadingState

        // Reads the whole file as UTF-8 text and hands it to the adapter; each caught exception is
        // wrapped so DataStore sees a corrupt file.
        override suspend fun readFrom(input: InputStream): ElneLorState {
            val json = input.readBytes().toString(Charsets.UTF_8)
            return try {
                MemberBarcodeUiStateTypeAdapter.fromJson(json)
            } catch (e: JsonParseException) {
                throw CorruptionException("Cannot read widget state", e)
            } catch (e: IllegalArgumentException) {
                throw CorruptionException("Cannot read widget state", e)
            } catch (e: IllegalStateException) {
                throw CorruptionException("Cannot read widget state", e)
            } catch (e: NullPointerException) {
                // A success state stored without its barcode or bitmap.
                throw CorruptionException("Cannot read widget state", e)
            }
        }

        override suspend fun writeTo(t: ElneLorState, output: OutputStream) {
            output.write(MemberBarcodeUiStateTypeAdapter.toJson(t).toByteArray(Charsets.UTF_8))
        }
    }
}
