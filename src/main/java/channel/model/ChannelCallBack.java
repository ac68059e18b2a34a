/*
 * Single callback through which a channel init reports its code and message.
 */
package channel.model;

public interface ChannelCallBack {
    void channelCallBack(ChannelCode code, String msg);
}
