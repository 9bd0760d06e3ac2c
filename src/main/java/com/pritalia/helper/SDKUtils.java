package com.pritalia.helper;

import android.content.Context;

import com.newrelic.agent.android.NewRelic;
import com.pritalia.datas.bean.User;

/**
 * Hands the connected user and the selected language on to the SDKs (New Relic).
 */
public class SDKUtils {

    private static final String LANGUAGE_ATTRIBUTE = "language";

    public static void connectUser(String accessToken, User customer, Context context) {
        if (customer != null) {
            NewRelic.setUserId(customer.getId());
        }
    }

    public static void updateSdksLanguage(String language) {
        NewRelic.setAttribute(LANGUAGE_ATTRIBUTE, language);
    }
}
