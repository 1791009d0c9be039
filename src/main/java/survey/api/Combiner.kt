package survey.api

import java.util.concurrent.Callable

/**
 * Runs calls that each give a Result, in order. All succeed: a Success with their values. One
 * fails: that failure. Several fail: a Composite of them.
 */
class Combiner {
    fun combine(calls: List<*>): Result<*> {
        val values = ArrayList<Any?>()
        val failures = ArrayList<Result.Failure>()
        for (call in calls) {
            val result = try {
                (call as Callable<*>).call() as Result<*>
            } catch (e: Exception) {
                Result.Failure.Crash(e)
            }
            when (result) {
                is Result.Success<*> -> values.add(result.value)
                is Result.Failure -> failures.add(result)
            }
        }
        return when (failures.size) {
            0 -> Result.Success(values)
            1 -> failures[0]
            else -> Result.Failure.Composite(failures)
        }
    }
}
