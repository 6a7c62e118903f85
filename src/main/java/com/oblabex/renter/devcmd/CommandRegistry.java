/*
 * Recognises developer commands typed as "#cmd#" followed by an exact command name, and maps each
 * one to an action.
 */
package com.oblabex.renter.devcmd;

import android.text.TextUtils;

public class CommandRegistry {


    /**
     * The position of each name in this array is what findAction's switch uses, so reordering the
     * names changes which action runs.
     */
    public static String[] commands = new String[]{"massage", "crash", "devmode", "cp off"};

    public static boolean isCommand(String commandLine) {
        if (TextUtils.isEmpty(commandLine)) {
            return false;
        }

        // The whole line must equal the prefix plus a name. For example, "#cmd#crash" matches, but
        // "#cmd#crash " does not.
        if (commandLine.startsWith("#cmd#")) {
            for (int i = 0; i < commands.length; i++) {
                String cmd = commands[i];
                if (commandLine.equals("#cmd#" + cmd)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static CommandAction findAction(String commandLine) {
        int index = -1;
        for (int i = 0; i < commands.length; i++) {
            String cmd = commands[i];
            if (commandLine.equals("#cmd#" + cmd)) {
                index = i;
                break;
            }
        }

        // Index 0 maps to the vibrate action and indexes 1 to 3 map to the dev-settings action. An
        // unmatched line keeps index -1 and returns null.
        switch (index) {
            case 0:
                return VibrateCommand.getInstance();
            case 1:
                return DevSettingsCommand.forCommand(commands[index]);
            case 2:
                return DevSettingsCommand.forCommand(commands[index]);
            case 3:
                return DevSettingsCommand.forCommand(commands[index]);
        }

        return null;
    }

    public interface CommandAction {
        void execute();
    }

}
