// The coroutine dispatcher that runs on a qualified executor (kotlinx-coroutines' Executor.asCoroutineDispatcher), under the name the executor providers use.
package app.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

fun ExecutorScheduler(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
