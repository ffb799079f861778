package app.executor

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Qualified
import app.qualifiers.LightweightQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor

object LightweightExecutorProvider : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        val qualifiedType = Qualified(LightweightQualifier::class.java, Executor::class.java)
        // Wraps the Lightweight-qualified Executor in a scheduler, and the cast throws if the
        // binding is another type.
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
