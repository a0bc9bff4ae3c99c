package androidx.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import com.torletor.lib_common.databinding.CommonContentPopBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A module's binding class inflates its layout through DataBindingUtil and the app's merged mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    @Test
    public void aModuleBindingInflatesItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CommonContentPopBinding binding = CommonContentPopBinding.inflate(inflater);
        assertNotNull(binding);
        assertNotNull(binding.tvContent);
        assertNotNull(binding.tvConfirm);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
