package com.pritalia.datas.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Offers preferences.
 * This class contains all preferences concerning offers (and the UI).
 */
public class OfferPreferencesHelper {

    /**
     * Ids are stored as one ';'-separated string, so an id that contains ';' reads back as several
     * ids.
     */
    private static final String PREF_FILE_NAME = "com.pritalia.garbera";

    private final SharedPreferences mPref;

    private static final String OFFERS_BOOKMARKED = "myOffers";

    private static final String OFFERS_BURNED = "burntOffers";

    private static final String BACK_TO_FAVORITES = "backToFavorites";

    @Inject
    public OfferPreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Check if the given offer is burned
     *
     * @param id      offer id
     * @return true if offer is burned
     */
    public boolean isOfferBurned(String id) {
        List<String> burnedOfferIds = getBurnedOffersIds();
        return burnedOfferIds.contains(id);
    }

    /**
     * Get the burned offers
     */
    public ArrayList<String> getBurnedOffersIds() {
        return new ArrayList<String>(Arrays.asList(mPref.getString(OFFERS_BURNED, "").split(";")));
    }

    /**
     * Add an offer to burned offers
     *
     * @param id offerId
     */
    public void addBurnedOfferId(String id) {
        // This rewrites the whole list. An id that is already present is appended again, and
        // contains() still returns true for it.
        List<String> burnedOfferIds = getBurnedOffersIds();
        burnedOfferIds.add(id);
        updateBurnedOffersIds(burnedOfferIds);
    }

    /**
     * Replace the stored burned offer ids
     * @param ids ids of the burned offers
     */
    public void updateBurnedOffersIds(List<String> ids) {
        // This must use the same ';' separator that getBurnedOffersIds splits on. apply() updates
        // memory at once and writes to disk in the background.
        mPref.edit().putString(OFFERS_BURNED, StringUtils.join(";", ids)).apply();
    }

    /**
     * Update if the user goes back to favorites after the offer detail
     *
     * @param value true if user should go back to the favorites after
     */
    public void updateGoBackToFavorite(boolean value) {
        mPref.edit().putBoolean(BACK_TO_FAVORITES, value).apply();
    }


    public boolean shouldGoBackToFavorite() {
        return mPref.getBoolean(BACK_TO_FAVORITES, false);
    }

    public void removeShouldGoBackToFavorite() {
        remove(OfferPreferencesHelper.BACK_TO_FAVORITES);
    }

    /**
     * This removes every key in this file, including bookmarks and burned offers.
     */
    public void clear() {
        mPref.edit().clear().apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }

}
