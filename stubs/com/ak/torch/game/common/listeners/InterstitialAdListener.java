// Stand-in for the Torch ad SDK's interstitial listener.
package com.ak.torch.game.common.listeners;

import com.ak.torch.shell.loader.AdLoader;

public interface InterstitialAdListener extends AdLoader.Listener {
    void onAdShow();
}
