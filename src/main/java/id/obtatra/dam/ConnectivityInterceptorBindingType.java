package id.obtatra.dam;

import app.net.connectivity.ConnectivityInterceptor;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ConnectivityInterceptor readable by reflection. Keys ConnectivityInterceptorProvider's
 * binding.
 */
public final class ConnectivityInterceptorBindingType extends TypeReference<ConnectivityInterceptor> {
}
