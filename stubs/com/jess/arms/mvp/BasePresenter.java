// Stand-in for MVPArms 1.x BasePresenter: holds the model and the view of one screen.
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends BaseView> {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestory();
        }
        mModel = null;
        mRootView = null;
    }
}
