/*
 * Static access point for the app's key-value preferences: every getter and setter goes through
 * the putString/getString/putBoolean/putInt/remove wrappers, which fetch the application instance
 * and pass APP_NAME to BaseSharedPreferencesHelper, so callers need no Context. connectUser writes
 * the session state (user JSON and Cognito tokens) together, and disconnectUser drops it along
 * with the remote push token. Server payloads such as configuration, loyalty config, center infos
 * and lexical are stored as raw JSON and parsed with Gson on each read, giving null when they are
 * absent or malformed. Language selection falls back from the stored choice to the default entry
 * in the stored language list, then to "en".
 */
package com.pritalia.helper;

import android.content.Context;

import com.URApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.pritalia.datas.bean.User;
import com.pritalia.injection.ApplicationContext;
import com.urw.proxyclient.ProxyClient;
import com.urw.proxyclient.model.remote.CenterLexical;
import com.urw.proxyclient.model.remote.CenterLoyaltyConfig;
import com.urw.proxyclient.model.remote.ConfigurationData;
import com.urw.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@Instrumented //Used by newrelic
public class UBSharedPreferencesHelper extends BaseSharedPreferencesHelper {

    /**
     * These key names are not used by any method in this class; because they are public, callers
     * can pass them to the static put/get wrappers below.
     */
    public static final String NEW_RESTAURANTS_IDS = "new_restaurants_ids";
    public static final String NEW_RESTAURANTS_SEEN_FLAG = "new_restaurants_flag";
    public static final String NEW_STORES_IDS = "new_stores_ids";
    public static final String NEW_STORES_SEEN_FLAG = "new_stores_flag";

    private static final String APP_NAME = "com.pritalia.garbera";
    private static final String CONFIG_KEY = "config_5.83.2";
    private static final String CONFIG_LP = "config_lp";
    private static final String INFOS_KEY = "infos";
    private static final String LEXICAL_KEY = "lexical";
    private static final String LANGUAGES = "languages";
    private static final String SELECTED_LANGUAGE = "module_selected_language";
    private static final String LOCAL_FIREBASE_PUSH_TOKEN = "local_firebase_push_token";
    private static final String REMOTE_FIREBASE_PUSH_TOKEN = "remote_firebase_push_token";
    private static final String AUTH_REDIRECT_IN_APP_URL = "auth_redirect_in_app_url";

    private static final Logger LOGGER = Logger.getLogger(UBSharedPreferencesHelper.class);
    private static final String TAG = UBSharedPreferencesHelper.class.getSimpleName();

    @ApplicationContext
    @Inject
    Context mContext;

    public static void setAuthRedirectInAppUrl(String url) {
        putString(AUTH_REDIRECT_IN_APP_URL, url);
    }

    public static String getAuthRedirectInAppUrl() {
        // Defaults to null, so an unset URL can be told apart from an empty one.
        return getString(AUTH_REDIRECT_IN_APP_URL, null);
    }

    //--------- Gateway -------------------------------------------------------

    private static final String KEY_GW_TOKEN = "gatewayJWT";
    public static void setGatewayToken(String gateToken) {
        putString(KEY_GW_TOKEN, gateToken);
    }
    public static String getGatewayToken() {
        // Unlike the Cognito and Firebase token getters, this one returns an empty string rather
        // than null when the gateway token is unset.
        return getString(KEY_GW_TOKEN, "");
    }

    /**
     * Removes the stored user, both Cognito tokens and the remote push token. The local push
     * token, gateway token, selected language and cached configuration are left in place.
     */
    public static void disconnectUser() {
        remove("com.pritalia.fidelite.SHARED_PREF_USER");
        remove(UBSharedPreferencesHelper.COGNITO_ACCESS_TOKEN);
        remove(UBSharedPreferencesHelper.COGNITO_REFRESH_TOKEN);
        remove(UBSharedPreferencesHelper.REMOTE_FIREBASE_PUSH_TOKEN);
    }


    /**
     * A null authentication is ignored. Preferences are written before SDKUtils.connectUser runs,
     * so getters called during or after that call already return the new user and tokens.
     */
    public static void connectUser(CognitoAuthentication cognitoAuthentication, Context context) {
        if (cognitoAuthentication != null) {
            setConnectedUser(cognitoAuthentication.getCustomer());
            setCognitoAccessToken(cognitoAuthentication.getTokens().getAccessToken());
            setCognitoRefreshToken(cognitoAuthentication.getTokens().getRefreshToken());
            SDKUtils.connectUser(cognitoAuthentication.getTokens().getAccessToken(), cognitoAuthentication.getCustomer(), context);
        }
    }


    /**
     * Returns null when no user is stored or when the JSON cannot be parsed; any exception from
     * Gson is logged and swallowed.
     */
    public static User getConnectedUser() {
        User u = null;
        try {
            String jsonUser = getString("com.pritalia.fidelite.SHARED_PREF_USER", null);
            if (jsonUser != null) {
                Gson gson = new Gson();
                u = gson.fromJson(jsonUser, User.class);
            }
        } catch (Exception e) {
            LOGGER.e("Error converting stored json user to user object", e);
        }
        return u;
    }

    /**
     * On a serialization error nothing is stored, so any previous user stays in place. Gson turns
     * a null user into the text "null", and getConnectedUser parses that back to null.
     */
    public static void setConnectedUser(User user) {
        try {
            Gson gson = new Gson();
            String jsonUser = gson.toJson(user);
            putString("com.pritalia.fidelite.SHARED_PREF_USER", jsonUser);
        } catch (Exception e) {
            LOGGER.e("Error converting user to json", e);
        }
    }

    public static String getCognitoAccessToken() {
        return getString(COGNITO_ACCESS_TOKEN, null);
    }

    public static void setCognitoAccessToken(String cognitoAccessToken) {
        putString(COGNITO_ACCESS_TOKEN, cognitoAccessToken);
    }

    public static String getCognitoRefreshToken() {
        return getString(COGNITO_REFRESH_TOKEN, null);
    }

    public static void setCognitoRefreshToken(String cognitoRefreshToken) {
        putString(COGNITO_REFRESH_TOKEN, cognitoRefreshToken);
    }

    public static void setLocalFirebasePushToken(String token) {
        putString(LOCAL_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getLocalFirebasePushToken() {
        return getString(LOCAL_FIREBASE_PUSH_TOKEN, null);
    }

    public static void setRemoteFirebasePushToken(String token) {
        putString(REMOTE_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getRemoteFirebasePushToken() {
        return getString(REMOTE_FIREBASE_PUSH_TOKEN, null);
    }

    //Returns json format
    public static String getLanguages() {
        return getString(LANGUAGES, null);
    }

    //Set json format
    public static void setLanguages(String languages) {
        putString(LANGUAGES, languages);
    }

    private static String getSelectedLanguage() {
        return getString(SELECTED_LANGUAGE, null);
    }

    /**
     * Runs in a fixed order: the SDKs are updated, then the choice is persisted, then ProxyClient
     * receives it. From then on getSelectedOrDefaultLanguage returns this value instead of the
     * default.
     */
    public static void setSelectedLanguage(String selectedLanguage) {
        SDKUtils.updateSdksLanguage(selectedLanguage);
        putString(SELECTED_LANGUAGE, selectedLanguage);
        ProxyClient.INSTANCE.setLang(selectedLanguage);
    }

    //Returns the 2 first characters from the selected or default language
    public static String getSelectedOrDefaultLanguageShort() {
        // Keeps only the first two characters, so "fr_FR" gives "fr". A code shorter than two
        // characters makes substring throw StringIndexOutOfBoundsException.
        return getSelectedOrDefaultLanguage().substring(0, 2);
    }

    /**
     * Returns the code of the first entry flagged as default, or the first entry's code if none is
     * flagged. For example, [fr, de(default)] gives "de", and [fr, de] with no default gives "fr".
     * A missing or empty list, or malformed JSON (which is logged), falls through to "en".
     */
    private static String getDefaultLanguage() {
        try {
            final Type LANGUAGE_LIST_TYPE = new TypeToken<ArrayList<Language>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for a null input string, which is how an unset LANGUAGES key
            // reaches the "en" fallback.
            List<Language> languageList = gson.fromJson(getLanguages(), LANGUAGE_LIST_TYPE);
            if (languageList != null && !languageList.isEmpty()) {
                for (Language l : languageList) {
                    if (l.getDefaultLanguage()) {
                        return l.getCode();
                    }
                }
                //none is defined as default, we return the first
                return languageList.get(0).getCode();
            }
        } catch (JsonSyntaxException e) {
            LOGGER.e("No language found, or not in the good format", e);
        }
        return "en";
    }

    /**
     * A stored choice wins even if it no longer appears in the stored language list; the list is
     * consulted only when nothing was selected.
     */
    public static String getSelectedOrDefaultLanguage() {
        String language = getSelectedLanguage();
        if (language == null) {
            language = getDefaultLanguage();
        }
        return language;
    }

    /**
     * Each call creates a new Gson and reparses the stored string, so every call returns a fresh
     * object and changes made to it are never persisted. getConfigLP, getInfos and getLexical
     * follow the same pattern.
     */
    public static ConfigurationData getConfig() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(CONFIG_KEY, null), ConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the string as given, without validation; malformed JSON only shows up later, when
     * getConfig returns null.
     */
    public static void setConfig(String jsonConfig) {
        putString(CONFIG_KEY, jsonConfig);
    }

    public static CenterLoyaltyConfig getConfigLP() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(CONFIG_LP, null), CenterLoyaltyConfig.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setConfigLP(String jsonConfigLP) {
        putString(CONFIG_LP, jsonConfigLP);
    }

    public static CenterInfo getInfos() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(INFOS_KEY, null), CenterInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setInfos(String jsonInfos) {
        putString(INFOS_KEY, jsonInfos);
    }

    /**
     * Reads from a different preferences file than the rest of this class, directly through the
     * application instance. An unset value yields an empty string; null is returned only when an
     * exception is caught.
     */
    public static String getAccessToken() {
        try {
            return URApplication.Companion.getInstance().getSharedPreferences(
                    "com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE).getString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "");

        } catch (Exception e) {
            LOGGER.e("CATCH - Error getting access token");
        }
        return null;
    }

    public static CenterLexical getLexical() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(LEXICAL_KEY, null), CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setLexical(String jsonLexical) {
        putString(LEXICAL_KEY, jsonLexical);
    }

    /**
     * These are declared after the token methods that use them; static final String constants are
     * compile-time constants, so the declaration order has no effect.
     */
    private static final String COGNITO_ACCESS_TOKEN = "cognito_access_token";
    private static final String COGNITO_REFRESH_TOKEN = "cognito_refresh_token";


    /**
     * Each wrapper resolves the application instance on every call. This lets them be used from
     * static code without an injected Context, provided the application object already exists.
     */
    public static void putBoolean(String key, Boolean val) {
        BaseSharedPreferencesHelper.putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static Boolean getBoolean(String key, Boolean val) {
        return BaseSharedPreferencesHelper.getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static void putInt(String key, int val) {
        BaseSharedPreferencesHelper.putInt(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static int getInt(String key, int val) {
        return BaseSharedPreferencesHelper.getInt(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static void putString(String key, String val) {
        BaseSharedPreferencesHelper.putString(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static String getString(String key, String val) {
        return BaseSharedPreferencesHelper.getString(URApplication.Companion.getInstance(), APP_NAME, key, val);
    }

    public static void remove(String key) {
        BaseSharedPreferencesHelper.remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    /**
     * Uses the same key name as OfferPreferencesHelper, read here through the static wrappers
     * under APP_NAME.
     */
    private static final String OFFERS_BURNED = "burntOffers";

    /**
     * Check if the given offer is burned
     *
     * @param id      offer id
     * @return true if offer is burned
     */
    public static boolean isOfferBurned(String id) {
        // Ids are stored joined with ";", so "a;b" splits into [a, b] and contains("b") is true.
        // When nothing is stored, "".split(";") yields one empty element rather than an empty
        // list.
        return new ArrayList<String>(Arrays.asList(getString(OFFERS_BURNED, "").split(";"))).contains(id);
    }

}
