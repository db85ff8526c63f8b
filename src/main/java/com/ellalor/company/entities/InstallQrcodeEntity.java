/*
 * Carries a QR code type, an optional QR code id and a user id, with getters and setters only.
 */
package com.ellalor.company.entities;

public class InstallQrcodeEntity {

    /**
     * qrcodeType : 1
     * qrcodeId : 0
     */

    private int qrcodeType;
    /**
     * A boxed Long, so a missing id stays null, while the primitive userId below reads as 0 when
     * unset.
     */
    private Long qrcodeId;
    private long userId;

    public int getQrcodeType() {
        return qrcodeType;
    }

    public void setQrcodeType(int qrcodeType) {
        this.qrcodeType = qrcodeType;
    }

    public Long getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(Long qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
