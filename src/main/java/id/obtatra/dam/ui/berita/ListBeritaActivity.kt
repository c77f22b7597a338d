/*
 * Shows a paged news list in a RecyclerView, either the general list or, when the intent carries a
 * "desaku" key, the list for the village of the user saved in Hawk. onCreate picks the mode, sets
 * up the toolbar, progress dialog and adapter, then loads the first page or takes a preloaded page
 * from the intent. loadBerita and loadDesaku each request pageSize items at the current offset,
 * add them to beritaList and advance offset. beritaList, offset and dialog are shared by both
 * loaders, and the adapter reads beritaList directly, so every change to the list is followed by
 * notifyDataSetChanged.
 */
package id.obtatra.dam.ui.berita

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.NoConnectivityException
import app.network.ApiService
import app.desa.berita.BeritaModel
import app.desa.berita.BeritaRequest
import app.desa.berita.BeritaRequestData
import app.verification.credential.UserModel
import app.riwayat.adapter.NewsAdapter
import app.ui.base.BaseActivity
import app.ui.berita.OpenBeritaDetailLambda
import app.ui.berita.LoadMoreBeritaAction
import app.util.exceptionHandler
import app.util.showErrorDialog
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import id.obtatra.dam.R
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import retrofit2.HttpException

class ListBeritaActivity : BaseActivity(), KodeinAware {

    /**
     * Dependencies come from the nearest Kodein container found through the Android context.
     */
    override val kodein by closestKodein()

    override val kodeinTrigger: KodeinTrigger?
        get() = null

    private val apiService: ApiService by instance()

    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned. A
     * null entry is the placeholder kept after a full page.
     */
    private var beritaList: MutableList<BeritaModel?> = ArrayList()

    private lateinit var adapter: NewsAdapter

    /**
     * offset is the start index sent with the next request, and pageSize is both the request size
     * and the divisor for the placeholder rule.
     */
    private var offset = 5
    private var pageSize = 5
    private var dialog: Dialog? = null
    /**
     * Set only in onCreate. It picks the loader and the toolbar title.
     */
    @JvmField var isDesaku = false


    /**
     * Worked example with pageSize 5: the list holds 5 items plus a null, so 6 entries. A
     * successful load drops the null, leaving 5, then adds 5 fetched items to make 10. Since 10 %
     * 5 == 0, a null is appended, giving 11 entries, and offset moves from 5 to 10. If only 3
     * items come back, the list ends at 8 entries with no placeholder. The dialog is shown only
     * for a first load, not for loading more.
     */
    fun loadBerita(loadMore: Boolean) = launch(exceptionHandler) {
        if (!loadMore)
            dialog?.show()
        try {

            val params = BeritaRequestData(
                "00000",
                pageSize.toString(),
                offset.toString()
            )

            // await suspends until the call finishes. A thrown failure lands in the matching catch
            // below, and the more specific types are listed first.
            val response = apiService.getBerita(
                BeritaRequest(
                    params,
                    "GET"
                )
            ).await()

            // The dialog is only shown when loadMore is false, so it is only dismissed under the
            // same condition.
            if (!loadMore)
                dialog?.dismiss()

            // Any other result code shows the server's message and leaves the list and offset
            // unchanged.
            if (response.resultCode == "0000") {

                // This drops the last entry, which is the placeholder left by a previous full
                // page. On a first load the list is empty and nothing is removed.
                if (beritaList.size > 0)
                    beritaList.removeAt(beritaList.size - 1)

                response.data?.let {

                    // The offset grows by one page for each successful response. A preloaded general list
                    // starts at 5 and becomes 10, then 15; the desaku list starts at 0 and becomes
                    // 5, then 10.
                    offset += pageSize
                    beritaList.addAll(it)

                    // a full page may be followed by more: append a null placeholder entry
                    if (beritaList.size % pageSize == 0)
                        beritaList.add(null)

                    adapter.notifyDataSetChanged()
                }

            } else {
                showErrorDialog(this@ListBeritaActivity, "${response.resultMessage}")
            }


        } catch (e: NoConnectivityException) {
            if (!loadMore)
                dialog?.dismiss()
            // Loading more shows no dialog, so on failure the trailing entry is dropped instead, and
            // the list no longer ends in a placeholder.
            if (beritaList.size > 0 && loadMore) {
                beritaList.removeAt(beritaList.size - 1)
                adapter.notifyDataSetChanged()
            }
            showErrorDialog(this@ListBeritaActivity, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            // Unlike the connectivity branch, this one removes the last entry without checking the
            // list size.
            if (!loadMore) {
                dialog?.dismiss()
            } else {
                beritaList.removeAt(beritaList.size - 1)
                adapter.notifyDataSetChanged()
            }

            // The message is the HTTP status message of the raw response, with a generic string
            // when none is available.
            val message = e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan)
            showErrorDialog(this@ListBeritaActivity, message)
        } catch (e: Exception) {
            if (!loadMore) {
                dialog?.dismiss()
            } else {
                beritaList.removeAt(beritaList.size - 1)
                adapter.notifyDataSetChanged()
            }

            showErrorDialog(this@ListBeritaActivity, getString(R.string.terjadikesalahan))
        }
    }

    /**
     * This follows the same request and placeholder flow as loadBerita, but the village id is
     * taken from the stored user model.
     */
    fun loadDesaku(loadMore: Boolean) = launch(exceptionHandler) {
        if (!loadMore)
            dialog?.show()
        try {

            // Hawk returns the default empty string when no user model has been saved.
            val userJson =
                Hawk.get(getString(R.string.userModel), "")

            var userModel: UserModel? = null
            // An empty stored string means no saved user, and desaId is then sent as null.
            if (userJson != "")
                userModel =
                    Gson().fromJson(userJson, UserModel::class.java)


            val params = BeritaRequestData(
                userModel?.desaId,
                pageSize.toString(),
                offset.toString()
            )

            val response = apiService.getBerita(
                BeritaRequest(
                    params,
                    "GET"
                )
            ).await()

            if (!loadMore)
                dialog?.dismiss()

            if (response.resultCode == "0000") {

                if (beritaList.size > 0)
                    beritaList.removeAt(beritaList.size - 1)

                response.data?.let {

                    offset += pageSize
                    beritaList.addAll(it)

                    // a full page may be followed by more: append a null placeholder entry
                    if (beritaList.size % pageSize == 0)
                        beritaList.add(null)

                    adapter.notifyDataSetChanged()
                }

            } else {
                showErrorDialog(this@ListBeritaActivity, "${response.resultMessage}")
            }


        } catch (e: NoConnectivityException) {
            // These handlers only dismiss the dialog. The list and offset stay as they were.
            if (!loadMore) {
                dialog?.dismiss()
            }
            showErrorDialog(this@ListBeritaActivity, getString(R.string.koneksitidaktersedia))
        } catch (e: HttpException) {
            if (!loadMore) {
                dialog?.dismiss()
            }

            val message = e.response()?.raw()?.message() ?: getString(R.string.terjadikesalahan)
            showErrorDialog(this@ListBeritaActivity, message)
        } catch (e: Exception) {
            if (!loadMore) {
                dialog?.dismiss()
            }

            showErrorDialog(this@ListBeritaActivity, getString(R.string.terjadikesalahan))
        }
    }


    /**
     * The extras are read first because isDesaku decides the title and which loader runs, and the
     * dialog and adapter must exist before any loader uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_berita)

        intent.extras?.let {
            if (it.containsKey("desaku")) {
                isDesaku = true
                // The desaku list starts at offset 0, the general list at 5, after its preloaded page.
                offset = 0
            }
        }

        // The dialog uses a custom animation style and a progress layout. It is created once and
        // reused by both loaders.
        dialog = Dialog(this, R.style.DialogBounceAnim)
        dialog?.setContentView(R.layout.progress_dialog)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.beritadesa)

        if (isDesaku)
            supportActionBar?.title = getString(R.string.beritadesaku)

        // The item-click and load-more callbacks each receive this activity.
        adapter = NewsAdapter(beritaList, OpenBeritaDetailLambda(this), LoadMoreBeritaAction(this))

        val recyclerBerita = findViewById<RecyclerView>(R.id.recyclerBerita)
        recyclerBerita.layoutManager =
            LinearLayoutManager(baseContext)
        // The RecyclerView's own size does not depend on its contents, so item changes need no
        // re-layout of the view itself.
        recyclerBerita.setHasFixedSize(true)
        recyclerBerita.adapter = adapter

        if (isDesaku)
            loadDesaku(false)
        else {
            // A general list passed in the "listData" extra is shown without any network request.
            if (intent.extras?.getParcelableArrayList<BeritaModel>("listData") != null) {
                intent.extras!!.getParcelableArrayList<BeritaModel>("listData")
                    ?.let {
                        beritaList.addAll(it)

                        // A preloaded list gets the same trailing placeholder rule as a fetched
                        // page, but offset is left at its initial value.
                        if (beritaList.size % pageSize == 0)
                            beritaList.add(null)

                        adapter.notifyDataSetChanged()
                    }
            } else {
                // Without a preloaded page the general list starts at offset 0 too.
                offset = 0
                loadBerita(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The toolbar's up button behaves like back.
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back always finishes this activity directly.
     */
    override fun onBackPressed() = finish()
}
