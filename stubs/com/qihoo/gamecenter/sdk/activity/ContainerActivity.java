// Stand-in for the game center SDK's ContainerActivity, the login screen: empty here.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
