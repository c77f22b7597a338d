/*
 * Collects the KTP number, full name, gender, birth date and phone number, stores them in the
 * activity-scoped ProfileViewModel and moves on to AlamatDomisiliFragment. The fragment is its own
 * TextWatcher for etNoKtp, so the number stays spaced into groups while the user types.
 * formattedNoKtp remembers the last text it wrote, so its own setText is not reprocessed. The
 * birth date is picked from a DatePickerDialog and written as year-month-day. submitProfile checks
 * each field, then strips the spaces from the KTP number before storing it.
 */
package app.account.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.util.grouping
import id.obtatra.dam.R
import kotlinx.android.synthetic.main.fragment_profile.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Calendar
import java.util.TimeZone

class ProfileFragment : Fragment(), KodeinAware, TextWatcher {

    override val kodein: Kodein by closestKodein()
    private val viewModelFactory: ProfileViewModelFactory by instance()

    lateinit var viewModel: ProfileViewModel
    /**
     * Created once and reused on every successful submit.
     */
    private val nextStepFragment = AlamatDomisiliFragment()
    /**
     * Holds the last grouped text this watcher wrote. It starts empty, so the first non-empty
     * input is always regrouped.
     */
    private var formattedNoKtp = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
                ViewModelProviders.of(activity!!, viewModelFactory)[ProfileViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        btnLanjut.setOnClickListener(clickListener)
        etTanggal.setOnClickListener(clickListener)
        // The fragment itself is the watcher, and afterTextChanged removes and re-adds this same
        // instance.
        etNoKtp.addTextChangedListener(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.lengkapiprofile)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val clickListener = View.OnClickListener { v: View ->
        when (v.id) {
            R.id.btnLanjut -> {
                submitProfile()
            }
            R.id.etTanggal -> {
                onDateFieldClicked()
            }
        }
    }
    /**
     * monthOfYear is zero-based, so one is added and single digits are zero-padded; year 1990,
     * monthOfYear 2, day 5 gives "1990-03-05".
     */
    private val dateSetListener =
            DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val month =
                        if ((monthOfYear + 1).toString().length == 1) "0${monthOfYear + 1}" else (monthOfYear + 1).toString()
                val day = if (dayOfMonth.toString().length == 1) "0$dayOfMonth" else dayOfMonth.toString()
                etTanggal.setText("$year-$month-$day")
            }

    private fun onDateFieldClicked() {
        showDatePicker()
    }

    private fun showDatePicker() {
        // The picker opens on today's date in the device's default time zone.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
        DatePickerDialog(
                activity!!, R.style.DatePickerDialog, dateSetListener,
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]
        ).show()
    }

    // Regroups the KTP number in blocks of six, without re-triggering this watcher
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        // Text that already equals the last written value is skipped. The listener is removed
        // before setText, because setText would otherwise call straight back into this method.
        if (formattedNoKtp != input) {
            etNoKtp.removeTextChangedListener(this)
            // Existing spaces are stripped first, so grouping always starts from the bare digits,
            // even after the user edits mid-number.
            val grouped = input.replace(" ", "")
                    .grouping(6, ' ')
            formattedNoKtp = grouped
            etNoKtp.setText(grouped)
            // Moves the cursor to the end, because setText would otherwise reset its position.
            etNoKtp.setSelection(grouped.length)
            etNoKtp.addTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Fields are checked in screen order and stop at the first empty one, which gets an inline
     * error.
     */
    private fun submitProfile() {
        if (etNoKtp.text.toString().isEmpty()) {
            etNoKtp.error = "Required"
            return
        }
        if (etNama.text.toString().isEmpty()) {
            etNama.error = "Required"
            return
        }
        if (etTanggal.text.toString().isEmpty()) {
            etTanggal.error = "Required"
            return
        }
        if (etNomorHp.text.toString().isEmpty()) {
            etNomorHp.error = "Required"
            return
        }

        // Stored without the display spaces that afterTextChanged inserts.
        viewModel.profileCompletionModel.noKtp = etNoKtp.text.toString().replace(" ", "")
        viewModel.profileCompletionModel.namaLengkap = etNama.text.toString()
        // Any state other than rbPria checked, including neither button selected, is stored as
        // "P".
        viewModel.profileCompletionModel.jenisKelamin = if (rbPria.isChecked) "L" else "P"
        viewModel.profileCompletionModel.noHp = etNomorHp.text.toString()
        viewModel.profileCompletionModel.tglLahir = etTanggal.text.toString()

        activity!!.supportFragmentManager.beginTransaction().apply {
            // Back returns here because of the back-stack entry, with the values already written
            // to the view model.
            replace(R.id.frameProfile, nextStepFragment)
            addToBackStack(null)
            commit()
        }
    }
}
