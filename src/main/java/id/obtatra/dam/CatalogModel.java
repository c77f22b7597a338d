package id.obtatra.dam;

import app.device.info.InfoViewModelFactory;

import h.a.a.b0;

/**
 * Subclassing keeps InfoViewModelFactory readable by reflection. Keys CatalogFactory's binding.
 */
public final class CatalogModel extends b0<InfoViewModelFactory> {
}
