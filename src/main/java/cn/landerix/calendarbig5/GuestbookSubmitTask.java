/*
 * Runs on a worker thread, posting the guestbook form to a web page and reporting progress back
 * through the activity's submitter handler. It sends state 1 first. After a normal post it sends
 * state 0, then either 200 or -1 depending on the returned code. A thrown exception skips state 0
 * and sends -1 alone.
 */
package cn.landerix.calendarbig5;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

final class GuestbookSubmitTask implements Runnable
{
    final Guestbook activity;
    
    public void run() 
    {
        Bundle data = new Bundle();
        data.putInt("state", 1);
        
        Message msg = new Message();
        msg.setData(data);
        
        this.activity.submitter.sendMessage(msg);
        
        try
        {
            // Sex stays null if neither radio button is checked; the click listener rejects that
            // case before starting this task.
            String sexes = null;
            
            if (this.activity.maleRadio.isChecked())
            {
                sexes = "男";
            }
            else if (this.activity.femaleRadio.isChecked())
            {
                sexes = "女";
            }
            
            String age = null;
            
            // Age is null when nothing or only the prompt item is selected.
            if (this.activity.ageSpinner.getSelectedItem() != null && !this.activity.ageSpinner.getSelectedItem().toString().equals("您的年齡"))
            {
                age = this.activity.ageSpinner.getSelectedItem().toString();
            }
            
            String contact = null;
            
            if (this.activity.contactEdit.getText() != null && this.activity.contactEdit.getText().toString().trim().length() > 0)
            {
                contact = this.activity.contactEdit.getText().toString().trim();
            }
            
            // Content is sent trimmed, while the click listener's 2000 limit was checked on the
            // untrimmed text.
            String content = this.activity.contentEdit.getText().toString().trim();
            
            // Keys are the form field names; null values are put into the map unchanged.
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("txt_sexes", sexes);
            parameters.put("txt_age", age);
            parameters.put("txt_contact", contact);
            parameters.put("txt_content", content);
            
            // A thrown exception is reported as state -1, so the dialog closes with the error
            // message.
            FormPoster poster = new FormPoster(this.activity, "http://www.service.example/guestbook_mobile.aspx", parameters);
            
            // Only a returned code of exactly 200 counts as success; for example, 302 leads to
            // state 0 and then -1.
            int code = poster.post();
            
            data = new Bundle();
            // State 0 goes out before the result state, so the handler cancels the progress dialog
            // first and then handles 200 or -1.
            data.putInt("state", 0);
            
            msg = new Message();
            msg.setData(data);
            
            this.activity.submitter.sendMessage(msg);
            
            if (code == 200)
            {
                data = new Bundle();
                data.putInt("state", 200);
                
                msg = new Message();
                msg.setData(data);
                
                this.activity.submitter.sendMessage(msg);
            }
            else
            {
                data = new Bundle();
                data.putInt("state", -1);
                
                msg = new Message();
                msg.setData(data);
                
                this.activity.submitter.sendMessage(msg);
            }
        }
        catch (Exception e)
        {
        	data = new Bundle();
            data.putInt("state", -1);
            
            msg = new Message();
            msg.setData(data);
            
            this.activity.submitter.sendMessage(msg);
        }
    }
    
    GuestbookSubmitTask(Guestbook activity)
    {
        this.activity = activity;
    }
}
