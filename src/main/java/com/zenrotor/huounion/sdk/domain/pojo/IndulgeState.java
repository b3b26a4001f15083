/*
 * Holds a single integer indulge_status, set and read through plain accessors.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class IndulgeState {

    private int indulge_status;

    public void setindulge_status(int type) {
        this.indulge_status = type;
    }

    public int getindulge_status() {
        return indulge_status;
    }
}
