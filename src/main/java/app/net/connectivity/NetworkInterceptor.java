/*
 * Gives OkHttp interceptors of this kind a type of their own; it adds no members.
 */
package app.net.connectivity;

import okhttp3.Interceptor;

public interface NetworkInterceptor extends Interceptor {
}
