// Stand-in for the proxy client library, which can't be had: only the members this app calls.
package com.urw.proxyclient

/** Holds the language code that the client sends with its requests. */
object ProxyClient {
    var lang: String? = null
}
