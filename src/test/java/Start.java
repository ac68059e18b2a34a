import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import demo.MainActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part under Robolectric. It launches MainActivity (ChannelApplication
 * first), prints the log, then takes the steps of -Dcalls="getId;initVideo true;showVideo true;close":
 * a name is an appCommunication method called as the engine calls it, "tap" taps the shown ad and
 * "close" closes it. At the end the activity is paused, stopped and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.isBlank()) {
                step(call.trim());
            }
        }
        app.pause().stop().destroy();
    }

    private static void step(String call) throws Exception {
        System.out.println("> " + call);
        String[] words = call.split(" ", 2);
        if (words[0].equals("tap")) {
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        } else if (words[0].equals("close")) {
            ShadowDialog.getLatestDialog().dismiss();
        } else {
            for (Method method : appCommunication.class.getMethods()) {
                if (method.getName().equals(words[0])) {
                    Class<?>[] types = method.getParameterTypes();
                    Object result = types.length == 0 ? method.invoke(null) : method.invoke(null,
                            types[0] == boolean.class ? Boolean.parseBoolean(words[1]) : words[1]);
                    if (result != null) {
                        System.out.println(words[0] + " returned " + result);
                    }
                }
            }
            if (words[0].equals("playSound")) {
                // The host finishes loading the sound, and appCommunication plays it.
                int sound = MainActivity.myContext.getResources()
                        .getIdentifier(words[1].replace(".mp3", ""), "raw", MainActivity.myContext.getPackageName());
                shadowOf(appCommunication.soundPool).notifyResourceLoaded(sound, true);
                System.out.println("played " + words[1] + ": " + shadowOf(appCommunication.soundPool).wasResourcePlayed(sound));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
