// The short name under which exercise/view/DispatchRunnable.kt uses the executor the event transport schedules on.
package scheduling

typealias SchedulerExecutor = java.util.concurrent.Executor
