package com.oblabex.renter.devcmd;

import android.content.Intent;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.devsettings.activity.DevSettingsLauncher;
import com.oblabex.renter.common.BaseApplication;

/**
 * Handles the "crash", "devmode" and "cp off" commands through one shared instance.
 */
public class DevSettingsCommand implements CommandRegistry.CommandAction {

    private static DevSettingsCommand instance = new DevSettingsCommand();
    /**
     * Static, so execute acts on whichever name the latest forCommand call stored.
     */
    private static String command;

    private DevSettingsCommand() {

    }

    public static DevSettingsCommand forCommand(String command) {
        DevSettingsCommand.command = command;
        return instance;
    }

    @Override
    public void execute() {
        if ("cp off".equals(command)) {
            AppConfig.CP = false;
        } else {
            // NEW_TASK is needed because the launch uses the application context rather than an
            // activity.
            DevSettingsLauncher.builder().flags(Intent.FLAG_ACTIVITY_NEW_TASK).build().navigate(BaseApplication.getContext());
        }
    }


}
