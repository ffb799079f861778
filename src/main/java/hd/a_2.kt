package hd

class a_2(
    val a: List<Any?> = ArrayList(),
) {
    override fun toString(): String = "DefinitionParameters${a.toList()}"
}
