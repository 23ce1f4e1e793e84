/*
 * Defines Room queries over the chinese_city table, whose rows are provinces, cities or districts
 * told apart by the level column (1, 2 or 3). Most lookups start from a district's
 * district_county_code and use a subquery to find its city_code or province_code before selecting
 * the matching rows. The Single-returning queries run when subscribed and emit one result.
 */
package cn.tellazo.lieshang.data;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cn.tellazo.lieshang.entity.CityItem;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CityDao {
    int LEVEL_PROVINCE = 1;
    int LEVEL_CITY = 2;
    int LEVEL_DISTRICT = 3;

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<CityItem> items);

    @Query("select * from chinese_city")
    public List<CityItem> getAllCities();

    @Query("SELECT * FROM chinese_city where level=" + LEVEL_PROVINCE)
    public Single<List<CityItem>> findProvinces();

    @Query("SELECT * FROM chinese_city where level=" + LEVEL_CITY)
    public Single<List<CityItem>> findCities();

    /**
     * 查询给定的某个区县所在城市下属的区县
     * @param adCode 区县代码
     * @return 区县列表
     */
    @Query("select * from chinese_city where level=" + LEVEL_DISTRICT + " and city_code=(select city_code from chinese_city where " +
            "district_county_code=:adCode)")
    public Single<List<CityItem>> findDistrictsInCity(String adCode);

    /**
     * 查询给定的某个区县所在的城市下的所有区县以及城市本身，按level升序排列
     * @param adCode 区县代码
     * @return 区县和城市列表，第一个是城市本身
     */
    @Query("select * from chinese_city where (level=" + LEVEL_CITY + " or level=" + LEVEL_DISTRICT + ") and city_code=(select city_code " +
            "from chinese_city " +
            "where " +
            "district_county_code=:adCode) order by level")
    public Single<List<CityItem>> findRegionsByDistrict(String adCode);

    /**
     * Room reads the first column of the first row, so this is true when the table holds at least
     * one row and false when it is empty.
     */
    @Query("select 1 from chinese_city")
    boolean hasCities();

    /**
     * Removes every province, city and district. After this, hasCities is false until insertAll
     * runs again.
     */
    @Query("delete from chinese_city")
    void deleteAll();

    /**
     * When no row matches, Room's Single ends with an EmptyResultSetException instead of emitting
     * null.
     */
    @Query("select * from chinese_city where district_county_code=:adCode")
    Single<CityItem> findDistrict(String adCode);

    /**
     * If the subquery matches several rows, SQLite uses the first one. If it matches none,
     * city_code=NULL is never true and the Single ends in an error, as with findDistrict.
     */
    @Query("select * from chinese_city where level=" + LEVEL_CITY + " and city_code=(select city_code from chinese_city where " +
            "district_county_code=:adCode)")
    Single<CityItem> findCityByDistrict(String adCode);

    /**
     * 查找某个区县所在省下属的所有城市
     * @param adCode 区县代码
     * @return 城市列表
     */
    @Query("select * from chinese_city where level=" + LEVEL_CITY + " and province_code=(select province_code from chinese_city where " +
            "district_county_code=:adCode)")
    Single<List<CityItem>> findCitiesInProvince(String adCode);
}
