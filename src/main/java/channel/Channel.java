/*
 * Implements Channelpugin with two SDKs: Matrix handles application setup, login and activity
 * lifecycle forwarding, while TorchAd serves interstitial and rewarded video ads.
 * init(Application) sets up Matrix, init(Activity) sets up TorchAd, and both report success
 * without checking any result. Ad outcomes reach callers only through AdCallBAck: an interstitial
 * close or load failure reports adEnd, while the rewarded loader, created in loadAdAssets and
 * reused by showVideoAD, reports adEnd only after its video has stopped. Login results pass
 * through the shared logincallback field to the caller's loginSuccess.
 */
package channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import channel.bean.KUserInfo;
import channel.model.AdCallBAck;
import channel.model.ChannelCallBack;
import channel.model.ChannelCode;
import channel.model.ChannelLoginCallBack;
import channel.model.Channelpugin;

import com.ak.torch.game.common.listeners.InterstitialAdListener;
import com.ak.torch.game.common.listeners.RwdVdAdListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.loader.interstital.InterstitialAdLoader;
import com.ak.torch.shell.loader.rewardvideo.RwdVdAdLoader;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import org.json.JSONObject;

public class Channel implements Channelpugin {

    private static final String TAG = "channel";
    /**
     * Torch 插屏广告
     */
    private InterstitialAdLoader mLoader;
    /**
     * Torch 激励视频广告
     */
    private RwdVdAdLoader mrdLoader;

    private String appkey = "YOUR_APP_KEY";
    private String spaceId = "YOUR_SPACE_ID";
    private String rdspaceId = "YOUR_RD_SPACE_ID";
    private String toastText = "当前网络弱请重试";
    /**
     * Set by login and read by mLoginCallback, so login must run before any login result arrives.
     */
    private ChannelLoginCallBack logincallback;

    @Override
    public void init(Activity activity, ChannelCallBack channelCallBack) {
        // Success is reported right after starting the TorchAd SDK, without checking its outcome.
        TorchAd.initSdk(activity, appkey, false, false);
        channelCallBack.channelCallBack(ChannelCode.INITSUCESS, "");
    }

    /**
     * 登陆回调
     */
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            Log.i(TAG, "===" + data);
            // A response without data.access_token yields null, which is still passed on as the
            // token.
            String token = parseAccessTokenFromLoginResult(data);
            Log.i(TAG, "===;;;" + token);
            // Login time in whole seconds: 5500 ms since the epoch becomes "5".
            String t = String.valueOf(System.currentTimeMillis() / 1000);
            // The first two fields are left empty; only the token and the time come from this
            // login.
            logincallback.loginSuccess(new KUserInfo("", "", token, t));
        }
    };

    /**
     * 在此登陆回调中获得用户的access_token
     */
    private String parseAccessTokenFromLoginResult(String loginRes) {
        // Expects JSON such as {"data":{"access_token":"abc"}}, which gives "abc"; any parse error
        // is printed and null is returned.
        try {

            JSONObject jsonRes = new JSONObject(loginRes);
            JSONObject data = jsonRes.getJSONObject("data");
            return data.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void init(Application application, ChannelCallBack channelCallBack) {
        Log.i(TAG, "初始化");
        // Matrix is set up from the Application, before any activity exists.
        Matrix.initInApplication(application);
        channelCallBack.channelCallBack(ChannelCode.INITSUCESS, "");

    }


    /**
     * 获得登录Intent
     */
    private Intent getLoginIntent(boolean isLandScape, Activity activity) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        // ContainerActivity reads function code 257 and the orientation flag; login always passes
        // false for the orientation.
        intent.putExtra("function_code", 257);
        intent.putExtra("screen_orientation", isLandScape);
        return intent;
    }


    @Override
    public void login(Activity activity, ChannelLoginCallBack channelCallBack) {
        logincallback = channelCallBack;
        // Registers the activity with Matrix; the login screen opens only when Matrix calls back
        // with code 2091, and code 258 is ignored. The screen runs through Matrix.execute, which
        // delivers its result to mLoginCallback.
        Matrix.setActivity(activity, new CPCallBackMgr.MatrixCallBack() {

            @Override
            public void execute(Context context, int functionCode,
                                String functionParams) {
                switch (functionCode) {
                    case 258:
                        break;
                    case 2091: {
                        // 加载显示登录界面
                        Intent intent = getLoginIntent(false, activity);
                        Matrix.execute(activity, intent, mLoginCallback);
                    }
                    break;
                }
            }
        }, false);
    }

    @Override
    public void ShowPageAD(Activity activity, AdCallBAck adCallBAck) {
        // Any previous interstitial loader is destroyed, so each show uses a fresh loader bound to
        // the current callback.
        if (mLoader != null) {
            mLoader.destroy();
        }
        //请替换为自己申请并有效的 posId
        mLoader = TorchAd.getInterstitialAdLoader(activity, spaceId, new InterstitialAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                // Click and close are both relayed so the caller can decide on a reward; close
                // maps to adEnd.
                adCallBAck.onClickAD();
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "onAdClose");
                adCallBAck.adEnd();
            }

            @Override
            public void onAdLoadSuccess() {
                //广告加载成功，可进行广告展示
                Log.i(TAG, "onAdLoadSuccess");
                adCallBAck.loadSuccess();
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                //广告加载失败
                Log.i(TAG, "onAdLoadFailed");
                // A load failure shows the retry toast before ending the ad.
                Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
                // Reported as a close without a reward, so JS still hears popUpAdClose.
                adCallBAck.adEnd();
            }
        });
        if (mLoader != null) {
            mLoader.loadAds();
        }
    }

    @Override
    public void showVideoAD(final Activity activity, boolean isLoaded) {
        // Shows at once only when the loader exists, the caller saw a load success and TorchAd
        // reports it ready. Otherwise it requests a new load and shows only if that makes the ad
        // ready straight away; if not, the retry toast appears. With no loader yet, because
        // loadAdAssets never ran, nothing happens.
        if (mrdLoader != null && isLoaded && mrdLoader.isReady()) {
            //广告
            Log.i(TAG, "show 1");
            mrdLoader.show();
        } else {
            if (mrdLoader != null) {
                mrdLoader.loadAds();
                if (mrdLoader.isReady()) {
                    //广告
                    Log.i(TAG, "show 2");
                    mrdLoader.show();
                } else {
                    Log.i(TAG, "show 3");
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Set when the rewarded video stops and cleared once adEnd is sent, so closing before the
     * video stops sends no adEnd.
     */
    private boolean isvideoend = false;

    @Override
    public void loadAdAssets(final Activity activity, final AdCallBAck adCallBAck) {
        //请替换为自己申请并有效的posId
        if (mrdLoader == null) {
            // The loader and its listener are created once; later calls only reload, and the
            // listener keeps the AdCallBAck from the first call, so callbacks passed later are
            // never used.
            mrdLoader = TorchAd.getRwdVdAdLoader(activity, rdspaceId, new RwdVdAdListener() {

                @Override
                public void onAdVideoPlay() {
                    Log.i(TAG, "onAdVideoPlay");
                }

                @Override
                public void onAdVideoStop() {
                    Log.i(TAG, " onAdVideoStop");
                    isvideoend = true;
                }

                @Override
                public void onAdClick() {
                    //激励视频广告被点击
                    Log.i(TAG, "onAdClick");
                    adCallBAck.onClickAD();
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG, "onAdClose");
                    //激励视频广告被关闭
                    if (isvideoend) {
                        adCallBAck.adEnd();
                        isvideoend = false;
                    }
                }

                @Override
                public void onAdLoadSuccess() {
                    //激励视频广告加载成功，可进行广告展示
                    adCallBAck.loadSuccess();
                    Log.i(TAG, "onAdLoadSuccess");
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    // The failure code and message are only logged; callers see just loadFailed.
                    adCallBAck.loadFailed();
                    //激励视频广告加载失败
                    Log.i(TAG, " onAdLoadFailed" + code + message);
                }
            }, false);
            mrdLoader.loadAds();
        } else {
            mrdLoader.loadAds();
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases both ad loaders, then lets Matrix tear down this activity.
        if (mLoader != null) {
            mLoader.destroy();
        }
        if (mrdLoader != null) {
            mrdLoader.destroy();
        }
        Matrix.destroy(activity);
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle hook only forwards to the Matrix method for the same stage.
        Matrix.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Matrix.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Matrix.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Matrix.onStop(activity);

    }

    @Override
    public void onReStart(Activity activity) {
        Matrix.onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results are passed through to Matrix unchanged.
        Matrix.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Matrix.onNewIntent(activity, intent);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Key events are only logged; nothing is forwarded to Matrix.
        Log.i(TAG, "onKeyDown");
    }
}
