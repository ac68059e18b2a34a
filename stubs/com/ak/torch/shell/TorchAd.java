// Stand-in for the Torch ad SDK's entry point (an ad service, not rebuilt here): it hands out the
// loaders, whose ads are plain dialogs.
package com.ak.torch.shell;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ak.torch.game.common.listeners.InterstitialAdListener;
import com.ak.torch.game.common.listeners.RwdVdAdListener;
import com.ak.torch.shell.loader.interstital.InterstitialAdLoader;
import com.ak.torch.shell.loader.rewardvideo.RwdVdAdLoader;

public class TorchAd {
    public static void initSdk(Context context, String appKey, boolean debug, boolean useTestAd) {
        Log.i("TorchAd", "initSdk");
    }

    public static InterstitialAdLoader getInterstitialAdLoader(Activity activity, String spaceId,
                                                               InterstitialAdListener listener) {
        return new InterstitialAdLoader(activity, listener);
    }

    public static RwdVdAdLoader getRwdVdAdLoader(Activity activity, String spaceId,
                                                 RwdVdAdListener listener, boolean landscape) {
        return new RwdVdAdLoader(activity, listener);
    }
}
