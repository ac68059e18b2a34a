/*
 * Channel status codes; INITSUCESS is the only one, and AnyChannel checks it before logging in.
 */
package channel.model;

public enum ChannelCode {
    INITSUCESS
}
