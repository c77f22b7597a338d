package id.obtatra.dam.ui.main;

import app.home.HomeViewModelFactory;

import h.a.a.b0;

/**
 * The subclass keeps HomeViewModelFactory readable at runtime as the superclass type argument.
 */
public final class ViewModelFactoryTypeToken extends b0<HomeViewModelFactory> {}
