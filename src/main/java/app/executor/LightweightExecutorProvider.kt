/*
 * Wraps the Executor registered under LightweightQualifier in a Firebase component container as an
 * ExecutorScheduler.
 */
package app.executor

import app.qualifiers.LightweightQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

object LightweightExecutorProvider : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // Only the Executor bound with this qualifier is taken, not any other Executor in the
        // container.
        val qualifiedType = Qualified(LightweightQualifier::class.java, Executor::class.java)
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
