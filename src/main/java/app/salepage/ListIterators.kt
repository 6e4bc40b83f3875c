package app.salepage

import android.os.Parcel

/**
 * Parcel helpers for writing lists element by element.
 */
object ListIterators {

    /**
     * Writes [flag] (the presence flag) and the size of [list] to [out], and returns an iterator
     * over the list for the caller to write the elements with.
     */
    @JvmStatic
    fun <T> writeSizeAndIterator(out: Parcel, flag: Int, list: List<T>): Iterator<T> {
        out.writeInt(flag)
        out.writeInt(list.size)
        return list.iterator()
    }
}
