/*
 * Binds each ClinicalTrials item to a row showing its title, its start date and, when present, the
 * intervention text together with its label. Tapping a row first records an analytics event
 * through ModularAnalyticsApi, then opens DetailsClinicalActivity with the whole item as an extra.
 * The adapter only reads the list it was given, so its owner must change that same list and then
 * notify the adapter.
 */
package co.evdator.doctor.aggregator.clicnicaltrials

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView

/**
 * context is used only to start the details screen when a row is clicked.
 */
class ClinicalAdapter(val context: Context, private val clinicalList: List<ClinicalTrials>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return clinicalList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = clinicalList[position]
        (holder as ClinicalViewHolder).bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.agg_clinical_trial_item, parent, false)
        return ClinicalViewHolder(view)
    }

    inner class ClinicalViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Both branches below set the label's visibility and the author text, so a recycled row
         * never keeps values from an earlier item.
         */
        fun bind(item: ClinicalTrials) {
            (view.findViewById<View>(R.id.title) as OpenSansRegularTextView).text = item.title
            (view.findViewById<View>(R.id.date_time) as OpenSansRegularTextView).text =
                item.startDate
            // Only an exact, case-sensitive "NA", an empty string or a null value counts as no
            // intervention.
            if (item.intervention.equals("NA",false) || item.intervention.isNullOrEmpty()) {
                (view.findViewById<View>(R.id.date) as OpenSansRegularBlackTextView).visibility =
                    View.GONE
                (view.findViewById<View>(R.id.author) as OpenSansRegularTextView).text = ""
            }  else {
                (view.findViewById<View>(R.id.date) as OpenSansRegularBlackTextView).visibility =
                    View.VISIBLE
                (view.findViewById<View>(R.id.author) as OpenSansRegularTextView).text =
                    item.intervention
            }

            // Each bind replaces the previous listener, so a click always uses the item bound
            // last.
            view.findViewById<RelativeLayout>(R.id.lv_clinical).setOnClickListener {
                // Built fresh on every click from the item title with an empty web link;
                // categoryType and atHomeOrSearch are fixed strings.
                val modularResponse = ModularResponse()
                modularResponse.webLink = ""
                modularResponse.title = item.title
                modularResponse.categoryType = "5"
                modularResponse.atHomeOrSearch = "1"

                ModularAnalyticsApi.modularAnalytics( modularResponse)
                val intent =
                    Intent(context, DetailsClinicalActivity::class.java)
                // The extra needs ClinicalTrials to be Serializable, and the key must match what
                // DetailsClinicalActivity reads.
                intent.putExtra(
                    "details_intent",
                    item
                )
                context.startActivity(intent)
            }
        }
    }
}
