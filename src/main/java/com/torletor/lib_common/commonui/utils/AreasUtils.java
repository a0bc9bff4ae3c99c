/*
 * Reads a raw JSON resource holding "province", "city" and "district" arrays and turns each array
 * into a list of entities with Gson. Cities are then filtered by the first two characters of a
 * province id, and counties by the first four characters of a city id. Every getter re-reads and
 * re-parses the whole resource on each call, because nothing is cached. A parse failure is logged
 * and gives an empty list, so callers never receive null from the parse path.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.aresbean.CityEntity;
import com.torletor.lib_common.bean.aresbean.CountyEntity;
import com.torletor.lib_common.bean.aresbean.ProvinceEntity;
import com.torletor.lib_common.commonui.GApplication;
import com.tencent.qcloud.core.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger4;

/**
 * <p/>
 * describe :城市工具类
 */

public class AreasUtils {

    /**
     * Returns the whole resource as one string. On IOException it returns the empty string, so the
     * JSONObject constructor in each getter throws JSONException and that getter returns its empty
     * list.
     */
    private static String getAddress() {
        String jsonStr = "";
        try {
            Resources resources = GApplication.getAppContext().getResources();
            InputStream inputStream = resources.openRawResource(R.raw.area);
            jsonStr  = IOUtils.toString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public static List<CityEntity> getCitys(){
        List<CityEntity> areaList= new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getAddress());
            // The array is turned back into a string so Gson can map it. A missing "city" key
            // throws JSONException and leaves the list empty.
            JSONArray jsonArray = jsonObject.getJSONArray("city");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CityEntity objects rather than maps.
            Type list_type = new TypeToken<List<CityEntity>>(){}.getType();
            Gson gson = new Gson();
            areaList = gson.fromJson(jsonArray.toString(), list_type);
        } catch (JSONException e) {
            Logger4.log("AreasCity_err", e.toString());
        }
        return areaList;
    }

    private static List<CountyEntity> getCountys(){
        List<CountyEntity> areaList= new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getAddress());
            // This reads the "district" key, which is the only source of county data for
            // selectCounties.
            JSONArray jsonArray = jsonObject.getJSONArray("district");
            Type list_type = new TypeToken<List<CountyEntity>>(){}.getType();
            Gson gson = new Gson();
            areaList = gson.fromJson(jsonArray.toString(), list_type);
        } catch (JSONException e) {
            Logger4.log("AreasCounty_err", e.toString());
        }
        return areaList;
    }

    public static List<ProvinceEntity> getProvinces(){
        List<ProvinceEntity> areaList= new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(getAddress());
            JSONArray jsonArray = jsonObject.getJSONArray("province");
            Type list_type = new TypeToken<List<ProvinceEntity>>(){}.getType();
            Gson gson = new Gson();
            areaList = gson.fromJson(jsonArray.toString(), list_type);
        } catch (JSONException e) {
            Logger4.log("AreasProvince_err", e.toString());
        }
        return areaList;
    }

    /**
     * Filters a caller-supplied city list and returns only the display texts. For example,
     * province id "440000" gives the prefix "44", which matches city "440100". Any exception, such
     * as a null province or an id shorter than two characters, ends the loop and returns whatever
     * matched before it.
     */
    public static List<String> getSelectCitys(List<CityEntity> cityEntityList, ProvinceEntity provinceSelect){
        List<String> citysList = new ArrayList<>();
        try {
            String provinceId_prefix = provinceSelect.getId().substring(0, 2);
            for (CityEntity data : cityEntityList) {
                String cityId = data.getId();
                if (provinceId_prefix.equals(cityId.substring(0, 2))) {
                    citysList.add(data.getText());
                }
            }
        }catch (Exception e){
            Logger4.log("selectCites_err",e.toString());
        }
        return citysList;
    }

    public static List<CityEntity> selectCites(ProvinceEntity provinceSelect){
        List<CityEntity> citysList = new ArrayList<>();
        // Unlike getSelectCitys, this loads the full city list itself on every call and returns
        // the entities.
        List<CityEntity> cityEntityList = getCitys();
        try {
            String provinceId_prefix = provinceSelect.getId().substring(0, 2);
            for (CityEntity data : cityEntityList) {
                String cityId = data.getId();
                if (provinceId_prefix.equals(cityId.substring(0, 2))) {
                    citysList.add(data);
                }
            }
        }catch (Exception e){
            Logger4.log("selectCites_err",e.toString());
        }
        return citysList;
    }

    public static List<CountyEntity> selectCounties(CityEntity citySelect){
        List<CountyEntity> countysList = new ArrayList<>();
        List<CountyEntity> countyEntityList = getCountys();
        try {
            // Counties match on four characters. For example, city "440100" gives "4401", which
            // matches county "440105" but not "440205".
            String cityId_prefix = citySelect.getId().substring(0, 4);
            for (CountyEntity data : countyEntityList) {
                String countyId = data.getId();
                if (cityId_prefix.equals(countyId.substring(0, 4))) {
                    countysList.add(data);
                }
            }
        }catch (Exception e){
            Logger4.log("selectCounties_err",e.toString());
        }
        return countysList;
    }
}
