/*
 * Starts the channel layer when the app process is created, through AnyChannel's init.
 */
package channel;

import android.app.Application;

import channel.model.AnyChannel;

public class ChannelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AnyChannel.getInstance().init(this);
    }

}
