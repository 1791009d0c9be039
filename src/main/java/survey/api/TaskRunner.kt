package survey.api

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the SDK's background work, one task at a time. */
class TaskRunner(factory: ExecutorFactory) {
    private val executor = factory.create()

    fun execute(task: () -> Unit) = executor.execute(task)

    companion object {
        lateinit var executorFactory: ExecutorFactory
        var instance: TaskRunner? = null
    }
}

/** Makes the executor of the TaskRunner. */
class ExecutorFactory {
    fun create(): ExecutorService = Executors.newSingleThreadExecutor()
}
