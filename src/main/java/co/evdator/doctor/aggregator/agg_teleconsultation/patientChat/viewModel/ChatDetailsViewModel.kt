/*
 * Backs a chat screen: it creates or opens a chat room, loads messages in pages of 30, sends text
 * and media messages, deletes messages, records consent and reports the last read message,
 * publishing the results as LiveData. Each public init method checks the network first and then
 * enqueues a Retrofit call. When offline, it shows a network error, or for the create and load
 * paths falls back to messages cached through DatabaseHelper. Successful replies flow into one
 * shared list, itemArrayList, which is the same object the messages LiveData publishes, alongside
 * count, last-message-id and item-position values. The page counter call and sentMsgCount together
 * form the offset for older pages, and each method that appends a message also increments
 * sentMsgCount. Picked media accumulate in a second shared list that the media upload reads and
 * clears only after its reply has been turned into messages.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.viewModel

import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.ChatDetailsModel
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.ChatMediaDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import com.google.gson.JsonObject

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Arrays

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatDetailsViewModel : ViewModel() {

    private var tag = ChatDetailsViewModel::class.java.name
    /**
     * Each storage step below assigns a new DatabaseHelper(context) just before using it, so this
     * lateinit is set by the time any method in this class reads it.
     */
    private lateinit var databaseHelper: DatabaseHelper

    fun getChatConsent(): LiveData<Int> {
        return chatConsent
    }

    /**
     * Stays unset until updateChatConsentValue or a successful consent reply sets it; the delayed
     * check in onDataReceived reacts only when it equals 0.
     */
    private var chatConsent = MutableLiveData<Int>()
    fun updateChatConsentValue(value: Int) {
        chatConsent.value = value
    }


    fun getProgressBarIsLoading(): LiveData<Boolean> {
        return isProgressBarLoading
    }

    /**
     * Shared by every request path; success and error handlers set it back to false, several
     * through postValue, which delivers the change on a later main-thread pass.
     */
    private var isProgressBarLoading = MutableLiveData<Boolean>()

    fun getIsSwipeRefreshing(): LiveData<Boolean> {
        return isSwipeRefreshing
    }

    private var isSwipeRefreshing = MutableLiveData<Boolean>()

    fun updateProgressBarValue(value: Boolean) {
        isProgressBarLoading.value = value
    }

    fun updateSwipeRefreshValue(value: Boolean) {
        isSwipeRefreshing.value = value
    }

    fun getChatId(): LiveData<String> {
        return chatId
    }

    /**
     * initCreateChatRoom reads this for its offline fallback, and onCreateChatRoomSuccess fills it
     * with the id the server returns.
     */
    private var chatId = MutableLiveData<String>()

    fun updateChatId(value: String) {
        chatId.value = value
    }

    fun getDataCount(): LiveData<Int> {
        return dataCount
    }

    private var dataCount = MutableLiveData<Int>()

    fun updateDataCount(count: Int) {
        dataCount.value = count
    }

    fun getLastMessageId(): LiveData<String> {
        return lastMessageId
    }

    /**
     * After loads and appends this is the id of the last element of itemArrayList, and it is also
     * written to local storage with updatedToServer 0 until a last-read call succeeds.
     */
    private var lastMessageId = MutableLiveData<String>()

    fun updateLastMessageId(value: String) {
        lastMessageId.value = value
    }
    /**
     * Target index for the view: the last index after a fresh load or an own send, or the boundary
     * index after an older page is prepended; received messages leave it unchanged.
     */
    private var itemPosition = MutableLiveData<Int>()
    fun updateItemPosition(position: Int) {
        itemPosition.value = position
    }

    fun getMessagesDataModel(): LiveData<ArrayList<MessageDataModel>> {
        return messagesDataModel
    }
    private var messagesDataModel = MutableLiveData<ArrayList<MessageDataModel>>()
    /**
     * The single list behind messagesDataModel: every setValue or postValue publishes this same
     * instance, so in-place changes are visible to an observer holding it even before the next
     * emission.
     */
    private var itemArrayList: ArrayList<MessageDataModel> = ArrayList()

    fun getIsStopApiCall(): LiveData<Boolean> {
        return stopApiCall
    }

    val itemChangePosition: LiveData<Int>
        get() = itemPosition

    /**
     * True once a page arrives with fewer than 30 messages or when messages came from local
     * storage; a fresh online load resets it to false.
     */
    private var stopApiCall = MutableLiveData<Boolean>()
    /**
     * Pages received since the last fresh load. The Retrofit requests below are local vals also
     * named call, which shadow this field inside those methods, while onDataReceived increments
     * this field.
     */
    private var call = 0
    /**
     * Counts messages appended locally since the last online fresh load: each sent text, each
     * uploaded media item and each message passed to onMessageReceived. paginateMessages adds it
     * to call * 30 to form the offset.
     */
    private var sentMsgCount = 0


    //attachment
    private var totalFileSize = MutableLiveData<Int>()
    /**
     * The pending media selection; mediaModelData publishes this same instance, and mediaCount and
     * totalFileSize are recomputed after every change.
     */
    private var mediaModelArrayList: ArrayList<ChatMediaDataModel> = ArrayList()
    private var mediaCount = MutableLiveData<Int>()
    private var mediaModelData = MutableLiveData<ArrayList<ChatMediaDataModel>>()

    fun getMedialModelData(): LiveData<ArrayList<ChatMediaDataModel>> {
        return mediaModelData
    }
    fun updateMediaDataCount(value: Int) {
        mediaCount.value = value
    }

    fun updateTotalFileSize(value: Int) {
        totalFileSize.value = value
    }

    fun getTotalFileSize(): LiveData<Int> {
        return totalFileSize
    }
    fun getMediaDataCount(): LiveData<Int> {
        return mediaCount
    }

    /**
     * Duplicates are allowed: adding the same entry twice lists it twice and, if its id is "0",
     * counts its size twice.
     */
    fun addMediaModelData(mediaDataModel: ChatMediaDataModel) {
        mediaModelArrayList.add(mediaDataModel)
        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        calculateTotalFileSize()
    }

    /**
     * Removes the first entry equal to the argument, not an entry at an index; if nothing matches,
     * the list is unchanged but all three LiveData values are still re-emitted.
     */
    fun removeMediaModelDataAtIndex(mediaDataModel: ChatMediaDataModel) {
        if (mediaModelArrayList.size > 0) {
            mediaModelArrayList.remove(mediaDataModel)
        }
        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        calculateTotalFileSize()
    }
    /**
     * Leaves the count and total size at 0; onSuccessSendMediaMessage calls this only after the
     * sent items have been turned into messages.
     */
    fun clearAllSelection(){
        mediaModelArrayList.clear()
        mediaModelData.value = mediaModelArrayList
        mediaCount.value = mediaModelArrayList.size
        calculateTotalFileSize()
    }

    /**
     * Only entries with id "0" count toward the total. The running sum keeps fractions and goes
     * through toInt once at the end.
     */
    private fun calculateTotalFileSize() {
        // Example: picks of 1.6 MB and 2.7 MB with id "0" sum to 4.3, which toInt truncates to 4;
        // a single 0.9 MB pick reports 0, and entries with any other id add nothing.
        var sumSize = 0.0

        for (i in mediaModelArrayList.indices) {
            if (mediaModelArrayList.get(i).id == "0") {
                sumSize += Helper().getFileSizeInMBbyPath(mediaModelArrayList.get(i).mediaPath)
            }
        }
        totalFileSize.value = sumSize.toInt()
    }

    //---------------------------------- Create Chat Room ---------------------------------------------------

    fun initCreateChatRoom(
        context: AppCompatActivity,
        doctorUserId: String,
        doctorName: String,
        patientId: String
    ) {
        // Online, this shows progress and requests a room. Offline, no room call is made; cached
        // messages for the current chatId value are shown instead, or a network error if there are
        // none.
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callCreateChatRoom(context, doctorUserId, doctorName, patientId)
        } else {
            checkForLocalData(context, chatId.value.toString(), patientId)
        }
    }

    //API call
    private fun callCreateChatRoom(
        context: AppCompatActivity,
        doctorUserId: String,
        doctorName: String,
        patientId: String
    ) {
        // A reply counts as success only when the HTTP status is 2xx, the body is present and its
        // numeric success field equals 1; any other body shows the server's message, or a generic
        // string when there is none.
        val call = ApiManager.getServiceTeleMedicinePrescription()
            .createChat(EnumActions.ACTION_CREATE_CHAT.action, doctorUserId, doctorName, patientId)

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            // takeIf turns a JSON null message into Kotlin null, so the generic
                            // string is used instead of asString throwing on a JsonNull.
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                val chatId: String? = response?.body()?.get("chatId")?.asString
                                onCreateChatRoomSuccess(context, chatId.toString(), doctorUserId, patientId)
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(context, context.getString(R.string.something_went_wrong_try_again))
                        }
                    }
                    else -> {
                        // A 2xx reply with no body also lands here; since its code is neither 404
                        // nor 500, it shows the unknown-error string.
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    // SocketTimeoutException is tested before IOException because it is a subclass
                    // of it; swapping the branches would report timeouts as a weak connection.
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    private fun onCreateChatRoomSuccess(
        context: AppCompatActivity,
        chatId: String,
        doctorUserId: String,
        patientId: String,
    ) {
        // Runs on the UI thread because chatId is set with setValue. The load that follows uses
        // lastCount 0, which resets the page counters and appends from the first page.
        context.runOnUiThread {
            this.chatId.value = chatId
            isProgressBarLoading.postValue(false)
            Log.i(tag, "onCreateChatRoomSuccess: ${this.chatId.value} ")
            initLoadChatMessagesData(context, chatId, doctorUserId, 0, patientId)
        }
    }

    //---------------------------------- Create Chat Room (...ended) ---------------------------------------------------


    //---------------------------------- Load chat messages data ---------------------------------------------------

    fun initLoadChatMessagesData(
        context: AppCompatActivity,
        chatId: String,
        doctorUserId: String,
        lastCount: Int,
        patientId: String
    ) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            // Clearing the list and re-enabling paging before the request means onDataReceived,
            // called with lastCount 0, rebuilds the list from scratch.
            itemArrayList.clear()
            stopApiCall.value = false
            // Resets the page counter, so the next paginate offset starts from the first page.
            // sentMsgCount is reset here too.
            call = 0 //pagination start
            sentMsgCount = 0
            callLoadChatMessagesData(context, chatId, doctorUserId, lastCount)
        } else {
            // Offline, the given chatId is used for the cache lookup, and paging stays blocked
            // because checkForLocalData sets stopApiCall to true.
            checkForLocalData(context, chatId, patientId)
        }

    }

    //API call
    private fun callLoadChatMessagesData(
        context: AppCompatActivity,
        chatId: String,
        doctorUserId: String,
        lastCount: Int
    ) {

        // lastCount is the offset sent to the server: 0 for a fresh load, or call * 30 +
        // sentMsgCount for older pages.
        val call = ApiManager.getServiceTeleMedicinePrescription()
            .loadLoadChatMessages(
                EnumActions.ACTION_LOAD_CHAT_MESSAGES.action,
                chatId,
                doctorUserId,
                lastCount
            )

        call?.enqueue(object : Callback<ChatDetailsModel?> {

            override fun onResponse(
                call: Call<ChatDetailsModel?>,
                response: Response<ChatDetailsModel?>
            ) {
                when {
                    response.isSuccessful && response.body() != null -> {

                        // Here success is a string field of ChatDetailsModel compared to "1"
                        // ignoring case; anything else, including a chat with no messages, shows
                        // the fixed empty-chat snackbar.
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            onDataReceived(context, response.body()!!, lastCount, chatId)
                        } else {
                            showSnackBar(context, "No messages here yet...!")
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ChatDetailsModel?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    fun onDataReceived(
        context: AppCompatActivity,
        model: ChatDetailsModel,
        lastCount: Int,
        chatId: String
    ) {

        // Counts this page toward the next offset. Example: a page of 30 keeps paging enabled; a
        // page of 12 sets stopApiCall to true, and so does an empty page.
        call++
        val receiedItemSize = model.messageDataModelArrayList.size
        stopApiCall.postValue(receiedItemSize == 0 || receiedItemSize < 30)

        // Offset 0 means the newest page, appended at the end; any other offset is an older page,
        // inserted at the front so it sits before what is already shown.
        if (lastCount == 0) {
            itemArrayList.addAll(model.messageDataModelArrayList)
        } else {
            itemArrayList.addAll(0, model.messageDataModelArrayList);
        }

        // Example: with 30 messages shown, an older page of 30 grows the list to 60 and gives
        // position 30, the new index of the message that was first before. A fresh load of 25
        // gives position 24.
        itemPosition.value =
            if (lastCount == 0) itemArrayList.size - 1 else receiedItemSize
        Log.i(tag, "onDataReceived: ${itemPosition.value}")

        // Only the newly received page is stored, not the whole list.
        addUpdateMessagesToLocalStorage(context, model.messageDataModelArrayList)
        this.messagesDataModel.value = itemArrayList
        dataCount.value = itemArrayList.size

        // lastMessageId is read from the end of the list, so prepending an older page leaves it
        // unchanged; it is written locally with updatedToServer 0.
        if (itemArrayList.isNotEmpty()) {
            val messageId = itemArrayList[itemArrayList.size - 1].messageId.toString()
            lastMessageId.value = messageId
            updateLastMessageIdToLocalStorage(context, chatId, messageId, 0)
        }

        // Set isLoading to false when the data is loaded
        isProgressBarLoading.value = false
        isSwipeRefreshing.value = false

        //set consent
        Handler(Looper.getMainLooper()).postDelayed({
            // One second after the load, a consent value of exactly 0 opens the consent popup;
            // null or any other value does nothing. The cast requires the passed activity to be a
            // ChatDetailsActivity, or it throws ClassCastException when the delay fires.
            if(chatConsent.value != null && chatConsent.value == 0) {
                (context as ChatDetailsActivity).showSensitiveConsentAlertPopup()
            }
        }, 1000) // 1 second delay
    }

    //pagination
    fun paginateMessages(context: AppCompatActivity, chatId: String, doctorUserId: String) {
        // Example: two pages received and three messages appended since the fresh load give 2 * 30
        // + 3 = 63. Offline there is no cache fallback here; only the error is shown and both
        // spinners stop.
        val lastCount = call * 30 + sentMsgCount
        if (Helper.isNetworkAvailable(context)) {
            isSwipeRefreshing.value = true
            callLoadChatMessagesData(context, chatId, doctorUserId, lastCount)
        } else {
            Helper.NetworkError(context)
            isSwipeRefreshing.value = false
            isProgressBarLoading.value = false
        }
    }
    /**
     * Writes each message through addUpdateChatMessage, walking the page from last to first;
     * reversed() makes a reversed copy and leaves the caller's list in its original order.
     */
    private fun addUpdateMessagesToLocalStorage(context: AppCompatActivity, messageDataModelArrayList: java.util.ArrayList<MessageDataModel>) {
        databaseHelper = DatabaseHelper(context)
        for (messageDataModel : MessageDataModel in messageDataModelArrayList.reversed()) {
            databaseHelper.addUpdateChatMessage(messageDataModel)
        }
    }

    /**
     * updatedToServer is 0 for every local change in this class and 1 only after the last-read
     * call succeeds.
     */
    private fun updateLastMessageIdToLocalStorage(context: AppCompatActivity, chatId: String, messageId: String, updatedToServer : Int) {
        databaseHelper = DatabaseHelper(context);
        databaseHelper.updateLastReadMessageId(chatId,messageId,updatedToServer)
    }

    /**
     * The unread count for the patient is updated first, whatever happens next. A chatId that is
     * blank after trimming, or one with no stored messages, skips to the network error with both
     * spinners stopped.
     */
    private fun checkForLocalData(context: AppCompatActivity, chatId: String, patientId: String) {
        databaseHelper = DatabaseHelper(context);
        databaseHelper.updateUnreadMsgCount(patientId)
        if(chatId.trim().toString().length >0) {
            val count = databaseHelper.getMessageCountByChatId(chatId)
            if (count > 0) {
                isProgressBarLoading.value = true
                isSwipeRefreshing.value = true
                // Mirrors a fresh load, but the whole cached chat is loaded at once, paging is
                // blocked with stopApiCall true, and only the page counter is reset, leaving
                // sentMsgCount as it is.
                itemArrayList.clear()
                stopApiCall.value = true
                call = 0 //pagination start

                itemArrayList.addAll(databaseHelper.getAllMessagesByChatId(chatId))
                messagesDataModel.value = itemArrayList
                itemPosition.value = itemArrayList.size - 1
                Log.i(tag, "onDataReceived: ${itemPosition.value}")

                // The last cached message becomes lastMessageId and is stored with updatedToServer
                // 0.
                val messageId = itemArrayList[itemArrayList.size - 1].messageId.toString()
                lastMessageId.value = messageId
                updateLastMessageIdToLocalStorage(context, chatId, messageId,0)

                //delay for ui
                Handler(Looper.getMainLooper()).postDelayed({

                    //update data count to render
                    dataCount.value = itemArrayList.size
                    // Set isLoading to false when the data is loaded
                    isProgressBarLoading.value = false
                    // Both spinners were turned on above and stay on for the 1.5 seconds before
                    // this runs; dataCount is also withheld until then, although messagesDataModel
                    // was set immediately.
                    isSwipeRefreshing.value = false
                }, 1500)
                return
            }
        }
        Helper.NetworkError(context)
        isProgressBarLoading.value = false
        isSwipeRefreshing.value = false
    }

    //---------------------------------- Load chat messages data (...ended) ---------------------------------------------------


    //---------------------------------- Send Chat Message --------------------------------------------------------

    fun initSendChatMessage(context: AppCompatActivity, model: MessageDataModel) {
        // Offline, the message is neither sent nor kept locally; only the network error appears.
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callSendChatMessage(context, model)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    //API call
    private fun callSendChatMessage(context: AppCompatActivity, messageDataModel: MessageDataModel) {

        // On success the message id from the reply is copied onto the same model object the caller
        // passed in, and that object is then appended and stored.
        val call = ApiManager.getServiceTeleMedicinePrescription()
            .sendChatMessage(
                EnumActions.ACTION_SEND_CHAT_MESSAGE.action,
                messageDataModel.chatId,
                messageDataModel.senderUserId,
                messageDataModel.userName,
                messageDataModel.msgType,
                messageDataModel.sentBy,
                messageDataModel.message
            );

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                val messageId = response?.body()?.get("messageId")?.asString
                                messageDataModel.messageId = messageId.toString();
                                onSuccessSendMessage(context, messageDataModel);
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(
                                context, context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    //on Success
    private fun onSuccessSendMessage(context: AppCompatActivity, messageDataModel: MessageDataModel) {
        // updateChatMessage runs first, so lastMessageId and the local read marker point at this
        // message before its row is written to the database. The tone is a raw resource addressed
        // by an android.resource URI built from the package name.
        context.runOnUiThread {
            updateChatMessage(context, messageDataModel, true)
            databaseHelper = DatabaseHelper(context)
            databaseHelper.addUpdateChatMessage(messageDataModel)

            //========== sent message notification tone ===========
            val notificationUri =
                "android.resource://${context.packageName}/${R.raw.notificaiton_sending}"
            val ringtone = RingtoneManager.getRingtone(context.applicationContext, Uri.parse(notificationUri))
            ringtone.play()

            isProgressBarLoading.postValue(false)
            isSwipeRefreshing.postValue(false)
        }
    }
    /**
     * Shared by sent and received messages. dataCount and lastMessageId change at once through
     * setValue while the list is posted, so the count emission arrives before the list emission.
     * Every call adds one to sentMsgCount, including calls for received messages.
     */
    private fun updateChatMessage(context: AppCompatActivity,messageDataModel: MessageDataModel, updatePosition : Boolean) {
        itemArrayList.add(messageDataModel);
        dataCount.value = itemArrayList.size
        messagesDataModel.postValue(itemArrayList)
        val messageId = itemArrayList[itemArrayList.size - 1].messageId.toString()
        lastMessageId.value = messageId
        updateLastMessageIdToLocalStorage(context, messageDataModel.chatId,messageId,0)
        // Only own sends move itemPosition; onMessageReceived passes false.
        if(updatePosition) {
            itemPosition.value = itemArrayList.size - 1
        }
        sentMsgCount++
    }

    //---------------------------------- Send Chat Message (...ended) ---------------------------------------------------

    /*..........updates chat messages......*/
    fun onMessageReceived(context: AppCompatActivity, model: MessageDataModel){
        // runOnUiThread is needed because updateChatMessage uses setValue, which must run on the
        // main thread. A different raw resource is played here than for sent messages.
        context.runOnUiThread {
            updateChatMessage(context, model, false)
            databaseHelper = DatabaseHelper(context)
            databaseHelper.addUpdateChatMessage(model)
            //========== received message notification tone ===========
            val notificationUri ="android.resource://${context.packageName}/${R.raw.notification_received}"
            val ringtone = RingtoneManager.getRingtone(context.applicationContext, Uri.parse(notificationUri))
            ringtone.play()
        }
    }


    //-------------------------------------------------- Send MEDIA Reply to Chat -----------------------------------------------------------

    fun initSendMediaChatMessage(context: AppCompatActivity, model: MessageDataModel) {
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            val msgTypeArray = ArrayList<String>()
            val dataList = mediaModelData.value!!
            val files: Array<MultipartBody.Part?> = arrayOfNulls(dataList.size)
            val thumbFiles: Array<MultipartBody.Part?> = arrayOfNulls(dataList.size)

            for (i in dataList.indices) {
                Log.d(tag, "reqUploadFilePaths:$i  " + dataList[i].mediaPath)
                val file: File = File(dataList[i].mediaPath)
                val requestFile: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val body: MultipartBody.Part = MultipartBody.Part.createFormData("media", file.name, requestFile);
                files[i] = body
                val thumbfile: File = File(dataList[i].thumbnailPath)
                val thumbrequestFile: RequestBody = thumbfile.asRequestBody("image/*".toMediaTypeOrNull())
                val thumbbody: MultipartBody.Part =
                    MultipartBody.Part.createFormData("thumb", thumbfile.name, thumbrequestFile);
                thumbFiles[i] = thumbbody
                msgTypeArray.add(dataList[i].msgType.toString())
                // A copy of each picked file is written under the matching subfolder before the
                // upload starts, so it exists even if the request later fails; a copy error is
                // only logged.
                val subDir = getSubDir(dataList[i].msgType.toString())
                makeFileCopy(context,subDir, dataList[i].mediaPath)
            }

            Log.i(tag, "msgTypeArray: ${Arrays.toString(msgTypeArray.toTypedArray())}")

            // Example: types "1", "3", "1" join to "1, 3, 1", and removing whitespace gives
            // "1,3,1", one type per file in upload order.
            val msgTypeStr = msgTypeArray.joinToString().replace("\\s".toRegex(), "")
            Log.i(tag, "msgTypeCommaSeparated: ${msgTypeStr}")

            callSendMediaChatMessage(context, model, msgTypeStr, files, thumbFiles)
        } else {
            Helper.NetworkError(context)
            isProgressBarLoading.value = false
        }
    }

    //API call
    private fun callSendMediaChatMessage(
        context: AppCompatActivity,
        messageDataModel: MessageDataModel,
        msgTypeStr: String,
        files: Array<MultipartBody.Part?>?,
        thumbFiles: Array<MultipartBody.Part?>?
    ) {
        // Each scalar field is sent as its own text/plain part next to the two file arrays; sentBy
        // goes through toString, and the other fields are used as they are.
        val actionTypeBody: RequestBody =
            EnumActions.ACTION_SEND_CHAT_MEDIA_MESSAGE.action.toRequestBody("text/plain".toMediaTypeOrNull())
        val chatIdTypeBody: RequestBody =
            messageDataModel.chatId.toRequestBody("text/plain".toMediaTypeOrNull())
        val senderIdTypeBody: RequestBody =
            messageDataModel.senderUserId.toRequestBody("text/plain".toMediaTypeOrNull())
        val senderNameTypeBody: RequestBody =
            messageDataModel.userName.toRequestBody("text/plain".toMediaTypeOrNull())
        val msgTypeBody: RequestBody =
            msgTypeStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val userTypeBody: RequestBody =
            messageDataModel.sentBy.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The request is built only when files is non-null; otherwise call stays null and nothing
        // is enqueued.
        val call = files?.let {
            ApiManager.getServiceTeleMedicinePrescription()
                .sendMediaChatMessage(
                    actionTypeBody,
                    chatIdTypeBody,
                    senderIdTypeBody,
                    senderNameTypeBody,
                    msgTypeBody,
                    userTypeBody,
                    files,
                    thumbFiles
                )
        };

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                // On success the reply carries three comma-separated strings of
                                // message ids, thumbnail URLs and media URLs, which
                                // updateMediaChatMessage pairs by position with the selected
                                // files.
                                val messageIdMulti = response?.body()?.get("messageIdMulti")?.asString
                                val thumb =  response?.body()?.get("thumb")?.asString
                                val media = response?.body()?.get("media")?.asString

                                onSuccessSendMediaMessage(context, messageDataModel, messageIdMulti, thumb, media);
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(
                                context, context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }

    //on Success
    private fun onSuccessSendMediaMessage(context: AppCompatActivity, messageDataModel: MessageDataModel,messageIdMulti : String?,thumbUrl : String?,mediaUrl: String?) {
        context.runOnUiThread {
            // Example: "101, 102" splits and trims to ["101", "102"]; a missing field gives an
            // empty list. The println loops only write each value to standard output.
            val result: List<String> = messageIdMulti?.split(",")?.map { it.trim() } ?: ArrayList()
            // Loop through the items array
            for (item in result) {
                println(item)
            }

            val resultThumb: List<String> = thumbUrl?.split(",")?.map { it.trim() } ?: ArrayList()
            // Loop through the items array
            for (item in resultThumb) {
                println(item)
            }
            val resultMedia: List<String> = mediaUrl?.split(",")?.map { it.trim() } ?: ArrayList()
            // Loop through the items array
            for (item in resultMedia) {
                println(item)
            }

            // Order matters: updateMediaChatMessage reads mediaModelData for the item count and
            // types, so clearing the selection first would add no messages.
            updateMediaChatMessage(context, messageDataModel, result, resultThumb, resultMedia)
            clearAllSelection()
            //========== sent message notification tone ===========
            val notificationUri =
                "android.resource://${context.packageName}/${R.raw.notificaiton_sending}"
            val ringtone = RingtoneManager.getRingtone(context.applicationContext, Uri.parse(notificationUri))
            ringtone.play()

            isProgressBarLoading.postValue(false)
        }
    }
    private fun updateMediaChatMessage(context: AppCompatActivity,messageDataModel: MessageDataModel,
                                       messageIds: List<String>,
                                       thumbUrls: List<String>,
                                       mediaUrls: List<String>) {
        // Builds one message per selected file, copying chat, sender, time, sentBy and text from
        // the template and taking the type from the selection. A non-empty reply list is indexed
        // with the same i, so it must hold at least as many items as were selected; an empty list
        // leaves that field at its default.
        val mediaLoopSize: Int = mediaModelData.value!!.size
        for (i in 0 until mediaLoopSize) {
            val mData = MessageDataModel()
            if(!messageIds.isEmpty()){
                mData.messageId = messageIds[i]
            }
            mData.chatId = messageDataModel.chatId
            mData.createdAt = messageDataModel.createdAt
            mData.senderUserId = messageDataModel.senderUserId
            mData.userName = messageDataModel.userName
            mData.msgType = mediaModelData.value!!.get(i).msgType
            mData.sentBy = messageDataModel.sentBy
            mData.message = messageDataModel.message
            if(!thumbUrls.isEmpty()){
                mData.thumb = thumbUrls[i]
            }
            if(!mediaUrls.isEmpty()){
                mData.media= mediaUrls[i]
            }
            // Each message is stored and published as soon as it is built, and each one adds to
            // sentMsgCount, so a batch of three files moves the next page offset by three.
            databaseHelper = DatabaseHelper(context)
            databaseHelper.addUpdateChatMessage(mData)

            itemArrayList.add(mData)
            dataCount.value = itemArrayList.size
            messagesDataModel.postValue(itemArrayList)
            val messageId = itemArrayList[itemArrayList.size - 1].messageId.toString()
            lastMessageId.value = messageId
            updateLastMessageIdToLocalStorage(context, messageDataModel.chatId, messageId, 0)
            itemPosition.value = itemArrayList.size - 1
            sentMsgCount++
        }
    }


    //-------------------------------------------------- MEDIA Reply to Chat (...ended) -----------------------------------------------------------
    private fun makeFileCopy(context: AppCompatActivity,subDir:String,mediaUrl: String) {
        // Streams the file in 4096-byte chunks through an 8192-byte buffered input; use closes
        // both streams even when a read or write throws. Any IOException, including failure to
        // open the target, is only logged, so a failed copy does not stop the upload.
        val file = File(mediaUrl)
        if (file.exists()) {
            var i: Int
            val buf = ByteArray(4096)
            try {
                val instream: InputStream = BufferedInputStream(FileInputStream(file), 8192)
                instream.use {
                    val outstream: OutputStream = FileOutputStream(
                        getTargetLocalFile(
                            context,
                            subDir,
                            mediaUrl,
                        )
                    )
                    outstream.use {
                        while (instream.read(buf).also { i = it } != -1) {
                            outstream.write(buf, 0, i)
                        }
                        outstream.flush()
                    }
                }
                Log.v(tag, "Copy file successful.")
            } catch (e: IOException) {
                Log.v(tag, "Copy file failed. $e")
            }
        } else {
            Log.v(tag, "Copy file failed. Source file missing.")
        }
    }
    /**
     * Unknown types fall back to "ChatMedia", which lands in EvdatorApp/ChatMedia/ChatMedia/.
     */
    private fun getSubDir(msgType: String): String {
        // msgType is compared as text, so only "1", "2" and "3" pick a dedicated folder.
        return when (msgType) {
            "1" -> {
                "Images"
            }
            "2" -> {
                "Videos"
            }
            "3" -> {
                "Documents"
            }
            else -> {
                "ChatMedia"
            }
        }
    }
    private fun getTargetLocalFile(
        context: AppCompatActivity,
        subDir: String,
        urlStr: String,
    ): File {
        var externalPath: String = ""
        var dir1: File? = null
        var dir2: File? = null
        var dir3: File? = null
        var destFile: File? = null
        // On API 30 and later the tree is built under the first app-specific media directory,
        // creating each level only when it is missing. On older versions it goes under the
        // external storage root using mkdir, which does not create parents, so the three levels
        // are made outermost first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            externalPath =
                context.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/"
            dir1 = File(externalPath);
            if (!dir1.exists()) dir1.mkdirs();

            externalPath =
                context.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/"
            dir2 = File(externalPath);
            if (!dir2.exists()) dir2.mkdirs();

            externalPath =
                context.externalMediaDirs.first().toString() + File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/"
            dir3 = File(externalPath);
            if (!dir3.exists()) dir3.mkdirs();

            // The target keeps the file name taken from the source path; because FileOutputStream
            // truncates an existing file, copying a second file with the same name overwrites the
            // first.
            destFile = File(dir3.path, Helper.getFileName_from_filePath(urlStr));
        } else {
            externalPath = Environment.getExternalStorageDirectory()
                .toString() + java.io.File.separator + "/EvdatorApp/"
            dir1 = File(externalPath)
            dir1.mkdir()

            externalPath =
                Environment.getExternalStorageDirectory()
                    .toString() + java.io.File.separator + "/EvdatorApp/ChatMedia/"
            dir2 = File(externalPath)
            dir2.mkdir()

            externalPath =
                Environment.getExternalStorageDirectory()
                    .toString() + java.io.File.separator + "/EvdatorApp/ChatMedia/" + subDir + "/"
            dir3 = File(externalPath)
            dir3.mkdir()

            destFile = File(dir3.path, Helper.getFileName_from_filePath(urlStr))
        }
        return destFile;
    }

    //-------------------------------------------------- Delete Chat Message -----------------------------------------------------------

    fun initDeleteChatMessage(context: AppCompatActivity, chatId: String, messageId : String, position:Int) {
        // Deletes show no spinner; offline, only the network error appears.
        if (Helper.isNetworkAvailable(context)) {
            callDeleteChatMessage(context, chatId, messageId, position)
        } else {
            Helper.NetworkError(context)
        }
    }

    //API call
    private fun callDeleteChatMessage(context: AppCompatActivity, chatId: String, messageId: String, position:Int) {

        // position is not sent to the server; it is carried to the success handler so the row can
        // be removed by index.
        val call = ApiManager.getServiceTeleMedicinePrescription().deleteChatMessage(
            EnumActions.ACTION_DELETE_CHAT_MESSAGES.action,
            chatId,
            messageId
        );

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                onSuccessDeleteMessage(context, messageId, position);
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(
                                context, context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }
    //on Success
    private fun onSuccessDeleteMessage(context: AppCompatActivity, messageId: String, position:Int) {
        context.runOnUiThread {
            // Removes by index, so position must still point at this message in itemArrayList when
            // the reply arrives; a position outside the list throws IndexOutOfBoundsException.
            // Removing the only message leaves lastMessageId at its old value, and the local row
            // is deleted by id, not by position.
            itemArrayList.removeAt(position);
            dataCount.value = itemArrayList.size
            messagesDataModel.postValue(itemArrayList)
            if (itemArrayList.isNotEmpty()) {
                val lastId = itemArrayList[itemArrayList.size - 1].messageId.toString()
                lastMessageId.value = lastId
            }
            // delete message from local storage
            databaseHelper = DatabaseHelper(context)
            databaseHelper.deleteChatMessageById(messageId)

            Toast.makeText(context, "Message deleted.", Toast.LENGTH_SHORT).show()
        }
    }
    //-------------------------------------------------- Delete Chat Message (...ended) -----------------------------------------------------------

    //-------------------------------------------------- Add Chat Consent -----------------------------------------------------------

    fun initAddChatConsent(context: AppCompatActivity, chatId: String, doctorUserId: String, chatConsent: Int) {
        // Offline, the spinner is left unchanged and no consent value is stored.
        if (Helper.isNetworkAvailable(context)) {
            isProgressBarLoading.value = true
            callAddChatConsent(context, chatId, doctorUserId, chatConsent)
        } else {
            Helper.NetworkError(context)
        }
    }

    //API call
    private fun callAddChatConsent(context: AppCompatActivity, chatId: String, doctorUserId: String, chatConsent: Int) {

        val call = ApiManager.getServiceTeleMedicinePrescription().addChatConsent(
            EnumActions.ACTION_ADD_CHAT_CONSENT.action,
            chatId,
            doctorUserId,
            chatConsent
        );

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                // The value stored on success is the one that was sent; no consent
                                // value is read from the reply.
                                onSuccessAddChatConsent(context, chatConsent);
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(
                                context, context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }
    private fun onSuccessAddChatConsent(context: AppCompatActivity, chatConsent: Int) {
        context.runOnUiThread {
            // Setting chatConsent here feeds the delayed check in onDataReceived, which opens the
            // popup only while the value is 0.
            this.chatConsent.value = chatConsent
            // Set isLoading to false when the data is loaded
            isProgressBarLoading.postValue(false)
            isSwipeRefreshing.postValue(false)
        }
    }
    //-------------------------------------------------- Add Chat Consent (...ended) -----------------------------------------------------------

    //-------------------------------------------------- Update Last Read Message ----------------------------------------------------------------
    fun initUpdateLastReadMessage(context: AppCompatActivity,
                                  chatId: String,
                                  messageId: String,
                                  doctorUserId: String
    ) {
        // The local marker for messageId switches to updatedToServer 1 only after a success reply;
        // every other outcome leaves local storage untouched.
        if (Helper.isNetworkAvailable(context)) {
            callUpdateLastReadMessage(context,chatId, messageId,doctorUserId)
        } else {
            Helper.NetworkError(context)
        }
    }

    //API call
    private fun callUpdateLastReadMessage(context: AppCompatActivity,
                                          chatId: String,
                                          messageId: String,
                                          doctorUserId: String) {

        val call = ApiManager.getServiceTeleMedicinePrescription().updateLastReadMessage(
            EnumActions.ACTION_UPDATE_LAST_READ_MESSAGE.action,
            chatId,
            messageId,
            doctorUserId
        );

        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        if (response?.body() != null && response.body()!!.has("success")) {
                            val success: Int? = response?.body()?.get("success")?.asInt
                            val message: String? = response?.body()?.get("message")?.takeIf { !it.isJsonNull }?.asString
                            if (success != null && success == 1) {
                                updateLastMessageIdToLocalStorage(context, chatId, messageId,1)
                                Log.i(tag, "onResponse: $message")
                            } else {
                                showSnackBar(context, message ?: context.getString(R.string.something_went_wrong_try_again))
                            }
                        } else {
                            showSnackBar(
                                context, context.getString(R.string.something_went_wrong_try_again)
                            )
                        }
                    }
                    else -> {
                        when (response.code()) {
                            404 -> {
                                showErrorLog(context, context.getString(R.string.api_not_found))
                            }
                            500 -> {
                                showErrorLog(context, context.getString(R.string.server_error_msg))
                            }
                            else -> {
                                showErrorLog(
                                    context, context.getString(R.string.unknown_error_try_again)
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject?>, e: Throwable) {
                Log.e(context.localClassName, "onError: $e")
                when {
                    e is SocketTimeoutException -> {
                        showErrorLog(context, context.getString(R.string.connection_time_out))
                    }
                    e is IOException -> {
                        showErrorLog(context, context.getString(R.string.weak_connection))
                    }
                    else -> {
                        showErrorLog(context, e.toString())
                    }
                }
            }
        })
    }
    //-------------------------------------------------- Update Last Read Message (...ended) -----------------------------------------------------------

    //show snackbar from here
    fun showSnackBar(context: AppCompatActivity,message: String) {
        // Both flags are cleared with postValue; unlike showErrorLog, the snackbar call here is
        // not wrapped in runOnUiThread.
        Log.i(tag, "showSnackBar: $message")
        isProgressBarLoading.postValue(false)
        isSwipeRefreshing.postValue(false)
        Helper().onSnackForHome(context, message)
    }


    //Show Error log from here
    fun showErrorLog(context: AppCompatActivity,message: String) {
        // Everything runs inside runOnUiThread so the error snackbar is shown from the main
        // thread, while the flags are still posted and clear on a later main-thread pass.
        context.runOnUiThread {
            Log.i(tag, "showErrorLog: $message")
            // Set isLoading to false when the data is loaded
            isProgressBarLoading.postValue(false)
            isSwipeRefreshing.postValue(false)
            Helper.onErrorSnack(context, message)
        }
    }
}
