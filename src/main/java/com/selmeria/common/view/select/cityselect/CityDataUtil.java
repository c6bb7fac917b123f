/*
 * Reads rows of the base_area table from an SQLite file under DBManager.DB_PATH and turns each row
 * into a CityIdBean. Each call opens its own database handle and runs one parameterized query. It
 * closes the cursor and the database before returning, so no connection is shared between calls.
 */
package com.selmeria.common.view.select.cityselect;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmeria.common.db.DBManager;
import com.selmeria.common.entity.CityIdBean;

import java.util.ArrayList;
import java.util.List;

public class CityDataUtil {

    /**
     * Returns the children of the fixed parent id that CitySelectPopWindow uses for its first
     * wheel.
     */
    public static List<CityIdBean> getShengList(){
        return getCityListByParentId("000000");
    }

    /**
     * Returns an empty list, never null, when no row has the given parent_id. The query has no
     * ORDER BY, so rows come back in whatever order SQLite yields them.
     */
    public static List<CityIdBean> getCityListByParentId(String parentId){

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "citys" + "_" + "ids" + ".db",
                null);
        List<CityIdBean> listCity = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from base_area where parent_id=?" , new String[]{String.valueOf(parentId)});

        while (cursor.moveToNext()){
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String enable = cursor.getString(cursor.getColumnIndex("enable"));

            CityIdBean cityIdBean = new CityIdBean();
            cityIdBean.setId(id);
            cityIdBean.setName(name);
            cityIdBean.setParent_id(parent_id);
            cityIdBean.setEnable(enable);

            listCity.add(cityIdBean);
        }
        cursor.close();
        db.close();

        return listCity;
    }
    public static CityIdBean getCityById(String areaId){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "citys" + "_" + "ids" + ".db",
                null);
        CityIdBean cityIdBean = null;

        Cursor cursor = db.rawQuery("select * from base_area where id=?" , new String[]{String.valueOf(areaId)});

        // Only the first matching row is read; when none matches, the method returns null.
        if (cursor.moveToNext()){
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String enable = cursor.getString(cursor.getColumnIndex("enable"));

            cityIdBean = new CityIdBean();
            cityIdBean.setId(id);
            cityIdBean.setName(name);
            cityIdBean.setParent_id(parent_id);
            cityIdBean.setEnable(enable);
        }
        cursor.close();
        db.close();

        return cityIdBean;
    }


}
