package ath.dontthinkso.patchworkmoviefactory.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the API is and this app's OAuth2 client. The table holds one row, written when the
 * database is created from the settings in res/values/api_params.xml.
 */
@Entity(tableName = "app_params")
public class AppParams {
    @PrimaryKey
    private final int id;
    @ColumnInfo(name = "api_scheme_domain")
    private final String apiSchemeDomain;
    @ColumnInfo(name = "api_client_id")
    private final String apiClientId;
    @ColumnInfo(name = "api_client_secret")
    private final String apiClientSecret;

    public AppParams(int id, String apiSchemeDomain, String apiClientId, String apiClientSecret) {
        this.id = id;
        this.apiSchemeDomain = apiSchemeDomain;
        this.apiClientId = apiClientId;
        this.apiClientSecret = apiClientSecret;
    }

    public int getId() {
        return id;
    }

    /**
     * The scheme and domain, with no trailing slash.
     */
    public String getApiSchemeDomain() {
        return apiSchemeDomain;
    }

    public String getApiClientId() {
        return apiClientId;
    }

    public String getApiClientSecret() {
        return apiClientSecret;
    }
}
