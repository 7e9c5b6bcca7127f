package app.collections

import android.os.Parcel
import android.os.Parcelable

/**
 * Transform a list by applying the given function to every element
 */
fun <T, A> List<T>.mapAll(predicate: (T) -> A): List<A> {
    val newList = mutableListOf<A>()
    forEach { newList += predicate(it) }
    return newList
}

/**
 * Copies the list by writing it to a Parcel and reading it back.
 * Returns null if the copy fails.
 */
fun <T : Parcelable> List<T>.parcelableCopy(): MutableList<T>? {
    try {
        // The first element's class supplies the CREATOR used to read back every element, so an
        // empty list throws here and the copy returns null.
        val clazz = this[0].javaClass
        val parcel = Parcel.obtain()
        parcel.writeTypedList(this)
        val clonedBytes = parcel.marshall()
        parcel.recycle()

        val cloneParcel = Parcel.obtain()
        cloneParcel.unmarshall(clonedBytes, 0, clonedBytes.size)
        // unmarshall leaves the position at the end of the data, so it must be rewound before
        // reading.
        cloneParcel.setDataPosition(0)
        val clazzName = clazz.toString()
        val cloneList = arrayListOf<T>()

        @Suppress("UNCHECKED_CAST")
        cloneParcel.readTypedList(cloneList,
                clazz.getField("CREATOR")
                        .get(null) as Parcelable.Creator<T>?
                        ?: throw Exception("Parcelable protocol requires a " +
                                "non-null static Parcelable.Creator object called " +
                                "CREATOR on class $clazzName"))
        cloneParcel.recycle()
        return cloneList
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * Returns the first element matching the predicate, or the first element if none matches
 */
fun <T> List<T>.firstMatch(predicate: (T) -> Boolean): T {
    forEach {
        if (predicate(it)) {
            return it
        }
    }
    // With no match the first element is returned, and an empty list throws
    // IndexOutOfBoundsException.
    return this[0]
}

fun <T> Collection<T?>?.isNotEmpty(): Boolean = this != null && this.count() > 0 && !this.isEmpty()

/**
 * Joins a collection into a single comma separated string
 */
fun <T> Collection<T>.joinWithComma(): String = joinToString(this, ",")

/**
 * Joins the non-null items of a collection with the given separator
 */
fun <T> Collection<T>.joinToString(separator: String): String {
    val builder = StringBuilder()
    // Null items are skipped; for example listOf("a", "b") with "," gives "a,b".
    forEachIndexed { index, item ->
        if (item != null) {
            builder.append(item)
            if (index < count() - 1) {
                builder.append(separator)
            }
        }
    }
    return builder.toString()
}

fun <T> Collection<T>?.toArrayList(): ArrayList<T> {
    if (this == null) {
        return arrayListOf()
    }
    // A new list is built, so later changes to it do not touch the source collection.
    return ArrayList(this)
}

fun <T> Collection<T>.joinWithSeparator(separator: String): String {
    return joinToString(this, separator)
}
