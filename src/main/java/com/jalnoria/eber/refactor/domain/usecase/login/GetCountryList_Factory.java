/*
 * Supplies GetCountryList objects for injection: one shared factory from create() builds a new,
 * dependency-free GetCountryList on every get().
 */
package com.jalnoria.eber.refactor.domain.usecase.login;

import dagger.internal.Factory;

public final class GetCountryList_Factory implements Factory<GetCountryList> {
    @Override
    public GetCountryList get() {
        return newInstance();
    }

    public static GetCountryList_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetCountryList newInstance() {
        return new GetCountryList();
    }

    /**
     * Loaded on first create(), so the shared factory is built lazily and only once, under the
     * JVM's class-initialization lock.
     */
    private static final class InstanceHolder {
        private static final GetCountryList_Factory INSTANCE = new GetCountryList_Factory();
    }
}
