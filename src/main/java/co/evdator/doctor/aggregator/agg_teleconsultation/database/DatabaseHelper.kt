/*
 * Keeps a local SQLite copy of patients and chat messages for the teleconsultation screens.
 * onCreate builds both tables, and onUpgrade drops and rebuilds them. The patient methods write
 * and read PatientDataModel rows, and the message methods do the same for MessageDataModel rows.
 * The two tables are not joined in SQL; patients and messages share only the chatId value. Most
 * methods open the database, run one statement and close it, so calls don't share an open
 * connection, except the row-count methods, which leave it open.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.model.MessageDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper

import java.util.ArrayList
import java.util.HashMap

/**
 * Every query reaches the file named by DATABASE_NAME. Raising DATABASE_VERSION makes onUpgrade
 * run on the next open.
 */
data class DatabaseHelper(var context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    // database name, tables and columns
    companion object {
        private const val DATABASE_NAME = "EvdaTorDatabase.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_PATIENT = "tablePatient"

        // PATIENT COLUMNS
        private const val PT_COL_NAME = "username"
        /**
         * patientId is the INTEGER PRIMARY KEY, so two patients can't share an id.
         */
        private const val PT_COL_ID = "patientId"
        private const val PT_COL_EMAIL = "email"
        private const val PT_COL_BIRTH_DATE = "birthDate"
        private const val PT_COL_MOBILE = "mobile"
        private const val PT_COL_LOCALITY = "locality"
        private const val PT_COL_GENDER = "gender"
        /**
         * The same column name as CHT_COL_CHAT_ID, which links a patient row to its message rows.
         */
        private const val PT_COL_CHAT_ID = "chatId"
        private const val PT_COL_MSG_UNREAD_COUNT = "messageUnreadCount"
        private const val PT_COL_DOCTOR_CONSENT = "doctorConsent"


        // STRING DATATYPE
        private const val ATR_TEXT = "TEXT, "
        private const val ATR_TEXT_ONLY = "TEXT "
        private const val ATR_INTEGER_PRIMARY_KEY = "INTEGER PRIMARY KEY, "
        private const val ATR_INTEGER = " INTEGER, "


        // CHAT MESSAGE TABLE
        private const val TABLE_CHAT_MESSAGE = "tableChatMessages"

        // MESSAGE COLUMNS
        private const val CHT_COL_MESSAGE_ID = "messageId"
        private const val CHT_COL_CHAT_ID = "chatId"
        private const val CHT_COL_SENDER_USER_ID = "senderUserId"
        private const val CHT_COL_SENT_BY = "sentBy"
        private const val CHT_COL_USERNAME = "userName"
        private const val CHT_COL_MSG_TYPE = "msgType"
        private const val CHT_COL_MESSAGE = "message"
        private const val CHT_COL_THUMB = "thumb"
        private const val CHT_COL_MEDIA = "media"
        private const val CHT_COL_CREATED_AT = "createdAt"
        private const val CHT_COL_LAST_READ_MESSAGE_ID = "lastReadMessageId"
        /**
         * Flag 0 or 1: whether the last-read id for this chat still has to be sent to the server.
         */
        private const val CHT_COL_LST_MSG_ID_UPDATED = "lstMsgIdUpdatedToServer"
    }


    override fun onCreate(db: SQLiteDatabase?) {
        // Unread count and consent default to 0 when an insert omits them.
        db?.execSQL("CREATE TABLE " + TABLE_PATIENT + "(" +
                PT_COL_ID + " INTEGER PRIMARY KEY," +
                PT_COL_CHAT_ID + " INTEGER," +
                PT_COL_NAME + " TEXT," +
                PT_COL_EMAIL + " TEXT," +
                PT_COL_BIRTH_DATE + " TEXT," +
                PT_COL_MOBILE + " TEXT," +
                PT_COL_LOCALITY + " TEXT," +
                PT_COL_GENDER + " TEXT," +
                PT_COL_DOCTOR_CONSENT + " INTEGER DEFAULT 0," +
                PT_COL_MSG_UNREAD_COUNT + " INTEGER DEFAULT 0" +
                ")")

        // The createdAt default is computed once, when this string is built inside onCreate. Rows
        // inserted later without createdAt get that same fixed text, not their own insert time.
        val createChatTable = "CREATE TABLE " + TABLE_CHAT_MESSAGE + "(" +
                CHT_COL_MESSAGE_ID + " INTEGER PRIMARY KEY," +
                CHT_COL_CHAT_ID + " INTEGER," +
                CHT_COL_CREATED_AT + " TEXT DEFAULT '" + Helper.getDateTime24HrsFormat() + "'," +
                CHT_COL_USERNAME + " TEXT," +
                CHT_COL_SENDER_USER_ID + " TEXT DEFAULT 0," +
                CHT_COL_SENT_BY + " INTEGER," +
                CHT_COL_MSG_TYPE + " INTEGER DEFAULT 0," +
                CHT_COL_MESSAGE + " TEXT," +
                CHT_COL_MEDIA + " TEXT," +
                CHT_COL_THUMB + " TEXT," +
                CHT_COL_LAST_READ_MESSAGE_ID + " TEXT" +
                ",$CHT_COL_LST_MSG_ID_UPDATED INTEGER DEFAULT 0" +
                ")"
        db?.execSQL(createChatTable)
    }

    /**
     * Dropping both tables loses all stored patients and messages. onCreate then rebuilds the
     * empty schema at the new version.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db!!.execSQL("DROP TABLE IF EXISTS $TABLE_PATIENT")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_CHAT_MESSAGE")
        onCreate(db)
    }

    /**
     * Removes every row but keeps both tables, unlike onUpgrade.
     */
    fun clearAllDatabase() {
        val db: SQLiteDatabase = this.writableDatabase
        db.delete(TABLE_PATIENT, null, null)
        db.delete(TABLE_CHAT_MESSAGE, null, null)
        db.close()
    }

    /********************/
    /* PATIENT QUERIES  */
    /********************/

    fun addPatient(patientDataModel: PatientDataModel) {
        // A plain insert: if a row with the same patientId already exists, the insert fails and
        // returns -1, and the stored row is left unchanged.
        val db: SQLiteDatabase = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(PT_COL_ID, patientDataModel.patientId)
        contentValues.put(PT_COL_CHAT_ID, patientDataModel.chatId)
        contentValues.put(PT_COL_NAME, patientDataModel.username)
        contentValues.put(PT_COL_EMAIL, patientDataModel.email)
        contentValues.put(PT_COL_BIRTH_DATE, patientDataModel.birthDate)
        contentValues.put(PT_COL_MOBILE, patientDataModel.mobile)
        contentValues.put(PT_COL_LOCALITY, patientDataModel.locality)
        contentValues.put(PT_COL_GENDER, patientDataModel.gender)
        // The field values map to columns by name, so their order here doesn't matter.
        contentValues.put(PT_COL_DOCTOR_CONSENT, patientDataModel.doctorConsent)
        contentValues.put(PT_COL_MSG_UNREAD_COUNT, patientDataModel.messageUnreadCount)
        db.insert(TABLE_PATIENT, null, contentValues)
        db.close()
    }

    /**
     * queryNumEntries returns a Long, cut to Int here. Unlike the other methods, this one doesn't
     * close the database.
     */
    fun getNumOfRowsPatients(): Int {
        val db: SQLiteDatabase = this.readableDatabase
        return DatabaseUtils.queryNumEntries(db, TABLE_PATIENT).toInt()
    }

    fun getAllPatients(): ArrayList<PatientDataModel> {
        val patientList: ArrayList<PatientDataModel> = ArrayList()
        val db: SQLiteDatabase = this.readableDatabase
        val query = "SELECT * FROM $TABLE_PATIENT"
        val c: Cursor = db.rawQuery(query, null)
        if (c.moveToFirst()) {
            do {
                // The constructor arguments are positional, so this order must match
                // PatientDataModel's parameter order. Gender comes first and the unread count
                // last. patientId and chatId are stored as INTEGER but read back as strings
                // through getString.
                patientList.add(PatientDataModel(
                    c.getString(c.getColumnIndex(PT_COL_GENDER)),
                    c.getString(c.getColumnIndex(PT_COL_ID)),
                    c.getString(c.getColumnIndex(PT_COL_LOCALITY)),
                    c.getString(c.getColumnIndex(PT_COL_MOBILE)),
                    c.getString(c.getColumnIndex(PT_COL_BIRTH_DATE)),
                    c.getString(c.getColumnIndex(PT_COL_EMAIL)),
                    c.getString(c.getColumnIndex(PT_COL_NAME)),
                    c.getString(c.getColumnIndex(PT_COL_CHAT_ID)),
                    c.getInt(c.getColumnIndex(PT_COL_DOCTOR_CONSENT)),
                    c.getInt(c.getColumnIndex(PT_COL_MSG_UNREAD_COUNT))
                ))
            } while (c.moveToNext())
        }
        // The cursor is closed before the database; the finished list no longer needs either.
        c.close()
        db.close()
        return patientList
    }

    fun deleteAllPatients() {
        val db: SQLiteDatabase = this.writableDatabase
        val query = "DELETE FROM $TABLE_PATIENT"
        db.execSQL(query)
        db.close()
    }

    /**
     * Despite the name, this resets the unread count to 0 for the one patient whose id matches. It
     * doesn't increase the count.
     */
    fun updateUnreadMsgCount(patientId: String) {
        val db: SQLiteDatabase = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(PT_COL_MSG_UNREAD_COUNT, 0)
        db.update(TABLE_PATIENT, contentValues, "$PT_COL_ID = ?", arrayOf(patientId))
        db.close()
    }

    /*****************************/
    /*   CHAT MESSAGE QUERIES    */
    /*****************************/
    fun addChatMessage(messageDataModel: MessageDataModel) {
        // If messageId already exists, the plain insert fails and the old row stays as it was.
        // addUpdateChatMessage replaces it instead.
        val db: SQLiteDatabase = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(CHT_COL_MESSAGE_ID, messageDataModel.messageId)
        contentValues.put(CHT_COL_CHAT_ID, messageDataModel.chatId)
        // Putting createdAt here, even as null, overrides the column default.
        contentValues.put(CHT_COL_CREATED_AT, messageDataModel.createdAt)
        contentValues.put(CHT_COL_USERNAME, messageDataModel.userName)
        contentValues.put(CHT_COL_SENDER_USER_ID, messageDataModel.senderUserId)
        contentValues.put(CHT_COL_SENT_BY, messageDataModel.sentBy)
        contentValues.put(CHT_COL_MSG_TYPE, messageDataModel.msgType)
        contentValues.put(CHT_COL_MESSAGE, messageDataModel.message)
        contentValues.put(CHT_COL_MEDIA, messageDataModel.media)
        contentValues.put(CHT_COL_THUMB, messageDataModel.thumb)
        db.insert(TABLE_CHAT_MESSAGE, null, contentValues)
        db.close()
    }

    /**
     * Same values as addChatMessage, but with a different conflict rule.
     */
    fun addUpdateChatMessage(messageDataModel: MessageDataModel) {
        val db: SQLiteDatabase = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(CHT_COL_MESSAGE_ID, messageDataModel.messageId)
        contentValues.put(CHT_COL_CHAT_ID, messageDataModel.chatId)
        contentValues.put(CHT_COL_CREATED_AT, messageDataModel.createdAt)
        contentValues.put(CHT_COL_USERNAME, messageDataModel.userName)
        contentValues.put(CHT_COL_SENDER_USER_ID, messageDataModel.senderUserId)
        contentValues.put(CHT_COL_SENT_BY, messageDataModel.sentBy)
        contentValues.put(CHT_COL_MSG_TYPE, messageDataModel.msgType)
        contentValues.put(CHT_COL_MESSAGE, messageDataModel.message)
        contentValues.put(CHT_COL_MEDIA, messageDataModel.media)
        contentValues.put(CHT_COL_THUMB, messageDataModel.thumb)
        // 5 is SQLiteDatabase.CONFLICT_REPLACE. On a duplicate messageId, the old row is deleted
        // and a new one inserted. Columns not put above, lastReadMessageId and
        // lstMsgIdUpdatedToServer, go back to null and 0.
        db.insertWithOnConflict(TABLE_CHAT_MESSAGE, null, contentValues, 5)
        db.close()
    }

    fun getNumOfRowsChatMessages(): Int {
        val db: SQLiteDatabase = this.readableDatabase
        return DatabaseUtils.queryNumEntries(db, TABLE_CHAT_MESSAGE).toInt()
    }

    /**
     * Returns the number of rows the cursor covers. use closes the cursor even if count throws,
     * but the database stays open.
     */
    fun getMessageCountByChatId(chatId: String): Int {
        val query = "SELECT * FROM $TABLE_CHAT_MESSAGE WHERE $CHT_COL_CHAT_ID = ?"
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery(query, arrayOf(chatId))
        return cursor.use { it.count }
    }

    /**
     * No ORDER BY, so messages come back in whatever order SQLite returns them. Callers that need
     * time order must sort them.
     */
    fun getAllMessagesByChatId(chatId: String): ArrayList<MessageDataModel> {
        val messageList: ArrayList<MessageDataModel> = ArrayList()
        val query = "SELECT * FROM $TABLE_CHAT_MESSAGE WHERE $CHT_COL_CHAT_ID = ?"
        val db: SQLiteDatabase = this.readableDatabase
        val c: Cursor = db.rawQuery(query, arrayOf(chatId))
        if (c.moveToFirst()) {
            do {
                val messageDataModel = MessageDataModel()
                // lastReadMessageId and lstMsgIdUpdatedToServer are not copied into the model.
                messageDataModel.messageId = c.getString(c.getColumnIndex(CHT_COL_MESSAGE_ID))
                messageDataModel.createdAt = c.getString(c.getColumnIndex(CHT_COL_CREATED_AT))
                messageDataModel.msgType = c.getInt(c.getColumnIndex(CHT_COL_MSG_TYPE))
                messageDataModel.chatId = c.getString(c.getColumnIndex(CHT_COL_CHAT_ID))
                messageDataModel.senderUserId = c.getString(c.getColumnIndex(CHT_COL_SENDER_USER_ID))
                messageDataModel.userName = c.getString(c.getColumnIndex(CHT_COL_USERNAME))
                messageDataModel.message = c.getString(c.getColumnIndex(CHT_COL_MESSAGE))
                messageDataModel.sentBy = c.getInt(c.getColumnIndex(CHT_COL_SENT_BY))
                messageDataModel.media = c.getString(c.getColumnIndex(CHT_COL_MEDIA))
                messageDataModel.thumb = c.getString(c.getColumnIndex(CHT_COL_THUMB))
                messageList.add(messageDataModel)
            } while (c.moveToNext())
        }
        c.close()
        db.close()
        return messageList
    }

    /**
     * The last-read id lives on message rows rather than a per-chat table. This updates every row
     * with that chatId. For example, a chat with 12 stored messages gets all 12 rows set to the
     * same id and flag.
     */
    fun updateLastReadMessageId(chatId: String, messageId: String, updatedToServer: Int) {
        val db: SQLiteDatabase = this.writableDatabase
        val contentValues = ContentValues()
        // Writing chatId back with its own value leaves it unchanged.
        contentValues.put(CHT_COL_CHAT_ID, chatId)
        contentValues.put(CHT_COL_LAST_READ_MESSAGE_ID, messageId)
        contentValues.put(CHT_COL_LST_MSG_ID_UPDATED, updatedToServer)
        db.update(TABLE_CHAT_MESSAGE, contentValues, "$CHT_COL_CHAT_ID = ?", arrayOf(chatId))
        db.close()
    }

    /**
     * Builds a map from chatId to last-read message id, but only from rows whose server flag is
     * still 0. New messages start at flag 0, so they count too until updateLastReadMessageId runs
     * with 1.
     */
    fun getAllLastReadMessages(): HashMap<String, String> {
        val queryMap: HashMap<String, String> = HashMap()
        val db: SQLiteDatabase = this.readableDatabase
        val query = "SELECT $CHT_COL_CHAT_ID, $CHT_COL_LAST_READ_MESSAGE_ID FROM $TABLE_CHAT_MESSAGE" +
                " WHERE $CHT_COL_LST_MSG_ID_UPDATED = 0"
        val c: Cursor = db.rawQuery(query, null)
        if (c.moveToFirst()) {
            do {
                // Each chat has many rows, so later rows overwrite earlier ones under the same
                // key. The map ends with one entry per chat.
                queryMap[c.getString(c.getColumnIndex(CHT_COL_CHAT_ID))] =
                        c.getString(c.getColumnIndex(CHT_COL_LAST_READ_MESSAGE_ID))
            } while (c.moveToNext())
        }
        c.close()
        db.close()
        return queryMap
    }

    /**
     * Clears the message table only. Patient rows and their unread counts stay.
     */
    fun deleteAllChatMessages() {
        val db: SQLiteDatabase = this.writableDatabase
        val query = "DELETE FROM $TABLE_CHAT_MESSAGE"
        db.execSQL(query)
        db.close()
    }

    /**
     * Deletes at most one row, since messageId is the primary key. An id that isn't stored deletes
     * nothing.
     */
    fun deleteChatMessageById(messageId: String) {
        val db: SQLiteDatabase = this.writableDatabase
        db.delete(TABLE_CHAT_MESSAGE, "$CHT_COL_MESSAGE_ID = ?", arrayOf(messageId))
        db.close()
    }
}
