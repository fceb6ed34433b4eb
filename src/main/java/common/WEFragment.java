/*
 * Gives every fragment its shared setup. onCreateView stores the application and creates the empty
 * view and progress dialog before handing off to the base class. ComponentInject then passes the
 * AppComponent to the subclass so it can build its own component and inject its presenter. The
 * progress dialog is dismissed when the view is destroyed.
 */
package common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevo.wiiwork.widget.custom.CustomNullView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.BasePresenter;

/**
 * Base of the app's fragments. Before initData runs, injectComponent gets the AppComponent so the
 * fragment can build its own component and inject mPresenter. nullView is the empty view for its
 * lists, progressDialog its progress dialog.
 */
public abstract class WEFragment<P extends BasePresenter> extends BaseFragment<P> {
    protected MyApplication application;
    protected CustomNullView nullView;
    protected ProgressDialog progressDialog;
    /** Set by fragments whose layout is the product-style page (MineFragment, ApplicationFragment). */
    protected boolean productLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be attached here, because getActivity() is dereferenced.
        application = (MyApplication) getActivity().getApplication();
        nullView = new CustomNullView(getContext());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        // The fields are set before the base class inflates and initializes, so code it runs can
        // use them.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void ComponentInject() {
        // Depends on application already being set in onCreateView; if it ran earlier, application
        // would be null.
        injectComponent(application.getAppComponent());
    }

    protected abstract void injectComponent(AppComponent appComponent);

    @Override
    public void onDestroyView() {
        // Dismissed with the view, which is earlier than in WEActivity, because a fragment's view
        // can be destroyed while its activity lives on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
