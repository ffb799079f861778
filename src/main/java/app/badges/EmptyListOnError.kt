package app.badges

class EmptyListOnError : ib.d_2<Throwable, List<Any>> {
    override fun apply(t: Throwable) = emptyList<Any>()
}
