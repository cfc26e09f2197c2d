/*
 * Binds chat messages into rows that show either the logged-in user's bubble or another
 * participant's bubble, with text, image, video or document content chosen by msgType 0 to 3. Each
 * media row checks whether a copy already exists in the local ChatMedia subfolder for its type,
 * and that check decides which download and play buttons appear. A tap downloads the media through
 * the API and saves the body to the same file the check looks for, asking for storage permission
 * only on Android 6 to 10. Once saved, a document opens in an external viewer and an image or
 * video opens in GalleryActivity. The user's own messages can be deleted by a long press within 60
 * seconds of creation, after confirming in a dialog that passes the message id and bound position
 * to ChatDetailsActivity.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.adapter

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import butterknife.Bind as BindView
import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.gallery.GalleryActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PermissionUtils

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textview.MaterialTextView

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each row holds both an LHS and an RHS layout, and exactly one is made visible. Downloaded media
 * are stored under EvdatorApp/ChatMedia/Images, Videos or Documents.
 */
class ChatMessagesRecyclerAdapter(
    var appCompatActivity: AppCompatActivity,
    var itemArrayList: ArrayList<MessageDataModel>?
) : RecyclerView.Adapter<ChatMessagesRecyclerAdapter.MyHolder>() {
    /**
     * Slides rows in. It is used only through setAnimation.
     */
    private val anim = Animations()
    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate on its first
     * bind. The value only grows, so rows scrolled back into view are not animated again, and
     * updateList does not reset it.
     */
    private var lastPosition = -1

    /**
     * Inflating with the parent but attachToRoot false lets the row take the RecyclerView's layout
     * params, while leaving the attaching to the RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflate the layout, initialize the View Holder
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_chat, parent, false)
        return MyHolder(v)
    }

    /**
     * Holders are recycled, so every branch sets the visibility of all four content views and of
     * both side layouts instead of relying on the layout's defaults. A msgType outside 0 to 3
     * matches no branch and leaves the content views as the previous bind set them. Click and
     * long-click listeners are set again on each bind and capture this bind's messageModel and
     * position.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        //Apply Animation over item
        setAnimation(holder.clItemChatMain, position)
        // getItemCount returns 0 for a null list, so a bind only happens once a list is set, and
        // the !! holds as long as the list is not replaced without notifying the adapter.
        val messageModel = itemArrayList!![position]
        // The comparison ignores case, so a sender id that differs from Constants.User_id only in
        // letter case still counts as the logged-in user. For example, "AB12" matches "ab12" here.
        if (messageModel.senderUserId.equals(Constants.User_id, true)) {
            // Display RHS Layout - Message sent by the Logged-In user
            // Hide the LHS Layout
            holder.llItemChatLHSMain.visibility = View.GONE

            // Show "You" as the sender name
            holder.mTvItemChatRHSPatientName.text = appCompatActivity.getString(R.string.you)

            // Set the Date-Time
            holder.mTvItemChatRHSDateTime.text =
                Helper.getChatFormatDate(messageModel.createdAt)

            // Each branch shows one content view and hides the other three: 0 is text, 1 is image,
            // 2 is video and 3 is document.
            when (messageModel.msgType) {
                // Text Message
                0 -> {
                    // Set the Text Message of the RHS Layout
                    holder.mTvItemChatRHSMainMsg.text = messageModel.message
                    // setTextIsSelectable installs its own movement method, so the link movement
                    // method below must be assigned after it to be the one that stays. Linkify.ALL
                    // marks web addresses, email addresses and phone numbers among others.
                    holder.mTvItemChatRHSMainMsg.setTextIsSelectable(true)
                    //show links & respective colour
                    Linkify.addLinks(holder.mTvItemChatRHSMainMsg, Linkify.ALL)
                    // Links get the same fixed colour on both sides of the chat.
                    holder.mTvItemChatRHSMainMsg.setLinkTextColor(Color.parseColor("#082B79"))
                    // make the link clickable
                    holder.mTvItemChatRHSMainMsg.movementMethod = LinkMovementMethod.getInstance()
                    // Display the Text Message
                    holder.mTvItemChatRHSMainMsg.visibility = View.VISIBLE
                    // Hide the Image Message
                    holder.clItemChatRHSImageMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatRHSVideoMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatRHSDocumentMsg.visibility = View.GONE

                    // Only the sender can delete, and only within 60 seconds of createdAt. A
                    // message 45 seconds old opens the confirm dialog, while one 75 seconds old
                    // shows the toast. The age is measured against the current time at the moment
                    // of the long press, not at bind time.
                    holder.mTvItemChatRHSMainMsg.setOnLongClickListener {
                        if (Helper.getSecondsDiff(
                                Helper().getDateFromString(messageModel.createdAt),
                                Helper().getTodayDateInDateFormat()
                            ) <= 60
                        )
                            // position is the one from this bind. It stays correct only while
                            // every list change is followed by a rebind, as updateList does.
                            showDeleteMessageAlertDialog(messageModel.messageId, position)
                        else
                            Toast.makeText(
                                appCompatActivity,
                                "You can delete the message within 1 minute only!",
                                Toast.LENGTH_SHORT
                            ).show()
                        // Returning false leaves the long press unconsumed, so the view's own
                        // long-press handling, such as starting text selection, can still run
                        // after the dialog or toast.
                        return@setOnLongClickListener false
                    }
                }
                // Image Message
                1 -> {
                    // Round the Image Corners
                    val radius = appCompatActivity.resources.getDimension(R.dimen.dimen_8dp)
                    // toBuilder keeps the view's other shape settings and replaces only the
                    // corners. getDimension gives the radius in pixels for the current screen
                    // density.
                    holder.ivItemChatRHSImageMsg.shapeAppearanceModel =
                        holder.ivItemChatRHSImageMsg.shapeAppearanceModel
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, radius)
                            .build()

                    // Set the Image Message of the RHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity)) {
                        // Local presence is tested on the name from getLocalMediaName, the same
                        // name the download below saves under, so this check turns true once that
                        // download completes. Even then the image is loaded from the media URL
                        // rather than the local file. The thumb is used until a local copy exists.
                        if (isMediaExists("Images", getLocalMediaName(messageModel.media)))
                            Glide.with(appCompatActivity).load(messageModel.media)
                                .into(holder.ivItemChatRHSImageMsg)
                        else
                            Glide.with(appCompatActivity).load(messageModel.thumb)
                                .into(holder.ivItemChatRHSImageMsg)
                    }

                    // Show the Image Message
                    holder.clItemChatRHSImageMsg.visibility = View.VISIBLE

                    //check if media is saved on local or not
                    holder.ivItemChatRHSImgDownloadButton.visibility =
                        if (isMediaExists("Images", getLocalMediaName(messageModel.media)))
                            // The download button shows only while no local copy exists, so the
                            // next bind after a successful download hides it.
                            View.GONE
                        else
                            View.VISIBLE

                    // The button, and a tap on an image without a local copy, both go through
                    // checkSelfPermissionForBuildVersion. That method asks for storage permission
                    // on Android 6 to 10 and downloads directly on other versions. The target file
                    // is built from the local media name so it matches the isMediaExists check
                    // above.
                    holder.ivItemChatRHSImgDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media,
                            messageModel,
                            getLocalFileFromLocalMediaName("Images", getLocalMediaName(messageModel.media)),
                            holder.pbItemChatRHSImgDownload,
                            holder.ivItemChatRHSImgDownloadButton
                        )
                    }

                    // With a local copy, the tap opens GalleryActivity on that file. Without one,
                    // it starts the same download the button does, and saveFile opens the gallery
                    // itself when the download finishes.
                    holder.ivItemChatRHSImageMsg.setOnClickListener {
                        if (isMediaExists("Images", getLocalMediaName(messageModel.media))) {
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Images", getLocalMediaName(messageModel.media))
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFileFromLocalMediaName("Images",getLocalMediaName(messageModel.media)),
                                holder.pbItemChatRHSImgDownload,
                                holder.ivItemChatRHSImgDownloadButton
                            )
                        }
                    }
                    // Hide the Text Message
                    holder.mTvItemChatRHSMainMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatRHSVideoMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatRHSDocumentMsg.visibility = View.GONE

                    // The same 60-second delete rule as for text messages, here attached to the
                    // image view.
                    holder.ivItemChatRHSImageMsg.setOnLongClickListener {
                        if (Helper.getSecondsDiff(
                                Helper().getDateFromString(messageModel.createdAt),
                                Helper().getTodayDateInDateFormat()
                            ) <= 60
                        )
                            showDeleteMessageAlertDialog(messageModel.messageId, position)
                        else
                            Toast.makeText(
                                appCompatActivity,
                                "You can delete the message within 1 minute only!",
                                Toast.LENGTH_SHORT
                            ).show()
                        return@setOnLongClickListener false
                    }
                }
                // Video Message
                2 -> {
                    // Round the Image Corners
                    val radius = appCompatActivity.resources.getDimension(R.dimen.dimen_8dp)
                    holder.ivItemChatRHSVideoMsg.shapeAppearanceModel =
                        holder.ivItemChatRHSVideoMsg.shapeAppearanceModel
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, radius)
                            .build()

                    // Set the Video Thumbnail Message of the RHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity))
                        // Unlike images, the video row always shows the thumb, even after the
                        // video is stored locally.
                        Glide.with(appCompatActivity).load(messageModel.thumb)
                            .into(holder.ivItemChatRHSVideoMsg)

                    // Show the Video Message
                    holder.clItemChatRHSVideoMsg.visibility = View.VISIBLE

                    // The download and play buttons use the same existence check with opposite
                    // results, so exactly one of them is visible: the download button before the
                    // video is saved, the play button after.
                    holder.ivItemChatRHSVideoDownloadButton.visibility =
                        if (isMediaExists("Videos", getLocalMediaName(messageModel.media)))
                            View.GONE
                        else
                            View.VISIBLE

                    holder.ivItemChatRHSVideoPlayButton.visibility =
                        if (isMediaExists("Videos", getLocalMediaName(messageModel.media)))
                            View.VISIBLE
                        else
                            View.GONE

                    // The download target uses the local media name inside the Videos folder,
                    // matching the check above.
                    holder.ivItemChatRHSVideoDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media, messageModel,
                            getLocalFileFromLocalMediaName("Videos", getLocalMediaName(messageModel.media)),
                            holder.pbItemChatRHSVideoDownload,
                            holder.ivItemChatRHSVideoDownloadButton
                        )
                    }

                    // A tap on the thumbnail behaves like a tap on the play button. It opens the
                    // stored video in GalleryActivity, or downloads it first, after which saveFile
                    // opens the gallery.
                    holder.ivItemChatRHSVideoMsg.setOnClickListener {
                        if (isMediaExists("Videos", getLocalMediaName(messageModel.media))) {
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Videos", getLocalMediaName(messageModel.media))
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFileFromLocalMediaName("Videos", getLocalMediaName(messageModel.media)),
                                holder.pbItemChatRHSVideoDownload,
                                holder.ivItemChatRHSVideoDownloadButton
                            )

                        }
                    }

                    // The existence check is repeated at tap time rather than relying on the
                    // visibility set when the row was bound.
                    holder.ivItemChatRHSVideoPlayButton.setOnClickListener {
                        if (isMediaExists("Videos", getLocalMediaName(messageModel.media)))
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Videos", getLocalMediaName(messageModel.media))
                            )
                        else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFileFromLocalMediaName("Videos",getLocalMediaName(messageModel.media)),
                                holder.pbItemChatRHSVideoDownload,
                                holder.ivItemChatRHSVideoDownloadButton
                            )
                        }
                    }

                    // Hide the Text Message
                    holder.mTvItemChatRHSMainMsg.visibility = View.GONE
                    // Hide the Image Message
                    holder.clItemChatRHSImageMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatRHSDocumentMsg.visibility = View.GONE

                    holder.ivItemChatRHSVideoMsg.setOnLongClickListener {
                        if (Helper.getSecondsDiff(
                                Helper().getDateFromString(messageModel.createdAt),
                                Helper().getTodayDateInDateFormat()
                            ) <= 60
                        )
                            showDeleteMessageAlertDialog(messageModel.messageId, position)
                        else
                            Toast.makeText(
                                appCompatActivity,
                                "You can delete the message within 1 minute only!",
                                Toast.LENGTH_SHORT
                            ).show()
                        return@setOnLongClickListener false
                    }
                }
                // Document Message
                3 -> {
                    // Set the Doc Name of the RHS Layout
                    holder.mTvItemChatRHSDocumentName.text =
                        getLocalMediaName(messageModel.media)

                    // Set the Doc Icon of the RHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity)) {
                        // The extension is matched exactly and case-sensitively, so "PDF" or
                        // "Docx" fall through to the unknown_file icon. The cases are written
                        // without a leading dot.
                        val iconToBeLoaded: Int =
                            when (Helper.getFileExtensionFromFilePath(messageModel.media)) {
                                "pdf" -> R.drawable.img_pdf
                                "doc", "docx" -> R.drawable.img_google_docs
                                "xls", "xlsx" -> R.drawable.img_google_sheets
                                "txt" -> R.drawable.img_google_txt
                                else -> R.drawable.unknown_file
                            }

                        Glide.with(appCompatActivity)
                            .load(iconToBeLoaded)
                            .into(holder.ivItemChatRHSDocumentIcon)
                    }

                    // Documents have no play button. Only the download button reflects whether a
                    // local copy exists.
                    holder.ivItemChatRHSDocDownloadButton.visibility =
                        if (isMediaExists("Documents", getLocalMediaName(messageModel.media)))
                            View.GONE
                        else
                            View.VISIBLE

                    holder.ivItemChatRHSDocDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media, messageModel,
                            getLocalFileFromLocalMediaName("Documents", getLocalMediaName(messageModel.media)),
                            holder.pbItemChatRHSDocDownload,
                            holder.ivItemChatRHSDocDownloadButton
                        )
                    }

                    // A tap on a stored document hands it to an external viewer through
                    // openFileIntent. Otherwise the tap downloads it, and saveFile opens the
                    // viewer once the file is written, because msgType is 3.
                    holder.llItemChatRHSDocumentMsg.setOnClickListener {
                        if (isMediaExists("Documents", getLocalMediaName(messageModel.media))) {
                            openFileIntent(
                                getLocalFile("Documents", getLocalMediaName(messageModel.media))
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFileFromLocalMediaName("Documents",getLocalMediaName(messageModel.media)),
                                holder.pbItemChatRHSDocDownload,
                                holder.ivItemChatRHSDocDownloadButton
                            )
                        }
                    }

                    // Show the Doc Message
                    holder.llItemChatRHSDocumentMsg.visibility = View.VISIBLE

                    // Hide the Text Message
                    holder.mTvItemChatRHSMainMsg.visibility = View.GONE
                    // Hide the Image Message
                    holder.clItemChatRHSImageMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatRHSVideoMsg.visibility = View.GONE

                    // For documents, the delete long press is attached to the name text, in
                    // addition to the bubble-wide listener set after this when.
                    holder.mTvItemChatRHSDocumentName.setOnLongClickListener {
                        if (Helper.getSecondsDiff(
                                Helper().getDateFromString(messageModel.createdAt),
                                Helper().getTodayDateInDateFormat()
                            ) <= 60
                        )
                            showDeleteMessageAlertDialog(messageModel.messageId, position)
                        else
                            Toast.makeText(
                                appCompatActivity,
                                "You can delete the message within 1 minute only!",
                                Toast.LENGTH_SHORT
                            ).show()
                        return@setOnLongClickListener false
                    }
                }
            }

            // Show the RHS Layout
            holder.llItemChatRHSMain.visibility = View.VISIBLE
            // This listener covers the whole right-hand bubble whatever its content type, so long
            // presses outside the content views still reach the delete rule. The LHS branch sets
            // no long-click listeners, and the RHS layout is hidden there.
            holder.llItemChatRHSMain.setOnLongClickListener {
                if (Helper.getSecondsDiff(
                        Helper().getDateFromString(messageModel.createdAt),
                        Helper().getTodayDateInDateFormat()
                    ) <= 60
                )
                    showDeleteMessageAlertDialog(messageModel.messageId, position)
                else
                    Toast.makeText(
                        appCompatActivity,
                        "You can delete the message within 1 minute only!",
                        Toast.LENGTH_SHORT
                    ).show()
                return@setOnLongClickListener false
            }
        } else {
            // Display LHS Layout - Message sent by the the PARTICIPANT (Other than Logged-In User)
            // Hide the RHS Layout
            holder.llItemChatRHSMain.visibility = View.GONE

            // Set the Doctor name
            holder.mTvItemChatLHSDrName.text = messageModel.userName

            // Set the Date-Time
            holder.mTvItemChatLHSDateTime.text =
                Helper.getChatFormatDate(messageModel.createdAt)

            // Mirrors the RHS branch, with three differences: the participant's userName replaces
            // "You", there is no delete long press, and local files are named from the URL through
            // Helper.getFileName_from_filePath rather than getLocalMediaName. The shown document
            // name still uses getLocalMediaName.
            when (messageModel.msgType) {
                // Text Message
                0 -> {
                    // Set the Text Message of the LHS Layout
                    holder.mTvItemChatLHSMainMsg.text = messageModel.message
                    holder.mTvItemChatLHSMainMsg.setTextIsSelectable(true)
                    //show links & respective colour
                    Linkify.addLinks(holder.mTvItemChatLHSMainMsg, Linkify.ALL)
                    holder.mTvItemChatLHSMainMsg.setLinkTextColor(Color.parseColor("#082B79"))
                    // make the link clickable
                    holder.mTvItemChatLHSMainMsg.movementMethod = LinkMovementMethod.getInstance()
                    // Display the Text Message
                    holder.mTvItemChatLHSMainMsg.visibility = View.VISIBLE
                    // Hide the Image Message
                    holder.clItemChatLHSImageMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatLHSVideoMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatLHSDocumentMsg.visibility = View.GONE
                }
                // Image Message
                1 -> {
                    // Round the Image Corners
                    val radius = appCompatActivity.resources.getDimension(R.dimen.dimen_8dp)
                    holder.ivItemChatLHSImageMsg.shapeAppearanceModel =
                        holder.ivItemChatLHSImageMsg.shapeAppearanceModel
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, radius)
                            .build()

                    // Set the Image Message of the LHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity)) {
                        // The LHS checks pass the URL itself. isMediaExists and getLocalFile both
                        // reduce it with Helper.getFileName_from_filePath, so this check and the
                        // download target below name the same file.
                        if (isMediaExists("Images", messageModel.media))
                            Glide.with(appCompatActivity).load(messageModel.media)
                                .into(holder.ivItemChatLHSImageMsg)
                        else
                            Glide.with(appCompatActivity).load(messageModel.thumb)
                                .into(holder.ivItemChatLHSImageMsg)
                    }

                    // Show the Image Message
                    holder.clItemChatLHSImageMsg.visibility = View.VISIBLE

                    //check if media is saved on local or not
                    holder.ivItemChatLHSImgDownloadButton.visibility =
                        if (isMediaExists("Images", messageModel.media))
                            View.GONE
                        else
                            View.VISIBLE

                    // getLocalFile derives the same file name from the URL that isMediaExists
                    // checked, so a completed download turns that check true on the next bind.
                    holder.ivItemChatLHSImgDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media, messageModel,
                            getLocalFile("Images", messageModel.media),
                            holder.pbItemChatLHSImgDownload,
                            holder.ivItemChatLHSImgDownloadButton
                        )
                    }

                    holder.ivItemChatLHSImageMsg.setOnClickListener {
                        if (isMediaExists("Images", messageModel.media)) {
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Images", messageModel.media)
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFile("Images", messageModel.media),
                                holder.pbItemChatLHSImgDownload,
                                holder.ivItemChatLHSImgDownloadButton
                            )
                        }
                    }

                    // Hide the Text Message
                    holder.mTvItemChatLHSMainMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatLHSVideoMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatLHSDocumentMsg.visibility = View.GONE
                }
                // Video Message
                2 -> {
                    // Round the Image Corners
                    val radius = appCompatActivity.resources.getDimension(R.dimen.dimen_8dp)
                    holder.ivItemChatLHSVideoMsg.shapeAppearanceModel =
                        holder.ivItemChatLHSVideoMsg.shapeAppearanceModel
                            .toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, radius)
                            .build()

                    // Set the Video Message of the LHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity))
                        // As on the RHS, only the thumb is shown for videos, whether or not a
                        // local copy exists.
                        Glide.with(appCompatActivity).load(messageModel.thumb)
                            .into(holder.ivItemChatLHSVideoMsg)

                    // Show the Video Message
                    holder.clItemChatLHSVideoMsg.visibility = View.VISIBLE

                    holder.ivItemChatLHSVideoDownloadButton.visibility =
                        if (isMediaExists("Videos", messageModel.media))
                            View.GONE
                        else
                            View.VISIBLE

                    holder.ivItemChatLHSVideoPlayButton.visibility =
                        if (isMediaExists("Videos", messageModel.media))
                            View.VISIBLE
                        else
                            View.GONE

                    holder.ivItemChatLHSVideoDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media, messageModel,
                            getLocalFile("Videos", messageModel.media),
                            holder.pbItemChatLHSVideoDownload,
                            holder.ivItemChatLHSVideoDownloadButton
                        )
                    }

                    holder.ivItemChatLHSVideoMsg.setOnClickListener {
                        if (isMediaExists("Videos", messageModel.media)) {
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Videos", messageModel.media)
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFile("Videos", messageModel.media),
                                holder.pbItemChatLHSVideoDownload,
                                holder.ivItemChatLHSVideoDownloadButton
                            )
                        }
                    }

                    holder.ivItemChatLHSVideoPlayButton.setOnClickListener {
                        if (isMediaExists("Videos", messageModel.media))
                            openMediaInGallery(
                                messageModel,
                                getLocalFile("Videos", messageModel.media)
                            )
                        else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFile("Videos", messageModel.media),
                                holder.pbItemChatLHSVideoDownload,
                                holder.ivItemChatLHSVideoDownloadButton
                            )
                        }
                    }

                    // Hide the Text Message
                    holder.mTvItemChatLHSMainMsg.visibility = View.GONE
                    // Hide the Image Message
                    holder.clItemChatLHSImageMsg.visibility = View.GONE
                    // Hide the Doc Message
                    holder.llItemChatLHSDocumentMsg.visibility = View.GONE
                }
                // Document Message
                3 -> {
                    // Set the Doc Name of the LHS Layout
                    holder.mTvItemChatLHSDocumentName.text = getLocalMediaName(messageModel.media)

                    // Set the Doc Icon of the LHS Layout
                    if (Helper.isValidContextForGlide(appCompatActivity)) {
                        val iconToBeLoaded: Int =
                            when (Helper.getFileExtensionFromFilePath(messageModel.media)) {
                                "pdf" -> R.drawable.img_pdf
                                "doc", "docx" -> R.drawable.img_google_docs
                                "xls", "xlsx" -> R.drawable.img_google_sheets
                                "txt" -> R.drawable.img_google_txt
                                else -> R.drawable.unknown_file
                            }

                        Glide.with(appCompatActivity)
                            .load(iconToBeLoaded)
                            .into(holder.ivItemChatLHSDocumentIcon)
                    }

                    holder.ivItemChatLHSDocDownloadButton.visibility =
                        if (isMediaExists("Documents", messageModel.media))
                            View.GONE
                        else
                            View.VISIBLE

                    holder.ivItemChatLHSDocDownloadButton.setOnClickListener {
                        checkSelfPermissionForBuildVersion(
                            messageModel.media, messageModel,
                            getLocalFile("Documents", messageModel.media),
                            holder.pbItemChatLHSDocDownload,
                            holder.ivItemChatLHSDocDownloadButton
                        )
                    }

                    holder.llItemChatLHSDocumentMsg.setOnClickListener {
                        if (isMediaExists("Documents", messageModel.media)) {
                            openFileIntent(
                                getLocalFile("Documents", messageModel.media)
                            )
                        } else {
                            checkSelfPermissionForBuildVersion(
                                messageModel.media, messageModel,
                                getLocalFile("Documents", messageModel.media),
                                holder.pbItemChatLHSDocDownload,
                                holder.ivItemChatLHSDocDownloadButton
                            )
                        }
                    }

                    // Show the Doc Message
                    holder.llItemChatLHSDocumentMsg.visibility = View.VISIBLE

                    // Hide the Text Message
                    holder.mTvItemChatLHSMainMsg.visibility = View.GONE
                    // Hide the Image Message
                    holder.clItemChatLHSImageMsg.visibility = View.GONE
                    // Hide the Video Message
                    holder.clItemChatLHSVideoMsg.visibility = View.GONE
                }
            }

            // Show the LHS Layout
            holder.llItemChatLHSMain.visibility = View.VISIBLE
        }
    }

    /**
     * A null list counts as empty, so the adapter can be created before any messages arrive.
     */
    override fun getItemCount(): Int {
        return if (itemArrayList != null)
            itemArrayList!!.size
        else
            0
    }

    /**
     * Animates a row only when its position is beyond every position bound before. For example,
     * after positions 0 to 7 have been shown, binding 5 again does nothing, while binding 8 slides
     * it in and raises lastPosition to 8.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        //If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            anim.slideInBottom(viewToAnimate)
            lastPosition = position
        }
    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged rebinds every visible
     * holder, which also refreshes the positions captured by the listeners.
     */
    fun updateList(arrayList: ArrayList<MessageDataModel>) {
        itemArrayList = arrayList
        notifyDataSetChanged()
    }

    /**
     * Returns whether the file for the given URL or local name already exists in the ChatMedia
     * subfolder for subDir. As a side effect it creates the folder chain, so a later download
     * finds it in place. Every call here passes Images, Videos or Documents as subDir.
     */
    private fun isMediaExists(subDir: String, mediaUrl: String): Boolean {
        val fileToBeChecked: File?
        // Chat media is kept under EvdatorApp/ChatMedia/<subDir>, inside the app's external media
        // directory on Android 11+ and inside the external storage directory below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Create the Outer EvdatorApp Directory
            val evdatorFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/")

            // mkdirs also creates missing parents, so on this branch each of the three steps is
            // enough on its own. java.io.File collapses the doubled separator the concatenation
            // produces, so base//EvdatorApp/ resolves to base/EvdatorApp. first() throws
            // NoSuchElementException if externalMediaDirs is empty.
            if (!evdatorFile.exists()) {
                evdatorFile.mkdirs()
            }

            // Create an Inner ChatMedia Directory within EvdatorApp
            val chatMediaFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/")

            if (!chatMediaFile.exists()) {
                chatMediaFile.mkdirs()
            }

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            val subDirDestinationFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/")
            if (!subDirDestinationFile.exists()) {
                subDirDestinationFile.mkdirs()
            }

            val folderPath = subDirDestinationFile.path
            // The name is nullable by its declared type. java.io.File rejects a null child name
            // with NullPointerException, so Helper has to return a name for every media value
            // shown.
            val fileName: String? = Helper.getFileName_from_filePath(mediaUrl)
            // Creating the complete Media File Path with filename
            val mediaFile = File(folderPath, fileName)
            fileToBeChecked = mediaFile
        } else {
            // Create the Outer EvdatorApp Directory
            val evdatorPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/"
            val evdatorFile = File(evdatorPath)
            // Below Android 11, mkdir creates only the last path segment. That is why EvdatorApp,
            // ChatMedia and the subfolder are created one level at a time, in that order. Each
            // call simply returns false when the folder already exists.
            evdatorFile.mkdir()

            // Create an Inner ChatMedia Directory within EvdatorApp
            val chatMediaPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/"
            val chatMediaFile = File(chatMediaPath)
            chatMediaFile.mkdir()

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            val subDirDestinationPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/"
            val subDirDestinationFile = File(subDirDestinationPath)
            subDirDestinationFile.mkdir()

            val folderPath = subDirDestinationFile.path
            val fileName: String? = Helper.getFileName_from_filePath(mediaUrl)
            // Creating the complete Media File Path with filename
            val mediaFile = File(folderPath, fileName)
            fileToBeChecked = mediaFile
        }

        return fileToBeChecked.exists()
    }

    /**
     * Builds the same path as isMediaExists, with the same folder creation, and returns the File
     * without reading or writing it. Callers pass either a URL or a local media name. It is the
     * write target for LHS downloads and the file opened once a local copy is known to exist.
     */
    private fun getLocalFile(subDir: String, mediaUrl: String): File {
        val evdatorFile: File
        val chatMediaFile: File
        val subDirDestinationFile: File

        // Chat media is kept under EvdatorApp/ChatMedia/<subDir>, inside the app's external media
        // directory on Android 11+ and inside the external storage directory below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Create the Outer EvdatorApp Directory
            evdatorFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/")

            if (!evdatorFile.exists()) {
                evdatorFile.mkdirs()
            }

            // Create an Inner ChatMedia Directory within EvdatorApp
            chatMediaFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/")

            if (!chatMediaFile.exists()) {
                chatMediaFile.mkdirs()
            }

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            subDirDestinationFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/")

            if (!subDirDestinationFile.exists()) {
                subDirDestinationFile.mkdirs()
            }

            val folderPath = subDirDestinationFile.path

            // Reducing the argument to a file name here is what makes the result agree with
            // isMediaExists for the same argument.
            val fileName: String? = Helper.getFileName_from_filePath(mediaUrl)

            // Creating the complete Media File Path with filename
            return File(folderPath, fileName)
        } else {
            // Create the Outer EvdatorApp Directory
            val evdatorPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/"
            evdatorFile = File(evdatorPath)
            evdatorFile.mkdir()

            // Create an Inner ChatMedia Directory within EvdatorApp
            val chatMediaPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/"
            chatMediaFile = File(chatMediaPath)
            chatMediaFile.mkdir()

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            val subDirDestinationPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/"
            subDirDestinationFile = File(subDirDestinationPath)
            subDirDestinationFile.mkdir()

            val folderPath = subDirDestinationFile.path

            val fileName: String? = Helper.getFileName_from_filePath(mediaUrl)

            // Creating the complete Media File Path with filename
            return File(folderPath, fileName)
        }
    }

    /**
     * Uses the same folder layout as getLocalFile, but takes the last segment as given instead of
     * passing it through Helper.getFileName_from_filePath. RHS download targets come from here,
     * with a name from getLocalMediaName.
     */
    private fun getLocalFileFromLocalMediaName(subDir: String, localMediaName: String): File {
        val evdatorFile: File
        val chatMediaFile: File
        val subDirDestinationFile: File

        // Chat media is kept under EvdatorApp/ChatMedia/<subDir>, inside the app's external media
        // directory on Android 11+ and inside the external storage directory below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Create the Outer EvdatorApp Directory
            evdatorFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/")

            if (!evdatorFile.exists()) {
                evdatorFile.mkdirs()
            }

            // Create an Inner ChatMedia Directory within EvdatorApp
            chatMediaFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/")

            if (!chatMediaFile.exists()) {
                chatMediaFile.mkdirs()
            }

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            subDirDestinationFile = File(appCompatActivity.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/")

            if (!subDirDestinationFile.exists()) {
                subDirDestinationFile.mkdirs()
            }

            val folderPath = subDirDestinationFile.path

            // localMediaName may contain spaces after getLocalMediaName decodes "%20". File takes
            // it as a literal file name.
            return File(folderPath, localMediaName)
        } else {
            // Create the Outer EvdatorApp Directory
            val evdatorPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/"
            evdatorFile = File(evdatorPath)
            evdatorFile.mkdir()

            // Create an Inner ChatMedia Directory within EvdatorApp
            val chatMediaPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/"
            chatMediaFile = File(chatMediaPath)
            chatMediaFile.mkdir()

            // Create an Inner Directory(Documents/Images/Videos) inside ChatMedia Folder
            val subDirDestinationPath = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/"
            subDirDestinationFile = File(subDirDestinationPath)
            subDirDestinationFile.mkdir()

            val folderPath = subDirDestinationFile.path

            // Creating the complete Media File Path with filename
            return File(folderPath, localMediaName)
        }
    }

    // Drops the part after the last "-" of the media file name, decodes "%20" and re-appends the extension
    private fun getLocalMediaName(mediaUrl: String): String {
        // Turns a media URL into the name shown and saved for it. Assume Helper returns the last
        // path segment with its extension, and the extension without a dot. For
        // .../report%20card-x7.pdf, the name is report%20card-x7.pdf. The cut below keeps
        // report%20card, decoding gives "report card", and appending ".pdf" gives "report
        // card.pdf".
        val mediaFileName = Helper.getFileName_from_filePath(mediaUrl)
        val mediaFileExtension = Helper.getFileExtensionFromFilePath(mediaUrl)

        // lastIndexOf returns -1 when the name has no "-", and substring(0, -1) then throws
        // StringIndexOutOfBoundsException, so every media name passed here must contain a "-".
        // Only the last "-" counts: a-b-c.pdf keeps "a-b".
        var mediaFinalName = mediaFileName.substring(0, mediaFileName.lastIndexOf("-"))

        // Only "%20" is decoded. Other percent escapes stay as they appear in the name.
        mediaFinalName = mediaFinalName.replace("%20", " ")

        // The extension is appended separately because the cut above drops it whenever it follows
        // the last "-".
        mediaFinalName += "." + mediaFileExtension

        return mediaFinalName
    }

    /***
     *Method to requesting Storage permission from user.
     */
    private fun checkSelfPermissionForBuildVersion(
        mediaPathUrl: String, model: MessageDataModel,
        localFile: File, progressBar: ProgressBar, ivDownloadButton: AppCompatImageView
    ) {
        // Check what Build version the application is running On
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            /* Build Version >= MarshMallow, we need to ask Permission at run time */

            /* If permission is not granted already , request for permission from the user **/
            requestPermission(mediaPathUrl, model, localFile, progressBar, ivDownloadButton)
        } else {
            /* permission already granted, or none needed */
            // If Build Version < M(Marshmallow)
            // The Permission we had provided in the Manifest File will be granted Upon Application Installation Only
            // From R the media go to the app's own external media folder, which needs no permission
            downloadFile(mediaPathUrl, model, localFile, progressBar, ivDownloadButton)
        }
    }

    /**
     * Downloads the media if the storage permissions are granted, otherwise requests them.
     */
    private fun requestPermission(
        mediaPathUrl: String, model: MessageDataModel,
        localFile: File, progressBar: ProgressBar, ivDownloadButton: AppCompatImageView
    ) {
        /* Check if permission is already available or not */
        if ((PermissionUtils.checkHasPermission(perms[0], appCompatActivity)
                    && (PermissionUtils.checkHasPermission(perms[1], appCompatActivity)))) {
            /* Already have permission */
            downloadFile(mediaPathUrl, model, localFile, progressBar, ivDownloadButton)
        } else {
            /* Permission not granted */

            /* Shows a dialog that triggers the request */
            PermissionUtils.askPermission(appCompatActivity, perms, RC_STORAGE_PERM)
        }
    }

    /**
     * Reached directly from checkSelfPermissionForBuildVersion below Android 6 and from Android 11
     * on. On Android 6 to 10 it is reached only through requestPermission, once both storage
     * permissions are held. When they are not held, requestPermission only asks for them and this
     * method is not called, so the user must tap again after granting. Without a network it shows
     * the network error and leaves the buttons as they are.
     */
    private fun downloadFile(
        mediaUrl: String, model: MessageDataModel,
        localFile: File, progressBar: ProgressBar, ivDownloadButton: AppCompatImageView
    ) {
        // Check if Network is available or not
        if (Helper.isNetworkAvailable(appCompatActivity)) {
            // Network Available
            ivDownloadButton.visibility = View.GONE
            // The button is hidden and the progress bar shown before the request. Every failure
            // path below shows the button again so the user can retry.
            progressBar.visibility = View.VISIBLE
            showSnackBar("Please wait...")

            try {
                // The call is built synchronously, so exceptions while building it land in the
                // catch at the bottom, while network and HTTP errors arrive through the callback.
                val downloadService: Call<ResponseBody> =
                    ApiManager.getServiceTeleMedicinePrescription()
                        .downloadFile(mediaUrl)
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // the callbacks on the main thread, so they can change the row's views directly.
                downloadService.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        progressBar.visibility = View.GONE
                        val body = response.body()
                        // A non-2xx status and a missing body both count as not found and bring
                        // back the download button.
                        if (response.isSuccessful && body != null) {
                            try {
                                // On success the button stays hidden, and the next bind also hides
                                // it because the local file now exists.
                                saveFile(body, localFile, model)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                ivDownloadButton.visibility = View.VISIBLE
                                showErrorLog("Error! Media not found!")
                            }
                        } else {
                            ivDownloadButton.visibility = View.VISIBLE
                            showErrorLog("Error! Media not found!")
                        }
                    }

                    // Called for network failures and for exceptions while making the call. The
                    // progress bar is hidden, then the button is shown again.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        progressBar.visibility = View.GONE
                        ivDownloadButton.visibility = View.VISIBLE
                        showErrorLog("Error! Media not found!")
                    }
                })
            } catch (e: Exception) {
                // This catch reports through a custom toast rather than the error snackbar used in
                // the callbacks.
                e.printStackTrace()
                progressBar.visibility = View.GONE
                Helper().showCustomToast(appCompatActivity, "Error! Media not found!")
                ivDownloadButton.visibility = View.VISIBLE
            }
        } else {
            Helper.NetworkError(appCompatActivity)
        }
    }

    @Throws(IOException::class)
    fun saveFile(response: ResponseBody, localFile: File, model: MessageDataModel) {
        val data = ByteArray(4096)
        val inputStream = BufferedInputStream(response.byteStream(), 8192)
        val outputStream = FileOutputStream(localFile)

        // read returns the number of bytes it put into data, at most 4096, or -1 at the end of the
        // stream.
        var count = inputStream.read(data)

        while (count != -1) {
            // Only the first count bytes are written. If a read returns 1808, the rest of data
            // still holds bytes from the previous chunk and must not be written.
            outputStream.write(data, 0, count)
            count = inputStream.read(data)
        }

        // The output is flushed and closed before the file goes to a viewer, so the viewer sees
        // the whole content.
        outputStream.flush()
        outputStream.close()
        inputStream.close()

        // msgType 3 is the document type used in onBindViewHolder. Images and videos go to the
        // in-app gallery.
        if (model.msgType == 3) {
            openFileIntent(localFile)
        } else {
            openMediaInGallery(model, localFile)
        }
    }

    /**
     * Opens localFile in whichever app handles its MIME type, and shows a toast when none does.
     */
    private fun openFileIntent(localFile: File) {
        // Creating Implicit intent
        val viewIntent = Intent()
        viewIntent.setAction(Intent.ACTION_VIEW)

        // Basically we are trying to get out the MIME Type of the file using the extension.
        val myMime = MimeTypeMap.getSingleton()
        // The extension is everything after the last ".", so "report card.pdf" gives "pdf", which
        // MimeTypeMap maps to application/pdf. With no "." in the name, lastIndexOf gives -1, the
        // whole name is looked up, and an unknown extension gives a null type.
        val newMime =
            myMime.getMimeTypeFromExtension(
                localFile.name
                    .substring(
                        localFile.name.lastIndexOf(".") + 1
                    )
            )

        Log.e(appCompatActivity.localClassName, "openFileIntent: ${localFile.absolutePath}")

        // Build.VERSION.SDK_INT - Field containing the user-visible SDK version of the framework
        // Build.VERSION_CODES.NOUGAT - Android's 7.0 Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority "co.evdator.doctor" must match the FileProvider authority in the
            // manifest. The file must also lie under one of that provider's configured paths,
            // otherwise getUriForFile throws IllegalArgumentException.
            val downloadedUri: Uri = FileProvider.getUriForFile(
                appCompatActivity,
                "co.evdator.doctor", localFile
            )

            viewIntent.setDataAndType(downloadedUri, newMime)
        } else {
            val downloadedUri = Uri.fromFile(localFile)
            viewIntent.setDataAndType(downloadedUri, newMime)
        }

        // setFlags replaces all flags, so it has to come before addFlags. The reverse order would
        // drop the URI grants, and the viewer could not read the content Uri.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The grant flags give the receiving app temporary access to the FileProvider content Uri.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        try {
            // With no app registered for the intent, startActivity throws
            // ActivityNotFoundException, which is turned into a toast.
            appCompatActivity.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Helper().showCustomToast(
                appCompatActivity,
                "No Application available to view this file!"
            )
        }
    }

    /**
     * Passes both the message and the local path to GalleryActivity, under the keys "messageModel"
     * and "localMedia".
     */
    private fun openMediaInGallery(model: MessageDataModel, localFile: File) {
        with(appCompatActivity) {
            val intent = Intent(this, GalleryActivity::class.java)
            // putExtra accepts only a Parcelable or Serializable object here, so MessageDataModel
            // must be one of them for this line to compile.
            intent.putExtra("messageModel", model)
            intent.putExtra("localMedia", localFile.path)
            startActivity(intent)
        }
    }

    /**
     * Asks the user to confirm deletion. Only the positive button acts, passing messageId and the
     * position captured at bind time to ChatDetailsActivity.deleteChatMessage.
     */
    private fun showDeleteMessageAlertDialog(messageId: String, position: Int) {
        val builder = AlertDialog.Builder(appCompatActivity)
        builder.setMessage(builder.context.getString(R.string.msg_delete_chat_message))
        // Not cancelable, so Back and taps outside the dialog do nothing and the user must choose
        // Delete or Cancel.
        builder.setCancelable(false)

        // The cast requires the adapter to be hosted by ChatDetailsActivity. Any other
        // AppCompatActivity throws ClassCastException here when Delete is tapped.
        builder.setPositiveButton(builder.context.getString(R.string.delete)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            (appCompatActivity as ChatDetailsActivity).deleteChatMessage(messageId, position)
        }
        builder.setNegativeButton(builder.context.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }

        val alert = builder.create()
        alert.setTitle(alert.context.getString(R.string.title_delete_chat_message))
        alert.show()
    }

    /**
     * Shown when a download starts, through Helper.onSnackForHome on the hosting activity.
     */
    fun showSnackBar(message: String) {
        Helper().onSnackForHome(appCompatActivity, message)
    }

    /**
     * runOnUiThread runs the snackbar at once on the main thread, or posts it from any other
     * thread, so this method can be called from any thread.
     */
    fun showErrorLog(message: String) {
        appCompatActivity.runOnUiThread { Helper.onErrorSnack(appCompatActivity, message) }
    }

    // Child Class / Item Layout class
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.clItemChatMain)
        lateinit var clItemChatMain: CoordinatorLayout

        /****** Start - LHS Layout - Message sent by the the PARTICIPANT (Other than Logged-In User) ******/
        @BindView(R.id.llItemChatLHSMain)
        lateinit var llItemChatLHSMain: LinearLayoutCompat

        @BindView(R.id.mTvItemChatLHSDrName)
        lateinit var mTvItemChatLHSDrName: MaterialTextView

        @BindView(R.id.mTvItemChatLHSDateTime)
        lateinit var mTvItemChatLHSDateTime: MaterialTextView

        @BindView(R.id.mTvItemChatLHSMainMsg)
        lateinit var mTvItemChatLHSMainMsg: MaterialTextView

        @BindView(R.id.clItemChatLHSImageMsg)
        lateinit var clItemChatLHSImageMsg: CoordinatorLayout

        @BindView(R.id.ivItemChatLHSImageMsg)
        lateinit var ivItemChatLHSImageMsg: ShapeableImageView

        @BindView(R.id.ivItemChatLHSImgDownloadButton)
        lateinit var ivItemChatLHSImgDownloadButton: AppCompatImageView

        @BindView(R.id.pbItemChatLHSImgDownload)
        lateinit var pbItemChatLHSImgDownload: ProgressBar

        @BindView(R.id.clItemChatLHSVideoMsg)
        lateinit var clItemChatLHSVideoMsg: CoordinatorLayout

        @BindView(R.id.ivItemChatLHSVideoMsg)
        lateinit var ivItemChatLHSVideoMsg: ShapeableImageView

        @BindView(R.id.ivItemChatLHSVideoDownloadButton)
        lateinit var ivItemChatLHSVideoDownloadButton: AppCompatImageView

        @BindView(R.id.ivItemChatLHSVideoPlayButton)
        lateinit var ivItemChatLHSVideoPlayButton: AppCompatImageView

        @BindView(R.id.pbItemChatLHSVideoDownload)
        lateinit var pbItemChatLHSVideoDownload: ProgressBar

        @BindView(R.id.llItemChatLHSDocumentMsg)
        lateinit var llItemChatLHSDocumentMsg: LinearLayoutCompat

        @BindView(R.id.ivItemChatLHSDocumentIcon)
        lateinit var ivItemChatLHSDocumentIcon: AppCompatImageView

        @BindView(R.id.ivItemChatLHSDocDownloadButton)
        lateinit var ivItemChatLHSDocDownloadButton: AppCompatImageView

        @BindView(R.id.mTvItemChatLHSDocumentName)
        lateinit var mTvItemChatLHSDocumentName: MaterialTextView

        @BindView(R.id.pbItemChatLHSDocDownload)
        lateinit var pbItemChatLHSDocDownload: ProgressBar
        /****** End - LHS Layout - Message sent by the the PARTICIPANT (Other than Logged-In User) ******/

        /****** Start - RHS Layout - Message sent by the Logged-In user ******/
        @BindView(R.id.llItemChatRHSMain)
        lateinit var llItemChatRHSMain: LinearLayoutCompat

        @BindView(R.id.mTvItemChatRHSPatientName)
        lateinit var mTvItemChatRHSPatientName: MaterialTextView

        @BindView(R.id.mTvItemChatRHSDateTime)
        lateinit var mTvItemChatRHSDateTime: MaterialTextView

        @BindView(R.id.mTvItemChatRHSMainMsg)
        lateinit var mTvItemChatRHSMainMsg: MaterialTextView

        @BindView(R.id.clItemChatRHSImageMsg)
        lateinit var clItemChatRHSImageMsg: CoordinatorLayout

        @BindView(R.id.ivItemChatRHSImageMsg)
        lateinit var ivItemChatRHSImageMsg: ShapeableImageView

        @BindView(R.id.ivItemChatRHSImgDownloadButton)
        lateinit var ivItemChatRHSImgDownloadButton: AppCompatImageView

        @BindView(R.id.pbItemChatRHSImgDownload)
        lateinit var pbItemChatRHSImgDownload: ProgressBar

        @BindView(R.id.clItemChatRHSVideoMsg)
        lateinit var clItemChatRHSVideoMsg: CoordinatorLayout

        @BindView(R.id.ivItemChatRHSVideoMsg)
        lateinit var ivItemChatRHSVideoMsg: ShapeableImageView

        @BindView(R.id.ivItemChatRHSVideoDownloadButton)
        lateinit var ivItemChatRHSVideoDownloadButton: AppCompatImageView

        @BindView(R.id.ivItemChatRHSVideoPlayButton)
        lateinit var ivItemChatRHSVideoPlayButton: AppCompatImageView

        @BindView(R.id.pbItemChatRHSVideoDownload)
        lateinit var pbItemChatRHSVideoDownload: ProgressBar

        @BindView(R.id.llItemChatRHSDocumentMsg)
        lateinit var llItemChatRHSDocumentMsg: LinearLayoutCompat

        @BindView(R.id.ivItemChatRHSDocumentIcon)
        lateinit var ivItemChatRHSDocumentIcon: AppCompatImageView

        @BindView(R.id.ivItemChatRHSDocDownloadButton)
        lateinit var ivItemChatRHSDocDownloadButton: AppCompatImageView

        @BindView(R.id.mTvItemChatRHSDocumentName)
        lateinit var mTvItemChatRHSDocumentName: MaterialTextView

        @BindView(R.id.pbItemChatRHSDocDownload)
        lateinit var pbItemChatRHSDocDownload: ProgressBar
        /****** End - RHS Layout - Message sent by the Logged-In user ******/
        init {
            // Is used to bind the dependencies before populating the views in recycler view
            ButterKnife.bind(this, itemView)
            // An empty click listener makes the row clickable, so taps on the row background are
            // consumed and do nothing.
            itemView.setOnClickListener { }
        }
    }

    companion object {
        /**
         * The request code given to PermissionUtils.askPermission along with perms.
         */
        const val RC_STORAGE_PERM = 102

        /**
         * requestPermission checks these by index, write first and read second. Both must be
         * granted before a download starts on Android 6 to 10.
         */
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
