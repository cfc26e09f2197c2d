/*
 * Implements DataDao on a RoomDatabase by pairing each DAO method with a SQL statement. The
 * constructor builds four reusable helpers once: an adapter that binds a Post's 22 columns for
 * INSERT OR REPLACE, one that binds them plus the id for an UPDATE keyed on id, and two shared
 * statements for the delete-all and the is_answered update. Every write runs inside its own
 * transaction, which commits only if the statement completes. The two reads run a pooled query,
 * map cursor rows into Post objects or a single long, then close the cursor and release the query.
 */
package co.evdator.doctor.guessTheDiagnosis.AppDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.evdator.doctor.Social.models.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDao_Impl implements DataDao {
    // Database that every method calls into for transactions and queries; each helper below is
    // bound to it at construction.
    private final RoomDatabase __db;
    // Used by insertAll; it holds the INSERT OR REPLACE statement and binds each Post of the list
    // in turn.
    private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;
    // Shared by updatePost and updateByPostId(Post), so both overloads issue the same UPDATE keyed
    // on the id column.
    private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;
    // Reusable DELETE FROM Posts statement; acquire and release must be paired so the compiled
    // statement can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPosts;
    // Reusable statement for the two-argument updateByPostId; its parameters are rebound on every
    // call, before the transaction starts.
    private final SharedSQLiteStatement __preparedStmtOfUpdateByPostId;

    // Only builds the statement helpers; no SQL runs in the constructor itself.
    public DataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // The 22 placeholders follow this column order, and bind below must use the same
                // 1-based indexes: 1 is id, 2 postId, 14 is_post_like_new, 22 news_title. OR
                // REPLACE deletes any existing row that would clash on a unique key, including the
                // primary key, before inserting the new one.
                return "INSERT OR REPLACE INTO `Posts` (`id`,`postId`,`user_id`,`user_image`,`post_type`,`post_message`,`posted_datetime`,`total_views`,`firstname`,`lastname`,`total_likes`,`total_comments`,`time_ago`,`is_post_like_new`,`media_path`,`thumb_media_path`,`is_diagnosis_post`,`is_comment_on_post`,`answer`,`is_answered`,`is_followed`,`news_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Post value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer id is unboxed and widened to long; for example id 42 is bound as
                    // 42L.
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPostId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPostId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getUser_image() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUser_image());
                }
                if (value.getPostType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPostType());
                }
                if (value.getPostMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPostMessage());
                }
                if (value.getPostedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPostedDatetime());
                }
                // Counts such as views, likes and comments are held as strings on Post and are
                // bound as text, not as numbers.
                if (value.getTotalViews() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTotalViews());
                }
                if (value.getFirstname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFirstname());
                }
                if (value.getLastname() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastname());
                }
                if (value.getTotalLikes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTotalLikes());
                }
                if (value.getTotalComments() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTotalComments());
                }
                if (value.getTimeAgo() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTimeAgo());
                }
                // is_post_like_new is one of only two columns bound as an integer, alongside id;
                // every other column is bound as a string.
                if (value.getIsPostLike() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getIsPostLike());
                }
                if (value.getMedia_path() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMedia_path());
                }
                if (value.getThumb_media_path() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getThumb_media_path());
                }
                if (value.getIs_diagnosis_post() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getIs_diagnosis_post());
                }
                if (value.getIs_comment_on_post() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getIs_comment_on_post());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAnswer());
                }
                if (value.getIs_answered() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIs_answered());
                }
                if (value.getIs_followed() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIs_followed());
                }
                // Last of the 22 columns; adding a field to Post means extending the column list,
                // these binds, the update adapter and getAll's reads together.
                if (value.getNews_title() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNews_title());
                }
            }
        };
        // handle returns how many rows the UPDATE changed, 0 when no row has the given id.
        this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column of the row whose id matches. OR ABORT makes a constraint
                // violation fail this statement with an exception, so the caller never reaches
                // setTransactionSuccessful.
                return "UPDATE OR ABORT `Posts` SET `id` = ?,`postId` = ?,`user_id` = ?,`user_image` = ?,`post_type` = ?,`post_message` = ?,`posted_datetime` = ?,`total_views` = ?,`firstname` = ?,`lastname` = ?,`total_likes` = ?,`total_comments` = ?,`time_ago` = ?,`is_post_like_new` = ?,`media_path` = ?,`thumb_media_path` = ?,`is_diagnosis_post` = ?,`is_comment_on_post` = ?,`answer` = ?,`is_answered` = ?,`is_followed` = ?,`news_title` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Post value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getPostId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPostId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getUser_image() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUser_image());
                }
                if (value.getPostType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPostType());
                }
                if (value.getPostMessage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPostMessage());
                }
                if (value.getPostedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPostedDatetime());
                }
                if (value.getTotalViews() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTotalViews());
                }
                if (value.getFirstname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFirstname());
                }
                if (value.getLastname() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastname());
                }
                if (value.getTotalLikes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTotalLikes());
                }
                if (value.getTotalComments() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTotalComments());
                }
                if (value.getTimeAgo() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTimeAgo());
                }
                if (value.getIsPostLike() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getIsPostLike());
                }
                if (value.getMedia_path() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMedia_path());
                }
                if (value.getThumb_media_path() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getThumb_media_path());
                }
                if (value.getIs_diagnosis_post() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getIs_diagnosis_post());
                }
                if (value.getIs_comment_on_post() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getIs_comment_on_post());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getAnswer());
                }
                if (value.getIs_answered() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIs_answered());
                }
                if (value.getIs_followed() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIs_followed());
                }
                if (value.getNews_title() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNews_title());
                }
                // Position 23 feeds WHERE `id` = ?; with a null id the comparison id = NULL is
                // never true, so no row is updated and the count is 0.
                if (value.getId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getId());
                }
            }
        };
        // Fixed SQL with no parameters, so nothing is bound before execution.
        this.__preparedStmtOfDeleteAllPosts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Posts";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByPostId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new is_answered text and parameter 2 the postId; the match is
                // on postId, not on the primary key id, so every row sharing that postId is
                // updated.
                final String _query = "UPDATE Posts SET is_answered = ? WHERE postId =?";
                return _query;
            }
        };
    }

    // Inserts the whole list in one transaction, so either all rows land or, if any insert throws,
    // none do.
    @Override
    public void insertAll(List<Post> posts) {
        // Room guard run before any database work; it checks that this blocking call is not made
        // from inside a coroutine-based transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter runs the same compiled INSERT once per element; an empty list leaves the
            // table unchanged and the transaction still commits.
            __insertionAdapterOfPost.insert(posts);
            // Marking success before endTransaction is what commits; if insert throws, this line
            // is skipped and endTransaction rolls the inserts back.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed, by commit or rollback, even when an
            // exception propagates.
            __db.endTransaction();
        }
    }

    @Override
    public int updatePost(Post post) {
        // Starts at 0 and collects the affected-row count from handle; for example 1 when a row
        // with post.getId() exists, 0 otherwise.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfPost.handle(post);
            __db.setTransactionSuccessful();
            // The return inside try still runs the finally block first, so the count reaches the
            // caller only after the transaction has ended.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Same body as updatePost: it goes through the id-keyed adapter, so the row is chosen by id
    // and postId is written like any other column.
    @Override
    public int updateByPostId(Post post) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfPost.handle(post);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the Posts table inside a transaction; the shared statement is acquired before the
    // transaction begins and released only after it ends.
    @Override
    public void deleteAllPosts() {
        __db.assertNotSuspendingTransaction();
        // Borrows the reusable compiled statement; it must be returned with release, which the
        // finally block guarantees.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPosts.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count is discarded because the method returns void.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is handed back even when execution
            // throws.
            __preparedStmtOfDeleteAllPosts.release(_stmt);
        }
    }

    // Binds both parameters before opening the transaction. A null is_answered sets the column to
    // SQL NULL, while a null postId matches no row because postId = NULL is never true.
    @Override
    public int updateByPostId(String is_answered, String postId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByPostId.acquire();
        int _argIndex = 1;
        if (is_answered == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, is_answered);
        }
        // Index 2 is the second placeholder, the postId in the WHERE clause.
        _argIndex = 2;
        if (postId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
            // Number of rows whose postId matched; 0 when no stored row has that postId, 2 if two
            // rows share it.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Returning the statement lets the next call reuse it; its parameters are rebound
            // then, so stale values do not carry over.
            __preparedStmtOfUpdateByPostId.release(_stmt);
        }
    }

    // Reads every row, in no specified order since the query has no ORDER BY, into a new list of
    // Post objects; an empty table yields an empty list, not null.
    @Override
    public List<Post> getAll() {
        final String _sql = "SELECT * FROM Posts";
        // Borrows a pooled query object with 0 arguments; it is given back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal; the cursor must be closed, which the finally
        // block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if a column is absent, for example if the table lacked news_title.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image");
            final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
            final int _cursorIndexOfPostMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "post_message");
            final int _cursorIndexOfPostedDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_datetime");
            final int _cursorIndexOfTotalViews = CursorUtil.getColumnIndexOrThrow(_cursor, "total_views");
            final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
            final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
            final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
            final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "total_comments");
            final int _cursorIndexOfTimeAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "time_ago");
            // The column is named is_post_like_new but fills the isPostLike property.
            final int _cursorIndexOfIsPostLike = CursorUtil.getColumnIndexOrThrow(_cursor, "is_post_like_new");
            final int _cursorIndexOfMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "media_path");
            final int _cursorIndexOfThumbMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_media_path");
            final int _cursorIndexOfIsDiagnosisPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_diagnosis_post");
            final int _cursorIndexOfIsCommentOnPost = CursorUtil.getColumnIndexOrThrow(_cursor, "is_comment_on_post");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_answered");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_followed");
            final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_title");
            // Presized to the cursor's row count so the list does not grow while filling.
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, the
            // first included.
            while(_cursor.moveToNext()) {
                final Post _item;
                _item = new Post();
                // Each column is checked with isNull first, so SQL NULL becomes a null field
                // instead of a value read out of NULL.
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // Read with getInt, so id must fit in 32 bits even though the insert binds it
                    // as a long.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpPostId;
                if (_cursor.isNull(_cursorIndexOfPostId)) {
                    _tmpPostId = null;
                } else {
                    _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                }
                _item.setPostId(_tmpPostId);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final String _tmpUser_image;
                if (_cursor.isNull(_cursorIndexOfUserImage)) {
                    _tmpUser_image = null;
                } else {
                    _tmpUser_image = _cursor.getString(_cursorIndexOfUserImage);
                }
                _item.setUser_image(_tmpUser_image);
                final String _tmpPostType;
                if (_cursor.isNull(_cursorIndexOfPostType)) {
                    _tmpPostType = null;
                } else {
                    _tmpPostType = _cursor.getString(_cursorIndexOfPostType);
                }
                _item.setPostType(_tmpPostType);
                final String _tmpPostMessage;
                if (_cursor.isNull(_cursorIndexOfPostMessage)) {
                    _tmpPostMessage = null;
                } else {
                    _tmpPostMessage = _cursor.getString(_cursorIndexOfPostMessage);
                }
                _item.setPostMessage(_tmpPostMessage);
                final String _tmpPostedDatetime;
                if (_cursor.isNull(_cursorIndexOfPostedDatetime)) {
                    _tmpPostedDatetime = null;
                } else {
                    _tmpPostedDatetime = _cursor.getString(_cursorIndexOfPostedDatetime);
                }
                _item.setPostedDatetime(_tmpPostedDatetime);
                final String _tmpTotalViews;
                if (_cursor.isNull(_cursorIndexOfTotalViews)) {
                    _tmpTotalViews = null;
                } else {
                    _tmpTotalViews = _cursor.getString(_cursorIndexOfTotalViews);
                }
                _item.setTotalViews(_tmpTotalViews);
                final String _tmpFirstname;
                if (_cursor.isNull(_cursorIndexOfFirstname)) {
                    _tmpFirstname = null;
                } else {
                    _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                }
                _item.setFirstname(_tmpFirstname);
                final String _tmpLastname;
                if (_cursor.isNull(_cursorIndexOfLastname)) {
                    _tmpLastname = null;
                } else {
                    _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
                }
                _item.setLastname(_tmpLastname);
                final String _tmpTotalLikes;
                if (_cursor.isNull(_cursorIndexOfTotalLikes)) {
                    _tmpTotalLikes = null;
                } else {
                    _tmpTotalLikes = _cursor.getString(_cursorIndexOfTotalLikes);
                }
                _item.setTotalLikes(_tmpTotalLikes);
                final String _tmpTotalComments;
                if (_cursor.isNull(_cursorIndexOfTotalComments)) {
                    _tmpTotalComments = null;
                } else {
                    _tmpTotalComments = _cursor.getString(_cursorIndexOfTotalComments);
                }
                _item.setTotalComments(_tmpTotalComments);
                final String _tmpTimeAgo;
                if (_cursor.isNull(_cursorIndexOfTimeAgo)) {
                    _tmpTimeAgo = null;
                } else {
                    _tmpTimeAgo = _cursor.getString(_cursorIndexOfTimeAgo);
                }
                _item.setTimeAgo(_tmpTimeAgo);
                // Second integer column, read into an Integer so that NULL stays distinct from 0.
                final Integer _tmpIsPostLike;
                if (_cursor.isNull(_cursorIndexOfIsPostLike)) {
                    _tmpIsPostLike = null;
                } else {
                    _tmpIsPostLike = _cursor.getInt(_cursorIndexOfIsPostLike);
                }
                _item.setIsPostLike(_tmpIsPostLike);
                final String _tmpMedia_path;
                if (_cursor.isNull(_cursorIndexOfMediaPath)) {
                    _tmpMedia_path = null;
                } else {
                    _tmpMedia_path = _cursor.getString(_cursorIndexOfMediaPath);
                }
                _item.setMedia_path(_tmpMedia_path);
                final String _tmpThumb_media_path;
                if (_cursor.isNull(_cursorIndexOfThumbMediaPath)) {
                    _tmpThumb_media_path = null;
                } else {
                    _tmpThumb_media_path = _cursor.getString(_cursorIndexOfThumbMediaPath);
                }
                _item.setThumb_media_path(_tmpThumb_media_path);
                final String _tmpIs_diagnosis_post;
                if (_cursor.isNull(_cursorIndexOfIsDiagnosisPost)) {
                    _tmpIs_diagnosis_post = null;
                } else {
                    _tmpIs_diagnosis_post = _cursor.getString(_cursorIndexOfIsDiagnosisPost);
                }
                _item.setIs_diagnosis_post(_tmpIs_diagnosis_post);
                final String _tmpIs_comment_on_post;
                if (_cursor.isNull(_cursorIndexOfIsCommentOnPost)) {
                    _tmpIs_comment_on_post = null;
                } else {
                    _tmpIs_comment_on_post = _cursor.getString(_cursorIndexOfIsCommentOnPost);
                }
                _item.setIs_comment_on_post(_tmpIs_comment_on_post);
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                _item.setAnswer(_tmpAnswer);
                final String _tmpIs_answered;
                if (_cursor.isNull(_cursorIndexOfIsAnswered)) {
                    _tmpIs_answered = null;
                } else {
                    _tmpIs_answered = _cursor.getString(_cursorIndexOfIsAnswered);
                }
                _item.setIs_answered(_tmpIs_answered);
                final String _tmpIs_followed;
                if (_cursor.isNull(_cursorIndexOfIsFollowed)) {
                    _tmpIs_followed = null;
                } else {
                    _tmpIs_followed = _cursor.getString(_cursorIndexOfIsFollowed);
                }
                _item.setIs_followed(_tmpIs_followed);
                final String _tmpNews_title;
                if (_cursor.isNull(_cursorIndexOfNewsTitle)) {
                    _tmpNews_title = null;
                } else {
                    _tmpNews_title = _cursor.getString(_cursorIndexOfNewsTitle);
                }
                _item.setNews_title(_tmpNews_title);
                // Each row gets a fresh Post, so the list holds no shared instances.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released in finally whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the largest postId as a number; for example 120 when the stored ids are '9', '45'
    // and '120'.
    @Override
    public long getLatestPostId() {
        // postId is text, so it is cast before max; compared as text, '9' would outrank '120'. The
        // cast target names no integer or text type, so SQLite converts with numeric affinity.
        final String _sql = "SELECT max(cast(postId as unsigned))  from Posts ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // An aggregate query yields a single row, and column 0 holds the max value.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // Fallback of 0 used when the cursor has no row at all.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every Post column maps directly to a string or an integer, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
