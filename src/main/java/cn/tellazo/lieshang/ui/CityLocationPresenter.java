/*
 * Holds the picker's data as a view model. locationInfo follows the app-wide
 * LocationManager.locationInfo. loadCities reads all cities from the database, sorts them by
 * English name, inserts letter titles and publishes the result through allCityList. After the
 * activity appends that list, buildLetterPositions maps each letter's slot in indexLetters to the
 * adapter position of its title, and getLetterPosition returns that position to the index bar.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import cn.tellazo.lieshang.app.LocationManager;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.CityLocationTitleItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.quameren.location.LocationInfo;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.CityLocationPresenterViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class CityLocationPresenter extends CityLocationPresenterViewModel {

    @LiveData(type = LiveDataType.MEDIATOR)
    LocationInfo        locationInfo;
    @LiveData
    List<RvItemInterface> allCityList;
    private ArrayMap<Integer, Integer> letterPositions = new ArrayMap<>();

    /**
     * The order must match the index bar, which reports a slot in this array. Slot 0, "热", matches
     * the "热门城市" heading, because only the first character of each title is compared.
     */
    final CharSequence[] indexLetters = { "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                                          "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    public CityLocationPresenter() {

        // Every value set on LocationManager.locationInfo is also set on this view model's
        // locationInfo.
        getLocationInfo().addSource(LocationManager.locationInfo, getLocationInfo()::setValue);
    }

    Integer getLetterPosition(int index) {
        return letterPositions.get(index);
    }

    @SuppressLint("CheckResult")
    void loadCities() {

        // flatMap runs the sorting and title insertion on the IO thread; only the finished list is
        // delivered on the main thread.
        LieShangUtil.getCityDao()
                    .findCities()
                    .subscribeOn(Schedulers.io())
                    .flatMap(list -> prepareCityList(list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCitiesLoaded);
    }

    private static void emitCities(List<RvItemInterface> items, SingleObserver<? super List<RvItemInterface>> emitter) {
        emitter.onSuccess(items);
    }

    // Sorts cities by English name and inserts a title item before each new initial letter
    private static SingleSource<List<RvItemInterface>> prepareCityList(List<CityItem> cities) throws Exception {

        Collections.sort(cities, (o1, o2) -> compareCityEnglishName(o1, o2));

        List<RvItemInterface> result = new ArrayList<>();

        result.add(new CityLocationTitleItem("A"));

        char currentChar = 'a';

        // A title is added whenever a city's first character differs from the previous one,
        // upper-cased. For example, Baoding, Beijing and Changsha add titles B and C after the
        // leading A title.
        for (int i = 0; i < cities.size(); i++) {
            CityItem item = cities.get(i);
            char firstChar = item.getCity_en().charAt(0);
            if (firstChar != currentChar) {
                currentChar = firstChar;
                result.add(new CityLocationTitleItem(String.valueOf(currentChar).toUpperCase()));
            }
            result.add(item);
        }
        // Wraps the prepared list as a SingleSource that emits it once to its subscriber.
        return emitter -> emitCities(result, emitter);
    }

    private static int compareCityEnglishName(CityItem o1, CityItem o2) {
        String cityEn1 = o1.getCity_en();
        String cityEn2 = o2.getCity_en();
        // Plain String.compareTo, so the order is case-sensitive by UTF-16 code.
        return cityEn1.compareTo(cityEn2);
    }

    private void onCitiesLoaded(List<RvItemInterface> rvItemInterfaces, Throwable e) throws Exception {

        getAllCityList().setValue(rvItemInterfaces);
    }

    void buildLetterPositions(List<RvItemInterface> allCityItems) {

        // Cleared first so that a rebuild leaves no stale positions.
        letterPositions.clear();
        List<CharSequence> charSequences = Arrays.asList(indexLetters);
        for (int i = 0; i < allCityItems.size(); i++) {

            RvItemInterface item = allCityItems.get(i);
            if (item instanceof CityLocationTitleItem) {
                CityLocationTitleItem titleItem = (CityLocationTitleItem)item;
                String content = titleItem.getContent();
                char c = content.charAt(0);
                String s = String.valueOf(c);
                // Each title's first character is looked up in indexLetters, and that slot maps to
                // the title's list index. If two titles share a slot, the later one replaces the
                // earlier.
                int index = charSequences.indexOf(s);
                if (index != -1) {
                    letterPositions.put(index, i);
                }
            }
        }
    }
}
