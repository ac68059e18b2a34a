// Stand-in for the game center SDK's Matrix (a sign-in service, not rebuilt here): it asks for login
// at once and answers each login with a new token; the lifecycle calls only log their name.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.UUID;

public class Matrix {
    private static final String TAG = "Matrix";

    public static void initInApplication(Application application) {
        Log.i(TAG, "initInApplication");
    }

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
        Log.i(TAG, "setActivity");
        callBack.execute(activity, 2091, "");
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        Log.i(TAG, "execute function_code=" + intent.getIntExtra("function_code", 0)
                + " screen_orientation=" + intent.getBooleanExtra("screen_orientation", true));
        callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}");
    }

    public static void destroy(Activity activity) {
        Log.i(TAG, "destroy");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent.getAction());
    }
}
