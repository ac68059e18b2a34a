// Stand-in for the Torch ad SDK's rewarded video listener.
package com.ak.torch.game.common.listeners;

import com.ak.torch.shell.loader.AdLoader;

public interface RwdVdAdListener extends AdLoader.Listener {
    void onAdVideoPlay();

    void onAdVideoStop();
}
