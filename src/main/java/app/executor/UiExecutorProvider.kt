/*
 * Wraps the Executor registered under UiQualifier in a Firebase component container as an
 * ExecutorScheduler.
 */
package app.executor

import app.qualifiers.UiQualifier
import app.scheduler.ExecutorScheduler
import java.util.concurrent.Executor
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

object UiExecutorProvider : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // The qualified key picks the UI-tagged Executor; a null result fails the cast.
        val qualifiedType = Qualified(UiQualifier::class.java, Executor::class.java)
        val executor = container.get(qualifiedType) as Executor
        return ExecutorScheduler(executor)
    }
}
