/*
 * Shows a feed of posts in a RecyclerView, with a case layout for most posts and a video layout
 * for posts whose type is "2", and lets the user follow, like and share each post. Both holder
 * types bind their row from the shared items list and then send clicks to the adapter's private
 * helpers. The follow and like helpers send Retrofit calls with the global User_id and the post's
 * postId, and on success they change the Post inside items. They then call notifyItemChanged,
 * which binds the row again from that Post. As a result, items is the one source of row state, and
 * the callbacks write back into it in place.
 */
package co.evdator.doctor.aggregator.rarecases

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Social.MyBounceInterpolator
import co.evdator.doctor.Social.models.Post
import co.evdator.doctor.Social.models.SuccessResponse
import co.evdator.doctor.Utils.Constants.User_id
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.follow.FollowResponse
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.rare_case_item.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

/**
 * items is changed in place by the follow and like callbacks, so any list handed in here is shared
 * with the adapter and sees those changes; context is used for inflating views, starting
 * activities, dialogs and network checks.
 */
class RareCaseAdapter(val items: ArrayList<Post>, val context: Context) : RecyclerView.Adapter<RareCaseAdapter.BaseViewHolder<*>>() {

    /**
     * Binds a "case" row: author texts, follow and like state, an optional image pager that opens
     * the details screen, and click handlers for likes, shares and follow.
     */
    inner class CaseViewHolder(itemView: View) : BaseViewHolder<Post>(itemView) {
        var view: View = itemView

        override fun bind(item: Post) {
            view.tvName.text = item.firstname
            view.tvDateText.text = item.postedDatetime
            view.tvPersonDetails.text = item.firstname + " " + item.lastname

            // Only "1" and "0" change the label and icon; any other value, null included, leaves
            // the follow views as they were from the last post this recycled view showed.
            when (item.is_followed) {
                "1" -> {
                    item.is_followed = "1"
                    view.tvFollow.text = "Followed"
                    view.ivFollow.setImageResource(R.drawable.green_follow_hollow)
                }
                "0" -> {
                    item.is_followed = "0"
                    view.tvFollow.text = "Follow"
                    view.ivFollow.setImageResource(R.drawable.green_outline)
                }
            }

            // Like state uses the same drawables as follow state: 1 shows the hollow icon and 0
            // shows the outline; other values leave the icon from the previous bind.
            when(item.isPostLike){
                0 -> {
                    item.isPostLike = 0
                    view.ivLikes.setImageResource(R.drawable.green_outline)
                }
                1 -> {
                    item.isPostLike = 1
                    view.ivLikes.setImageResource(R.drawable.green_follow_hollow)
                }
            }

            // The pager adapter and click listener are cleared first because the view is recycled,
            // so a post with null diagnosisImages would otherwise keep the previous post's images
            // and click target.
            view.vpImages.adapter = null
            view.vpImages.setOnClickListener(null)
            item.diagnosisImages?.let {

                // The pager receives the Post looked up by the holder's current layoutPosition,
                // not by the item argument.
                val viewPagerAdapter = RareCaseViewPagerAdapter(context, item.diagnosisImages!!, items[layoutPosition])
                view.vpImages.adapter = viewPagerAdapter
                view.diImages.setViewPager(view.vpImages)
                // The indicator is attached to the pager but kept hidden.
                view.diImages.visibility = View.GONE

                // items[layoutPosition] is read when the click happens, so the details screen gets
                // the Post at the row's position at that moment, passed as the "item" extra.
                view.vpImages.setOnClickListener {
                    val intent = Intent(context, CaseDetailsActivity::class.java)
                    intent.putExtra("item", items[layoutPosition])
                    context.startActivity(intent)
                }
            }

            // user image

            Glide.with(context)
                    .load(R.drawable.ic_agg_articles_placeholder)
                    .into(view.ivProfile)

            // The label and the icon both start the same like or unlike request, using the
            // position at click time and the whole row view.
            view.tvLikes.setOnClickListener {
                sendLikeUnlike(layoutPosition, items[layoutPosition], view)
            }
            view.ivLikes.setOnClickListener {
                sendLikeUnlike(layoutPosition, items[layoutPosition], view)
            }

            // Sharing uses the item captured at bind time rather than a lookup by position.
            view.ivShares.setOnClickListener {
                shareText(item)
            }

            view.tvShares.setOnClickListener {
                shareText(item)
            }

            // The action is chosen from the visible label, trimmed and compared without regard to
            // case: "Follow" sends flag "1" to follow, and any other text, such as "Followed",
            // sends "0" to unfollow.
            view.ivFollow.setOnClickListener {
                val followBtnType: String = view.tvFollow.text.toString().trim { it <= ' ' }
                if (followBtnType.equals("Follow", true)) {
                    callFollowApi("1", layoutPosition, view)
                } else {
                    callFollowApi("0", layoutPosition, view)
                }
            }

            view.tvFollow.setOnClickListener {
                val followBtnType: String = view.tvFollow.text.toString().trim { it <= ' ' }
                if (followBtnType.equals("Follow", true)) {
                    callFollowApi("1", layoutPosition, view)
                } else {
                    callFollowApi("0", layoutPosition, view)
                }
            }
        }
    }

    /**
     * Binds a video row the same way as a case row, but without the image pager, the indicator,
     * the details click or the profile image load.
     */
    inner class VideoViewHolder(itemView: View) : BaseViewHolder<Post>(itemView){
        var view: View = itemView

        override fun bind(item: Post) {
            view.tvName.text = item.firstname
            view.tvDateText.text = item.postedDatetime
            view.tvPersonDetails.text = item.firstname + " " + item.lastname

            when (item.is_followed) {
                "1" -> {
                    item.is_followed = "1"
                    view.tvFollow.text = "Followed"
                    view.ivFollow.setImageResource(R.drawable.green_follow_hollow)
                }
                "0" -> {
                    item.is_followed = "0"
                    view.tvFollow.text = "Follow"
                    view.ivFollow.setImageResource(R.drawable.green_outline)
                }
            }

            when(item.isPostLike){
                0 -> {
                    item.isPostLike = 0
                    view.ivLikes.setImageResource(R.drawable.green_outline)
                }
                1 -> {
                    item.isPostLike = 1
                    view.ivLikes.setImageResource(R.drawable.green_follow_hollow)
                }
            }

            view.tvLikes.setOnClickListener {
                sendLikeUnlike(layoutPosition, items[layoutPosition], view)
            }
            view.ivLikes.setOnClickListener {
                sendLikeUnlike(layoutPosition, items[layoutPosition], view)
            }

            view.ivShares.setOnClickListener {
                shareText(item)
            }

            view.tvShares.setOnClickListener {
                shareText(item)
            }

            view.ivFollow.setOnClickListener {
                val followBtnType: String = view.tvFollow.text.toString().trim { it <= ' ' }
                if (followBtnType.equals("Follow", true)) {
                    callFollowApi("1", layoutPosition, view)
                } else {
                    callFollowApi("0", layoutPosition, view)
                }
            }

            view.tvFollow.setOnClickListener {
                val followBtnType: String = view.tvFollow.text.toString().trim { it <= ' ' }
                if (followBtnType.equals("Follow", true)) {
                    callFollowApi("1", layoutPosition, view)
                } else {
                    callFollowApi("0", layoutPosition, view)
                }
            }

        }
    }

    companion object {
        /**
         * Internal view type codes returned by getItemViewType: TYPE_ONE inflates rare_case_item
         * and TYPE_TWO inflates rare_video_item.
         */
        private const val TYPE_ONE = 0
        private const val TYPE_TWO = 1
    }

    /**
     * The else branch can only run if getItemViewType returns something other than the two codes,
     * which it never does as shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_ONE -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.rare_case_item, parent, false)
                CaseViewHolder(view)
            }
            TYPE_TWO -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.rare_video_item, parent, false)
                VideoViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Maps postType to a layout: "2" gives the video row, and "1", null or any other value gives
     * the case row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].postType) {
            "1" -> TYPE_ONE
            "2" -> TYPE_TWO
            else -> TYPE_ONE
        }
    }

    /**
     * The holder is typed BaseViewHolder<*>, so bind(Post) cannot be called on it directly; the
     * when smart-casts it to a concrete holder first.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is CaseViewHolder -> {
                holder.bind(item)
            }

            is VideoViewHolder -> {
                holder.bind(item)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Base type for holders that bind one value of type T into their itemView.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: T)
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the poster's first and last name in the message
     * and opens the system chooser, so the user picks the receiving app.
     */
    private fun shareText(post: Post) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + post.firstname + " " + post.lastname + "'s post on Evdator Dr. You can check the post out using the link http://short.example/app")
        context.startActivity(Intent.createChooser(sharingIntent, "Send To"))
    }

    /**
     * Sends a follow ("1") or unfollow ("0") request for the post at layoutPosition and shows a
     * progress dialog that cannot be dismissed until the request ends.
     */
    private fun callFollowApi(flag: String, layoutPosition: Int, view: View) {
        // Both Retrofit callbacks dismiss the dialog before any other work, so it closes on
        // success, error and failure alike.
        val progressDialog = ProgressDialog(context)
        progressDialog.setTitle("Following...")
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()

        // The Post is read once before the request; the callback changes this same object and
        // stores it back at the same index.
        val post: Post = items[layoutPosition]
        val call = ApiManager.getServicegtd().addFollowPost(User_id, post.postId, flag)

        call.enqueue(object : Callback<FollowResponse> {
            override fun onResponse(call: Call<FollowResponse>, response: Response<FollowResponse>) {
                progressDialog.dismiss()
                if (response.isSuccessful) {
                    Log.e("onResponse: ", response.body()?.success.toString())
                    // A successful HTTP reply with a null success field shows the error snackbar
                    // and leaves post and view unchanged.
                    if (response.body()!!.success != null) {

                        val success = response.body()!!.success
                        // success == 1 applies the requested state; any other value sets the
                        // opposite of what was asked, for example flag "1" with success 0 ends in
                        // "Follow" and is_followed "0".
                        if (success == 1) {
                            if (flag == "1") {
                                view.tvFollow.text = "Followed"
                                view.ivFollow.setImageResource(R.drawable.green_follow_hollow)
                                post.is_followed = "1"
                            } else {
                                post.is_followed = "0"
                                view.tvFollow.text = "Follow"
                                view.ivFollow.setImageResource(R.drawable.green_outline)
                            }
                        } else {
                            // When the server rejects the change, the row is reset to the state
                            // opposite the requested flag.
                            if (flag == "1") {
                                post.is_followed = "0"
                                view.tvFollow.text = "Follow"
                                view.ivFollow.setImageResource(R.drawable.green_outline)
                            } else {
                                post.is_followed = "1"
                                view.tvFollow.text = "Followed"
                                view.ivFollow.setImageResource(R.drawable.green_follow_hollow)
                            }
                        }

                        // Passing post as the payload still ends in a full bind, because
                        // onBindViewHolder has no payload overload and binds again from items.
                        items[layoutPosition] = post
                        notifyItemChanged(layoutPosition, post)
                    } else {
                        Utility.showSnackBar(view.tvFollow, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG)
                    }
                } else {
                    Utility.showSnackBar(view.tvFollow, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG)
                }
            }

            // Network or conversion failures only dismiss the dialog and show the snackbar; follow
            // state and items stay unchanged.
            override fun onFailure(call: Call<FollowResponse>, t: Throwable) {
                progressDialog.dismiss()
                Utility.showSnackBar(view.tvFollow, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG)
            }
        })
    }

    /**
     * Sends an unlike when isPostLike is 1 and a like for any other value, then updates the Post's
     * like flag and count from the response and plays a bounce animation.
     */
    private fun sendLikeUnlike(position: Int, post: Post, view: View){
        val call: Call<SuccessResponse>
        if (post.isPostLike == 1) {
            call = ApiManager.getServicegtd().postUnlike("postUnlike", User_id, post.postId)
        } else {
            call = ApiManager.getServicegtd().postLike("postLike", User_id, post.postId)
        }

        // The row view stops taking clicks while a request is in flight; both callbacks make it
        // clickable again.
        view.isClickable = false

        // When offline, the request is never sent and only a snackbar is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
            call.enqueue(object : Callback<SuccessResponse> {
                override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
                    view.isClickable = true

                    if (response.isSuccessful) {
                        // A success field other than 1 shows an error and leaves the Post
                        // unchanged.
                        if (response.body()!!.success != 1) {
                            Utility.showSnackBar(view.findViewById<View>(R.id.ivLikes) as ImageView, "Something went wrong.", false, Snackbar.LENGTH_LONG)
                        } else {
                            // totalLikes must hold a plain integer string, or parseInt throws; for
                            // example "10" becomes 9 after an unlike or 11 after a like.
                            var likesCount = Integer.parseInt(post.totalLikes)
                            if (post.isPostLike == 1) {

                                post.isPostLike = 0

                                likesCount--
                                post.totalLikes = "$likesCount"

                            } else {
                                post.isPostLike = 1
                                post.totalLikes = "" + (likesCount + 1).toString()

                            }

                            // The count the server sends in data replaces the locally adjusted
                            // count, so the stored total follows the server.
                            post.totalLikes = response.body()!!.data.toString() + ""

                            // The changed Post is written back at the position from click time and
                            // the row is bound again, which refreshes the like icon.
                            items[position] = post
                            notifyItemChanged(position, post)

                            // The whole row view gets a scale-up with a bounce interpolator of 0.5
                            // and 5.0.
                            val myAnim = AnimationUtils.loadAnimation(context, R.anim.fab_scale_up_anim)
                            val interpolator = MyBounceInterpolator(0.5, 5.0)
                            myAnim.interpolator = interpolator
                            view.startAnimation(myAnim)

                            // The like icon is found inside the row view and gets its own
                            // scale-up, followed by a fade-out once that ends.
                            val ivHeart = view.findViewById<View>(R.id.ivLikes) as ImageView
                            ivHeart?.let {
                                it.visibility = View.VISIBLE
                                val myAnimOverLay = AnimationUtils.loadAnimation(context, R.anim.fab_scale_up_anim)

                                myAnim.interpolator = MyBounceInterpolator(0.5, 5.0)
                                ivHeart.startAnimation(myAnimOverLay)
                                // The posted visibility reset runs 300 ms later on the thread that created the
                                // Handler, whatever state the animations are in by then.
                                Handler().postDelayed({ ivHeart.visibility = View.VISIBLE }, 300L)
                                myAnimOverLay.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation) {}

                                    override fun onAnimationRepeat(animation: Animation) {}

                                    override fun onAnimationEnd(animation: Animation) {

                                        // When the scale-up ends, a fade-out starts, and its end
                                        // keeps the heart visible.
                                        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                                        ivHeart.startAnimation(fadeOut)

                                        fadeOut.setAnimationListener(object : Animation.AnimationListener {
                                            override fun onAnimationStart(animation: Animation) {}

                                            override fun onAnimationRepeat(animation: Animation) {
                                                ivHeart.visibility = View.VISIBLE
                                            }

                                            override fun onAnimationEnd(animation: Animation) {
                                                ivHeart.visibility = View.VISIBLE
                                            }
                                        })
                                    }
                                })
                            }
                        }
                    }
                }

                // Failure does not change the Post; a second connectivity check picks the message
                // shown.
                override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                    view.isClickable = true
                    val ivLike = view.findViewById<View>(R.id.ivLikes) as ImageView
                    // Being offline at failure time gives the network message, and any other
                    // failure gives the generic one.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Utility.showSnackBar(ivLike, "Please check your network connection", false, Snackbar.LENGTH_LONG)
                    } else {
                        Utility.showSnackBar(ivLike, "Request cannot be processed.", false, Snackbar.LENGTH_LONG)
                    }
                }
            })
        } else {
            // The offline snackbar is anchored on the like icon, the same anchor used by the
            // callbacks.
            val ivLike = view.findViewById<View>(R.id.ivLikes) as ImageView
            Utility.showSnackBar(ivLike, "Please check your network connection.", false, Snackbar.LENGTH_LONG)
        }
    }
}
