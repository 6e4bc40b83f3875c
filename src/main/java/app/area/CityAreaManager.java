/*
 * Keeps one lazily created shared instance whose city area list callers fill and read directly.
 */
package app.area;

import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

public final class CityAreaManager {
    public static CityAreaManager mCityAreaManager;
    public ArrayList<CityAreaListDataList> mArrayList;

    public static CityAreaManager getInstance() {
        if(mCityAreaManager == null) {
            CityAreaManager manager = new CityAreaManager();
            // The list is created before the instance is stored, so a fresh instance never exposes
            // a null list.
            manager.mArrayList = new ArrayList<>();
            mCityAreaManager = manager;
        }
        return mCityAreaManager;
    }
}
