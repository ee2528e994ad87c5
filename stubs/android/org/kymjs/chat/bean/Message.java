/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: a chat
 * message. The project only names the type (ChatMainActivity.createReplayMsg), so it has no
 * members.
 */
package org.kymjs.chat.bean;

public class Message {
}
