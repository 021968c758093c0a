/*
 * Role data the game reports: a numeric user id, with the server and role fields, level and power
 * included, all kept as strings. It has plain getters and setters with no checks. Strings that are
 * never set stay null, and userId stays 0. toString lists every field, so before any setter runs
 * it gives RoleInfo{userId=0, serverId=null, … rolePower=null}.
 */
package com.valvavo.lx_library.model.role;

/**
 * 角色信息. userId is the game uid of the logged-in player.
 */
public class RoleInfo {

    private int userId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level and power are strings, so the game passes them in whatever text form it uses.
     */
    private String roleLevel;
    private String rolePower;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePower() {
        return rolePower;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getUserId() {
        return userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RoleInfo{userId=" + userId + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", rolePower=" + rolePower + "}";
    }
}
