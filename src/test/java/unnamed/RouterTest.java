package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** The router with a path that names no screen: navigating opens nothing and does not fail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void aPathWithoutAScreenOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(Router.getInstance().build("/nowhere/NoSuchActivity").withString("k", "v").navigation(activity));
        RouteNavigator.navigate(activity, "/nowhere/NoSuchActivity", Collections.singletonMap("uid", 7));
        RouteNavigator.navigateForResult(activity, "/nowhere/NoSuchFragment", null, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
