/*
 * Builds KotlinTestModel objects, which get no injected service, through one shared factory.
 * getInstance() returns the holder's INSTANCE, which the JVM creates once on first access, yet
 * each get() still returns a new model.
 */
package com.module.picking.mvp.model;

import dagger.internal.Factory;

public final class KotlinTestModelFactory implements Factory<KotlinTestModel> {
    public static KotlinTestModelFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static KotlinTestModel newInstance() {
        return new KotlinTestModel();
    }

    public KotlinTestModel provideModel() {
        return newInstance();
    }

    @Override
    public KotlinTestModel get() {
        return provideModel();
    }

    private static final class SingletonHolder {
        private static final KotlinTestModelFactory INSTANCE = new KotlinTestModelFactory();
    }
}
