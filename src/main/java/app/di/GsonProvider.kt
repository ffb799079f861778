package app.di

import java.util.Collections
import java.util.Date

// Builds the Gson instance straight from the builder's fields,
// with a fixed date pattern and lower-case, underscore-separated field names.
val GsonProvider = { _: kd.e, _: hd.a_2 ->
    val builder = ja.n_2()
    builder.g = "yyyy-MM-dd'T'HH:mm:ssZ"
    builder.c = ja.g_2.LOWER_CASE_WITH_UNDERSCORES
    val factories = builder.e
    val hierarchyFactories = builder.f
    val allFactories = ArrayList<Any?>(hierarchyFactories.size + factories.size + 3)
    allFactories.addAll(factories)
    Collections.reverse(allFactories)
    val reversedHierarchyFactories = ArrayList<Any?>(hierarchyFactories)
    Collections.reverse(reversedHierarchyFactories)
    allFactories.addAll(reversedHierarchyFactories)
    val datePattern = builder.g
    val extraDateTypes = pa.h_2.a
    val defaultDateType = ma.h_2.b
    run dateFactories@{
        // Each branch assigns all three factories; the extras are null whenever extraDateTypes is
        // false.
        val dateFactory: ma.q0_2
        val firstExtraFactory: ma.q0_2?
        val secondExtraFactory: ma.q0_2?
        if (datePattern != null && datePattern.trim { it <= ' ' }.isNotEmpty()) {
            // builder.g holds the fixed pattern set above, so this branch runs and the styles are
            // ignored.
            dateFactory = ma.b1_2.a(Date::class.java, ma.c(defaultDateType, datePattern, 0))
            if (extraDateTypes) {
                val firstExtraType = pa.h_2.c
                firstExtraFactory = ma.b1_2.a(firstExtraType.a, ma.c(firstExtraType, datePattern, 0))
                val secondExtraType = pa.h_2.b
                secondExtraFactory = ma.b1_2.a(secondExtraType.a, ma.c(secondExtraType, datePattern, 0))
            } else {
                firstExtraFactory = null
                secondExtraFactory = null
            }
        } else {
            // A style of 2 means no date adapters are registered
            val dateStyle = builder.h
            // Either style left at 2 returns early, so allFactories gets no date factory at all.
            if (dateStyle == 2) return@dateFactories
            val timeStyle = builder.i
            if (timeStyle == 2) return@dateFactories
            dateFactory = ma.b1_2.a(Date::class.java, ma.c(defaultDateType, dateStyle, timeStyle, 0))
            if (extraDateTypes) {
                val firstExtraType = pa.h_2.c
                firstExtraFactory = ma.b1_2.a(firstExtraType.a, ma.c(firstExtraType, dateStyle, timeStyle, 0))
                val secondExtraType = pa.h_2.b
                secondExtraFactory = ma.b1_2.a(secondExtraType.a, ma.c(secondExtraType, dateStyle, timeStyle, 0))
            } else {
                firstExtraFactory = null
                secondExtraFactory = null
            }
        }
        // Date factories go after both reversed lists, filling the three slots reserved in the
        // capacity.
        allFactories.add(dateFactory)
        // The extras are added only together with the Date factory, never alone.
        if (extraDateTypes) {
            allFactories.add(firstExtraFactory)
            allFactories.add(secondExtraFactory)
        }
    }
    ja.m_2(
        builder.a,
        builder.c,
        builder.d,
        builder.j,
        builder.b,
        factories,
        hierarchyFactories,
        allFactories,
        builder.k,
        builder.l
    )
}
