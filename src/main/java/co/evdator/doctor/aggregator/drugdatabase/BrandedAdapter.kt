/*
 * Lists Drug items in a RecyclerView using the guideline_details_item row, showing each item's
 * title and source. Rows share global state in Constants. The first non-NRCES row bound while no
 * position is recorded stores its position in IS_DRUG_POSITION. The row at that position shows a
 * divider, which sets isDividerLineShown. Tapping a row opens LoadWebPageActivity with the drug's
 * PDF link, or its web link if there is no PDF link.
 */
package co.evdator.doctor.aggregator.drugdatabase

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

class BrandedAdapter(val context: Context, val brandedList: ArrayList<Drug>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.guideline_details_item, parent, false)
        return BrandedViewHolder(view)

    }

    override fun getItemCount(): Int {
        return brandedList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brandedHolder = holder as BrandedViewHolder
        val item = brandedList.get(position)
        brandedHolder.bindItem(item,position)
    }

    inner class BrandedViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(item: Drug,position: Int) {
            val dividerLine = view.findViewById<View>(R.id.dividerLine)
            // Hidden first on every bind so a recycled row that showed the divider does not keep
            // it at another position.
            dividerLine.visibility=View.GONE
            var titleTv: OpenSansSemiBoldTextView?
            var titleSub: OpenSansRegularTextView?
            titleTv = view.findViewById(R.id.title)
            titleTv.text = item.title
            if (item.from == "NRCES") {
                titleSub = view.findViewById(R.id.from)
                titleSub.text = "Source : NRCES Drug Database"

            } else {
                titleSub = view.findViewById(R.id.from)
                titleSub.text = "Source : " + item.from
                Constants.printLog("Constants.IS_DRUG_VALUE " + Constants.IS_DRUG_POSITION+" "+Constants.isDividerLineShown)

                // Only the first qualifying bind records a position, stored as a string, so
                // position 3 becomes "3". The adapter never clears either value, so a recorded
                // position carries over to later binds and to later instances.
                if (Constants.IS_DRUG_POSITION == "" && !Constants.isDividerLineShown) {
                    Constants.IS_DRUG_POSITION = position.toString() + ""
                }

            }
            // This also applies to NRCES rows: any row whose position string equals the recorded
            // one shows the divider.
            if (Constants.IS_DRUG_POSITION == position.toString() + "") {
                dividerLine.visibility = View.VISIBLE

                Constants.printLog("Constants.IS_DRUG_VALUE 1")

                Constants.isDividerLineShown = true
            }
            view.findViewById<LinearLayout>(R.id.guideLineLv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    val intent = Intent(context, LoadWebPageActivity::class.java)
                    // A non-empty pdfLink wins. With pdfLink "" the webLink is sent instead, even
                    // if that is empty as well.
                    if (item.pdfLink.length > 0) {
                        intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.pdfLink)

                    } else {
                        intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.webLink)

                    }
                    context.startActivity(intent)
                }
            })
        }
    }
}
