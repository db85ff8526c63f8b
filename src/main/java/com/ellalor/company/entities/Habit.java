package com.ellalor.company.entities;

/**
 * One habit group sent with addUserHabit: its name and the chosen label ids joined by "|".
 */
public class Habit {
    private String name;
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
