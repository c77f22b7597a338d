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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the inbox table. It creates and drops the schema, checks the stored table
 * against the expected shape, and hands out the inbox DAO.
 */
public final class AppDatabase_Impl extends AppDatabase   {
    public volatile InboxDao inboxDaoCache;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same identity hash literal is written into room_master_table below. Keep both copies
        // identical whenever the schema changes.
        final RoomOpenHelper openHelper2 = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Creates inbox and records the identity hash. IF NOT EXISTS leaves an existing table
            // as it is.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `idInbox` TEXT)");
                final SupportSQLiteDatabase database = db;
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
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
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Trigger names are collected and the cursor closed before any DROP runs, so
                // sqlite_master is not changed while it is being read. Only triggers with the
                // room_fts_content_sync_ prefix are dropped.
                final List<String> list = new ArrayList<>();
                final SupportSQLiteDatabase database = db;
                final Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (final String s : list) {
                    String sql;
                    if (s.startsWith("room_fts_content_sync_")) {
                        sql = "DROP TRIGGER IF EXISTS " + s;
                        database.execSQL(sql);
                    }
                }
            }

            // Compares the live inbox table with the expected shape. uid is the primary key at
            // position 1, idInbox is outside the key, and neither column is NOT NULL. No foreign
            // keys or indices are expected.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final SupportSQLiteDatabase database = db;
                final HashMap<String, TableInfo.Column> map = new HashMap<>(2);
                map.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
                map.put("idInbox", new TableInfo.Column("idInbox", "TEXT", false, 0, null, 1));
                final TableInfo expected = new TableInfo("inbox", map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));

                final TableInfo found = TableInfo.read(database, "inbox");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                } else {
                    // The message names the table and its model class, and prints both
                    // descriptions for comparison.
                    return new RoomOpenHelper.ValidationResult(false, "inbox(id.obtatra.dam.data.local.database.room.InboxLocalModel).\n"
                            + " Expected:" + "\n" + expected + "\n"
                            + " Found:" + "\n" + found);
                }
            }
        }, "14a8b50e130c778c6b5917ee93f33c9d", "abcff7a34d09be064546029aef63d31a");
        final Context context = configuration.context;
        final String name = configuration.name;
        // A null context is rejected before any helper is created.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper2).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> hashMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, hashMap, hashMap2,
                new String[]{"inbox"});
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `inbox`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InboxDao inboxDao() {
        // The volatile field lets this unlocked read see a fully built DAO. The check is repeated
        // inside the lock, so only one InboxDaoImpl is ever created.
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
}
