/*
 * Gives Kodein a full generic type token for looking up ApiService.
 */
package id.obtatra.dam.ui.main;

import app.network.ApiService;

import org.kodein.di.TypeReference;

public final class ApiServiceTypeToken extends TypeReference<ApiService> {}
