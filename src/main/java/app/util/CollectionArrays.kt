/*
 * Provides static helpers that copy a collection into an array, append comma-separated "?"
 * placeholders, and wrap a coroutine Deferred as a Guava ListenableFuture. Both array helpers walk
 * the collection's iterator and treat its reported size only as a starting capacity. They grow the
 * array when more elements arrive and trim it when fewer do. The class also implements several
 * callback and factory interfaces. Their methods either do nothing or return a new object.
 */
package app.util

import com.velvovik.internal.e_2
import com.google.android.exoplayer2.extractor.DummyTrackOutput as NoOpTrackSink
import com.google.android.exoplayer2.extractor.ExtractorOutput as TrackSinkFactory
import com.google.android.exoplayer2.extractor.SeekMap as SeekTable
import com.google.android.exoplayer2.extractor.TrackOutput as TrackSink
import com.google.android.gms.tasks.OnSuccessListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred as DeferredValue
import http.Url
import http.UrlStore
import integrity.InstanceFactory
import integrity.ServiceTag
import com.google.gson.internal.ObjectConstructor as InstanceConstructor
import concurrent.FutureCompletionHandler
import java.util.TreeSet

class CollectionArrays() : TrackSinkFactory, InstanceConstructor<Any>, InstanceFactory, OnSuccessListener<Void>,
    UrlStore {

    /**
     * `marker` is ignored, so this behaves exactly like the no-argument constructor.
     */
    constructor(marker: Int) : this()

    companion object {
        @JvmField
        val NULL_STATE = e_2("NULL", 4)

        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

        @JvmField
        val ONE_TO_FOUR = intArrayOf(1, 2, 3, 4)

        @JvmStatic
        fun unsafeDecrement(i: Int) = if (i == 0) throw NullPointerException() else i - 1

        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            // The size can be nonzero while the iterator is already exhausted, for example if the
            // collection changed between the two calls.
            if (!iterator.hasNext()) return EMPTY_ARRAY

            var array = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                array[index++] = iterator.next()
                if (index >= array.size) {
                    if (!iterator.hasNext()) return array
                    // Capacity grows by about half, for example from 4 to (4 * 3 + 1) ushr 1 = 6.
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        // growth overflowed: use the largest size still allowed
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    array = array.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    return array.copyOf(index)
                }
            }
        }

        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    // A null in the first slot marks that no elements were written. The rest of
                    // the array is left as it was.
                    array[0] = null
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            var newArray = if (size <= array.size) {
                array
            } else {
                // Reflection keeps the runtime element type, so a String array passed in yields a
                // String array.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }

            var index = 0
            while (true) {
                newArray[index++] = iterator.next()
                if (index >= newArray.size) {
                    if (!iterator.hasNext()) return newArray
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        // growth overflowed: use the largest size still allowed
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    // Kotlin's copyOf also keeps the runtime element type, so a grown array stays
                    // the caller's type.
                    newArray = newArray.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (newArray === array) {
                        array[index] = null
                        return array
                    }
                    // A newly allocated or grown array is trimmed to the number of elements
                    // actually read.
                    return newArray.copyOf(index)
                }
            }
        }

        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, numColumns: Int) {
            for (i in 0 until numColumns) {
                builder.append("?")
                if (i < numColumns - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun DeferredValue<*>.toListenableFuture(): ListenableFuture<Any?> =
            CallbackToFutureAdapter.getFuture { completer ->
                invokeOnCompletion(FutureCompletionHandler(completer, this))
                "Deferred.asListenableFuture"
            }
    }

    override fun load(url: Url) {}

    override fun save(url: Url, list: List<*>) {}

    /**
     * Each call returns a new TreeSet with no comparator, so any elements added must be mutually
     * comparable.
     */
    override fun construct(): Any = TreeSet<Any>()

    override fun seekMap(seekTable: SeekTable) {}

    override fun endTracks() {}

    override fun onSuccess(result: Void?) {}

    /**
     * Each call returns a new DummyTrackOutput, which discards whatever is written to it.
     */
    override fun track(id: Int, type: Int): TrackSink = NoOpTrackSink()

    override fun create(): Any = ServiceTag("IntegrityService")
}
