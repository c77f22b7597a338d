package app.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The file behind a picked image: a file Uri's own path, or the path the content provider keeps for it. */
object ImageFilePath {
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return null
    }
}
