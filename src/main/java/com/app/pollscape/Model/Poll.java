/*
 * Plain data holder for a poll that the Firebase Realtime Database maps to and from polls/<pollId>
 * through its no-argument constructor and its getters and setters. Limits and flags use boxed
 * Integer and Boolean so that an absent child reads back as null instead of 0 or false. Callers
 * therefore test hideResultTillEnd with Boolean.TRUE.equals and turn null choice limits into 0
 * before putting them in intents.
 */
package com.app.pollscape.Model;

import java.util.ArrayList;

/**
 * A poll as stored at polls/<pollId>. Null fields are not written, so old polls and polls without
 * a group, a type or choice limits read back with those fields null.
 */
public class Poll {

    /**
     * Compared with the signed-in user's id to decide who may edit, so it holds a user id.
     */
    private String createdBy;
    private String question;
    /**
     * Option texts in display order; a choice button's id is its index here, and the text itself
     * is the key counted under voteCount/<pollId>.
     */
    private ArrayList<String> optionList;
    private String pollStatus;
    // 0 marks an old poll that only has the text endTime; 8640000000000000 means no end time.
    private long endTimeMillis;
    /**
     * Text end time that old polls carry in place of endTimeMillis.
     */
    private String endTime;
    private String groupId;
    /**
     * "IPC" marks a public-opinion poll, whose votes are recorded under anonymousSubscribers
     * instead of subscribers.
     */
    private String type;
    private String questionType;
    private Integer minChoice;
    private Integer maxChoice;
    /**
     * Turning the setting off writes null to remove the child, so null and false both mean results
     * are visible.
     */
    private Boolean hideResultTillEnd;

    /**
     * Needed by Firebase to create the object before filling it through setters.
     */
    public Poll() {
    }

    /**
     * Leaves endTime, type, questionType and the choice limits null, so they are not written with
     * the poll.
     */
    public Poll(String createdBy, String question, ArrayList<String> optionList, String pollStatus,
                long endTimeMillis, String groupId, Boolean hideResultTillEnd) {
        this.createdBy = createdBy;
        this.question = question;
        this.optionList = optionList;
        this.pollStatus = pollStatus;
        this.endTimeMillis = endTimeMillis;
        this.groupId = groupId;
        this.hideResultTillEnd = hideResultTillEnd;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptionList() {
        return optionList;
    }

    public String getPollStatus() {
        return pollStatus;
    }

    /**
     * Returns 0 for an old poll that has only the text end time.
     */
    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Integer getMinChoice() {
        return minChoice;
    }

    public Integer getMaxChoice() {
        return maxChoice;
    }

    public Boolean isHideResultTillEnd() {
        return hideResultTillEnd;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public void setPollStatus(String pollStatus) {
        this.pollStatus = pollStatus;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setMinChoice(Integer minChoice) {
        this.minChoice = minChoice;
    }

    public void setMaxChoice(Integer maxChoice) {
        this.maxChoice = maxChoice;
    }

    public void setHideResultTillEnd(Boolean hideResultTillEnd) {
        this.hideResultTillEnd = hideResultTillEnd;
    }
}
