package app.home;

import app.network.ApiService;

import h.a.a.b0;

public final class ApiServiceTypeToken extends b0<ApiService> {
}
