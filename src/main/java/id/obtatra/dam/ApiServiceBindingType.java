package id.obtatra.dam;

import app.network.ApiService;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ApiService readable by reflection. Keys ApiServiceProvider's binding.
 */
public final class ApiServiceBindingType extends TypeReference<ApiService> {
}
