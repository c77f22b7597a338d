/*
 * Lets an autocomplete field pick a document by its subject. performFiltering builds the matching
 * subset from allItems on the filter's worker thread. publishResults then replaces the adapter's
 * items with that subset. getView and convertResultToString read the row text and the text
 * inserted into the field from those items.
 */
package app.ui.autocomplete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import id.obtatra.dam.R
import resident.document.DocumentModel
import java.util.Locale

/**
 * Autocomplete adapter for DocumentModel that shows and matches on subject.
 */
class DokumenAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    private val sourceList: List<DocumentModel>
) : ArrayAdapter<DocumentModel>(context, resource, textViewResourceId, sourceList) {

    // Every item, kept apart from the adapter's own list, which the filter replaces with the matches
    private val allItems: List<DocumentModel> = ArrayList(sourceList)

    /**
     * Returns the same Filter instance on every call, so all filter requests from the field go
     * through itemFilter.
     */
    override fun getFilter(): Filter {
        return itemFilter
    }

    override fun getItem(position: Int): DocumentModel? {
        return sourceList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        // A recycled row is reused as is; only a missing one is inflated from item_autocomplete,
        // whose layout must contain lbl_name.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_autocomplete, parent, false)
        }
        val rowItemView = convertView!!
        val label: TextView = rowItemView.findViewById(R.id.lbl_name)
        val dokumen = sourceList[position]
        label.text  = dokumen.subject
        return rowItemView
    }

    private val itemFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            return (resultValue as DocumentModel).subject.toString()
        }

        override fun performFiltering(sequence: CharSequence?): FilterResults? {
            return sequence?.let {
                val filteredList = ArrayList<DocumentModel>()
                for (dokumen in allItems) {
                    // Example: typing "surat" keeps a subject "Surat Keterangan" because both
                    // sides are lowercased first; an empty query matches every item, since any
                    // string contains "".
                    if (dokumen.subject.toString().lowercase(Locale.getDefault()).contains(it.toString().lowercase(Locale.getDefault()))) {
                        filteredList.add(dokumen)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                filterResults
            }
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // Zero matches or null results leave the previous items in place and only invalidate
            // the view.
            if (results != null && results.count > 0) {
                val filteredList = results.values as ArrayList<DocumentModel>
                this@DokumenAdapter.clear()
                this@DokumenAdapter.addAll(filteredList)
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
