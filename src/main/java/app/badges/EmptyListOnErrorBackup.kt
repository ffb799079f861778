package app.badges

class EmptyListOnErrorBackup : ib.d_2<Throwable, List<Any>> {
    override fun apply(t: Throwable) = emptyList<Any>()
}
