/*
 * Plain data holder that Firebase fills from users/<uid>; any absent child leaves its field null.
 */
package com.app.pollscape.Model;

/**
 * A user as stored at users/<uid>.
 */
public class User {

    private String userName;
    private String photoUrl;
    private String emailId;

    /**
     * Needed by Firebase to create the object before calling the setters.
     */
    public User() {
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
