/*
 * Holds screen state for a quiz flow backed by AppRepository. The constructor injects the
 * repository and calls loadParams, and a successful params load then loads the persisted
 * AppSettings into businessContext. Token handling works on that context: fetchNewTokenOnNull and
 * testToken decide whether a new access token is fetched, and both publish the next route through
 * nextActivity. The theme, editing-table and quiz methods call the API with the stored token and
 * the scheme domain from the static params. Each saveContext writes a choice back into the
 * settings and persists it. RxJava work runs on the io scheduler, delivers on the main thread, and
 * is tracked in one static CompositeDisposable.
 */
package ath.dontthinkso.patchworkmoviefactory.ui.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.data.EditingTable;
import ath.dontthinkso.patchworkmoviefactory.data.HelloResponse;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppParams;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.ApplicationScope;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The repository is field-injected because the no-argument constructor builds its own component,
 * so the field is set during construction.
 */
@ApplicationScope
public class MyViewModel extends ShareViewModel {

    /**
     * Public so the members injector can assign it directly; it stays null until inject(this) in
     * the constructor returns.
     */
    @Inject public AppRepository repository;

    /**
     * Written only by the token methods, after a token is confirmed, received or refused.
     */
    private MutableLiveData<String> nextActivity =new MutableLiveData<>();
    private MutableLiveData<List<Theme>> themes = new MutableLiveData<>();
    /**
     * The persisted settings: the access token and the current theme, editing table and quiz. It
     * holds null until loadBusinessContext succeeds.
     */
    private MutableLiveData<AppSettings> businessContext =new MutableLiveData<>();
    private MutableLiveData<EditingTable> mEditingTable = new MutableLiveData<>();
    private MutableLiveData<Quiz> mQuiz = new MutableLiveData<>();

    /**
     * Static, so every instance and the static getParams read the same loaded params.
     */
    private static MutableLiveData<AppParams> params = new MutableLiveData<>();
    /**
     * Shared by all instances, so disposables added by one instance are disposed by another
     * instance's onShareCleared.
     */
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MyViewModel() {

        // Must finish before loadParams, which uses the injected repository.
        DaggerRepositoryComponent
                .builder()
                .databaseModule(new DatabaseModule(MyApplication.getAppContext()))
                .appContextModule(new AppContextModule(MyApplication.getAppContext()))
                .build()
                .inject(this);
        loadParams();
    }

    /**
     * Returns the Retrofit call without running it, so the caller chooses whether to enqueue or
     * execute it.
     */
    public Call<Quiz> getQuizCompletion(String token,int quizId,String schemeDomain) {
        return repository.getQuizCompletion(token,quizId,schemeDomain);
    }

    /**
     * Reads and writes of the completion rate both go through the repository, so
     * onResetButtonClick resets the same value this exposes.
     */
    public LiveData<Integer> getCompletionRate() {

        return repository.getQuizCompletionRate();
    }

    public void setCompletionRate(int completionRate) {
        repository.setQuizCompletionRate(completionRate);
    }

    public LiveData<String> getNextActivity() {
        return nextActivity;
    }

    /**
     * Chains the two loads: the settings are requested only after the params arrive, so a value in
     * businessContext implies getParams is set. A failed params read is only logged, and the
     * settings are then never loaded.
     */
    public void loadParams() {
        Disposable disposable = repository
                .getParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AppParams>() {
                    @Override
                    public void onSuccess(AppParams appParams) {
                        MyViewModel.params.postValue(appParams);
                        loadBusinessContext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("DBG",e.getLocalizedMessage());
                    }
                });
        // Every add is guarded against a missing container.
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
    }

    /**
     * Returns null until the first params load has been delivered. The token, theme, editing-table
     * and quiz calls read the scheme domain through this.
     */
    public static AppParams getParams() {
        return MyViewModel.params.getValue();
    }

    /**
     * On error businessContext keeps its previous value, which is null on a first load, so
     * fetchNewTokenOnNull would then request a token.
     */
    public void loadBusinessContext()  {
        Disposable disposable =   repository.getWholeContext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AppSettings>() {
                    @Override
                    public void onSuccess(AppSettings appSettings) {
                        businessContext.postValue(appSettings);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });

        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
    }

    public LiveData<AppSettings> getBusinessContext() {

        return businessContext;
    }

    /**
     * Uses setValue, so it must be called on the main thread; the credentials come from params, so
     * those must be loaded.
     */
    private void fetchNewToken() {
        Log.d("DBG","fetched new token...");

        // An "invalid" token is stored and persisted before the request, so testToken will not
        // test a stale token while the new one is pending. The other settings are kept, so a quiz
        // in progress can still be resumed.
        AppSettings temp = businessContext.getValue() != null ? businessContext.getValue() : new AppSettings();
        temp.setAccessToken("invalid");
        businessContext.setValue(temp);
        repository.updateWholeContext(businessContext.getValue());

        String schemeDomain = MyViewModel.getParams().getApiSchemeDomain();
        String clientId = MyViewModel.getParams().getApiClientId();
        String clientSecret = MyViewModel.getParams().getApiClientSecret();

        Disposable disposable = repository.retrieveToken(schemeDomain, clientId, clientSecret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String newToken) {
                        Log.d("DBG","token received...");
                        // Non-null here because the placeholder context was set synchronously
                        // before the request. The same object is mutated, so the later getValue
                        // returns it with the new token even before the post is applied.
                        AppSettings currentContext =  MyViewModel.this.businessContext.getValue();
                        currentContext.setAccessToken(newToken);
                        businessContext.postValue(currentContext);
                        // nextActivity carries either a route name ("start", "inprogress") or, on
                        // failure, the error text. A stored quiz id resumes its progress.
                        nextActivity.postValue(currentContext.getQuizId() != null ? "inprogress" : "start");
                        repository.updateWholeContext(businessContext.getValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("DBG",e.getLocalizedMessage());
                        nextActivity.postValue(e.getLocalizedMessage());
                    }

                });
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
    }

    /**
     * Returns true when a fetch was started because the context or its token is missing. False
     * means a token exists and can be checked with testToken.
     */
    public boolean fetchNewTokenOnNull() {
        if (businessContext.getValue()==null || businessContext.getValue().getAccessToken()==null) {
            fetchNewToken();
            return true;
        }
        else return false;
    }

    /**
     * Only a present token other than the placeholder is tested, so nothing happens while a fetch
     * is pending. A body whose hello field is "world" confirms the token. Any other response drops
     * the cached themes, which were loaded with the old token, and fetches a new one. A network
     * failure is only logged, and nextActivity keeps its value.
     */
    public void testToken() {
        if (businessContext.getValue()!=null && businessContext.getValue().getAccessToken()!=null &&
                !businessContext.getValue().getAccessToken().equals("invalid")) {
            Call<HelloResponse> call = repository.getHello(businessContext.getValue().getAccessToken(),
                    MyViewModel.getParams().getApiSchemeDomain());
               call.enqueue(new Callback<HelloResponse>() {
                   @Override
                   public void onResponse(@NonNull Call<HelloResponse> call, @NonNull Response<HelloResponse> response) {
                       if (response.body()!=null && response.body().getHello().equals("world")) {
                           Log.d("DBG","valid token !!");
                           if (businessContext.getValue().getQuizId()!=null) nextActivity.postValue("inprogress");
                           else nextActivity.postValue("start");
                       }
                       else {
                           if (themes.getValue()!= null && themes.getValue().size() != 0) themes.getValue().clear();
                           fetchNewToken();
                       }
                   }
                   @Override
                   public void onFailure(@NonNull Call<HelloResponse> call, @NonNull Throwable t) {
                       Log.d("DBG",t.getLocalizedMessage());
                   }
               });
        }

    }
    /**
     * Replaces the settings with a fresh AppSettings and persists it, so the stored token and
     * choices take that object's defaults. The stored completion rate is reset as well.
     */
    public void onResetButtonClick() {
        AppSettings newContext = new AppSettings();
        businessContext.setValue(newContext);
        repository.updateWholeContext(newContext);
        repository.resetQuizCompletionRate();
    }

    /**
     * Loads lazily: a null or empty list triggers loadThemes, and the same LiveData is returned at
     * once so observers get the list when it arrives.
     */
    public LiveData<List<Theme>> getThemes() {
        if (themes.getValue()==null || themes.getValue().size()==0) loadThemes();
        return themes;
    }

    /**
     * Needs businessContext to be loaded. With a null token nothing is requested and themes keeps
     * its value. Otherwise themes is cleared before the request, and an error leaves it null.
     */
    public void loadThemes() {
        String token = businessContext.getValue().getAccessToken();
        if (token==null) {
            Log.d("DBG","null token loading themes...");
            return;
        }
        Log.d("DBG","loading themes...");
        themes.setValue(null);
        Disposable disposable = repository
                .getThemes(token,MyViewModel.getParams().getApiSchemeDomain())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Theme>>() {
                    @Override
                    public void onSuccess(List<Theme> loadedThemes) {
                        themes.postValue(null);
                        themes.postValue(loadedThemes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        themes.postValue(null);
                    }
                });
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
    }

    /**
     * Each saveContext overload changes the current settings in place, sets them again so
     * observers are notified, and persists them. The settings must already be loaded.
     */
    public void saveContext(Theme theme){
        AppSettings currentContext = businessContext.getValue();
        currentContext.setThemeId(theme.getId());
        currentContext.setQuizTheme(theme.getName());
        businessContext.setValue(currentContext);
        repository.updateWholeContext(currentContext);
    }

    /**
     * The table id and its clip count are stored together, so both always come from the same
     * editing table.
     */
    public void saveContext(EditingTable edt) {
        AppSettings currentContext = businessContext.getValue();
        currentContext.setEdtId(edt.getId());
        currentContext.setQuizClipsNumber(edt.getClipNumber());
        businessContext.setValue(currentContext);
        repository.updateWholeContext(currentContext);
    }

    /**
     * A stored quiz id is what makes the token methods route to "inprogress".
     */
    public void saveContext(Quiz quiz) {
        AppSettings currentContext = businessContext.getValue();
        currentContext.setQuizId(quiz.getId());
        currentContext.setQuizName(quiz.getName());
        businessContext.setValue(currentContext);
        repository.updateWholeContext(currentContext);
    }

    /**
     * Returns null when there is no token. Otherwise it returns the shared mEditingTable, which
     * later receives the created table, or null on failure. The same LiveData serves every call,
     * so an observer may first see an earlier call's result.
     */
    public LiveData<EditingTable> createEditingTable(Integer clips, Integer themeId) {
        String token = businessContext.getValue().getAccessToken();
        if (token==null) return null;

        // Only the theme id is sent, wrapped in a Theme.
        Theme theme = new Theme(themeId);
        EditingTable edt = new EditingTable(theme, clips);
        Disposable disposable = repository
                .postEditingTable(token,edt, MyViewModel.getParams().getApiSchemeDomain())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<EditingTable>() {
                    @Override
                    public void onSuccess(EditingTable createdTable) {
                        mEditingTable.postValue(createdTable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mEditingTable.postValue(null);
                    }
                });
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
        return mEditingTable;
    }

    /**
     * Works like createEditingTable: null without a token, otherwise the shared mQuiz, which
     * receives the created quiz or null.
     */
    public LiveData<Quiz> createQuiz(Integer editingTableId) {
        String token = businessContext.getValue().getAccessToken();
        if (token==null) return null;
        EditingTable edt = new EditingTable(editingTableId);
        // The quiz refers to its editing table by id only, and the second argument is passed
        // exactly as written.
        Quiz quiz = new Quiz(edt, "from_android");
        Disposable disposable = repository
                .postQuiz(token,quiz,MyViewModel.getParams().getApiSchemeDomain())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Quiz>() {
                    @Override
                    public void onSuccess(Quiz createdQuiz) {
                        mQuiz.postValue(createdQuiz);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mQuiz.postValue(null);
                    }
                });
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.add(disposable);
        }
        return mQuiz;
    }

    @Override
    protected void onShareCleared() {
        // Runs when the last screen that shares this instance is cleared. The container is static,
        // so clear disposes every subscription added through it by any instance; it stays usable
        // for the next instance.
        if (MyViewModel.compositeDisposable != null) {
            MyViewModel.compositeDisposable.clear();
        }
    }
}
