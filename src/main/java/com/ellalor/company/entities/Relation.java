/*
 * Holds five string fields (real_name, relrelation, relmobile, reladdr, relempname) with getters
 * and setters. Nothing is validated, and with no equals defined two instances compare by identity.
 */
package com.ellalor.company.entities;

public class Relation {
    private String real_name;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getRelrelation() {
        return relrelation;
    }

    public void setRelrelation(String relrelation) {
        this.relrelation = relrelation;
    }

    /**
     * Declared between accessors; each field stays null until its setter runs.
     */
    private String relrelation;
    private String relmobile;
    private String reladdr;

    public String getRelmobile() {
        return relmobile;
    }

    public void setRelmobile(String relmobile) {
        this.relmobile = relmobile;
    }

    public String getReladdr() {
        return reladdr;
    }

    public void setReladdr(String reladdr) {
        this.reladdr = reladdr;
    }

    public String getRelempname() {
        return relempname;
    }

    public void setRelempname(String relempname) {
        this.relempname = relempname;
    }

    private String relempname;


}
