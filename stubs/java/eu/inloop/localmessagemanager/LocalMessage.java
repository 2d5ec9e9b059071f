// Stand-in for eu.inloop's LocalMessageManager library (not served by the registry): one message, an id
// and the object sent with it.
package eu.inloop.localmessagemanager;

public class LocalMessage {

    private final int mId;
    private final Object mObject;

    LocalMessage(int id, Object object) {
        mId = id;
        mObject = object;
    }

    public int getId() {
        return mId;
    }

    public Object getObject() {
        return mObject;
    }
}
