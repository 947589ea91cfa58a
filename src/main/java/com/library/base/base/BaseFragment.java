package com.library.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

/**
 * Base of the fragments. The view is {@link #getLayoutView(LayoutInflater)} if it gives one, else
 * {@link #getLayoutRes()} inflated into the container; {@link #initData()} runs once the view is
 * created (so cached view look-ups find it). It also declares the view cache
 * (_$_findCachedViewById) that the fragments override.
 */
public abstract class BaseFragment extends Fragment implements IView {

    protected FragmentActivity mActivity;

    private HashMap<Integer, View> findViewCache;

    public FragmentActivity getMActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutView(inflater);
        if (view == null) {
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * View built by the fragment itself (e.g. through data binding); null = inflate getLayoutRes().
     */
    protected View getLayoutView(LayoutInflater inflater) {
        return null;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected void initData() {
    }

    @Nullable
    public View _$_findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public FragmentActivity getViewActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        requireActivity().finish();
    }
}
