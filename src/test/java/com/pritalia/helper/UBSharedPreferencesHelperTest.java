/*
 * Drives the static UBSharedPreferencesHelper in Robolectric's application and checks what it
 * reads back: the connected user and tokens, push and gateway tokens, language choice, cached
 * center data and plain typed values. Robolectric gives each test a fresh application, so every
 * test starts with empty preferences.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.urw.proxyclient.ProxyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UBSharedPreferencesHelperTest {

    /**
     * Key holding the connected user's JSON; one test writes a malformed value there directly.
     */
    private static final String USER_KEY = "com.pritalia.fidelite.SHARED_PREF_USER";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens a file by name in private mode, as BaseSharedPreferencesHelper does, so direct writes
     * land where the helper reads.
     */
    private SharedPreferences prefs(String fileName) {
        return app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Test
    public void connectAndDisconnectUser() {
        // Gson fills the private fields of CognitoAuthentication and its nested Tokens from this
        // JSON: customer id "42", tokens "access" and "refresh".
        CognitoAuthentication authentication = new Gson().fromJson("{\"customer\":{\"id\":\"42\"},"
                + "\"tokens\":{\"accessToken\":\"access\",\"refreshToken\":\"refresh\"}}", CognitoAuthentication.class);
        UBSharedPreferencesHelper.connectUser(authentication, app);
        assertEquals("42", UBSharedPreferencesHelper.getConnectedUser().getId());
        assertEquals("access", UBSharedPreferencesHelper.getCognitoAccessToken());
        assertEquals("refresh", UBSharedPreferencesHelper.getCognitoRefreshToken());

        UBSharedPreferencesHelper.setLocalFirebasePushToken("local");
        UBSharedPreferencesHelper.setRemoteFirebasePushToken("remote");
        UBSharedPreferencesHelper.setGatewayToken("gateway");
        // Disconnecting is expected to clear the user, both Cognito tokens and the remote push
        // token, yet keep the local push token and the gateway token.
        UBSharedPreferencesHelper.disconnectUser();
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());
        assertNull(UBSharedPreferencesHelper.getCognitoRefreshToken());
        assertNull(UBSharedPreferencesHelper.getRemoteFirebasePushToken());
        assertEquals("local", UBSharedPreferencesHelper.getLocalFirebasePushToken());
        assertEquals("gateway", UBSharedPreferencesHelper.getGatewayToken());
    }

    @Test
    public void nullAuthenticationChangesNothingAndUnreadableUserReadsNull() {
        UBSharedPreferencesHelper.setCognitoAccessToken("access");
        // A null authentication leaves the stored access token alone and stores no user.
        UBSharedPreferencesHelper.connectUser(null, app);
        assertEquals("access", UBSharedPreferencesHelper.getCognitoAccessToken());
        assertNull(UBSharedPreferencesHelper.getConnectedUser());

        // commit() writes at once; the truncated JSON must read back as null, not throw.
        prefs("com.pritalia.garbera").edit().putString(USER_KEY, "{\"id\":").commit();
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
    }

    @Test
    public void storedTokensAndUrls() {
        // Unset values differ: the gateway token reads as "", the redirect URL and both push
        // tokens as null.
        assertEquals("", UBSharedPreferencesHelper.getGatewayToken());
        assertNull(UBSharedPreferencesHelper.getAuthRedirectInAppUrl());
        assertNull(UBSharedPreferencesHelper.getLocalFirebasePushToken());
        assertNull(UBSharedPreferencesHelper.getRemoteFirebasePushToken());

        UBSharedPreferencesHelper.setAuthRedirectInAppUrl("app://auth");
        UBSharedPreferencesHelper.setRemoteFirebasePushToken("remote");
        assertEquals("app://auth", UBSharedPreferencesHelper.getAuthRedirectInAppUrl());
        assertEquals("remote", UBSharedPreferencesHelper.getRemoteFirebasePushToken());
    }

    @Test
    public void selectedLanguageWinsOverDefault() {
        // With no selected language, the entry flagged defaultLanguage is chosen over the earlier
        // fr_FR.
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"fr_FR\"},{\"code\":\"de_DE\",\"defaultLanguage\":true}]");
        assertEquals("de_DE", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());

        // A selected code beats the default, gives "it" as the short form and is passed on to
        // ProxyClient.lang.
        UBSharedPreferencesHelper.setSelectedLanguage("it_IT");
        assertEquals("it_IT", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        assertEquals("it", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());
        assertEquals("it_IT", ProxyClient.INSTANCE.getLang());
    }

    @Test
    public void defaultLanguageFallbacks() {
        // No list, an empty list and non-JSON text all fall back to "en"; with no flagged entry
        // the first, fr_FR, is used, shortened to "fr".
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("[]");
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("not json");
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"fr_FR\"},{\"code\":\"de_DE\"}]");
        assertEquals("fr", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());
    }

    @Test
    public void cachedCenterDataReadsBack() {
        // Each cached center document is stored as JSON text; "{}" is enough for every getter to
        // return an object.
        UBSharedPreferencesHelper.setConfig("{}");
        UBSharedPreferencesHelper.setConfigLP("{}");
        UBSharedPreferencesHelper.setInfos("{}");
        UBSharedPreferencesHelper.setLexical("{}");
        assertNotNull(UBSharedPreferencesHelper.getConfig());
        assertNotNull(UBSharedPreferencesHelper.getConfigLP());
        assertNotNull(UBSharedPreferencesHelper.getInfos());
        assertNotNull(UBSharedPreferencesHelper.getLexical());
    }

    @Test
    public void missingOrMalformedConfigReadsNull() {
        assertNull(UBSharedPreferencesHelper.getConfig());
        UBSharedPreferencesHelper.setConfig("{\"a\":");
        assertNull(UBSharedPreferencesHelper.getConfig());
    }

    @Test
    public void accessTokenReadsItsOwnFile() {
        // The access token comes from its own file, com.pritalia.fidelite.SHARED_PREF, and reads
        // "" while unset.
        assertEquals("", UBSharedPreferencesHelper.getAccessToken());
        prefs("com.pritalia.fidelite.SHARED_PREF").edit()
                .putString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "token").commit();
        assertEquals("token", UBSharedPreferencesHelper.getAccessToken());
    }

    @Test
    public void typedPreferencesUseTheAppFile() {
        // These puts take no file name; the direct read below shows they write to the
        // com.pritalia.garbera file.
        UBSharedPreferencesHelper.putBoolean("flag", true);
        UBSharedPreferencesHelper.putInt("count", 3);
        UBSharedPreferencesHelper.putString("name", "value");
        assertTrue(UBSharedPreferencesHelper.getBoolean("flag", false));
        assertEquals(3, UBSharedPreferencesHelper.getInt("count", 0));
        assertEquals("value", UBSharedPreferencesHelper.getString("name", null));
        assertEquals(3, prefs("com.pritalia.garbera").getInt("count", 0));

        UBSharedPreferencesHelper.remove("flag");
        assertFalse(UBSharedPreferencesHelper.getBoolean("flag", false));
    }
}
