/*
 * Implements the inbox lookup on a Room database by running a parameterised SELECT and turning the
 * first matching row into an InboxLocalModel, or null when none match. The constructor also sets
 * up an insertion adapter whose INSERT statement and bind order use the same two columns, uid and
 * idInbox.
 */
package app.inbox.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InboxDaoImpl implements InboxDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<InboxLocalModel> insertionAdapter;

    @Override
    public InboxLocalModel findByIdInbox(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM inbox WHERE idInbox =?", 1);
        // A null id binds SQL NULL, and idInbox = NULL never matches a row, so the lookup then
        // returns null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(statement, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int idInboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idInbox");
            if (!cursor.moveToFirst()) {
                return null;
            }
            // isNull is checked first so that a NULL uid stays a null Integer instead of being
            // read as an int.
            return new InboxLocalModel(cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex)), cursor.getString(idInboxIndex));
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public InboxDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<InboxLocalModel>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a constraint fail the insert with an error
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `inbox` (`uid`,`idInbox`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InboxLocalModel value) {
                if (value.uid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.uid);
                }
                if (value.idInbox == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.idInbox);
                }
            }
        };
    }
}
