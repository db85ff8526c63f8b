package com.ellalor.company.entities;

/**
 * EventBus event carrying the unread message count as text.
 */
public class MessageEventEntity {
    /**
     * Kept as text, so parse it before comparing or adding counts.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
