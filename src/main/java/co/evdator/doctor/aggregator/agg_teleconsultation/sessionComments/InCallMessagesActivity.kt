/*
 * Shows the comments for one session during a call and lets the user post a new one. onCreate
 * calls init, which obtains SessionCommentsViewModel, reads the session id from the launching
 * intent and asks the view model to load that session's comments. Four LiveData observers then
 * drive the screen: the swipe-refresh spinner, a touch-blocking progress overlay, the switch
 * between the list and the empty-state panel, and rebuilding of the comment rows. Pull-to-refresh
 * repeats the initial load, and the send icon validates the typed text before passing it to the
 * view model. init reads the lateinit view fields, so those fields must be bound before it runs.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.sessionComments.viewModel.SessionCommentsViewModel

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class InCallMessagesActivity : BaseActivity() {
    
    private lateinit var viewModel: SessionCommentsViewModel
    /**
     * Holds an empty string until init reads the intent extra. Every load, refresh and send uses
     * this value.
     */
    private var sessionId = ""
    
    lateinit var ivInCallMessagesBack: AppCompatImageView
    
    lateinit var mTvInCallMessagesTitle: MaterialTextView
    
    lateinit var sfInCallMessages: SwipeRefreshLayout
    
    lateinit var llInCallMessagesAddSessionComments: LinearLayoutCompat
    
    lateinit var llInCallMessagesSendMessage: LinearLayoutCompat
    
    lateinit var edtInCallMessagesMessage: TextInputEditText
    
    lateinit var ivInCallMessagesSendMessage: AppCompatImageView
    
    lateinit var llInCallMessagesNoData: LinearLayoutCompat
    
    lateinit var tvPbLoadingMsg: AppCompatTextView
    
    lateinit var llPbLayout: MaterialCardView
    
    override fun getContentView() = R.layout.activity_in_call_messages
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    
    /**
     * The refresh listener is attached before the first load, so a pull made during that load
     * issues the same request again.
     */
    private fun init() {
        viewModel = ViewModelProvider(this).get(SessionCommentsViewModel::class.java)
        // Resets the loading flag before any request, so the overlay starts out hidden.
        viewModel.updateProgressBarValue(false)
        setSwipeRefresh()
        
        if (intent != null)
            sessionId = intent.getStringExtra("sessionId").toString()
        
        // Initial load. This is the same call the pull-to-refresh listener makes.
        viewModel.checkUpdateInCallMessages(this@InCallMessagesActivity, sessionId)
        
        viewModel.isSwipeRefreshing.observe(this, Observer {
            sfInCallMessages.isRefreshing = it
        })
        
        viewModel.progressBarIsLoading.observe(this, Observer {
            if (it)
                this.showProgressBar()
            else
                this.hideProgressBar()
        })
        
        // Only a count of exactly 0 shows the empty-state panel. A null count is treated like a
        // non-empty one: for example, null or 3 shows the list and hides the no-data panel.
        viewModel.commentsCount.observe(this, Observer {
            if (it == null || it != 0) {
                llInCallMessagesAddSessionComments.visibility = View.VISIBLE
                llInCallMessagesNoData.visibility = View.GONE
            } else {
                llInCallMessagesAddSessionComments.visibility = View.GONE
                llInCallMessagesNoData.visibility = View.VISIBLE
            }
        })
        
        // Every change to the comment data rebuilds the whole list rather than adding single rows.
        viewModel.commentsData.observe(this, Observer {
            setCommentsRecords()
        })
        
        ivInCallMessagesSendMessage.setOnClickListener {
            checkValidation()
        }
        
        ivInCallMessagesBack.setOnClickListener {
            onBackPressed()
        }
    }
    
    private fun setSwipeRefresh() {
        sfInCallMessages.setOnRefreshListener {
            viewModel.checkUpdateInCallMessages(this@InCallMessagesActivity, sessionId)
        }
        
        sfInCallMessages.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        )
    }
    
    /**
     * Whitespace-only input such as "   " trims to empty, so it is rejected with a toast and focus
     * returns to the field. Valid text is trimmed, and the field is cleared before the comment is
     * handed to the view model.
     */
    private fun checkValidation() {
        if (edtInCallMessagesMessage.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter a comment!", Toast.LENGTH_SHORT).show()
            edtInCallMessagesMessage.requestFocus()
        } else {
            val comment = edtInCallMessagesMessage.text.toString().trim()
            edtInCallMessagesMessage.setText("")
            viewModel.initAddSessionComment(this@InCallMessagesActivity, Constants.User_id, sessionId, comment)
        }
    }
    
    /**
     * Clears the existing rows, then inflates one row per string in commentsData, in list order.
     * The !! requires commentsData to be non-null whenever its observer fires; a null value throws
     * here.
     */
    private fun setCommentsRecords() {
        llInCallMessagesAddSessionComments.removeAllViews()
        
        val size = viewModel.commentsData.value!!.size
        
        for (i in 0 until size) {
            // Inflating with a null parent means the row root's layout parameters from XML are not
            // applied; the container's defaults are used instead.
            val view = layoutInflater.inflate(R.layout.item_layout_comment_preview, null)
            val comment = view.findViewById<MaterialTextView>(R.id.mTv_itemCommentsPreview_sessionComment)
            
            comment.text = viewModel.commentsData.value!![i]
            
            llInCallMessagesAddSessionComments.addView(view)
        }
    }
    
    /**
     * Pairs with hideProgressBar: the window stays untouchable until the progress flag turns false
     * and the flag is cleared again.
     */
    private fun showProgressBar() {
        tvPbLoadingMsg.setText(R.string.please_wait)
        llPbLayout.visibility = View.VISIBLE
        // Block touches while loading
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }
    
    /**
     * Hides the overlay and restores touch input that showProgressBar blocked.
     */
    private fun hideProgressBar() {
        llPbLayout.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
    
}
