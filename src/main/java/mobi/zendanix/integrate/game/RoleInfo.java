/*
 * The player's role as the game reports it: ids, server, level, vip, coins and the kind of report
 * (roleType: createRole, enterServer, levelUp).
 */
package mobi.zendanix.integrate.game;

/**
 * level and vip are kept as strings, while totalCoin and roleCreateTime are longs that read 0
 * until they are set.
 */
public class RoleInfo {
    private String roleId;
    private String roleName;
    private String areaId;
    private String area;
    private String level;
    private String vip;
    /**
     * Has a getter but no setter, so it stays null on any RoleInfo built through this class's
     * methods.
     */
    private String sociaty;
    /**
     * Holds the report kind, such as createRole, enterServer or levelUp, as given by the game.
     */
    private String roleType;
    private long totalCoin;
    /**
     * Write-only apart from toString, which prints it.
     */
    private long roleCreateTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSociaty() {
        return sociaty;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    @Override
    public String toString() {
        // Used by saveRoleInfo's debug log. It leaves out sociaty and prints null for unset
        // strings and 0 for unset numbers.
        return "RoleInfo{roleType='" + roleType + "', roleId='" + roleId + "', roleName='" + roleName
                + "', areaId='" + areaId + "', area='" + area + "', level='" + level + "', vip='" + vip
                + "', totalCoin=" + totalCoin + ", roleCreateTime=" + roleCreateTime + '}';
    }
}
