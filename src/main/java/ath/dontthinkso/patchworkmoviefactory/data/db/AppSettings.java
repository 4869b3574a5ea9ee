/*
 * Maps the settings row to Room, one column per field; the id defaults to ROW_ID, so any instance,
 * however built, updates the stored row when passed to updateWholeContext.
 */
package ath.dontthinkso.patchworkmoviefactory.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The business context: the access token and the choices made on the way to a quiz. The table
 * holds one row, with the id ROW_ID; every AppSettings stands for that row.
 */
@Entity(tableName = "app_settings")
public class AppSettings {
    /**
     * Package-visible so AppDatabase can insert the row with the same id.
     */
    static final int ROW_ID = 1;

    /**
     * Room's update matches by this key and writes every column, so fields left unset are stored
     * as null.
     */
    @PrimaryKey
    private int id = ROW_ID;
    @ColumnInfo(name = "access_token")
    private String accessToken;
    /**
     * Boxed so the column can hold null, as it does until set.
     */
    @ColumnInfo(name = "theme_id")
    private Integer themeId;
    @ColumnInfo(name = "quiz_theme")
    private String quizTheme;
    @ColumnInfo(name = "edt_id")
    private Integer edtId;
    @ColumnInfo(name = "quiz_clips_number")
    private Integer quizClipsNumber;
    @ColumnInfo(name = "quiz_id")
    private Integer quizId;
    @ColumnInfo(name = "quiz_name")
    private String quizName;

    /**
     * Fresh, empty settings.
     */
    public AppSettings() {
    }

    /**
     * Fresh settings holding only a token.
     */
    @Ignore
    public AppSettings(String accessToken) {
        // Room ignores this constructor and reads rows through the empty one and the setters.
        this.accessToken = accessToken;
    }

    public int getId() {
        return id;
    }

    /**
     * Room calls this when reading; an id other than ROW_ID would make an update match no row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    public String getQuizTheme() {
        return quizTheme;
    }

    public void setQuizTheme(String quizTheme) {
        this.quizTheme = quizTheme;
    }

    public Integer getEdtId() {
        return edtId;
    }

    public void setEdtId(Integer edtId) {
        this.edtId = edtId;
    }

    public Integer getQuizClipsNumber() {
        return quizClipsNumber;
    }

    public void setQuizClipsNumber(Integer quizClipsNumber) {
        this.quizClipsNumber = quizClipsNumber;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }
}
