/*
 * Runs an external process, reads its standard output while a second thread reads standard error,
 * and passes a success flag and a message to a callback. The callback's Boolean decides whether
 * the executor itself or null is returned, so calls chained with ?. stop after the first rejected
 * result.
 */
package kim.jeonghyeon.kotlinlibrary.extension

import java.io.File
import kotlin.concurrent.thread

class SystemCommandExecutor(private val logOnError: Boolean = false, private val logCommand: Boolean = false) {

    fun execute(command: String, path: String? = null, print: Boolean = false, resultAndMessage: ((Boolean, String) -> Boolean) = { a, _ -> a }): SystemCommandExecutor? {

        if (logCommand) print("[Command] $command")
        val p = if (path == null) Runtime.getRuntime().exec(command) else Runtime.getRuntime().exec(command, null, File(path))
        // Closing stdin right away means a child that reads input sees end of stream instead of
        // waiting forever.
        p.outputStream.close()
        var error = ""
        // Reading stderr on its own thread keeps a full error pipe from blocking the child while
        // stdout is being read.
        val errorReader = thread { error = p.errorStream.readToString() }
        val output = p.inputStream.readToString()
        // Stderr is drained beside stdout and used only when stdout is empty. If both are empty, the callback is skipped and
        // this is returned.
        if (output.isNullOrEmpty()) {
            errorReader.join()
            if (error.isNullOrEmpty()) return this
            if (logOnError || print) print("[Error] $error")
            return if (resultAndMessage(false, error)) this else null

        } else {
            if (print) print("[Success] $output")
            return if (resultAndMessage(p.waitFor() == 0, output)) this else null
        }
    }

    /**
     * This overload follows the same flow, but the array form passes each argument as given,
     * without the whitespace splitting that the String form of exec applies.
     */
    fun execute(command: Array<String>, path: String? = null, print: Boolean = false, resultAndMessage: ((Boolean, String) -> Boolean) = { a, _ -> a }): SystemCommandExecutor? {

        if (logCommand) print("[Command] ${command.joinToString(" ")}")
        val p = if (path == null) Runtime.getRuntime().exec(command) else Runtime.getRuntime().exec(command, null, File(path))
        p.outputStream.close()
        var error = ""
        val errorReader = thread { error = p.errorStream.readToString() }
        val output = p.inputStream.readToString()
        if (output.isNullOrEmpty()) {
            errorReader.join()
            if (error.isNullOrEmpty()) return this
            if (logOnError || print) print("[Error] $error")
            return if (resultAndMessage(false, error)) this else null

        } else {
            if (print) print("[Success] $output")
            return if (resultAndMessage(p.waitFor() == 0, output)) this else null
        }
    }

}
