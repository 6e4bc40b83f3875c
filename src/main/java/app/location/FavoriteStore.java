/*
 * Keeps favorite product ids in shared preferences and publishes their count through a static
 * LiveData after every change, including at construction.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import favorite.data.FavoriteData;

/** Local favorite cache backed by SharedPreferences under name "FavoritePreference". */
public final class FavoriteStore {

    public static final MutableLiveData<Integer> favoriteCount = new MutableLiveData<>();

    public final SharedPreferences prefs;

    public FavoriteStore(Context context) {
        prefs = context.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
        updateCount();
    }

    public final void addFavorite(int productId) {
        // The key is the id as a string, so adding the same id twice overwrites one entry and
        // leaves the count unchanged.
        prefs.edit().putInt(String.valueOf(productId), productId).apply();
        updateCount();
    }

    public final void removeFavorite(int productId) {
        prefs.edit().remove(String.valueOf(productId)).apply();
        updateCount();
    }

    public final void replaceFavorites(@Nullable List<FavoriteData> favorites) {
        // A null list leaves the store unchanged, but an empty list clears it to a count of zero.
        // Duplicate ids in the list collapse into one entry.
        if (favorites == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        for (FavoriteData favorite : favorites) {
            editor.putInt(String.valueOf(favorite.getSalePageId()), favorite.getSalePageId());
        }
        editor.apply();
        updateCount();
    }

    public final void updateCount() {
        // Counts every entry in the preferences file. apply updates the in-memory map at once, so
        // the count reflects the edit just made, and postValue lets this run on any thread.
        favoriteCount.postValue(prefs.getAll().size());
    }
}
