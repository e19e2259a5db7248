/*
 * Holds one group's name, createdBy string, member count and poll count, filled either by the
 * two-argument constructor or by the setters.
 */
package com.app.pollscape.Model;

public class Group {

    private String name;
    private String createdBy;
    private int membersCount;
    private int pollsCount;

    public Group() {
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public int getPollsCount() {
        return pollsCount;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPollsCount(int pollsCount) {
        this.pollsCount = pollsCount;
    }

    public Group(String name, String createdBy) {
        // A name over 25 characters is not stored, so name stays null, and a null name throws
        // NullPointerException here; setName has no such limit.
        if (name.length()<=25){
            this.name = name;
        }
        this.createdBy = createdBy;
        this.membersCount = 1;
        this.pollsCount = 0;
    }
}
