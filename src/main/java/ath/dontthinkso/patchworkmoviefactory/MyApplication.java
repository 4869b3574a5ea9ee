package ath.dontthinkso.patchworkmoviefactory;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its context for the screens, the view model and the job service,
 * which build their Dagger components from it.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }
}
