package cn.landerix.calendarbig5.calendar.month;

import java.util.Calendar;

public final class MonthLengthTable {
   private int daysInMonth = 0;
   private int firstWeekday = 0;

   /**
    * month is 1-based here, while Calendar months are 0-based, hence month - 1. The field is
    * DAY_OF_WEEK (1 = Sunday), so this returns 0 for Sunday through 6 for Saturday.
    */
   public final int getFirstWeekday(int year, int month) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(year, month - 1, 1);
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      this.firstWeekday = dayOfWeek - 1;
      return this.firstWeekday;
   }

   /**
    * A month outside 1 to 12 returns the previous result unchanged, or 0 on a fresh instance.
    */
   public final int getDaysInMonth(boolean leapYear, int month) {
      switch(month) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
         this.daysInMonth = 31;
         break;
      case 2:
         if(leapYear) {
            this.daysInMonth = 29;
         } else {
            this.daysInMonth = 28;
         }
         break;
      case 4:
         this.daysInMonth = 30;
         break;
      case 6:
         this.daysInMonth = 30;
         break;
      case 9:
         this.daysInMonth = 30;
         break;
      case 11:
         this.daysInMonth = 30;
      }

      return this.daysInMonth;
   }
}
