/*
 * Shows guideline titles in a RecyclerView and, when a row is tapped, opens that item's web
 * address in either a web page viewer or a PDF viewer, or else shows a subscribe dialog. Each tap
 * reads the adapter's current isLock string and the shared Constants.articlesUnlocked value, so
 * changes to either take effect on the next click. notify replaces isLock and redraws every row.
 * isPdfUrl picks which viewer handles the address.
 */
package co.evdator.doctor.aggregator.guidelines

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.aggregator.loadpdfwebview.LoadPDFWebPageActivity
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog

/**
 * isLock is a var so notify can swap it without rebuilding the adapter; click handlers read it at
 * tap time, not at bind time.
 */
class GuideLinesDetailsAdapter(
    val context: Context,
    val guidelinesList: List<GuideLinesDetails>,
    var isLock: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared against the lowercased, trimmed address, so it must stay lowercase.
     */
    private val PDF_EXTENSION = ".pdf"

    override fun getItemCount(): Int {
        return guidelinesList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.guideline_details_item, parent, false)
        return GuideLineViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val details = guidelinesList[position]
        (holder as GuideLineViewHolder).bindItem(details)
    }


    /**
     * Redraws all rows because the lock state applies to every item, not one position.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notify(isLoc: String) {
        isLock = isLoc
        notifyDataSetChanged()
    }

    inner class GuideLineViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(item: GuideLinesDetails) {
            val titleView = view.findViewById<OpenSansSemiBoldTextView>(R.id.title)
            titleView.text = item.title
            view.findViewById<LinearLayout>(R.id.guideLineLv).setOnClickListener {
                // A row opens only when isLock is exactly "1" and articlesUnlocked is "1" (any
                // case); every other combination, null included, shows the subscribe dialog.
                if (isLock=="1")
                {
                    if (Constants.articlesUnlocked != null) {
                        if (Constants.articlesUnlocked
                                .equals(
                                    "1",
                                    ignoreCase = true
                                )
                        ) {
                            // An unlocked item with an empty webUrl does nothing on tap: no viewer
                            // and no dialog.
                            if (item.webUrl.isNotEmpty()){

                                // Addresses ending in ".pdf" go to the PDF viewer, all others to
                                // the plain web page viewer.
                                if (!isPdfUrl(item.webUrl))//check pdf file url
                                {
                                    val intent = Intent(context, LoadWebPageActivity::class.java)
                                    intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.webUrl)
                                    context.startActivity(intent)
                                }
                                else
                                {
                                    val intent = Intent(context, LoadPDFWebPageActivity::class.java)
                                    intent.putExtra(LoadPDFWebPageActivity.SEARCH_INTENT, item.webUrl)
                                    context.startActivity(intent)
                                }

                            }
                        } else {
                            val subscribeDialog = SubscribeDialog(context, null)
                            subscribeDialog.show()
                        }
                    } else {
                        val subscribeDialog = SubscribeDialog(context, null)
                        subscribeDialog.show()
                    }
                }
                else
                {
                    val subscribeDialog = SubscribeDialog(context, null)
                    subscribeDialog.show() }
            }

        }

    }

    internal fun isPdfUrl(url: String): Boolean {
        if (!TextUtils.isEmpty(url)) {
            var first = 0
            var last = url.length - 1
            var currentSearchingStart = true
            // Trims both ends, treating any char at or below ' ' as blank: first scans forward,
            // then scans back from last. In the backward phase the strict first < last test stops
            // it crossing first, and a non-blank char breaks the loop.
            while (if (currentSearchingStart) first <= last else first < last) {
                val c = if (currentSearchingStart) url[first] else url[last]
                if (c <= ' ') {
                    if (currentSearchingStart) {
                        first++
                    } else {
                        last--
                    }
                } else {
                    if (currentSearchingStart) {
                        currentSearchingStart = false
                    } else {
                        break
                    }
                }
            }

            // An all-blank address pushes first to url.length with last at length - 1, so this
            // gives an empty string and the result is false.
            val filePath = url.subSequence(first, last + 1).toString().toLowerCase()
            val extensionIndex = filePath.lastIndexOf(PDF_EXTENSION)
            // lastIndexOf matters: "a.pdf.html" finds ".pdf" but the rest ".pdf.html" is not
            // equal, so it returns false.
            return if (extensionIndex != -1) {
                filePath
                    .substring(extensionIndex)
                    .equals(PDF_EXTENSION, ignoreCase = true)
            } else {
                false
            }
        }

        return false
    }
}
