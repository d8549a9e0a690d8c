/*
 * Fragment base class that asks each subclass for its presenter in onCreate and keeps it in a
 * protected field.
 */
package com.ralvero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralvero.presenter.IBasePresenter;

/**
 * Fragment基类，创建时由子类提供Presenter
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter stays null until onCreate, but it is set before onCreateView runs.
        presenter = createPresenter();
    }

    protected abstract P createPresenter();
}
