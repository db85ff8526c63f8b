/*
 * Holds Android update details as public fields with no behavior.
 */
package com.ellalor.company.entities;

/**
 * 功能描述：app升级对象
 */

public class AppUpdateEntity {
    public int id;
    public String androidVersion;
    public String androidDownloadUrl;
    public String androidDescribe;
    public int androidIsForce;
}
