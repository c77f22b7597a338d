/*
 * A Kodein TypeReference subclass that keeps ApiService readable as its superclass type argument.
 */
package id.obtatra.dam.ui.berita;

import app.network.ApiService;

import org.kodein.di.TypeReference;

public final class ApiServiceTypeToken extends TypeReference<ApiService> {
  ApiServiceTypeToken() {
  }
}
