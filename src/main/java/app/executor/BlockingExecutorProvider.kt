/*
 * Wraps the Executor registered under BlockingQualifier in the container as an ExecutorScheduler
 * for blocking work.
 */
package app.executor

import app.qualifiers.BlockingQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

object BlockingExecutorProvider : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // The qualifier keeps this lookup apart from the other executors of the same type.
        val qualifiedType = Qualified(BlockingQualifier::class.java, Executor::class.java)
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
