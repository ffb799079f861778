package app.executor

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Qualified
import app.qualifiers.BlockingQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor

object BlockingExecutorProvider : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        val qualifiedType = Qualified(BlockingQualifier::class.java, Executor::class.java)
        // The cast fails with ClassCastException if the Blocking-qualified binding is not an
        // Executor.
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
