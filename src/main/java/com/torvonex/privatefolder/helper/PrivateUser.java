package com.torvonex.privatefolder.helper;

import com.google.gson.Gson;

/**
 * The private folder's owner: the e-mail the code was verified for and the PIN chosen at set-up.
 * Stored as JSON, encrypted, in the "pfe" preference.
 */
public class PrivateUser {
    public String mail;
    public String code;

    public PrivateUser(String mail, String code) {
        this.mail = mail;
        this.code = code;
    }

    /**
     * Throws gson's JsonSyntaxException for text that is not a stored user.
     */
    public static PrivateUser toUser(String json) {
        // Fields missing from the JSON stay null. The getters return them as read.
        return new Gson().fromJson(json, PrivateUser.class);
    }

    public String toJson() {
        // The field names are the JSON keys, so renaming mail or code makes stored users
        // unreadable.
        return new Gson().toJson(this);
    }

    public String getMail() {
        return mail;
    }

    public String getCode() {
        return code;
    }
}
