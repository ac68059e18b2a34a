/*
 * Callback that receives the logged-in user; it has no failure method.
 */
package channel.model;

import channel.bean.KUserInfo;

public interface ChannelLoginCallBack {
    void loginSuccess(KUserInfo kUserInfo);
}
