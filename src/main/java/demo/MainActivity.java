/*
 * A launcher activity that starts the channel for itself and passes each Android lifecycle event
 * on to the plug-in. onCreate first publishes itself as a static context, then runs the
 * activity-level init. That init depends on the Application having already created the plug-in.
 * Every other override goes through getChannel, which is null if that Application step never ran,
 * so each forward would throw.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import channel.model.AnyChannel;

/**
 * The launcher activity. It hands itself to the channel and forwards its lifecycle to it.
 */
public class MainActivity extends Activity {
    /** The context appCommunication loads sounds with. */
    public static Context myContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so it keeps this activity until a later onCreate replaces it.
        myContext = this;
        AnyChannel.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnyChannel.getInstance().getChannel().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnyChannel.getInstance().getChannel().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnyChannel.getInstance().getChannel().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnyChannel.getInstance().getChannel().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AnyChannel.getInstance().getChannel().onReStart(this);
    }

    @Override
    protected void onDestroy() {
        // The plug-in hears about destroy before the activity's own teardown, while every other
        // event reaches super first.
        AnyChannel.getInstance().getChannel().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnyChannel.getInstance().getChannel().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AnyChannel.getInstance().getChannel().onNewIntent(this, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The plug-in's handling has no effect on the result; the framework's default alone
        // decides whether the key was consumed.
        AnyChannel.getInstance().getChannel().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
