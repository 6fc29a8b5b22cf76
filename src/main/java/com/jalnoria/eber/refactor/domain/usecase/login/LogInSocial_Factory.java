/*
 * Builds LogInSocial use cases for injection, each wired to a UserManager. Every get() produces a
 * new LogInSocial and fetches the UserManager from its Provider at that moment, so the manager is
 * resolved lazily rather than when the factory is made.
 */
package com.jalnoria.eber.refactor.domain.usecase.login;

import com.jalnoria.eber.refactor.domain.usecase.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogInSocial_Factory implements Factory<LogInSocial> {
    private final Provider<UserManager> userManagerProvider;

    public LogInSocial_Factory(Provider<UserManager> userManagerProvider) {
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public LogInSocial get() {
        return newInstance(userManagerProvider.get());
    }

    public static LogInSocial_Factory create(Provider<UserManager> userManagerProvider) {
        return new LogInSocial_Factory(userManagerProvider);
    }

    public static LogInSocial newInstance(UserManager userManager) {
        return new LogInSocial(userManager);
    }
}
