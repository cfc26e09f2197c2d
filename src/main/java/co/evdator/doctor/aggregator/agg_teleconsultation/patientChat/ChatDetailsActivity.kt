/*
 * Runs the doctor's chat screen with one patient: it loads and pages through messages, sends text,
 * and stages camera, gallery, video and document attachments before sending them. The patient and
 * chat id come in through the intent, and the view model does all loading and sending. This
 * activity observes the view model's LiveData to redraw the list, the empty state, the attachment
 * strip and the size warning. Picking media follows a fixed order: a selection code (1 camera, 2
 * gallery, 3 documents, 4 videos) is saved, permissions are checked, the picker starts, and
 * onActivityResult turns each result into a staged ChatMediaDataModel. A local broadcast receiver,
 * registered in init and unregistered in onDestroy, forwards incoming messages from this patient
 * to the view model.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter.ChatMessagesRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.ChatMediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.viewModel.ChatDetailsViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.FlowLayout
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.UriPathUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity.ImagePickActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity.NormalFilePickActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity.VideoPickActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.AudioFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.ImageFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.NormalFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.VideoFile
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Request code passed to PermissionUtils.askPermission; onRequestPermissionsResult only
         * handles results carrying this code.
         */
        const val RC_MEDIA_PERM = 101
        /**
         * Request code for the system document picker used on Android 11 and later; it must not
         * match the picker codes 1, 256, 512, 768 and 1024 handled in onActivityResult.
         */
        const val RC_SAF_NON_MEDIA = 198
        /**
         * The order matters: the permission code reads these by index 0, 1 and 2 and treats index
         * 0 as camera and 1 and 2 as storage.
         */
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    }

    /**
     * Last requested selection code (1 camera, 2 gallery, 3 documents, 4 videos), kept so the
     * action can resume after the permission prompt returns asynchronously.
     */
    private var selectionType = 0
    private lateinit var viewModel: ChatDetailsViewModel
    lateinit var ivChatDetailsBack: AppCompatImageView
    lateinit var tvPbLoadingMsg: AppCompatTextView
    lateinit var llPbLayout: MaterialCardView
    lateinit var llChatDetailsNoData: LinearLayoutCompat
    lateinit var llChatDetailsSendMessage: LinearLayoutCompat
    lateinit var mTvChatDetailsTitle: MaterialTextView
    lateinit var mTvChatDetailsMediaTitle: MaterialTextView
    lateinit var ivChatDetailsRefreshChat: AppCompatImageView
    lateinit var ivChatDetailsMediaBack: AppCompatImageView
    lateinit var pbChatDetailsPagination: ProgressBar
    lateinit var rvChatDetails: RecyclerView
    lateinit var edtChatDetailsSendMessage: TextInputEditText
    lateinit var tilChatDetailsSendMessage: TextInputLayout
    lateinit var fabChatDetailsSendChatMessage: FloatingActionButton
    lateinit var fabChatDetailsMediaSendChatMessage: FloatingActionButton
    lateinit var ivChatDetailsOptionAttachment: AppCompatImageView
    lateinit var ivChatDetailsOptionCamera: AppCompatImageView
    lateinit var ivChatDetailsMediaOptionAttachment: AppCompatImageView
    lateinit var ivChatDetailsMediaOptionCamera: AppCompatImageView
    lateinit var ivChatDetailsScrollToBottom: AppCompatImageView
    lateinit var llChatDetailsMainView: LinearLayoutCompat
    lateinit var llChatDetailsMediaView: LinearLayoutCompat
    lateinit var mTvChatDetailsMediaNoFilesChosen: MaterialTextView
    lateinit var mTvChatDetailsMediaMaxSize: MaterialTextView
    lateinit var flChatDetailsMediaRecords: FlowLayout
    /**
     * Set only by the total file size observer, and read by checkMediaValidation to block sending
     * while staged media is at or above 30 MB.
     */
    private var fileSizeLimitExceeds: Boolean = false

    private lateinit var recyclerAdapter: ChatMessagesRecyclerAdapter
    /**
     * Absolute path of the temp file the camera writes into; createImageFile sets it before launch
     * and the request code 1 result reads it back.
     */
    private var currentPhotoPath: String = ""
    /**
     * Filled from the "patientId" extra; if the extra is absent, toString on null makes it the
     * text "null", not "0".
     */
    private var patientId: String = "0"
    private var patientDataModel: PatientDataModel = PatientDataModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the broadcast receiver and then sets up views, click listeners and observers
        // in that order, so the view model exists before the observers attach to it.
        init()
    }

    private fun init() {
        /**
         * Registered for localBroadCastReceiver
         */
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver, IntentFilter("chat-details")
        )

        initViews()
        initClickListeners()
        observers()
    }

    private fun initViews() {

        // Must run first, because every following step and all listeners and observers read from
        // this view model.
        viewModel = ViewModelProvider(this).get(ChatDetailsViewModel::class.java)

        // Resets the loading flags, the counters and the changed-item position so the observers
        // start from a known empty state.
        viewModel.updateProgressBarValue(false)
        viewModel.updateSwipeRefreshValue(false)
        viewModel.updateMediaDataCount(0)
        viewModel.updateTotalFileSize(0)
        viewModel.updateItemPosition(0)

        if (intent != null) {
            patientId = intent.getStringExtra("patientId").toString()
            // Shared global that holds the open patient's id while this screen is shown;
            // onBackPressed resets it to an empty string.
            Constants.PATIENT_CHAT_ID = patientId
            patientDataModel =
                intent.getSerializableExtra("patientDataModel") as PatientDataModel

            // The chat id is stored only when it is non-blank; otherwise it stays unset until the
            // chat room call below provides it.
            if (patientDataModel.chatId.trim().isNotEmpty()) {
                viewModel.updateChatId(patientDataModel.chatId)
            }
        }

        mTvChatDetailsTitle.text = patientDataModel.username.trim()
        mTvChatDetailsMediaTitle.text = "Send to '${patientDataModel.username.trim()}'"
        viewModel.updateChatConsentValue(patientDataModel.doctorConsent)
        setUpRecycleView()
        setUpRecyclerScroll()
        // Creates or opens the chat room for the logged-in doctor, using the doctor's id and full
        // name built from the global first and last name, against the patient id.
        viewModel.initCreateChatRoom(
            this,
            Constants.User_id,
            "${Constants.fName} ${Constants.lName}",
            patientId
        )
    }

    private fun initClickListeners() {
        fabChatDetailsSendChatMessage.setOnClickListener {
            checkValidation()
        }

        ivChatDetailsBack.setOnClickListener {
            onBackPressed()
        }

        ivChatDetailsRefreshChat.setOnClickListener {
            // Reloads messages for the current chat with 0 as the starting argument; a chat id
            // that is still null is passed as the text "null".
            viewModel.initLoadChatMessagesData(
                this,
                viewModel.getChatId().value.toString(),
                Constants.User_id,
                0,
                patientId
            )
        }

        ivChatDetailsOptionAttachment.setOnClickListener {
            showAddMediaAlertDialog()
        }

        ivChatDetailsOptionCamera.setOnClickListener {
            // Selection code 1 takes the same permission path as the camera option in the
            // attachment dialog.
            checkSelfPermissionForBuildVersion(1)
        }

        ivChatDetailsScrollToBottom.setOnClickListener {
            // Scrolls to the last index of the current message list, which is the newest message
            // at the bottom.
            smoothSnapToPosition(rvChatDetails, viewModel?.getMessagesDataModel()?.value!!.size - 1)
        }
        fabChatDetailsMediaSendChatMessage.setOnClickListener {
            checkMediaValidation()
        }
        ivChatDetailsMediaOptionAttachment.setOnClickListener {
            showAddMediaAlertDialog()
        }

        ivChatDetailsMediaOptionCamera.setOnClickListener {
            checkSelfPermissionForBuildVersion(1)
        }

        ivChatDetailsMediaBack.setOnClickListener {
            // Clears staged attachments; the media count observer switches back to the main input
            // when the count reaches 0.
            viewModel.clearAllSelection()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the global open-chat id is cleared even while the
        // activity is finishing.
        Constants.PATIENT_CHAT_ID = ""
    }

    private fun observers() {
        viewModel.getIsSwipeRefreshing().observe(this, {
            // The swipe-refresh flag drives only the small pagination spinner, not the full-screen
            // progress card.
            pbChatDetailsPagination.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.getProgressBarIsLoading().observe(this, { show ->
            if (show) showProgressBar() else hideProgressBar()
        })

        // A count of 0 shows the no-data panel instead of the list; delayRefresh reports this
        // count from the adapter.
        viewModel.getDataCount().observe(this, {
            if (it != 0) {
                rvChatDetails.visibility = View.VISIBLE
                llChatDetailsNoData.visibility = View.GONE
            } else {
                rvChatDetails.visibility = View.GONE
                llChatDetailsNoData.visibility = View.VISIBLE
            }
        })

        // Any change to the message list is pushed to the adapter through delayRefresh, not
        // through notify calls here.
        viewModel.getMessagesDataModel().observe(this, {
            delayRefresh()
        })

        viewModel.itemChangePosition.observe(this, {
            // Redraws a single row, for example after the view model updates one message's state,
            // without rebinding the whole list.
            recyclerAdapter.notifyItemChanged(it)
        })

        viewModel.getMedialModelData().observe(this, {
            setMediaUpdateRecords()
        })

        // A nonzero count swaps the text composer for the media composer. For example, staging one
        // photo hides llChatDetailsMainView and shows the attachment strip.
        viewModel.getMediaDataCount().observe(this, {
            if (it != 0) {
                flChatDetailsMediaRecords.visibility = View.VISIBLE
                mTvChatDetailsMediaNoFilesChosen.visibility = View.GONE
                llChatDetailsMediaView.visibility = View.VISIBLE
                llChatDetailsMainView.visibility = View.GONE

            } else {
                flChatDetailsMediaRecords.visibility = View.GONE
                mTvChatDetailsMediaNoFilesChosen.visibility = View.VISIBLE
                llChatDetailsMediaView.visibility = View.GONE
                llChatDetailsMainView.visibility = View.VISIBLE
            }
        })

        viewModel.getTotalFileSize().observe(this, {
            // Sizes are shown in MB against a fixed 30 MB limit. For example, 35 turns the label
            // red and sets the block flag, 12 shows grey text and clears it, and 0 shows the
            // max-size hint.
            if (it != 0) {
                if (it >= 30) {
                    fileSizeLimitExceeds = true
                    mTvChatDetailsMediaMaxSize.text =
                        getString(R.string.total_file_size, "$it MB", "30 MB")
                    mTvChatDetailsMediaMaxSize.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.evdator_bg_red_color,
                            theme
                        )
                    )

                } else {
                    fileSizeLimitExceeds = false
                    mTvChatDetailsMediaMaxSize.text =
                        getString(R.string.total_file_size, "$it MB", "30 MB")
                    mTvChatDetailsMediaMaxSize.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.main_light_grey,
                            theme
                        )
                    )
                }
            } else {
                fileSizeLimitExceeds = false
                mTvChatDetailsMediaMaxSize.text = getString(R.string.max_total_file_size, "30 MB")
                mTvChatDetailsMediaMaxSize.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.main_light_grey,
                        theme
                    )
                )
            }
        })
    }

    private fun setUpRecycleView() {
        val linearLayoutManager = LinearLayoutManager(this)
        rvChatDetails.layoutManager = linearLayoutManager
        // Fixed size lets the RecyclerView skip re-measuring itself when items change; the adapter
        // starts from the current list, which may still be null.
        rvChatDetails.setHasFixedSize(true)
        recyclerAdapter =
            ChatMessagesRecyclerAdapter(this, viewModel.getMessagesDataModel().value)
        rvChatDetails.adapter = recyclerAdapter
        rvChatDetails.adapter?.notifyDataSetChanged()
    }

    /**
     * Extension form that forwards to the private helper with the default snap mode.
     */
    internal fun RecyclerView.smoothSnapToPosition(position: Int) = smoothSnapToPosition(this, position)

    /**
     * Scrolls smoothly to a position. With SNAP_TO_START, the target item's top edge lines up with
     * the top of the list instead of scrolling just far enough to reveal it.
     */
    private fun smoothSnapToPosition(
        recyclerView: RecyclerView,
        position: Int,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_START
    ) {
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun getVerticalSnapPreference(): Int = snapMode
                override fun getHorizontalSnapPreference(): Int = snapMode
            }
        smoothScroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }


    private fun setUpRecyclerScroll() {
        rvChatDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var currentScrollPosition: Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) being false means the list is at its bottom. This is
                // checked first, so a list too short to scroll counts as "bottom" and never
                // triggers pagination.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "we're at bottom")
                    ivChatDetailsScrollToBottom.visibility = View.GONE
                } else if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("-----", "we're at top")
                    // Guards against firing a second paginate call while the spinner flag from an
                    // earlier one is still true.
                    if (!viewModel?.getIsSwipeRefreshing()?.value!!) {
                        Log.e(localClassName, "onScrollStateChanged: ")
                        if (viewModel.getIsStopApiCall().value == false) {
                            viewModel.paginateMessages(
                                this@ChatDetailsActivity,
                                viewModel.getChatId().value.toString(),
                                Constants.User_id
                            )
                        } else {
                            Log.e(localClassName, "Last page")
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running total of vertical scroll distance, held only inside this listener; dy is
                // positive when content moves toward the end of the list.
                currentScrollPosition += dy
                if (dy > 0) {
                    Log.d(this@ChatDetailsActivity.localClassName, "onScrolled: upp ")
                } else {
                    Log.d(this@ChatDetailsActivity.localClassName, "onScrolled: down ")
                }

            }
        })
    }


    /**
     * Refreshes the adapter with the latest messages and updates the data count.
     */
    private fun delayRefresh() {
        // runOnUiThread runs at once when already on the main thread, and otherwise posts the
        // block, so adapter updates always happen on the UI thread.
        runOnUiThread {
            val list = viewModel.getMessagesDataModel().value
            list?.let { recyclerAdapter.updateList(it) }
            val count = recyclerAdapter.itemCount
            // The adapter's item count, not the raw list size, drives the empty-state observer, so
            // both stay consistent after updateList.
            viewModel.updateDataCount(count)
        }
    }

    /**
     * Shows a full-height bottom sheet that cannot be dismissed by tapping outside it; the user
     * must either agree or leave the chat.
     */
    fun showSensitiveConsentAlertPopup() {
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView = layoutInflater.inflate(R.layout.layout_chat_consent, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.setCancelable(false)
        val window: Window? = bottomSheetDialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val ivCancel: AppCompatImageView = sheetView.findViewById(R.id.iv_layoutChatConsent_close)
        val mBtnAgree: MaterialButton = sheetView.findViewById(R.id.mBtn_layoutChatConsent_agree)

        ivCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Closing without agreeing also leaves the screen, so the chat cannot be used without
            // consent.
            onBackPressed()
        }

        mBtnAgree.setOnClickListener {
            bottomSheetDialog.dismiss()
            // Agreeing records consent value 1 for this chat and doctor through the view model.
            viewModel.initAddChatConsent(
                this,
                viewModel.getChatId().value.toString(),
                Constants.User_id,
                1
            )
        }
        bottomSheetDialog.show()
    }

    private fun showAddMediaAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_chat_attachment, null)
        dialogBuilder.setView(dialogView)

        dialogBuilder.setCancelable(true)
        val alertDialog = dialogBuilder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
        val ivClose: AppCompatImageView =
            dialogView.findViewById(R.id.iv_chatAttachmentPopup_close)
        val llCamera: LinearLayoutCompat =
            dialogView.findViewById(R.id.ll_chatAttachmentPopup_optionCamera)
        val llGallery: LinearLayoutCompat =
            dialogView.findViewById(R.id.ll_chatAttachmentPopup_optionGallery)
        val llDocument: LinearLayoutCompat =
            dialogView.findViewById(R.id.ll_chatAttachmentPopup_optionDocuments)
        val llVideo: LinearLayoutCompat =
            dialogView.findViewById(R.id.ll_chatAttachmentPopup_optionVideos)

        ivClose.setOnClickListener {
            alertDialog.dismiss()
        }
        // Each option dismisses the dialog first and then runs the shared permission path with its
        // selection code: 1 camera, 2 gallery, 3 documents, 4 videos.
        llCamera.setOnClickListener {
            alertDialog.dismiss()
            checkSelfPermissionForBuildVersion(1)
        }
        llGallery.setOnClickListener {
            alertDialog.dismiss()
            checkSelfPermissionForBuildVersion(2)
        }
        llDocument.setOnClickListener {
            alertDialog.dismiss()
            checkSelfPermissionForBuildVersion(3)
        }
        llVideo.setOnClickListener {
            alertDialog.dismiss()
            checkSelfPermissionForBuildVersion(4)
        }
        val displayW = Resources.getSystem().displayMetrics.widthPixels
        val layoutParams = alertDialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        // Window attributes are changed after show() so they override the dialog's defaults; width
        // is the full screen width in pixels minus 90, e.g. 1080 becomes 990.
        layoutParams?.width = displayW - 90
        // AlertDialog sets these focus flags when it finds no text field; clearing them lets the
        // window take focus and the soft keyboard.
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.attributes = layoutParams
    }

    /**
     * Permissions check
     */
    private fun checkSelfPermissionForBuildVersion(selectionType: Int) {
        this.selectionType = selectionType
        // Below API 23 permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT < 23) {
            // No runtime permissions below API 23.
            openSelection(selectionType)
        } else {
            // Check for camera and storage permissions.
            requestPermission(selectionType)
        }
    }

    private fun requestPermission(
        selectionType: Int
    ) {
        // check permissions
        if (PermissionUtils.checkHasPermission(
                perms[0],
                this
            ) && PermissionUtils.checkHasPermission(perms[1], this)
            && PermissionUtils.checkHasPermission(perms[2], this)
        ) {
            // open selection according to the selection type
            openSelection(selectionType)

        } else {
            PermissionUtils.askPermission(this, perms, RC_MEDIA_PERM)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RC_MEDIA_PERM) {
            // Continues only when the first two results are granted, which in perms order are
            // camera and write storage; the saved selectionType picks the action.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) { // camera and storage permissions granted
                // proceed to select media
                openSelection(selectionType)
            } else { // user refused to grant permission
                // When canShowMessage is false for all three permissions, the dialog offers the
                // app settings screen instead of asking again; Deny leaves the chat.
                if (!PermissionUtils.canShowMessage(
                        perms[0],
                        this
                    ) && !PermissionUtils.canShowMessage(
                        perms[1],
                        this
                    ) && !PermissionUtils.canShowMessage(
                        perms[2],
                        this
                    )
                ) {
                    val builder =
                        AlertDialog.Builder(this)
                    builder.setMessage(getString(co.evdator.doctor.R.string.msg_goto_setting_intent))
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        getString(co.evdator.doctor.R.string.dialog_ok)
                    ) { dialog, which ->
                        startActivity(
                            getSettingIntent()
                        )
                    }
                    builder.setNegativeButton(
                        getString(co.evdator.doctor.R.string.dialog_deny)
                    ) { dialog, which -> onBackPressed() }
                    val dialog = builder.create()
                    dialog.setTitle(getString(co.evdator.doctor.R.string.title_permission_dialog))
                    dialog.show()
                } else {
                    val builder =
                        AlertDialog.Builder(this)
                    builder.setMessage(getString(co.evdator.doctor.R.string.msg_camera_gallery_needed))
                    builder.setCancelable(false)
                    // Otherwise an explanation is shown, and OK runs the same permission request
                    // again with the saved selection type.
                    builder.setPositiveButton(
                        getString(co.evdator.doctor.R.string.dialog_ok)
                    ) { dialog, which ->
                        requestPermission(
                            selectionType
                        )
                    }
                    val dialog = builder.create()
                    dialog.setTitle(getString(co.evdator.doctor.R.string.title_permission_dialog))
                    dialog.show()
                }
            }
        }
    }

    private fun getSettingIntent(): Intent {
        // Opens this app's system details page, identified by a package: URI; NEW_TASK starts it
        // outside this activity's task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }


    /**
     * start selection according to the given selection type
     *
     * @param selectionType
     */
    private fun openSelection(selectionType: Int) {
        // Codes with no branch do nothing. Documents use the system picker on API 30 and later,
        // and the in-app file picker below that.
        when (selectionType) {
            1 -> {
                openCamera()
            }
            2 -> openGallery()
            3 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openDocumentAction()
                } else {
                    openDocuments()
                }
            }
            4 -> openVideos()
        }
    }


    // Initiate request to open non-media storage
    private fun openDocumentAction() {
        val mimeTypes = arrayOf(
            "application/*",
            "font/*",
            "message/*",
            "model/*",
            "multipart/*",
            "text/*"
        )
        val intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // These grant flags are set on the request; onActivityResult then makes the read grant
        // persistent for the returned URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, RC_SAF_NON_MEDIA)
    }

    /**
     * open camera
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle image capture, nothing happens and no feedback is shown.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest; the content
                // URI lets the camera app write into this app's private pictures folder.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "co.evdator.doctor",
                    photoFile
                )
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    photoURI
                )
                // Request code 1 shares its value with selection code 1 and is matched as the
                // camera result in onActivityResult.
                startActivityForResult(takePictureIntent, 1)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(
            Date()
        )
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random digits between prefix and suffix, giving names like
        // JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg in the app's external Pictures folder.
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
        // Saved as a field because the camera result carries no path when EXTRA_OUTPUT is set.
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * open gallery
     */
    private fun openGallery() {
        val intent =
            Intent(this, ImagePickActivity::class.java)
        intent.putExtra("IsNeedCamera", false)
        // The in-app pickers take extras by these string keys; MaxNumber caps one pick at 5 files,
        // and the result keys read in onActivityResult must match the picker's.
        intent.putExtra(
            "MaxNumber",
            5
        )

        intent.putExtra(
            "isNeedFolderList",
            true
        )

        startActivityForResult(
            intent,
            256
        )
    }

    /**
     * open documents
     */
    private fun openDocuments() {
        // Used only below API 30; the picker receives these extensions, which also match the icon
        // mapping in setMediaUpdateRecords.
        val extensionsArray = arrayOf("xlsx", "xls", "doc", "pdf", "txt", "docx")
        val intent =
            Intent(this, NormalFilePickActivity::class.java)
        intent.putExtra(
            "MaxNumber",
            5
        )

        intent.putExtra(
            "isNeedFolderList",
            true
        )
        intent.putExtra(
            "Suffix",
            extensionsArray
        )
        startActivityForResult(
            intent,
            1024
        )
    }

    /**
     * open videos
     */
    private fun openVideos() {
        val intent =
            Intent(this, VideoPickActivity::class.java)
        intent.putExtra(
            "IsNeedCamera",
            false
        )
        intent.putExtra(
            "MaxNumber",
            5
        )

        intent.putExtra(
            "isNeedFolderList",
            true
        )

        startActivityForResult(
            intent,
            512
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        /**
         * Handle camera and picker results
         */
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(localClassName, "camPhotoPath: $currentPhotoPath ")
                    // The full photo is decoded and center-cropped to 120x120 pixels; if no
                    // thumbnail results, the method returns and the photo is not staged.
                    val ThumbImage: Bitmap? =
                        ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(currentPhotoPath),
                            120,
                            120)
                    val thumbPath = ThumbImage?.let { getThumbnailPath(it) } ?: return
                    Log.i(localClassName, "onActivityResult: thumbPath $thumbPath ")
                    updateMedia(
                        currentPhotoPath,
                        1,
                        thumbPath
                    )
                }
            }

            RC_SAF_NON_MEDIA -> {
                if (resultCode == Activity.RESULT_OK) {
                    intent?.let { intent ->
                        intent.data?.let {
                            // Keeps read access to this URI across restarts; the content is still
                            // copied locally because later code works with file paths.
                            contentResolver.takePersistableUriPermission(
                                it,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            val path =
                                makeFileCopyInCacheDir(it) ?: return
                            Log.e(localClassName, "onActivityResult: pth $path ")
                            // Type 3 is a document, and its own path is passed as the thumbnail,
                            // since previews for documents are drawn from icons by extension.
                            updateMedia(
                                path.toString(),
                                3,
                                path.toString()
                            )
                        }
                    }
                }
            }

            256 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val ImgList = intent?.getParcelableArrayListExtra<ImageFile>(
                        "ResultPickImage"
                    )
                    val Imgbuilder = java.lang.StringBuilder()
                    ImgList?.let { list ->
                        for (file2 in list) {
                            val path = file2.getPath()
                            Imgbuilder.append(path)
                            val ThumbImage =
                                ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path),
                                    120,
                                    120)
                            // A failed thumbnail skips only this image; the others in the list are
                            // still staged as type 1.
                            val thumbPath = ThumbImage?.let { getThumbnailPath(it) } ?: continue
                            updateMedia(
                                path!!,
                                1,
                                thumbPath
                            )
                            Log.i(localClassName, "GalleryImagePath: $path")
                            Log.i(localClassName, "thumbnailPath: $thumbPath")
                        }
                    }
                }
            }

            512 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val VidList = intent?.getParcelableArrayListExtra<VideoFile>(
                        "ResultPickVideo"
                    )
                    val VidBuilder = java.lang.StringBuilder()
                    VidList?.let { list ->
                        for (file2 in list) {
                            val path = file2.getPath()

                            VidBuilder.append(path)
                            // MINI_KIND asks for the smaller video frame; if it fails, the
                            // thumbnail path becomes the text "null", yet the video is still
                            // staged as type 2.
                            val thumb =
                                ThumbnailUtils.createVideoThumbnail(
                                    path,
                                    MediaStore.Video.Thumbnails.MINI_KIND
                                )
                            val thumbPath: String? =
                                if (thumb != null)
                                    getThumbnailPath(thumb)
                                else null


                            updateMedia(
                                path!!,
                                2,
                                thumbPath.toString()
                            )
                            Log.i(localClassName, "GalleryVideoPath: $path")
                            Log.i(localClassName, "thumbnailPath: $thumbPath")
                        }
                    }
                }
            }

            768 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Audio results are only collected and logged; no attachment is staged for
                    // them.
                    val AudList = intent?.getParcelableArrayListExtra<AudioFile>(
                        "ResultPickAudio"
                    )
                    val AudioBuilder = java.lang.StringBuilder()
                    AudList?.let { list ->
                        for (file3 in list) {
                            val path = file3.getPath()
                            AudioBuilder.append(path)
                            Log.i(localClassName, "GalleryAudioPath: $path")
                            Log.i(localClassName, "AudioBuilder: $AudioBuilder")
                        }
                    }
                }
            }
            1024 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val DocList = intent?.getParcelableArrayListExtra<NormalFile>(
                        "ResultPickFILE"
                    )
                    val DocBuilder = java.lang.StringBuilder()
                    DocList?.let { list ->
                        for (file3 in list) {
                            val path = file3.getPath()
                            DocBuilder.append(path)
                            // Picker documents use their own path as both media and thumbnail,
                            // matching the system picker branch.
                            updateMedia(
                                path!!,
                                3,
                                path
                            )
                            Log.i(localClassName, "DocumentPath: $path")
                            Log.i(localClassName, "DocBuilder: $DocBuilder")
                        }
                    }
                }
            }
        }
    }

    private fun getThumbnailPath(thumbnail: Bitmap): String {
        val fileOutputStream: FileOutputStream
        // On API 30 and later, thumbnails go under ClinicChat/Cache in the app's first external
        // media dir; earlier versions write under the shared external storage root.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val mFolder =
                File(
                    externalMediaDirs.first()
                        .toString() + File.separator +
                            "/ClinicChat/"
                )
            if (!mFolder.exists()) {
                mFolder.mkdirs()
            }
            val mCacheFolder =
                File(
                    externalMediaDirs.first()
                        .toString() + File.separator +
                            "/ClinicChat/Cache/"
                )
            // The file name joins a millisecond timestamp and epoch seconds, for example
            // Img_<yyyyMMdd_HH_mm_ss_SSSS><seconds>.png, so thumbnails written in the same second
            // still differ.
            val s = (System.currentTimeMillis() / 1000).toString() + ""
            val mFile = File(
                mCacheFolder.path, "Img_" +
                        SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSSS", Locale.getDefault())
                            .format(Date()).toString() + s + ".png"
            )
            // The folder must exist before FileOutputStream opens the file, or the open throws
            // FileNotFoundException.
            if (!mCacheFolder.exists()) {
                mCacheFolder.mkdirs()
            }
            fileOutputStream = FileOutputStream(mFile.absolutePath)
            // PNG is lossless, so the quality value 90 has no effect; the stream is flushed and
            // closed before the path is returned.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            mFile.absolutePath
        } else {
            val mFolder =
                File(
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator +
                            "/ClinicChat/"
                )
            // mkdir creates only one level, so the parent ClinicChat must be made before
            // ClinicChat/Cache; File normalises the doubled separators in these paths.
            mFolder.mkdir()
            val mCacheFolder =
                File(
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator +
                            "/ClinicChat/Cache/"
                )
            val s = (System.currentTimeMillis() / 1000).toString() + ""
            val mFile = File(
                mCacheFolder.path, "Img_" +
                        SimpleDateFormat("yyyyMMdd_HH_mm_ss_SSSS", Locale.getDefault())
                            .format(Date()).toString() + s + ".png"
            )
            mCacheFolder.mkdir()
            fileOutputStream = FileOutputStream(mFile.absolutePath)
            thumbnail.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            mFile.absolutePath
        }
        return path
    }

    /**
     * Copies the content behind the given uri into the cache directory.
     *
     * @return path of the copy, or the real path of the uri if no copy was made (null if none).
     */
    private fun makeFileCopyInCacheDir(contentUri: Uri): String? {
        try {
            val projection = arrayOf(
                "_id",
                "title",
                "_data",
                "_size",
                "date_added",
                "_display_name",
                "_data",
                "mime_type",
                "_display_name"
            )
            val returnCursor =
                contentResolver.query(contentUri, projection, null, null, null)
            // Read the display name from the first row and copy the content under that name.
            if (returnCursor != null) returnCursor.use {
                returnCursor.moveToFirst()
                val name =
                    returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                // Taking only the last segment of the display name keeps the copy directly inside
                // cacheDir; a file with the same name is overwritten.
                val file = File(cacheDir, File(name).name)
                val inputStream = contentResolver.openInputStream(contentUri)
                val outputStream = FileOutputStream(file)
                var read: Int
                val maxBufferSize = 1 * 1024 * 1024
                val bytesAvailable = inputStream!!.available()

                // available() may report 0, so keep a minimal buffer to let the copy progress
                val bufferSize = Math.max(Math.min(bytesAvailable, maxBufferSize), 1024)
                val buffers = ByteArray(bufferSize)
                // Copies until read returns -1, writing only the bytes actually read on each pass.
                while (inputStream.read(buffers)
                        .also { read = it } != -1
                ) {
                    outputStream.write(buffers, 0, read)
                }
                Log.e("File Path", "Path " + file.path)
                Log.e("File Size", "Size " + file.length())
                inputStream.close()
                outputStream.close()
                return file.absolutePath
            }
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
        // Reached after an exception or a null cursor; the result may be null, which the caller
        // treats as nothing to attach.
        return UriPathUtils().getRealPathFromURI(this, contentUri)
    }

    private fun updateMedia(
        mediaPath: String,
        msgType: Int,
        thumbnailPath: String
    ) {
        val media = ChatMediaDataModel()
        // Id "0" marks a staged attachment that has not been sent; msgType 1 is image, 2 video and
        // 3 document, as set by onActivityResult.
        media.id = "0"
        media.chatId = viewModel.getChatId().value.toString()
        media.msgType = msgType
        media.mediaPath = mediaPath
        media.thumbnailPath = thumbnailPath
        viewModel.addMediaModelData(media)

    }

    private fun setMediaUpdateRecords() {
        // Rebuilds the whole strip from the current list on every change instead of patching
        // single views.
        flChatDetailsMediaRecords.removeAllViews()
        for (i in 0 until viewModel.getMedialModelData().value!!.size) {
            val header_layout =
                layoutInflater.inflate(R.layout.item_layout_media_preview, null)
            val ivPreviewClose = header_layout.findViewById(
                R.id.iv_mediaPreview_close
            ) as AppCompatImageView
            val ivMainPreview = header_layout.findViewById(
                R.id.iv_mediaPreview_mainPreview
            ) as AppCompatImageView

            if (Helper.isValidContextForGlide(this)) {
                val extension =
                    Helper.getFileExtensionFromFilePath(viewModel.getMedialModelData().value!![i].mediaPath)

                // Office and text extensions show fixed icons, while anything else, such as images
                // and videos, loads the file path itself through Glide.
                Glide.with(this)
                    .load(
                        when (extension) {
                            "doc" -> R.drawable.img_google_docs
                            "docx" -> R.drawable.img_google_docs
                            "txt" -> R.drawable.img_google_txt
                            "pdf" -> R.drawable.img_pdf
                            "xls" -> R.drawable.img_google_sheets
                            "xlsx" -> R.drawable.img_google_sheets
                            else -> viewModel.getMedialModelData().value!![i].mediaPath
                        }
                    )
                    .into(ivMainPreview)
            }

            // The listener captures index i from this build; removal changes the list, which
            // triggers a rebuild, so indices are fresh for the next tap.
            ivPreviewClose.setOnClickListener {
                viewModel.removeMediaModelDataAtIndex(viewModel.getMedialModelData().value!![i])
            }

            flChatDetailsMediaRecords.addView(header_layout)
        }
    }

    private fun checkValidation() {
        // A blank or whitespace-only message is not sent; the field is cleared only after
        // validation passes, just before sending.
        if (edtChatDetailsSendMessage.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "Please type a message!", Toast.LENGTH_SHORT).show()
            edtChatDetailsSendMessage.requestFocus()
        } else {
            val getMsg = edtChatDetailsSendMessage.text.toString().trim()
            edtChatDetailsSendMessage.setText("")
            viewModel.initSendChatMessage(
                this,
                getMessage(getMsg)
            )
        }
    }

    private fun checkMediaValidation() {
        // The flag mirrors the latest total size reported by the view model, so sending is blocked
        // at 30 MB or more.
        if (fileSizeLimitExceeds) {
            Toast.makeText(
                this,
                "Media size limit exceeded! Please remove some attachments to proceed.",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Media are sent with an empty text body; the view model is expected to attach the
            // staged media list.
            viewModel.initSendMediaChatMessage(this, getMessage(""))
        }

    }

    private fun getMessage(msg: String): MessageDataModel {
        val model = MessageDataModel()
        // Builds an outgoing message stamped with the current time in 24-hour format, the chat id
        // and the doctor's global id and name; msgType and sentBy are fixed at 0 and 1.
        model.createdAt = Helper.getDateTime24HrsFormat()
        model.chatId = viewModel.getChatId().value.toString()
        model.senderUserId = Constants.User_id
        model.userName = "${Constants.fName} ${Constants.lName}"
        model.msgType = 0
        model.sentBy = 1
        model.message = msg
        return model
    }

    /**
     * Deletes the chat message at the given position.
     */
    fun deleteChatMessage(
        messageId: String,
        position: Int
    ) {
        // Public so other code can call it; the position goes to the view model along with the
        // chat and message ids.
        viewModel.initDeleteChatMessage(
            this,
            viewModel.getChatId().value.toString(),
            messageId,
            position
        )
    }

    /**
     * Receives broadcast chat messages and passes those sent by this patient to the view model.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent?
        ) {
            // Broadcasts on the "chat-details" action are ignored while offline, and the message
            // is not queued for later.
            if (Helper.isNetworkAvailable(this@ChatDetailsActivity)) {
                // Get extra data included in the Intent
                intent?.let {
                    val model =
                        it.getSerializableExtra("messageDataModel") as MessageDataModel
                    // Only messages whose sender id equals the open patient's id are forwarded, so
                    // messages from other chats do not appear here.
                    if (model.senderUserId == patientDataModel.patientId) {
                        viewModel.onMessageReceived(
                            this@ChatDetailsActivity,
                            model
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the last message id as read each time the screen leaves the foreground,
        // including on the way to pickers and the camera.
        viewModel.initUpdateLastReadMessage(
            this@ChatDetailsActivity,
            viewModel.getChatId().value.toString(),
            viewModel.getLastMessageId().value.toString(),
            Constants.User_id
        )
    }


    private fun showProgressBar() {
        tvPbLoadingMsg.setText(R.string.please_wait)
        llPbLayout.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks all touch input to this window while the progress card shows;
        // hideProgressBar clears it again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgressBar() {
        llPbLayout.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Unregisters the receiver registered in init so the LocalBroadcastManager singleton no longer
     * holds this activity.
     */
    override fun onDestroy() {
        // Unregister since the activity is being destroyed
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            mMessageReceiver
        )
        super.onDestroy()
    }

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    override fun getContentView(): Int = R.layout.activity_chat_details


}
