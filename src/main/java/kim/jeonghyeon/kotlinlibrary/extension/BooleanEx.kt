/*
 * Runs the given lambda depending on a nullable Boolean; only onNullOrFalse also runs it for null.
 */
package kim.jeonghyeon.kotlinlibrary.extension

inline fun Boolean?.onTrue(action: () -> Unit) {
    if (this == true) action()
}

inline fun Boolean?.onFalse(action: () -> Unit) {
    if (this != null && !this) action()
}

inline fun Boolean?.onNullOrFalse(action: () -> Unit) {
    if (this == null || this == false) action()
}
