package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ProfileViewModelFactory readable by reflection. Keys ProductFactory's binding.
 */
public final class ProductModel extends TypeReference<ProfileViewModelFactory> {
}
