/*
 * Wraps one mutable String so it can be passed around as a single event object.
 */
package com.ellalor.company.entities;

public class TabFragmentEvent {
    private String tabFragmentEvent;

    public String getTabFragmentEvent() {
        return tabFragmentEvent;
    }

    public void setTabFragmentEvent(String tabFragmentEvent) {
        this.tabFragmentEvent = tabFragmentEvent;
    }

}
