/*
 * Serializable holder for a user's profile and account fields, all stored as strings. Outside the
 * package they are reached only through the getters and setters, because the fields are
 * package-private. Numeric-looking values such as the balance and the red envelope count stay
 * strings, so callers must parse them.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

/**
 * Uses default Java serialization with no serialVersionUID declared, so renaming, removing or
 * retyping a field changes the serialized form.
 */
public class UserInfo implements Serializable {
    String id;
    String user_name;
    String user_nickname;
    String user_email;
    String user_address;
    String user_mobile;
    String user_phone;
    String user_sex;
    String avatar;
    /**
     * Stored and returned as given, with no check of its format.
     */
    String invit_url;
    /**
     * Kept as text, so nothing is rounded here; any arithmetic needs an explicit parse by the
     * caller.
     */
    String account_balance;
    String red_envelope_count;    // 可用红包数量

    /**
     * Returns the raw string, which is null if it was never set.
     */
    public String getRed_envelope_count() {
        return red_envelope_count;
    }

    public void setRed_envelope_count(String red_envelope_count) {
        this.red_envelope_count = red_envelope_count;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getInvit_url() {
        return invit_url;
    }

    public void setInvit_url(String invit_url) {
        this.invit_url = invit_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }
}
