/*
 * Looks up one entry by name in the divination XML resource and keeps its gua, poem, develop and
 * summary texts for the getters. The constructor does all parsing in one pass and stops once a
 * summary is read; if no item matches, every field stays null.
 */
package cn.landerix.calendarbig5.common;

import android.content.Context;
import android.util.Xml;

import cn.landerix.calendarbig5.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DivinationResult {
   private Context context;
   private String itemName = null;
   private String gua = null;
   private String poem = null;
   private String develop = null;
   private String summary = null;

   public DivinationResult(Context context, String itemName) throws IOException, XmlPullParserException {
      this.context = context;
      this.itemName = itemName;
      Xml.newPullParser();
      XmlPullParser parser = this.context.getResources().getXml(R.xml.divination);

      // stays true once the requested item has been reached
      boolean matched = false;
      // Reading ends at the first summary after the
      // match, so gua, poem and develop must come before summary within an item.
      for(int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
         String tagName;
         switch(eventType) {
         case XmlPullParser.START_TAG:
            tagName = parser.getName();
            // Only the item's first attribute is compared, whatever its name; getAttributeValue
            // throws if the item has no attributes.
            if(tagName.equals("item") && parser.getAttributeValue(0).equals(this.itemName)) {
               matched = true;
            }

            // matched is never reset, so if the item lacks a summary, tags of the items after it
            // are read too and overwrite earlier values.
            if(matched) {
               if(tagName.equals("gua")) {
                  // nextText reads the element's text and leaves the parser on its end tag, so the
                  // loop's next() resumes after it.
                  this.gua = parser.nextText();
               }

               if(tagName.equals("poem")) {
                  this.poem = parser.nextText();
               }

               if(tagName.equals("develop")) {
                  this.develop = parser.nextText();
               }

               if(tagName.equals("summary")) {
                  this.summary = parser.nextText();
                  return;
               }
            }

            if(this.gua != null && this.poem != null && this.develop != null && this.summary != null) {
               return;
            }
         default:
         }
      }
   }

   public final String getGua() {
      return this.gua;
   }

   public final String getPoem() {
      return this.poem;
   }

   public final String getDevelop() {
      return this.develop;
   }

   public final String getSummary() {
      return this.summary;
   }
}
