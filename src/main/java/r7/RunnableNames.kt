// The short names under which androidx/room/d_2.kt uses the Play services Tasks API.
package r7

typealias k_2<T> = com.google.android.gms.tasks.Task<T>
typealias l_2<T> = com.google.android.gms.tasks.TaskCompletionSource<T>
