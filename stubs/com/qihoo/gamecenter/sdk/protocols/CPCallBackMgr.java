// Stand-in for the game center SDK's CPCallBackMgr: the callback through which Matrix asks the app.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context context, int functionCode, String functionParams);
    }
}
