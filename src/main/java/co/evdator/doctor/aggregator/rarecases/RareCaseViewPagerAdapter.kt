/*
 * Supplies the pages of a ViewPager, one per entry in imageList, each an inflated
 * row_rare_slide_img view whose ImageView is filled asynchronously by Glide. The page view itself
 * is the key object: instantiateItem adds and returns it, isViewFromObject compares by identity,
 * and destroyItem removes it. Tapping a page opens CaseDetailsActivity with the post when one was
 * given, or else shows the same image in a full-screen dialog.
 */
package co.evdator.doctor.aggregator.rarecases

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import co.evdator.doctor.R
import co.evdator.doctor.Social.models.Post
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * The single post applies to every page, so all pages share the same tap behaviour.
 */
class RareCaseViewPagerAdapter(// Context object
    internal var context: Context,
    // Array of images
    internal var imageList: List<PostImage>, internal val post: Post?
) : PagerAdapter() {

    override fun getCount(): Int {

        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {

        // Identity is enough because instantiateItem returns the very view it added to the
        // container.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        val itemView = inflater.inflate(R.layout.row_rare_slide_img, container,
            false)

        // Locate the ImageView in row_rare_slide_img.xml
        val itemImage = itemView.findViewById<View>(R.id.item_image) as ImageView

        // Capture position and set results to the ImageView
        Glide.with(context).load(imageList[position].imagePath).placeholder(R.drawable.ic_evdator_background_thumbnail).into<SimpleTarget<GlideDrawable>>(object : SimpleTarget<GlideDrawable>() {

            // The drawable is set only once loading finishes; the target keeps a reference to this
            // page's ImageView.
            override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                itemImage.setImageDrawable(resource)
            }

        })

        // The lambda captures position, so each page reopens its own image.
        itemImage.setOnClickListener(View.OnClickListener {

            if (post!=null) {

                // A post is attached: open its case details
                val mIntent = Intent(context, CaseDetailsActivity::class.java)
                // The post is passed under the key "item".
                mIntent.putExtra("item", post)


                context.startActivity(mIntent)
            }else {

                // No post: show the image full screen in a dialog
                val dialog = Dialog(context)
                dialog.setContentView(R.layout.dg_full_img)

                val image: ImageView

                image = dialog.findViewById<View>(R.id.dg_img) as ImageView

                val name = dialog.findViewById<View>(R.id.txt_name) as TextView

                val close = dialog.findViewById<View>(R.id.btn_close) as Button

                // The close button is made visible here, and the name label is hidden below.
                close.visibility = View.VISIBLE

                // The !! throws if the dialog has no window.
                dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

                // The image is stretched to fill the dialog in both dimensions.
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                image.layoutParams = layoutParams


                name.visibility = View.GONE

                // The image is loaded again from the same path straight into the dialog's
                // ImageView.
                Glide.with(context).load(imageList[position].imagePath).placeholder(R.drawable.ic_evdator_background_thumbnail).into(image)

                if (!dialog.isShowing) {
                    dialog.show()
                }
                // The listener is attached after show(); tapping close dismisses this dialog.
                close.setOnClickListener { dialog.dismiss() }

            }

        })

        // Add the item view to the ViewPager
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Remove the item view from the ViewPager
        (container as ViewPager).removeView(`object` as RelativeLayout)

    }
}
