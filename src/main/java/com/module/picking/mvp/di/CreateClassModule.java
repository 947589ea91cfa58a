/*
 * Holds the create-class view passed in at construction. It hands out that view, the model as its
 * contract type, and a presenter kept in the activity's ViewModel store, which is built from the
 * other two.
 */
package com.module.picking.mvp.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.library.base.base.ViewModelFactory;
import com.library.base.di.scope.ActivityScope;
import com.module.picking.mvp.contract.CreateClassContract;
import com.module.picking.mvp.model.CreateClassModel;
import com.module.picking.mvp.presenter.CreateClassPresenter;

public final class CreateClassModule {

    /**
     * Set once in the constructor and returned unchanged by getView; a null here is handed out
     * as-is.
     */
    private CreateClassContract.CreateClassView view;

    public CreateClassModule(CreateClassContract.CreateClassView view) {
        this.view = view;
    }

    @ActivityScope
    public final CreateClassContract.Model provideModel(CreateClassModel model) {
        return model;
    }

    @ActivityScope
    public final CreateClassContract.CreateClassView getView() {
        return view;
    }

    @ActivityScope
    public final CreateClassPresenter providePresenter(CreateClassContract.CreateClassView view, CreateClassContract.Model model) {
        // The view must be a FragmentActivity or the cast throws ClassCastException. A new
        // CreateClassPresenter is built on every call, but get returns the instance already stored
        // for that activity if there is one.
        return ViewModelProviders.of((FragmentActivity) view, new ViewModelFactory(new CreateClassPresenter(model, view)))
                .get(CreateClassPresenter.class);
    }
}
