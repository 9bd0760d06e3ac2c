// Stand-in for the proxy client library's models, which can't be had: only the members this app
// calls. Gson reads them from the JSON that the app stores.
package com.urw.proxyclient.model.remote

class Language(val code: String, val defaultLanguage: Boolean)

class ConfigurationData

class CenterLoyaltyConfig

class CenterLexical
