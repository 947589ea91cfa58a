package com.library.base.net;

/**
 * Result listener that handles only onNext; errors get the default toast of AbstractListener.
 */
public abstract class AbstractOnNextListener<T> extends AbstractListener<T> {
}
