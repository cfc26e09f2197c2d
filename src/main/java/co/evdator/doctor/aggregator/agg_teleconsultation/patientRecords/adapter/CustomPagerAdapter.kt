/*
 * Shows media attachments as swipeable full-size pages, one page per entry in the given list. Each
 * page either shows a document-type icon or loads the entry's media path through Glide, and a tap
 * on it opens that same path through Helper. Each page view is inflated, added to the container
 * and returned as its own key. The pager then matches views to keys by identity and removes the
 * view when the page is destroyed.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.bumptech.glide.Glide

class CustomPagerAdapter(
    var context: AppCompatActivity,
    var itemArrayList: ArrayList<MediaDataModel>?
) : PagerAdapter() {


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = context.layoutInflater
        val view: View =
            inflater.inflate(R.layout.item_layout_record_media_slider, container, false)

        val iv_recordMediaSlider_expandedImage =
            view.findViewById<AppCompatImageView>(R.id.iv_recordMediaSlider_expandedImage)

        // Image loading is skipped when Helper rejects the context, but the page is still added
        // and still opens the path when tapped.
        if (Helper.isValidContextForGlide(context)) {
            var url = itemArrayList!![position].mediaPath
            var fileExtension = Helper.getFileExtensionFromFilePath(itemArrayList!![position].mediaPath)
            // Documents show a type icon, anything else is loaded from its path
            var placeHolder: Any? = null
            // Extensions are matched with exact string equality, so "docx" gets the docs icon
            // while any extension not listed falls through to loading the path.
            if (fileExtension.equals("pdf")) {
                placeHolder = R.drawable.img_pdf
            } else if (fileExtension.equals("txt")) {
                placeHolder = R.drawable.img_google_txt
            } else if (fileExtension.equals("doc") || fileExtension.equals("docx")) {
                placeHolder = R.drawable.img_google_docs
            } else if (fileExtension.equals("xls") || fileExtension.equals("xlsx")) {
                placeHolder = R.drawable.img_google_sheets
            } else {
                placeHolder = url
            }

            Glide.with(context!!)
                .load(placeHolder)
                .into(iv_recordMediaSlider_expandedImage)
        }

        // The tap action ignores the file type and always hands the raw media path to Helper.
        iv_recordMediaSlider_expandedImage.setOnClickListener {
            Helper().openWebIntent(context, itemArrayList!![position].mediaPath)
        }



        // Adding the view here and returning it is what lets isViewFromObject and destroyItem find
        // the page again later.
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        // A null list reports zero pages, so instantiateItem is never asked to index into it.
        return if (itemArrayList != null) itemArrayList!!.size else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem only ever returns the inflated View.
        container.removeView(`object` as View)
    }

}
