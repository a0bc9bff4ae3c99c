package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The numbers held by the id tables name resources of the app (values/public.xml pins them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdTablesTest {

    @Test
    public void everyTableIdNamesAnAppResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> table : new Class<?>[]{AppResources.class, AppResources2.class, AppResources3.class,
                Resources2.class, Resources3.class, ResourceIds.class, ResourceIds2.class,
                com.tencent.bugly.nativecrashreport.R.class}) {
            for (Class<?> group : table.getDeclaredClasses()) {
                for (Field field : group.getDeclaredFields()) {
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) continue;
                    int id = field.getInt(null);
                    if (id >>> 24 != 0x7f) continue;
                    String name = res.getResourceName(id);
                    assertTrue(group.getName() + "." + field.getName() + " -> " + name, name.contains("/"));
                    checked++;
                }
            }
        }
        assertTrue("ids checked: " + checked, checked > 1000);
    }

    @Test
    public void theAppNameIdReadsTheAppName() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(com.torletor.cdx.R.string.app_name), res.getString(AppResources.StringResources.app_name));
        assertEquals("string", res.getResourceTypeName(AppResources.StringResources.app_name));
    }
}
