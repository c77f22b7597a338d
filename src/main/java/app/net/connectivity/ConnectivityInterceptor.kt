package app.net.connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.error.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When no connected network is active, the request is never sent and the call fails with
 * NoConnectivityException instead.
 */
class ConnectivityInterceptor(context: Context) : NetworkInterceptor {

    private val appContext: Context = context.applicationContext;

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
        val activeNetwork = connectivityManager.activeNetworkInfo;
        val isOnline = activeNetwork != null && activeNetwork.isConnected


        if (!isOnline) {
            throw NoConnectivityException()
        } else {
            return chain.proceed(chain.request())
        }
    }
}
