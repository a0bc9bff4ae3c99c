package unnamed;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

/** SoLoaderFacade's builder: ReLinker's instance under the names that the facade calls. */
public class LoaderBuilder extends ReLinkerInstance {

    public LoaderBuilder configureDefault() {
        force();
        return this;
    }

    public LoaderBuilder configureWithoutSharing() {
        recursively();
        return this;
    }

    public LoaderBuilder setLogger(SoLoaderFacade.Logger2 logger) {
        log(logger::log);
        return this;
    }

    /** ReLinker's third argument is the library's version; no version is passed there. */
    public void load(Context context, String shortName, String libDir, SoLoaderFacade.LoadCallback callback) {
        loadLibrary(context, shortName, null, callback == null ? null : new ReLinker.LoadListener() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void failure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }
}
