/*
 * Checks which of the Boolean? helpers onTrue, onFalse and onNullOrFalse run their block for true,
 * false and null.
 */
package kim.jeonghyeon.kotlinlibrary.extension

import kotlin.test.Test
import kotlin.test.assertEquals

class BooleanExTest {
    @Test
    fun eachFunctionRunsForItsValuesOnly() {
        val ran = listOf(true, false, null).map { value ->
            var s = ""
            value.onTrue { s += "T" }
            value.onFalse { s += "F" }
            value.onNullOrFalse { s += "N" }
            s
        }
        // false triggers both onFalse and onNullOrFalse, hence "FN".
        assertEquals(listOf("T", "FN", "N"), ran)
    }
}
