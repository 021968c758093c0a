package com.kyzh.gamesdk.bean.params;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. The role a game reports.
 */
public class GameRoleParams {

    private int reportId;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String power;
    private String serverId;
    private String serverName;

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getPower() {
        return power;
    }
}
