/*
 * Shows one case post, taken from the launching intent's "item" extra, together with its comment
 * thread. Type "5" posts show an image pager or a single image. Type "6" posts play either a
 * YouTube watch URL in the embedded player or any other URL in a VideoView. The activity is also
 * the YouTube player's listener, so its ready and error callbacks play videoId, which onCreate
 * sets before the listener is registered. getPostComments leads to getData, which refills
 * postCommentsList; commentSendClicked cleans and checks the text before addComment posts it. Back
 * presses and leaving the app try to enter picture-in-picture, and onPictureInPictureModeChanged
 * hides or restores the views around the player.
 */
package co.evdator.doctor.aggregator.rarecases

import android.app.PictureInPictureParams
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.util.Rational
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.MediaController
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Social.CommentListAdapter
import co.evdator.doctor.Social.models.Post
import co.evdator.doctor.Social.models.PostAddComment
import co.evdator.doctor.Social.models.PostComment
import co.evdator.doctor.Social.models.PostCommentsResponse
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.KeyboardUtils
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment
import co.evdator.doctor.guessTheDiagnosis.ViewPagerAdapter
import co.evdator.doctor.likescomments.OnTouchListner

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_case_details.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CaseDetailsActivity : AppCompatActivity(), YouTubePlayerListener {
    private lateinit var mCommentListAdapter: CommentListAdapter
    /**
     * Shared with mCommentListAdapter, which is built over this same list; getData clears and
     * refills it in place, and sends its current size as the third argument of the comments
     * request, which is "0" on the first load.
     */
    private var postCommentsList: MutableList<PostComment> = ArrayList()
    private lateinit var item: Post
    private lateinit var callfrom:String
    private lateinit var onTouchListner: OnTouchListner
    private lateinit var context: Context
    private var videoId:String = ""

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        Constants.printLog("Hello13")
    }

    override fun onCurrentSecond(
        youTubePlayer: YouTubePlayer,
        second: Float
    ) {
        Constants.printLog("Hello455")
    }

    override fun onError(
        youTubePlayer: YouTubePlayer,
        error: PlayerConstants.PlayerError
    ) {
        // On any player error the same videoId is loaded again from 0 seconds, and the "pref_pip"
        // flag is still stored as "true".
        youTubePlayer.loadVideo(videoId, 0f);

        Utility.storeToSharedPref(
            "pref_pip",
            this@CaseDetailsActivity,
            "pref_pip_key",
            "true")
        Constants.printLog("Hello455dd"+error.name)
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {
        Constants.printLog("Hello4999")
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
    ) {
        Constants.printLog("Hello455999")
    }

    /**
     * Fires only after onCreate has added youtube_player_view as a lifecycle observer and
     * registered this listener, which happens only for type "6" posts with a YouTube URL; playback
     * then starts at 0 seconds.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {
        Utility.storeToSharedPref(
            "pref_pip",
            this@CaseDetailsActivity,
            "pref_pip_key",
            "true")
        youTubePlayer.loadVideo(videoId, 0f)
        Constants.printLog("Hello455999sss")
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        Constants.printLog("ssss"+state.name)
    }

    override fun onVideoDuration(
        youTubePlayer: YouTubePlayer,
        duration: Float
    ) {
        Constants.printLog("ss333ss")
    }

    override fun onVideoId(
        youTubePlayer: YouTubePlayer,
        videoId: String
    ) {
        Constants.printLog("234234"+videoId)
    }

    override fun onVideoLoadedFraction(
        youTubePlayer: YouTubePlayer,
        loadedFraction: Float
    ) {
        Constants.printLog("sssscdvfdbg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_case_details)
        context=this@CaseDetailsActivity
        // Every later step reads item, so the post must arrive as the serializable "item" extra.
        item = intent?.extras?.getSerializable("item") as Post
        if(item!=null){
             videoId=item.media_path.replace("https://www.youtube.com/watch?v=","")
        }
        System.out.print("videosdid"+videoId)
        // Hides the comment entry row while the soft keyboard is open and shows it when the
        // keyboard closes. It is only attached when the adapter calls onToucView, and a touch on
        // writeComment removes all such listeners again.
        val softKeyboardToggleListener = object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isKeyboardOpen: Boolean) {
                if (isKeyboardOpen) {
                    layoutComment.visibility=View.GONE
                } else {
                    layoutComment.visibility=View.VISIBLE
                }
            }
        }
        AggregatorSecondOpinionFragment.dontRefresh=true
        // Given to CommentListAdapter; when the adapter reports a touch on an EditText, the
        // keyboard toggle listener above is attached to this activity.
        onTouchListner=object : OnTouchListner {
            override fun onToucView(text: EditText?) {
                KeyboardUtils.addKeyboardToggleListener(
                    context as CaseDetailsActivity,
                    softKeyboardToggleListener
                )
            }

        }

        println("helo "+item.thumb_media_path)

        // Image posts: with diagnosisImages the pager gets a ViewPagerAdapter and its indicator is
        // hidden; without them the pager is hidden and media_path is loaded into ivVideoThumb with
        // a placeholder.
        if(item.postType.equals("5")) {
            videoView.visibility = View.GONE
            ivVideoThumb.visibility = View.GONE
            rlImages.visibility = View.VISIBLE
            vpImages.visibility = View.VISIBLE
            youtube_player_view.visibility = View.GONE
            if (item.diagnosisImages != null) {
                val adapter = ViewPagerAdapter(context, item.diagnosisImages, null)
                vpImages.setAdapter(adapter)
                diImages.setViewPager(vpImages)
                diImages.visibility = View.GONE
            } else {
                vpImages.visibility = View.GONE
                Glide.with(context as CaseDetailsActivity).load(item.media_path)
                    .placeholder(R.drawable.ic_evdator_background_thumbnail).into(ivVideoThumb)
            }
        }

        // Video posts: the PiP builder exists only on API 26 and later, and only for this post
        // type; the thumbnail loads first and the image area is hidden.
        if(item.postType.equals("6")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pictureInPictureParamsBuilder = PictureInPictureParams.Builder()
            }
            Glide.with(context as CaseDetailsActivity).load(item.thumb_media_path)
                .placeholder(R.drawable.ic_evdator_background_thumbnail).into(ivVideoThumb)

            vpImages.visibility = View.GONE
            diImages.visibility = View.GONE
            rlImages.visibility = View.GONE

            // Only URLs with the YouTube watch prefix use the embedded player. As a lifecycle
            // observer it follows the activity's lifecycle, and onReady later loads videoId.
            if(item.media_path.startsWith("https://www.youtube.com/watch")){
                youtube_player_view.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                ivVideoThumb.visibility=View.GONE
                vpImages.visibility = View.GONE
                lifecycle.addObserver(youtube_player_view)

                youtube_player_view.addYouTubePlayerListener(this)
            }else {

                // Any other URL plays in the VideoView through a MediaController anchored to it.
                // The thumbnail stays visible until onPrepared starts playback and hides it.
                val controller = MediaController(context)
                controller.setAnchorView(videoView)

                videoView.visibility = View.VISIBLE
                youtube_player_view.visibility = View.GONE
                videoView.setMediaController(controller)
                videoView.setVideoURI(Uri.parse(item.media_path))
                videoView.requestFocus()
                videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    // Start playback once prepared and hide the thumbnail
                    override fun onPrepared(mp: MediaPlayer) {

                        // Each video size change re-attaches and re-anchors the controller so it
                        // stays aligned with the resized view.
                        mp.setOnVideoSizeChangedListener { mp, width, height ->
                            videoView.setMediaController(controller)
                            controller.setAnchorView(videoView)
                        }
                        videoView.start()
                        ivVideoThumb.visibility = View.GONE

                    }
                })
            }
        }

        tvCaseTitle.text=item.postMessage
        // mLayoutManager only provides the orientation for the divider. The list gets its own new
        // LinearLayoutManager, and both are vertical by default.
        val mLayoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(
            commentsListView.context,
            mLayoutManager.orientation
        )
        commentsListView.layoutManager = LinearLayoutManager(context)
        commentsListView.addItemDecoration(dividerItemDecoration)

        mCommentListAdapter = CommentListAdapter(postCommentsList, context,onTouchListner)

        // The list is still empty here because comments load afterwards, so the cache size is 0.
        commentsListView.setItemViewCacheSize(postCommentsList.size)

        commentsListView.adapter = mCommentListAdapter
        // Default label, kept until a successful getData response reports a count.
        textViewCommentsCount.text="No Comments on this Post"
        getPostComments()

        ivCommentSend.setOnClickListener {
            commentSendClicked()
        }
        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener {
            onBackPressed()

        }

        // The title is "Case Videos" whenever a "callfrom" string extra is present. Without one,
        // the `as String` cast throws, and the catch sets "Case Details".
        try {
            callfrom = intent?.extras?.getString("callfrom") as String
            if(callfrom!=null){
                toolTitle_tv.text="Case Videos"
            }else{
                toolTitle_tv.text="Case Details"
            }
        }catch (e:Exception){
            toolTitle_tv.text="Case Details"
        }
        // A touch on the input removes every keyboard toggle listener and shows the entry row.
        // Returning false lets the EditText still handle the touch for focus and the cursor.
        writeComment.setOnTouchListener (object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                KeyboardUtils.removeAllKeyboardToggleListeners()
                layoutComment.visibility=View.VISIBLE
                return false
            }

        })
    }

    /**
     * Set only in onCreate, for type "6" posts on API 26 and later. Reading it in any other case
     * throws, and the try blocks in the PiP methods catch that.
     */
    private lateinit var pictureInPictureParamsBuilder: PictureInPictureParams.Builder

    /**
     * On API 26 and later, back always goes through startPictureInPictureFeature, which enters PiP
     * or falls back to a normal back. The keyboard is hidden only on older versions.
     */
    override fun onBackPressed() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startPictureInPictureFeature()
        } else {
            hideKeyboard()
            super.onBackPressed()
        }

    }

    /**
     * Without a network nothing is requested and the label stays at its default. Otherwise getData
     * runs 200 ms later on the main looper.
     */
    private fun getPostComments() {
        if(NetworkUtils.isNetworkAvailable(context)) {
            Handler().postDelayed({
                getData("getPostComments")
            }, 200)
        }
    }

    /**
     * A modal, non-cancelable progress dialog stays up until onResponse or onFailure dismisses it.
     */
    private fun getData(action : String) {
        val mFeedLoadingDialog = ProgressDialog(this)
        mFeedLoadingDialog.setTitle("Loading Data...")
        mFeedLoadingDialog.setCanceledOnTouchOutside(false)
        mFeedLoadingDialog.setCancelable(false)
        mFeedLoadingDialog.show()
        val service = ApiManager.getServicegtd()
        val call = service.getPostComments(
            action,
            item.postId,
            postCommentsList.size.toString() + "",
            Constants.User_id
        )
        call.enqueue(object : Callback<PostCommentsResponse?> {
            override fun onResponse(
                call: Call<PostCommentsResponse?>,
                response: Response<PostCommentsResponse?>
            ) {
                mFeedLoadingDialog.dismiss()
                if (response.isSuccessful) {


                    try{
                        // The description is rendered as HTML into tvCaseText, and any exception
                        // from it is swallowed so the comment handling below still runs.
                        tvCaseText.text= Html.fromHtml(response.body()!!.description)
                    }catch (e:java.lang.Exception){

                    }


                    // The list is replaced only when success is 1 and data is present. Clearing it
                    // first keeps a reload from duplicating rows.
                    if (response.body()!!.success != null && response.body()!!.success == 1) {
                    if (response.body()!!.data != null) {
                        postCommentsList.clear()
                        postCommentsList.addAll(response.body()!!.data)


                        val pos = postCommentsList.size - 1
                        commentsListView.scrollToPosition(pos)
                        // totalPostComments is parsed as an integer: "0" gives "No Comments on
                        // this Post", "1" gives "1 Comment on this Post", and "7" gives "7
                        // Comments on this Post". A non-numeric value throws NumberFormatException
                        // here.
                        textViewCommentsCount.text = when (Integer.parseInt(response.body()!!.totalPostComments)) {
                            0 -> "No Comments on this Post"
                            1 -> "${Integer.parseInt(response.body()!!.totalPostComments)} Comment on this Post"
                            else -> "${Integer.parseInt(response.body()!!.totalPostComments)} Comments on this Post"
                        }
                        mCommentListAdapter.notifyDataSetChanged(postCommentsList)
                    } else {
                        textViewCommentsCount.text="No Comments on this Post"
                    }
                    // After 500 ms the page scrolls back to the top, so it opens at the post
                    // rather than at the last comment reached by scrollToPosition above.
                    Handler().postDelayed({
                        runOnUiThread( {
                            try {
                                nestedScrollView.scrollTo(0, 0)
                            } catch (e: Exception) {
                            }
                        })
                    }, 500)
                }
            }
            }

            // A failure only dismisses the dialog, so the count label keeps its earlier text.
            override fun onFailure(call: Call<PostCommentsResponse?>, t: Throwable) {
                mFeedLoadingDialog.dismiss()

            }
        })
    }

    private fun commentSendClicked() {
        // trim with `it <= ' '` strips spaces, tabs, line breaks and other control characters at
        // both ends.
        var commentText = writeComment.text.toString().trim { it <= ' ' }
        // In multiline mode this removes the spaces at the start of each line and all but one
        // space of each inner run. Trailing spaces go too, so "hi   there  \n  ok" becomes "hi
        // there\nok".
        val regEx = "(?m)(^ *| +(?= |$))"
        // Starting at an empty line, this matches runs of further empty lines and keeps only the
        // captured break. With the previous step applied first, space-only lines count as empty,
        // so "a\n\n\n\nb" becomes "a\n\nb".
        val allWhitespace = "(?m)^$([\r\n]+?)(^$[\r\n]+?^)+"
        commentText = commentText.replace(regEx.toRegex(), "")
        commentText = commentText.replace(allWhitespace.toRegex(), "$1")
        // isValidate returns true for text that begins with one of its listed symbols. Such text
        // is cleared and reported as "Invalid Comment"; other text is then checked for being
        // empty.
        if (!isValidate(commentText)) {
            if (commentText.length == 0) {
                Utility.showSnackBar(rlImages,"Please enter comment.." , false,Snackbar.LENGTH_LONG)
            } else {
                if(NetworkUtils.isNetworkAvailable(context)) {
                    // The send button stays disabled until addComment's callback re-enables it, so
                    // one tap sends at most one request at a time.
                    ivCommentSend.setEnabled(false);
                    addComment(
                        mCommentListAdapter, writeComment,
                        item.postId,
                        commentText,
                        textViewCommentsCount
                    )
                }else{
                    Utility.showSnackBar(
                        rlImages,
                        "Please check your network connection.",
                        false,Snackbar.LENGTH_LONG
                    )
                }
            }
        } else {
            writeComment.setText("");
            Utility.showSnackBar(rlImages, "Invalid Comment", false,Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Sends the "addComments" request with the user id, the post id and the cleaned text. On
     * success the returned comment is appended through the adapter that was passed in, and the
     * input is cleared.
     */
    private fun addComment(commentListAdapter: CommentListAdapter,
                           writeComment:EditText,postId: String, commentText: String, mTextViewComments: TextView) {
        Log.e("addComment: ", Constants.User_id + " " + postId)
        if(NetworkUtils.isNetworkAvailable(context)) {

            val service = ApiManager.getServicegtd()
            val call = service.addCommentServlet(
                "addComments",
                Constants.User_id,
                postId,
                commentText
            )
            call.enqueue(object : Callback<PostAddComment?> {
                override fun onResponse(
                    call: Call<PostAddComment?>,
                    response: Response<PostAddComment?>
                ) {
                    if (response.isSuccessful) {
                        // A missing success value, or any value other than 1, shows a generic
                        // error and leaves the typed text in place.
                        if (response.body()!!.success == null || response.body()!!.success != 1) {
                            Utility.showSnackBar(
                                rlImages,
                                "Oops! Something went wrong.", false,Snackbar.LENGTH_LONG)

                        } else {


                                commentListAdapter.addPost(response.body()!!.data)
                                writeComment.setText("")
                                Handler().postDelayed({
                                    commentListAdapter.notifyDataSetChanged()
                                }, 100)

                            // The count comes from the returned comment's totalPostComments and
                            // stays 0 when data or the field is absent. The label uses the same
                            // wording as getData.
                            var commentCount = 0
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data.totalPostComments != null) {
                                    Log.e(
                                        "onResponsekii",
                                        response.body()!!.data.totalPostComments
                                    )
                                    commentCount = Integer.parseInt(response.body()!!.data.totalPostComments)
                                }
                            }
                            val str: String
                            str = when (commentCount) {
                                0 -> "No Comments on this Post"
                                1 -> "$commentCount Comment on this Post"
                                else -> {
                                    "$commentCount Comments on this Post"
                                }
                            }

                            // It first scrolls to commentCount, then after the 100 ms refresh to
                            // commentCount - 1. For a count of "3" that is index 2, the last of
                            // three rows.
                            commentsListView.scrollToPosition(commentCount)
                            mTextViewComments.text = str
                            Handler().postDelayed({
                                mCommentListAdapter.notifyDataSetChanged(postCommentsList)
                                commentsListView.scrollToPosition(commentCount-1)
                            }, 100)
                        }
                    }
                    // Whatever the response, the keyboard is hidden after 500 ms and the send
                    // button is enabled again. onFailure does both at once.
                    Handler().postDelayed({
                        hideKeyboard()
                    }, 500)
                    ivCommentSend.setEnabled(true);

                }

                override fun onFailure(call: Call<PostAddComment?>, t: Throwable) {
                    hideKeyboard()
                    ivCommentSend.setEnabled(true);
                }
            })
        }

    }

    /**
     * When no view has focus, `currentFocus!!` throws; the exception is caught and its stack trace
     * printed, so the call then has no other effect.
     */
    internal fun hideKeyboard() {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns true when the text starts with any listed symbol, and true means the comment is
     * rejected. "#tag" gives true, while "Hello" and the empty string give false.
     */
    private fun isValidate(devideId: String): Boolean {
        Constants.printLog("Hello5")
        var isStartWith = false
        val StartsWith = arrayOf(".", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", ":", ";", "'", "<", ",", ">", ".", "?", "/")
        for (i in StartsWith.indices) {
            if (devideId.startsWith(StartsWith[i])) {
                isStartWith = true
                break
            }
        }
        return isStartWith
    }

    /**
     * Stores the "pref_pip" flag, then takes the aspect ratio from the visible player's size; for
     * example, a 1080×608 view gives Rational(1080, 608). setAspectRatio changes the builder
     * itself, so the second build() keeps the ratio. If the builder was never set, or entering PiP
     * throws, a normal back is performed instead.
     */
    private fun startPictureInPictureFeature() {
        Constants.printLog("Hello4")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utility.storeToSharedPref(
                "pref_pip",
                this@CaseDetailsActivity,
                "pref_pip_key",
                "true"
            )
            if(item.media_path.startsWith("https://www.youtube.com/watch")) {

                ivVideoThumb.visibility=View.GONE;
                vpImages.visibility=View.GONE


                videoView.visibility = View.GONE
                val aspectRatio = Rational(youtube_player_view.width, youtube_player_view.height)
                try {
                    pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
                } catch (e:Exception){
                    super.onBackPressed()
                }
            }else {
                val aspectRatio = Rational(videoView.width, videoView.height)
                try {
                    pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
                } catch (e:Exception){
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs when the user leaves the activity, for example with Home, and tries the same PiP entry
     * as back when not already in PiP. Here errors are ignored, and the "pref_pip" flag is not
     * stored.
     */
    override fun onUserLeaveHint() {
        Constants.printLog("sdfsdfgsdfgsdbfb"+isInPictureInPictureMode())
        if (!isInPictureInPictureMode()) {
            if(item.media_path.startsWith("https://www.youtube.com/watch")) {

                ivVideoThumb.visibility=View.GONE;
                vpImages.visibility=View.GONE


                videoView.visibility = View.GONE
                val aspectRatio = Rational(youtube_player_view.width, youtube_player_view.height)
                try {
                    pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
                } catch (e:Exception){

                }
            }else {
                val aspectRatio = Rational(videoView.width, videoView.height)
                try {
                    pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
                    enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
                } catch (e:Exception){
                }
            }
        }
    }

    /**
     * Stores the PiP state as a boolean preference. In PiP every view except the two players is
     * hidden.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        Constants.printLog("Hello2"+newConfig+isInPictureInPictureMode)
        Utility.storeToSharedPref(
            "pref_pip_mode",
            this@CaseDetailsActivity,
            "pref_pip_mode_key",
            isInPictureInPictureMode
        )
        // videoView and youtube_player_view are never changed in this method except for the
        // YouTube case below, so the active player keeps the visibility onCreate gave it.
        if (isInPictureInPictureMode) {
            tool.visibility = View.GONE
            rlImages.visibility = View.GONE
            llBottom.visibility=View.GONE
            ivVideoThumb.visibility=View.GONE
            vpImages.visibility=View.GONE
            diImages.visibility=View.GONE
            tvCaseTitle.visibility=View.GONE
            tvCaseText.visibility=View.GONE
            textViewCommentsCount.visibility=View.GONE
            commentsListView.visibility=View.GONE
            layoutComment.visibility=View.GONE
        } else {
            tool.visibility = View.VISIBLE
            rlImages.visibility = View.VISIBLE
            llBottom.visibility=View.VISIBLE
            ivVideoThumb.visibility=View.VISIBLE
            vpImages.visibility=View.VISIBLE
            diImages.visibility=View.VISIBLE
            tvCaseTitle.visibility=View.VISIBLE
            tvCaseText.visibility=View.VISIBLE
            textViewCommentsCount.visibility=View.VISIBLE
            commentsListView.visibility=View.VISIBLE
            layoutComment.visibility=View.VISIBLE

            // Restoring shows every view, so video posts hide the image area, thumbnail, pager and
            // indicator again. YouTube posts also hide the native `VideoView`.
            if (item.postType.equals("6")) {
                rlImages.visibility = View.GONE
                ivVideoThumb.visibility = View.GONE
                vpImages.visibility = View.GONE
                diImages.visibility = View.GONE
                if(item.media_path.startsWith("https://www.youtube.com/watch")) {
                    videoView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs when an intent reaches this existing instance. The intent must not be null, and item
     * keeps the post read in onCreate.
     */
    override fun onNewIntent( intent:Intent?) {
        // Updates to the existing activity
        super.onNewIntent(intent)
        Constants.printLog("Hello1")
        updateVideoView(intent!!)
    }

    private fun updateVideoView(i: Intent) {
        Constants.printLog("Hello")
    }
}
