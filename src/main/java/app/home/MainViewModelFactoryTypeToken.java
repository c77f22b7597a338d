package app.home;

import org.kodein.di.TypeReference;

public final class MainViewModelFactoryTypeToken extends TypeReference<HomeViewModelFactory> {
}
