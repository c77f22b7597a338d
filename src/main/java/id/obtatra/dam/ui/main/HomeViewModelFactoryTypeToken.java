/*
 * Gives Kodein a full generic type token for looking up HomeViewModelFactory.
 */
package id.obtatra.dam.ui.main;

import app.home.HomeViewModelFactory;

import org.kodein.di.TypeReference;

public final class HomeViewModelFactoryTypeToken extends TypeReference<HomeViewModelFactory> {}
