package compat

import android.util.LongSparseArray

object LongSparseArrays {
    fun clear(array: LongSparseArray<*>) {
        array.clear()
    }
}
