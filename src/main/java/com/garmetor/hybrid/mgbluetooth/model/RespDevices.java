/*
 * Response wrapper holding a list of RespDevice entries.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

public class RespDevices {
    public ArrayList<RespDevice> devices;
}
