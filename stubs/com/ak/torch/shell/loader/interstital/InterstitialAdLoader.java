// Stand-in for the Torch ad SDK's interstitial loader: a successful load shows the ad at once.
package com.ak.torch.shell.loader.interstital;

import android.app.Activity;

import com.ak.torch.game.common.listeners.InterstitialAdListener;
import com.ak.torch.shell.loader.AdLoader;

public class InterstitialAdLoader extends AdLoader {
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, InterstitialAdListener listener) {
        super(activity, listener);
        this.listener = listener;
    }

    public void loadAds() {
        if (load()) {
            showDialog();
            listener.onAdShow();
        }
    }
}
