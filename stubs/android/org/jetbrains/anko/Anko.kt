/*
 * Stand-in for the parts of Anko (org.jetbrains.anko:anko-commons) that the app calls. Anko is not
 * served by the package registries here, so these few members are written out: an alert dialog
 * builder, starting an activity with extras, and three view properties. They do the real work on
 * the Android framework's own classes.
 */
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

class AlertBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): DialogInterface = builder.show()

    internal fun message(message: CharSequence) {
        builder.setMessage(message)
    }
}

fun Context.alert(message: CharSequence, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
    AlertBuilder(this).apply {
        message(message)
        if (init != null) init()
    }

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(v) = setBackgroundColor(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textSizeDimen: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(v) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(v))
