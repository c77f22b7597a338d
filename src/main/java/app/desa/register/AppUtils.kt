package app.desa.register

import android.content.Context

/** The coroutine handler and dialog helpers of app.util, in the object form DaftarkanDesaFragment calls. */
internal object AppUtils {
    val handler = app.util.exceptionHandler

    fun showOkDialog(context: Context, message: String, listener: () -> Unit) = app.util.showOkDialog(context, message, listener)

    fun showErrorDialog(context: Context, message: String) = app.util.showErrorDialog(context, message)

    fun showYesNoDialog(context: Context, message: String, listener: () -> Unit) = app.util.showYesNoDialog(context, message, listener)
}
