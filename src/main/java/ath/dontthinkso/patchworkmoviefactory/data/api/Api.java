/*
 * Maps each server endpoint to a relative path, resolved against the Retrofit base URL. The theme,
 * editing table and quiz requests return Singles that send when subscribed; hello and quiz
 * completion return Calls that the caller executes or enqueues.
 */
package ath.dontthinkso.patchworkmoviefactory.data.api;

import ath.dontthinkso.patchworkmoviefactory.data.EditingTable;
import ath.dontthinkso.patchworkmoviefactory.data.HelloResponse;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The quiz server's API. EmbedAccessTokenInterceptor adds the token and the real base URL.
 */
public interface Api {

    @GET("api/hello")
    Call<HelloResponse> getHello();

    @GET("api/themes")
    Single<List<Theme>> getThemes();

    @POST("api/editingtable")
    Single<EditingTable> postEditingTable(@Body EditingTable editingTable);

    @POST("api/quiz")
    Single<Quiz> postQuiz(@Body Quiz quiz);

    /**
     * The id fills the path: quiz 7 is requested at api/quiz/7.
     */
    @GET("api/quiz/{id}")
    Call<Quiz> getQuizCompletion(@Path("id") int quizId);
}
