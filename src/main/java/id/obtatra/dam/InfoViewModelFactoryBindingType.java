package id.obtatra.dam;

import app.desa.info.InfoViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps InfoViewModelFactory readable by reflection. Keys InfoViewModelFactoryProvider's binding.
 */
public final class InfoViewModelFactoryBindingType extends TypeReference<InfoViewModelFactory> {
}
