/*
 * Empty TypeReference subclass carrying ApiService as its type argument.
 */
package app.home;

import app.network.ApiService;

import org.kodein.di.TypeReference;

public final class ApiServiceTypeToken extends TypeReference<ApiService> {
}
