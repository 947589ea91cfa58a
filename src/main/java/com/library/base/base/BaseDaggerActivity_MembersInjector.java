package com.library.base.base;

/**
 * Members injection of {@link BaseDaggerActivity}, in Dagger's generated form.
 */
public final class BaseDaggerActivity_MembersInjector {

    private BaseDaggerActivity_MembersInjector() {
    }

    public static <P> void injectMPresenter(BaseDaggerActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
