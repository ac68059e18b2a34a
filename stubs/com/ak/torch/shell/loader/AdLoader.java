// Stand-in for what the Torch ad SDK's loaders share: a load succeeds only with a connected network,
// and a shown ad is a plain dialog with one view saying "AD".
package com.ak.torch.shell.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

public abstract class AdLoader {
    public interface Listener {
        void onAdClick();

        void onAdClose();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    private final Activity activity;
    private final Listener listener;
    private Dialog dialog;

    protected AdLoader(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    protected boolean load() {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onAdLoadFailed(-1, "no connected network");
            return false;
        }
        listener.onAdLoadSuccess();
        return true;
    }

    protected void showDialog() {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
