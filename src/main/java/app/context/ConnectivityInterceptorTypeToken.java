package app.context;

import app.net.connectivity.ConnectivityInterceptor;

import h.a.a.b0;

/**
 * Empty b0 subclass whose only content is the ConnectivityInterceptor type argument.
 */
public final class ConnectivityInterceptorTypeToken extends b0<ConnectivityInterceptor> {
}
