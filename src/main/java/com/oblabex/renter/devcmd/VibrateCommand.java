/*
 * Single shared action that starts a looping vibration, which continues until
 * VibratorHelper.cancel() is called.
 */
package com.oblabex.renter.devcmd;

import com.oblabex.renter.appconfig.VibratorHelper;

public class VibrateCommand implements CommandRegistry.CommandAction {

    private static VibrateCommand instance = new VibrateCommand();

    private VibrateCommand() {

    }

    public static VibrateCommand getInstance() {
        return instance;
    }

    @Override
    public void execute() {
        // The pattern {0, 1000} is 0 ms off and then 1000 ms on. Since it repeats from index 0,
        // the device vibrates continuously.
        VibratorHelper.getInstance().init().vibratePattern(new long[]{0, 1000});
    }


}
