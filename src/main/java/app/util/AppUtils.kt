/*
 * Collects helpers for an Android app: a shared coroutine exception handler, hashing and Base64
 * encoding, date and digit formatting, a device description, alert dialogs and slide animations.
 * Several helpers exist twice: a plain function taking the object as its first argument, and an
 * extension that forwards to it, so the logic lives in one place. The dialog helpers build the
 * dialog with Anko, show it and only then restyle its buttons. deviceUUID keeps one id in the Hawk
 * store across calls.
 */
package app.util

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import java.util.UUID
import androidx.core.content.ContextCompat
import app.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

/**
 * One shared instance; it takes effect only in coroutine contexts it is added to.
 */
val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler();

/**
 * Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets coroutines
 * find this element in a context by that key.
 */
private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught coroutine exceptions are ignored.
    }
}

/**
 * Adds a row to the external images table that points at filePath through the DATA column; the
 * file is not copied, and the Uri returned by insert is discarded.
 */
fun insertImageIntoGallery(context: Context, filePath: String?, title: String?, desc: String?) {
    var values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, title)
    values.put(MediaStore.Images.Media.DESCRIPTION, desc)
    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    values.put("mime_type", "image/jpeg")
    values.put(MediaStore.Images.ImageColumns.DATA, filePath);
    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
}

/**
 * Hashes the UTF-8 bytes and returns 64 lowercase hex characters; any checked exception from the
 * digest is rethrown unchecked.
 */
fun hashSha256(value: String): String {
    try {
        val digest = java.security.MessageDigest.getInstance("SHA-256");
        val hash = digest.digest(value.toByteArray((Charset.forName("UTF-8"))));
        return bytesToHex(hash);
    } catch (e: Exception) {
        throw RuntimeException(e);
    }
}


//yyyy-MM-dd HH:mm:ss.S
fun formatDateString(date: String, pattern: String): String {
    // Both formatters use the device's default time zone, so the clock time passes through
    // unchanged and only its layout changes.
    val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    try {
        val parsedDate = inputDateFormatter.parse(date);
        val dateFormat = SimpleDateFormat(pattern);
        return dateFormat.format(parsedDate);
    } catch (e: Exception) {
    }
    // Reached only when parsing or formatting failed, so unparseable input comes back unchanged.
    return date
}

fun showOkDialog(context: Context, message: String, listener: () -> Unit) {
    var alertDialog = context.alert(message) {
        positiveButton(context.getString(R.string.ok)) {
            listener.invoke();
        }
    }.show() as AlertDialog;
    // Buttons exist only once the dialog is shown, which is why styling follows show(); the null
    // check guards a dialog without that button.
    var button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (button != null) {
        button.backgroundColor = Color.TRANSPARENT;
        button.textColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }
}

/**
 * Counts groups from the right: "1234567" with pisahkanPer 3 and '.' becomes "1.234.567". A
 * pisahkanPer of 0 throws ArithmeticException from the modulo once the second character is
 * reached.
 */
fun groupDigits(jumlah: String, pisahkanPer: Int, pemisah: Char): String {
    val reversed = StringBuilder(jumlah).reverse() // Initialize the StringBuilder object reversed with jumlah and reverse it

    var out = "" // Initialize the output variable with an empty string

    val currentString: String = reversed.toString() // Convert reversed to a string

    // Walks the reversed text and prepends each character, which restores the original order; a
    // separator is prepended before every pisahkanPer-th character counted from the right.
    for ((index, char) in currentString.toCharArray().withIndex()) {
        if (index > 0 && index % pisahkanPer == 0) {
            out = "$pemisah" + out // Prepend the separator to out
        }
        out = "$char" + out; // Prepend the current character to out
    }

    return out // Return the modified output string

}

fun fileToBase64(file: File): String {
    try {

        FileInputStream(file.absolutePath).use { input ->
            val bufferSize = 10 * 1024
            val buffer = ByteArray(bufferSize)
            val outputStream = ByteArrayOutputStream()
            // NO_WRAP keeps the Base64 text on one line, unlike bitmapToBase64, which uses DEFAULT
            // and inserts line breaks.
            val base64Stream = Base64OutputStream(outputStream, Base64.NO_WRAP)
            var bytesRead = 0
            bytesRead = input.read(buffer)
            while (bytesRead != -1) {
                base64Stream.write(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }
            // Closing flushes the last partial group and its padding; reading outputStream before
            // this would cut the result short.
            base64Stream.close()
            return outputStream.toString();
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // Any FileNotFoundException or IOException ends up here, so callers get an empty string rather
    // than an exception.
    return ""
}

fun bytesToHex(hash: ByteArray): String {
    val hexString = StringBuilder();
    for (aHash in hash) {
        // Masking with 0xff stops sign extension: byte -1 gives "ff" rather than "ffffffff", and
        // byte 10 gives "a", padded below to "0a".
        val hex = Integer.toHexString(0xff and aHash.toInt())
        if (hex.length == 1) hexString.append('0');
        hexString.append(hex);
    }
    return hexString.toString();
}

fun bitmapToBase64(bmp: Bitmap): String {
    val baos = ByteArrayOutputStream();
    // Quality 100 still re-encodes as JPEG, so the bytes differ from any source file.
    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    val bytes = baos.toByteArray()
    return Base64.encodeToString(bytes, Base64.DEFAULT);
}

fun showErrorDialog(context: Context, message: String) {
    var alertDialog = context.alert(message) {
        positiveButton(context.getString(R.string.ok)) { }
    }.show() as AlertDialog;

    var button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (button != null) {
        // Unlike the other dialogs, only the text color is changed here; the background stays as
        // the theme draws it.
        button.textColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }
}

fun showYesNoDialog(context: Context, message: String, listener: () -> Unit) {
    var alertDialog = context.alert(message) {
        positiveButton("Ya") {
            listener.invoke();
        }
        negativeButton("Tidak") { }
    }.show() as AlertDialog;

    var button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (button != null) {
        button.backgroundColor = Color.TRANSPARENT;
        button.textColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }
    var negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    if (negativeButton != null) {
        negativeButton.backgroundColor = Color.TRANSPARENT;
        negativeButton.textColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);

    }
}


fun hideWithSlideOut(view: View) {
    // The delay matches the animation's duration, so the view turns invisible just as it reaches
    // its end.
    view.postDelayed({ view.visibility = View.INVISIBLE }, 1000);

    val animation = TranslateAnimation(
            0f,
            0f,
            0f,
            view.height.toFloat()
    );
    animation.duration = 1000;
    // fillAfter holds the view at its shifted position after the animation, until the delayed
    // INVISIBLE takes over.
    animation.fillAfter = true;
    view.startAnimation(animation);

}

fun getDeviceInfo(): String {
    var version = Build.VERSION.RELEASE;
    var manufacturerWSpace = Build.MANUFACTURER.replace("-", " ");
    var modelWSpace = Build.MODEL.replace("-", " ");
    // The check is case-sensitive. With version "13", manufacturer "Acme" and model "Acme X1" the
    // result is "13-Acme X1"; with model "X1" it is "13-Acme_X1", where only the manufacturer part
    // is capitalized.
    var includeManufacture = modelWSpace.contains(manufacturerWSpace);
    val deviceInfo = StringBuilder("");
    deviceInfo.append(version);
    deviceInfo.append("-");
    if (includeManufacture) {
        deviceInfo.append(capitalizeWords(modelWSpace));
    } else {
        deviceInfo.append(capitalizeWords(manufacturerWSpace));
        deviceInfo.append("_");
        deviceInfo.append(modelWSpace);

    }
    return deviceInfo.toString();
}

fun capitalizeWords(s: String): String {
    if (TextUtils.isEmpty(s)) {
        return s;
    }
    val arr = s.toCharArray();
    var capitalizeNext = true;

    val phrase = StringBuilder();
    for (c in arr) {
        // Only a letter clears the flag, so leading digits don't use it up: "1st" becomes "1St".
        if (capitalizeNext && Character.isLetter(c)) {
            phrase.append(Character.toUpperCase(c));
            capitalizeNext = false;
            continue;
        } else if (Character.isWhitespace(c)) {
            capitalizeNext = true;
        }
        phrase.append(c);
    }

    return phrase.toString();

}

// The same helpers in the extension form that most Kotlin callers use. The JVM names differ from the
// plain functions' so that both forms stay callable, from Kotlin and from Java.

@JvmName("showErrorDialogOn")
fun Context.showErrorDialog(message: String) = showErrorDialog(this, message)

@JvmName("showOkDialogOn")
fun Context.showOkDialog(message: String, onOkPressed: () -> Unit) = showOkDialog(this, message, onOkPressed)

@JvmName("showYesNoDialogOn")
fun Context.showYesNoDialog(message: String, onYesPressed: () -> Unit) = showYesNoDialog(this, message, onYesPressed)

@JvmName("fileToBase64Of")
fun File.fileToBase64(): String = fileToBase64(this)

@JvmName("bitmapToBase64Of")
fun Bitmap.bitmapToBase64(): String = bitmapToBase64(this)

@JvmName("hashSha256Of")
fun String.hashSha256(): String = hashSha256(this)

@JvmName("hideWithSlideOutOf")
fun View.hideWithSlideOut() = hideWithSlideOut(this)

/**
 * No JvmName is needed here, since the name grouping already differs from groupDigits.
 */
fun String.grouping(pisahkanPer: Int, pemisah: Char): String = groupDigits(this, pisahkanPer, pemisah)

/** The counterpart of hideWithSlideOut: the view slides up into place from containerHeight below. */
fun View.showWithSlideIn(containerHeight: Float) {
    // The view is made visible first so the slide is seen; fillAfter keeps it at its final offset
    // of zero.
    visibility = View.VISIBLE
    val animation = TranslateAnimation(0f, 0f, containerHeight, 0f)
    animation.duration = 1000
    animation.fillAfter = true
    startAnimation(animation)
}

/** Shows the date (in the server's format) in the given pattern; no date leaves the text empty. */
fun TextView.setUtcDate(date: String?, format: String) {
    // Text that doesn't parse is shown as it came, because formatDateString returns its input on
    // failure.
    text = if (date == null) "" else formatDateString(date, format)
}

fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

/** An id for this installation, made once and kept in the preference store. */
fun deviceUUID(): String {
    // The first call stores a random UUID; every later call returns that stored value until the
    // store is cleared.
    val stored: String? = Hawk.get("deviceUUID", null)
    if (stored != null) return stored
    val id = UUID.randomUUID().toString()
    Hawk.put("deviceUUID", id)
    return id
}
