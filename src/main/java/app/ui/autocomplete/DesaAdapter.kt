/*
 * Backs an autocomplete field with village items, showing each as its name with the province in
 * brackets and matching typed text against the name. The filter scans the full copy in allItems,
 * then publishResults swaps the adapter's contents for the matches. So the rows drawn by getView
 * and the text placed in the field by convertResultToString both come from the latest match set.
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
import app.desa.list.ListDesaModel
import java.util.Locale

class DesaAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    private val sourceList: List<ListDesaModel>
) : ArrayAdapter<ListDesaModel>(context, resource, textViewResourceId, sourceList) {

    // Every item, kept apart from the adapter's own list, which the filter replaces with the matches
    private val allItems: List<ListDesaModel> = ArrayList(sourceList)

    override fun getFilter(): Filter {
        return itemFilter
    }

    override fun getItem(position: Int): ListDesaModel? {
        return sourceList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_autocomplete, parent, false)
        }
        val label: TextView = convertView!!.findViewById(R.id.lbl_name)
        val model = sourceList[position]
        // A village named Sukamaju in Jawa Barat shows as "Sukamaju (Jawa Barat)"; a null field is
        // printed by the string template as "null".
        label.text = "${model.namaDesa} (${model?.provinsi})"

        return convertView
    }

    private val itemFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            return (resultValue as ListDesaModel).namaDesa.toString()
        }

        override fun performFiltering(sequence: CharSequence?): FilterResults? {
            return sequence?.let {
                val filteredList = ArrayList<ListDesaModel>()
                for (desa in allItems) {
                    // Case-insensitive substring match in the default locale: typing "MAJU" keeps
                    // "Sukamaju". A null sequence skips the scan and returns null results.
                    if (desa.namaDesa.toString().lowercase(Locale.getDefault()).contains(it.toString().lowercase(Locale.getDefault()))) {
                        filteredList.add(desa)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                filterResults
            }
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // With null results or zero matches the current items stay as they are, and the view
            // is only told its data is invalid.
            if (results != null && results.count > 0) {
                val filteredList = results.values as ArrayList<ListDesaModel>
                this@DesaAdapter.clear()
                this@DesaAdapter.addAll(filteredList)
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
