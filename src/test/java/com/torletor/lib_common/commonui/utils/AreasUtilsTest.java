/*
 * Loads the province, city and county lists through AreasUtils and finds the province with id
 * 440000. It checks that province's city names, and that every county of its first city has an id
 * starting with 4401.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_common.bean.aresbean.CityEntity;
import com.torletor.lib_common.bean.aresbean.CountyEntity;
import com.torletor.lib_common.bean.aresbean.ProvinceEntity;
import com.torletor.lib_common.commonui.GApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The area pickers: a province's cities share its first two digits, a city's districts its first four. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreasUtilsTest {

    @Test
    public void citiesAndDistrictsFollowTheirParentsCodes() {
        // The static context is set before AreasUtils is first used.
        GApplication.appContext = RuntimeEnvironment.getApplication();
        List<ProvinceEntity> provinces = AreasUtils.getProvinces();
        // Stays null if no province has id 440000, and the lookups below then receive null.
        ProvinceEntity guangdong = null;
        for (ProvinceEntity p : provinces) {
            if ("440000".equals(p.getId())) guangdong = p;
        }
        // Exactly these two names, in this order, are expected for the province.
        List<String> cities = AreasUtils.getSelectCitys(AreasUtils.getCitys(), guangdong);
        assertEquals(List.of("广州市", "深圳市"), cities);

        CityEntity guangzhou = AreasUtils.selectCites(guangdong).get(0);
        List<CountyEntity> districts = AreasUtils.selectCounties(guangzhou);
        // Checked non-empty first, so the prefix loop cannot pass with nothing to check.
        assertTrue(!districts.isEmpty());
        for (CountyEntity d : districts) {
            assertTrue(d.getId().startsWith("4401"));
        }
    }
}
