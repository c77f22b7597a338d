package app.inbox.data;

import android.database.Cursor;

import j.t.g_2;
import j.t.i_2;

public final class InboxDaoImpl implements InboxDao {
    public final g_2 database;
    public final j.t.b_2<InboxLocalModel> insertionAdapter;

    /**
     * Returns only the first row whose idInbox matches, or null when the query finds no row.
     */
    public InboxLocalModel findByIdInbox(String id) {
        i_2 statement = i_2.a("SELECT * FROM inbox WHERE idInbox =?", 1);
        if (id == null) {
            statement.a(1);
        } else {
            statement.a(1, id);
        }
        this.database.b();
        Cursor cursor = this.database.a(statement, null);
        try {
            int uidIndex = i.a.a.a.a.a(cursor, "uid");
            int idInboxIndex = i.a.a.a.a.a(cursor, "idInbox");
            if (!cursor.moveToFirst()) {
                return null;
            }
            // uid is checked with isNull first, so a NULL column becomes a null Integer rather
            // than a number.
            return new InboxLocalModel(cursor.isNull(uidIndex) ? null : Integer.valueOf(cursor.getInt(uidIndex)), cursor.getString(idInboxIndex));
        } finally {
            // finally releases the cursor and statement on every path, including the early null
            // return.
            cursor.close();
            statement.b();
        }
    }

    public InboxDaoImpl(g_2 db) {
        this.database = db;
        this.insertionAdapter = new j.t.b_2<InboxLocalModel>(db) {};
    }
}
