package com.jalnoria.eber.refactor.domain.usecase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for creating instances of {@link SetWorkAddress}.
 */
public final class SetWorkAddress_Factory implements Factory<SetWorkAddress> {
    // Provider for the UserManager dependency.
    private final Provider<UserManager> userManagerProvider;

    /**
     * Constructor for the factory.
     * @param userManagerProvider Provides a {@link UserManager} instance.
     */
    public SetWorkAddress_Factory(Provider<UserManager> userManagerProvider) {
        // No null check is made, so a null provider is only detected by the NullPointerException
        // thrown in get().
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Static factory method to create the factory.
     * @param userManagerProvider Provides a {@link UserManager} instance.
     * @return A new {@link SetWorkAddress_Factory} instance.
     */
    public static SetWorkAddress_Factory create(Provider<UserManager> userManagerProvider) {
        return new SetWorkAddress_Factory(userManagerProvider);
    }

    /**
     * Static factory method to directly create an instance of {@link SetWorkAddress}.
     * @param userManager The {@link UserManager} dependency.
     * @return A new {@link SetWorkAddress} instance.
     */
    public static SetWorkAddress newInstance(UserManager userManager) {
        // Always returns a new SetWorkAddress wrapping the given UserManager, which here is the
        // same-package class.
        return new SetWorkAddress(userManager);
    }

    /**
     * Retrieves the necessary dependencies from their providers and uses them
     * to call the `newInstance` method to create a new use case object.
     *
     * @return A fully-constructed and injected {@link SetWorkAddress} use case.
     */
    @Override
    public SetWorkAddress get() {
        // The provider is queried on each call instead of once at construction.
        return newInstance(userManagerProvider.get());
    }
}
