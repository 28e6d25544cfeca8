/*
 * Stand-in for the xkyx channel SDK's role report (not the channel's code): the fields the adapter
 * sets, printed by toString for the stand-in's log.
 */
package xinkuai.mobile.framework.object;

/**
 * Setters store values unchecked and return this for chaining; no getters exist, and unset fields
 * print as null, or 0 for dataType.
 */
public class Extra {
    private int dataType;
    private String uid;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String vip;
    private String moneyNum;

    public Extra setDataType(int dataType) { this.dataType = dataType; return this; }

    public Extra setUid(String uid) { this.uid = uid; return this; }

    public Extra setServerID(String serverID) { this.serverID = serverID; return this; }

    public Extra setServerName(String serverName) { this.serverName = serverName; return this; }

    public Extra setRoleID(String roleID) { this.roleID = roleID; return this; }

    public Extra setRoleName(String roleName) { this.roleName = roleName; return this; }

    public Extra setVip(String vip) { this.vip = vip; return this; }

    public Extra setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; return this; }

    @Override
    public String toString() {
        return "Extra{dataType=" + dataType + ", uid=" + uid + ", serverID=" + serverID + ", serverName="
                + serverName + ", roleID=" + roleID + ", roleName=" + roleName + ", vip=" + vip
                + ", moneyNum=" + moneyNum + "}";
    }
}
