package id.obtatra.dam;

import app.desa.info.InfoViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps InfoViewModelFactory readable by reflection. Keys CatalogFactory's binding.
 */
public final class CatalogModel extends TypeReference<InfoViewModelFactory> {
}
