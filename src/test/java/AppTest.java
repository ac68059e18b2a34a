/*
 * Robolectric tests that launch MainActivity and then check the app only through what it leaves
 * behind: log lines per tag, the latest dialog, toasts, sound pool state and private fields read
 * by reflection. The stub engine bridge logs every script under the ConchJNI tag, so the last such
 * line stands for the latest call into JS. Each test starts from a fresh launch, so the channel
 * inits and the first login have already run before its body. Ads appear as dialogs, which the
 * helpers find, tap through their first content child and dismiss.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import channel.Channel;
import channel.bean.KUserInfo;
import channel.model.AnyChannel;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import demo.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The app as the host starts it, driven as the engine calls appCommunication. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> app;

    @Before
    public void launch() {
        // setup drives create, start, postCreate, resume and visible, so onCreate's channel init
        // and its login are done before each test body.
        app = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Collects the message texts logged under one tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * null means no script has run yet, and showVideoBeforeInitVideoDoesNothing checks exactly
     * that.
     */
    private static String lastJs() {
        List<String> js = log("ConchJNI");
        return js.isEmpty() ? null : js.get(js.size() - 1);
    }

    private static Dialog shownAd() {
        // Pending main-looper tasks run first, so a show posted to the main thread has already
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that was already dismissed counts as none, so a check made after an
        // earlier close sees null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void tap(Dialog ad) {
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    private static void close(Dialog ad) {
        // Dismissing fires the dialog's dismiss listener, and idling then runs anything that
        // listener posted.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getDeclaredField searches only the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void appStartsWithChannelInitialisedAndLoginStarted() {
        // Only the first two Matrix lines are pinned, because the lifecycle calls log more Matrix
        // lines after them.
        assertEquals(Arrays.asList("initInApplication", "setActivity"), log("Matrix").subList(0, 2));
        assertEquals(Arrays.asList("initSdk"), log("TorchAd"));
        assertSame(app.get(), MainActivity.myContext);
        // Both init stages must have reported success, in any order among the other AnyChannel
        // lines.
        assertTrue(log("AnyChannel").containsAll(Arrays.asList("application init INITSUCESS", "activity init INITSUCESS")));
    }

    @Test
    public void loginKeepsTokenAndTimeInSeconds() throws Exception {
        // The stub logs true when the extra is absent, so seeing false shows the login request set
        // it.
        assertTrue(log("Matrix").contains("execute function_code=257 screen_orientation=false"));
        KUserInfo user = AnyChannel.getInstance().getKuser();
        assertTrue(log("channel").contains("===;;;" + field(user, "token")));
        // Comparing in whole seconds catches a time stored in milliseconds, which would differ
        // from now by far more than 60.
        long seconds = Long.parseLong((String) field(user, "time"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
    }

    @Test
    public void loginAnswerWithoutTokenStillLogsIn() throws Exception {
        KUserInfo before = AnyChannel.getInstance().getKuser();
        Channel channel = (Channel) AnyChannel.getInstance().getChannel();
        ((IDispatcherCallback) field(channel, "mLoginCallback")).onFinished("{\"errno\":-1}");
        KUserInfo user = AnyChannel.getInstance().getKuser();
        // The answer carried no token, yet a new user object must still replace the old one.
        assertNotSame(before, user);
        assertNull(field(user, "token"));
    }

    @Test
    public void getIdSendsUserIdToJs() {
        String id = appCommunication.getId();
        assertEquals(AnyChannel.getInstance().getKuser().getUser_ID(), id);
        assertEquals("appCommunication.setId(" + id + ")", lastJs());
    }

    @Test
    public void rewardedVideoPlayedToItsEndReportsTrue() {
        appCommunication.initVideo(true);
        assertEquals("appCommunication.callVideoLoadComplete()", lastJs());
        appCommunication.showVideo(true);
        Dialog ad = shownAd();
        // The stub rewarded video plays and stops the moment it is shown, so a close is all that
        // remains before the end report.
        close(ad);
        assertEquals("appCommunication.callVideoEnd(true)", lastJs());
    }

    @Test
    public void showVideoBeforeInitVideoDoesNothing() {
        appCommunication.showVideo(true);
        assertNull(shownAd());
        assertNull(lastJs());
    }

    @Test
    public void popupAdClickedThenClosedReportsTrue() {
        appCommunication.loadPopupAd();
        assertEquals("appCommunication.onAdLoadSuccess()", lastJs());
        appCommunication.PopUpAdShow();
        Dialog ad = shownAd();
        // A click before the close is what makes the reported result true.
        tap(ad);
        close(ad);
        assertEquals("appCommunication.popUpAdClose(true)", lastJs());
    }

    @Test
    public void popupAdClosedUnclickedOrNotLoaded() {
        appCommunication.PopUpAdShow();
        close(shownAd());
        assertEquals("appCommunication.popUpAdClose(false)", lastJs());

        ConnectivityManager network = (ConnectivityManager) app.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub loader's load fails, so no dialog can appear.
        shadowOf(network).setActiveNetworkInfo(null);
        appCommunication.PopUpAdShow();
        assertNull(shownAd());
        assertEquals("当前网络弱请重试", ShadowToast.getTextOfLatestToast());
        // The failed show still reports a close, so the two attempts leave exactly these two
        // scripts and nothing else.
        assertEquals(Arrays.asList("appCommunication.popUpAdClose(false)", "appCommunication.popUpAdClose(false)"), log("ConchJNI"));
    }

    @Test
    public void playSoundLoadsAndPlaysEachNamedSound() {
        // Clearing the static pool means playSound must build a new one, so loads from earlier
        // steps do not count.
        appCommunication.soundPool = null;
        for (String name : new String[] {"down", "gaizhang", "hit", "jump", "jump1", "jump2", "jump3", "jump4", "go", "cd3sec"}) {
            int sound = app.get().getResources().getIdentifier(name, "raw", app.get().getPackageName());
            appCommunication.playSound(name + ".mp3");
            ShadowSoundPool pool = shadowOf(appCommunication.soundPool);
            // Playback is expected only once loading completes, so the test reports the load
            // before checking.
            pool.notifyResourceLoaded(sound, true);
            assertTrue(name, pool.wasResourcePlayed(sound));
        }
        // A second call loads the sound again: both loaded samples play.
        int jump = app.get().getResources().getIdentifier("jump", "raw", app.get().getPackageName());
        appCommunication.playSound("jump.mp3");
        ShadowSoundPool pool = shadowOf(appCommunication.soundPool);
        // clearPlayed drops what was recorded before, so the two playbacks counted next come from
        // this one load notice.
        pool.clearPlayed();
        pool.notifyResourceLoaded(jump, true);
        assertEquals(2, pool.getResourcePlaybacks(jump).size());
    }

    @Test
    public void lifecycleReachesMatrixAndDestroyReleasesAdsFirst() {
        appCommunication.PopUpAdShow();
        Dialog ad = shownAd();
        app.pause().stop().restart().resume();
        shadowOf(app.get()).callOnActivityResult(7, 1, new Intent());
        app.newIntent(new Intent("again"));
        app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.pause().stop().destroy();
        List<String> matrix = log("Matrix");
        // The last twelve lines begin with setup's own onStart and onResume. Then come pause and
        // stop, restart giving onRestart then onStart, and resume adding onResume, before the
        // result, the intent and the final pause, stop and destroy.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult 7 1", "onNewIntent again", "onPause", "onStop", "destroy"),
                matrix.subList(matrix.size() - 12, matrix.size()));
        assertTrue(log("channel").contains("onKeyDown"));
        // The popup shown at the start must be gone once the activity is destroyed.
        assertFalse(ad.isShowing());
    }
}
