/*
 * A base fragment that keeps a reference to its host activity, tracks whether the user can see it,
 * and gathers RxJava subscriptions. A subclass adds a subscription by overriding createDisposable,
 * which runs each time the view is created, and all gathered subscriptions are cleared when the
 * view is destroyed. The hidden state is saved and then reapplied by a transaction on re-creation.
 */
package com.braderen.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment  extends Fragment {

    public Context context;

    public BaseLibActivity libActivity;

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public BaseFragment() {
    }

    //RxJava Dispose
    public CompositeDisposable disposables;
    /**
     * A null disposable is ignored. The container is created on first use.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public boolean visible;//用户可视状态

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible field always mirrors the latest hint, and one of the two hooks runs on each
        // call.
        if (getUserVisibleHint()) {//如果当前可视
            visible = true;
            onUserVisible();
        } else {
            visible = false;
            onUserInvisible();
        }
    }

    /**
     * 当fragment可见
     */
    public void onUserVisible() {
    }

    /**
     * 当fragment不可见
     */
    public void onUserInvisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host activity must be a BaseLibActivity, otherwise this cast throws.
        libActivity = (BaseLibActivity) getActivity();

        //恢复保存的隐藏状态
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            // The saved hidden flag is reapplied so that a re-created fragment keeps the
            // visibility it had before.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the container usable, so a
            // recreated view can add new ones.
            disposables.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addDisposable(createDisposable());
    }

    // 子类可以重写此方法，在onViewCreated中进行RxJava添加订阅
    public Disposable createDisposable() {
        return null;
    }

}
