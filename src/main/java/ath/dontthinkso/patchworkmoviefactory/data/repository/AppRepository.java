/*
 * Acts as the single entry point for stored settings and the remote API. Settings reads hand back
 * the DAO's Singles directly, while settings writes go through one background thread. Each network
 * method first sets the session token and base URL on the shared token interceptor, then asks the
 * Api for the request. The token and URL therefore stay as the most recent caller left them. Quiz
 * completion lives in a static LiveData that every instance shares.
 */
package ath.dontthinkso.patchworkmoviefactory.data.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ath.dontthinkso.patchworkmoviefactory.data.EditingTable;
import ath.dontthinkso.patchworkmoviefactory.data.HelloResponse;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;
import ath.dontthinkso.patchworkmoviefactory.data.api.Api;
import ath.dontthinkso.patchworkmoviefactory.data.api.EmbedAccessTokenInterceptor;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppParams;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;
import ath.dontthinkso.patchworkmoviefactory.injection.ApplicationScope;
import ath.dontthinkso.patchworkmoviefactory.utils.RetrieveTokenTask;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import retrofit2.Call;

@ApplicationScope
public class AppRepository {

    /**
     * Static, so each new instance overwrites it, and all instances read through the DAO injected
     * last.
     */
    private static AppSettingsDao appSettingsDao;
    /**
     * Static and starts with no value, so observers get nothing until the rate is reset or set.
     * LiveData.setValue must be called on the main thread, which applies to both setters below.
     */
    private static MutableLiveData<Integer> quizCompletionRate = new MutableLiveData<>();
    /**
     * One thread for every settings write, so the writes run in the order they are made.
     */
    private static final Executor settingsWriter = Executors.newSingleThreadExecutor();

    private Api api;
    private EmbedAccessTokenInterceptor tokenInterceptor;

    /**
     * Writes go through db.appSettingsDao() rather than the static DAO field. Reads use the static
     * field.
     */
    private AppDatabase db;

    @Inject
    public AppRepository(AppDatabase db, AppSettingsDao appSettingsDao, Api api, EmbedAccessTokenInterceptor tokenInterceptor) {
        AppRepository.appSettingsDao = appSettingsDao;
        this.api = api;
        this.tokenInterceptor = tokenInterceptor;

        this.db = db;
        Log.d("DBG", db.appSettingsDao().getAccessToken().toString());

    }

    public LiveData<Integer> getQuizCompletionRate() {
        return quizCompletionRate;
    }

    public void resetQuizCompletionRate() {
        quizCompletionRate.setValue(0);
    }

    public void setQuizCompletionRate(int completionRate) {
        quizCompletionRate.setValue(completionRate);
    }

    /**
     * No scheduler or error handling is added here. The caller receives the DAO's Single as is.
     */
    public Single<AppParams> getParams() {
        return appSettingsDao.getParams();
    }

    public Single<AppSettings> getWholeContext() {
        return appSettingsDao.getWholeContext();
    }

    /**
     * Runs the write on the settings writer thread so the caller returns at once. The write is
     * not awaited and its end is not signalled.
     */
    public void updateWholeContext(AppSettings appSettings) {
        settingsWriter.execute(() -> db.appSettingsDao().updateWholeContext(appSettings));
    }

    // 네트워크 유틸 함수 ===================================

    public Single<List<Theme>> getThemes(String accessToken, String baseUrl) {
        // The same interceptor serves every network method here. These two values stay in place
        // for later requests until another call overwrites them.
        tokenInterceptor.setSessionToken(accessToken);
        tokenInterceptor.setBaseUrl(baseUrl);

        return api.getThemes();
    }

    /**
     * Returns a Retrofit Call rather than a Single, so nothing is sent until the caller executes
     * or enqueues it.
     */
    public Call<HelloResponse> getHello(String accessToken, String baseUrl) {
        tokenInterceptor.setSessionToken(accessToken);
        tokenInterceptor.setBaseUrl(baseUrl);

        return api.getHello();
    }

    public Single<EditingTable> postEditingTable(String accessToken, EditingTable editingTable, String baseUrl) {
        tokenInterceptor.setSessionToken(accessToken);
        tokenInterceptor.setBaseUrl(baseUrl);

        // Follows the same sequence as getThemes, passing the table straight to the Api.
        return api.postEditingTable(editingTable);
    }

    public Single<Quiz> postQuiz(String accessToken, Quiz quiz, String baseUrl) {
        tokenInterceptor.setSessionToken(accessToken);
        tokenInterceptor.setBaseUrl(baseUrl);

        return api.postQuiz(quiz);
    }

    /**
     * quizId goes to the Api unchanged, and as with getHello the result is an unsent Call.
     */
    public Call<Quiz> getQuizCompletion(String accessToken, int quizId, String baseUrl) {
        tokenInterceptor.setSessionToken(accessToken);
        tokenInterceptor.setBaseUrl(baseUrl);

        return api.getQuizCompletion(quizId);
    }

    /**
     * Nothing runs until subscription, and then the token fetch blocks the subscribing thread. The
     * token is saved as a new AppSettings through updateWholeContext, which only queues the write,
     * so onSuccess can fire before the row is stored. If getToken throws, Single.create routes the
     * exception to onError and no write is queued.
     */
    public Single<String> retrieveToken(String schemeDomain, String clientId, String clientSecret) {
        return Single.create(emitter -> {
            String token = RetrieveTokenTask.getToken(schemeDomain, clientId, clientSecret);
            updateWholeContext(new AppSettings(token));

            emitter.onSuccess(token);
        });
    }
}
