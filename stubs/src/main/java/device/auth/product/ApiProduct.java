// Stand-in for the MobSDK product descriptor handed to DeviceAuthorizer (the decompiled code names it so).
package device.auth.product;

public class ApiProduct {
}
