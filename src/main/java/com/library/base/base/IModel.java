package com.library.base.base;

/**
 * Marker of the models behind the presenters.
 */
public interface IModel {
}
