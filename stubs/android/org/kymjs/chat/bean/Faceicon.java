/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: one face
 * picture. The project only names the type (OnOperationListener.selectedFace, which
 * ChatMainActivity implements), so it has no members.
 */
package org.kymjs.chat.bean;

public class Faceicon {
}
