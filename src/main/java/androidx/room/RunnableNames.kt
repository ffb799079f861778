// Members of served classes under the short names androidx/room/d_2.kt calls them by.
package androidx.room

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/** Task.addOnCompleteListener with an executor. */
internal fun <T> Task<T>.d(executor: Executor, listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(executor, listener)

/** TaskCompletionSource.setException. */
internal fun <T> TaskCompletionSource<T>.a(e: Exception) = setException(e)

/** TaskCompletionSource.setResult. */
internal fun <T> TaskCompletionSource<T>.b(result: T) = setResult(result)

/** retrofit2.Callback.onFailure. */
internal fun <T> retrofit2.Callback<T>.a(call: retrofit2.Call<T>, t: Throwable) = onFailure(call, t)

/** retrofit2.Callback.onResponse. */
internal fun <T> retrofit2.Callback<T>.b(call: retrofit2.Call<T>, response: retrofit2.Response<T>) = onResponse(call, response)
