/*
 * Stand-in for an obfuscated helper: the resource ids of a TypedArray (the chest artwork arrays of
 * the bonus_chests views), read once; the array is recycled.
 */
package aj

import android.content.res.TypedArray

fun TypedArray.asList(): List<Int> = (0 until length()).map { getResourceId(it, 0) }.also { recycle() }
