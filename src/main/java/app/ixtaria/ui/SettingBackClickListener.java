/*
 * Click handler that calls the held Setting screen's onBackPressed on any click, whatever view was
 * tapped.
 */
package app.ixtaria.ui;

import android.view.View;

import com.lannenor.ixtaria.Setting;

public final class SettingBackClickListener implements View.OnClickListener {
    public final Setting setting;

    public SettingBackClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        this.setting.onBackPressed();
    }
}
