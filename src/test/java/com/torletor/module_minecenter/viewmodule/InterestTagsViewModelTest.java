package com.torletor.module_minecenter.viewmodule;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import com.torletor.lib_http.bean.UserCompileInfoBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** Profile editing: the interest tags saved on the tags page come back in the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterestTagsViewModelTest extends LoginTestSupport {

    @Test
    public void savedFoodTagsComeBackInTheProfile() throws Exception {
        String token = backend.seedUser("13800000024", "tags", 0, 0);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));

        InterestTagsViewModel tags = new InterestTagsViewModel();
        tags.saveInterestTags(3, "火锅,寿司");
        waitFor(() -> tags.getSaveResult().getValue() != null);
        assertEquals(Boolean.TRUE, tags.getSaveResult().getValue());

        CompileInfoViewModel profile = new CompileInfoViewModel();
        profile.loadCompileInfo();
        waitFor(() -> profile.getCompileInfo().getValue() != null);
        UserCompileInfoBean info = profile.getCompileInfo().getValue();
        assertEquals("火锅,寿司", info.getFavoriteFood());
    }
}
