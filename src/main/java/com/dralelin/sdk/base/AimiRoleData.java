/*
 * Role record that the game fills and passes to AimiSdkAccount.submitData. submitData keeps this
 * same object for getRoleData and hands it to the account plugin. Every value is a string, numeric
 * ones included, and nothing here parses or checks them.
 */
package com.dralelin.sdk.base;

/**
 * 游戏提交的角色信息。sex：1 男，2 女；roleType 为角色事件类型（1、2、3、6），由 BSTSDKAdapter 映射为渠道事件
 */
public class AimiRoleData {
    /**
     * Unset fields stay null and reach the channel as null, e.g. serverId=null in AccountTest.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * AccountTest shows the value "6" reaching the channel as eventName=5.
     */
    private String roleType;
    private String level;
    private String balance;
    private String vip;
    private String power;
    /**
     * The value "2" reaches the channel as roleGender=女 in AccountTest.
     */
    private String sex;
    private String partyName;
    /**
     * Passed through under the same name; AccountTest sees partyRoleId=p3 in the channel's record.
     */
    private String partyRoleId;
    private String jobID;
    private String job;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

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

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
