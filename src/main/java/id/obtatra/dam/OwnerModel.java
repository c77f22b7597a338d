package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps HomeViewModelFactory readable by reflection. Keys OwnerFactory's binding.
 */
public final class OwnerModel extends TypeReference<HomeViewModelFactory> {
}
