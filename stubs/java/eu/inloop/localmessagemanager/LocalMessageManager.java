// Stand-in for eu.inloop's LocalMessageManager library (not served by the registry): an in-process bus of
// listeners keyed by message id; send() posts the message to the main looper, where each listener of that id
// gets it.
package eu.inloop.localmessagemanager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class LocalMessageManager {

    private static final LocalMessageManager sInstance = new LocalMessageManager();
    private final SparseArray<List<LocalMessageCallback>> mListeners = new SparseArray<>();

    public static LocalMessageManager getInstance() {
        return sInstance;
    }

    public synchronized void addListener(int id, LocalMessageCallback callback) {
        List<LocalMessageCallback> list = mListeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(id, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void removeListeners(int id) {
        mListeners.remove(id);
    }

    public void send(int id) {
        send(id, null);
    }

    public void send(int id, Object object) {
        final LocalMessage message = new LocalMessage(id, object);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<LocalMessageCallback> list;
                synchronized (LocalMessageManager.this) {
                    List<LocalMessageCallback> current = mListeners.get(message.getId());
                    if (current == null) return;
                    list = new ArrayList<>(current);
                }
                for (LocalMessageCallback callback : list) {
                    callback.handleMessage(message);
                }
            }
        });
    }
}
