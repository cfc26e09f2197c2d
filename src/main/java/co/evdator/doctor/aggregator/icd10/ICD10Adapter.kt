/*
 * Shows a list of Data entries in a RecyclerView, one row per entry, with the entry's title and
 * code. The list is fixed when the adapter is built, and no method here replaces it. Rows get no
 * click handling, so the list is display-only. Context is stored but not used by any code here.
 */
package co.evdator.doctor.aggregator.icd10

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

class ICD10Adapter(
    private val context: Context,
    private val icd10List: List<Data>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return icd10List.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes ClinicalViewHolder, with a single
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val entry = icd10List[position]
        (holder as ClinicalViewHolder).bind(entry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClinicalViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.agg_icd_10_item, parent, false)
        )
    }

    /**
     * Looks up both text views again on each bind rather than caching them, so each bind fully
     * overwrites what a recycled row showed.
     */
    inner class ClinicalViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Data) {
            val titleView = view.findViewById<OpenSansRegularTextView>(R.id.title_icd10)
            titleView.text = item.title

            val code = view.findViewById<OpenSansSemiBoldTextView>(R.id.code)
            code.text = item.code
        }
    }
}
