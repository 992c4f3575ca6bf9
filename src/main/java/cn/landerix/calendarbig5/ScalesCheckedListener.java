/*
 * Switches the year choices in Scales when a toggle changes: checked fills the year spinner
 * through fillYearSpinnerWithGanzhi, and unchecked fills it through fillYearSpinner.
 */
package cn.landerix.calendarbig5;

import android.widget.CompoundButton;

final class ScalesCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final Scales scales;

  ScalesCheckedListener(Scales activity)
  {
    this.scales = activity;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
      Scales.fillYearSpinnerWithGanzhi(this.scales);
    else
      this.scales.fillYearSpinner();
  }
}
