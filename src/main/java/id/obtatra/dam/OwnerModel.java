package id.obtatra.dam;

import app.home.HomeViewModelFactory;

import h.a.a.b0;

/**
 * Subclassing keeps HomeViewModelFactory readable by reflection. Keys OwnerFactory's binding.
 */
public final class OwnerModel extends b0<HomeViewModelFactory> {
}
