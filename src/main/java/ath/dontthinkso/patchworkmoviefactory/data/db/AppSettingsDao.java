package ath.dontthinkso.patchworkmoviefactory.data.db;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

/**
 * Reads and writes the one settings row and reads the one params row. The Singles query when
 * subscribed; updateWholeContext blocks, so it is called off the main thread.
 */
@Dao
public interface AppSettingsDao {

    @Query("SELECT access_token FROM app_settings LIMIT 1")
    Single<String> getAccessToken();

    @Query("SELECT * FROM app_params LIMIT 1")
    Single<AppParams> getParams();

    @Query("SELECT * FROM app_settings LIMIT 1")
    Single<AppSettings> getWholeContext();

    @Update
    void updateWholeContext(AppSettings appSettings);
}
