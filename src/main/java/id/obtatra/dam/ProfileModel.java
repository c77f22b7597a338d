package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import org.kodein.di.TypeReference;

/**
 * Subclassing keeps DocumentViewModelFactory readable by reflection. Keys ProfileFactory's
 * binding.
 */
public final class ProfileModel extends TypeReference<DocumentViewModelFactory> {
}
