/*
 * Feeds a ViewPager one page per MediaDataModel, each page an image view that shows either a
 * document-type icon or the media itself through Glide, and opens the media path through Helper
 * when tapped. instantiateItem inflates a page, adds it to the container and returns that same
 * view as the page key, so isViewFromObject compares by identity and destroyItem removes exactly
 * that view. instantiateItem reads the list through !!, so it relies on getCount reporting zero
 * pages whenever the list is null.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.bumptech.glide.Glide

import java.util.ArrayList

class CustomPagerAdapter(
    context: AppCompatActivity,
    itemArrayList: ArrayList<MediaDataModel>?
) : PagerAdapter() {
    var itemArrayList: ArrayList<MediaDataModel>?=itemArrayList
    var context: AppCompatActivity=context

    /**
     * A null list gives zero pages, so the pager never asks for a page from it.
     */
    override fun getCount(): Int {
        return if (itemArrayList != null) {
            itemArrayList!!.size
        } else {
            0
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // attachToRoot is false because the view is added to the container explicitly before
        // returning.
        val viewItem =
            context.layoutInflater.inflate(R.layout.item_layout_record_media_slider, container, false)

        val imageViewCard = viewItem.findViewById<AppCompatImageView>(R.id.iv_recordMediaSlider_expandedImage)


        // When this check fails no image is loaded, but the click listener below is still
        // attached.
        if (Helper.isValidContextForGlide(context) ){
            val getFileExtension = itemArrayList!![position].mediaPath
            val fileExtension = Helper.getFileExtensionFromFilePath(getFileExtension)
            // Documents show a type icon; anything else is loaded from its media path
            Glide.with(context)
                .load(
                    when (fileExtension) {
                        "pdf" -> {
                            R.drawable.img_pdf
                        }

                        "doc","docx" -> {
                            R.drawable.img_google_docs
                        }

                        "xls","xlsx" -> {
                            R.drawable.img_google_sheets
                        }
                        "txt" -> {
                            R.drawable.img_google_txt
                        }
                        else -> {
                            itemArrayList!![position].mediaPath
                        }
                    }
                )
                .into(imageViewCard)

        }
        imageViewCard.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The position captured at creation indexes the list at click time, so the list
                // must still hold that index.
                Helper().openWebIntent(context,itemArrayList!![position].mediaPath)
            }

        })

        (container).addView(viewItem)
        return viewItem
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // The cast holds because instantiateItem returns the page view itself as the key.
        container.removeView(`object` as View)
    }


}
