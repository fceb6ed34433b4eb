/*
 * Gives every screen its shared setup before the presenter exists. The progress dialog and empty
 * view are created, then the subclass builds its own Dagger component from the application's
 * AppComponent. It also has helpers for the soft keyboard and for starting screens for a result,
 * and it dismisses the dialog when the screen is destroyed.
 */
package common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevo.wiiwork.widget.custom.CustomNullView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.BasePresenter;

/**
 * Base of the app's screens. After the content view is set and bound, setupActivityComponent gets
 * the AppComponent so the screen can build its own component and inject mPresenter; initData runs
 * last. loading is the screen's progress dialog (show/dismiss/isShowing), nullview the empty view
 * for its lists.
 */
public abstract class WEActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected MyApplication mWeApplication;
    protected ProgressDialog loading;
    protected CustomNullView nullview;
    /** Passed to StatusBarCompat.translucentStatusBar by screens that draw under the status bar. */
    protected boolean isHide;

    @Override
    protected void ComponentInject() {
        mWeApplication = (MyApplication) getApplication();
        loading = new ProgressDialog(this);
        // Only the back key or code can close the dialog, not a touch outside it.
        loading.setCanceledOnTouchOutside(false);
        nullview = new CustomNullView(this);
        // This runs after loading and nullview exist, so a subclass's component setup and injected
        // presenter can already use them.
        setupActivityComponent(mWeApplication.getAppComponent());
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /** Hides the soft keyboard. */
    public void foldKeybord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** Whether the soft keyboard covers part of the window (more than a third of its height). */
    public boolean isSoftShowing() {
        View decor = getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The keyboard counts as shown when the visible frame ends above two thirds of the
        // window's height. Example: in a 1800 px window the limit is 1200, so a visible bottom of
        // 1000 gives true and 1800 gives false.
        return decor.getHeight() * 2 / 3 > visible.bottom;
    }

    /** Opens another screen whose result comes back to onActivityResult with requestCode. */
    public void transitionTo(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps a dialog from outliving its window, which Android
        // reports as a leaked window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }
}
