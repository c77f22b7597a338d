package app.ui.berita

import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.network.ApiException
import app.util.showErrorDialog
import id.obtatra.dam.R
import id.obtatra.dam.ui.berita.ListPengetahuanActivity
import q.m_2

/**
 * moreData false marks a first load, which shows and dismisses the progress dialog; true fetches
 * the next page and leaves the dialog alone.
 */
internal suspend fun loadPengetahuan(activity: ListPengetahuanActivity, moreData: Boolean) {
    if (!moreData) {
        activity.progressDialog?.show()
    }

    try {
        val request = BeritaRequestData(
            categoryId = "00000",
            max = activity.pageSize.toString(),
            offset = activity.pageIndex.toString()
        )
        val body = BeritaRequest(data = request, rq = "GET")

        val result = activity.getBaseActivity().getPengetahuan(body).await()

        if (!moreData) {
            activity.progressDialog?.dismiss()
        }

        if (result.rc == "0000") {
            // The last entry is dropped before appending whenever the list is non-empty, on first
            // loads as well as follow-up pages.
            if (activity.items.size > 0) {
                activity.items.removeAt(activity.items.size - 1)
            }
            // With null data the offset stays put, so the next call requests the same page again.
            // Example: pageSize 10 moves pageIndex from 20 to 30.
            result.data?.let {
                // advance the offset by one page
                activity.pageIndex += activity.pageSize
                activity.items.addAll(it)
                activity.getAdapter().notifyDataSetChanged()
            }
        } else {
            if (moreData && activity.items.size > 0) {
                activity.items.removeAt(activity.items.size - 1)
                activity.getAdapter().notifyDataSetChanged()
            }
            activity.showErrorDialog(result.rcMessage.toString())
        }
    } catch (ex: ApiException) {
        if (!moreData) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        activity.showErrorDialog(activity.getString(R.string.koneksitidaktersedia))
    } catch (ex: m_2) {
        if (!moreData) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        val message = ex.f.a.i ?: activity.getString(R.string.terjadikesalahan)
        activity.showErrorDialog(message)
    } catch (ex: Exception) {
        if (!moreData) {
            activity.progressDialog?.dismiss()
        } else {
            activity.items.removeAt(activity.items.size - 1)
            activity.getAdapter().notifyDataSetChanged()
        }
        activity.showErrorDialog(activity.getString(R.string.terjadikesalahan))
    }
}
