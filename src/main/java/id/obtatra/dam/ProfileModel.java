package id.obtatra.dam;

import app.ui.dokumen.DocumentViewModelFactory;

import h.a.a.b0;

/**
 * Subclassing keeps DocumentViewModelFactory readable by reflection. Keys ProfileFactory's
 * binding.
 */
public final class ProfileModel extends b0<DocumentViewModelFactory> {
}
