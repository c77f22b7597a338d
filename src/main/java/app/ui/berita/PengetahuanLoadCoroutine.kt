package app.ui.berita

import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.error.NoConnectivityException
import app.util.showErrorDialog
import id.obtatra.dam.R
import id.obtatra.dam.ui.berita.ListPengetahuanActivity
import retrofit2.HttpException

/**
 * loadMore false marks a first load, which shows and dismisses the progress dialog; true fetches
 * the next page and leaves the dialog alone.
 */
internal suspend fun loadPengetahuan(activity: ListPengetahuanActivity, loadMore: Boolean) {
    if (!loadMore) {
        activity.progressDialog?.show()
    }

    try {
        val request = BeritaRequestData(
            "00000",
            activity.pageSize.toString(),
            activity.offset.toString()
        )
        val body = BeritaRequest(request, "GET")

        val result = activity.getApiService().getPengetahuan(body).await()

        if (!loadMore) {
            activity.progressDialog?.dismiss()
        }

        if (result.rc == "0000") {
            // The last entry is dropped before appending whenever the list is non-empty, on first
            // loads as well as follow-up pages.
            if (activity.items.size > 0) {
                activity.items.removeAt(activity.items.size - 1)
            }
            // With null data the offset stays put, so the next call requests the same page again.
            // Example: pageSize 5 moves offset from 10 to 15.
            result.data?.let {
                // advance the offset by one page
                activity.offset += activity.pageSize
                activity.items.addAll(it)
                // a full page may be followed by more: append a null placeholder entry
                if (activity.items.size % activity.pageSize == 0)
                    activity.items.add(null)
                activity.getAdapter().notifyDataSetChanged()
            }
        } else {
            if (loadMore && activity.items.size > 0) {
                activity.items.removeAt(activity.items.size - 1)
                activity.getAdapter().notifyDataSetChanged()
            }
            activity.showErrorDialog(result.rcMessage.toString())
        }
    } catch (ex: NoConnectivityException) {
        if (!loadMore) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        activity.showErrorDialog(activity.getString(R.string.koneksitidaktersedia))
    } catch (ex: HttpException) {
        if (!loadMore) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        val message = ex.response()?.raw()?.message() ?: activity.getString(R.string.terjadikesalahan)
        activity.showErrorDialog(message)
    } catch (ex: Exception) {
        if (!loadMore) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        activity.showErrorDialog(activity.getString(R.string.terjadikesalahan))
    }
}
