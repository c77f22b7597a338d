/*
 * Supplies region suggestions to an autocomplete field, matching and displaying by region name.
 * Typed text flows through itemFilter, which scans the fixed copy in allItems. publishResults
 * loads the matches into the adapter so getView and convertResultToString work on the current
 * suggestion set.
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
import app.region.model.Region
import java.util.Locale

/**
 * Autocomplete adapter for Region that shows and matches on name.
 */
class WilayahAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    @JvmField val sourceList: List<Region>
) : ArrayAdapter<Region>(context, resource, textViewResourceId, sourceList) {

    // Every item, kept apart from the adapter's own list, which the filter replaces with the matches
    private val allItems: List<Region> = ArrayList(sourceList)

    override fun getFilter(): Filter {
        return itemFilter
    }

    /**
     * The return type is non-null here, so callers get a Region without a null check; an
     * out-of-range position throws from the list lookup.
     */
    override fun getItem(position: Int): Region {
        return sourceList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_autocomplete, parent, false)
        }
        val name: TextView = convertView!!.findViewById(R.id.lbl_name)
        val region = sourceList[position]
        name.text = region.name
        return convertView
    }

    private val itemFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            // When a suggestion is picked, the field receives the region's name, converted with
            // toString(), as its text.
            return (resultValue as Region).name.toString()
        }

        override fun performFiltering(sequence: CharSequence?): FilterResults? {
            return sequence?.let {
                val filteredList = ArrayList<Region>()
                for (region in allItems) {
                    // Example: query "jaya" matches "Kota Jayapura" because both are lowercased in
                    // the default locale before the substring test; a null query returns null
                    // results.
                    if (region.name.toString().lowercase(Locale.getDefault()).contains(it.toString().lowercase(Locale.getDefault()))) {
                        filteredList.add(region)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                filterResults
            }

        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // When nothing matches, the earlier suggestion list stays and the view is just marked
            // invalid rather than emptied.
            if (results != null && results.count > 0) {
                val filteredList = results.values as ArrayList<Region>
                this@WilayahAdapter.clear()
                this@WilayahAdapter.addAll(filteredList)
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
