/*
 * Exercises OfferPreferencesHelper against Robolectric's application preferences: the set of
 * burned offer ids, the go-back-to-favorite flag, removing a key and clearing everything. It also
 * checks that ids burned through it are the ones UBSharedPreferencesHelper's static lookup reads.
 */
package com.pritalia.datas.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfferPreferencesHelperTest {

    private final OfferPreferencesHelper helper = new OfferPreferencesHelper(RuntimeEnvironment.getApplication());

    @Test
    public void burnedOffersAreStoredAndSharedWithUBSharedPreferencesHelper() {
        assertFalse(helper.isOfferBurned("a"));
        helper.addBurnedOfferId("a");
        helper.addBurnedOfferId("b");
        assertTrue(helper.isOfferBurned("a"));
        assertTrue(helper.getBurnedOffersIds().containsAll(Arrays.asList("a", "b")));
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("b"));

        // updateBurnedOffersIds is expected to replace the whole set, not add to it, so "a" is
        // gone afterwards for both helpers.
        helper.updateBurnedOffersIds(Collections.singletonList("c"));
        assertEquals(Collections.singletonList("c"), helper.getBurnedOffersIds());
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("a"));
    }

    @Test
    public void backToFavoriteFlagAndUpkeep() {
        assertFalse(helper.shouldGoBackToFavorite());
        helper.updateGoBackToFavorite(true);
        assertTrue(helper.shouldGoBackToFavorite());
        helper.removeShouldGoBackToFavorite();
        assertFalse(helper.shouldGoBackToFavorite());

        helper.addBurnedOfferId("a");
        // The test expects burned ids to live under the "burntOffers" key, so removing that key
        // forgets all of them.
        helper.remove("burntOffers");
        assertFalse(helper.isOfferBurned("a"));

        helper.updateGoBackToFavorite(true);
        helper.addBurnedOfferId("a");
        // clear() is expected to reset both the flag and the burned ids.
        helper.clear();
        assertFalse(helper.shouldGoBackToFavorite());
        assertFalse(helper.isOfferBurned("a"));
    }
}
