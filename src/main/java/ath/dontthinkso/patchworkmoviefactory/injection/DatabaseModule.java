/*
 * Opens the app database once, when the module is constructed from a Context. It then exposes that
 * database and its settings DAO as application-scoped bindings.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import android.content.Context;

import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class DatabaseModule {
    private AppDatabase mDatabase;

    @Inject
    public DatabaseModule(Context context) {
        this.mDatabase = AppDatabase.getDatabase(context);
    }

    @ApplicationScope
    @Provides
    AppDatabase provideDatabase() {
        return mDatabase;
    }

    @ApplicationScope
    @Provides
    AppSettingsDao provideAppSettingsDao() {
        // Asks the stored database for its DAO on each call; the component's scoping limits this
        // to one call.
        return mDatabase.appSettingsDao();
    }
}
