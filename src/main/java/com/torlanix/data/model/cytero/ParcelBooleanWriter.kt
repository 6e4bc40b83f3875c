package com.torlanix.data.model.cytero

import android.os.Parcel

/**
 * Writes a present nullable Boolean: the given presence marker first, then the value as an int
 * (1 for true, 0 for false), the layout that the readers expect.
 */
object ParcelBooleanWriter {

    @JvmStatic
    fun write(dest: Parcel, marker: Int, value: Boolean) {
        dest.writeInt(marker)
        dest.writeInt(if (value) 1 else 0)
    }
}
