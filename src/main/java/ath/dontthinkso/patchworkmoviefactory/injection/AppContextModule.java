/*
 * Dagger module that keeps the Context passed to its constructor and returns that same object as
 * the graph's Context binding.
 */
package ath.dontthinkso.patchworkmoviefactory.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppContextModule {

    private Context mContext;

    public AppContextModule(Context context) {
        this.mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
