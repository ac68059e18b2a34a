// Stand-in for the Torch ad SDK's rewarded video loader: ready after a load until shown; its
// placeholder video ends as soon as it plays.
package com.ak.torch.shell.loader.rewardvideo;

import android.app.Activity;

import com.ak.torch.game.common.listeners.RwdVdAdListener;
import com.ak.torch.shell.loader.AdLoader;

public class RwdVdAdLoader extends AdLoader {
    private final RwdVdAdListener listener;
    private boolean ready;

    public RwdVdAdLoader(Activity activity, RwdVdAdListener listener) {
        super(activity, listener);
        this.listener = listener;
    }

    public void loadAds() {
        ready = load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        showDialog();
        listener.onAdVideoPlay();
        listener.onAdVideoStop();
    }
}
