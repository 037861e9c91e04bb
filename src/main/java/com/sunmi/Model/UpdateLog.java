/*
 * A plain bean for one row of the UpdateLog table. DatabaseHelper writes every field in
 * InsertUpdateLog and reads the same set back in GetUpdateLog, so those two methods must stay in
 * step with these getters and setters. IsUpgrade and IsInstalling are ints stored in INTEGER
 * columns; the other fields are strings.
 */
package com.sunmi.Model;

/**
 * 升级日志
 */
public class UpdateLog {
    /**
     * Field names match the table's column names. Adding a field needs a column in onCreate, a put
     * in InsertUpdateLog and a read in GetUpdateLog.
     */
    private int IsUpgrade;
    private String VersionCode;
    private String URLAddress;
    private String InstallationType;
    private String VersionContent;
    private String Alyjson;
    private String Ts;
    private String UpgradeId;
    // 1 正在安装，2 升级成功，3 升级失败
    private int IsInstalling;

    public int getIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        IsUpgrade = isUpgrade;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getURLAddress() {
        return URLAddress;
    }

    public void setURLAddress(String URLAddress) {
        this.URLAddress = URLAddress;
    }

    public String getInstallationType() {
        return InstallationType;
    }

    public void setInstallationType(String installationType) {
        InstallationType = installationType;
    }

    public String getVersionContent() {
        return VersionContent;
    }

    public void setVersionContent(String versionContent) {
        VersionContent = versionContent;
    }

    public String getAlyjson() {
        return Alyjson;
    }

    public void setAlyjson(String alyjson) {
        Alyjson = alyjson;
    }

    public String getTs() {
        return Ts;
    }

    public void setTs(String ts) {
        Ts = ts;
    }

    public String getUpgradeId() {
        return UpgradeId;
    }

    public void setUpgradeId(String upgradeId) {
        UpgradeId = upgradeId;
    }

    public int getIsInstalling() {
        return IsInstalling;
    }

    public void setIsInstalling(int isInstalling) {
        IsInstalling = isInstalling;
    }
}
