package com.library.base.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hands the given presenter to ViewModelProvider when the store holds none of that class yet.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModel presenter;

    public ViewModelFactory(ViewModel presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) presenter;
    }
}
