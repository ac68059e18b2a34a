// Stand-in for the game center SDK's IDispatcherCallback: how Matrix answers a request.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
