/*
 * Gives the app a single Room database file for the inbox table. getInstance forwards to the
 * companion, which builds the database once with double-checked locking on the volatile instance
 * field and returns that same object afterwards. Room fills in inboxDao through the generated
 * AppDatabase_Impl.
 */
package id.obtatra.dam.data.local.database.room;

import android.content.Context;

import app.inbox.data.InboxDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public abstract class AppDatabase extends RoomDatabase {

    public abstract InboxDao inboxDao();

    /**
     * Volatile so a thread skipping the lock in getInstance sees a fully built database.
     */
    public static volatile AppDatabase instance;
    public static final Companion Companion = new Companion(null);

    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {


        public Companion(DefaultConstructorMarker marker) {
        }


        public final AppDatabase getInstance(Context context) {
            if (AppDatabase.instance == null) {
                synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                    // another thread may have built it while this one waited for the lock
                    if (AppDatabase.instance != null) return AppDatabase.instance;
                    final AppDatabase appDatabase;
                    // The application context keeps the singleton from holding an Activity or
                    // other short-lived context.
                    Context applicationContext = context.getApplicationContext();
                    if ("dmk.db".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext,
                            AppDatabase.class, "dmk.db");
                    // Lets DAO calls run on the main thread without Room throwing.
                    builder.allowMainThreadQueries();
                    appDatabase =  (AppDatabase) builder.build();
                    instance = appDatabase;
                }
            }

            return instance;
        }

    }
}
