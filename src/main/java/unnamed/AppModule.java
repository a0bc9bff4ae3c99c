package unnamed;

import android.content.Context;

/** A part of the app that the application starts with it: attached first, then created, then ended. */
public interface AppModule {
    void attach(Context context);

    void onCreate();

    void terminate();
}
