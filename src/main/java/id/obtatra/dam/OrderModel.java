package id.obtatra.dam;

import app.client.core.data.ApiService;

import h.a.a.b0;

/**
 * Subclassing keeps ApiService readable by reflection. Keys ServiceProvider's binding.
 */
public final class OrderModel extends b0<ApiService> {
}
