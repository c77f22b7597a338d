package id.obtatra.dam;

import app.account.profile.ProfileViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps ProfileViewModelFactory readable by reflection. Keys ProfileViewModelFactoryProvider's binding.
 */
public final class ProfileViewModelFactoryBindingType extends TypeReference<ProfileViewModelFactory> {
}
