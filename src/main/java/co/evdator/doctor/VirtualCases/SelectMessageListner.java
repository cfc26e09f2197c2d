/*
 * A callback that passes a chat message, its list position and a forward flag.
 */
package co.evdator.doctor.VirtualCases;

public interface SelectMessageListner {

    void callback(ChatMessage chatMessage, int pos, boolean isForward);
}
