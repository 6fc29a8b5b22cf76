package com.jalnoria.eber.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalnoria.eber.MainDrawerActivity;

/**
 * Base of the fragments shown in {@link MainDrawerActivity}: drawerActivity is the host, set on
 * attach (null while detached or when hosted elsewhere). Each fragment handles its own clicks
 * (onClick).
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    public MainDrawerActivity drawerActivity;

    /** Tag for this fragment's logs and dialogs: the concrete class's simple name. */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainDrawerActivity) {
            drawerActivity = (MainDrawerActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        drawerActivity = null;
    }
}
