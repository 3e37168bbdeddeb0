/*
 * One role event from the game, held as mutable fields. LYUser reads the type, role and server
 * fields from it to build a point record. Creation time and money are set here but have no getter.
 */
package com.ly.sdk;

/**
 * Role data the game submits. Data types: 1 select server, 2 create role, 3 enter game.
 */
public class UserExtraData {
    public static final int TYPE_SELECT_SERVER = 1;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;

    /**
     * Expected to be one of the three TYPE_ constants. LYUser records any other value, such as 0
     * or 4, as an undefined action.
     */
    private int dataType;
    private long roleCreateTime;
    private int moneyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * The server id is numeric while the role level is text. LYUser turns the id into a string, so
     * 7 is sent as "7".
     */
    private int serverID;
    private String serverName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
