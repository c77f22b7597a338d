package id.obtatra.dam.ui.berita;

import app.network.ApiService;

import org.kodein.di.TypeReference;

public final class BaseActivityTypeRef extends TypeReference<ApiService> {
  BaseActivityTypeRef() {
  }
}
