/*
 * Login, logout, role reports, init failure, exit and the float button, from the demo's buttons.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.example.demo_xkyx.MyActivity;
import com.zendanix.wsxy.xinkuai.R;

import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.support.Logger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import xinkuai.mobile.framework.KyGameSdk;

public class LoginTest extends AppTestBase {

    @Test
    public void loginWithAnAccountKeepsTheCreatedRole() throws Exception {
        launch();
        login("alice");
        assertEquals("xkyx_alice", MyActivity.loginAccount);
        assertEquals("xkyx_alice", GameMethod.getInstance().getLoginAccount());
        JSONObject request = last(server.received(SdkServer.LOGIN));
        assertEquals("alice", request.getString("user_id"));
        assertEquals("10086", request.getString("app_id"));
        assertFalse(request.getString("token").isEmpty());
        assertEquals("createRole", GameMethod.getInstance().getCurrentRoleInfo().getRoleType());
        assertFalse(logged(KyGameSdk.TAG, "Game.submit"));
    }

    @Test
    public void canceledOrEmptyLoginReachesTheListener() throws Exception {
        launch();
        click(R.id.login);
        // Cancel takes the onLoginCanceled path, and that toast is shown at once, so no await is
        // needed.
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("demo=登录取消=", ShadowToast.getTextOfLatestToast());

        click(R.id.login);
        // A single space is trimmed to an empty user id, which the server refuses with code 1; the
        // logged failure joins that code and the server's msg.
        answerDialog(" ", AlertDialog.BUTTON_POSITIVE);
        awaitToast("demo=登录失败");
        assertTrue(logged(Logger.TAG, "login failed: 1 user_id and token are required"));
        assertEquals("", MyActivity.loginAccount);
    }

    /**
     * After logout, a new login dialog must be showing, which means logout both clears the account
     * and role and asks for a login again.
     */
    @Test
    public void logoutForgetsTheAccountAndAsksForALoginAgain() throws Exception {
        launch();
        login("bob");
        // The dialog is kept so the test can tell a new login dialog from the one already
        // answered.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        click(R.id.logout);
        assertTrue(logged(KyGameSdk.TAG, "Game.logout"));
        assertTrue(ShadowToast.showedToast("demo=登出成功="));
        assertEquals("", GameMethod.getInstance().getLoginAccount());
        assertEquals("", MyActivity.loginAccount);
        assertEquals(null, GameMethod.getInstance().getCurrentRoleInfo());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * The expected log lines show the mapping: "enterServer" becomes dataType 1 and "levelUp"
     * becomes 2, the role id fills both uid and roleID, the area id fills serverID, and the names
     * are null because role() sets none.
     */
    @Test
    public void roleReportsSubmitEnterServerAndLevelUp() {
        launch();
        GameMethod.getInstance().saveRoleInfo(activity, role("enterServer"));
        assertTrue(logged(KyGameSdk.TAG, "Game.submit Extra{dataType=1, uid=r1, serverID=33, serverName=null, roleID=r1, roleName=null, vip=3,"));
        GameMethod.getInstance().saveRoleInfo(activity, role("levelUp"));
        assertTrue(logged(KyGameSdk.TAG, "Game.submit Extra{dataType=2, uid=r1, serverID=33, serverName=null, roleID=r1, roleName=null, vip=3,"));
        // A null activity or a null role is only logged here; neither call throws.
        GameMethod.getInstance().saveRoleInfo(null, role("levelUp"));
        assertTrue(logged(Logger.TAG, "saveRoleInfo() activty is null"));
        GameMethod.getInstance().saveRoleInfo(activity, null);
        assertTrue(logged(Logger.TAG, "saveRoleInfo() roleInfo is null"));
    }

    /**
     * No gives the cancel toast and leaves the activity running; Yes gives the confirm toast and
     * finishes it.
     */
    @Test
    public void exitAsksToConfirm() {
        launch();
        click(R.id.exit);
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("demo=退出取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(R.id.exit);
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("demo=确定退出", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initFailureReportsLoginFailureAndExits() {
        launch();
        GameMethod.getInstance().onInitFailed();
        assertTrue(ShadowToast.showedToast("demo=登录失败"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonToggles() {
        launch();
        // Two clicks must log both the hidden and the shown state; the order of the two lines is
        // not checked.
        click(R.id.float_button);
        click(R.id.float_button);
        assertTrue(logged(Logger.TAG, "showFloatButton false"));
        assertTrue(logged(Logger.TAG, "showFloatButton true"));
    }

    /**
     * Sets the id, area, level, vip and type but no names, which is why serverName and roleName
     * appear as null in the submit lines.
     */
    private static RoleInfo role(String type) {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setAreaId("33");
        role.setLevel("9");
        role.setVip("3");
        role.setRoleType(type);
        return role;
    }
}
