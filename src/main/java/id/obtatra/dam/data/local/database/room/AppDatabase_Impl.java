package id.obtatra.dam.data.local.database.room;

import android.content.Context;
import android.database.Cursor;

import app.inbox.data.InboxDao;
import app.inbox.data.InboxDaoImpl;

import j.t.e;
import j.t.h_2;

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
    public j.v.a.c a(j.t.a configuration) {
        // The same identity hash literal is written into room_master_table below. Keep both copies
        // identical whenever the schema changes.
        final h_2 openHelper2 = new h_2(configuration, new h_2.a(1) {
            // Creates inbox and records the identity hash. IF NOT EXISTS leaves an existing table
            // as it is.
            @Override
            public void a(j.v.a.b_2 db) {
                ((j.v.a.g.a) db).f.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `idInbox` TEXT)");
                final j.v.a.g.a database = (j.v.a.g.a) db;
                database.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14a8b50e130c778c6b5917ee93f33c9d')");
            }

            // Drops inbox, then calls b() on each entry of g when that list is set.
            @Override
            public void b(j.v.a.b_2 db) {
                ((j.v.a.g.a) db).f.execSQL("DROP TABLE IF EXISTS `inbox`");
                if (AppDatabase_Impl.this.g != null) {
                    for (int i = 0, size = AppDatabase_Impl.this.g.size(); i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).b();
                    }
                }
            }

            @Override
            public void c(j.v.a.b_2 db) {
            }

            @Override
            public void d(j.v.a.b_2 db) {
                // Trigger names are collected and the cursor closed before any DROP runs, so
                // sqlite_master is not changed while it is being read. Only triggers with the
                // room_fts_content_sync_ prefix are dropped.
                final List<String> list = new ArrayList<>();
                final j.v.a.g.a database = (j.v.a.g.a) db;
                final Cursor cursor = database.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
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
                        database.f.execSQL(sql);
                    }
                }
            }

            // Compares the live inbox table with the expected shape. uid is the primary key at
            // position 1, idInbox is outside the key, and neither column is NOT NULL. No foreign
            // keys or indices are expected.
            @Override
            public h_2.b_2 e(j.v.a.b_2 db) {
                final j.v.a.g.a database = (j.v.a.g.a) db;
                final HashMap<String, j.t.n.c.a> map = new HashMap<>(2);
                map.put("uid", new j.t.n.c.a("uid", "INTEGER", false, 1, null, 1));
                map.put("idInbox", new j.t.n.c.a("idInbox", "TEXT", false, 0, null, 1));
                final j.t.n.c expected = new j.t.n.c("inbox", map, new HashSet<j.t.n.c.b_2>(0), new HashSet<j.t.n.c.d>(0));

                final Map<String, j.t.n.c.a> columns = new HashMap<>();
                final Cursor cursor = database.a("PRAGMA table_info(`" + "inbox" + "`)");
                try {
                    // When table_info yields no result columns, columns stays empty and cannot
                    // match the expected map.
                    if (cursor.getColumnCount() > 0) {
                        final int columnIndex = cursor.getColumnIndex("name");
                        final int columnIndex2 = cursor.getColumnIndex("type");
                        final int columnIndex3 = cursor.getColumnIndex("notnull");
                        final int columnIndex4 = cursor.getColumnIndex("pk");
                        final int columnIndex5 = cursor.getColumnIndex("dflt_value");
                        while (cursor.moveToNext()) {
                            final String string = cursor.getString(columnIndex);
                            boolean notNull;
                            if (cursor.getInt(columnIndex3) == 0) {
                                notNull = false;
                            } else {
                                notNull = true;
                            }
                            columns.put(string, new j.t.n.c.a(string, cursor.getString(columnIndex2), notNull, cursor.getInt(columnIndex4), cursor.getString(columnIndex5), 2));
                        }
                    }
                } finally {
                    cursor.close();
                }

                final Set<j.t.n.c.b_2> foreignKeys = new HashSet<>();
                final Cursor fkCursor = database.a("PRAGMA foreign_key_list(`" + "inbox" + "`)");
                try {
                    final int columnIndex6 = fkCursor.getColumnIndex("id");
                    final int columnIndex7 = fkCursor.getColumnIndex("seq");
                    final int columnIndex8 = fkCursor.getColumnIndex("table");
                    final int columnIndex9 = fkCursor.getColumnIndex("on_delete");
                    final int columnIndex10 = fkCursor.getColumnIndex("on_update");
                    final List<j.t.n.c.c_2> mappings = j.t.n.c.a(fkCursor);
                    for (int count = fkCursor.getCount(), i = 0; i < count; ++i) {
                        fkCursor.moveToPosition(i);
                        // A foreign key over several columns gives one row per column. Only the
                        // row with seq 0 creates the key, and it gathers its columns from every
                        // mapping with the same id.
                        if (fkCursor.getInt(columnIndex7) == 0) {
                            final int id = fkCursor.getInt(columnIndex6);
                            final List<String> list = new ArrayList<>();
                            final List<String> list2 = new ArrayList<>();

                            for (final j.t.n.c.c_2 mapping : mappings) {
                                if (mapping.f == id) {
                                    list.add(mapping.h);
                                    list2.add(mapping.i);
                                }
                            }
                            foreignKeys.add(new j.t.n.c.b_2(fkCursor.getString(columnIndex8), fkCursor.getString(columnIndex9), fkCursor.getString(columnIndex10), list, list2));
                        }
                    }
                } finally {
                    fkCursor.close();
                }

                HashSet<j.t.n.c.d> hashSet2;
                final Cursor indexCursor = database.a("PRAGMA index_list(`" + "inbox" + "`)");
                try {
                    final int columnIndex = indexCursor.getColumnIndex("name");
                    final int columnIndex2 = indexCursor.getColumnIndex("origin");
                    final int columnIndex3 = indexCursor.getColumnIndex("unique");
                    // If index_list lacks any of the needed columns, the indices are left unknown
                    // as null.
                    if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1) {
                        HashSet<j.t.n.c.d> set2 = new HashSet<j.t.n.c.d>();
                        while (indexCursor.moveToNext()) {
                            // Only indices with origin c, made by CREATE INDEX, are compared.
                            // Indices SQLite builds for UNIQUE or PRIMARY KEY constraints are
                            // skipped.
                            if ("c".equals(indexCursor.getString(columnIndex2))) {
                                final j.t.n.c.d index = j.t.n.c.a(database, indexCursor.getString(columnIndex), indexCursor.getInt(columnIndex3) == 1);
                                if (index == null) {
                                    // an unreadable index leaves the indices unknown
                                    set2 = null;
                                    break;
                                }
                                set2.add(index);
                            }
                        }
                        hashSet2 = set2;
                    } else {
                        hashSet2 = null;
                    }
                } finally {
                    indexCursor.close();
                }

                final j.t.n.c found = new j.t.n.c("inbox", columns, foreignKeys, hashSet2);
                if (expected.equals(found)) {
                    return new h_2.b_2(true, null);
                } else {
                    // The message names the table and its model class, and prints both
                    // descriptions for comparison.
                    return new h_2.b_2(false, "inbox(id.obtatra.dam.data.local.database.room.InboxLocalModel).\n"
                            + " Expected:" + "\n" + expected + "\n"
                            + " Found:" + "\n" + found);
                }
            }
        }, "14a8b50e130c778c6b5917ee93f33c9d", "abcff7a34d09be064546029aef63d31a");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context is rejected before any helper is created.
        if (context != null) {
            return configuration.a.a(new j.v.a.c.b_2(context, name, openHelper2));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public e d() {
        final HashMap<String, String> hashMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        return new e(this, hashMap, hashMap2,
                new String[]{"inbox"});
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
