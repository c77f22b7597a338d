package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import h.a.a.b0;

/**
 * Subclassing keeps ProfileViewModelFactory readable by reflection. Keys ProductFactory's binding.
 */
public final class ProductModel extends b0<ProfileViewModelFactory> {
}
