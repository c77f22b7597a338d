package app.context;

import app.net.connectivity.ConnectivityInterceptor;

import org.kodein.di.TypeReference;

/**
 * Empty TypeReference subclass whose only content is the ConnectivityInterceptor type argument.
 */
public final class ConnectivityInterceptorTypeToken extends TypeReference<ConnectivityInterceptor> {
}
