/*
 * Runs the screen for adding a new prescription record or updating an existing one, where the user
 * enters a title and attaches files. AddPrescriptionViewModel owns the attached media list, its
 * count, the total size and the loading flag as LiveData. The activity observes these values and
 * redraws the previews, the empty label, the size label and the progress overlay. An attachment
 * travels from the attach icon to the chooser dialog, then through the permission checks to the
 * camera, gallery or document picker. onActivityResult passes each result to updateMedia, which
 * adds it to the ViewModel, and the list observer then rebuilds the previews. The submit button
 * checks the count and the size flag, then calls initAddRecord or initUpdateRecord depending on
 * the fromUpdateHealthRecord extra.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.MediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel.AddPrescriptionViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.FlowLayout
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.UriPathUtils
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity.ImagePickActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity.NormalFilePickActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.AudioFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.ImageFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.NormalFile
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.VideoFile

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.min

class AddPrescriptionActivity : BaseActivity() {

    /**
     * These lateinit views are filled by AddPrescriptionActivity$$ViewBinder during
     * ButterKnife.bind in onCreate. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivAddPrescriptionBack: AppCompatImageView

    lateinit var mTvAddPrescriptionTitle: MaterialTextView

    lateinit var edtAddPrescriptionName: TextInputEditText

    lateinit var ivAddPrescriptionAttachRecord: AppCompatImageView

    lateinit var mTvAddPrescriptionNoFilesChosen: MaterialTextView

    lateinit var mTvAddPrescriptionMaxSize: MaterialTextView

    lateinit var flAddPrescriptionRecords: FlowLayout

    lateinit var mBtnAddPrescriptionSubmit: MaterialButton

    //Progress bar Variables
    lateinit var tvPbLoadingMsg: AppCompatTextView

    lateinit var llPbLayout: MaterialCardView

    //Common Variables
    private var fromUpdateHealthRecord = false
    /**
     * init overwrites this from the intent. A missing "patientId" extra becomes the text "null"
     * through toString, not this default.
     */
    private var patientId = "0"
    private var sessionId = ""
    /**
     * Set only when editing. Its id and createdAt go into initUpdateRecord, and its mediaArray
     * seeds the ViewModel list.
     */
    private var recordDataModel: HealthRecordsDataModel? = null
    private lateinit var viewModel: AddPrescriptionViewModel
    /**
     * Only the total-size observer writes this, and checkValidation reads it. Submit therefore
     * sees the flag for the latest size the ViewModel published.
     */
    private var fileSizeLimitExceeds = false

    //Media Picker Variables
    private var selectionType = 0
    /**
     * createImageFile sets this just before the camera is launched. The request code 1 branch
     * reads it back, because that branch ignores the result intent.
     */
    private var currentPhotoPath = ""

    companion object {
        /**
         * Ties the permission request to the matching check in onRequestPermissionsResult.
         */
        const val RC_MEDIA_PERM = 101
        /**
         * Order matters, because requestPermission and onRequestPermissionsResult address these
         * entries by index 0 to 2.
         */
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

        )
    }

    override fun getContentView(): Int = R.layout.activity_add_prescription

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come before init, which reads every bound view and sets listeners on them.
        ButterKnife.bind(this)

        init()
    }

    private fun init() {
        // ViewModelProvider returns the same instance across configuration changes, so media
        // picked before a rotation is still present when init runs again.
        viewModel = ViewModelProvider(this).get(AddPrescriptionViewModel::class.java)

        // Each creation starts with the overlay hidden. Count and size start at zero, which the
        // observers below render as the "no files" state, unless the ViewModel already holds media.
        viewModel.updateProgressBarValue(false)
        // True means the ViewModel survived a recreation and already holds the list. Seeding it
        // again from the record would duplicate the files and reset the count.
        val hasRetainedMedia = !viewModel.getMedialModelData().value.isNullOrEmpty()
        if (!hasRetainedMedia) {
            viewModel.updateMediaDataCount(0)
            viewModel.updateTotalFileSize(0)
        }

        if (intent != null) {
            fromUpdateHealthRecord = intent.getBooleanExtra("fromUpdateHealthRecord", false)
            // getStringExtra yields null when the extra is absent, and Kotlin's toString on null
            // gives the text "null". That text is then what gets sent as the id.
            patientId = intent.getStringExtra("patientId").toString()
            sessionId = intent.getStringExtra("sessionId").toString()
        }

        if (fromUpdateHealthRecord) {
            recordDataModel =
                intent.getSerializableExtra("recordModel") as HealthRecordsDataModel
            mTvAddPrescriptionTitle.text = getString(R.string.update_prescription)
            mBtnAddPrescriptionSubmit.text = getString(R.string.update_record)

            recordDataModel?.let {
                edtAddPrescriptionName.setText(it.recordName ?: "")

                if (!hasRetainedMedia) {
                    // Requires mediaArray to be non-null. The count comes from the same array, so
                    // a record with 3 media sets the count to 3 and the previews appear at once.
                    viewModel.addMediaModelArray(it.mediaArray!!)
                    viewModel.updateMediaDataCount(it.mediaArray!!.size)
                }
            }
        }

        // Observers tied to this activity fire only while it is at least started and are removed
        // on destroy. Each one also receives the current value when registered, so the state set
        // above is rendered immediately.
        viewModel.progressBarIsLoading.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }

        // Every change to the list, including the seeding above, rebuilds all previews.
        viewModel.getMedialModelData().observe(
            this
        ) {
            setMediaUpdateRecords()
        }

        viewModel.getMediaDataCount().observe(
            this
        ) { integer: Int? ->
            if (integer == null || integer != 0) {
                // A null count is handled like a positive one and shows the flow layout. Only
                // exactly 0 shows the "no files" label.
                flAddPrescriptionRecords.visibility = VISIBLE
                mTvAddPrescriptionNoFilesChosen.visibility = GONE
            } else {
                flAddPrescriptionRecords.visibility = GONE
                mTvAddPrescriptionNoFilesChosen.visibility = VISIBLE
            }
        }

        viewModel.getTotalFileSize().observe(
            this
        ) { integer: Int? ->
            if (integer == null || integer != 0) {
                // The limit is 5, and only a strictly greater value trips it. A total of 5 stays
                // grey and submittable, while 6 turns the label red and blocks submit. The value
                // is printed with an "MB" suffix exactly as received.
                if (integer!! > 5) {
                    fileSizeLimitExceeds = true

                    mTvAddPrescriptionMaxSize.text =
                        getString(R.string.total_file_size, "$integer MB", "5 MB")
                    mTvAddPrescriptionMaxSize.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.evdator_bg_red_color,
                            theme
                        )
                    )
                } else {
                    fileSizeLimitExceeds = false

                    mTvAddPrescriptionMaxSize.text =
                        getString(R.string.total_file_size, "$integer MB", "5 MB")
                    mTvAddPrescriptionMaxSize.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.main_dark_grey,
                            theme
                        )
                    )
                }
            } else {
                // A total of zero clears the flag and switches to the text that states only the
                // maximum.
                fileSizeLimitExceeds = false

                mTvAddPrescriptionMaxSize.text =
                    getString(R.string.max_total_file_size, "5 MB")
                mTvAddPrescriptionMaxSize.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.main_dark_grey,
                        theme
                    )
                )

            }
        }

        mBtnAddPrescriptionSubmit.setOnClickListener {
            checkValidation()
        }

        ivAddPrescriptionBack.setOnClickListener {
            onBackPressed()
        }

        ivAddPrescriptionAttachRecord.setOnClickListener {
            showAddRecordAlertDialog()
        }
    }

    /**
     * Builds the chooser from layout_select_media. Each option dismisses the dialog and passes 1
     * for camera, 2 for gallery or 3 for documents, which are the codes openSelection switches on.
     */
    private fun showAddRecordAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = this@AddPrescriptionActivity.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_select_media, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val alertDialog = builder.create()
        // Must run before show, since a window feature cannot be requested once the dialog content
        // exists.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()

        val ivCloseDialog = dialogView.findViewById<AppCompatImageView>(R.id.iv_selectMediaPopup_close)
        val llOptionCamera = dialogView.findViewById<LinearLayoutCompat>(R.id.ll_selectMediaPopup_optionCamera)
        val llOptionGallery = dialogView.findViewById<LinearLayoutCompat>(R.id.ll_selectMediaPopup_optionGallery)
        val llOptionDocument = dialogView.findViewById<LinearLayoutCompat>(R.id.ll_selectMediaPopup_optionDocuments)

        ivCloseDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
            }
        })

        llOptionCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                checkSelfPermissionForBuildVersion(1)
            }
        })

        llOptionGallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                checkSelfPermissionForBuildVersion(2)
            }
        })

        llOptionDocument.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                checkSelfPermissionForBuildVersion(3)
            }
        })

        // The dialog is 90 pixels narrower than the full display width from the system metrics.
        // For example, a width of 1080 gives 990.
        var displayWidth = Resources.getSystem().displayMetrics.widthPixels

        val lp: WindowManager.LayoutParams? = alertDialog.window?.attributes

        lp?.gravity = Gravity.CENTER

        lp?.width = displayWidth - 90

        // Clearing these flags lets the dialog window take focus and keyboard input.
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The edited attributes take effect only once written back to the window.
        alertDialog.window?.attributes = lp
    }

    private fun checkSelfPermissionForBuildVersion(selectionType: Int) {
        // Stored in a field because the permission result arrives later, and
        // onRequestPermissionsResult must reopen the same picker.
        this.selectionType = selectionType
        // Below Android 6.0 permissions are granted at install time, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(selectionType)
        } else {
            checkManageExternalStorage(selectionType)
        }
    }

    private fun requestPermission(selectionType: Int) {
        // The request is skipped only if all three permissions are already held. Otherwise all
        // three are requested together under RC_MEDIA_PERM.
        if (PermissionUtils.checkHasPermission(
                perms[0],
                this@AddPrescriptionActivity
            )
            && PermissionUtils.checkHasPermission(perms[1], this@AddPrescriptionActivity)
            && PermissionUtils.checkHasPermission(
                perms[2],
                this@AddPrescriptionActivity
            )
        ) {
            checkManageExternalStorage(selectionType)
        } else {
            PermissionUtils.askPermission(
                this@AddPrescriptionActivity,
                perms,
                RC_MEDIA_PERM
            )
        }
    }

    /**
     * Both the already-granted path and the pre-6.0 path end here, and this simply forwards to
     * openSelection.
     */
    private fun checkManageExternalStorage(selectionType: Int) {
        openSelection(selectionType)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RC_MEDIA_PERM) {
            // The picker proceeds when the first two entries are granted. isNotEmpty guards the
            // empty array delivered when the request is interrupted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (grantResults[1] == PackageManager.PERMISSION_GRANTED)
            ) {
                checkManageExternalStorage(selectionType)
            } else if (!PermissionUtils.canShowMessage(
                    perms[0],
                    this@AddPrescriptionActivity
                )
                && !PermissionUtils.canShowMessage(perms[1], this@AddPrescriptionActivity)
                && !PermissionUtils.canShowMessage(perms[2], this@AddPrescriptionActivity)
            ) {
                // Reached when canShowMessage is false for all three permissions. This dialog
                // cannot be cancelled; one button opens this app's settings page and the other
                // leaves the screen through onBackPressed.
                val builder = AlertDialog.Builder(
                    this@AddPrescriptionActivity
                )
                builder.setMessage(getString(R.string.msg_goto_setting_intent))
                builder.setCancelable(false)
                builder.setPositiveButton(
                    getString(R.string.dialog_ok)
                ) { di, i -> startActivity(settingIntent) }
                builder.setNegativeButton(
                    getString(R.string.dialog_deny)
                ) { di, i -> onBackPressed() }
                val permDialog: AlertDialog = builder.create()
                permDialog.setTitle(getString(R.string.title_permission_dialog))
                permDialog.show()
            } else {
                // Otherwise an explanation is shown, and OK requests the permissions again with
                // the stored selectionType.
                val builder = AlertDialog.Builder(
                    this@AddPrescriptionActivity
                )
                builder.setMessage(getString(R.string.msg_camera_gallery_needed))
                builder.setCancelable(false)
                builder.setPositiveButton(
                    getString(R.string.dialog_ok)
                ) { di, i -> requestPermission(selectionType) }
                val permDialog: AlertDialog = builder.create()
                permDialog.setTitle(getString(R.string.title_permission_dialog))
                permDialog.show()
            }
        }
    }

    private val settingIntent: Intent
        /**
         * Builds a fresh intent on each access, pointing at this package through a "package" URI.
         * FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task.
         */
        private get() {
            val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            myAppSettings.data = Uri.fromParts("package", packageName, null)
            myAppSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return myAppSettings
        }


    /**
     * Any value other than 1, 2 or 3 does nothing.
     */
    private fun openSelection(selectionType: Int) {
        when (selectionType) {
            1 -> openCamera()
            2 -> openGallery()
            3 -> {
                // System document picker on Android 11 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openDocumentAction()
                } else {
                    // Older versions use NormalFilePickActivity, which returns file paths under
                    // request code 1024. The system picker instead returns a content URI under
                    // 198, which must be copied first.
                    openDocuments()
                }
            }
        }
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app handles image capture, nothing happens and the user gets no feedback.
        if (takePictureIntent.resolveActivity(packageManager) != null) { // Create the File where the photo should go
            var photoFile: File? = null
            try {
                // A failed file creation is only logged. photoFile then stays null and the camera
                // is not launched.
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared for this directory, or
                // getUriForFile throws. The camera app writes the full image into this URI.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "co.evdator.doctor",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 1)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile puts random characters between the prefix and the suffix, so two photos
        // taken in the same second still get distinct files. If getExternalFilesDir returns null,
        // the default temporary directory is used.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        // Must be recorded before the capture starts, since the result callback has no other
        // source for the path.
        currentPhotoPath = image.absolutePath
        return image
    }

    private fun openGallery() {
        val i = Intent(this, ImagePickActivity::class.java)
        i.putExtra("IsNeedCamera", false)
        i.putExtra("MaxNumber", 5)
        i.putExtra("isNeedFolderList", true)
        // Results return under request code 256 as ImageFile entries in "ResultPickImage".
        startActivityForResult(i, 256)
    }

    private fun openDocuments() {
        val i = Intent(this, NormalFilePickActivity::class.java)
        i.putExtra("MaxNumber", 5)
        i.putExtra("isNeedFolderList", true)
        i.putExtra(
            "Suffix",
            arrayOf(
                "xlsx",
                "xls",
                "doc",
                "pdf",
                "txt",
                "docx"
            )
        )
        // Results return under request code 1024 as NormalFile entries in "ResultPickFILE". The
        // Suffix array restricts the listing to these extensions.
        startActivityForResult(i, 1024)
    }

    /**
     * Each branch handles one request code, and only RESULT_OK results are used. Cancelling a
     * picker therefore leaves the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) { // camera
            if (resultCode == RESULT_OK) {
                Log.i(localClassName, "camPhotoPath: $currentPhotoPath ")
                // The image is whatever the camera wrote to the file at currentPhotoPath.
                updateMedia(currentPhotoPath)
            }
        } else if (requestCode == 198) { // system document picker
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // Keeps read access to the document beyond the lifetime of this activity.
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )

                        // A content URI has no usable file path, so the bytes are copied into the
                        // cache first. An empty result means both the copy and the fallback lookup
                        // failed.
                        val path = makeFileCopyInCacheDir(uri)
                        Log.e(localClassName, "onActivityResult: pth $path ")
                        if (path.isNotEmpty()) {
                            updateMedia(path)
                        } else {
                            Toast.makeText(
                                this@AddPrescriptionActivity,
                                "Unable to attach the selected file.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else if (requestCode == 256) { // image picker
            if (resultCode == RESULT_OK) {
                var list: ArrayList<ImageFile>? = null
                if (data != null) {
                    list = data.getParcelableArrayListExtra(
                        "ResultPickImage"
                    )
                }
                // sb collects the paths for the log lines only.
                val sb = StringBuilder()
                if (list != null) {
                    for (file in list) {
                        val path = file.path
                        sb.append(path)
                        // Each selected image becomes its own MediaDataModel, and openGallery asks
                        // for at most 5 per pick.
                        updateMedia(path)

                        Log.i(localClassName, "GalleryImagePath: $path")
                        Log.i(localClassName, "ImgBuilder: $sb")
                    }
                }
            }
        } else if (requestCode == 512) { // video picker
            if (resultCode == RESULT_OK) {
                var list: ArrayList<VideoFile>? = null
                if (data != null) {
                    list = data.getParcelableArrayListExtra(
                        "ResultPickVideo"
                    )
                }
                val sb = StringBuilder()
                if (list != null) {
                    for (file in list) {
                        val path = file.path
                        sb.append(path)

                        Log.i(localClassName, "GalleryVideoPath: $path")
                        Log.i(localClassName, "VideoBuilder: $sb")
                    }
                }
            }
        } else if (requestCode == 768) { // audio picker
            if (resultCode == RESULT_OK) {
                var list: ArrayList<AudioFile>? = null
                if (data != null) {
                    list = data.getParcelableArrayListExtra(
                        "ResultPickAudio"
                    )
                }
                val sb = StringBuilder()
                if (list != null) {
                    for (file in list) {
                        val path = file.path
                        sb.append(path)

                        Log.i(localClassName, "GalleryAudioPath: $path")
                        Log.i(localClassName, "AudioBuilder: $sb")
                    }
                }
            }
        } else if (requestCode == 1024) { // file picker
            if (resultCode == RESULT_OK) {
                var list: ArrayList<NormalFile>? = null
                if (data != null) {
                    list = data.getParcelableArrayListExtra<NormalFile>(
                        "ResultPickFILE"
                    )
                }
                val sb = StringBuilder()
                if (list != null) {
                    for (file in list) {
                        val path = file.path
                        sb.append(path)
                        // Each picked document becomes a separate attachment, just like the images
                        // above.
                        updateMedia(path)
                        Log.i(localClassName, "DocumentPath: $path")
                        Log.i(localClassName, "DocBuilder: $sb")
                    }
                }
            }
        }
    }

    /**
     * Returns the absolute path of a cache copy named after the document's display name. If
     * anything in the copy throws, it returns whatever UriPathUtils resolves, or "" when that is
     * null.
     */
    private fun makeFileCopyInCacheDir(contentUri: Uri): String {
        try {
            // Several columns are queried, but only DISPLAY_NAME is read below.
            val filePathColumn = arrayOf(
                MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.MIME_TYPE,
                MediaStore.Images.ImageColumns.DISPLAY_NAME
            )
            val returnCursor = contentResolver.query(contentUri, filePathColumn, null, null, null)
            if (returnCursor != null) returnCursor.use {
                returnCursor.moveToFirst()
                val nameIndex = returnCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                val cacheDirectory = this.cacheDir
                // Wrapping the display name in File and taking name drops any directory part, so
                // "a/b.pdf" becomes "b.pdf". Two picks with the same display name write the same
                // cache file, and the second overwrites the first.
                var file = File(cacheDirectory, File(returnCursor.getString(nameIndex)).name)
                // Names such as ".." would still resolve outside the cache directory, so they fail
                // this canonical parent check. The IOException is caught below and leads to the
                // fallback path.
                if (file.canonicalFile.parentFile != cacheDirectory.canonicalFile) {
                    throw IOException("Invalid file name")
                }
                var iStream = contentResolver.openInputStream(contentUri)
                var outputStream = FileOutputStream(file)
                try {
                    var read = 0
                    val bufferSize = 1024 * 1024
                    // The buffer is available() capped at 1048576 bytes, or 1048576 when
                    // available() reports 0. For example, 200000 available gives a 200000-byte
                    // buffer. The loop reads until -1, so the buffer size changes only how many
                    // reads happen.
                    val buffers = ByteArray(min(iStream!!.available(), bufferSize).takeIf { it > 0 } ?: bufferSize)
                    read = iStream.read(buffers)
                    while (read != -1) {
                        outputStream.write(buffers, 0, read)
                        read = iStream.read(buffers)
                    }
                } finally {
                    // Both streams are closed even if writing fails, and the exception then
                    // reaches the outer catch.
                    iStream?.close()
                    outputStream.close()
                }
                Log.e("File Path", "Path " + file.path)
                Log.e("File Size", "Size " + file.length())
                return file.absolutePath
            }
        } catch (ex: Exception) {
            Log.e("Exception", ex.message.toString())
        }
        // Also reached when the query returns a null cursor.
        return UriPathUtils().getRealPathFromURI(this@AddPrescriptionActivity, contentUri)?.toString() ?: ""
    }

    /**
     * New attachments carry "0" as id and recordId and 0 as recordType. Adding one triggers the
     * list observer, which redraws the previews.
     */
    private fun updateMedia(mediaPath: String) {
        val model = MediaDataModel()
        model.mediaPath = mediaPath
        model.recordId = "0"
        model.id = "0"
        model.recordType = 0

        viewModel.addMediaModelData(model)
    }


    /**
     * Rebuilds the whole flow layout from the ViewModel list on each change, so the indices
     * captured by the close buttons always match the current order. The list value must be
     * non-null.
     */
    private fun setMediaUpdateRecords() {
        flAddPrescriptionRecords.removeAllViews()

        for (i in 0 until viewModel.getMedialModelData().value!!.size) {
            val inflater: LayoutInflater = layoutInflater
            @SuppressLint("InflateParams")
            val view = inflater.inflate(R.layout.item_layout_media_preview, null)

            val ivClose: AppCompatImageView = view.findViewById(R.id.iv_mediaPreview_close)
            val ivMainPreview: AppCompatImageView = view.findViewById(R.id.iv_mediaPreview_mainPreview)

            if (Helper.isValidContextForGlide(this@AddPrescriptionActivity)) {
                // Document extensions load a bundled icon, and any other path is loaded as an
                // image. For example, "scan.pdf" shows img_pdf, while "scan.jpg" shows the photo
                // itself.
                Glide.with(this@AddPrescriptionActivity).load(
                    when (Helper.getFileExtensionFromFilePath(viewModel.getMedialModelData().value!![i].mediaPath)) {
                        "doc" -> R.drawable.img_google_docs
                        "pdf" -> R.drawable.img_pdf
                        "txt" -> R.drawable.img_google_txt
                        "xls" -> R.drawable.img_google_sheets
                        "docx" -> R.drawable.img_google_docs
                        "xlsx" -> R.drawable.img_google_sheets
                        else -> {
                            viewModel.getMedialModelData().value!![i].mediaPath
                        }
                    }
                ).into(ivMainPreview)

            }

            // The item is looked up by the index captured when this view was built. After removal,
            // the list observer rebuilds every view with fresh indices.
            ivClose.setOnClickListener {
                viewModel.removeMediaModelDataAtIndex(viewModel.getMedialModelData().value!![i])
            }

            flAddPrescriptionRecords.addView(view)
        }
    }

    /**
     * Submission needs at least one attachment and a total size within the limit. The title is
     * trimmed but may be empty.
     */
    private fun checkValidation() {
        // As in the count observer, a null count counts as having attachments.
        if (viewModel.getMediaDataCount().value == null || viewModel.getMediaDataCount().value != 0) {
            if (!fileSizeLimitExceeds) {
                val recordTitle = edtAddPrescriptionName.text.toString().trim()

                if (fromUpdateHealthRecord) {
                    val recordId = recordDataModel?.id.toString()
                    val recordCreatedAt = recordDataModel?.createdAt.toString()
                    val editorId = Constants.User_id

                    // The "", 1 and 0 arguments are the same on both paths. A missing record id or
                    // createdAt is sent as the text "null".
                    viewModel.initUpdateRecord(
                        this@AddPrescriptionActivity,
                        patientId,
                        recordTitle,
                        "",
                        1,
                        0,
                        recordId,
                        recordCreatedAt,
                        editorId,
                        sessionId
                    )
                } else {
                    // Constants.User_id goes in as the doctor id here and as the editor id when
                    // updating.
                    val doctorId = Constants.User_id
                    viewModel.initAddRecord(
                        this@AddPrescriptionActivity,
                        patientId,
                        recordTitle,
                        "",
                        1,
                        0,
                        doctorId,
                        sessionId
                    )
                }
            } else {
                Toast.makeText(
                    this@AddPrescriptionActivity,
                    "Record size limit exceeded! Please remove some records to proceed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this@AddPrescriptionActivity,
                "Please add attachment!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showProgressBar() {
        tvPbLoadingMsg.setText(R.string.please_wait)
        llPbLayout.visibility = VISIBLE
        // FLAG_NOT_TOUCHABLE makes the window ignore every touch, including the back arrow and
        // submit, until hideProgressBar clears it. Only the progressBarIsLoading observer calls
        // either method.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgressBar() {
        llPbLayout.visibility = GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    private fun openDocumentAction() {
        // Offers these top-level types; image, audio and video types are not listed.
        val mimeTypes = arrayOf(
            "application/*",
            "font/*",
            "message/*",
            "model/*",
            "multipart/*",
            "text/*"
        )
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // onActivityResult matches request code 198 and copies the chosen document into the cache.
        startActivityForResult(intent, 198)
    }

}
