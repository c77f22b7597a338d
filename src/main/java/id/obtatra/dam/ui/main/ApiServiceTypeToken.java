package id.obtatra.dam.ui.main;

import app.network.ApiService;

import h.a.a.b0;

/**
 * The subclass keeps ApiService readable at runtime as the superclass type argument.
 */
public final class ApiServiceTypeToken extends b0<ApiService> {}
