/*
 * Converts ElneLorState widget states to and from Gson JSON objects. Each object records the
 * state's simple class name under "type", and only SuccessState adds fields: the barcode text and
 * its bitmap as Base64-encoded PNG. read collects fields in any order and picks the state from
 * type only after the object closes.
 */
package com.torlanix.widget.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import barcode2.BarcodeData
import barcode2.ElneLorState
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.ByteArrayOutputStream

object MemberBarcodeUiStateTypeAdapter: TypeAdapter<ElneLorState>() {

    /**
     * Writes one JSON object per state. SuccessState gives
     * {"type":"SuccessState","barcode":…,"barcodeBitmap":…}, while the other three states give
     * only the type.
     */
    override fun write(out: JsonWriter, value: ElneLorState) {
        out.beginObject()
        // read compares against this simple class name, so renaming a state class makes stored
        // JSON with the old name throw on read.
        out.name("type").value(value::class.simpleName)
        when (value) {
            is ElneLorState.LoadingState,
            is ElneLorState.NotLoggedInState,
            is ElneLorState.NoBarcodeState -> {
                //do nothing
            }

            is ElneLorState.SuccessState -> {
                out.name("barcode").value(value.barcode.barcode)
                out.name("barcodeBitmap").value(
                    ByteArrayOutputStream().apply {
                        // PNG is lossless, and Android ignores the quality value 100 for it.
                        value.barcode.bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    }.let {
                        // Flag 0 is used both here and in Base64.decode in read, so the encoded
                        // text and the decoder stay compatible.
                        Base64.encodeToString(it.toByteArray(), 0)
                    }
                )
            }
        }
        out.endObject()
    }

    /**
     * Fields are held in nullables until the object ends because JSON member order is not fixed,
     * and unknown names are skipped.
     */
    override fun read(`in`: JsonReader): ElneLorState {
        var barcode: String? = null
        var barcodeBitmap: Bitmap? = null
        var type: String? = null
        `in`.beginObject()
        while (`in`.hasNext()) {
            when (`in`.nextName()) {
                "barcode" -> barcode = `in`.nextString()
                "barcodeBitmap" -> `in`.nextString().let {
                    // decodeByteArray returns null for bytes that are not a decodable image, which
                    // leaves barcodeBitmap null.
                    Base64.decode(it, 0).let {
                        barcodeBitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                    }
                }

                "type" -> type = `in`.nextString()
                else -> `in`.skipValue()
            }
        }
        `in`.endObject()

        // A missing or unrecognised type, such as a state class with no branch here, throws
        // IllegalArgumentException.
        return when (type) {
            ElneLorState.LoadingState::class.simpleName ->
                ElneLorState.LoadingState

            ElneLorState.NotLoggedInState::class.simpleName ->
                ElneLorState.NotLoggedInState

            ElneLorState.NoBarcodeState::class.simpleName ->
                ElneLorState.NoBarcodeState

            // Both fields must be present for SuccessState, because a missing one makes !! throw
            // NullPointerException.
            ElneLorState.SuccessState::class.simpleName ->
                ElneLorState.SuccessState(BarcodeData(barcodeBitmap!!, barcode!!))

            else -> throw IllegalArgumentException("Unknown type: $type")
        }
    }
}
