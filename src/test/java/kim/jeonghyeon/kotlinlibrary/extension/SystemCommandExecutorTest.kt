/*
 * Runs real shell commands through SystemCommandExecutor.execute, so it needs a Unix-like system
 * with /tmp. Each test checks the success flag and text given to the callback, and whether execute
 * returns the executor or null.
 */
package kim.jeonghyeon.kotlinlibrary.extension

import kotlin.test.*

class SystemCommandExecutorTest {
    private val executor = SystemCommandExecutor()

    @Test
    fun outputReachesCallbackInWorkingDirectory() {
        var got: Pair<Boolean, String>? = null
        executor.execute("pwd", "/tmp") { ok, text -> got = ok to text; true }
        // The trailing newline is kept, so the output reaches the callback untrimmed.
        assertEquals(true to "/tmp\n", got)
    }

    @Test
    fun callbackResultDecidesWhetherChainGoesOn() {
        assertSame(executor, executor.execute("echo a") { _, _ -> true })
        assertNull(executor.execute("echo a") { _, _ -> false })
    }

    @Test
    fun errorTextReachesCallbackWithFalse() {
        var got: Pair<Boolean, String>? = null
        executor.execute("ls /no/such/path") { ok, text -> got = ok to text; ok }
        assertEquals(false, got?.first)
        assertContains(got!!.second, "/no/such/path")
        assertNull(executor.execute("ls /no/such/path"))
        // A nonzero exit gives null even though stdout was written.
        assertNull(executor.execute(arrayOf("sh", "-c", "echo out; exit 1")))
    }

    @Test(timeout = 20000)
    fun errorOutputLargerThanPipeDoesNotHang() {
        // Three thousand missing paths make ls write more error text than a pipe holds, and the
        // timeout fails the test if reading blocks.
        val paths = (1..3000).map { "/no/$it" }
        assertNull(executor.execute("ls " + paths.joinToString(" ")))
        assertNull(executor.execute(arrayOf("ls") + paths))
    }

    @Test
    fun noOutputSkipsCallback() {
        assertSame(executor, executor.execute("true") { _, _ -> error("called") })
    }

    @Test
    fun arrayElementWithSpacesIsOneArgument() {
        var got = ""
        // The array form keeps each element as one argument, so the double space survives.
        executor.execute(arrayOf("echo", "a  b")) { _, text -> got = text; true }
        assertEquals("a  b\n", got)
    }
}
