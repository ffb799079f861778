package app.executor

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Qualified
import app.qualifiers.UiQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor

object UiExecutorProvider : ComponentFactory {

    override fun create(container: ComponentContainer): Any {
        val qualifiedType = Qualified(UiQualifier::class.java, Executor::class.java)
        // The cast fails with ClassCastException if the Ui-qualified binding is not an Executor.
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
