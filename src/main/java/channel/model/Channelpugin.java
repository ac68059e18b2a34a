/*
 * Interface through which AnyChannel and MainActivity drive one channel SDK: two init stages,
 * login, ad loading and showing, and the activity's lifecycle, result, intent and key events.
 * Every method returns void, so results come back only through the callback arguments. In the same
 * way, onKeyDown cannot report a key as consumed.
 */
package channel.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * One channel's SDK as the app sees it: init, login, ads, and the activity lifecycle it must hear.
 */
public interface Channelpugin {
    void init(Application application, ChannelCallBack channelCallBack);

    void init(Activity activity, ChannelCallBack channelCallBack);

    void login(Activity activity, ChannelLoginCallBack channelCallBack);

    void ShowPageAD(Activity activity, AdCallBAck adCallBAck);

    void showVideoAD(Activity activity, boolean isLoaded);

    void loadAdAssets(Activity activity, AdCallBAck adCallBAck);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onReStart(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onKeyDown(int keyCode, KeyEvent event);
}
