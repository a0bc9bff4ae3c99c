package unnamed;

import android.content.Context;

public final class ContextInitializer {
   public static void initialize(Context context) {
      // All startup work is delegated to AppStartup with the given context.
      AppStartup.start(context);
   }
}
