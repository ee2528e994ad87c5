package org.kymjs.chat.bean;

/**
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: one face
 * picture from a face folder, named by its file path.
 */
public class Faceicon {

    private final String path;

    public Faceicon(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
