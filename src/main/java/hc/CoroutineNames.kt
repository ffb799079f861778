// The short names under which app/coroutines/CoroutineUtils.kt uses kotlinx.coroutines' public classes.
package hc

typealias g2_2 = kotlinx.coroutines.CompletableJob

/** A new active job, a child of parent when one is given. */
fun g2_2(parent: kotlinx.coroutines.Job?): g2_2 = kotlinx.coroutines.Job(parent)
