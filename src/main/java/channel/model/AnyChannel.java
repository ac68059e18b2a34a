/*
 * A lazily created singleton that holds the one channel plug-in and the current activity, so code
 * with no activity of its own can still reach the SDK. The Application-level init must run first,
 * because only it creates the Channel, and every other method dereferences that field. The
 * activity-level init keeps the activity that the later ad calls pass on. Its callback starts
 * login only after a successful init and stores the user that comes back.
 */
package channel.model;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import channel.Channel;
import channel.bean.KUserInfo;

/**
 * Joins the app to its channel plug-in: the Application and the activity init it, and the game's
 * calls reach it here with the kept activity.
 */
public class AnyChannel {
    private static final String TAG = "AnyChannel";
    private static AnyChannel instance;

    private Channelpugin channel;
    private Activity activity;
    private KUserInfo kuser;

    /**
     * Both the Application and MainActivity reach this same object, created on the first call.
     */
    public static AnyChannel getInstance() {
        if (instance == null) {
            instance = new AnyChannel();
        }
        return instance;
    }

    public void init(Application application) {
        // This is the only place the plug-in is created, so getChannel returns null until it has
        // run.
        channel = new Channel();
        channel.init(application, new ChannelCallBack() {
            @Override
            public void channelCallBack(ChannelCode code, String msg) {
                Log.i(TAG, "application init " + code);
            }
        });
    }

    /**
     * Keeps the activity and, once the channel reports INITSUCESS, logs in with it.
     */
    public void init(final Activity activity) {
        this.activity = activity;
        channel.init(activity, new ChannelCallBack() {
            @Override
            public void channelCallBack(ChannelCode code, String msg) {
                Log.i(TAG, "activity init " + code);
                // Only this code starts login; any other code is just logged.
                if (code == ChannelCode.INITSUCESS) {
                    channel.login(activity, new ChannelLoginCallBack() {
                        @Override
                        public void loginSuccess(KUserInfo kUserInfo) {
                            Log.i(TAG, "loginSuccess");
                            // Each success overwrites the kept user, so a later login answer
                            // replaces it; getKuser stays null until the first one arrives.
                            kuser = kUserInfo;
                        }
                    });
                }
            }
        });
    }

    public Channelpugin getChannel() {
        return channel;
    }

    public KUserInfo getKuser() {
        return kuser;
    }

    /**
     * The ad calls pass the activity kept by init(Activity), which is null if that has not yet
     * run.
     */
    public void loadVideoAssets(AdCallBAck adCallBAck) {
        channel.loadAdAssets(activity, adCallBAck);
    }

    public void showVideoAD(boolean isLoaded) {
        channel.showVideoAD(activity, isLoaded);
    }

    public void showPageAD(AdCallBAck adCallBAck) {
        channel.ShowPageAD(activity, adCallBAck);
    }
}
