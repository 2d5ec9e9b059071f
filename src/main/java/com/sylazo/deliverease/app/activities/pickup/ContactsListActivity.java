/*
 * Lets the user pick a phone contact to fill the name and number of a pickup or drop-off entry.
 * onCreate shows the list at once if contact access is already granted, otherwise asks for it;
 * onRequestPermissionsResult then loads the list or closes the screen. A tap writes the contact
 * into AppController, signals the opener and finishes, and onDestroy closes the cursor the list
 * was built on.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseActivity;

import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * Lists the phone's contacts. A picked contact becomes the name and number of the side that
 * AppController.currentaddnewAddress names ("pickUp" or "dropOff"); message 10009 tells the
 * screen that opened this list to refill its fields.
 */
public class ContactsListActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult, so only the answer to this screen's own request is
     * acted on.
     */
    static final int REQUEST_READ_CONTACTS = 10010;
    ListView mContactsList;
    SimpleCursorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mToolbarTitle comes from BaseActivity and is used only after super.onCreate returns, so
        // the layout is set before that call.
        setContentView(R.layout.activity_contacts_list);
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("Select Contact");
        findViewById(R.id.idToolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mContactsList = findViewById(R.id.idContactsList);
        // ListView shows this view while it has no adapter or no rows, which covers the wait for
        // permission and a phone with no numbers.
        mContactsList.setEmptyView(findViewById(R.id.idContactsEmpty));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes reach only the super call.
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Without the permission there is nothing to list.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                finish();
            }
        }
    }

    void loadContacts() {
        // These are phone-number rows, so a contact with two numbers appears twice. Phone._ID
        // supplies the _id column that a cursor adapter needs.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        // Flag 0 registers no content observer, so the list does not refresh if contacts change
        // while it is open.
        mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        mContactsList.setAdapter(mAdapter);
        mContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the adapter's cursor already moved to the tapped row.
                Cursor contact = (Cursor) mAdapter.getItem(position);
                String name = contact.getString(contact.getColumnIndex(Phone.DISPLAY_NAME));
                // The number fields take the 10-digit national number: separators and a country
                // code are dropped.
                String number = contact.getString(contact.getColumnIndex(Phone.NUMBER)).replaceAll("[^0-9]", "");
                // Example: "+91 12345 67890" strips to "911234567890" (12 digits) and keeps
                // "1234567890". Numbers of 10 digits or fewer are kept whole.
                if (number.length() > 10) {
                    number = number.substring(number.length() - 10);
                }
                // Any value other than "dropOff", in any letter case, fills the pickup fields.
                if (AppController.getInstance().currentaddnewAddress.equalsIgnoreCase("dropOff")) {
                    AppController.getInstance().currentdropName = name;
                    AppController.getInstance().currentdropNumber = number;
                } else {
                    AppController.getInstance().currentpickupName = name;
                    AppController.getInstance().currentpickupNumber = number;
                }
                // Sent only after the AppController fields are written, so a listener that reads
                // them on this message gets the new contact.
                LocalMessageManager.getInstance().send(10009);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // There is no adapter or cursor to close if the permission was refused.
        if (mAdapter != null && mAdapter.getCursor() != null) {
            mAdapter.getCursor().close();
        }
    }
}
