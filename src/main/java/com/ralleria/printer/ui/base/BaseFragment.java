/*
 * Gives fragments a shared lifecycle. onCreateView inflates getLayoutId and binds views.
 * onViewCreated then calls initViews, stores the presenter from createSubscription and calls
 * initData, in that order. onDetach detaches that presenter's view, lifecycle and visibility
 * changes are reported to the analytics FragmentTrackHelper, and a loading dialog can be shown on
 * the host activity.
 */
package com.ralleria.printer.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralleria.printer.sdk.dialog.LoadingController;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements DialogInterface.OnCancelListener {
    /**
     * Presenter returned by createSubscription; if it is null, onDetach skips it.
     */
    private BasePresenter disposable;
    protected LoadingController progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract BasePresenter createSubscription();

    protected abstract void initViews();

    public void showDefaultProgress() {
        showProgress(null);
    }

    public void showProgress(String message) {
        // Uses the activity from getLifecycleActivity, which is null while the fragment is not
        // attached.
        this.progressDialog = new LoadingController(new WeakReference<>(getLifecycleActivity()));
        this.progressDialog.showLoading(message, this);
    }

    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isLoading()) {
            this.progressDialog.dismissLoading();
            this.progressDialog = null;
        }
    }

    public void onCancel(DialogInterface dialog) {
    }

    public void onAttach(Context context) {
        Activity activity = (Activity) context;
        super.onAttach(context);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout params are not applied; binding right
        // away makes the fields ready before onViewCreated.
        View view = inflater.inflate(getLayoutId(), null, true);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onDetach() {
        super.onDetach();
        if (this.disposable != null) {
            this.disposable.detachView();
        }
    }

    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // initViews runs before the presenter exists and initData runs after it, so only initData
        // can rely on it.
        this.disposable = createSubscription();
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }
}
