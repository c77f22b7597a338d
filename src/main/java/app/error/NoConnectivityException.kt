package app.error

import java.io.IOException

/**
 * Thrown by the connectivity interceptor when no connected network is active: the request is never
 * sent. An IOException, so OkHttp and Retrofit hand it on to the caller's catch.
 */
class NoConnectivityException : IOException()
