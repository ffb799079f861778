/*
 * Small stateless helpers: null-checked accessors returning a length or iterator, index callbacks
 * over a CharSequence and unsigned arrays, map helpers that store a fresh list, formatting over an
 * array prefix, one-element iterators built from newly constructed objects, and view inflation
 * wrappers. The iterator helpers wrap any construction failure in ServiceConfigurationError.
 */
@file:OptIn(ExperimentalUnsignedTypes::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * A null sequence or predicate throws, with name or condition reported as the parameter name;
 * otherwise the length is returned.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun requireLength(sequence: CharSequence?, name: String, noinline predicate: Function1<*, *>?, condition: String): Int {
    Intrinsics.checkNotNullParameter(sequence, name)
    Intrinsics.checkNotNullParameter(predicate, condition)
    return sequence!!.length
}

/**
 * Adds in signed Int arithmetic and reinterprets the bits, so results wrap: 4294967295u + 1 gives
 * 0u, and 0u + -1 gives 4294967295u.
 */
@Suppress("NOTHING_TO_INLINE")
inline operator fun UInt.plus(other: Int): UInt = (toInt() + other).toUInt()

/**
 * Adds with no range check: for 0..9 and end 5 it returns 14.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun IntRange.requireEnd(end: Int) = endInclusive + end

/**
 * LayoutInflater returns root itself instead of the inflated view when attachToRoot is true and
 * root is non-null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ViewGroup.inflate(layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutId, root, attachToRoot)

/**
 * The index is not checked here, so an out-of-range index throws from the element access; the
 * unsigned array variants below behave the same.
 */
fun <R> invokeOnChar(sequence: CharSequence, index: Int, function: (Char) -> R): R =
    function(sequence[index])

fun <R> invokeOnUByte(array: UByteArray, index: Int, function: (UByte) -> R): R =
    function(array[index])

fun <R> invokeOnUInt(array: UIntArray, index: Int, function: (UInt) -> R): R =
    function(array[index])

fun <R> invokeOnULong(array: ULongArray, index: Int, function: (ULong) -> R): R =
    function(array[index])

fun <R> invokeOnUShort(array: UShortArray, index: Int, function: (UShort) -> R): R =
    function(array[index])

/**
 * Only the first count arguments reach the format. copyOf pads with nulls when count exceeds
 * args.size, so extra %s placeholders print null, and a negative count throws.
 */
fun formatCopy(args: Array<Any?>, count: Int, format: String, name: String): String {
    val result = String.format(format, *args.copyOf(count))
    Intrinsics.checkNotNullExpressionValue(result, name)
    return result
}

/**
 * Any value already stored under key is replaced and drops out of the map.
 */
fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}

fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}

/**
 * Each call constructs a new ic.b_2, and a failure there is rethrown as ServiceConfigurationError
 * keeping its message and cause.
 */
fun exceptionHandlerIterator(): Iterator<CoroutineExceptionHandler> {
    try {
        return arrayOf<CoroutineExceptionHandler>(ic.b_2()).asList().iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * transform is only null-checked; a null receiver or transform throws before iteration starts.
 */
fun <T> Iterable<T>?.requireField(name: String, transform: Function1<*, *>?, field: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, name)
    Intrinsics.checkNotNullParameter(transform, field)
    return this!!.iterator()
}

fun <T> Sequence<T>?.requireList(name: String, transform: Function1<*, *>?, field: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, name)
    Intrinsics.checkNotNullParameter(transform, field)
    return this!!.iterator()
}

fun emptyDefinitionList(module: Module, definition: FactoryInstanceFactory<*>): List<Any?> {
    Pair(module, definition)
    return emptyList()
}

fun emptyDefinitionList(module: Module, definition: SingleInstanceFactory<*>): List<Any?> {
    Pair(module, definition)
    return emptyList()
}

/**
 * Both ends are inclusive, and end below start gives an empty iterator, for example
 * rangeIterator(3, 2).
 */
fun rangeIterator(start: Int, end: Int): IntIterator = IntRange(start, end).iterator()

/**
 * Any non-null value throws ClassCastException with no message; null passes.
 */
fun failIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}


/**
 * Same construction and error wrapping as exceptionHandlerIterator, using ic.a_2.
 */
fun dispatcherFactoryIterator(): Iterator<MainDispatcherFactory> {
    try {
        return arrayOf<MainDispatcherFactory>(ic.a_2()).asList().iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/** The layout layoutId inflated for parent, called in function form. */
@JvmName("inflateLayout")
fun inflateView(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    parent.inflate(layoutId, root, attachToRoot)

/** The layout layoutId inflated for this view group, called in extension form. */
fun ViewGroup.inflateView(layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    inflate(layoutId, root, attachToRoot)
