/*
 * Base for the app's fragments. It gives subclasses a log tag, a progress dialog that touches
 * outside cannot close, and one place that turns a failed network request into a toast message
 * chosen by the exception's type.
 */
package com.dallevo.wiiwork.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.LoadProgrssBarDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.ex.HttpException;
import org.xutils.x;

@SuppressLint("NewApi")
public class BaseFragment extends Fragment {
    /**
     * Log tag used by subclasses as well as by onRequestErrorOperation.
     */
    protected String TAG="日志";
    protected LoadProgrssBarDialog proDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 网络请求加载提示框
     */
    protected void ShowProDialog(Context context,String message) {
        // Each call creates a new dialog and overwrites proDialog, so only the latest dialog stays
        // reachable through the field for dismissal.
        proDialog = new LoadProgrssBarDialog(context,message,R.style.CustomDialog);
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
    }

    /**
     * Checks the specific network exception types before the general Exception branch. A Throwable
     * that is not an Exception, such as an Error, gets only the log line and no toast. The toasts
     * use the application context from x.app(), so they do not need the fragment to be attached.
     */
    public void onRequestErrorOperation(Throwable ex) {
        Log.e(TAG, "ERROR", ex);
        if (ex == null) {
            System.out.println("空指针异常");
            Toast.makeText(x.app(), "连接服务器失败，请稍后再试！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof SocketTimeoutException) {
            System.out.println("连接超时");
            Toast.makeText(x.app(), "连接超时！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof ConnectException) {
            System.out.println("连接失败");
            Toast.makeText(x.app(), "连接失败！", Toast.LENGTH_LONG).show();
        } else if (ex instanceof HttpException) {
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            // For example, an HttpException with code 404 gets the 404 message, while code 500
            // falls through to the generic server message.
            if (responseCode == 404) {
                System.out.println("连接失败(404)");
                Toast.makeText(x.app(), "连接服务器异常(404)", Toast.LENGTH_LONG).show();
            } else {
                System.out.println("连接失败");
                Toast.makeText(x.app(), "连接服务器异常！", Toast.LENGTH_LONG).show();
            }
        } else if (ex instanceof Exception) {
            System.out.println("未知错误");
            Toast.makeText(x.app(), "连接失败,请稍后再试！", Toast.LENGTH_LONG).show();
        }
    }






}
