package id.obtatra.dam;

import app.network.ApiService;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ApiService readable by reflection. Keys ServiceProvider's binding.
 */
public final class OrderModel extends TypeReference<ApiService> {
}
