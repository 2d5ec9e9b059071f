// Stand-in for eu.inloop's LocalMessageManager library (not served by the registry): the listener side.
package eu.inloop.localmessagemanager;

public interface LocalMessageCallback {
    void handleMessage(LocalMessage message);
}
