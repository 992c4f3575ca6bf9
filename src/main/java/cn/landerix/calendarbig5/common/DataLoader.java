package cn.landerix.calendarbig5.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

public final class DataLoader {
   Context context;

   public DataLoader(Context context) {
      this.context = context;
   }

   /**
    * Returns one entry per phone number, formatted as number, ideographic space, "- ", name. A
    * contact with two numbers appears twice, and one with none does not appear. Contacts come in
    * display-name order, and phones are matched where contact_id equals the contact's _id.
    */
   public final ArrayList getContactList() {
      ArrayList list = new ArrayList();
      ContentResolver resolver = this.context.getContentResolver();
      Cursor contacts = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "display_name"}, (String)null, (String[])null, "display_name asc");
      if(contacts.moveToFirst()) {
         do {
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1"}, "contact_id=" + contacts.getInt(contacts.getColumnIndex("_id")), (String[])null, (String)null);
            if(phones.moveToFirst()) {
               do {
                  list.add(new StringBuilder(String.valueOf(phones.getString(phones.getColumnIndex("data1")))).append("\u3000- ").append(contacts.getString(contacts.getColumnIndex("display_name"))).toString());
               } while(phones.moveToNext());
            }

            phones.close();
         } while(contacts.moveToNext());
      }

      contacts.close();
      return list;
   }
}
