/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: what the
 * KJChatKeyboard reports: a message to send, an emoji picked, the emoji panel's backspace, and a
 * function picked (0 album, 1 camera). selectedFace is never called: the keyboard has no face
 * pictures.
 */
package org.kymjs.chat;

import org.kymjs.chat.bean.Emojicon;
import org.kymjs.chat.bean.Faceicon;

public interface OnOperationListener {
    void send(String content);

    void selectedFace(Faceicon content);

    void selectedEmoji(Emojicon content);

    void selectedBackSpace(Emojicon back);

    void selectedFunction(int index);
}
