package app.util

import com.velvovik.internal.e_2
import com.google.android.gms.tasks.OnSuccessListener
import concurrent.CompleterFuture
import concurrent.FutureCompleter
import concurrent.ResolvableFutureBase
import coroutine.DeferredValue
import http.Url
import http.UrlStore
import integrity.InstanceFactory
import integrity.ServiceTag
import reflection.InstanceConstructor
import concurrent.FutureCompletionHandler
import work.FutureResolver
import java.util.TreeSet

class CollectionArrays() : TrackSinkFactory, InstanceConstructor<Any>, InstanceFactory, OnSuccessListener<Void>,
    UrlStore {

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
            // Size and iterator are both checked because they can disagree if the collection
            // changes meanwhile.
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY

            var array = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                array[index++] = iterator.next()
                if (index >= array.size) {
                    if (!iterator.hasNext()) return array
                    // Grows by about 1.5 times, so a full array of 10 grows to 15.
                    var newSize = (index * 3 + 1).ushr(1)
                    if (newSize <= index) {
                        // growth overflowed: use the largest size still allowed
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    array = array.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the reported size was reached, so the result is
                    // trimmed to the elements actually read.
                    return array.copyOf(index)
                }
            }
        }

        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    // An empty result is marked by a null in the first slot of the caller's array.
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
                // The new array keeps the runtime component type of the caller's array.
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
                    newArray = newArray.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // When the caller's array holds the result with room to spare, the slot after
                    // the last element is set to null instead of trimming.
                    if (newArray === array) {
                        array[index] = null
                        return array
                    }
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
        fun DeferredValue<*>.toListenableFuture(): CompleterFuture<Any?> {
            val completer = FutureCompleter<Any?>()
            val future = CompleterFuture(completer)
            completer.future = future
            completer.tag = FutureResolver::class.java
            try {
                invokeOnCompletion(FutureCompletionHandler(completer, this))
                // The tag is replaced only once the handler is registered; if registration throws,
                // it stays the FutureResolver class.
                completer.tag = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                val delegate = future.delegate
                val failure = ResolvableFutureBase.Failure(e)
                // The failure is stored only while no value is set yet, so a result already set by
                // the completion handler is kept.
                if (ResolvableFutureBase.ATOMIC_HELPER.casValue(delegate, null, failure)) {
                    ResolvableFutureBase.complete(delegate)
                }
            }
            return future
        }
    }

    override fun load(url: Url) {}

    override fun save(url: Url, list: List<*>) {}

    /**
     * Each call returns a new empty TreeSet.
     */
    override fun construct(): Any = TreeSet<Any>()

    override fun seekMap(seekTable: SeekTable) {}

    override fun endTracks() {}

    override fun onSuccess(result: Void?) {}

    override fun track(id: Int, type: Int): TrackSink = NoOpTrackSink()

    override fun create(): Any = ServiceTag("IntegrityService")
}
