package com.library.base.base;

/**
 * Members injection of {@link BaseDaggerFragment}, in Dagger's generated form.
 */
public final class BaseDaggerFragment_MembersInjector {

    private BaseDaggerFragment_MembersInjector() {
    }

    public static <P> void injectMPresenter(BaseDaggerFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
