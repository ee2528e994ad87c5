/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: one emoji,
 * whose value is the text it puts in a message.
 */
package org.kymjs.chat.bean;

public class Emojicon {

    private final String value;

    public Emojicon(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
