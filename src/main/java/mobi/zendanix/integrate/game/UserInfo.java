/*
 * The user that a login hands to the game: the account the SDK server gave.
 */
package mobi.zendanix.integrate.game;

public class UserInfo {
    private String loginAccount;

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
