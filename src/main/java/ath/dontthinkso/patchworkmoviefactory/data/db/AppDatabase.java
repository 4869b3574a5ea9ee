/*
 * Holds the process-wide Room handle, built on first request with double-checked locking; its
 * creation callback seeds the two rows that the DAO's single-row queries and updates rely on.
 */
package ath.dontthinkso.patchworkmoviefactory.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ath.dontthinkso.patchworkmoviefactory.R;

/**
 * The app's database, opened once per process. It is created with its one settings row, empty,
 * and its one params row, from the settings that ship with the app.
 */
@Database(entities = {AppSettings.class, AppParams.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile, so a thread that reads it outside the lock sees a fully built database.
    private static volatile AppDatabase INSTANCE;

    public abstract AppSettingsDao appSettingsDao();

    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock, since another thread may have built it while this
                // one waited.
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity.
                    final Context appContext = context.getApplicationContext();
                    INSTANCE = Room.databaseBuilder(appContext, AppDatabase.class, "pmf_database")
                            .addCallback(new Callback() {
                                // Runs only when the file is first created, so the rows are
                                // written once.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    // ROW_ID is the id every AppSettings carries, so
                                    // updateWholeContext finds this row; the other columns start
                                    // null.
                                    db.execSQL("INSERT INTO app_settings (id) VALUES (?)",
                                            new Object[]{AppSettings.ROW_ID});
                                    db.execSQL("INSERT INTO app_params (id, api_scheme_domain, api_client_id,"
                                                    + " api_client_secret) VALUES (?, ?, ?, ?)",
                                            new Object[]{1, appContext.getString(R.string.api_scheme_domain),
                                                    appContext.getString(R.string.api_client_id),
                                                    appContext.getString(R.string.api_client_secret)});
                                }
                            })
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
