/*
 * Checks how AppVersionUpdateHelper decides whether a server version record is an update for the
 * running version name. It also checks how the helper turns the feature text into display lines
 * and formats the version badge label.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torletor.lib_http.bean.AppInfoBean;

import org.junit.Test;

import java.util.List;

/** Whether the server's version is an update for this build, and the update text. */
public class AppVersionUpdateHelperTest {

    /**
     * Takes the version bean from a new AppInfoBean, then sets the update flag, the version the
     * record targets and the new version name.
     */
    private static AppInfoBean.versionBean version(int isUpdate, String forVersion, String newVersion) {
        AppInfoBean.versionBean bean = new AppInfoBean().getVersion();
        bean.setUpdate(isUpdate);
        bean.setVersionName(forVersion);
        bean.setNewVersionName(newVersion);
        return bean;
    }

    @Test
    public void onlyAStrictlyNewerVersionAimedAtThisBuildIsAnUpdate() {
        AppVersionUpdateHelper h = AppVersionUpdateHelper.INSTANCE;
        // 1.10 beats 1.9, so version parts compare as numbers, not as text. A target of "ALL" or
        // the exact running version qualifies, and 1.8 does not. A flag of 0 never does. 1.2
        // against 1.2.0 is not newer.
        assertTrue(h.hasNewVersion(version(1, "ALL", "1.10"), "1.9"));
        assertTrue(h.hasNewVersion(version(1, "1.9", "2.0"), "1.9"));
        assertFalse(h.hasNewVersion(version(1, "1.8", "2.0"), "1.9"));
        assertFalse(h.hasNewVersion(version(0, "ALL", "2.0"), "1.9"));
        assertFalse(h.hasNewVersion(version(1, "ALL", "1.2"), "1.2.0"));
    }

    @Test
    public void theFeatureLinesLoseTheirNumbersAndABlankListGetsTheDefaults() {
        // Leading markers such as "1. " and "（2）" are stripped and blank lines dropped, while null
        // gives a default list of three lines. The badge trims the input, upper-cases the v and
        // appends a fixed suffix.
        assertEquals(List.of("更流畅", "修复问题"), AppVersionUpdateHelper.parseDisplayBenefits("1. 更流畅\n（2）修复问题\n\n"));
        assertEquals(3, AppVersionUpdateHelper.parseDisplayBenefits(null).size());
        assertEquals("V2.1 正式版", AppVersionUpdateHelper.formatVersionBadgeText(" v2.1"));
    }
}
