package app.net.connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.error.ApiException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * When no connected network is active, the request is never sent and the call fails with
 * ApiException instead.
 */
class ConnectivityInterceptor(context: Context) : ApiService {

    private val appContext: Context = context.applicationContext;

    override fun intercept(chain: Interceptor.Chain): Response {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
        val activeNetwork = cm.activeNetworkInfo;
        val isOnline = activeNetwork != null && activeNetwork.isConnected


        if (!isOnline) {
            throw ApiException()
        } else {
            val proceed = (chain as RealInterceptorChain).proceed(chain.request());
            return proceed;
        }
    }
}
