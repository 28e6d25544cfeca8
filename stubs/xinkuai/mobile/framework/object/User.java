/*
 * Stand-in for the xkyx channel SDK's logged-in user (not the channel's code).
 */
package xinkuai.mobile.framework.object;

public class User {
    private final String userId;
    private final String userName;
    private final String accessToken;

    public User(String userId, String userName, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
