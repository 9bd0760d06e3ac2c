/*
 * Holds a sign-in's customer and its access and refresh tokens; with no setters, the fields get
 * their values from JSON, as Gson fills them in the tests.
 */
package com.pritalia.datas.bean;

/**
 * What a Cognito sign-in gives: the customer and the tokens.
 */
public class CognitoAuthentication {

    private User customer;
    private Tokens tokens;

    public User getCustomer() {
        return customer;
    }

    public Tokens getTokens() {
        return tokens;
    }

    public static class Tokens {

        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
