package unnamed;

import android.app.Application;
import android.content.Context;

public final class ContextInitializer {
   public static void initialize(Context context) {
      // All startup work is delegated to AppInitializer with the given context's application.
      AppInitializer.initialize((Application) context.getApplicationContext());
   }
}
