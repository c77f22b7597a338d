package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps HomeViewModelFactory readable by reflection. Keys HomeViewModelFactoryProvider's binding.
 */
public final class HomeViewModelFactoryBindingType extends TypeReference<HomeViewModelFactory> {
}
