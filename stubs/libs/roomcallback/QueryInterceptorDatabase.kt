// Stand-in for Room's internal QueryInterceptorDatabase (Room keeps it internal to Kotlin; its query-callback lambdas), used by androidx/room/d_2.kt.
package roomcallback

import androidx.room.RoomDatabase

/** A database whose queries are reported to [queryCallback], each with its bind arguments. */
class QueryInterceptorDatabase(private val queryCallback: RoomDatabase.QueryCallback) {
    companion object {
        /** Reports a query run with an array of bind arguments. */
        @JvmStatic
        fun L(database: QueryInterceptorDatabase, sql: String, bindArgs: Array<Any?>) {
            database.queryCallback.onQuery(sql, bindArgs.toList())
        }

        /** Reports a statement run with a list of bind arguments. */
        @JvmStatic
        fun I(database: QueryInterceptorDatabase, sql: String, bindArgs: List<Any?>) {
            database.queryCallback.onQuery(sql, bindArgs)
        }
    }
}
