/*
 * Bridges the game's JavaScript layer and the native channel for ads, the user ID and short sound
 * effects. Static methods start channel requests through AnyChannel.getInstance(), and results
 * flow back to JavaScript as script strings passed to ConchJNI.RunJS, each naming a function on
 * the JS appCommunication object. Video readiness is kept in the shared loadVideoAssets flag: the
 * load callbacks from initVideo write it and showVideo reads it, so initVideo should run first.
 * The SoundPool is created lazily on the first playSound call and kept in a static field.
 */
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import channel.model.AdCallBAck;
import channel.model.AnyChannel;

import com.k7k7.wxl.qihoo.R;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

public class appCommunication {
    private static final String Tag = "appCommunication";

    /**
     * Shared by all playSound calls; null until the first call builds it.
     */
    static SoundPool soundPool;


    //loadVideoAssets
    private static boolean loadVideoAssets = false;
    public static boolean iscloke = false;

    /**
     * Reads the user ID from the channel user and also pushes it to JS, so JS receives it even
     * when the return value is unused; the ID is inserted without quotes, so 42 becomes
     * appCommunication.setId(42).
     */
    public static String getId() {
        String id = AnyChannel.getInstance().getKuser().getUser_ID();
        String str = "appCommunication.setId(" + id + ")";
        ConchJNI.RunJS(str);
        Log.i(Tag, "getId==" + str + ";;;;" + id);
        return id;
    }

    private static boolean hasvideo = true;

    //判断是否有视频广告
    public static void initVideo(boolean bOpen) {
        Log.i(Tag, "initVideo==" + bOpen);
        // While hasvideo is true, JS is told loading completed right away, before the channel load
        // below has answered; the real outcome only lands in loadVideoAssets.
        if (hasvideo) {
            ConchJNI.RunJS("appCommunication.callVideoLoadComplete()");
        }
        // The callbacks record load success for showVideo and turn the channel's adEnd into
        // callVideoEnd(true) for JS; loadFailed resets the flag, so a later showVideo passes
        // false.
        AnyChannel.getInstance().loadVideoAssets(new AdCallBAck() {
            @Override
            public void loadSuccess() {
                loadVideoAssets = true;
            }

            @Override
            public void loadFailed() {
                loadVideoAssets = false;
            }

            @Override
            public void onClickAD() {

            }

            @Override
            public void adEnd() {
                callVideoEnd(true);
            }
        });
    }

    //是否显示视频广告
    public static void showVideo(boolean show) {
        Log.i(Tag, "ishowVideo" + show);
        Log.i("layaBox", "showVideo:" + show);
        // The show argument is only logged; the channel uses loadVideoAssets to choose between
        // showing at once and reloading first.
        AnyChannel.getInstance().showVideoAD(loadVideoAssets);
    }

    //回复客户端，视频广告播放结果
    public static void callVideoEnd(boolean isEnd) {
        // Each branch sends a literal true or false, so JS receives a boolean argument.
        if (isEnd) {
            Log.i(Tag, "callVideoEnd" + isEnd);
            ConchJNI.RunJS("appCommunication.callVideoEnd(true)");
        } else {
            Log.i(Tag, "callVideoEnd" + isEnd);
            ConchJNI.RunJS("appCommunication.callVideoEnd(false)");
        }
    }


    /*
     *是否显示原生广告
     * */
    public static void showAd(boolean show) {
        Log.i(Tag, "showAd" + show);
    }

    //加载弹窗广告
    public static void loadPopupAd() {
        Log.i(Tag, "loadPopupAd");
        // Nothing is fetched here; JS is told at once that an ad is ready, and the real load
        // happens in PopUpAdShow.
        onAdLoadSuccess();
    }

    //显示弹窗广告
    public static void PopUpAdShow() {
        Log.i(Tag, "PopUpAdShow");
        // One-element arrays let the anonymous callback update these flags, since captured locals
        // must be effectively final; each call gets its own pair, so a later popup never inherits
        // earlier clicks.
        final boolean[] isClicked = {false};
        final boolean[] isloadSuccess = {false};
        AnyChannel.getInstance().showPageAD(new AdCallBAck() {
            @Override
            public void loadSuccess() {
                isloadSuccess[0] = true;
            }

            @Override
            public void loadFailed() {
            }

            @Override
            public void onClickAD() {
                isClicked[0] = true;
            }

            @Override
            public void adEnd() {
                // A reward needs both a successful load and a click: an ad that loads and closes
                // without a click reports false, as does a failed load that ends the ad.
                if (isClicked[0] && isloadSuccess[0]) {
                    popUpAdClose(true);
                } else {
                    popUpAdClose(false);
                }
            }
        });
    }


    //关闭弹窗广告
    public static void popUpAdClose(boolean reward) {
        if (reward) {
            Log.i(Tag, "popUpAdClose" + ";;;" + reward);
            ConchJNI.RunJS("appCommunication.popUpAdClose(true)");

        } else {
            Log.i(Tag, "popUpAdClose" + ";;;" + reward);
            ConchJNI.RunJS("appCommunication.popUpAdClose(false)");
        }
    }

    //回到广告加载成功
    public static void onAdLoadSuccess()
    {
        //call js中定义的函数
        ConchJNI.RunJS("appCommunication.onAdLoadSuccess()");
    }

    public static void playSound(String soundName) {
        Log.i(Tag, "playSound" + soundName);
        if (null == soundPool) {
            // SoundPool.Builder exists from API 21 on; older devices fall back to the deprecated
            // constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
                 */
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
        }
        Log.i("layaBox", "" + soundName);
        int soundResId = 0;
        // Maps the name sent from JS to a raw resource ID; names must match exactly, including the
        // .mp3 suffix.
        switch (soundName) {
            case "down.mp3":
                soundResId = R.raw.down;
                break;
            case "gaizhang.mp3":
                soundResId = R.raw.gaizhang;
                break;
            case "hit.mp3":
                soundResId = R.raw.hit;
                break;
            case "jump.mp3":
                soundResId = R.raw.jump;
                break;
            case "jump1.mp3":
                soundResId = R.raw.jump1;
                break;
            case "jump2.mp3":
                soundResId = R.raw.jump2;
                break;
            case "jump3.mp3":
                soundResId = R.raw.jump3;
                break;
            case "jump4.mp3":
                soundResId = R.raw.jump4;
                break;
            case "go.mp3":
                soundResId = R.raw.go;
                break;
            case "cd3sec.mp3":
                soundResId = R.raw.cd3sec;
                break;

        }
        // Each call loads the sample again and replaces the pool's single load listener; playback
        // waits for that listener because SoundPool cannot play a sample before it has finished
        // loading.
        soundPool.load(MainActivity.myContext, soundResId, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Uses the static pool rather than the parameter, which is the same object here.
                // The arguments give full volume on both sides, priority 1, no loop and normal
                // rate.
                appCommunication.soundPool.play(sampleId, 1, 1, 1, 0, 1);
            }
        });
    }


}
