package channel.bean;

/**
 * The channel user after login. time is the login time in seconds.
 */
public class KUserInfo {
    private final String user_ID;
    private final String user_Name;
    private final String token;
    private final String time;

    public KUserInfo(String user_ID, String user_Name, String token, String time) {
        this.user_ID = user_ID;
        this.user_Name = user_Name;
        this.token = token;
        this.time = time;
    }

    public String getUser_ID() {
        return user_ID;
    }
}
