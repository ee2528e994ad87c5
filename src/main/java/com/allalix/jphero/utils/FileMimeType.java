/*
 * Lists a few file kinds as a MIME major type plus extension; MimeType() joins them, so IMAGE_PNG
 * gives "image/png", and lastName() returns the extension alone.
 */
package com.allalix.jphero.utils;

public enum FileMimeType {
    IMAGE_PNG("image", "png"),
    IMAGE_GIF("image", "gif"),
    IMAGE_JPG("image", "jpg"),
    AUDIO_AMR("audio", "amr");
    private String type;
    private String lastName;

    private FileMimeType(String type, String lastName) {
        this.type = type;
        this.lastName = lastName;
    }

    public String MimeType() {
        return type + "/" + lastName;
    }

    public String lastName() {
        return lastName;
    }
}
