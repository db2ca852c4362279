/*
 * Mutable holder for one account. FirebaseSignUpActivity gets a User from the backend and passes
 * it to saveUser, which stores it and hands getUserId and getName to AuthHelper.saveSession.
 * ProfileActivity shows getName, getEmail and getImageUrl. The setters do no checks, so any field
 * may be null.
 */
package com.dravotix.somabin1.network.model;

/**
 * The signed-in user, as the backend answers and user_table keeps it.
 */
public class User {

    private String userId;
    private String name;
    private String email;
    private String status;
    private String imageUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
