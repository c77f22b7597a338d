package id.obtatra.dam;

import app.net.connectivity.ConnectivityInterceptor;

import h.a.a.b0;

/**
 * Subclassing keeps ConnectivityInterceptor readable by reflection. Keys ContextProvider's
 * binding.
 */
public final class CartModel extends b0<ConnectivityInterceptor> {
}
