/*
 * Wraps the package's collection extensions as plain functions that take the receiver as their
 * first argument, and each call forwards unchanged to the same-named extension.
 */
package app.collections

import android.os.Parcelable

fun <T, A> mapAll(list: List<T>, function: (T) -> A): List<A> {
    return list.mapAll(function)
}

/**
 * Returns null when the copy fails, which includes an empty list, because the helper reads element
 * zero first.
 */
fun <T : Parcelable> parcelableCopy(list: List<T>): List<T>? {
    return list.parcelableCopy()
}

fun <T> firstMatch(list: List<T>, function: (T) -> Boolean): T {
    return list.firstMatch(function)
}

fun <T> isNotEmpty(collection: Collection<T>?): Boolean {
    return collection.isNotEmpty()
}

fun <T> joinWithComma(collection: Collection<T>): String {
    return collection.joinWithComma()
}

fun <T> joinToString(collection: Collection<T>, separator: String): String {
    return collection.joinToString(separator)
}

fun <T> toArrayList(collection: Collection<T>?): ArrayList<T> {
    return collection.toArrayList()
}

fun <T> joinWithSeparator(collection: Collection<T>, separator: String): String {
    return collection.joinWithSeparator(separator)
}
