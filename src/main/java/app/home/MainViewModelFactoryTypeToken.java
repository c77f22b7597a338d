package app.home;

import h.a.a.b0;

public final class MainViewModelFactoryTypeToken extends b0<MainViewModelFactory> {
}
