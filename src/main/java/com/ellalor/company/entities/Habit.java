package com.ellalor.company.entities;

/**
 * One group of the user's interests as addUserHabit sends it: the group's name and the chosen
 * label ids joined by "|".
 */
public class Habit {
    private String name;
    /**
     * Ids joined by "|", for example "3|7|12". An id must not itself contain "|".
     */
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
