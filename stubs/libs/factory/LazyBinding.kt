// Stand-in for the library-internal lazy holder that DeferredInitLambda fills once from a DAO, used by app/injection/DeferredInitLambda.kt.
package factory

import app.data.local.SubmittedLessonsDao

class LazyBinding(private val factory: (SubmittedLessonsDao) -> Any) {
    /** The value made by [create], or null while none was made. */
    var cached: Any? = null

    fun create(dao: SubmittedLessonsDao): Any = factory(dao)
}
