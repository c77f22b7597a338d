package id.obtatra.dam.data.local.database.room;

import android.content.Context;
import android.database.Cursor;

import app.inbox.data.InboxDao;
import app.inbox.data.InboxDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class AppDatabase_Impl extends AppDatabase   {
    /**
     * Volatile so the unlocked check in inboxDao sees a fully constructed DAO.
     */
    public volatile InboxDao inboxDaoCache;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // AUTOINCREMENT keeps SQLite from reusing uid values of deleted rows; idInbox may
                // be null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `idInbox` TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the same hash string given as the first hash argument to RoomOpenHelper
                // below, so the stored identity can be compared with it when the file is opened
                // again.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14a8b50e130c778c6b5917ee93f33c9d')");
            }

            // Drops inbox, then tells each callback in mCallbacks, when that list is set.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `inbox`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database before the invalidation tracker is set up on it, and
                // both happen before callbacks run so their onOpen sees a ready database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Names are collected first and the triggers dropped only after the cursor over
                // sqlite_master is closed, so the query is not read while the schema changes.
                final List<String> triggerNames = new ArrayList<>();
                final Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } finally {
                    // Closed in finally so a failed read still releases the cursor.
                    cursor.close();
                }
                for (final String trigger : triggerNames) {
                    String sql;
                    // Only triggers with this prefix are dropped; any other trigger stays.
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        sql = "DROP TRIGGER IF EXISTS " + trigger;
                        database.execSQL(sql);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected shape: uid INTEGER as the first primary-key column and idInbox TEXT
                // outside the key, both nullable, with no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> map = new HashMap<>(2);
                map.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
                map.put("idInbox", new TableInfo.Column("idInbox", "TEXT", false, 0, null, 1));
                final TableInfo expected = new TableInfo("inbox", map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));

                final Map<String, TableInfo.Column> columns = new HashMap<>();
                final Cursor cursor = database.query("PRAGMA table_info(`" + "inbox" + "`)");
                try {
                    // Reads one Column per table_info row; for a matching file this yields uid
                    // (INTEGER, notnull 0, pk 1) and idInbox (TEXT, notnull 0, pk 0), which equal
                    // the expected entries.
                    if (cursor.getColumnCount() > 0) {
                        final int nameIndex = cursor.getColumnIndex("name");
                        final int typeIndex = cursor.getColumnIndex("type");
                        final int notNullIndex = cursor.getColumnIndex("notnull");
                        final int pkIndex = cursor.getColumnIndex("pk");
                        final int defaultValueIndex = cursor.getColumnIndex("dflt_value");
                        while (cursor.moveToNext()) {
                            final String columnName = cursor.getString(nameIndex);
                            boolean notNull;
                            // SQLite reports notnull as 0 or 1; any nonzero value counts as NOT
                            // NULL.
                            if (cursor.getInt(notNullIndex) == 0) {
                                notNull = false;
                            } else {
                                notNull = true;
                            }
                            columns.put(columnName, new TableInfo.Column(columnName, cursor.getString(typeIndex), notNull, cursor.getInt(pkIndex), cursor.getString(defaultValueIndex), 2));
                        }
                    }
                } finally {
                    cursor.close();
                }

                final Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
                final Cursor fkCursor = database.query("PRAGMA foreign_key_list(`" + "inbox" + "`)");
                try {
                    final int idIndex = fkCursor.getColumnIndex("id");
                    final int seqIndex = fkCursor.getColumnIndex("seq");
                    final int tableIndex = fkCursor.getColumnIndex("table");
                    final int onDeleteIndex = fkCursor.getColumnIndex("on_delete");
                    final int onUpdateIndex = fkCursor.getColumnIndex("on_update");
                    // All column pairs are read first, sorted by key id then position; reading
                    // moves this same cursor, so the loop below repositions it with
                    // moveToPosition.
                    final List<FieldMapping> mappings = readFieldMappings(fkCursor);
                    for (int count = fkCursor.getCount(), i = 0; i < count; ++i) {
                        fkCursor.moveToPosition(i);
                        // Each foreign key is built once, from its row with seq 0, gathering every
                        // pair with the same id: rows (id 0, seq 0, a->x) and (id 0, seq 1, b->y)
                        // make one key from [a, b] to [x, y].
                        if (fkCursor.getInt(seqIndex) == 0) {
                            final int id = fkCursor.getInt(idIndex);
                            final List<String> fromColumns = new ArrayList<>();
                            final List<String> toColumns = new ArrayList<>();

                            for (final FieldMapping mapping : mappings) {
                                if (mapping.id == id) {
                                    fromColumns.add(mapping.from);
                                    toColumns.add(mapping.to);
                                }
                            }
                            foreignKeys.add(new TableInfo.ForeignKey(fkCursor.getString(tableIndex), fkCursor.getString(onDeleteIndex), fkCursor.getString(onUpdateIndex), fromColumns, toColumns));
                        }
                    }
                } finally {
                    fkCursor.close();
                }

                HashSet<TableInfo.Index> indices;
                final Cursor indexCursor = database.query("PRAGMA index_list(`" + "inbox" + "`)");
                try {
                    final int nameIndex = indexCursor.getColumnIndex("name");
                    final int originIndex = indexCursor.getColumnIndex("origin");
                    final int uniqueIndex = indexCursor.getColumnIndex("unique");
                    if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                        HashSet<TableInfo.Index> readIndices = new HashSet<TableInfo.Index>();
                        while (indexCursor.moveToNext()) {
                            // Origin c marks indices made by CREATE INDEX; those from UNIQUE or
                            // PRIMARY KEY constraints are left out.
                            if ("c".equals(indexCursor.getString(originIndex))) {
                                final TableInfo.Index index = readIndex(database, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
                                if (index == null) {
                                    // an unreadable index leaves the indices unknown
                                    readIndices = null;
                                    break;
                                }
                                readIndices.add(index);
                            }
                        }
                        indices = readIndices;
                    } else {
                        indices = null;
                    }
                } finally {
                    indexCursor.close();
                }

                final TableInfo found = new TableInfo("inbox", columns, foreignKeys, indices);
                // Any difference in columns, foreign keys or indices gives an invalid result whose
                // message prints both shapes under the inbox table and its model class name.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                } else {
                    return new RoomOpenHelper.ValidationResult(false, "inbox(id.obtatra.dam.data.local.database.room.InboxLocalModel).\n"
                            + " Expected:" + "\n" + expected + "\n"
                            + " Found:" + "\n" + found);
                }
            }
        }, "14a8b50e130c778c6b5917ee93f33c9d", "abcff7a34d09be064546029aef63d31a");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Without a context the helper cannot be built, so the method throws instead.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables exist, so only inbox is tracked and change notices for it reach
        // observers.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                new String[]{"inbox"});
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; when it throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `inbox`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InboxDao inboxDao() {
        // Fast path without the lock once the DAO exists; the check is repeated inside the lock so
        // two racing threads still create only one InboxDaoImpl.
        if (this.inboxDaoCache != null) {
            return this.inboxDaoCache;
        }
        synchronized (this) {
            if (this.inboxDaoCache == null) {
                this.inboxDaoCache = new InboxDaoImpl(this);
            }
            return this.inboxDaoCache;
        }
    }

    /** One column pair of a foreign key, as PRAGMA foreign_key_list lists it. */
    private static final class FieldMapping implements Comparable<FieldMapping> {
        final int id;
        final int sequence;
        final String from;
        final String to;

        FieldMapping(int id, int sequence, String from, String to) {
            this.id = id;
            this.sequence = sequence;
            this.from = from;
            this.to = to;
        }

        @Override
        public int compareTo(FieldMapping other) {
            // Orders by key id, then by position inside the key: (1,0) sorts after (0,1), which
            // sorts after (0,0).
            int byId = Integer.compare(id, other.id);
            return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
        }
    }

    /** The column pairs in a PRAGMA foreign_key_list cursor, by key and position in the key. */
    private static List<FieldMapping> readFieldMappings(Cursor cursor) {
        final int id = cursor.getColumnIndex("id");
        final int seq = cursor.getColumnIndex("seq");
        final int from = cursor.getColumnIndex("from");
        final int to = cursor.getColumnIndex("to");
        final List<FieldMapping> result = new ArrayList<>();
        // Reads every row regardless of the current cursor position, so callers need not rewind
        // first.
        for (int count = cursor.getCount(), i = 0; i < count; ++i) {
            cursor.moveToPosition(i);
            result.add(new FieldMapping(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        Collections.sort(result);
        return result;
    }

    /** The named index with its columns in order, or null when SQLite does not describe it. */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        final Cursor cursor = db.query("SELECT seqno, cid, name FROM pragma_index_xinfo(?)", new Object[]{name});
        try {
            final TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                // a negative cid is the rowid or an expression, not a column
                if (cursor.getInt(1) >= 0) {
                    // The TreeMap keys on seqno, so columns come out in index order: rows (0, b),
                    // (1, a) and a rowid row with cid -1 give [b, a].
                    columns.put(cursor.getInt(0), cursor.getString(2));
                }
            }
            // An index with no named columns returns null, which makes the caller treat all
            // indices as unknown.
            return columns.isEmpty() ? null : new TableInfo.Index(name, unique, new ArrayList<>(columns.values()));
        } finally {
            cursor.close();
        }
    }
}
