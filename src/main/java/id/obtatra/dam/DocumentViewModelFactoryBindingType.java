package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps DocumentViewModelFactory readable by reflection. Keys DocumentViewModelFactoryProvider's
 * binding.
 */
public final class DocumentViewModelFactoryBindingType extends TypeReference<DocumentViewModelFactory> {
}
