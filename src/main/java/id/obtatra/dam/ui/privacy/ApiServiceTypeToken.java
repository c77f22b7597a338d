/*
 * Subclass of Kodein's TypeReference that captures ApiService as a generic type token for
 * dependency lookup.
 */
package id.obtatra.dam.ui.privacy;

import app.network.ApiService;

import org.kodein.di.TypeReference;

public final class ApiServiceTypeToken extends TypeReference<ApiService> {
}
