package id.obtatra.dam;

import app.net.connectivity.ConnectivityInterceptor;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ConnectivityInterceptor readable by reflection. Keys ContextProvider's
 * binding.
 */
public final class CartModel extends TypeReference<ConnectivityInterceptor> {
}
