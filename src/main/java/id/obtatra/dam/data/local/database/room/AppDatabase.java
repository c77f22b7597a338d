package id.obtatra.dam.data.local.database.room;

import android.content.Context;

import app.inbox.data.InboxDao;

import j.t.g_2;

import n.r.c.f;
import n.r.c.q_2;

public abstract class AppDatabase extends g_2 {

    public abstract InboxDao inboxDao();

    public static AppDatabase instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {


        public Companion(f marker) {
        }


        /**
         * Returns the shared database and builds it on the first call, under a lock on the class.
         * It uses the application context, so the database never keeps an Activity alive. The file
         * name is dmk.db.
         */
        public final AppDatabase getInstance(Context context) {
            if (AppDatabase.instance == null) {
                synchronized (q_2.a(AppDatabase.class)) {
                    final AppDatabase appDatabase;
                    Context applicationContext = context.getApplicationContext();
                    if ("dmk.db".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    g_2.a builder = new g_2.a(applicationContext,
                            AppDatabase.class, "dmk.db");
                    builder.h = true;
                    appDatabase =  (AppDatabase) builder.a();
                    instance = appDatabase;
                }
            }

            return instance;
        }

    }
}
