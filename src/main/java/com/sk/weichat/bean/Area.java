package com.sk.weichat.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sk.weichat.db.dao.AreasDao;

/**
 * A country, province, city or district of the area table.
 */
@DatabaseTable(tableName = "areas")
public class Area {
    /** Type of a country. */
    public static final int AREA_TYPE_COUNTRY = 1;
    public static final int AREA_TYPE_PROVINCE = 2;
    public static final int AREA_TYPE_CITY = 3;
    public static final int AREA_TYPE_COUNTY = 4;

    /** Id of the country used when the user has chosen none (China). */
    private static final int DEFAULT_COUNTRY_ID = 1;

    @DatabaseField(id = true)
    public int id;
    @DatabaseField(index = true)
    public int parent_id;
    @DatabaseField
    public int type;
    @DatabaseField
    public String name;

    /** The country used when the user has chosen none. */
    public static int getDefaultCountyId() {
        return DEFAULT_COUNTRY_ID;
    }

    /** The first province of the default country, or null when the table has none. */
    public static Area getDefaultProvince() {
        return AreasDao.getInstance().getFirstChild(DEFAULT_COUNTRY_ID, AREA_TYPE_PROVINCE);
    }

    /** The first city of the default province, or null when the table has none. */
    public static Area getDefaultCity() {
        Area province = getDefaultProvince();
        return province == null ? null : AreasDao.getInstance().getFirstChild(province.id, AREA_TYPE_CITY);
    }

    /** The first district of the city, or null when the table has none. */
    public static Area getDefaultDistrict(int cityId) {
        return AreasDao.getInstance().getFirstChild(cityId, AREA_TYPE_COUNTY);
    }
}
